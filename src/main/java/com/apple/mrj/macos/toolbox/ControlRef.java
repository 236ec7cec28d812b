/*
 * Extends the basic control wrapper with embedding, subcontrol traversal, keyboard focus, 32-bit
 * values, feature bits, tagged control data and font styles. Most calls that yield a status code
 * pass it to MacOSError.checkResult. Enable, disable, activate, deactivate, the data calls and the
 * style calls hand the raw code back instead. Controls fetched from the toolbox are wrapped with
 * the window or this control as owner, so dispose never frees them. Some inherited paths are
 * rerouted: tracking goes through handleClick, the three-argument Point find through
 * FindControlUnderMouse, String titles through a CFString, and colors through a ControlFontStyle.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.buckyball.util.CFStringRef;
import com.apple.mrj.macos.generated.ControlActionClosureUPP;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.RectStruct;

// ControlRef16Bit subclass overrides some of the 32-bit methods in ControlRef

public class ControlRef extends ControlHandle {


    /**
     * Unowned wrapper, so dispose will free the native control.
     */
    public ControlRef(int control) {
        super(control);
    }
    
    /**
     * A non-null owner keeps dispose and finalize from touching the native control.
     */
    public ControlRef(int control, Object owner) {
        super(control, owner);
    }
    
    /**
     * Creates the control natively from a resource ID in targetWindow.
     */
    public ControlRef(short genControlID, WindowRef targetWindow) {
        super(genControlID, targetWindow);
    }
    
    public ControlRef(int theWindow, RectStruct boundsRect, byte[] controlTitle, boolean isVisible, short value, short minimum, short maximum, short procID, int refCon) {
        super(theWindow, boundsRect, controlTitle, isVisible, value, minimum, maximum, procID, refCon);
    }
    
    /**
     * Defaults: value 0, range 0 to 1, reference 0.
     */
    public ControlRef(int theWindow, RectStruct boundsRect, byte[] controlTitle, boolean isVisible, short procID) {
        super(theWindow, boundsRect, controlTitle, isVisible, (short)0, (short)0, (short)1, procID, 0);
    }

    public ControlRef(WindowRef theWindow, Rect boundsRect, Str255 controlTitle, boolean isVisible, short procID) {
        // Unwraps to raw forms and chains to the nine-argument constructor with the same defaults.
        this(theWindow.getWindowPointer(), boundsRect.getRect(), controlTitle.getBytes(), isVisible, (short)0, (short)0, (short)1, procID, 0);
    }
    
    public ControlRef(WindowRef theWindow, Rect boundsRect, boolean isVisible, short value, short minimum, short maximum, short procID, int refCon) {
        // new byte[1] holds a single zero length byte, which is an empty Pascal title.
        this(theWindow.getWindowPointer(), boundsRect.getRect(), new byte[1], isVisible, value, minimum, maximum, procID, refCon);
    }

    public static ControlRef GetOwnedControlRef(int theControl, Object owner) {
        // A zero pointer becomes null here; the factory methods below wrap whatever pointer comes
        // back, even 0.
        if (theControl != 0)
            return new ControlRef(theControl, owner);
        else
            return null;
    }

    public static ControlRef createRootControl(WindowRef theWindow) {
        int[] outControl = { 0 };
        // The status goes to MacOSError.checkResult before outControl[0] is read.
        MacOSError.checkResult(ControlFunctions.CreateRootControl(theWindow.getWindowPointer(), outControl));
        // Owned by the window, so dispose leaves the root control alone.
        return new ControlRef(outControl[0], theWindow);
    }
    
    /**
     * Same pattern as createRootControl, for a root that already exists.
     */
    public static ControlRef getRootControl(WindowRef theWindow) {
        int[] outControl = { 0 };
        MacOSError.checkResult(ControlFunctions.GetRootControl(theWindow.getWindowPointer(), outControl));
        return new ControlRef(outControl[0], theWindow);
    }
    
    public void embed(ControlHandle subcontrol) {
        // A null subcontrol throws NullPointerException before any native call.
        MacOSError.checkResult(ControlFunctions.EmbedControl(getControl(), subcontrol.getControl()));
    }
    
    public void autoEmbed(WindowRef window) {
        MacOSError.checkResult(ControlFunctions.AutoEmbedControl(getControl(), window.getWindowOpaqueRef()));
    }
    
    public short countSubControls() {
        short[] numChildren = { 0 };
        // The count arrives through numChildren[0].
        MacOSError.checkResult(ControlFunctions.CountSubControls(getControl(), numChildren));
        return numChildren[0];
    }
    
    public ControlRef getIndexedSubControl(short index) {
        int[] outControl = { 0 };
        MacOSError.checkResult(ControlFunctions.GetIndexedSubControl(getControl(), index, outControl));
        // Owned by this control, so disposing the returned wrapper does not free the subcontrol.
        return new ControlRef(outControl[0], this);
    }
    
    public ControlRef getSuper() {
        int[] sControl = { 0 };
        MacOSError.checkResult(ControlFunctions.GetSuperControl(getControl(), sControl));
        // The parent is also wrapped with this control as owner.
        return new ControlRef(sControl[0], this);
    }
    
    public void setSupervisor(ControlHandle optionalSupervisorControl) {
        // Despite the parameter name, null throws NullPointerException, because getControl is
        // called on it.
        MacOSError.checkResult(ControlFunctions.SetControlSupervisor(getControl(), optionalSupervisorControl.getControl()));
    }
    
    public static void dumpHierarchy(WindowRef window, FSSpec file) {
        MacOSError.checkResult(ControlFunctions.DumpControlHierarchy(window.getWindowOpaqueRef(), file.getFSSpec()));
    }

    public int enable() {
        // Enable, disable, activate and deactivate return the native status unchecked;
        // ControlRef16Bit replaces activate and deactivate with hilite calls.
        return ControlFunctions.EnableControl(getControl());
    }

    public int disable() {
        return ControlFunctions.DisableControl(getControl());
    }
    
    public short activate() {
        return ControlFunctions.ActivateControl(getControl());
    }
    
    public short deactivate() {
        return ControlFunctions.DeactivateControl(getControl());
    }
    
    public boolean isActive() {
        return ControlFunctions.IsControlActive(getControl());
    }

    public int sendMessage(short message, int parameter) {
        return ControlFunctions.SendControlMessage(getControl(), message, parameter);
    }

    /**
     * Overload that sends a byte buffer as the message parameter.
     */
    public int sendMessage(short message, byte[] parameter) {
        return ControlFunctions.SendControlMessage(getControl(), message, parameter);
    }

    public int getViewSize() {
        // ControlRef16Bit overrides the view-size and 32-bit accessors below and emulates them on
        // 16-bit values.
        return ControlFunctions.GetControlViewSize(getControl());
    }

    public int get32BitValue() {
        return ControlFunctions.GetControl32BitValue(getControl());
    }
    
    public int get32BitMinimum() {
        return ControlFunctions.GetControl32BitMinimum(getControl());
    }
    
    public int get32BitMaximum() {
        return ControlFunctions.GetControl32BitMaximum(getControl());
    }

    public void setViewSize(int viewSize) {
        ControlFunctions.SetControlViewSize(getControl(), viewSize);
    }
    
    public void set32BitValue(int newValue) {
        ControlFunctions.SetControl32BitValue(getControl(), newValue);
    }

    public void set32BitMinimum(int newMinimum) {
        ControlFunctions.SetControl32BitMinimum(getControl(), newMinimum);
    }
    
    public void set32BitMaximum(int newMaximum) {
        ControlFunctions.SetControl32BitMaximum(getControl(), newMaximum);
    }
    
    public void drawInCurrentPort() {
        ControlFunctions.DrawControlInCurrentPort(getControl());
    }
    
    public int findUnderMouse(Point inWhere, WindowRef inWindow, short[] outPart) {
        // Searches the whole window, not just this control. It returns the control pointer under
        // inWhere and writes its part code to outPart[0].
        return ControlFunctions.FindControlUnderMouse(inWhere.getPoint(), inWindow.getWindowOpaqueRef(), outPart);
    }
    
    // Returns the part code; the control under the mouse goes into outControl[0]
    public short find(Point inWhere, WindowRef inWindow, int[] outControl) {
        // The inherited find(Point) and find(PointStruct) call the PointStruct three-argument
        // form, which is not overridden, so they still use FindControl.
        short[] outPart = { 0 };
        // outControl needs at least one element; null or an empty array throws.
        outControl[0] = findUnderMouse(inWhere, inWindow, outPart);
        return outPart[0];
    }

    public short handleKey(short keyCode, short charCode, short modifiers) {
        return ControlFunctions.HandleControlKey(getControl(), keyCode, charCode, modifiers);
    }

    public static void idleControls(WindowRef inWindow) {
        ControlFunctions.IdleControls(inWindow.getWindowPointer());
    }
    
    public short handleClick(PointStruct where, short modifiers, ControlActionClosureUPP actionProc) {
        return ControlFunctions.HandleControlClick(getControl(), where, modifiers, actionProc);
    }

    public short handleClick(Point where, short modifiers, ControlActionClosureUPP actionProc) {
        return handleClick(where.getPoint(), modifiers, actionProc);
    }

    // Tracking goes through handleClick with no modifiers
    public short track(Point startPoint, ControlActionClosureUPP actionProc) {
        // ControlHandle.track(Point) passes a null action procedure to this override, so it also
        // lands in HandleControlClick; track(PointStruct, ...) still calls TrackControl.
        return handleClick(startPoint, (short)0, actionProc);
    }
    
    public static void setKeyboardFocus(WindowRef inWindow, ControlRef inControl, short inPart) {
        // A null inControl throws NullPointerException before the native call.
        MacOSError.checkResult(ControlFunctions.SetKeyboardFocus(inWindow.getWindowOpaqueRef(), inControl.getControl(), inPart));
    }
    
    public static ControlRef getKeyboardFocus(WindowRef inWindow) {
        int[] outControl = { 0 };
        MacOSError.checkResult(ControlFunctions.GetKeyboardFocus(inWindow.getWindowPointer(), outControl));
        // Owned by the window; a zero result is still wrapped, not turned into null.
        return new ControlRef(outControl[0], inWindow);
    }

    public static void advanceKeyboardFocus(WindowRef inWindow) {
        MacOSError.checkResult(ControlFunctions.AdvanceKeyboardFocus(inWindow.getWindowPointer()));
    }
    
    public static void reverseKeyboardFocus(WindowRef inWindow) {
        MacOSError.checkResult(ControlFunctions.ReverseKeyboardFocus(inWindow.getWindowPointer()));
    }

    public static void clearKeyboardFocus(WindowRef inWindow) {
        MacOSError.checkResult(ControlFunctions.ClearKeyboardFocus(inWindow.getWindowPointer()));
    }

    public short getFeatures(int[] outFeatures) {
        // Returns the status; the feature bits land in outFeatures[0].
        return ControlFunctions.GetControlFeatures(getControl(), outFeatures);
    }

    public boolean testFeature(int featureMask) {
        int[] featureBits = { 0 };
        // The status from getFeatures is discarded; featureBits starts at 0.
        getFeatures(featureBits);
        // True if any masked bit is set, not all of them: bits 0x2 with mask 0x3 give true.
        return (featureBits[0] & featureMask) != 0;
    }

    public void setTitle(String title) {
        // Replaces the Pascal-byte path for String titles; the inherited setTitle(byte[]) still
        // uses the Pascal form.
        CFStringRef cfName = new CFStringRef(title);
        ControlFunctions.SetControlTitleWithCFString(getControlRef(), cfName.getRef());
    }

    public short getBestRect(Rect contentRect, short[] baseLineOffset) {
        return getBestRect(contentRect.getRect(), baseLineOffset);
    }
    
    public short getBestRect(RectStruct contentRect, short[] baseLineOffset) {
        return ControlFunctions.GetBestControlRect(getControl(), contentRect, baseLineOffset);
    }
    
    public void setData(short part, OSType dataTag, int bufferSize, Ptr buffer) {
        // The tag goes over as its int form and the buffer as a raw pointer; bufferSize is not
        // checked against the buffer here.
        ControlFunctions.SetControlData(getControl(), part, dataTag.toInt(), bufferSize, buffer.getPointer());
    }

    public short getData(short part, OSType dataTag, int maximumSize, Ptr buffer, int[] actualSize) {
        // actualSize[0] receives the size the toolbox reports.
        return ControlFunctions.GetControlData(getControl(), part, dataTag.toInt(), maximumSize, buffer.getPointer(), actualSize);
    }
    
    public short getDataSize(short part, OSType dataTag, int[] maxSize) {
        return ControlFunctions.GetControlDataSize(getControl(), part, dataTag.toInt(), maxSize);
    }

    public short setForeColor(RGBColor foreColor) {
        // Each color setter passes null for the color it does not set.
        return setColors(foreColor, null);
    }
    
    public short setBackColor(RGBColor backColor) {
        return setColors(null, backColor);
    }

    public short setColors(RGBColor foreColor, RGBColor backColor) {
        // Colors and fonts are both applied by building a ControlFontStyle and sending it through
        // setFontStyle.
        ControlFontStyle cfs = new ControlFontStyle(foreColor, backColor);
        return setFontStyle(cfs);
    }

    public short setFont(QuickdrawFont font) {
        ControlFontStyle cfs = new ControlFontStyle(font);
        return setFontStyle(cfs);
    }
    
    public short setFontStyle(ControlFontStyle cfs) {
        // Returns the native status unchecked.
        return ControlFunctions.SetControlFontStyle(getControl(), cfs.getControlFontStyle());
    }
    
    public short setVisibility(boolean makeVisible, boolean doDraw) {
        // doDraw decides whether the visibility change is drawn at once.
        return ControlFunctions.SetControlVisibility(getControl(), makeVisible, doDraw);
    }
    
    public boolean isVisible() {
        // Query counterpart; ControlHandle.isVisible(boolean) is the setter that shows or hides.
        return ControlFunctions.IsControlVisible(getControl());
    }
    
    public short setUpBackground(short bitDepth, boolean colorFlag) {
        // Returns the native status unchecked.
        return ControlFunctions.SetUpControlBackground(getControl(), bitDepth, colorFlag);
    }
    
}
