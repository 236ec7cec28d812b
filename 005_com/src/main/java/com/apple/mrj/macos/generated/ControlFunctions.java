/*
 * Static Java entry points for the control calls of the native Mac OS control library, mostly in
 * pairs. Each pair has a native method that takes raw ints, shorts and byte arrays, and a Java
 * overload that unwraps generated struct objects and forwards to it. Controls travel as handles
 * from ControlRecordStruct.getHandle, windows as pointers from GrafPortStruct.getPointer, points
 * as one int from PointStruct.getValue, and other structs as their byte arrays. Array parameters
 * let native code hand values back, and the Java overloads route most of them through NonNullArray
 * first. A null struct argument throws NullPointerException in the unwrapping call before any
 * native code runs, except where a null closure is mapped to 0.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.AppearanceLib;
import com.apple.mrj.macos.libraries.ControlsLib;
import com.apple.mrj.macos.libraries.InterfaceLib;

/**
 * ControlFunctions is a collection of Java wrappers for C functions 
 * contained in the ControlsLib library.
 * </p>
 *
 */
public class ControlFunctions implements ControlsLib, AppearanceLib, InterfaceLib 
{
	/**
	 * The constructor is private and every member is static, so the class is only used through its
	 * static calls and is never instantiated.
	 */
	private ControlFunctions() { }
	
