/*
 * Draws Mac theme widgets such as buttons, tabs, menus, window frames, tracks and icons into AWT
 * Graphics by calling native Appearance and QuickDraw functions while CarbonLock is held. Each
 * public draw method calls beginDraw, makes the native call, then calls the matching endDraw in a
 * finally block. beginDraw either points QuickDraw's port, origin and clip at the target surface
 * directly, or draws into the shared static sNativeGWorldImage, which endDraw then copies onto the
 * Graphics. The instance fields fQD, fDSI and fBackoffToImage, and the static saved port and clip,
 * carry state from each begin to its end, so a begin must be closed before the next begin. A
 * single instance is created and registered when the class loads.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.IconFunctions;
import com.apple.mrj.macos.generated.IconRefOpaque;
import com.apple.mrj.macos.generated.MenuItemDrawingClosureUPP;
import com.apple.mrj.macos.generated.MenuTitleDrawingClosureUPP;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;
import com.apple.mrj.macos.generated.ThemeButtonDrawClosureUPP;
import com.apple.mrj.macos.generated.ThemeButtonDrawInfoStruct;
import com.apple.mrj.macos.generated.ThemeEraseClosureUPP;
import com.apple.mrj.macos.generated.ThemeTabTitleDrawClosureUPP;
import com.apple.mrj.macos.generated.ThemeTabTitleDrawInterface;
import com.apple.mrj.macos.generated.ThemeTrackDrawInfoStruct;
import com.apple.mrj.macos.generated.ThemeWindowMetricsStruct;
import com.apple.mrj.macos.generated.WindowTitleDrawingClosureUPP;
import com.apple.mrj.swing.AbstractTheme;
import com.apple.mrj.swing.AppearanceGraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.MacDirectColorModel;
import java.awt.image.MacGWorldDataBuffer;
import java.awt.image.WritableRaster;
import java.awt.peer.ComponentPeer;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.KeyStroke;
import javax.swing.MacSwingGraphics;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.MacDrawingSurface;
import sun.awt.PhysicalDrawingSurface;
import sun.awt.AWTAccessor;

public class AppearanceCarbon implements AppearanceConstants, AppearanceGraphics
{
	static final ColorModel kTempBitMapColorModel =
        new DirectColorModel(32, 0xff0000, 0x00ff00, 0x0000ff, 0xff000000);
	/**
	 * Packed 32-bit ARGB model whose Mac rasters back both CreateNativeImage and the shared
	 * scratch image from prepareNativeImage.
	 */
	static final MacDirectColorModel kNativeBitMapColorModel = new MacDirectColorModel(true, 32, 0xFF0000, 0x00FF00, 0x0000FF, 0xFF000000);

	/**
	 * Size of the cached sNativeGWorldImage; -1 until the first allocation. The cache only grows,
	 * so these never decrease.
	 */
	static int sNativeGWorldImageWidth = -1;
	static int sNativeGWorldImageHeight = -1;
	static BufferedImage sNativeGWorldImage;

	/**
	 * Set by the constructor only when the system property reads exactly "true"; when set, every
	 * beginDraw goes through the image path.
	 */
	boolean kUseImagingMiddleMan = false;
	/**
	 * Number of source rows the borderSize == -1 branch of endDraw(Graphics, RectStruct, int)
	 * copies from the scratch image.
	 */
	static final int kTabBlitHeight = 22;

	/**
	 * Guards the constructor under the class lock so that only one instance can ever be built.
	 */
	private static boolean sInstantiated;

	static AppearanceCarbon sThis;

	/**
	 * Creates the one instance and registers it with AbstractTheme when the class loads, so any
	 * later explicit construction throws.
	 */
	static
	{
		sThis = new AppearanceCarbon();
		AbstractTheme.setAppearanceGraphics(sThis);
	}

	/**
	 * Throws SecurityException on a second construction. Otherwise it reads the property in a
	 * privileged block, because getProperty can be subject to a security check.
	 */
	public AppearanceCarbon() throws SecurityException
	{
		synchronized (AppearanceCarbon.class)
		{
			if (sInstantiated)
			{
				throw new SecurityException("AppearanceGraphics has already been claimed by a prior client");
			}
			sInstantiated = true;
		}
		// A one-element array lets the anonymous PrivilegedAction write the property value back to
		// this method.
		final String props[] = new String[1];
		props[0] = "";
		try {
			AccessController.doPrivileged(new PrivilegedAction(){
				public Object run() {
					props[0] = System.getProperty("com.apple.openglactive");
					return null;
				}});
			// A null or non-"true" value leaves the image path off, and any Throwable from the
			// lookup is swallowed with the same result.
			if (props[0] != null)
				if (props[0].equals("true"))
					kUseImagingMiddleMan = true;
		} catch (Throwable t) { }
	}

	private int fCurrentPattern[] = { 0 };

	/**
	 * Fills a one-element out array from the native call and returns it, holding CarbonLock for
	 * the call. The release in finally runs even if the native call throws.
	 */
	static int GetThemeMetric(int metric) {
		int[] value = {0};
		try {
			CarbonLock.acquire();
			AppearanceFunctions.GetThemeMetric(metric, value);
		} finally {
			CarbonLock.release();
		}
		return value[0];
	}

	/**
	 * Instance form of GetThemeMetric with the same locking and out-array handling.
	 */
	public int getThemeMetric(int metric) {
		int[] value = {0};
		try {
			CarbonLock.acquire();
			AppearanceFunctions.GetThemeMetric(metric, value);
		} finally {
			CarbonLock.release();
		}
		return value[0];
	}

	/**
	 * A negative regionType returns 0 without touching the theme. Otherwise regionType 0, 1 and 4
	 * map to metrics 5, 6 and 8, and every other value falls back to 7; for example regionType 2
	 * queries metric 7.
	 */
	static int getBorderInset(int regionType)
	{
		if (regionType >= 0)
		{
			int metric = 7;
			switch (regionType)
			{
				case 0:
					metric = 5;
					break;
				case 1:
					metric = 6;
					break;
				case 4:
					metric = 8;
					break;
			}
			return GetThemeMetric(metric);
		}
		return 0;
	}
	/**
	 * Static entry point that delegates to the registered instance.
	 */
	public static TexturePaint GetTexturePaintFromThemeBrush() {
		return sThis.getTexturePaintFromThemeBrush();
	}

	/**
	 * Erases a fresh 64x64 native image with the theme background through QuickDraw, then copies
	 * it into a plain ARGB image. The returned paint tiles that image from (0,0) in 64x64 steps.
	 */
	public TexturePaint getTexturePaintFromThemeBrush() {
		int kWidth = 64;
		int kHeight = 64;

		BufferedImage img = CreateNativeImage(kWidth, kHeight);
		Graphics g = img.getGraphics();
		try {
			// Offsets of 0 make QuickDraw coordinates match the image's pixels; endDrawQD in
			// finally releases CarbonLock even if a native call fails.
			this.beginDrawQD(g, 0, 0);
			AppearanceFunctions. SetThemeBackground((short)51, (short)32, true );

			RectStruct r = new RectStruct();
			r.setLeft((short)0);
			r.setTop((short)0);
			r.setRight((short)kWidth);
			r.setBottom((short)kHeight);
			QuickdrawFunctions. EraseRect(r);
		} finally {
			this.endDrawQD();
		}

		BufferedImage img2 = new BufferedImage(kWidth, kHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics g2 = img2.getGraphics();
		g2.drawImage(img, 0, 0, null);

		return new TexturePaint(img2, new Rectangle(0, 0, kWidth, kHeight));
	}

    /**
     * Erases the bounds with the theme background, sets the text colour (36 for kind 0, otherwise
     * 34) and draws four 20-pixel grabber lines centred along the longer side.
     */
    public void drawPaneSplitter(Graphics gc, RectStruct bounds, int kind) {
		Graphics realGC= this.beginDraw(gc, bounds);
		if (realGC != null) {
			try {
				   AppearanceFunctions. SetThemeBackground((short)51, (short)32, true );
				   QuickdrawFunctions. EraseRect(bounds);

				   int textColor = 34;
				   if (kind == 0)
					  textColor = 36;
				   AppearanceFunctions. SetThemeTextColor((short)textColor, (short)32, true );

				   // Draw the grabber
				   short left = bounds.getLeft();
				   short right = bounds.getRight();
				   short top = bounds.getTop();
				   short bottom = bounds.getBottom();

				   short w = (short)(right - left);
				   short h = (short)(bottom - top);
				   // A taller-than-wide splitter gets vertical lines. The extra step at i == 2
				   // puts them at left+1, +2, +4 and +5; for bounds 8 wide and 100 high, they run
				   // from y 40 to 59. A square splitter takes the horizontal branch.
				   if (h > w) {
					  top = (short)(top + (h / 2 - 10));
					  for (int i = 0; i < 4; i++) {
						 left += 1;
						 if (i == 2)
							left += 1;
						 QuickdrawFunctions. MoveTo(left, top);
						 QuickdrawFunctions. LineTo(left, (short)(top+19));
					  }
				   }
				   else {
					  left = (short)(left + (w / 2 - 10));
					  for (int i = 0; i < 4; i++) {
						 top += 1;
						 if (i == 2)
							top += 1;
						 QuickdrawFunctions. MoveTo(left, top);
						 QuickdrawFunctions. LineTo((short)(left+19), top);
					  }
				   }
				} finally {
					this.endDraw(gc, bounds);
				}
		}
   }

	public void drawGrabber(Graphics gc, RectStruct bounds, int kind) {
	}
	public void drawPopupArrow(Graphics gc, RectStruct rect, short orientation, short size, int state, ThemeEraseClosureUPP eraseProcPtr, int eraseData) {
		Graphics g = beginDraw(gc, rect);
		if (g != null) {
			try {
					AppearanceFunctions. DrawThemePopupArrow(rect, orientation,
					                                   size, state,
					                                   eraseProcPtr, eraseData);
				} finally {
					this.endDraw(gc, rect);
				}
		}
	}
    
	/**
	 * Always draws through the scratch image, and always passes direction 0 to DrawThemeTab. The
	 * blit in endDrawToImage is flipped and takes 21 source rows, so the tab appears mirrored top
	 * to bottom on the destination.
	 */
	public void drawTabSouthWorkaround(Graphics g, RectStruct bounds, short style, short direction, ThemeTabTitleDrawInterface drawCallback, int drawCallbackContext) {
			Graphics realG = beginDrawToImage(g, bounds, false, null);
			if (realG != null) {
    		try {
			    ThemeTabTitleDrawClosureUPP drawClosure = null;
				
			    if (drawCallback != null)
				   drawClosure= new ThemeTabTitleDrawClosureUPP(drawCallback);
				
			    // Clipping to bounds keeps the tab from marking scratch-image pixels outside the
			    // area that will be copied back.
			    QuickdrawFunctions. ClipRect(bounds);
			    AppearanceFunctions. DrawThemeTab(bounds, style, (short)0, drawClosure, drawCallbackContext );
			} finally {
				this.endDrawToImage(g, bounds, true, 21);
			}
			}
		
	}

	/**
	 * Passing the component routes the image path through getBorderRects, so only the strips
	 * between the component edges and bounds are cleared and copied back.
	 */
	public void drawFocusRect(Component c, Graphics g, RectStruct bounds, boolean hasFocus) {
		Graphics realG= this.beginDraw(g, bounds, c);
		if (realG != null) {
			try {
				AppearanceFunctions.DrawThemeFocusRect(bounds, hasFocus);
			} finally {
				this.endDraw(g, bounds, c);
			}
		}
	}
	/**
	 * Pure Java2D variant that draws the gray outline only when hasFocus is true.
	 */
	public void SAVEDdrawFocusRect(Component c, Graphics g, RectStruct bounds, boolean hasFocus) {
		if (hasFocus)
			graphicsDrawFocusRect(g, bounds);
	}

	/**
	 * Outlines bounds in gray and then sets the colour to black, not to the colour that was set
	 * before.
	 */
	void graphicsDrawFocusRect(Graphics g, RectStruct bounds) {
		g.setColor(Color.gray);
		g.drawRect(bounds.getLeft(), bounds.getTop(), bounds.getRight() - bounds.getLeft(),
					bounds.getBottom() - bounds.getTop());
		g.setColor(Color.black);
	}


	/**
	 * Because a component is passed, the image path uses the border-strip clearing and copying
	 * rather than the isFilled branch. The focus outline is drawn afterwards with Java2D on gc,
	 * even when beginDraw returned null.
	 */
	public void drawEditTextFrame(Component comp, Graphics gc, RectStruct bounds, boolean hasFocus, int maxIdent) {
		Graphics g = beginDraw(gc, bounds, true, comp);
		if (g != null) {
			try {	
				AppearanceFunctions.DrawThemeEditTextFrame(bounds, maxIdent);
			} finally {
				this.endDraw(gc, bounds, comp);
			}
		}

		if (hasFocus)
			graphicsDrawFocusRect(gc, bounds);
	}
	/**
	 * Same flow as drawEditTextFrame: a native frame limited to the component's border strips,
	 * then the Java2D focus outline when focused.
	 */
	public void drawListBoxFrame(Component comp, Graphics gc, RectStruct bounds, boolean hasFocus, int maxIdent) {
		Graphics g = beginDraw(gc, bounds, true, comp);
		if (g != null) {
			try {
				AppearanceFunctions. DrawThemeListBoxFrame
				(
					bounds,
					maxIdent
				);
			} finally {
				this.endDraw(gc, bounds, comp);
			}
		}

		if (hasFocus)
			graphicsDrawFocusRect(gc, bounds);
	}
	/**
	 * comp is not passed to beginDraw, so in the image path the whole clipped bounds are cleared
	 * and copied back.
	 */
	public void drawPrimaryGroup(Component comp, Graphics gc, RectStruct bounds, int state) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
				AppearanceFunctions

         .DrawThemePrimaryGroup

         (

            bounds

            ,

             state     

         )

         ;
		} finally {
			this.endDraw(gc, bounds);
		}
	}
   }

	/**
	 * The three-argument beginDraw drops comp, so the image path clears the whole area. The
	 * matching endDraw does use comp, and copies back only its four border strips.
	 */
	public void drawSecondaryGroup(Component comp, Graphics gc, RectStruct bounds, int state) {
		Graphics g = beginDraw(gc, bounds, comp);
		if (g != null) {
			try {
				AppearanceFunctions

         .DrawThemeSecondaryGroup

         (

            bounds

            ,

             state      

         )

      ;
		} finally {
			this.endDraw(gc, bounds, comp);
		}
	}
   }

	public void drawSeparator(Graphics gc, RectStruct bounds, int state) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
				AppearanceFunctions

         .DrawThemeSeparator

         (

           bounds

           ,

            state         

         )

     
      ;
		} finally {
			this.endDraw(gc, bounds);
		}
	}
   }

	public void drawPlacard(Graphics gc, RectStruct bounds, int state) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemePlacard(bounds, state);
			} finally {
				this.endDraw(gc, bounds);
			}
		}
	}

	/**
	 * Kind 10 always goes through the scratch image. Its bounds get a minimum height of 17 while
	 * drawing and are then restored. The blit takes max(height, 17) source rows, so a 12-high
	 * button is drawn 17 high and scaled into the original 12 rows.
	 */
	public void drawButton(Graphics gc, RectStruct bounds, short kind,
							ThemeButtonDrawInfoStruct info, ThemeButtonDrawInfoStruct prevInfo,
							ThemeEraseClosureUPP eraseProc, ThemeButtonDrawClosureUPP labelProc,
                             int labelDrawContext)
    {
        if (kind == 10) {
            int kHackHeight = 17;
            int height = bounds.getBottom() - bounds.getTop();
            if (height < kHackHeight)
                bounds.setBottom((short)(bounds.getTop() + kHackHeight));
            Graphics realG = null;
            try {
				realG = beginDrawToImage(gc, bounds, false, null);
                if (realG != null) {
                    QuickdrawFunctions. ClipRect(bounds);
                    AppearanceFunctions. DrawThemeButton(
                        bounds, kind, info, prevInfo,
                        eraseProc, labelProc, labelDrawContext);
                }
                // Restores the caller's bottom edge before the blit, so the destination rectangle
                // keeps the caller's original height.
                if (height < kHackHeight)
                    bounds.setBottom((short)(bounds.getTop() + height));

			} finally {
                // endDrawToImage is called only when beginDrawToImage produced a graphics, because
                // that is the only case in which CarbonLock was acquired.
                if (realG != null)
                    this.endDrawToImage(gc, bounds, false, Math.max(height, kHackHeight));
            }
        } else {
		// Every other kind draws through the plain begin/end pair.
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
    			AppearanceFunctions. DrawThemeButton(bounds, kind, info, prevInfo,
                                       eraseProc, labelProc,
                                       labelDrawContext);
			} finally {
				this.endDraw(gc, bounds);
			} 
		}
	}
    }

	/**
	 * Widens bounds by 5 on the left and 10 on the right for the native call only; with left 0 and
	 * right 100, it draws from -5 to 110. The original edges are restored before endDraw, so the
	 * copy uses the caller's rectangle.
	 */
	public void drawMenuBarBackground(Graphics gc, RectStruct bounds, short itemRegion, int attributes) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			short l = bounds.getLeft();
			short r = bounds.getRight();

			bounds.setLeft((short)(l - 5));
			bounds.setRight((short)(r + 10));

			AppearanceFunctions. DrawThemeMenuBarBackground(bounds, itemRegion, attributes);
			bounds.setLeft(l);
			bounds.setRight(r);
			} finally {
				this.endDraw(gc, bounds);
			} 
		}
   }

	public void drawMenuBackground(Graphics gc, RectStruct bounds, short attributes) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeMenuBackground(bounds, attributes);
			} finally {
				this.endDraw(gc, bounds);
			} 
		}
	}
	/**
	 * maxBound and the drawing callback pass straight through to the theme call. Only bounds
	 * decides the area that is prepared and copied.
	 */
	public void drawMenuItem(Graphics gc, RectStruct bounds, RectStruct maxBound, short state, short attributes, short itemString, short mdef, MenuItemDrawingClosureUPP drawProc, int drawProcData) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeMenuItem
			(
					bounds, maxBound, state, attributes, itemString, mdef, drawProc, drawProcData
					
			);
			} finally {
				this.endDraw(gc, bounds);
			}
		} 
	}
	public void drawMenuTitle(Graphics gc, RectStruct bounds, RectStruct maxBound, short state, int attributes, MenuTitleDrawingClosureUPP drawProc, int drawProcData) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeMenuTitle
			(
					bounds, maxBound, state, attributes, drawProc, drawProcData
					
			);
			} finally {
				this.endDraw(gc, bounds);
			}
		} 
	}

	public void drawMenuSeparator(Graphics gc, RectStruct bounds) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeMenuSeparator
			(
					bounds
					
			);

			} finally {
				this.endDraw(gc, bounds);
			}
		} 
	}

	public void drawTabPane(Insets insets, Graphics gc, RectStruct bounds, int state, short orientation) {
		Graphics g = beginDraw(gc, bounds); 
						 																																	     
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeTabPane(bounds, state);

			} finally {
				if (kUseImagingMiddleMan) {
					RectStruct r = bounds;
					this.endDraw(gc, bounds);
				} else
					this.endDraw(gc, bounds);
			}
		} 
	}
	/**
	 * Raises the height to a minimum of 16 when it is under 16, and to 21 when it is from 16 to
	 * 20; taller tabs keep their own height. For example, height 18 draws 21 high. Drawing always
	 * goes through the scratch image, and the blit scales kHackHeight source rows back into the
	 * original height.
	 */
	public void drawTab(Graphics gc, RectStruct bounds, short tabStyle, short direction, ThemeTabTitleDrawInterface drawCallback, int drawCallbackContext) {
		int yOffset = 0;

		int height = bounds.getBottom() - bounds.getTop();
		int kHackHeight = height;
		if (height < 16) {
			bounds.setBottom((short)(bounds.getTop() + 16));
			kHackHeight = 16;
		} else if (height < 21) {
			bounds.setBottom((short)(bounds.getTop() + 21));
			kHackHeight = 21;
		}

		Graphics realG = beginDrawToImage(gc, bounds, false, null);
		if (realG != null) {
			try {
				ThemeTabTitleDrawClosureUPP drawClosure = null;
				
				if (drawCallback != null)
					drawClosure= new ThemeTabTitleDrawClosureUPP(drawCallback);

				short rep = 0;

				short dir = direction;
				// The clip is set before any widening, so the 5 extra pixels added for sideways
				// tabs fall outside it and are not painted.
				QuickdrawFunctions. ClipRect(bounds);

				// Sideways tabs are drawn slightly widened and as north tabs
				if (dir == 3) {
					rep = bounds.getRight();
					bounds.setRight((short)(rep + 5));
					direction = 0;
				} else if (dir == 2) {
					rep = bounds.getLeft();
					bounds.setLeft((short)(rep - 5));
					direction = 0;
				} else if (dir == 1)
					yOffset = 3;

				AppearanceFunctions. DrawThemeTab(bounds, tabStyle, direction, drawClosure,
                                           drawCallbackContext);

				// Undoes the widening before the blit, so the destination and source widths match
				// the caller's rectangle.
				if (dir == 3) {
					bounds.setRight(rep);
				} else if (dir == 2) {
					bounds.setLeft(rep);
				}
				if (height != kHackHeight)
					bounds.setBottom((short)(bounds.getTop() + height));
			} finally {
				this.endDrawToImage(gc, bounds, false, kHackHeight, yOffset);
			}
		} else if (height != kHackHeight)
			bounds.setBottom((short)(bounds.getTop() + height));
    	}

	/**
	 * Does nothing when the window has no peer yet. Otherwise it casts the peer to VFramePeer and
	 * sets the alpha through it.
	 */
	public void setWindowAlpha(Window window, int alpha) {
		ComponentPeer peer= AWTAccessor.getComponentAccessor().getPeer(window);
		if (peer != null) {
			VFramePeer pImpl = (VFramePeer)peer;
			pImpl._setAlpha(alpha);
		}
	}
	/**
	 * The track geometry comes from info; bounds only decides the area that is prepared and
	 * copied. dontPass is cast to a region handle, and a null value passes through.
	 */
	public void drawTrack(Graphics gc, RectStruct bounds, ThemeTrackDrawInfoStruct info, Object dontPass,
                          ThemeEraseClosureUPP eraseProc, int eraseData) {
		Graphics g = beginDraw(gc, bounds);
		if (g != null) {
			try {
			AppearanceFunctions. DrawThemeTrack(info, (RgnHandleOpaque)dontPass, eraseProc, eraseData);
			
			} finally {
				this.endDraw(gc, bounds);
			}
		}  
	}

        public void setUpCarbonCall() {
        }

        /**
         * Region handle allocated on first use and then reused by every thumb draw; it is static,
         * so all instances share it.
         */
        static int fThumbRgn;
	/**
	 * Asks the theme for the thumb's region, makes that region the QuickDraw clip and draws the
	 * whole track. Only the thumb's pixels therefore reach the surface. restore later resets the
	 * clip to the region saved by setup.
	 */
	public void drawTrackThumb(Graphics gc, RectStruct bounds, ThemeTrackDrawInfoStruct info) {
		Graphics g = beginDraw(gc, bounds); 
		if (g != null) {
			try {
		    if (fThumbRgn == 0)
                 fThumbRgn = QuickdrawFunctions. NewRgn();
		    AppearanceFunctions. GetThemeTrackThumbRgn
		    (
			 info.getArray(),
			 fThumbRgn
		    );
		    QuickdrawFunctions. SetClip(fThumbRgn);

			AppearanceFunctions. DrawThemeTrack(info, null,
           (ThemeEraseClosureUPP)null, 0);

			} finally {
				this.endDraw(gc, bounds);
			}
		}   }


	public void drawTickMark(Graphics gc, RectStruct bounds, int state, ThemeEraseClosureUPP eraseProc, int eraseData) {
		Graphics g = beginDraw(gc, bounds); 
		 																				    
		if (g != null) {
			try {
			  AppearanceFunctions. DrawThemeTickMark
		  (
				 bounds,
				 state
		  );

			} finally {
				this.endDraw(gc, bounds);
			}
		}   }

	public void drawScrollBarArrows(Graphics gc, RectStruct bounds, byte enableStates, byte pressState, boolean isVert, RectStruct dontPass) {
		Graphics g = beginDraw(gc, bounds); 
		 																				    
		if (g != null) {
			try {
				AppearanceFunctions. DrawThemeScrollBarArrows
					(
					 bounds,
					 enableStates,
					 pressState,
					 isVert,
					 dontPass
					);
	
			} finally {
				this.endDraw(gc, bounds);
			}
		}   }


	public void drawWindowFrame(Component comp, Graphics gc, short kind, RectStruct bounds, int state, ThemeWindowMetricsStruct metrics, int attributes, WindowTitleDrawingClosureUPP titleProc, int titleProcData) {
		Graphics g = beginDraw(gc, bounds, comp);
		if (g != null) {
			try {
				AppearanceFunctions. DrawThemeWindowFrame
				(
					kind,
					bounds,
					 state,
                     metrics,
					 attributes,
					 titleProc,
					 titleProcData
				);
			} finally {
				this.endDraw(gc, bounds, comp);
			}
		}   }

	public void drawTitleBarWidget(Component comp, Graphics gc, short kind, RectStruct bounds,
									int state, ThemeWindowMetricsStruct metrics,
									int attributes, short whichWidget, int widgetClickedState) {
		Graphics g = beginDraw(gc, bounds, comp);
		if (g != null) {
			try {
				AppearanceFunctions. DrawThemeTitleBarWidget
				(
					 kind,
					 bounds,
					 state,
                     metrics,
					 attributes,
					 whichWidget
				);


		} finally {
			this.endDraw(gc, bounds, comp);
		}
	} }
	/**
	 * Draws up to three title-bar widgets, chosen by attribute bits: 0x40 draws widget 2, either
	 * bit of 0x18 draws widget 1, and 0x20 draws widget 0, in that order. The masks are positive,
	 * so "> 0" is true whenever any selected bit is set.
	 */
	public void drawTitleBarWidgets(Component comp, Graphics gc, short kind,
									RectStruct bounds, int state,
									ThemeWindowMetricsStruct metrics, int attributes, int widgetClickedState) {
		Graphics g = beginDraw(gc, bounds, comp);
		if (g != null) {
			try {
				if ((attributes & 0x40) > 0) {
				AppearanceFunctions. DrawThemeTitleBarWidget
				(
					 kind,
					 bounds,
					 state,
                     metrics,
					 attributes,
					 (short)2
				);
				}
				if ((attributes & 0x18) > 0) {
				AppearanceFunctions. DrawThemeTitleBarWidget
				(
					 kind,
					 bounds,
					 state,
                     metrics,
					 attributes,
					 (short)1
				);
				}

				if ((attributes & 0x20) > 0) {
				AppearanceFunctions.DrawThemeTitleBarWidget
				(
					 kind,
					 bounds,
					 state,
                     metrics,
					 attributes,
					 (short)0
				);
				}	
			
		} finally {
			this.endDraw(gc, bounds, comp);
		}
	} }
	/**
	 * Rotates the Graphics2D about its origin by rotation radians, draws the string and rotates
	 * back. The caller's graphics must therefore be a Graphics2D.
	 */
	public void drawText(Graphics g, String text, int x, int y,int whichFont,float rotation) {
		((Graphics2D) g).rotate(rotation);
	    g.drawString(text, x, y);
		((Graphics2D) g).rotate(-rotation);
	}

	/**
	 * Returns false without drawing anything.
	 */
	public boolean drawDesktop(Graphics gc, RectStruct bounds) {
	return false;
}

