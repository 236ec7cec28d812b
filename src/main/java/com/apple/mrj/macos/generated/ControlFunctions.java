/*
 * Exposes Carbon Control Manager calls to Java as static methods. Each native declaration takes
 * raw ints for pointers and byte arrays for C structs. Most have a typed overload that unwraps its
 * arguments and forwards to the native form: opaque references through getPointer(), struct
 * wrappers through getArray() and points through getValue(). A null wrapper argument therefore
 * fails in Java before any native code runs. Values that C returns through pointer arguments come
 * back in caller-supplied arrays, since a Java call cannot return a second value.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Only static members are exposed, and the private constructor keeps other code from creating
 * instances, so the single instance is the one held by linkage, created when the class initializes
 * and so before any of its static methods can run.
 */
public class ControlFunctions extends Linker implements Carbon{
	// Instantiating the Linker binds the native methods of this class
	private static Object linkage = new ControlFunctions();

	private ControlFunctions() {}
	
	/**
	 * Each New...UPP returns an int that the matching Dispose...UPP takes back; the same pairing
	 * holds for the CNTL-to-collection and color UPPs further down.
	 */
	public static  native int NewControlActionUPP(int userRoutine);
	public static  native void DisposeControlActionUPP(int userUPP);
	public static  native int NewControlDefUPP(int userRoutine);
	public static  native void DisposeControlDefUPP(int userUPP);
	/**
	 * Unwraps window and creationCollection to pointers and the two structs to their byte arrays;
	 * outControl receives the new control reference in element 0, so it needs a length of at least
	 * 1.
	 */
	public static  int CreateCustomControl( WindowPtrOpaque window, RectStruct bounds
						, ControlDefSpecStruct controlDefSpec, CollectionOpaque creationCollection
						, int[] outControl)
	{
		return CreateCustomControl(window.getPointer(), bounds.getArray(), controlDefSpec.getArray(), creationCollection.getPointer()
						, NonNullArray.assert__4(outControl));
	}

	public static   native int CreateCustomControl( int window, byte[]/*RECT*/ bounds
						, byte[]/*ControlDefSpec*/ controlDefSpec, int creationCollection
						, int[] outControl);
	/**
	 * controlTitle is a Str255 Pascal string: one length byte followed by up to 255 bytes, so a
	 * title of "OK" is the three bytes 2, 'O', 'K'. The short value, minimum and maximum can only
	 * span -32768..32767; wider ranges need the 32-bit accessors below.
	 */
	public static  int NewControl( WindowPtrOpaque owningWindow, RectStruct boundsRect
						, byte[]/*Str255*/ controlTitle, boolean initiallyVisible
						, short initialValue, short minimumValue, short maximumValue
						, short procID, int controlReference)
	{
		return NewControl(owningWindow.getPointer(), boundsRect.getArray(), NonNullArray.assert_(controlTitle), initiallyVisible, initialValue, minimumValue, maximumValue, procID, controlReference);
	}
	
	/**
	 * Returns the new control reference directly as an int rather than through an out array,
	 * leaving the caller to wrap it.
	 */
	public static   native int NewControl( int owningWindow, byte[]/*RECT*/ boundsRect, byte[]/*Str255*/ controlTitle, boolean initiallyVisible, short initialValue, short minimumValue, short maximumValue, short procID, int controlReference);
	/**
	 * Has no typed overload, so owningWindow must already be a raw pointer, for example from
	 * WindowPtrOpaque.getPointer().
	 */
	public static   native int GetNewControl( short resourceID, int owningWindow);
	/**
	 * The ControlRefOpaque passed in still holds the same pointer afterwards, so it must not be
	 * handed to any other method in this class once disposed.
	 */
	public static  void DisposeControl( ControlRefOpaque control) {
		DisposeControl(control.getPointer());
	}
	
	public static   native void DisposeControl( int control);
	public static   native int NewControlCNTLToCollectionUPP( int userUPP);
	public static   native void DisposeControlCNTLToCollectionUPP( int userUPP);
	public static  void HiliteControl( ControlRefOpaque control, short hiliteState) {
		HiliteControl(control.getPointer(), hiliteState);
	}
	
