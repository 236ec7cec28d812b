/*
 * Gives one component peer a graphics configuration that draws through either an OpenGL pen
 * (GLPen, the speed pen) or a Quartz pen (CGPen, the quality pen), and hands out PenGraphics that
 * draw through the chosen pen. A static initializer reads system properties and a machine exclude
 * list to set a global hardware-acceleration flag. getUseGL combines that flag with checks on the
 * peer, its ancestors, its siblings and its window, and caches the answer per instance. Painting
 * is bracketed by beginPainting and endPainting: beginPainting selects the pen and stops it from
 * flushing itself, and endPainting draws the grow box, turns self-flushing back on and flushes the
 * frame through the shared DrawingFlusher. getContext refreshes the cached surface geometry and
 * builds a Quartz context for it, while setPenNeedsUpdate marks that geometry stale. After
 * initiateDispose, getContext throws.
 */
package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.CGSGraphics;
import com.apple.mrj.internal.awt.basepeers.EventHandlingComponentPeer;
import com.apple.mrj.internal.awt.basepeers.SimpleContainerPeer;
import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.internal.awt.frames.SimpleFramePeer;
import com.apple.mrj.internal.awt.guirenderer.GUIRenderer;
import com.apple.mrj.internal.awt.publicpeers.LWScrollContainer;
import com.apple.mrj.internal.awt.publicpeers.ToolkitPeer;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.awt.DrawingSurface;

