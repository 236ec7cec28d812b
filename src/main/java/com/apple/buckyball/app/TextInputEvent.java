/*
 * Wraps Carbon text-input events and reads their parameters. These are the sent text, a reference
 * constant, the highlight and update range arrays, the pin range, and the keyboard event that
 * produced the input. Range arrays are variable length, so their size is queried before they are
 * fetched.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;
import com.apple.buckyball.util.ToolboxError;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.TextRangeArrayStruct;
import com.apple.mrj.macos.generated.TextRangeStruct;

public class TextInputEvent extends Event {
    public static final Token kEventClass = Token.of(kEventClassTextInput);

    TextInputEvent(int eventRef, int targetRef, boolean invokeHandlers) {
        super(eventRef, targetRef, invokeHandlers, kEventClass);
    }
	
    public String getText() {
        return getParameterUnicode(kEventParamTextInputSendText);
    }
	
    /**
     * Uses the overload that reads a parameter by name only, without a type.
     */
    public int getRefCon() {
        return getParameterInt(kEventParamTextInputSendRefCon);
    }

    /**
     * Works in two steps: checkForParameter reports the actual byte size, then a struct of that
     * size receives the data, and the count field selects how many ranges to copy. For example, a
     * count of 2 copies ranges 0 and 1. Returns null when the parameter is absent.
     */
    final public TextRangeStruct[] getParameterTextRangeArray(int inName) {
        int[] actualSize = new int[1];
        if (checkForParameter(inName, typeTextRangeArray, actualSize)) {
            // Sized from the reported byte count, because the range array length varies from event
            // to event.
            TextRangeArrayStructExtended array = new TextRangeArrayStructExtended(actualSize[0]);
            getParameter(inName, typeTextRangeArray, actualSize, array.getArray());
            short count = array.getFNumOfRanges();
            TextRangeStruct[] ranges = new TextRangeStruct[count];
            for (int i = 0; i < count; i++) { ranges[i] = array.getFRange(i); }
            return ranges;
        } else {
            return null;
        }
    }

    final public TextRangeStruct getParameterTextRange(int inName) {
        TextRangeStruct pin = new TextRangeStruct();
        try {
            CarbonLock.acquire();
            int[] actualSize = new int[1];
            int[] actualType = new int[1];
            // Fills the struct's backing array, recording the actual type and size.
            int err = getParameter(inName, typeTextRange, actualType, pin.getSize(), actualSize, pin.getArray());
            // A successful read whose type is not typeTextRange throws ToolboxError; any nonzero
            // error instead makes the method return null.
            if (err == 0) {
                if (typeTextRange != actualType[0]) {
                    throw new ToolboxError("GetEventParameter (name:" + inName + ", typeTextRange) returned actual type " + actualType[0] + ", error = ", err);
                }
            } else {
                pin = null;
            }
        } finally {
            CarbonLock.release();
        }
        return pin;
    }
	
    final public TextRangeStruct[] getHiliteRanges() {
        return getParameterTextRangeArray(kEventParamTextInputSendHiliteRng);
    }

    final public TextRangeStruct[] getUpdateRanges() {
        return getParameterTextRangeArray(kEventParamTextInputSendUpdateRng);
    }
    
    final public TextRangeStruct getPinRange() {
        return getParameterTextRange(kEventParamTextInputSendPinRng);
    }
                                                 	
    public KeyEvent getKeyEvent() {
        int eventRef = 0;
        try {
            CarbonLock.acquire();
            // The nested keyboard event reference is passed through RetainEvent, which adds a
            // retain count before it is wrapped.
            eventRef = CarbonEventFunctions.RetainEvent(getParameterInt(kEventParamTextInputSendKeyboardEvent, typeEventRef));
        } finally {
            CarbonLock.release();
        }
        // The KeyEvent is built after the lock is released.
        return new KeyEvent(0, eventRef, true);
    }
	
    /* helper class to hide the fact that TextRangeArrayStruct is a variable length struct */
    final private class TextRangeArrayStructExtended extends TextRangeArrayStruct {
        protected TextRangeArrayStructExtended(int size) { super(size); }
    }
}