	public static   native void HiliteControl( int control, short hiliteState);
	public static  void ShowControl( ControlRefOpaque control) {
		ShowControl(control.getPointer());
	}
	
	public static   native void ShowControl( int control);
	public static  void HideControl( ControlRefOpaque control) {
		HideControl(control.getPointer());
	}
	
	public static   native void HideControl( int control);
	public static  boolean IsControlActive( ControlRefOpaque control) {
		return IsControlActive(control.getPointer());
	}
	
	public static   native boolean IsControlActive( int control);
	public static  boolean IsControlVisible( ControlRefOpaque control) {
		return IsControlVisible(control.getPointer());
	}
	
	public static   native boolean IsControlVisible( int control);
	public static  short ActivateControl( ControlRefOpaque control) {
		return ActivateControl(control.getPointer());
	}
	
	public static   native short ActivateControl( int control);
	public static  short DeactivateControl( ControlRefOpaque control) {
		return DeactivateControl(control.getPointer());
	}
	
	public static   native short DeactivateControl( int control);
	/**
	 * inDoDraw chooses whether the visibility change is redrawn at once; the short return is the
	 * native result code.
	 */
	public static  short SetControlVisibility( ControlRefOpaque control, boolean inIsVisible, boolean inDoDraw) {
		return SetControlVisibility(control.getPointer(), inIsVisible, inDoDraw);
	}
	
	public static   native short SetControlVisibility( int control, boolean inIsVisible, boolean inDoDraw);
	public static  boolean IsControlEnabled( ControlRefOpaque control) {
		return IsControlEnabled(control.getPointer());
	}
	
	public static   native boolean IsControlEnabled( int control);
	public static  int EnableControl( ControlRefOpaque control) {
		return EnableControl(control.getPointer());
	}
	
	public static   native int EnableControl( int control);
	public static  int DisableControl( ControlRefOpaque control) {
		return DisableControl(control.getPointer());
	}
	
	public static   native int DisableControl( int control);
	public static  void Draw1Control( ControlRefOpaque control) {
		Draw1Control(control.getPointer());
	}
	
	public static   native void Draw1Control( int control);
	/**
	 * outRect is filled in place through its byte array, and outBaseLineOffset receives one short
	 * in element 0.
	 */
	public static  short GetBestControlRect( ControlRefOpaque control, RectStruct outRect
						, short[] outBaseLineOffset)
	{
		return GetBestControlRect(control.getPointer(), outRect.getArray(), NonNullArray.assert__2(outBaseLineOffset));
	}
	
	public static   native short GetBestControlRect( int control, byte[]/*Rect*/ outRect, short[] outBaseLineOffset);
	public static  short SetControlFontStyle( ControlRefOpaque control, ControlFontStyleRecStruct inStyle) {
		return SetControlFontStyle(control.getPointer(), inStyle.getArray());
	}
	
	public static   native short SetControlFontStyle( int control, byte[]/*ControlFontStyleRec*/ inStyle);
	public static  void DrawControlInCurrentPort( ControlRefOpaque inControl) {
		DrawControlInCurrentPort(inControl.getPointer());
	}
	
	public static   native void DrawControlInCurrentPort( int inControl);
	public static  short SetUpControlBackground( ControlRefOpaque inControl, short inDepth
						, boolean inIsColorDevice)
	{
		return SetUpControlBackground(inControl.getPointer(), inDepth, inIsColorDevice);
	}
	
	public static   native short SetUpControlBackground( int inControl, short inDepth, boolean inIsColorDevice);
	public static   native int NewControlColorUPP( int userUPP);
	public static   native void DisposeControlColorUPP( int userUPP);
	/**
	 * A null actionProc is sent as 0, so tracking runs without a callback; otherwise the closure's
	 * getProc() value is passed. The start point travels by value as the single int from
	 * PointStruct.getValue().
	 */
	public static  short TrackControl( ControlRefOpaque control, PointStruct startPoint
						, ControlActionClosureUPP actionProc)
	{
		return TrackControl(control.getPointer(), startPoint.getValue(), actionProc != null ? actionProc.getProc() : 0);
	}
	
