/*
 * Abstract base for pens that render Java 2D primitives into a GraphicsHost on behalf of a
 * ClientGraphicsState. The integer, polygon and oval entry points widen or wrap their arguments
 * and forward to the abstract float and Shape methods that subclasses implement.
 * compositeDrawOrFill is a software path: it copies host pixels, paints the shape offscreen with
 * an ordinary Graphics2D, applies the composite and writes the result back through
 * internalDrawImage. Text goes to drawGlyphs between beginDraw and endDraw, or falls back to
 * TextLayout on the client's mother graphics. Colour, paint, stroke, composite and transform live
 * in a PenGraphicsState that most methods read; static helpers sort BufferedImage types and copy
 * unsupported formats into ARGB.
 */
package com.apple.mrj.internal.awt.graphics;

import com.apple.mrj.internal.awt.ThemeBrush;
import com.apple.mrj.internal.awt.VFontPeer;
import com.apple.mrj.internal.awt.XORComposite;
import com.apple.mrj.internal.awt.guirenderer.NativePixelsDataBuffer;
import com.apple.mrj.internal.awt.guirenderer.NativeRGBAColorModel;
import com.apple.mrj.internal.awt.guirenderer.NativeRGBARaster;

import java.awt.AWTError;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.color.ColorSpace;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MacDirectColorModel;
import java.awt.image.MacGWorldDataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

abstract class BasicPen implements Pen
{
	/**
	 * Passed as the third argument of beginDraw in drawChars.
	 */
	static final boolean	kSyncFonts = true;
	static final boolean	kDontSyncFonts = false;
	
	static int sID = 0;
	/**
	 * Each pen takes the next value of the class-wide counter when it is constructed.
	 */
	int fID = sID++;
	
	int				fHostType = -1;
	int				fHostHeight = -1;
	GraphicsHost	fGraphicsHost;
	
	PenGraphicsState	fGraphicsState;
	
	ClientGraphicsState		fCurrentClient;

	int						fQuartzFontID;
	VFontPeer				fFontPeer;
	float					fFontSize;
	boolean					fFontIsPlain;
	boolean					fFontIsBold;
	boolean					fFontIsItalic;
	
	/**
	 * Scratch buffer for glyph codes that drawChars fills; it is replaced by a larger array when a
	 * run of characters is longer than it.
	 */
	short[] fGlyphs = new short[0xFF];
	
	boolean fNeedsUpdate = true;

	/**
	 * Set when the visible region handle is zero or the pen is being disposed; cleared again by
	 * setNeedsUpdate while updates are allowed.
	 */
	boolean fFullyClipped = false;
	
	boolean fUseTextBackOffPath = false;
	
	/**
	 * Values for the draw argument of compositeDrawOrFill and paintShapeToImage: true strokes the
	 * outline, false fills the interior.
	 */
	static final boolean kDraw = true;
	static final boolean kFill = false;
	
    public BasicPen(GraphicsHost hostObject)
	{
		super();
		fGraphicsHost = hostObject;
		fHostType = hostObject.getHostType();
		
		// This runs inside the base constructor, before any subclass field initializers, and the
		// cast requires every concrete subclass to implement StateSettablePen or construction
		// throws ClassCastException.
		initGraphicsState();
	}
	
	public synchronized void resetToSystemDefaults()
	{
		fGraphicsState.resetToSystemDefaults();
	}
	
	synchronized void initGraphicsState()
	{
		fGraphicsState = new PenGraphicsState((StateSettablePen)this);
	}
	
	abstract boolean internalDrawImage( ClientGraphicsState client, BufferedImage img, Rectangle patchedDestination );

	abstract void setPrimitiveAntiAliasing( boolean antiAlias );
	abstract boolean beginDraw( ClientGraphicsState client, boolean syncAA, boolean flush );
	abstract void endDraw();
	
	abstract boolean getSimpleDraw();
	
	public abstract void draw( ClientGraphicsState client, Shape s );
	public abstract void fill( ClientGraphicsState client, Shape s );
	
	abstract boolean drawGlyphs( short[] glyphs, int numGlyphs, float x, float y );
	
	boolean fFlushSelf = true;

	public final void setVisRgn( int rgnH )
	{
		// A zero handle means nothing is visible, so the pen records itself as fully clipped; any
		// other handle clears the flag.
		if ( rgnH == 0 )
		{
			fFullyClipped = true;
		}
		else
		{
			fFullyClipped = false;
		}
	}

	public final synchronized void tileFillWithImage( ClientGraphicsState client, int x, int y, int width, int height, TexturePaint texturePaint )
	{
		// Only the texture's image is used; its anchor rectangle is ignored, and -1 is passed for
		// both offsets.
		drawTiledImageInRect( client, texturePaint.getImage(), x, y, width, height, -1, -1);
	}
	
	public abstract void drawTiledImageInRect( ClientGraphicsState client, Image image,
		int x, int y, int width, int height, 
		int xOffset, int yOffset );
		
	public final synchronized void setFlushSelf( boolean flushIt )
	{
		fFlushSelf = flushIt;
	}
	