/**
 * Disposes the pixel pattern handle if one is recorded, and zeroes it so that it is not disposed
 * twice.
 */
public void finalize()
{
	if (fCurrentPattern[0] != 0)
		{
			QuickdrawFunctions. DisposePixPat(fCurrentPattern[0]);
			fCurrentPattern[0] = 0;
		}
	}

	/**
	 * When the destination's backing image is not GWorld-backed, erases the rectangle in the
	 * scratch image with the current background before plotting the icon. That case does not apply
	 * when only the image path flag is set.
	 */
	public void plotIconRef(Graphics gc, RectStruct rect, short iconAlignment, short iconTransformation, int disabledState, IconRefOpaque iconRef) {
		Graphics g= this.beginDraw(gc, rect);
		if (g != null) {
			try {
				if (fBackoffToImage)
					QuickdrawFunctions. EraseRect(rect);
            	IconFunctions. PlotIconRef
           			(rect, iconAlignment, iconTransformation, disabledState, iconRef);
			} finally {
				this.endDraw(gc, rect);
			}
		}
	}

	public void sync(Image img) {
	}
	
	/**
	 * Returns -1 when the image's host is not a DrawingSurface, or when its physical surface is
	 * not a MacDrawingSurface. Otherwise it returns that surface's port. The cast requires the
	 * image's graphics to be a PenGraphics.
	 */
	public int getPort(Image img) {
		int port=-1;
		PenGraphics pgc = (PenGraphics)img.getGraphics();
		GraphicsHost host = pgc.getHost();
		DrawingSurfaceInfo dsi = null;
		if (host instanceof DrawingSurface) {
			DrawingSurface drawSurface = (DrawingSurface)host;
			dsi = drawSurface.getDrawingSurfaceInfo();
		}
        PhysicalDrawingSurface physicalSurface = dsi != null ? dsi.getSurface() : null;
        if (physicalSurface instanceof MacDrawingSurface) {
            port = ((MacDrawingSurface)physicalSurface).getPort();
		}
		return port;
	}
	
	/**
	 * Builds a new native-model image on every call, unlike prepareNativeImage, which reuses one
	 * shared image.
	 */
	static BufferedImage CreateNativeImage(int width, int height) {
		BufferedImage bimg;
		WritableRaster raster = kNativeBitMapColorModel.createCompatibleMacWritableRaster(width, height);
		bimg = new BufferedImage(kNativeBitMapColorModel, raster, false, null);
		return bimg;
	}
	
	public Image createNativeImage(int width, int height) {
		return CreateNativeImage(width, height);
	}
	
	/**
	 * The item's parent is cast to Menu. Nothing happens when there is no parent or the menu has
	 * no peer.
	 */
	public void setItemKeyStroke(MenuItem mi, KeyStroke ks) {
		Menu m = (Menu)mi.getParent();
		if (m != null) {
			VMenuPeer vMenuPeer = (VMenuPeer)AWTAccessor.getMenuComponentAccessor().getPeer(m);
			if (vMenuPeer != null) {
				vMenuPeer.setItemKeyStroke(mi, ks);
			}
		}
	}
	/**
	 * One-element out parameter for GetPort. setup stores the caller's current port here, and
	 * restore sets that port back.
	 */
	static int [] fSavePort= {0};

	/**
	 * Holds QuickDraw's clip as saved by setup. The region is allocated once and reused;
	 * fClipShape holds the matching Java clip.
	 */
	static int fClipRgn;
	static Shape fClipShape;

	/**
	 * Returns null for an empty draw area. It reallocates the shared image only when it is missing
	 * or smaller in either dimension, requesting at least 500 per side through
	 * GLPen.GetGoodTextureHeight. Old contents persist between calls, so callers clear the area
	 * they use.
	 */
	BufferedImage prepareNativeImage(Rectangle drawRect) {
		if (drawRect.width <= 0 || drawRect.height <= 0)
			return null;

		if (sNativeGWorldImage == null || sNativeGWorldImageWidth < drawRect.width ||
			sNativeGWorldImageHeight < drawRect.height) {
			int textureHeight = GLPen.GetGoodTextureHeight(Math.max(drawRect.height, 500));
			int textureWidth = GLPen.GetGoodTextureHeight(Math.max(drawRect.width, 500));
				
			WritableRaster sNativeGWorldRaster = kNativeBitMapColorModel.createCompatibleMacWritableRaster(textureWidth, textureHeight);
			sNativeGWorldImage = new BufferedImage(kNativeBitMapColorModel, sNativeGWorldRaster, false, null);
			sNativeGWorldImageWidth = textureWidth;
			sNativeGWorldImageHeight = textureHeight;
		}
		return sNativeGWorldImage;
	}

	private Graphics beginDraw(Graphics g, RectStruct rect) {
		return beginDraw(g, rect, false);
	}

	/**
	 * The component is not forwarded, so this behaves exactly like beginDraw(g, rect, false).
	 */
	private Graphics beginDraw(Graphics g, RectStruct rect, Component comp) {
		return beginDraw(g, rect, false, null);
	}

	private Graphics beginDraw(Graphics g, RectStruct rect, boolean isFilled) {
		return beginDraw(g, rect, isFilled, null);
	}

	/**
	 * Intersects the caller's clip with rect and returns null for an empty result, without taking
	 * CarbonLock. Otherwise it translates the scratch graphics so that rect's top-left lands at
	 * image (0,0). It then clears the area in one of three ways and points QuickDraw at the image.
	 * The caller must then run an endDraw to release the lock.
	 */
	private Graphics beginDrawToImage(Graphics g, RectStruct rect, boolean isFilled, Component comp) {
		Rectangle clip = g.getClipBounds();
		Rectangle rectRef = new Rectangle(rect.getLeft(), rect.getTop(), rect.getRight() - rect.getLeft(),
			rect.getBottom() - rect.getTop());

		Rectangle drawRect = clip.intersection(rectRef);

		BufferedImage image = prepareNativeImage(drawRect);
		Graphics realG = null;
		if (image != null) {
			realG = image.getGraphics();
			realG.translate(-rect.getLeft(), -rect.getTop());
			// With a component, only border strips that meet the clip are cleared, and QuickDraw
			// keeps offset 0.
			if (comp != null) {
				this.beginDrawQD(realG, 0, 0);
				Rectangle[] r = getBorderRects(comp, rect);
				for (int i=0; i < r.length; i++) {
					if (clip.intersects(r[i])) {
						Rectangle clearRect = r[i];
						((PenGraphics)realG).alphaClearRect(clearRect.x, clearRect.y, clearRect.width, clearRect.height);
					}
				}
			} else if (isFilled) {
				((PenGraphics)realG).alphaClearRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
				// The filled case offsets QuickDraw's origin by the distance from the clip's
				// corner to rect's corner, instead of using 0,0.
				this.beginDrawQD(realG, rect.getLeft() - clip.x, rect.getTop() - clip.y);
			} else {
				((PenGraphics)realG).alphaClearRect(drawRect.x, drawRect.y, drawRect.width, drawRect.height);
				this.beginDrawQD(realG, 0, 0);
			}
		}
		return realG;
	}

    /**
     * Recomputed by every beginDraw call. The matching endDraw and plotIconRef read it, so no
     * other beginDraw may run in between.
     */
    boolean fBackoffToImage= false;

	/**
	 * Host type 0 answers false. Any other host is cast to VBIGraphicsConfiguration, and the
	 * answer is true when its image's data buffer is not a MacGWorldDataBuffer.
	 */
	private boolean backoffToImage(Graphics g) {
		PenGraphics pg= (PenGraphics)g;
		GraphicsHost host= pg.fGraphicsHost;
		boolean isBackbufferingGraphicsHost= host.getHostType() != 0;
		
		boolean answer= false;

		if (isBackbufferingGraphicsHost) {
			BufferedImage dstBImage= ((VBIGraphicsConfiguration)host).getImage();
			answer= !(dstBImage.getRaster().getDataBuffer() instanceof MacGWorldDataBuffer);
		}
		return answer;
	}

	/**
	 * Uses the scratch image when the image path flag is set or backoffToImage says so. Otherwise
	 * QuickDraw is pointed straight at g, and g is returned even when no drawing surface was
	 * found. Only the image path can return null.
	 */
	private Graphics beginDraw(Graphics g, RectStruct rect, boolean isFilled, Component comp) {
		fBackoffToImage= backoffToImage(g);
		
		if (kUseImagingMiddleMan || fBackoffToImage)
			return beginDrawToImage(g, rect, isFilled, comp);
		else {
			beginDrawQD(g, 0, 0);
			return g;
		}
   }

	/**
	 * Each margin is a component edge minus the matching rect edge. Each strip runs along the
	 * component's full width or height from that edge, and the array is ordered left, right, top,
	 * bottom.
	 */
	Rectangle[] getBorderRects(Component compRef, RectStruct rect) {
		Rectangle compBounds = compRef.getBounds();
		int top = compBounds.y - rect.getTop();
		int left = compBounds.x - rect.getLeft();
		int right = compBounds.x + compBounds.width - rect.getRight();
		int bottom = compBounds.y + compBounds.height - rect.getBottom();

		// Top
		Rectangle topRect = new Rectangle(compBounds.x, compBounds.y, compBounds.width, top);

		// Bottom
		Rectangle bottomRect = new Rectangle(compBounds.x, compBounds.y + compBounds.height - bottom, compBounds.width, bottom);

		// Left
		Rectangle leftRect = new Rectangle(compBounds.x, compBounds.y, left, compBounds.height);

		// Right
		Rectangle rightRect = new Rectangle(compBounds.x + compBounds.width - right, compBounds.y, right, compBounds.height);

		Rectangle rects[] = { leftRect, rightRect, topRect, bottomRect };
		return rects;
	}


	/**
	 * In the image path, only the border strips that meet the clip are copied, at identical source
	 * and destination coordinates in the scratch image. The non-image path delegates to the
	 * two-argument form.
	 */
	private void endDraw(Graphics g, RectStruct rect, Component comp) 
	{
		if (kUseImagingMiddleMan || fBackoffToImage) {
			endDrawQD();

			Rectangle compBounds = comp.getBounds();
			Rectangle clip = g.getClipBounds();
			Rectangle r[] = getBorderRects(comp, rect);
			for (int i=0; i < r.length; i++) {
				if (clip.intersects(r[i])) {
					Rectangle drawRect = r[i];
					g.drawImage(sNativeGWorldImage, drawRect.x, drawRect.y, drawRect.x + drawRect.width, drawRect.y + drawRect.height,
								drawRect.x, drawRect.y, drawRect.x + drawRect.width, drawRect.y + drawRect.height, null);
				}
			}
		} else
			this.endDraw(g, rect);
	}


    private void endDraw(Graphics g, RectStruct rect, int borderSize) {
		if  (kUseImagingMiddleMan || fBackoffToImage) {
			if (borderSize != -1) {
				endDrawQD();

				int leftBorder = borderSize;
				int rightBorder = borderSize;

				Rectangle clip = g.getClipBounds();
		        Rectangle bounds = new Rectangle(rect.getLeft(), rect.getTop(),
							rect.getRight() - rect.getLeft(), rect.getBottom() - rect.getTop());
	
				Rectangle intersect = clip.intersection(bounds);

				int yOffset = 0;

				Rectangle clipBounds = new Rectangle(bounds.x - intersect.x, bounds.y - intersect.y, 
							bounds.width, bounds.height);

				Rectangle bottom = new Rectangle(intersect.x - 3, 
							clipBounds.y, intersect.width + 3, leftBorder);
				Rectangle top = new Rectangle(intersect.x - 3, 
							clipBounds.y + clipBounds.height, intersect.width + 3, leftBorder);

				Rectangle left = new Rectangle(clipBounds.x, 
							intersect.y - 3, rightBorder, intersect.height);
				Rectangle right = new Rectangle(clipBounds.x + clipBounds.width + 1,
							intersect.y - 3, rightBorder, intersect.height);

				Rectangle r[] = { left, right, bottom, top };

				for (int i=0; i < r.length; i++) {
					if (clip.intersects(r[i])) {
						Rectangle drawRect = r[i];
						g.drawImage(sNativeGWorldImage, drawRect.x, drawRect.y + yOffset, drawRect.x + drawRect.width,
									drawRect.y + drawRect.height + yOffset, drawRect.x, drawRect.y, 
									drawRect.x + drawRect.width, drawRect.y + drawRect.height, null);
					}
				}
			} else {
				endDrawQD();
				int height = kTabBlitHeight;
				g.drawImage(sNativeGWorldImage, rect.getLeft(), rect.getTop(), rect.getRight(), rect.getTop()+height,
							0, 0, rect.getRight() - rect.getLeft(), height, null);
			}
		} else
			endDrawQD();
	}


	/**
	 * In the image path, QuickDraw and the lock are released first. Then a rect-sized block is
	 * copied from the image origin onto rect, which matches the translation made in
	 * beginDrawToImage.
	 */
	private void endDraw(Graphics g, RectStruct rect) 
	{
		if  (kUseImagingMiddleMan || fBackoffToImage) {
			endDrawQD();
			g.drawImage(sNativeGWorldImage, rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(),
							0, 0, rect.getRight() - rect.getLeft(), rect.getBottom() - rect.getTop(), null);
		} else
			endDrawQD();
	}

	private void endDrawToImage(Graphics g, RectStruct rect, boolean isFlipped, int maxHeight) {
		endDrawToImage(g, rect, isFlipped, maxHeight, 0);
	}

	/**
	 * Releases QuickDraw and the lock, then copies only when beginDrawQD found a surface. A
	 * positive maxHeight replaces rect's height as the number of source rows. isFlipped swaps the
	 * destination's top and bottom to mirror the copy, and yOffset moves the source's starting
	 * row.
	 */
	private void endDrawToImage(Graphics g, RectStruct rect, boolean isFlipped, int maxHeight, int yOffset)
	{
		endDrawQD();
		if (fDSI != null)
		{
			int height = rect.getBottom() - rect.getTop();
			if (maxHeight > 0)
				height = maxHeight;

			if (isFlipped)
				g.drawImage(sNativeGWorldImage, rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop(),
							0, 0, rect.getRight() - rect.getLeft(), height, null);
			else
				g.drawImage(sNativeGWorldImage, rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(),
							0, yOffset, rect.getRight() - rect.getLeft(), height, null);
		}
	}

	/**
	 * The pen graphics that QuickDraw is currently pointed at; restore uses it to put the Java
	 * clip back.
	 */
	PenGraphics fQD;
	private int fContext;
	/**
	 * Surface info that stays locked from beginDrawQD to endDrawQD; null means no surface was
	 * found and no restore is due.
	 */
	DrawingSurfaceInfo fDSI;

	/**
	 * Acquires CarbonLock and keeps it on every return path, so endDrawQD must always follow. The
	 * Swing graphics are unwrapped to their base PenGraphics. When the host has no surface info,
	 * fDSI becomes null and false is returned. Otherwise the surface is locked and setup saves and
	 * redirects QuickDraw state.
	 */
	private boolean beginDrawQD(Graphics g, int dx, int dy) {
		CarbonLock.acquire();

		fContext= 0;
		
		PenGraphics pg= (PenGraphics)MacSwingGraphics.getBaseGraphics(g);

		DrawingSurfaceInfo dsi= null;
		GraphicsHost host = pg.getHost();
		if (host instanceof DrawingSurface) {
			DrawingSurface drawSurface = (DrawingSurface)host;
			dsi = drawSurface.getDrawingSurfaceInfo();
		}
		
		fDSI = dsi;

		if (dsi == null)
			return false;

		fQD = pg;
		dsi.lock();

	   setup(dx, dy);

		return true;
	}

	/**
	 * Restores QuickDraw and unlocks the surface only when fDSI is set. CarbonLock is released in
	 * finally in every case, matching the acquire in beginDrawQD.
	 */
	private void endDrawQD() {
		try {
		if  (fDSI != null) {
			restore();
			fDSI.unlock();
		}
		} finally {
			CarbonLock.release();
		}
	}

	/**
	 * Marks the host as in use. setup(int, int) calls this in place of port setup when there is no
	 * surface info, and restore() calls the paired doneUsingIt.
	 */
	public void setup(GraphicsHost graphicsHost) {
		graphicsHost.markInUse();
	}

	public void restore(GraphicsHost graphicsHost) {
		graphicsHost.doneUsingIt();
	}

	/**
	 * Saves the current port and points QuickDraw at the surface's port. It then saves both the
	 * Java clip and the QuickDraw clip region, and sets the origin and clip to follow the pen's
	 * translation and clip.
	 */
	public void setup(int dx, int dy) {
	try {
		CarbonLock.acquire();
		if (fDSI == null) {
			setup(fQD.getHost());
			return;
		}

		QuickdrawFunctions. GetPort(fSavePort);
		PhysicalDrawingSurface physicalSurface = fDSI.getSurface();
		if (physicalSurface instanceof MacDrawingSurface) {
			int port = ((MacDrawingSurface)physicalSurface).getPort();
			QuickdrawFunctions. SetPort(port);
		} else 
			System.out.println("Warning!  Using Quickdraw on an object which has no port! " + physicalSurface +" "+fDSI);

		fClipShape= fQD.getClip();

		if (fClipRgn == 0)
			fClipRgn= QuickdrawFunctions. NewRgn();
		QuickdrawFunctions. GetClip(fClipRgn);

		// Sets the origin to the negated translation plus offset. For example, translate (10,20)
		// with dx 0 gives SetOrigin(-10,-20), so QuickDraw's (0,0) falls on the Java origin. The
		// values are cast to short, so anything outside -32768..32767 wraps.
		short nx = (short)-(fQD.getTranslateX() + dx);
		short ny = (short)-(fQD.getTranslateY() + dy);
		QuickdrawFunctions. SetOrigin(nx, ny);

		// The Java clip rectangle is in the same translated coordinates as the new origin, so it
		// can be applied directly as the QuickDraw clip.
		Rectangle clip = fQD.getClipRect();			
		RectStruct clipRect = new RectStruct();
		clipRect.setLeft((short)clip.x);
		clipRect.setTop((short)clip.y);
		clipRect.setRight((short)(clip.x+clip.width));
		clipRect.setBottom((short)(clip.y+clip.height));

		QuickdrawFunctions. ClipRect(clipRect);

		} finally {
			CarbonLock.release();
		}
	}
	
	/**
	 * Undoes setup in reverse: origin back to 0,0, QuickDraw clip back to the saved region, the
	 * pen's Java clip back to the saved shape, and finally the saved port made current again.
	 */
	public void restore() {
		try {
		CarbonLock.acquire();
		if (fDSI == null) {
			restore(fQD.getHost());
			return;
		}

		QuickdrawFunctions. SetOrigin((short)0, (short)0);

		QuickdrawFunctions. SetClip(fClipRgn);

		fQD.setClip(fClipShape);
		QuickdrawFunctions. SetPort(fSavePort[0]);

		
		} finally {
			CarbonLock.release();
		}
	}
}