	public static   native short TrackControl( int control, int startPoint, int actionProc);
	public static  void DragControl( ControlRefOpaque control, PointStruct startPoint
						, RectStruct limitRect, RectStruct slopRect, short axis)
	{
		DragControl(control.getPointer(), startPoint.getValue(), limitRect.getArray(), slopRect.getArray(), axis);
	}
	
	public static   native void DragControl( int control, int startPoint, byte[]/*Rect*/ limitRect, byte[]/*Rect*/ slopRect, short axis);
	public static  short TestControl( ControlRefOpaque control, PointStruct testPoint) {
		return TestControl(control.getPointer(), testPoint.getValue());
	}
	
	public static   native short TestControl( int control, int testPoint);
	/**
	 * theControl[0] receives the control under the point, and the short result is the part code,
	 * zero when no control part is hit.
	 */
	public static  short FindControl( PointStruct testPoint, WindowPtrOpaque theWindow
						, int[] theControl)
	{
		return FindControl(testPoint.getValue(), theWindow.getPointer(), NonNullArray.assert__4(theControl));
	}
	
	public static   native short FindControl( int testPoint, int theWindow, int[] theControl);
	/**
	 * Same search as FindControl with the outputs swapped: the control is the int result and the
	 * part code lands in outPart[0].
	 */
	public static  int FindControlUnderMouse( PointStruct inWhere, WindowPtrOpaque inWindow
						, short[] outPart)
	{
		return FindControlUnderMouse(inWhere.getValue(), inWindow.getPointer(), NonNullArray.assert__2(outPart));
	}
	
	public static   native int FindControlUnderMouse( int inWhere, int inWindow, short[] outPart);
	/**
	 * Follows the TrackControl null rule: a missing actionProc becomes 0 rather than an exception.
	 */
	public static  short HandleControlClick( ControlRefOpaque control, PointStruct testPoint
						, short modifiers, ControlActionClosureUPP actionProc)
	{
		return HandleControlClick(control.getPointer(), testPoint.getValue(), modifiers, actionProc != null ? actionProc.getProc() : 0);
	}
	
	public static   native short HandleControlClick( int control, int testPoint, short modifiers, int actionProc);
	public static  short HandleControlKey( ControlRefOpaque control, short keyCode
						, short charCode, short modifiers)
	{
		return HandleControlKey(control.getPointer(), keyCode, charCode, modifiers);
	}
	
	public static   native short HandleControlKey( int control, short keyCode, short charCode, short modifiers);
	/**
	 * No typed overload exists, so inWindow must be passed as a raw pointer.
	 */
	public static   native void IdleControls( int inWindow);
	public static  void MoveControl( ControlRefOpaque control, short h, short v) {
		MoveControl(control.getPointer(), h, v);
	}
	
	public static   native void MoveControl( int control, short h, short v);
	public static  void SizeControl( ControlRefOpaque control, short w, short h) {
		SizeControl(control.getPointer(), w, h);
	}
	
	public static   native void SizeControl( int control, short w, short h);
	/**
	 * title uses the same Str255 layout as the title given to NewControl.
	 */
	public static  void SetControlTitle( ControlRefOpaque control, byte[] title) {
		SetControlTitle(control.getPointer(), NonNullArray.assert_(title));
	}
	
	public static   native void SetControlTitle( int control, byte[]/*Str255*/ title);
	/**
	 * title is an output buffer the native call fills; it needs 256 bytes so that a full-length
	 * Str255 fits (1 length byte plus 255).
	 */
	public static  void GetControlTitle( ControlRefOpaque theControl, byte[] title) {
		GetControlTitle(theControl.getPointer(), NonNullArray.assert_(title));
	}
	