	public abstract void copyRectFromHost( ClientGraphicsState client, Rectangle dest, GraphicsHost scrBig);

	boolean fCanUpdate = true;
	/**
	 * When disabling, the pen is marked dirty first, because once fCanUpdate is false
	 * setNeedsUpdate ignores every call; swapping these two steps would lose the dirty mark.
	 */
	synchronized void setPenCanUpdate( boolean canUpdate )
	{
		if ( canUpdate == false )
		{
			setNeedsUpdate( true );
		}
		
		fCanUpdate = canUpdate;
	}
	
	public synchronized void setNeedsUpdate( boolean dirty )
	{
		// While updates are blocked the call does nothing, so neither the dirty flag nor the clip
		// flag changes.
		if ( fCanUpdate )
		{
			fNeedsUpdate = dirty;
			fFullyClipped = false;
			if ( dirty )
			{
				// retire is empty here; subclasses can override it to drop state that a dirty pen
				// must rebuild.
				retire();
			}
		}
	}
	
	int fPrimitivesSinceCheck = 0;
	
	void maybeFlush()
	{
		// fPrimitivesSinceCheck is not consulted here; every call simply notifies the host that it
		// was drawn into.
		fGraphicsHost.drawnIn();
	}
	
	public abstract void flush();

	synchronized void retire()
	{
	}

	public synchronized void lockSurface()
	{
	}	

	public synchronized void unlockSurface()
	{
	}	
		
	public synchronized void syncTo(ClientGraphicsState client, boolean syncFonts )
	{
		fGraphicsState.syncTo(client,syncFonts);
	}
	
	public void setFontRenderingHints( boolean antialiased, boolean fractionalMetrics )
	{
		// Does nothing until a font peer has been assigned.
		if ( fFontPeer != null )
		{
			fFontPeer.setRenderingHints( antialiased, fractionalMetrics );
		}
	}
	
	public synchronized void fillRect( ClientGraphicsState client, int x, int y, int width, int height)
	{
		// Integers widen to float, so coordinates above 2^24 lose precision: 16777217 becomes
		// 16777216.
		fillRect( client, (float)x, (float)y, (float)width, (float)height);
	}
	
	public synchronized void drawRect( ClientGraphicsState client, int x, int y, int width, int height)
	{
		drawRect( client, (float)x, (float)y, (float)width, (float)height);
	}
	
	public synchronized void drawLine( ClientGraphicsState client, int x1, int y1, int x2, int y2)
	{
		drawLine( client, (float)x1, (float)y1, (float)x2, (float)y2 );
	}
	
	Shape getLineShape(int x1, int y1, int x2, int y2)
	{
		return getLineShape((float)x1, (float)y1, (float)x2, (float)y2);
	}
	
	Shape getLineShape(float x1, float y1, float x2, float y2)
	{
		return new Line2D.Float(x1,y1,x2,y2);
	}
	
	/**
	 * Rebuilds a Line2D from its integer bounds, which runs top-left to bottom-right: a line from
	 * (10,0) to (0,10) has bounds 0,0,10,10 and comes back as (0,0)-(10,10). Other shapes are
	 * returned unchanged.
	 */
	Shape getLineShape(Shape shape)
	{
		if ( shape instanceof Line2D.Float || shape instanceof Line2D.Double )
		{
			Rectangle bounds = shape.getBounds();
			
			return getLineShape(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height);
		}
		else
		{
			return shape;
		}
	}
	
	/**
	 * Turns axis-aligned lines into something fillable. With the default stroke a horizontal or
	 * vertical line becomes a rectangle at least one line width thick: (5,3)-(20,3) at width 1
	 * gives Rectangle2D(5,3,15,1), and a point (4,4) gives a 1×1 square. A custom stroke yields
	 * its stroked outline. Diagonal lines pass through as they are.
	 */
	Shape prepareLineShape( Line2D line )
	{
		Shape shapeToFill;
		double x1 = line.getX1();
		double x2 = line.getX2();
		double y1 = line.getY1();
		double y2 = line.getY2();
		
		if ( x1 == x2 || y1 == y2  )
		{
			if ( fGraphicsState.getStrokeIsDefault() ) 
			{
				float strokeWidth = fGraphicsState.getLineWidth();
				shapeToFill = new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.max(strokeWidth, Math.abs(x1 - x2)), Math.max(strokeWidth, Math.abs(y1 - y2)));
			}
			else
			{
				shapeToFill = fGraphicsState.fStroke.createStrokedShape(line);
			}
		}
		else
		{
			shapeToFill = line;
		}
		