public final class MacCompPeerGraphicsConfig
extends MacGraphicsConfig
implements GraphicsHost
{
	/**
	 * One flusher is shared by every instance; ScheduleFrameForFlush, drawnIn, beginPainting and
	 * internalEndPainting all go through it.
	 */
	static public DrawingFlusher sDrawingFlusher = DrawingFlusher.Init();

    /**
     * Holds the excluded machine types as keys. GetGLConfigurationlist fills it, and it is null if
     * the default file failed to load.
     */
    static Properties s_hwaccelExcludeList;
    /**
     * Global allow flag. The static initializer clears it when com.apple.hwaccel is "false" or the
     * machine is excluded, and turn_hwaccel can overwrite it later.
     */
    protected static boolean fUseGL = true;
    /**
     * When true, getUseGL picks GL without running any of its other checks.
     */
    protected static boolean fDontUseGLHeuristic =  false;
    protected static boolean fHideGrowBox = false;

	Component 		fComponent;
	FlushableFrame	fFlushableFrame;
	PenGraphics 	fCurrentGraphics;
	VComponentPeer	fPeer;
	/**
	 * -1 means no dictionary yet; getImageDictionary creates one on first use.
	 */
	protected int 	fMasterDictionary		= -1;
	/**
	 * These cached surface values are filled by synchronizeSurface and reset to -1 by
	 * setPenNeedsUpdate.
	 */
	protected int 	fMasterHeight			= -1;
	protected int 	fMasterWidth			= -1;
	protected int 	fMasterXOffset			= -1;
	protected int 	fMasterYOffset			= -1;
	/**
	 * Same vertical offset as fMasterYOffset, but measured from the window top instead of from its
	 * bottom.
	 */
	protected int 	fMasterFromTopYOffset	= -1; 
	protected int 	fMasterPortRect			= -1; 
	protected int	fSavedWindowHeight		= -1;
	/**
	 * Created lazily in getPen and kept after switching away, so a later switch back reuses it.
	 */
	protected GLPen	fSpeedPen				= null;
	protected CGPen	fQualityPen				= null;
	/**
	 * Points at fSpeedPen or fQualityPen. It is null before the first getPen and after
	 * initiateDispose.
	 */
	protected Pen fCurrentPen				= null;
	protected int	fWindowID				= -1;
	boolean		    fNeedsFlush			    = false;
	/**
	 * Set only by initiateDispose, and makes getContext throw an AWTError.
	 */
	boolean		    fDisposed 			    = false;

	public MacCompPeerGraphicsConfig(MacCompPeerGraphicsDevice device, int screenNum, Rectangle defaultBounds)
	{
		super(device, screenNum, defaultBounds);
		fComponent = device.getComponent();
		fFlushableFrame = device.getFlushableFrame();
		fPeer = device.getPeer();
		// This runs the full getUseGL decision during construction, so fPeer must already be set
		// on the line above.
		f32BitOverride = getUseGL();
	}

	public String toString()
	{
		return "MacCompPeerGraphicsConfig \n-PEER- = " + " "+ fPeer;
	}

    public static void ScheduleFrameForFlush(FlushableFrame aFrame)
    {
        sDrawingFlusher.addFrameToFlush(aFrame);
    }

	public void setAutoFlush(boolean flush)
	{
		// Has no effect until a pen exists, which happens at the first beginPainting or getPen.
		if (fCurrentPen != null)
			fCurrentPen.setFlushSelf(flush);
	}

    public final void flush(){
    	if (fCurrentPen != null)
    		fCurrentPen.flush();
    }	
	
    public final void setNeedsFlush(boolean needsFlush)
    {
    	fNeedsFlush = needsFlush;
    }
    
    public final boolean getNeedsFlush()
    {
    	return fNeedsFlush;
    }
    
    public void setPenCanUpdate(boolean canUpdate)
    {
    	// Both pens are told, because either one may become current later.
    	if (fQualityPen != null) fQualityPen.setPenCanUpdate(canUpdate);
    	if (fSpeedPen != null) fSpeedPen.setPenCanUpdate(canUpdate);
    }
    
    public void setPenNeedsUpdate()
    {
    	if (fQualityPen != null) fQualityPen.setNeedsUpdate(true);
    	if (fSpeedPen != null) fSpeedPen.setNeedsUpdate(true);

    	// invalidate the cached surface values
		fMasterXOffset = -1;
		fMasterYOffset = -1;
		fMasterWidth = -1;
		fMasterHeight = -1;
		fSavedWindowHeight = -1;
		fWindowID = -1;		
    } 

	public Graphics getGraphics()
	{
		// Covers the whole peer in local coordinates with the component's colors and font.
		// Registering it as current lets setColor, setBackground and getImage route to it.
		PenGraphics result = new PenGraphics(this, 0, 0, fPeer.fBounds.width, fPeer.fBounds.height, getForeground(), getFont());
		setCurrentGraphics(result);
		return result;
	}

	public void setCurrentGraphics(PenGraphics result)
	{
		fCurrentGraphics = result;		
	}

	public void setColor(Color c)
	{
		if (fCurrentGraphics!= null)
		 fCurrentGraphics.setColor(c);
	}

	public void setBackground(Color c)
	{
		if (fCurrentGraphics!= null)
		 fCurrentGraphics.setBackground(c);
	}

	public void beginPainting(Graphics g)
	{
		beginPainting();
		// g must be a PenGraphics, or the cast throws; it is stored after beginPainting() has run.
		fCurrentGraphics = (PenGraphics)g;
	}

	public void beginPainting()
	{
		sDrawingFlusher.setProtectedFrame(getFlushableFrame());

		// Requesting target depth 1 selects the GL pen whenever getUseGL is true.
		if (fCurrentPen == null)
			fCurrentPen = this.getPen(1);

		// Self-flushing stays off for the whole paint; internalEndPainting turns it back on.
		if (fCurrentPen != null)
			fCurrentPen.setFlushSelf(false);
	}

	public void endPainting(Graphics g)
	{
		// The grow box is drawn before the frame is flushed, so it goes out in the same flush.
		drawGrowBox(g);
		internalEndPainting();
	}

	public void endPainting()
	{
		drawGrowBox(null);
		internalEndPainting();
	}

	public void initiateDispose()
	{
		fDisposed = true;
		if (fCurrentPen != null) 
		{
			// Only the current pen is told to dispose; the other pen reference is simply dropped.
			fCurrentPen.initiateDispose();
			fCurrentPen = null;	
		}
		fSpeedPen = null;
		fQualityPen = null;
		fComponent = null;
		fCurrentGraphics = null;
		fFlushableFrame = null;
		fPeer = null;
	}

	private void internalEndPainting()
	{
		if (fCurrentPen != null)
			fCurrentPen.setFlushSelf(true);
		// From here on, setColor and setBackground do nothing until a new current graphics is set.
		fCurrentGraphics = null;
		
		sDrawingFlusher.flushOneFrame(getFlushableFrame());
	}

	public Rectangle getBoundsNoCopy()
	{
		Rectangle bounds = fPeer.getBoundsNoCopy();
		// Returns a new rectangle at the origin with the peer's size, as getBounds does. For
		// example, a peer at (10,20,300,200) gives (0,0,300,200).
		return new Rectangle(0, 0, bounds.width, bounds.height);
	}

	public Rectangle getBounds()
	{
		Rectangle bounds = fPeer.getBoundsNoCopy();
		return new Rectangle(0, 0, bounds.width, bounds.height);
	}

	public void getBounds(Rectangle result)
	{
		// Fills result straight from the peer, so this method does not move it to the origin.
		fPeer.getBounds(result);
	}

	public int getHostType()
	{
		return kScreen;
	}

	public int getHeight()
	{
		return	fPeer.getBoundsNoCopy().height;
	}

	public void forceBitDepthSwitch(int bits)
	{
		super.internalForceCheckBitDepth(bits);
	}

	public Color getBackground()
	{
		return fComponent.getBackground();
	}

	public Color getForeground()
	{
		return fComponent.getForeground();
	}

	public Font getFont()
	{
		return fComponent.getFont();
	}

	public GraphicsConfiguration getConfiguration()
	{
		return this;
	}

	public void redoUseGLDecision()
	{
		// Clears the cache flag, so the next getUseGL call recomputes the decision and may change
		// surface ownership.
		fUSEGLInitted = false;
	}

	/**
	 * The flag and the cached value together make up getUseGL's memo.
	 */
	boolean fUSEGLInitted = false;
	boolean fUseGLInternal = false;

	static {
		// Runs in doPrivileged so the property can be read even when a security manager restricts
		// callers.
		String propertyValue = (String)AccessController.doPrivileged(new PrivilegedAction() { 
			public Object run() {
				return System.getProperty("com.apple.hwaccelnogrowbox");
			}
		});
		fHideGrowBox = (propertyValue != null && propertyValue.equalsIgnoreCase("true"));
		
		// first check if a property is set	
		propertyValue = (String)AccessController.doPrivileged(new PrivilegedAction() { 
			public Object run() {
				return System.getProperty("com.apple.hwaccel");
			}
		});	
		// Only a value of "false" (any case) disables acceleration; a missing property or any
		// other value keeps the default.
		fUseGL = fUseGL && (propertyValue == null || !propertyValue.equalsIgnoreCase("false"));				
		
		// check for heuristic bypass
		propertyValue = (String)AccessController.doPrivileged(new PrivilegedAction() { 
			public Object run() {
				return System.getProperty("com.apple.forcehwaccel");
			}
		});	
		fDontUseGLHeuristic = fDontUseGLHeuristic || (propertyValue != null && propertyValue.equalsIgnoreCase("true"));	
		// Must run before the machine check below, which reads s_hwaccelExcludeList.
		GetGLConfigurationlist();
		
		boolean hwaccelOK = true;
		// check for machine
		String machineType = GLPen.GetMachineType();
		if (machineType.equalsIgnoreCase("unsupported"))		
		{
			hwaccelOK = false;
		}
		else
		{
			// A null list means loading failed, and then no machine type is excluded.
			if (s_hwaccelExcludeList != null){
				Enumeration enumer = s_hwaccelExcludeList.propertyNames();

				String name;
				while (enumer.hasMoreElements())
				{
					name = (String) enumer.nextElement(); 
					name = name.trim(); //have side effect of removing '\n'
					if (name.equalsIgnoreCase(machineType))
					{
						hwaccelOK = false;
						break;
					}
				}
			}
		}

		fUseGL = fUseGL && hwaccelOK;
	}
	
	public final boolean getGLActive()
	{
		// Returns the global flag, not the per-instance result of getUseGL.
		return fUseGL;
	}
	
	// These methods make heuristic decisions on whether or not to use GL
	// this one is for AWT primitives
	boolean getPeerClassIsAppropriate()
	{
		return !(fPeer instanceof ToolkitPeer);
	}

	// walks up the parents looking for a lightweight scroll container
	boolean getAbovePeerClassIsAppropriate( VComponentPeer parentPeer )
	{
		boolean result = true;
		// The walk starts at the parent, so a peer with no parent passes.
		VComponentPeer tempPeer = parentPeer;
		while (tempPeer != null && result) 
		{
			result = !(tempPeer instanceof LWScrollContainer);
			tempPeer = tempPeer.getParentPeer();
		}
		return result;
	}

	int getNumberOfMonitors()
	{
		return CGSGraphics.DisplayGetNumDisplays();
	}

	boolean getPeerWindowIsAppropriate()
	{
		// check for opaque frame
		return fPeer.getOwningWindow().getWindowAlpha() == 1.0f;
	}

	boolean getPeerIsAppropriate()
	{
		// Success is not read-only: this peer takes over the window surface, and a parent that
		// owned it is marked for update and repainted.
		boolean result = false;

		VComponentPeer	peer			= fPeer;
		VComponentPeer  abovePeer		= peer.getParentPeer();
		SimpleFramePeer windowPeer		= peer.getOwningWindow();
		VComponentPeer 	ownerOfSurface	= windowPeer.getSurfaceOwner();
		Vector peerChildren				= peer.getChildren();
		boolean familyVisible			= peer.isFamilyVisible();
		peer.getPaintingClip().isRectangular();
		// True when the parent has two or more children, for example this peer and one sibling.
		boolean isSharing				= abovePeer != null && abovePeer.getChildren() != null && abovePeer.getChildren().size() > 1;		
		boolean hasChildren				= (peerChildren != null && peerChildren.size() > 0);
		// checks for any showing component peer children
		boolean hasComponentPeerChildren= peer.getHasShowingComponentPeerChildren();
		boolean peerClassIsOkay 		= getPeerClassIsAppropriate();
		boolean abovePeerClassIsOk		= getAbovePeerClassIsAppropriate(abovePeer);
		boolean peerWindowIsApopriate	= getPeerWindowIsAppropriate();
		boolean ownerOfSurfaceIsOK		= ((ownerOfSurface == peer) || (ownerOfSurface == null) || (ownerOfSurface == abovePeer));	
		boolean ownerOfSurfaceIsAbove	= (ownerOfSurface == abovePeer);
		boolean askedForDirectAccess	= peer.getClientAccessedSurface();
									
		// the peer qualifies if it is visible, doesn't share the surface with
		// siblings, isn't accessed directly, has no showing component peer children,
		// the surface is owned by itself, its parent or nobody, and neither its
		// class, its ancestors nor its window rule it out
		if (familyVisible && !isSharing && !askedForDirectAccess && !hasComponentPeerChildren && ownerOfSurfaceIsOK && peerClassIsOkay && abovePeerClassIsOk && peerWindowIsApopriate)
		{
			// Frames skip the sibling-overlap test that other peers go through.
			if (fPeer instanceof SimpleFramePeer)
				result = true;
			else
			{
				SimpleContainerPeer parent = fPeer.getParent();
				if (parent != null)
				{
					if (parent.getHasShowingComponentPeerChildrenIntersectingWith(peer))
						result = false;
					else 
						result = true;
				}
				else
					result = true;// unparented: no siblings
			}

			// take the surface over, the parent that owned it has to repaint
			if (result)
			{
				if (ownerOfSurfaceIsAbove && abovePeer != null)
				{
					abovePeer.setPenNeedsUpdate();
					abovePeer.repaint();
				}
				// Ownership is claimed here, even if a later check in getUseGL rejects GL.
				windowPeer.setSurfaceOwner(peer);
			}
		}
		return result;
	}
				
    public final boolean getUseGL()
    {
       	// The result stays cached until redoUseGLDecision is called.
       	if (!fUSEGLInitted)
       	{
	   		Rectangle imageBounds = fPeer.getBoundsNoCopy();
	   		int pixelSize = getBitDepth() / 4; 		
			// forced hwaccel, or honor com.apple.hwaccel when the peer qualifies,
			// the GL pen has no errors and there is enough texture memory
	   		fUseGLInternal = fDontUseGLHeuristic 	|| 
	   						(	fUseGL 				&& 
						   		!fPeer.isEmbedded() 	&& 
						   		getPeerIsAppropriate()	&& 
	  		   					(fSpeedPen == null || fSpeedPen.penHasNoErrors()) &&
	  		   						GLPen.HaveEnoughTextureMemory( imageBounds.width, imageBounds.height, pixelSize ));

			// Covers the case where getPeerIsAppropriate claimed the surface and a later test
			// failed, such as pen errors or too little texture memory. In that case ownership is
			// released again.
			if (!fUseGLInternal && fPeer.getOwningWindow().getSurfaceOwner() == fPeer)
				fPeer.getOwningWindow().setSurfaceOwner(null);
				
	   		fUSEGLInitted = true;
	   	}

    	return fUseGLInternal;
    }
    
    boolean isOpenGLActive(){ return getUseGL(); }
    
    public final Pen getPen(int targetBitDepth){
    	
    	boolean thisGLIsActive = getUseGL();
        // Only target depth 1 gets the GL pen; every other depth gets the CG pen, even when GL is
        // active.
        if (thisGLIsActive && targetBitDepth == 1)
        {// create GLPen when requested
       		if (fSpeedPen == null)
       			fSpeedPen = new GLPen(this);
       		if (fCurrentPen != fSpeedPen)
       		{
       			fCurrentPen = fSpeedPen;
       			// Carries the screen contents over from the quality pen; if that pen is still
       			// null, nothing is copied.
       			copyOnscreenBitsFrom(fQualityPen);
       			fSpeedPen.setNeedsUpdate(true);
       		}
        }
        else
        {// create CGPen when requested and deallocate previous context
       		if (fQualityPen == null)
       			fQualityPen = new CGPen(this);
       		// The GL context is removed only when GL has become inactive and the speed pen was the
       		// current one. A non-1 depth request while GL is active keeps the context.
       		boolean deleteGLContext = false;
       		if (fSpeedPen != null)
       			if (!thisGLIsActive)
	       			deleteGLContext = (fSpeedPen == fCurrentPen);
       		fCurrentPen = fQualityPen;
       		if (deleteGLContext)
       		{
       			// The bits are copied out before the GL context is removed.
       			copyOnscreenBitsFrom(fSpeedPen);
       			fSpeedPen.removeGLContext();
       		}
        }


        return fCurrentPen;
    }
    
    public void copyOnscreenBitsFrom(Pen copyFromPen)
    {
    	if (copyFromPen != null)
    	{
    		// An ARGB image the size of the peer receives the old pen's pixels and is then drawn
    		// through getGraphics, which also sets it as the current graphics.
    		BufferedImage wholeImage = new BufferedImage(fPeer.fBounds.width,fPeer.fBounds.height,BufferedImage.TYPE_INT_ARGB);
    		copyFromPen.getOnscreenBits(wholeImage, new Rectangle(0,0,fPeer.fBounds.width,fPeer.fBounds.height), this);
    		Graphics g = this.getGraphics();
    		g.drawImage(wholeImage, 0, 0, null);
    		g.dispose();
    	}
    }
    
    public FlushableFrame getFlushableFrame()
    {
        return fFlushableFrame;
    }
    
    
    
    public void drawnIn()
    {
   		sDrawingFlusher.addFrameToFlush(fFlushableFrame);
    }

    
   	public int getImageDictionary()
   	{
   		if (fMasterDictionary == -1)
   			createMasterDictionary();
		return fMasterDictionary;
   	}

    public BufferedImage getImage(Rectangle aHostRegion)
    {
        // Reads through fCurrentGraphics, so getGraphics or beginPainting(Graphics) must have set
        // one first.
        BufferedImage result	= this.getConfiguration().createCompatibleImage(aHostRegion.width, aHostRegion.height);
        fCurrentGraphics.getOnscreenBits(result, aHostRegion, this);
        return result;
    }

    public boolean markInUse()
    {
    	return true;
    }
    
    public void doneUsingIt()
    {
    }

	public Area setDeviceClip(int paramContext)
	{
		// -1 is the value getContext returns when it produced no context.
		if (paramContext != -1)
		{
			AreaWithRectangleList clip 	= fPeer.getPaintingClip();
			clip.getCGRegion();
			CGSGraphics.AWT2QuartzClipContextToDevice( paramContext, 0 );
			return clip;
		}
		else
		{
			System.err.println("error setDeviceClip operating on -1 context");
			Thread.dumpStack();
			// Callers receive null instead of a clip.
			return null;
		}
	}	

	final void synchronizeSurface()
	{
		// The owning window's height and ID are cached together with the geometry, for the context
		// call in getContext.
		GraphicsRenderingInfo grinfo = fPeer.getGraphicsRenderingInfo();
		fMasterXOffset 		= grinfo.getXOffset();
		fMasterYOffset 		= grinfo.getBottomOfWindowBasedYOffset();
		fMasterFromTopYOffset= grinfo.getYOffset();
		fMasterWidth 		= grinfo.getWidth();
		fMasterHeight 		= grinfo.getHeight();
		fSavedWindowHeight 	= fPeer.getOwningWindow().getWindowHeight();
		fWindowID 			= fPeer.getOwningWindow().getWindowID();
	}

	void createMasterDictionary(  )
	{
		synchronizeSurface();
		fMasterDictionary = CGSGraphics.AWT2QuartzGetDictionaryForComponentFromWindowAndRect( fPeer.getOwningWindow().getWindowID(), fMasterXOffset, fMasterFromTopYOffset, fMasterWidth, fMasterHeight);
	}

    public int getContext(int dx, int dy, int dw, int dh, int componentHeight)
    {
        int result = -1;
        
    	if (this.fDisposed)
    		throw new AWTError("Can't paint on disposed components");

	
        // Returns -1 when the peer family is hidden. It also does so when GL is off and the window
        // says not to paint; with GL on, the getShouldPaint check is skipped.
        if (!fPeer.isFamilyVisible() || (!this.isOpenGLActive() && !fPeer.getOwningWindow().getShouldPaint()))
		{
             return result;
        }
		
		// Geometry is resynchronized and the dictionary rebuilt on every call, not only when
		// stale.
		synchronizeSurface();

		fMasterDictionary = CGSGraphics.AWT2QuartzGetDictionaryForComponentFromWindowAndRect( fPeer.getOwningWindow().getWindowID(), fMasterXOffset, fMasterFromTopYOffset, fMasterWidth, fMasterHeight);

		// get a context for the window area covered by this component
        result = CGSGraphics.AWT2QuartzChildContextForWindow(fWindowID, fSavedWindowHeight, fMasterXOffset, fMasterYOffset, fMasterFromTopYOffset, dh, fMasterHeight);
        
        SimpleFramePeer owner = fPeer.getOwningWindow();
        // Scales the context by the owning window's UI scale factors.
        CGSGraphics.CGContextScaleCTM(result, owner.fUIScaleX, owner.fUIScaleY);

        return result;
    }

    
    public int getFrameTopOffset()
    {
    	// Owners of window type get no top offset; other owners get a fixed one.
    	if (fPeer.getOwningWindow().isWindow())
    		return 0;
    	else 
    		return 22;
    }

    
    public int getTopInset()
    {
    	int yPosition = 0;
    	EventHandlingComponentPeer peer = this.fPeer;
        // Adds the y of each peer below the frame, not counting the frame itself. For example, y 5
        // inside a panel at y 30 gives 35.
        while (peer != null && !(peer instanceof SimpleFramePeer))
        {
           	yPosition += peer.fBounds.y;
        	peer = (VComponentPeer)peer.getParent();    
        }
        return yPosition;
    }

	public DrawingSurface getDrawingSurface()
	{
		return null;
	}
    
    public void repaint()
    {
		fPeer.repaint();
    }
    
    boolean peerIsResizableFrame()
    {
    	if (fPeer instanceof SimpleFramePeer)
    		return ((SimpleFramePeer)fPeer).isResizeable();
    	else
    		return false;
    }
    
    public void drawGrowBox(Graphics g)
    {
    	// Drawn only when the grow box is not hidden by property, the peer is a resizable frame
    	// and GL is active.
    	if (!fHideGrowBox && peerIsResizableFrame() && this.isOpenGLActive())
    	{
    			boolean dispose = false;
    			// A graphics obtained here is disposed at the end; a graphics passed in by the
    			// caller is left open.
    			if (g == null)
    			{
    				g = this.getGraphics();
    				dispose = true;
    			}
    			if (g != null)
    			{	
	    			// A 15-pixel square at the bottom-right corner; for a 300x200 frame the box is
	    			// (285,185,15,15).
	    			int size = 15;
	    			Rectangle r = fPeer.getBoundsNoCopy();
					if (!((SimpleFramePeer)fPeer).getNeedsGrowBoxPainting())
					{
		    			g.setColor(Color.white);
	    				// Paints the strip to the left of the box white, (0,185,285,15) in the
	    				// same example.
	    				g.fillRect(0,r.height-size,r.width-size,size);
					}
					GUIRenderer.DrawGrowBox(g, new Rectangle(r.width-size, r.height-size, size, size), 0);
					if (dispose)
    					g.dispose();
    			}
    	}
    }
    
    public static void turn_forcehwaccel(boolean on)
    {
    	// Instances that already cached their decision keep it until redoUseGLDecision.
    	MacCompPeerGraphicsConfig.fDontUseGLHeuristic = on;
    }
     
    public static void turn_hwaccel(boolean on)
    {
    	// Affects only later getUseGL evaluations and getGLActive; the static initializer has
    	// already run.
    	MacCompPeerGraphicsConfig.fUseGL = on;
    }

	static void GetGLConfigurationlist()
	{
		AccessController.doPrivileged(new PrivilegedAction() 
		{ 
			public Object run() {

				s_hwaccelExcludeList = new Properties();
				String LGLConfig = System.getProperty("com.apple.hwaccelexclude"); 
				// When the property is set, its comma-separated names are used and the default
				// file is not read.
				if (LGLConfig != null){
					StringTokenizer token = new StringTokenizer(LGLConfig,",") ;
					String stoken;
					while (token.hasMoreTokens())
					{	
						stoken = (String) token.nextElement();
						stoken = stoken.trim();
						// Names are stored as keys with empty values, because the initializer
						// reads only propertyNames.
						s_hwaccelExcludeList.put(stoken,""); 
					}
					
					return null;
				} 
					
				String fileSeparator = File.separator; 
				String javaHome = System.getProperty("java.home"); 
				String hwaccelFile = "hwaccelexclude.properties"; 
				// The default list is read from lib inside java.home.
				String fileURL = "file:"+ javaHome + fileSeparator + 
				                "lib" + fileSeparator + hwaccelFile; 
				InputStream in = null;
                try{
				  URL myURL = new URL(fileURL);

				  in = myURL.openStream();
				  s_hwaccelExcludeList.load(in);

				} catch (Exception e){ 
					System.err.println("Exception:"+e+" while loading default " 
					                    +hwaccelFile+" file URL:"+fileURL); 
					// A failed load leaves the list null, so the initializer excludes no machine.
					s_hwaccelExcludeList = null; 
					} 				
				finally {
					if (in != null)
						try { in.close(); } catch (IOException e) {}
				}
				return null;
			}
		});	
	}

    public void updateSurface()
    {
    	// Only the GL pen is updated here; the CG pen is not touched.
    	if (fSpeedPen != null)
    		fSpeedPen.updateSurface();
    }
}