	public static   native void GetControlTitle( int theControl, byte[]/*Str255*/ title);
	/**
	 * Both the control and the string reference are raw ints here, with no typed overload.
	 */
	public static   native int SetControlTitleWithCFString( int control, int inString);
	/**
	 * These 16-bit accessors can express only -32768..32767 in Java; a control whose range runs
	 * 0..100000 needs GetControl32BitValue and the related 32-bit calls below.
	 */
	public static  short GetControlValue( ControlRefOpaque control) {
		return GetControlValue(control.getPointer());
	}
	
	public static   native short GetControlValue( int control);
	public static  void SetControlValue( ControlRefOpaque control, short newValue) {
		SetControlValue(control.getPointer(), newValue);
	}
	
	public static   native void SetControlValue( int control, short newValue);
	public static  short GetControlMinimum( ControlRefOpaque control) {
		return GetControlMinimum(control.getPointer());
	}
	
	public static   native short GetControlMinimum( int control);
	public static  void SetControlMinimum( ControlRefOpaque control, short newValue) {
		SetControlMinimum(control.getPointer(), newValue);
	}
	
	public static   native void SetControlMinimum( int control, short newValue);
	public static  short GetControlMaximum( ControlRefOpaque control) {
		return GetControlMaximum(control.getPointer());
	}
	
	public static   native short GetControlMaximum( int control);
	public static  void SetControlMaximum( ControlRefOpaque control, short newValue) {
		SetControlMaximum(control.getPointer(), newValue);
	}
	
	public static   native void SetControlMaximum( int control, short newValue);
	public static  int GetControlViewSize( ControlRefOpaque control) {
		return GetControlViewSize(control.getPointer());
	}
	
	public static   native int GetControlViewSize( int control);
	public static  void SetControlViewSize( ControlRefOpaque control, int newViewSize) {
		SetControlViewSize(control.getPointer(), newViewSize);
	}
	
	public static   native void SetControlViewSize( int control, int newViewSize);
	/**
	 * The 32-bit accessors carry full int values, such as a maximum of 100000 that the short
	 * setters above cannot represent.
	 */
	public static  int GetControl32BitValue( ControlRefOpaque inControl) {
		return GetControl32BitValue(inControl.getPointer());
	}
	
	public static   native int GetControl32BitValue( int inControl);
	public static  void SetControl32BitValue( ControlRefOpaque inControl, int newValue) {
		SetControl32BitValue(inControl.getPointer(), newValue);
	}
	
	public static   native void SetControl32BitValue( int inControl, int newValue);
	public static  int GetControl32BitMaximum( ControlRefOpaque inControl) {
		return GetControl32BitMaximum(inControl.getPointer());
	}
	
	public static   native int GetControl32BitMaximum( int inControl);
	public static  void SetControl32BitMaximum( ControlRefOpaque inControl, int newValue) {
		SetControl32BitMaximum(inControl.getPointer(), newValue);
	}
	
	public static   native void SetControl32BitMaximum( int inControl, int newValue);
	public static  int GetControl32BitMinimum( ControlRefOpaque inControl) {
		return GetControl32BitMinimum(inControl.getPointer());
	}
	
	public static   native int GetControl32BitMinimum( int inControl);
	public static  void SetControl32BitMinimum( ControlRefOpaque inControl, int newValue) {
		SetControl32BitMinimum(inControl.getPointer(), newValue);
	}
	
	public static   native void SetControl32BitMinimum( int inControl, int newValue);
	public static  short GetControlVariant( ControlRefOpaque control) {
		return GetControlVariant(control.getPointer());
	}
	
	public static   native short GetControlVariant( int control);
	/**
	 * Unlike TrackControl and HandleControlClick, no null check is made here: a null actionProc
	 * throws NullPointerException before the native call.
	 */
	public static  void SetControlAction( ControlRefOpaque control, ControlActionClosureUPP actionProc) {
		SetControlAction(control.getPointer(), actionProc.getProc());
	}
	