		return shapeToFill;
	}
	
	/**
	 * Software rendering for shapes the native path cannot handle. It returns true in every path,
	 * including after a caught exception, so callers cannot learn from the result whether anything
	 * was drawn.
	 */
	final synchronized boolean compositeDrawOrFill( ClientGraphicsState client, Shape shape, boolean draw )
	{
		boolean answer = true;
		
		try
		{			
			if ( shape instanceof Line2D )
			{
				// Lines are widened first so that their bounds have non-zero area; a bare
				// horizontal line has zero height and would be skipped by the size test below.
				shape = prepareLineShape( (Line2D) shape );
			}
				
			Rectangle shapesRealBounds = shape.getBounds();
			// Nothing is drawn when the shape's user-space bounds miss the host bounds.
			Rectangle meatSpaceBounds = shapesRealBounds.intersection( fGraphicsHost.getBoundsNoCopy() );
			if ( meatSpaceBounds.width > 0 && meatSpaceBounds.height > 0 )
			{
				Composite composite = fGraphicsState.getComposite();
				// A null composite is treated like AlphaComposite: the shape is painted straight
				// onto a copy of the host pixels, so Graphics2D performs the blending.
				if ( composite == null || composite instanceof AlphaComposite ) 
				{
					Rectangle shapeInDeviceSpace = fGraphicsState.getStateTransform().createTransformedShape(shapesRealBounds).getBounds();
					Rectangle meatSpaceBigBounds = fGraphicsHost.getBoundsNoCopy().intersection(shapeInDeviceSpace);
					// The offset is the shift from the shape's device origin to the clipped origin
					// and is zero or negative. Example with an identity transform: a shape at x=-5
					// on a host starting at 0 gives clipped x=0 and offset -5, so
					// shapesRealBounds.x becomes 0 and paintShapeToImage translates by 0, leaving
					// image column 0 on device column 0.
					Point meatSpaceOffset = new Point(shapeInDeviceSpace.x - meatSpaceBigBounds.x, shapeInDeviceSpace.y - meatSpaceBigBounds.y);
					
					if ( meatSpaceBigBounds.width > 0 && meatSpaceBigBounds.height > 0 )
					{
						// get the source star
						BufferedImage sourceStar = backoffToOtherImageIfNecessary(fGraphicsHost.getImage(meatSpaceBigBounds));
	
						// map shape into the image (and antialia it)
						shapesRealBounds.x -= meatSpaceOffset.x;
						shapesRealBounds.y -= meatSpaceOffset.y;

						// Painting goes into sourceStar, which is either the host image or an ARGB
						// copy; anything painted into a copy reaches the screen only through the
						// internalDrawImage call below.
						paintShapeToImage( shape, sourceStar, draw, shapesRealBounds );

						// blast the star (in meat space)
						setPrimitiveAntiAliasing( false );
						// Antialiasing is turned off before the finished pixels are drawn back,
						// and the clip is narrowed to the shape so that only its area is replaced.
						fGraphicsState.setClipFocusToShape(shape,false,draw/*wasDrawn*/);
						internalDrawImage(client,sourceStar,meatSpaceBigBounds);
					}
				}
				else
				{
					BufferedImage mask = null;
					// XOR needs no source pixels, so the mask is built only for other composites;
					// it is sized to meatSpaceBounds and painted in those coordinates.
					if ( !(composite instanceof XORComposite) )
					{
						mask = fGraphicsHost.createCompatibleImage((int)meatSpaceBounds.getWidth(), (int)meatSpaceBounds.getHeight());
						paintShapeToImage( shape, mask, draw, meatSpaceBounds );
					}

					Rectangle shapeInDeviceSpace = fGraphicsState.getStateTransform().createTransformedShape(shapesRealBounds).getBounds();
					Rectangle meatSpaceBigBounds = fGraphicsHost.getBoundsNoCopy().intersection(shapeInDeviceSpace);
					Point meatSpaceOffset = new Point(shapeInDeviceSpace.x - meatSpaceBigBounds.x, shapeInDeviceSpace.y - meatSpaceBigBounds.y);
					
					if ( meatSpaceBigBounds.width > 0 && meatSpaceBigBounds.height > 0 )
					{
						// get the dst (background) star
						BufferedImage dst = fGraphicsHost.getImage(meatSpaceBigBounds);
		
						shapesRealBounds.x -= meatSpaceOffset.x;
						shapesRealBounds.y -= meatSpaceOffset.y;

						// Source and destination share the host image's colour model. The
						// destination raster is both input and output, so the composite result is
						// written into dst in place.
						CompositeContext context = composite.createContext( dst.getColorModel(), dst.getColorModel(), fGraphicsState.getRenderingHints());
						if ( composite instanceof XORComposite )
						{
							// xor composite does not use the src
							context.compose(null, dst.getRaster(), dst.getRaster());
						}
						else
						{
							// mask is non-null here because this branch runs only when the
							// composite is not an XORComposite.
							context.compose(mask.getRaster(), dst.getRaster(), dst.getRaster());
						}
			
						// blast the result
						setPrimitiveAntiAliasing( false );
						fGraphicsState.setClipFocusToShape(shape,false,draw/*wasDrawn*/);
						internalDrawImage(client,dst,meatSpaceBigBounds);
					}
				}
			}
		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
		}
		
		return answer;
	}
	
	/**
	 * setPaint is called after setColor and replaces it as the fill source. The translation maps
	 * the bounds origin to image pixel (0,0), so the caller must pass bounds already expressed in
	 * the image's coordinate frame.
	 */
	final void paintShapeToImage( Shape shape, BufferedImage image, boolean draw, Rectangle shapesRealBounds )
	{
		Graphics2D g = (Graphics2D)image.getGraphics();
		g.setColor( fGraphicsState.getColor() );
		g.setPaint( fGraphicsState.getPaint() );
		g.setStroke( fGraphicsState.getStroke() );
		g.translate( -shapesRealBounds.x, -shapesRealBounds.y );
		if ( draw )
			g.draw(shape);
		else
			g.fill(shape);
		g.dispose();
	}
	
	/**
	 * Chooses a BufferedImage type from the pixel size of a DirectColorModel: 15 bits gives
	 * USHORT_555_RGB, 24 gives INT_RGB and 32 gives INT_ARGB. Any other size, and any colour model
	 * that is not a DirectColorModel, throws AWTError. The raster argument is not consulted.
	 */
	final static int GetBIImageTypeFromRasterAndColorModel( Raster raster, ColorModel cm )
    {
    	int answer = -1;
    	if ( cm instanceof DirectColorModel ) {
    		switch ( ((DirectColorModel)cm).getPixelSize() )
    		{
    			case 15: answer = BufferedImage.TYPE_USHORT_555_RGB;	break;
    			case 24: answer = BufferedImage.TYPE_INT_RGB;		break;
    			case 32: answer = BufferedImage.TYPE_INT_ARGB;		break;
    			default: throw new AWTError("FINISH THIS");
    		}
    	} else throw new AWTError("FINISH THIS");
    	return answer;
    }
	
	/**
	 * Storage bits per pixel for a type: the packed int types give 32, the 555 and 565 short types
	 * give 16 and 3BYTE_BGR gives 24. Any other type prints a message, dumps the stack and returns
	 * -1.
	 */
	final static int GetBitsPerPixel( int imageType )
	{
		int answer = -1;
		
		switch ( imageType )
		{
			case BufferedImage.TYPE_INT_ARGB:				
			case BufferedImage.TYPE_INT_ARGB_PRE:
			case BufferedImage.TYPE_INT_BGR:
			case BufferedImage.TYPE_INT_RGB:
				answer = 32;
				break;
			case BufferedImage.TYPE_USHORT_555_RGB:				
			case BufferedImage.TYPE_USHORT_565_RGB:				
				answer = 16;
				break;
			case BufferedImage.TYPE_3BYTE_BGR:
				answer = 24;
				break;
			default:
				System.out.println("unsupported image type : " + imageType);
				Thread.dumpStack();
		}
		
		return answer;
	}
	
	final static int getBitsPerPixel( BufferedImage image )
	{
		int answer = -1;
		
		// Images backed by a native RGBA raster count as 32 bits whatever getType reports.
		if ( BasicPen.getRaster(image) instanceof NativeRGBARaster )
		{
			answer = 32;
		}
		else
		{
			answer = GetBitsPerPixel(image.getType());
		}
		
		return answer;
	}
	
	/**
	 * True for native RGBA rasters and for INT_ARGB, INT_ARGB_PRE, INT_RGB and USHORT_555_RGB;
	 * every other type is false and is copied by glBackoffToOtherImageIfNecessary.
	 */
	final static boolean getSupportedByGL( BufferedImage image )
	{
		boolean answer = true;
		
		if ( BasicPen.getRaster(image) instanceof NativeRGBARaster )
		{
			answer = true;
		}
		else
		{
			switch ( image.getType() )
			{
				case BufferedImage.TYPE_INT_ARGB:				
				case BufferedImage.TYPE_INT_ARGB_PRE:
				case BufferedImage.TYPE_INT_RGB:
					answer = true;
					break;
				case BufferedImage.TYPE_USHORT_555_RGB:				
					answer = true;
					break;
				default:
					answer = false;
			}
		}
		
		return answer;
	}
	
	final static Object getPixels( int imageType, DataBuffer buffer )
	{
		Object data = null;
		
		// Natively backed buffers have no Java array, so null is returned for them; types not
		// listed below also give null. The casts assume the buffer class matches the image type,
		// and a mismatch throws ClassCastException.
		if  ( buffer instanceof NativePixelsDataBuffer ||
			  (Object)buffer instanceof MacGWorldDataBuffer )
			  {
			  	// blast nature
			  	data = null;
			  }
		else switch ( imageType )
		{
			case BufferedImage.TYPE_BYTE_BINARY:
			case BufferedImage.TYPE_BYTE_INDEXED:
			case BufferedImage.TYPE_BYTE_GRAY:
			case BufferedImage.TYPE_4BYTE_ABGR:
			case BufferedImage.TYPE_4BYTE_ABGR_PRE:
			case BufferedImage.TYPE_3BYTE_BGR:
				data = ((DataBufferByte)buffer).getData();
				break;
			case BufferedImage.TYPE_USHORT_555_RGB:				
			case BufferedImage.TYPE_USHORT_565_RGB:				
			case BufferedImage.TYPE_USHORT_GRAY:
				data = ((DataBufferUShort)buffer).getData();
				break;
			case BufferedImage.TYPE_INT_ARGB:				
			case BufferedImage.TYPE_INT_ARGB_PRE:
			case BufferedImage.TYPE_INT_BGR:
			case BufferedImage.TYPE_INT_RGB:
				data = ((DataBufferInt)buffer).getData();
				break;
		}

		return data;
	}
	
	public synchronized void drawPolygonalShape( ClientGraphicsState client, Shape shape )
	{
		draw( client, shape );
	}
	
	public synchronized void fillPolygonalShape( ClientGraphicsState client, Shape shape )
	{
		fill( client, shape );
	}
	
	public synchronized void drawPolygon( ClientGraphicsState client, Polygon polygon )
	{
		draw( client, polygon );
	}
	
	public synchronized void fillPolygon( ClientGraphicsState client, Polygon polygon )
	{
		fill( client, polygon );
	}
	
	public synchronized void drawOval( ClientGraphicsState client, int x, int y, int width, int height )
	{
		drawOval( client, (float)x, (float)y, (float)width, (float)height);
	}
	
    public synchronized void drawOval( ClientGraphicsState client, float x, float y, float width, float height)
    {
    	draw( client, new Ellipse2D.Double(x,y,width,height));
    }
    
    public synchronized void fillOval( ClientGraphicsState client, int x, int y, int width, int height )
	{
		fillOval( client, (float)x, (float)y, (float)width, (float)height);
	}
	
    public synchronized void fillOval( ClientGraphicsState client, float x, float y, float width, float height)
    {
		fill( client, new Ellipse2D.Double(x,y,width, height));
	}

    static ColorModel sRGBDefaultColorModel = null;

    /**
     * Built lazily on first use and then shared: a 32-bit, translucent, alpha-premultiplied sRGB
     * direct colour model. Paint rasters and backoff copies are created in this model.
     */
    static final ColorModel getRGBDefaultDirectColorModel()
    {
    	if ( sRGBDefaultColorModel == null )
    	{
    		sRGBDefaultColorModel = new DirectColorModel( ColorSpace.getInstance(ColorSpace.CS_sRGB), 32, 0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000, true, java.awt.Transparency.TRANSLUCENT );
    	}
    	return sRGBDefaultColorModel;
    }
    
    /**
     * Returns a same-sized copy in the default ARGB model. Pixels go through getRGB and setRGB,
     * which convert via default sRGB ARGB ints, so any source type the image can read is accepted.
     * The copy is detached from the source.
     */
    static BufferedImage createTempBackoffARGBImage(BufferedImage backOffThis)
    {
    	int w = backOffThis.getWidth(), h = backOffThis.getHeight();
		getRaster(backOffThis);
		
		ColorModel argbColorModel = getRGBDefaultDirectColorModel();

		WritableRaster argbRaster = argbColorModel.createCompatibleWritableRaster(w,h);
		BufferedImage argbImage = new BufferedImage( argbColorModel, argbRaster, argbColorModel.isAlphaPremultiplied(), null);
		
		int iw = backOffThis.getWidth(), ih = backOffThis.getHeight();
		int[] pix = new int[iw*ih];
		backOffThis.getRGB(0,0,iw,ih,pix,0,iw);
		argbImage.setRGB(0,0,iw,ih,pix,0,iw);

		return argbImage;
	}

    final static Raster getRaster( BufferedImage image )
    {
    	// Finds the raster through the image's registered configuration; the cast requires that
    	// configuration to be a VBIGraphicsConfiguration.
    	return ((VBIGraphicsConfiguration)(MacDirectColorModel.GetImageConfiguration(image))).getRaster();
    }

	public synchronized void drawChars(ClientGraphicsState client, char[] chars, int offset, int len, int x, int y)
	{
		drawChars(client,chars,offset,len,(float)x,(float)y);
	}
	
	/**
	 * True as soon as any character in the range is at or above 256: "café" stays false, while a
	 * euro sign (U+20AC) makes it true. The loop stops at the first such character.
	 */
	boolean areComplexCharacters(char[] chars, int offset, int len)
	{
		boolean needTextLayout = false;
		
		for ( int i = offset; needTextLayout == false && i < offset + len; ++i )
		{
			if ( chars[i] >= 256 )
			{
				needTextLayout = true;
			}
		}
		
		return needTextLayout;
	}
	
	final synchronized void drawChars(ClientGraphicsState client, char[] chars, int offset, int len, float x, float y)
	{
		// An empty run returns before beginDraw, so no drawing session is opened.
		if ( len == 0 )
		{
			return;
		}
		
		boolean needTextLayout	= areComplexCharacters(chars,offset,len);
		boolean completed = true;

		// TextLayout handles complex characters, pens that cannot draw simply and the forced
		// backoff flag, drawing through the client's mother graphics rather than this pen.
		if ( getSimpleDraw() == false || needTextLayout || fUseTextBackOffPath )
		{
			new TextLayout(new String(chars,offset,len),client.getFont(),client.getFontRenderContext()).draw(client.getMotherGraphics(), x, y);
		}
		else do
		{				
			// completed starts true, so the first beginDraw gets false for syncAA. If beginDraw
			// refuses, nothing is drawn and completed stays true.
			if ( beginDraw( client, !completed, kSyncFonts ) )
			{
				try
				{
					if (fGlyphs.length < len)
						fGlyphs = new short[len];
					// fFontPeer must already be set by beginDraw with font syncing; endDraw runs
					// in the finally block so the session closes even when glyph lookup throws.
					completed = drawGlyphs( fFontPeer.getGlyphsFromUnicodes(chars,fGlyphs,offset,len), len, x, y );
				}
				finally
				{
					endDraw();
				}
			}

			// glyph drawing failed, fall back to TextLayout
			if ( completed == false )
			{
				// completed is set back to true right after this fallback, so the loop body runs
				// exactly once.
				new TextLayout(new String(chars,offset,len),client.getFont(),client.getFontRenderContext()).draw(client.getMotherGraphics(), x, y);
				completed = true;
			}
		}
		while ( completed == false );
	}
	
	char[] fDrawStringCharsCache;
	/**
	 * Returns a shared buffer reused across calls, at least 25 characters long; entries past
	 * length hold stale data, and the caller must finish with the array before the next call
	 * overwrites it.
	 */
	final char[] getStringChars(String string, int length)
	{
		if (fDrawStringCharsCache == null || fDrawStringCharsCache.length < length)
		{
			fDrawStringCharsCache = new char[Math.max(25,length)];
		}

		string.getChars(0,length,fDrawStringCharsCache,0);
		
		return fDrawStringCharsCache;
	}

	public synchronized void drawString( ClientGraphicsState client, String str, float x, float y )
	{
		if ( str != null )
		{
			int length = str.length();

			// The shared buffer is consumed within this synchronized call, so another drawString
			// on this pen cannot overwrite it meanwhile.
			drawChars( client, getStringChars(str,length), 0, length, x, y );
		}
		else
		{
			throw new NullPointerException("string is null");
		}
	}

	Paint getPaint()
	{
		Paint paint = fGraphicsState.getPaint();
		// When a theme brush is active the stored paint is assumed to be a ThemeBrush and is
		// replaced by its texture paint; otherwise the paint is returned as stored.
		if (fGraphicsState.getThemeBrushActive() )
		{
			paint = ((ThemeBrush)paint).getTexturePaint();
		}
		return paint;
	}
	
	Paint getBackgroundPaint()
	{
		Paint paint = fGraphicsState.getBackground();
		if (fGraphicsState.getBackgroundThemeBrushActive() )
		{
			paint = ((ThemeBrush)paint).getTexturePaint();
		}
		return paint;
	}

	static final AffineTransform kIdentityTransform = new AffineTransform();
	
	/**
	 * Renders a paint for the device rectangle. The identity transform means the paint is sampled
	 * at device coordinates. The raster is re-based to (0,0) because a BufferedImage rejects a
	 * raster whose minimum x or y is not zero, and it must be a WritableRaster for the cast to
	 * succeed.
	 */
	final BufferedImage getPaintImage(Paint paint, Rectangle userSpaceBounds, Rectangle deviceSpaceBounds)
	{
		PaintContext paintContext = paint.createContext( getRGBDefaultDirectColorModel(), userSpaceBounds, deviceSpaceBounds, kIdentityTransform,
														 fGraphicsState.getRenderingHints( ) );
		Raster	answerRaster = paintContext.getRaster(deviceSpaceBounds.x,deviceSpaceBounds.y,deviceSpaceBounds.width,deviceSpaceBounds.height);
		if ( answerRaster.getMinX() != 0 || answerRaster.getMinY() != 0 )
		{
			answerRaster = answerRaster.createTranslatedChild(0,0);
		}
		
		return backoffToOtherImageIfNecessary(new BufferedImage(paintContext.getColorModel(),(WritableRaster)answerRaster,false,null)); 
	}
	
	/**
	 * Same sampling as getPaintImage, but returns the raw parts: slot 0 receives the raster and
	 * slot 1 the colour model, so the array must hold at least two entries.
	 */
	final void getPaintRasterAndColorModel(Paint paint, Rectangle userSpaceBounds, Rectangle deviceSpaceBounds, Object[] rasterColorModelArray)
	{
		PaintContext paintContext = paint.createContext( getRGBDefaultDirectColorModel(), userSpaceBounds, deviceSpaceBounds, kIdentityTransform,
														 fGraphicsState.getRenderingHints( ) );
		Raster	answerRaster = paintContext.getRaster(deviceSpaceBounds.x,deviceSpaceBounds.y,deviceSpaceBounds.width,deviceSpaceBounds.height);
		if ( answerRaster.getMinX() != 0 || answerRaster.getMinY() != 0 )
		{
			answerRaster = answerRaster.createTranslatedChild(0,0);
		}
		rasterColorModelArray[0] = answerRaster;
		rasterColorModelArray[1] = paintContext.getColorModel();
	}
	
    public static boolean isSupportedByCGAsSource( BufferedImage image )
    {
    	// Images backed by a GWorld buffer are accepted whatever their type. Otherwise the listed
    	// packed-int, 555, byte BGR/ABGR and gray types are accepted; custom, binary, indexed and
    	// every unlisted type are rejected.
    	if ( (Object)BasicPen.getRaster(image).getDataBuffer() instanceof MacGWorldDataBuffer )
    	{
    		return true;
    	}
    	
    	boolean answer = false;
    	
    	switch ( image.getType() )
    	{
    		case BufferedImage.TYPE_INT_RGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_BGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_ARGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_ARGB_PRE:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_USHORT_555_RGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_3BYTE_BGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR_PRE:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_BYTE_GRAY:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_CUSTOM:
    		{
    			answer = false;
    			break;
    		}
    	}
    	
    	return answer;
    }
    
    public static boolean isSupportedByCGAsDestination( BufferedImage image )
    {
    	// Accepts exactly the same types as isSupportedByCGAsSource; here binary and indexed are
    	// listed explicitly but still give false.
    	if ( (Object)BasicPen.getRaster(image).getDataBuffer() instanceof MacGWorldDataBuffer )
    	{
    		return true;
    	}
    	
    	boolean answer = false;
    	
    	switch ( image.getType() )
    	{
    		case BufferedImage.TYPE_INT_RGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_BGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_ARGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_INT_ARGB_PRE:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_USHORT_555_RGB:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_3BYTE_BGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR_PRE:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_BYTE_GRAY:
    		{
    			answer = true;
    			break;
    		}
    		case BufferedImage.TYPE_BYTE_BINARY:
    		case BufferedImage.TYPE_BYTE_INDEXED:
    		case BufferedImage.TYPE_CUSTOM:
    		{
    			answer = false;
    			break;
    		}
    	}
    	
    	return answer;
    }
	
    /**
     * Bit depth after backoff: TYPE_CUSTOM falls through into the INT_ARGB case, and the byte,
     * gray and indexed types report 32 because they are widened to 32 bits. Other types defer to
     * GetBitsPerPixel, so INT_RGB gives 32 and USHORT_555_RGB gives 16.
     */
    static int GetBackOffBitsPerPixel( BufferedImage sourceStar )
    {
    	int answer = -1;
    	
    	switch ( sourceStar.getType() )
    	{
    		case BufferedImage.TYPE_CUSTOM:
    		{
    		}
    		case BufferedImage.TYPE_INT_ARGB:
    		{
    			answer = 32;
    			break;
    		}
    		case BufferedImage.TYPE_INT_ARGB_PRE:
    		{
    			answer = 32;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR:
    		{
    			answer = 32;
    			break;
    		}
    		case BufferedImage.TYPE_4BYTE_ABGR_PRE:
    		{
    			answer = 32;
    			break;
    		}
    		case BufferedImage.TYPE_3BYTE_BGR:
    		case BufferedImage.TYPE_BYTE_GRAY:
    		case BufferedImage.TYPE_USHORT_GRAY:
    		case BufferedImage.TYPE_BYTE_BINARY:
    		case BufferedImage.TYPE_BYTE_INDEXED:
    		{
    			answer = 32;
    			break;
    		}
    		default :
    		{
    			answer = GetBitsPerPixel( sourceStar.getType() );
    		}
    	}
    	
    	return answer;
    }
    
	/**
	 * Type after backoff: USHORT_GRAY becomes INT_ARGB_PRE; a custom image stays custom only when
	 * its colour model is a NativeRGBAColorModel and otherwise becomes INT_ARGB_PRE; every other
	 * type is kept.
	 */
	static int GetBackOffImageType( BufferedImage sourceStar )
    {
    	int answer = sourceStar.getType();
    	
    	switch (sourceStar.getType())
    	{
    		case BufferedImage.TYPE_USHORT_GRAY:
    		{
    			answer = BufferedImage.TYPE_INT_ARGB_PRE;
    			break;
    		}
    		case BufferedImage.TYPE_CUSTOM:
    		{
    			if ( sourceStar.getColorModel() instanceof NativeRGBAColorModel )
    			{
    				answer = BufferedImage.TYPE_CUSTOM;
    			}
    			else
    			{
    				answer = BufferedImage.TYPE_INT_ARGB_PRE;
    			}
    			break;
    		}
    		default :
    		{
    			answer = sourceStar.getType();
    		}
    	}
    	
    	return answer;
    }
    
    static BufferedImage fLastBackOff = null;
    
	/**
	 * The 565, ushort gray, binary and indexed types are copied into default-model ARGB images;
	 * all other images are returned as the same object. A caller that paints into the result
	 * changes the original only when no copy was made.
	 */
	final static BufferedImage backoffToOtherImageIfNecessary( BufferedImage backOffThis )
	{
		BufferedImage answer = backOffThis;
		
		switch ( backOffThis.getType() )
		{
			case BufferedImage.TYPE_USHORT_565_RGB:
			case BufferedImage.TYPE_USHORT_GRAY:
			case BufferedImage.TYPE_BYTE_BINARY:
			case BufferedImage.TYPE_BYTE_INDEXED:
			{
				answer = createTempBackoffARGBImage(backOffThis);
				fLastBackOff = answer;
				break;
			}
			default :
			{
				break;
			}
		}
		
		return answer;
	}	
	
	static BufferedImage glBackoffToOtherImageIfNecessary( BufferedImage backOffThis )
	{
		BufferedImage answer = backOffThis;
		
		// Same copying, but the test is getSupportedByGL rather than the fixed type list above.
		if ( getSupportedByGL(backOffThis) == false )
		{
			answer = createTempBackoffARGBImage(backOffThis);
		}
		
		return answer;
	}
	
	public abstract void clientEndDraw(ClientGraphicsState client);

	public abstract int clientBeginDrawGetContext( ClientGraphicsState client );
	
	public abstract Object clientBeginDrawGetLock();
	
	public abstract void getOnscreenBits(BufferedImage image, Rectangle sourceRect, GraphicsHost sourceHost );
	
	public abstract void copyArea( ClientGraphicsState client, int x, int y, int width, int height, int dx, int dy );
	
	public abstract void drawVerticallyTiledImageInRect( ClientGraphicsState client, Image image,
		int x, int y, int width, int height,
		int xOffset, int yOffset );
	
	public abstract void drawHorizontallyTiledImageInRect( ClientGraphicsState client, Image image,
		int x, int y, int width, int height,
		int xOffset, int yOffset );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2,
		int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int dx1, int dy1, int dx2, int dy2,
		int sx1, int sy1, int sx2, int sy2, ImageObserver observer );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int x, int y, int width, int height,
		Color bgcolor, ImageObserver observer );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int x, int y, Color bgcolor, ImageObserver observer );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int x, int y, int width, int height,
		ImageObserver observer );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, int x, int y, ImageObserver observer );
	
	public abstract void drawImage( ClientGraphicsState client, BufferedImage img, BufferedImageOp op, int x, int y );
	
	public abstract boolean drawImage( ClientGraphicsState client, Image img, AffineTransform xform, ImageObserver observer );
	
	public abstract void clearRect( ClientGraphicsState client, int x, int y, int width, int height );
	
	public abstract void alphaClearRect( ClientGraphicsState client, int x, int y, int width, int height );
	
	public abstract void fillRect( ClientGraphicsState client, float x, float y, float width, float height );
	
	public abstract void drawRect( ClientGraphicsState client, float x, float y, float width, float height );
	
	public abstract void drawLine( ClientGraphicsState client, float x1, float y1, float x2, float y2 );
	
	public abstract void drawPolyline( ClientGraphicsState client, int[] xPoints, int[] yPoints, int nPoints );
	
	public abstract void drawGlyphVector( ClientGraphicsState client, GlyphVector glyphs, float x, float y );
	
	protected final synchronized void setCurrentClient( ClientGraphicsState client )
	{
		// Assignment happens only when the client actually changes.
		if ( client != fCurrentClient )
		{
			fCurrentClient = client;
		}
	}
	
	protected final synchronized ClientGraphicsState getCurrentClient()
	{
		return fCurrentClient;
	}
	
	public synchronized void initiateDispose()
	{
		// Marking the pen fully clipped before clearing references tells later calls that nothing
		// is visible.
		fFullyClipped = true;
		dispose();
	}
	
	public synchronized void dispose()
	{
		// After this, methods that dereference the graphics state, host or glyph buffer throw
		// NullPointerException.
		fGraphicsState = null;
		fCurrentClient = null;
		fGraphicsHost = null;
		fFontPeer = null;
		fGlyphs = null;
	}
	
	/**
	 * Prints the winding rule and every segment to standard error, consuming the iterator, and
	 * returns true when the rule is even-odd. Curves are named but their coordinates are not
	 * printed.
	 */
	protected final synchronized boolean debugPrintPath( PathIterator p )
	{
		System.err.println("----------debugPrintPath---------- " + p );
		boolean answer = p.getWindingRule() == PathIterator.WIND_EVEN_ODD;
		
		System.err.println(" eofill " + answer);
		
		float[] coords = fCurrentSegment;
		while (!p.isDone())
		{
			switch (p.currentSegment(coords))
			{
				case PathIterator.SEG_CLOSE:
					System.err.println("Path Close");
					break;
				case PathIterator.SEG_MOVETO:
					System.err.println("Move to (" + coords[0] + ", " + coords[1]);
					break;
				case PathIterator.SEG_LINETO:
					System.err.println("Line to (" + coords[0] + ", " + coords[1]);
					break;
				case PathIterator.SEG_QUADTO:
					System.err.println("Quad to");
					break;
				case PathIterator.SEG_CUBICTO:
					System.err.println("Cubic to");
					break;
				default :
					System.err.println("unknown path segment encountered while digesting java path");
					Thread.dumpStack();
			}

			p.next();
		}
		
		return answer;
	}
	
	/**
	 * Six floats, the most any PathIterator segment fills (a cubic curve), reused by
	 * debugPrintPath.
	 */
	float[] fCurrentSegment = new float[6];

	static final boolean kSameThreadFlushing = false;
	static final long kFlushPeriod = 50;
	long fLastFlush = -1;
}