	/**
	 * NewControl has no struct overload: bounds and title go in as raw byte arrays, and the new
	 * control comes back as an int handle that callers pass to the int overloads below.
	 */
	public static native int NewControl(int owningWindow, byte boundsRect[], byte controlTitle[], boolean initiallyVisible, short initialValue, short minimumValue, short maximumValue, short procID, int controlReference);
	public static native int GetNewControl(short controlID, int owningWindow);
	/**
	 * Each struct overload in this file has this shape: read the handle from the struct, then call
	 * the native overload of the same name. After disposal the handle in theControl no longer
	 * names a live control, so that struct should not be passed to later calls.
	 */
	public static void DisposeControl(ControlRecordStruct theControl) { DisposeControl(theControl.getHandle()); }; 
	public static native void DisposeControl(int theControl);
	public static void HiliteControl(ControlRecordStruct theControl, short hiliteState) { HiliteControl(theControl.getHandle(), hiliteState); }; 
	public static native void HiliteControl(int theControl, short hiliteState);
	public static void ShowControl(ControlRecordStruct theControl) { ShowControl(theControl.getHandle()); }; 
	public static native void ShowControl(int theControl);
	public static void HideControl(ControlRecordStruct theControl) { HideControl(theControl.getHandle()); }; 
	public static native void HideControl(int theControl);
	public static boolean IsControlActive(ControlRecordStruct inControl) { return IsControlActive(inControl.getHandle()); }; 
	public static native boolean IsControlActive(int inControl);
	public static boolean IsControlVisible(ControlRecordStruct inControl) { return IsControlVisible(inControl.getHandle()); }; 
	public static native boolean IsControlVisible(int inControl);
	/**
	 * ActivateControl and the other short-returning control calls hand back the native status code
	 * unchanged. No Java exception is raised on failure, so callers must test the value, where
	 * zero means no error under the Mac OS convention.
	 */
	public static short ActivateControl(ControlRecordStruct inControl) { return ActivateControl(inControl.getHandle()); }; 
	public static native short ActivateControl(int inControl);
	public static short DeactivateControl(ControlRecordStruct inControl) { return DeactivateControl(inControl.getHandle()); }; 
	public static native short DeactivateControl(int inControl);
	public static short SetControlVisibility(ControlRecordStruct inControl, boolean inIsVisible, boolean inDoDraw) { return SetControlVisibility(inControl.getHandle(), inIsVisible, inDoDraw); }; 
	public static native short SetControlVisibility(int inControl, boolean inIsVisible, boolean inDoDraw);
	public static void Draw1Control(ControlRecordStruct theControl) { Draw1Control(theControl.getHandle()); }; 
	public static native void Draw1Control(int theControl);
	/**
	 * NonNullArray checks output arrays by element type throughout this file: assert__2 for short
	 * arrays, assert__4 for int arrays and assert_ for byte arrays. Here the rectangle goes as
	 * outRect's byte array and the baseline offset comes back through outBaseLineOffset.
	 */
	public static short GetBestControlRect(ControlRecordStruct outControl, RectStruct outRect, short[] outBaseLineOffset) { return GetBestControlRect(outControl.getHandle(), outRect.getByteArray(), NonNullArray.assert__2(outBaseLineOffset)); }; 
	public static native short GetBestControlRect(int outControl, byte outRect[], short[] outBaseLineOffset);
	public static short SetControlFontStyle(ControlRecordStruct inControl, ControlFontStyleRecStruct inStyle) { return SetControlFontStyle(inControl.getHandle(), inStyle.getByteArray()); }; 
	public static native short SetControlFontStyle(int inControl, byte inStyle[]);
	public static void DrawControlInCurrentPort(ControlRecordStruct inControl) { DrawControlInCurrentPort(inControl.getHandle()); }; 
	public static native void DrawControlInCurrentPort(int inControl);
	public static short SetUpControlBackground(ControlRecordStruct inControl, short inDepth, boolean inIsColorDevice) { return SetUpControlBackground(inControl.getHandle(), inDepth, inIsColorDevice); }; 
	public static native short SetUpControlBackground(int inControl, short inDepth, boolean inIsColorDevice);
	/**
	 * A null actionProc is sent as 0 rather than dereferenced, so tracking can run without a
	 * callback; a non-null closure contributes the routine pointer from getProc. The point crosses
	 * as the single int from PointStruct.getValue.
	 */
	public static short TrackControl(ControlRecordStruct theControl, PointStruct thePoint, ControlActionClosureUPP actionProc) { return TrackControl(theControl.getHandle(), thePoint.getValue(), actionProc != null ? actionProc.getProc() : 0); }; 
	public static native short TrackControl(int theControl, int thePoint, int actionProc);
	/**
	 * Every struct argument here is dereferenced, so none may be null. Both rectangles go as byte
	 * arrays, while the start point goes as an int.
	 */
	public static void DragControl(ControlRecordStruct inControl, PointStruct startPoint, RectStruct limitRect, RectStruct slopRect, short axis) { DragControl(inControl.getHandle(), startPoint.getValue(), limitRect.getByteArray(), slopRect.getByteArray(), axis); }; 
	public static native void DragControl(int inControl, int startPoint, byte limitRect[], byte slopRect[], short axis);
	public static short TestControl(ControlRecordStruct theControl, PointStruct thePoint) { return TestControl(theControl.getHandle(), thePoint.getValue()); }; 
	public static native short TestControl(int theControl, int thePoint);
	/**
	 * The control found comes back as a raw int in the array theControl, not as a
	 * ControlRecordStruct, and the window is identified by pointer rather than handle.
	 */
	public static short FindControl(PointStruct thePoint, GrafPortStruct theWindow, int[] theControl) { return FindControl(thePoint.getValue(), theWindow.getPointer(), NonNullArray.assert__4(theControl)); }; 
	public static native short FindControl(int thePoint, int theWindow, int theControl[]);
	/**
	 * Compared with FindControl the roles swap: the control is the int return value and the part
	 * comes back through the short array outPart.
	 */
	public static int FindControlUnderMouse(PointStruct inWhere, GrafPortStruct inWindow, short[] outPart) { return FindControlUnderMouse(inWhere.getValue(), inWindow.getPointer(), NonNullArray.assert__2(outPart)); }; 
	public static native int FindControlUnderMouse(int inWhere, int inWindow, short[] outPart);
	/**
	 * The same null rule for the action closure as in TrackControl; the modifiers are passed as
	 * one short.
	 */
	public static short HandleControlClick(ControlRecordStruct inControl, PointStruct inWhere, short inModifiers, ControlActionClosureUPP inActionProc) { return HandleControlClick(inControl.getHandle(), inWhere.getValue(), inModifiers, inActionProc != null ? inActionProc.getProc() : 0); }; 
	public static native short HandleControlClick(int inControl, int inWhere, short inModifiers, int inActionProc);
	public static short HandleControlKey(ControlRecordStruct inControl, short inKeyCode, short inCharCode, short inModifiers) { return HandleControlKey(inControl.getHandle(), inKeyCode, inCharCode, inModifiers); }; 
	public static native short HandleControlKey(int inControl, short inKeyCode, short inCharCode, short inModifiers);
	/**
	 * IdleControls has no struct overload and takes the window as a raw int, the same form
	 * GrafPortStruct.getPointer yields for the other window calls.
	 */
	public static native void IdleControls(int inWindow);
	/**
	 * MoveControl takes h then v, and SizeControl takes w then h; all are shorts, so values
	 * outside -32768..32767 cannot be expressed.
	 */
	public static void MoveControl(ControlRecordStruct theControl, short h, short v) { MoveControl(theControl.getHandle(), h, v); }; 
	public static native void MoveControl(int theControl, short h, short v);
	public static void SizeControl(ControlRecordStruct theControl, short w, short h) { SizeControl(theControl.getHandle(), w, h); }; 
	public static native void SizeControl(int theControl, short w, short h);
	public static void SetControlTitle(ControlRecordStruct theControl, byte title[]) { SetControlTitle(theControl.getHandle(), NonNullArray.assert_(title)); }; 
	public static native void SetControlTitle(int theControl, byte title[]);
	/**
	 * For GetControlTitle the byte array is the buffer the native side fills, so the caller must
	 * allocate it before the call.
	 */
	public static void GetControlTitle(ControlRecordStruct theControl, byte title[]) { GetControlTitle(theControl.getHandle(), NonNullArray.assert_(title)); }; 
	public static native void GetControlTitle(int theControl, byte title[]);
	/**
	 * The value, minimum and maximum accessors in this group pass shorts, capped at 32767; the
	 * 32-bit variants further down take ints.
	 */
	public static short GetControlValue(ControlRecordStruct theControl) { return GetControlValue(theControl.getHandle()); }; 
	public static native short GetControlValue(int theControl);
	public static void SetControlValue(ControlRecordStruct theControl, short newValue) { SetControlValue(theControl.getHandle(), newValue); }; 
	public static native void SetControlValue(int theControl, short newValue);
	public static short GetControlMinimum(ControlRecordStruct theControl) { return GetControlMinimum(theControl.getHandle()); }; 
	public static native short GetControlMinimum(int theControl);
	public static void SetControlMinimum(ControlRecordStruct theControl, short newMinimum) { SetControlMinimum(theControl.getHandle(), newMinimum); }; 
	public static native void SetControlMinimum(int theControl, short newMinimum);
	public static short GetControlMaximum(ControlRecordStruct theControl) { return GetControlMaximum(theControl.getHandle()); }; 
	public static native short GetControlMaximum(int theControl);
	public static void SetControlMaximum(ControlRecordStruct theControl, short newMaximum) { SetControlMaximum(theControl.getHandle(), newMaximum); }; 
	public static native void SetControlMaximum(int theControl, short newMaximum);
	/**
	 * The view size is an int even though the value, minimum and maximum around it are shorts.
	 */
	public static int GetControlViewSize(ControlRecordStruct theControl) { return GetControlViewSize(theControl.getHandle()); }; 
	public static native int GetControlViewSize(int theControl);
	public static void SetControlViewSize(ControlRecordStruct theControl, int newViewSize) { SetControlViewSize(theControl.getHandle(), newViewSize); }; 
	public static native void SetControlViewSize(int theControl, int newViewSize);
	/**
	 * For a range of 0..100000 only these int forms can hold the maximum, since 100000 exceeds the
	 * short limit of 32767.
	 */
	public static int GetControl32BitValue(ControlRecordStruct inControl) { return GetControl32BitValue(inControl.getHandle()); }; 
	public static native int GetControl32BitValue(int inControl);
	public static void SetControl32BitValue(ControlRecordStruct inControl, int inNewValue) { SetControl32BitValue(inControl.getHandle(), inNewValue); }; 
	public static native void SetControl32BitValue(int inControl, int inNewValue);
	public static int GetControl32BitMaximum(ControlRecordStruct inControl) { return GetControl32BitMaximum(inControl.getHandle()); }; 
	public static native int GetControl32BitMaximum(int inControl);
	public static void SetControl32BitMaximum(ControlRecordStruct inControl, int inNewMaximum) { SetControl32BitMaximum(inControl.getHandle(), inNewMaximum); }; 
	public static native void SetControl32BitMaximum(int inControl, int inNewMaximum);
	public static int GetControl32BitMinimum(ControlRecordStruct inControl) { return GetControl32BitMinimum(inControl.getHandle()); }; 
	public static native int GetControl32BitMinimum(int inControl);
	public static void SetControl32BitMinimum(ControlRecordStruct inControl, int inNewMinimum) { SetControl32BitMinimum(inControl.getHandle(), inNewMinimum); }; 
	public static native void SetControl32BitMinimum(int inControl, int inNewMinimum);
	public static short GetControlVariant(ControlRecordStruct theControl) { return GetControlVariant(theControl.getHandle()); }; 
	public static native short GetControlVariant(int theControl);
	/**
	 * Unlike TrackControl and HandleControlClick, actionProc is not checked for null here, so a
	 * null closure throws NullPointerException from getProc before the native call.
	 */
	public static void SetControlAction(ControlRecordStruct theControl, ControlActionClosureUPP actionProc) { SetControlAction(theControl.getHandle(), actionProc.getProc()); }; 
	public static native void SetControlAction(int theControl, int actionProc);
	/**
	 * The int stored by SetControlReference is what GetControlReference later returns for the same
	 * control; the Java side keeps no copy of it.
	 */
	public static void SetControlReference(ControlRecordStruct theControl, int data) { SetControlReference(theControl.getHandle(), data); }; 
	public static native void SetControlReference(int theControl, int data);
	public static int GetControlReference(ControlRecordStruct theControl) { return GetControlReference(theControl.getHandle()); }; 
	public static native int GetControlReference(int theControl);
	/**
	 * The two overloads differ only in parameter type: an int carries a value or address, and a
	 * byte array carries a block of data. The byte-array form has no NonNullArray check.
	 */
	public static int SendControlMessage(ControlRecordStruct inControl, short inMessage, int inParam) { return SendControlMessage(inControl.getHandle(), inMessage, inParam); }; 
	public static native int SendControlMessage(int inControl, short inMessage, int inParam);
	public static int SendControlMessage(ControlRecordStruct inControl, short inMessage, byte[] inParam) { return SendControlMessage(inControl.getHandle(), inMessage, inParam); }; 
	public static native int SendControlMessage(int inControl, short inMessage, byte[] inParam);
	/**
	 * The dump file is described by an FSSpecStruct passed as its byte array, and the window is
	 * passed by pointer.
	 */
	public static short DumpControlHierarchy(GrafPortStruct inWindow, FSSpecStruct inDumpFile) { return DumpControlHierarchy(inWindow.getPointer(), inDumpFile.getByteArray()); }; 
	public static native short DumpControlHierarchy(int inWindow, byte inDumpFile[]);
	/**
	 * CreateRootControl and GetRootControl exist only as natives. The root control comes back as
	 * an int in outControl, ready for int overloads such as EmbedControl.
	 */
	public static native short CreateRootControl(int inWindow, int[] outControl);
	public static native short GetRootControl(int inWindow, int[] outControl);
	/**
	 * EmbedControl takes the container as a control handle, while AutoEmbedControl takes a window
	 * pointer instead of a container.
	 */
	public static short EmbedControl(ControlRecordStruct inControl, ControlRecordStruct inContainer) { return EmbedControl(inControl.getHandle(), inContainer.getHandle()); }; 
	public static native short EmbedControl(int inControl, int inContainer);
	public static short AutoEmbedControl(ControlRecordStruct inControl, GrafPortStruct inWindow) { return AutoEmbedControl(inControl.getHandle(), inWindow.getPointer()); }; 
	public static native short AutoEmbedControl(int inControl, int inWindow);
	public static short GetSuperControl(ControlRecordStruct inControl, int[] outParent) { return GetSuperControl(inControl.getHandle(), NonNullArray.assert__4(outParent)); }; 
	public static native short GetSuperControl(int inControl, int outParent[]);
	/**
	 * To visit children, call CountSubControls and read outNumChildren[0], then call
	 * GetIndexedSubControl once per index. Each child arrives as an int in outSubControl, so one
	 * array can be reused across the loop.
	 */
	public static short CountSubControls(ControlRecordStruct inControl, short[] outNumChildren) { return CountSubControls(inControl.getHandle(), NonNullArray.assert__2(outNumChildren)); }; 
	public static native short CountSubControls(int inControl, short[] outNumChildren);
	public static short GetIndexedSubControl(ControlRecordStruct inControl, short inIndex, int[] outSubControl) { return GetIndexedSubControl(inControl.getHandle(), inIndex, NonNullArray.assert__4(outSubControl)); }; 
	public static native short GetIndexedSubControl(int inControl, short inIndex, int outSubControl[]);
	public static short SetControlSupervisor(ControlRecordStruct inControl, ControlRecordStruct inBoss) { return SetControlSupervisor(inControl.getHandle(), inBoss.getHandle()); }; 
	public static native short SetControlSupervisor(int inControl, int inBoss);
	/**
	 * The keyboard-focus calls other than SetKeyboardFocus exist only as natives that take the
	 * window as an int; GetKeyboardFocus reports the focused control through outControl.
	 */
	public static native short GetKeyboardFocus(int inWindow, int[] outControl);
	public static short SetKeyboardFocus(GrafPortStruct inWindow, ControlRecordStruct inControl, short inPart) { return SetKeyboardFocus(inWindow.getPointer(), inControl.getHandle(), inPart); }; 
	public static native short SetKeyboardFocus(int inWindow, int inControl, short inPart);
	public static native short AdvanceKeyboardFocus(int inWindow);
	public static native short ReverseKeyboardFocus(int inWindow);
	public static native short ClearKeyboardFocus(int inWindow);
	public static short GetControlFeatures(ControlRecordStruct inControl, int[] outFeatures) { return GetControlFeatures(inControl.getHandle(), NonNullArray.assert__4(outFeatures)); }; 
	public static native short GetControlFeatures(int inControl, int outFeatures[]);
	/**
	 * SetControlData comes in two forms: the int inData is a raw address of inSize bytes, and the
	 * byte-array form sends a Java array. Only the int form has a struct overload.
	 */
	public static short SetControlData(ControlRecordStruct inControl, short inPart, int inTagName, int inSize, int inData) { return SetControlData(inControl.getHandle(), inPart, inTagName, inSize, inData); }; 
	public static native short SetControlData(int inControl, short inPart, int inTagName, int inSize, int inData);
	public static native short SetControlData(int inControl, short inPart, int inTagName, int inSize, byte inData[]);
	/**
	 * A typical read asks for the size first. If GetControlDataSize puts 12 in outSize[0], the
	 * caller allocates a 12-byte array and passes it with inSize 12 to the byte-array
	 * GetControlData, which reports the actual size back in outSize.
	 */
	public static short GetControlData(ControlRecordStruct inControl, short inPart, int inTagName, int inSize, int outData, int[] outSize) { return GetControlData(inControl.getHandle(), inPart, inTagName, inSize, outData, NonNullArray.assert__4(outSize)); }; 
	public static native short GetControlData(int inControl, short inPart, int inTagName, int inSize, int outData, int outSize[]);
	public static native short GetControlData(int inControl, short inPart, int inTagName, int inSize, byte outData[], int outSize[]);
	public static short GetControlDataSize(ControlRecordStruct inControl, short inPart, int inTagName, int[] outSize) { return GetControlDataSize(inControl.getHandle(), inPart, inTagName, NonNullArray.assert__4(outSize)); }; 
	public static native short GetControlDataSize(int inControl, short inPart, int inTagName, int outSize[]);

}

/* ControlFunctions */
