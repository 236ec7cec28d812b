/*
 * Holds one port pointer, which a constructor or initializePortTo must set before any other call.
 * Each drawing, clipping and color method first makes this port current with setPort and then
 * hands off to the shape, rect, arc, pen, text or color helper, which acts on whatever port is
 * current. Text settings are read straight from the port pointer without changing the current
 * port. The clip region is one native region, allocated once and reloaded from the port each time
 * it is asked for.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.GrafPtrOpaque;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.QuickdrawTextFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

/**
 * Wraps a QuickDraw port pointer. QuickDraw draws into the current port, so drawing methods call
 * setPort first.
 */
public class GrafPtr
{
    /**
     * Stays null after the protected constructor until initializePortTo runs; every method that
     * reaches the port dereferences it.
     */
    protected GrafPtrOpaque data;
    
	private Region clipRgn;
	
	/**
	 * The native handle behind clipRgn, so clip(Region) can pass the same region it has just
	 * overwritten to SetClip.
	 */
	private RgnHandleOpaque clipHandle;
	
    /**
     * Leaves data null; a subclass must call initializePortTo before use.
     */
    protected GrafPtr()
    {
        return;
    }
    
    public GrafPtr(int port)
    {
        data = new GrafPtrOpaque(port);
    }
    
    GrafPtrOpaque getGrafPort()
    {
        return data;
    }
    
    public int getPointer() {
        return data.getPointer();
    }
    
    protected void	initializePortTo(int address)
    {
        data = new GrafPtrOpaque(address);
    }
    
	/**
	 * Makes this port current first, so the origin set belongs to it.
	 */
	public void	setOrigin(short x, short y)
	{
		setPort();
		QuickdrawFunctions.SetOrigin(x, y);
	}
	
	public Point	getOrigin()
	{
		RectStruct bounds = new RectStruct();
		// The port bounds are in local coordinates, so after setOrigin(10, 20) the top-left read
		// here is (10, 20).
		QuickdrawFunctions.GetPortBounds(data, bounds);
		// Reads the point at the start of the bounds rect, its top-left corner.
		return new Point(bounds, 0);
	}
	
	public WindowRef getWindowRef()
	{
		// Throws ClassCastException unless this object is a WindowRef.
		return (WindowRef) this;
	}
	
	public boolean	hitTest(Point where)
	{
		// The point must be in the port's local coordinates, the same space getBounds returns.
		return (getBounds().contains(where));
	}
	
    public Rect getBounds()
    {
        Rect bounds = new Rect();
        QuickdrawFunctions.GetPortBounds(data, bounds.getRect());
        return bounds;
    }
	
	public void	getClip(Region clipRegion)
	{
		// Copies the port's current clip into the caller's region, which must already exist.
		clipRegion.copy(getClip());
	}
	
	public void	getClip (Rect clipRect)
	{
		// Only the bounding box of the clip region is kept, so a non-rectangular clip comes back
		// as its enclosing rectangle.
		clipRect.set(getClip().getBounds());
	}
	
	public void	clip(Region newClip)
	{
		setPort();
		// getClip first reloads the shared region from the port, then copy overwrites it with
		// newClip, and SetClip installs that copy; newClip itself is not handed to QuickDraw.
		getClip().copy(newClip);
		QuickdrawFunctions.SetClip(clipHandle);
	}
	
	public void	resetClip()
	{
		// The widest rectangle that 16-bit QuickDraw coordinates allow.
		clip(new Rect( -32767, -32767, 32767, 32767) );
	}
	
	public void	clip(Rect newClipRect)
	{
		setPort();
		// Sets the native clip directly without touching the cached region, which the next getClip
		// reloads from the port anyway.
		QuickdrawFunctions.ClipRect(newClipRect.getRect());
	}
	
// Text Drawing Properties.
	
    private short	txFont()
    {
        // Reads the port's field through its pointer, so it works whichever port is current.
        return QuickdrawFunctions.GetPortTextFont(data.getPointer()); 
    }
    
    private short	txFace()
    {
        return (short) QuickdrawFunctions.GetPortTextFace(data.getPointer());
    }
    
    private short	txMode()
    {
        return QuickdrawFunctions.GetPortTextMode(data.getPointer());
    }
    
    
    private short	txSize()
    {
        return QuickdrawFunctions.GetPortTextSize(data.getPointer());
    }
    
    public QuickdrawFont	currentFont()
    {
        return new QuickdrawFont(txFont(), txFace(), txSize(), txMode());
    }
    
    public QuickdrawFont	currentFont(QuickdrawFont dest)
    {
        // Fills the caller's font object and returns it, avoiding the allocation that
        // currentFont() makes.
        dest.set(txFont(), txFace(), txSize(), txMode());
        return dest;
    }
    
	public FontInfo	getFontInfo()
	{
		return new FontInfo(this);
	}
	
// Port Selection and Related Methods.
    
	public static int	getPort()
	{
		int[] port = new int[1];
            port[0] = 0;
		// The one-element array is the out-parameter that receives the current port's address;
		// wrap the result with new GrafPtr(...) to draw into it.
		QuickdrawFunctions.GetPort(port);
		return port[0];
			}
	
