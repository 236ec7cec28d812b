package com.apple.mrj.macos.toolbox;

/**
 * Emulates the 32-bit value calls on a 16-bit control by scaling a 32-bit range into
 * -32767..32767. The 32-bit minimum and maximum are kept only in Java fields.
 */
public class ControlRef16Bit extends ControlRef {

    private int fMax32 = 0;
    private int fMin32 = 0;
    private float fScale32 = 1.0f;
    
    private final static int kMax = 32767;
    
    public ControlRef16Bit(int theControl) {
        super(theControl);
    }
    
    public ControlRef16Bit(ControlHandle c, boolean freeOriginalControl) {
        super(c.getControlRef());
        // Clearing the source wrapper's data stops its dispose() and finalize() from acting. This
        // wrapper, which has no owner, takes over freeing the control.
        if (freeOriginalControl)
            c.data = null;
    }
    
    private short TruncateSInt32toSInt16( int i32 ) {
        return (short)(int)(i32 / fScale32);
    }
    
    private void computeScale() {
        if ((fMin32 < -kMax) || (fMax32 > kMax)) {
            // Example: min -100000, max 100000 gives a scale of 100000 / 32767 ≈ 3.05. The maximum
            // then maps to 32767.
            fScale32 = Math.max(Math.abs((float)fMin32), Math.abs((float)fMax32)) / kMax;
        } else {
            fScale32 = 1.0f;
        }
    }

    /* override of ControlRef */
    public int get32BitValue() {
        // Multiplies back by the scale, so values come back only to within one scale step.
        return (int)(getValue() * fScale32);
    }
    
    /* override of ControlRef */
    public int get32BitMinimum() {
        return fMin32;
    }
    
    /* override of ControlRef */
    public int get32BitMaximum() {
        return fMax32;
    }
    
    /* override of ControlRef */
    public void set32BitValue(int newValue) {
        setValue(TruncateSInt32toSInt16(newValue));
    }
    
    /* override of ControlRef */
    public void set32BitMinimum(int newMinimum) {
        int value = get32BitValue();
        fMin32 = newMinimum;
        rescale(value);
    }
    
    /* override of ControlRef */
    public void set32BitMaximum(int newMaximum) {
        int value = get32BitValue();
        fMax32 = newMaximum;
        rescale(value);
    }
    
    /**
     * The scale is recomputed before the conversion. The bounds and value already in the control
     * are written again in the new scale.
     */
    private void rescale(int value) {
        computeScale();
        setMinimum(TruncateSInt32toSInt16(fMin32));
        setMaximum(TruncateSInt32toSInt16(fMax32));
        setValue(TruncateSInt32toSInt16(value));
    }
    
    /* override of ControlRef */
    public int getViewSize() {
        return 0;    // doesn't support view size
    }
        
    /* override of ControlRef */
    public void setViewSize(int newSize) {
    }

    /* override of ControlRef */
    public short activate() {
        hilite((short)0);
        return 0;
    }
    
    /* override of ControlRef */
    public short deactivate() {
        // 254 here, 0 in activate(); hiliting stands in for activation on this control.
        hilite((short)254);
        return 0;
    }
    
}
