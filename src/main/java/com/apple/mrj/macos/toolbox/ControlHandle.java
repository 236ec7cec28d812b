/*
 * Wraps a raw Control Manager control pointer in a ControlRefOpaque and passes control operations
 * to the native ControlFunctions calls. On the way it converts the toolbox wrapper types (Rect,
 * Point, Str255, WindowRef) to their struct or byte forms. Constructors either wrap an existing
 * pointer or create a control natively, from a resource ID or from explicit bounds, title, range
 * and procID, and all of them end in the pointer-and-owner constructor. The owner field decides
 * lifetime: dispose frees the native control only for unowned handles. After dispose the data
 * reference is null, so getControlRef throws NullPointerException.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.ControlActionClosureUPP;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.ControlRecordStruct;
import com.apple.mrj.macos.generated.ControlRefOpaque;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.RectStruct;

public class ControlHandle implements ToolboxObject, ControlConstants, ControlDefinitionConstants {
    /**
     * Wrapper over the native control pointer. It is set to null by dispose, by finalize and by
     * ControlRef16Bit when it takes over another handle, and after that getControlRef throws
     * NullPointerException.
     */
    ControlRefOpaque data;
    /**
     * Non-null means a window or parent control owns the native control, so dispose skips
     * DisposeControl and finalize gives no warning.
     */
    Object owner;
    
    public final static short kScrollBarWidth = (short)15;
    public final static short kButtonScroll = (short)4;
    
    public ControlRefOpaque getControl() {
        return data;
    }
    
    public int getControlRef() {
        return data.getPointer();
    }

    /**
     * A zero pointer yields null rather than a handle around 0, so callers can test for "no
     * control".
     */
    public static ControlHandle GetOwnedControl(int theControl, Object owner) {
        if (theControl != 0)
            return new ControlHandle(theControl, owner);
        else
            return null;
    }
    
    /**
     * Every other constructor ends here; it only wraps the pointer and does not check it, so 0 is
     * accepted.
     */
    public ControlHandle(int theControl, Object owner) {
        data = new ControlRefOpaque(theControl);
        this.owner = owner;
    }

    public ControlHandle(int theControl) {
        this(theControl, null);
    }

    /**
     * Creates the control natively from a resource ID in the given window; the handle is unowned,
     * so dispose will free it.
     */
    public ControlHandle(short controlID, WindowRef owningWindow) {
        this(ControlFunctions.GetNewControl(controlID, owningWindow.getWindowPointer()));
    }

    /**
     * Unwraps the window, rect and title to their raw forms and delegates to the native-creation
     * constructor below.
     */
    public ControlHandle(WindowRef owningWindow, Rect boundsRect, Str255 controlTitle, boolean initiallyVisible, short initialValue, short minimumValue, short maximumValue, short procID, int controlReference) {
        this(owningWindow.getWindowPointer(), boundsRect.getRect(), controlTitle.getBytes(), initiallyVisible, initialValue, minimumValue, maximumValue, procID, controlReference);        
    }
    
    public ControlHandle(int owningWindow, RectStruct boundsRect, byte[] controlTitle, boolean initiallyVisible, short initialValue, short minimumValue, short maximumValue, short procID, int controlReference) {
        this(ControlFunctions.NewControl(owningWindow, boundsRect.getArray(), controlTitle, initiallyVisible, initialValue, minimumValue, maximumValue, procID, controlReference));
    }
    
    /**
     * Defaults: value 0, range 0 to 1, reference 0.
     */
    public ControlHandle(WindowRef owningWindow, Rect boundsRect, Str255 controlTitle, boolean initiallyVisible, short procID) {
        this(owningWindow, boundsRect, controlTitle, initiallyVisible, (short)0, (short)0, (short)1, procID, 0);
    }

    /**
     * Uses an empty Str255 title and the fixed procID 16, keeping the caller's value, range and
     * reference.
     */
    public ControlHandle(WindowRef owningWindow, Rect boundsRect, boolean initiallyVisible, short initialValue, short minimumValue, short maximumValue, int controlReference) {
        this(owningWindow, boundsRect, new Str255(), initiallyVisible, initialValue, minimumValue, maximumValue, (short)16, controlReference);
    }
    
    /**
     * 32767 is Short.MAX_VALUE, the largest value the short-based value, minimum and maximum
     * setters can take.
     */
    public static int maxControlValue() {
        return 32767;
    }
    
    public final byte getContrlHilite() {
        // The cast keeps only the low 8 bits, so a state of 255 comes back as -1.
        return (byte) ControlFunctions.GetControlHilite(getControlRef());
    }
    
    public final void setContrlHilite(byte p) {
        ControlFunctions.HiliteControl(getControlRef(), p);
    }
    
    /**
     * The classic control record behind the handle: the next control in the window's list, and
     * the visibility flag that the Control Manager checks before drawing.
     */
    public final int getHandleValue() {
        // Returns the same raw pointer as getControlRef.
        return getControlRef();
    }
    
    public final int getNextControl() {
        // Reads the field straight from the control record by laying a fresh ControlRecordStruct
        // over the pointer on each call, not through a Control Manager accessor.
        return new ControlRecordStruct(getControlRef()).getNextControl();
    }
    
    public final void setNextControl(int control) {
        new ControlRecordStruct(getControlRef()).setNextControl(control);
    }
    
    public final void setContrlVis(byte visible) {
        // Writes the visibility byte into the record with no Control Manager call, so nothing is
        // drawn or erased here.
        new ControlRecordStruct(getControlRef()).setContrlVis(visible);
    }
    
    public final int getContrlOwner() {
        return ControlFunctions.GetControlOwner(getControlRef());
    }
    
    public WindowRef getWindowRef() {
        // Wraps the owner pointer reported by GetControlOwner in a new WindowRef on every call.
        return new WindowRef(getContrlOwner(), true);
    }
    
    public Rect getBounds() {
        Rect bounds = new Rect();
        ControlFunctions.GetControlBounds(getControl(), bounds.getRect());
        return bounds;
    }

    public String toString() {
        // Produces a string such as ClassName[label 'OK', min 0, max 1, value 0], with every value
        // read live from the native control.
        StringBuffer str = new StringBuffer(getClass().getName());
        str.append("[label '");
        str.append(getTitle());
        str.append("', min ");
        str.append(getMinimum());
        str.append(", max ");
        str.append(getMaximum());
        str.append(", value ");
        str.append(getValue());
        str.append("]");
        return str.toString();
    }

    /**
     * Despite the name this sets visibility: true shows the control and false hides it.
     */
    public void isVisible(boolean visibleFlag) {
        if (visibleFlag)
            show();
        else
            hide();
    }

    public void isHilited(boolean hilitedFlag) {
        // true passes 0 to hilite and false passes 255.
        hilite((short) (hilitedFlag ? 0 : 255));
    }

    public void show() {
        ControlFunctions.ShowControl(getControl());
    }
    
    /**
     * The region is ignored, and the whole control is redrawn.
     */
    public void update(Region region) {
        draw();
    }
    
    public void draw() {
        ControlFunctions.Draw1Control(getControl());
    }
    
    public short find(Point point) {
        return find(point.getPoint());
    }
    
    public short find(PointStruct point) {
        // The control found is written to this local array and dropped; only the part code is
        // returned.
        int[] outControl = { 0 };
        return find(point, getWindowRef(), outControl);
    }
    
    public short find(Point point, WindowRef theWindow, int[] outControl) {
        return find(point.getPoint(), theWindow, outControl);
    }
    
    public short find(PointStruct point, WindowRef theWindow, int[] outControl) {
        // Looks up whatever control in theWindow lies under the point; this handle's own control
        // is not used.
        return ControlFunctions.FindControl(point, theWindow.getWindowOpaqueRef(), outControl);
    }
    
    public short track(Point startPoint, ControlActionClosureUPP actionProc) {
        return track(startPoint.getPoint(), actionProc);
    }
    
    public short track(Point startPoint) {
        // Passes no action procedure; in ControlRef this call reaches the overridden two-argument
        // track.
        return track(startPoint, null);
    }
    
    public short track(PointStruct startPoint, ControlActionClosureUPP actionProc) {
        return ControlFunctions.TrackControl(getControl(), startPoint, actionProc);
    }
    
    public short test(Point pt) {
        return test(pt.getPoint());
    }

    public short test(PointStruct pt) {
        return ControlFunctions.TestControl(getControl(), pt);
    }
    
    public boolean hitTest(Point p) {
        // Checked in Java against the bounds from GetControlBounds, with no native hit test.
        return getBounds().contains(p);
    }

    public short setForeColor(RGBColor foreColor) {
        // Sets no color here and always returns 0; ControlRef overrides both color setters.
        return 0;
    }
    
    public short setBackColor(RGBColor backColor) {
        return 0;
    }
    
    public void setValue(short val) {
        ControlFunctions.SetControlValue(getControl(), val);
    }

    public void setMinimum(short val) {
        ControlFunctions.SetControlMinimum(getControl(), val);
    }

    public void setMaximum(short val) {
        ControlFunctions.SetControlMaximum(getControl(), val);
    }

    public void setTitle(String title) {
        // The String goes through TranslateString.asPascalBytes first; the byte[] overload below
        // passes its bytes through unchanged.
        ControlFunctions.SetControlTitle(getControl(), TranslateString.asPascalBytes(title));
    }

    public void setTitle(byte[] bytes) {
        ControlFunctions.SetControlTitle(getControl(), bytes);
    }

    public void hide() {
        ControlFunctions.HideControl(getControl());
    }
    
    public void move(short x, short y) {
        ControlFunctions.MoveControl(getControl(), x, y);
    }
    
    public void size(short w, short h) {
        ControlFunctions.SizeControl(getControl(), w, h);
    }
    
    public void hilite(short hiliteState) {
        ControlFunctions.HiliteControl(getControl(), hiliteState);
    }
    
    public void drag(Point point, Rect limitRect, Rect slopRect, short axis) {
        ControlFunctions.DragControl(getControl(), point.getPoint(), limitRect.getRect(), slopRect.getRect(), axis);
    }
    
    public void setAction(ControlActionClosureUPP actionProc) {
        ControlFunctions.SetControlAction(getControl(), actionProc);
    }
    
    public void setActionNone() {
        // Uses the raw-pointer overload, with -1 in place of an action procedure.
        ControlFunctions.SetControlAction(getControlRef(), -1);
    }

    public void setBounds(Rect bounds) {
        // Moves to the rect's top-left first, then resizes to its width and height, as two
        // separate native calls.
        move(bounds.getLeft(), bounds.getTop());
        size(bounds.getWidth(), bounds.getHeight());
    }
    
    public Point getOrigin() {
        // Comes from a fresh getBounds call each time.
        return getBounds().topLeft();
    }
    
    public short getValue() {
        return ControlFunctions.GetControlValue(getControl());
    }

    public short getMinimum() {
        return ControlFunctions.GetControlMinimum(getControl());
    }

    public short getMaximum() {
        return ControlFunctions.GetControlMaximum(getControl());
    }

    public String getTitle() {
        // GetControlTitle fills this Str255's backing array in place, and the array is then
        // converted to a String.
        Str255 s = new Str255();
        ControlFunctions.GetControlTitle(getControl(), s.getArray());
        return s.toString();
    }
    
    public int getReference() {
        return ControlFunctions.GetControlReference(getControl());
    }

    public void setReference(int refCon) {
        ControlFunctions.SetControlReference(getControl(), refCon);
    }
    
    public int getData() {
        return ControlFunctions.GetControlDataHandle(getControlRef());
    }
    
    public short getVariant() {
        return ControlFunctions.GetControlVariant(getControl());
    }

    public void dispose() {
        // Skips the native dispose for owned handles and for a null or zero pointer. Because data
        // is null afterwards, a second dispose does nothing.
        if (owner == null && getControl() != null && getControlRef() != 0)
            ControlFunctions.DisposeControl(getControl());
        data = null;
    }
    
    protected void finalize() {
        // Only unowned handles that were never disposed trigger the warning. The reference is then
        // dropped without calling DisposeControl.
        if (data != null && owner == null) {
            System.err.println("Warning!!! Control not disposed properly!!!");
            data = null;        
        }
    }
    
}