	public void	setPort()
	{
		QuickdrawFunctions.SetPort(getGrafPort());
	}
	
// Drawing Methods.
    
    public int draw(String text, short h, short v) {
        return draw(TranslateString.asPtr(text),h,v);
    }
    
    public int draw(Ptr text, short h, short v) {
        return draw(text.getBytes(),h,v,(short)0,(short)text.getSize());
    }

    public int draw(char[] text, short h, short v, short offset, short length) {
        return 0;
    }
    
    /**
     * The width is measured before drawing and returned as the pen advance in pixels.
     */
    public int draw(byte[] text, short h, short v, short offset, short length) {
        setPort();
        // The pen is placed at (h, v) in this port, so text starts at that baseline point.
        PenState.moveTo(h,v);
        short delta = QuickdrawTextFunctions.TextWidth(text,offset,length);
        TextUtilities.draw(text,offset,length);
        return delta;
    }
		
	public void	drawLine(int startX, int startY, int endX, int endY)
	{
		setPort();
		// Coordinates are narrowed to 16 bits, keeping the low bits: 70000 becomes 4464.
		PenState.moveTo((short) startX, (short) startY);
		PenState.lineTo((short) endX, (short) endY);
	}
	
	public void	drawPolyline(int []xPoints, int []yPoints, int pointCount)
	{
		setPort();
		// Connects the first pointCount entries of the two arrays, read as matching x and y pairs.
		PolyHandle.drawPolyline(xPoints, yPoints, pointCount);
	}
	
	public void	frame(Shape shape)
	{
		setPort();
		shape.frame();
	}
	
	public void	paint(Shape shape)
	{
		setPort();
		shape.paint();
	}
	
	public void	fill(Shape shape, Pattern pattern)
	{
		setPort();
		shape.fill(pattern);
	}
	
	public void	erase(Shape shape)
	{
		setPort();
		shape.erase();
	}
	
	public void	invert(Shape shape)
	{
		setPort();
		shape.invert();
	}
	
	public void	frame(Rect rect, short ovalWidth, short ovalHeight)
	{
		setPort();
		// ovalWidth and ovalHeight set the rounding of the rectangle's corners.
		rect.frame(ovalWidth, ovalHeight);
	}
	
	public void	paint(Rect rect, short ovalWidth, short ovalHeight)
	{
		setPort();
		rect.paint(ovalWidth, ovalHeight);
	}
	
	public void	fill(Rect rect, short ovalWidth, short ovalHeight,
				              Pattern pattern)
	{
		setPort();
		rect.fill(ovalWidth, ovalHeight, pattern);
	}
	
	public void	erase(Rect rect, short ovalWidth, short ovalHeight)
	{
		setPort();
		rect.erase(ovalWidth, ovalHeight);
	}
	
	public void	invert(Rect rect, short ovalWidth, short ovalHeight)
	{
		setPort();
		rect.invert(ovalWidth, ovalHeight);
	}
	
	public void	frame(Arc arc, short startAngle, short arcAngle)
	{
		setPort();
		// QuickDraw angles are in degrees, with 0 at the top and positive values running
		// clockwise.
		arc.frame(startAngle, arcAngle);
	}
	
	public void	paint(Arc arc, short startAngle, short arcAngle)
	{
		setPort();
		arc.paint(startAngle, arcAngle);
	}
	
	public void	fill(Arc arc, short startAngle, short arcAngle,
				              Pattern pattern)
	{
		setPort();
		arc.fill(startAngle, arcAngle, pattern);
	}
	
	public void	erase(Arc arc, short startAngle, short arcAngle)
	{
		setPort();
		arc.erase(startAngle, arcAngle);
	}
	
	public void	invert(Arc arc, short startAngle, short arcAngle)
	{
		setPort();
		arc.invert(startAngle, arcAngle);
	}
	
    public void setFont( QuickdrawFont font) {
        // A null font leaves the port unchanged.
        if(font!=null) {
            setPort();
            font.install();
        }
    }
	
	public void	setForeColor(RGBColor color)
	{
		setPort();
		// The color is set on the current port, which is why this port is made current first.
		color.setForeColor();
	}
	
	public void	setBackColor(RGBColor color)
	{
		setPort();
		color.setBackColor();
	}
	
	/**
	 * Making this port current first ensures the color read belongs to it.
	 */
	public RGBColor	getForeColor()
	{
		setPort();
		return RGBColor.getForeColor();
	}
	
	public RGBColor	getBackColor()
	{
		setPort();
		return RGBColor.getBackColor();
	}
	
    Region getClipRgn() {
        // Returns the shared cached region, so a later getClip reload also changes what the caller
        // holds.
        return getClip();
    }
    
    /**
     * Refreshed from the port on each call. Later calls return the same Region object, and
     * clip(Region) writes into it.
     */
    private Region	getClip()
	{
		if (clipRgn == null)
		{
			// The first call allocates the native region, and the two fields are always set
			// together.
			clipHandle = new RgnHandleOpaque(QuickdrawFunctions.NewRgn());
			clipRgn = new Region(clipHandle);
		}
		QuickdrawFunctions.GetPortClipRegion(data,  clipHandle);
		return clipRgn;
    }
}