	public static   native void SetControlAction( int control, int actionProc);
	/**
	 * data is an arbitrary int kept with the control and handed back by GetControlReference.
	 */
	public static  void SetControlReference( ControlRefOpaque control, int data) {
		SetControlReference(control.getPointer(), data);
	}
	
	public static   native void SetControlReference( int control, int data);
	public static  int GetControlReference( ControlRefOpaque control) {
		return GetControlReference(control.getPointer());
	}
	
	public static   native int GetControlReference( int control);
	/**
	 * Only the int and byte[] forms have typed overloads; the other array forms are native only
	 * and take a raw control pointer. Java picks the overload from the static type of inParam, so
	 * an int and an int[] reach different native entries.
	 */
	public static  int SendControlMessage( ControlRefOpaque inControl, short inMessage
						, int inParam)
	{
		return SendControlMessage(inControl.getPointer(), inMessage, inParam);
	}
	
	public static   native int SendControlMessage( int inControl, short inMessage, int inParam);
	public static  int SendControlMessage( ControlRefOpaque inControl, short inMessage
						, byte[]/*void*/ inParam)
	{
		return SendControlMessage(inControl.getPointer(), inMessage, inParam);
	}
	
	/**
	 * Each array overload passes the array's storage where the native call expects a void pointer,
	 * so the element type matters only for how the caller lays out the data.
	 */
	public static   native int SendControlMessage( int inControl, short inMessage, byte[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, short[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, char[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, int[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, long[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, float[]/*void*/ inParam);
	public static   native int SendControlMessage( int inControl, short inMessage, double[]/*void*/ inParam);
	public static  short DumpControlHierarchy( WindowPtrOpaque inWindow, FSSpecStruct inFileSpec) {
		return DumpControlHierarchy(inWindow.getPointer(), inFileSpec.getArray());
	}
	
	public static   native short DumpControlHierarchy( int inWindow, byte[]/*FSSpec*/ inFileSpec);
	/**
	 * CreateRootControl and GetRootControl take a raw window pointer and an int[] whose element 0
	 * receives the root control. Embedding through EmbedControl or AutoEmbedControl needs that
	 * root control to exist in the window first.
	 */
	public static   native short CreateRootControl( int inWindow, int[] outControl);
	public static   native short GetRootControl( int inWindow, int[] outControl);
	public static  short EmbedControl( ControlRefOpaque inControl, ControlRefOpaque inContainer) {
		return EmbedControl(inControl.getPointer(), inContainer.getPointer());
	}
	
	public static   native short EmbedControl( int inControl, int inContainer);
	public static  short AutoEmbedControl( ControlRefOpaque inControl, WindowPtrOpaque inWindow) {
		return AutoEmbedControl(inControl.getPointer(), inWindow.getPointer());
	}
	
	public static   native short AutoEmbedControl( int inControl, int inWindow);
	public static  short GetSuperControl( ControlRefOpaque inControl, int[] outParent)
	{
		return GetSuperControl(inControl.getPointer(), NonNullArray.assert__4(outParent));
	}
	
	public static   native short GetSuperControl( int inControl, int[] outParent);
	/**
	 * outNumChildren[0] receives the child count, and GetIndexedSubControl takes indexes from 1 up
	 * to that count.
	 */
	public static  short CountSubControls( ControlRefOpaque inControl, short[] outNumChildren)
	{
		return CountSubControls(inControl.getPointer(), NonNullArray.assert__2(outNumChildren));
	}
	
	public static   native short CountSubControls( int inControl, short[] outNumChildren);
	public static  short GetIndexedSubControl( ControlRefOpaque inControl, short inIndex
						, int[] outSubControl)
	{
		return GetIndexedSubControl(inControl.getPointer(), inIndex, NonNullArray.assert__4(outSubControl));
	}
	
	public static   native short GetIndexedSubControl( int inControl, short inIndex, int[] outSubControl);
	public static  short SetControlSupervisor( ControlRefOpaque inControl, ControlRefOpaque inBossCntl) {
		return SetControlSupervisor(inControl.getPointer(), inBossCntl.getPointer());
	}
	
	public static   native short SetControlSupervisor( int inControl, int inBossCntl);
	/**
	 * The focused control comes back in outControl[0]; AdvanceKeyboardFocus and
	 * ReverseKeyboardFocus exist only in raw form.
	 */
	public static  short GetKeyboardFocus( WindowPtrOpaque inWindow, int[] outControl)
	{
		return GetKeyboardFocus(inWindow.getPointer(), NonNullArray.assert__4(outControl));
	}
	
	public static   native short GetKeyboardFocus( int inWindow, int[] outControl);
	public static  short SetKeyboardFocus( WindowPtrOpaque inWindow, ControlRefOpaque inControl
						, short inPart)
	{
		return SetKeyboardFocus(inWindow.getPointer(), inControl.getPointer(), inPart);
	}
	
	public static   native short SetKeyboardFocus( int inWindow, int inControl, short inPart);
	public static   native short AdvanceKeyboardFocus( int inWindow);
	public static   native short ReverseKeyboardFocus( int inWindow);
	public static  short ClearKeyboardFocus( WindowPtrOpaque inWindow) {
		return ClearKeyboardFocus(inWindow.getPointer());
	}
	
	public static   native short ClearKeyboardFocus( int inWindow);
	public static  short GetControlFeatures( ControlRefOpaque inControl, int[] outFeatures)
	{
		return GetControlFeatures(inControl.getPointer(), NonNullArray.assert__4(outFeatures));
	}
	
	public static   native short GetControlFeatures( int inControl, int[] outFeatures);
	/**
	 * The typed overload covers only an int inData, and the array forms below are native only.
	 * inSize is a byte count in the Carbon call, so a short[4] buffer goes with inSize 8 and an
	 * int[2] with 8 as well.
	 */
	public static  short SetControlData( ControlRefOpaque inControl, short inPart
						, int inTagName, int inSize, int inData)
	{
		return SetControlData(inControl.getPointer(), inPart, inTagName, inSize, inData);
	}
	
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, int inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, byte[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, short[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, char[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, int[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, long[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, float[]/*void*/ inData);
	public static   native short SetControlData( int inControl, short inPart, int inTagName, int inSize, double[]/*void*/ inData);
	/**
	 * inBufferSize gives the buffer capacity in bytes, and outSize[0] receives the data's actual
	 * size; GetControlDataSize can run first to learn how large a buffer to allocate.
	 */
	public static  short GetControlData( ControlRefOpaque inControl, short inPart
						, int inTagName, int inBufferSize, int inBuffer, int[] outSize)
	{
		return GetControlData(inControl.getPointer(), inPart, inTagName, inBufferSize, inBuffer, NonNullArray.assert__4(outSize));
	}
	
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, int inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, byte[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, short[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, char[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, int[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, long[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, float[]/*void*/ inBuffer, int[] outSize);
	public static   native short GetControlData( int inControl, short inPart, int inTagName, int inBufferSize, double[]/*void*/ inBuffer, int[] outSize);
	public static  short GetControlDataSize( ControlRefOpaque inControl, short inPart
						, int inTagName, int[] outMaxSize)
	{
		return GetControlDataSize(inControl.getPointer(), inPart, inTagName, NonNullArray.assert__4(outMaxSize));
	}
	
	public static   native short GetControlDataSize( int inControl, short inPart, int inTagName, int[] outMaxSize);
	public static  int GetControlBounds( ControlRefOpaque control, RectStruct bounds) {
		return GetControlBounds(control.getPointer(), bounds.getArray());
	}
	
	public static   native int GetControlBounds( int control, byte[]/*Rect*/ bounds);
	public static  short GetControlHilite( ControlRefOpaque control) {
		return GetControlHilite(control.getPointer());
	}
	
	public static   native short GetControlHilite( int control);
	/**
	 * GetControlOwner and GetControlDataHandle exist only in raw form and return int references.
	 */
	public static   native int GetControlOwner( int control);
	public static   native int GetControlDataHandle( int control);
}
