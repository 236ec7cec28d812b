/*
 * Each public static wrapper turns its Java struct arguments into the raw int handles or pointers
 * and byte arrays that the same-named native overload takes. Output arrays pass through a
 * NonNullArray assert method, and the native result is returned unchanged. The native overloads
 * are public as well, so callers that already hold raw values can call them directly.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.AppearanceLib;

/**
 * Has only static members and a private constructor, so no instances exist.
 */
public class ControlDefinitionFunctions implements
    AppearanceLib
{
    private ControlDefinitionFunctions() { }
    
    public static short GetBevelButtonMenuValue(
        ControlRecordStruct inBevelButton,
        short[] outValue
    )
    {
        // A null inBevelButton throws NullPointerException at getHandle() before the native call.
        // outValue passes through NonNullArray.assert__2 first.
        return GetBevelButtonMenuValue(
            inBevelButton.getHandle(),
            
                (NonNullArray.assert__2(outValue))
        );
    }
    
    /**
     * The control arrives as a raw int. Java throws UnsatisfiedLinkError at the first call if no
     * native implementation is bound.
     */
    public static native short GetBevelButtonMenuValue(
        /*ControlRef*/ int inBevelButton,
        short[] /*@NonNull*/ outValue
    );
    
    public static short SetBevelButtonMenuValue(
        ControlRecordStruct inBevelButton,
        short inValue
    )
    {
        // inValue passes through unchanged, and a null inBevelButton fails at getHandle().
        return SetBevelButtonMenuValue(
            inBevelButton.getHandle(),
            inValue
        );
    }
    
    public static native short SetBevelButtonMenuValue(
        /*ControlRef*/ int inBevelButton,
        short inValue
    );
    
    public static int CreateEditTextControl(
        WindowPtrOpaque window,
        RectStruct bounds,
        CFStringRefOpaque title,
        boolean isPassword,
        boolean isRestiredToIntegerOnly,
        ControlFontStyleRecStruct style,
        int[] outControl
    )
    {
        // Arguments are evaluated left to right, so a null window, bounds, title or style throws
        // NullPointerException, in that order, before outControl reaches NonNullArray.assert__4
        // and before the native call.
        return CreateEditTextControl(
            window.getPointer(),
            bounds.getArray(),
            title.getPointer(),
            isPassword,
            isRestiredToIntegerOnly,
            style.getArray(),
            
                (NonNullArray.assert__4(outControl))
        );
    }
    
    /**
     * The Rect and the font style travel as the byte arrays from getArray(), while the window and
     * the title travel as int pointers.
     */
    public static native int CreateEditTextControl(
        /*WindowRef*/ int window,
        byte[] /*Rect*/ bounds,
        /*CFStringRef*/ int title,
        boolean isPassword,
        boolean isRestiredToIntegerOnly,
        byte[] /*ControlFontStyleRec*/ style,
        int[] /*@NonNull*/ outControl
    );
}
