/*
 * Exposes Window Manager calls to Java as static methods, most of them native declarations that
 * take raw int handles and byte[] structs. Many natives have a Java overload that accepts wrapper
 * objects such as WindowPtrOpaque, RectStruct and PointStruct. That overload unwraps each object
 * with getPointer(), getArray(), getValue() or getProc() and forwards to the native of the same
 * name, so both forms reach the same call. Outside code cannot create an instance. The static
 * initializer builds the single instance kept in linkage, and it runs before any static method
 * here executes. Classes, attributes, proc IDs and region codes come from MacWindowConstants.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

/**
 * Macintosh toolbox access class for the Window Manager.
 */
public class MacWindowFunctions extends Linker implements Carbon {
	/**
	 * Holds the one instance made in the static block. Nothing in this class reads the field, so
	 * its only effect is to keep that instance reachable.
	 */
	private static Object linkage;

	/**
	 * The constructor is private, so the static block is the only place an instance is made.
	 */
	private MacWindowFunctions() {
	}

	public static native int  NewWindowDefUPP(int userRoutine);
	public static native int  NewWindowPaintUPP(int userRoutine);

	public static native void  DisposeWindowDefUPP(int userUPP);
	public static native void  DisposeWindowPaintUPP(int userUPP);

	/**
	 * The eight overloads differ only in the type of wStorage: a raw int, or one primitive array
	 * type each. A bare null matches all seven array overloads and fails to compile as ambiguous,
	 * so pass an int or cast null to one array type. procID is a short, so the classic proc ID
	 * constants fit without a cast.
	 */
	public static native int  NewCWindow(int/*cstruct*/ wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(byte[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(short[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(char[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(int[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(long[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(float[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native int  NewCWindow(double[] wStorage, byte[] /*struct*/ boundsRect, byte[] /*pstring*/ title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon);
	public static native void  DisposeWindow(int window);
	/**
	 * Unwraps boundsRect to its byte array and passes outWindow through NonNullArray.assert__4
	 * before calling the native overload. A null boundsRect throws NullPointerException in Java
	 * before any native runs. attributes is an OR of attribute bits, such as
	 * kWindowStandardDocumentAttributes (31).
	 */
	public static int  CreateNewWindow(int windowClass, int attributes, RectStruct boundsRect, int[] outWindow)
	{
            return CreateNewWindow(windowClass, attributes, boundsRect.getArray(), NonNullArray.assert__4(outWindow));
	}
	
	public static native int  CreateNewWindow(int windowClass, int attributes, byte[] /*struct*/ boundsRect, int[] outWindow);
	/**
	 * Unwraps arguments the same way as CreateNewWindow, and also turns defSpec into a byte array.
	 * Both defSpec and boundsRect are dereferenced, so neither may be null.
	 */
	public static int  CreateCustomWindow(WindowDefSpecStruct defSpec, int windowClass, int attributes, RectStruct boundsRect, int[] outWindow)
	{
            return CreateCustomWindow(defSpec.getArray(), windowClass, attributes, boundsRect.getArray(), NonNullArray.assert__4(outWindow));
	}
	
	public static native int  CreateCustomWindow(byte[] /*struct*/ defSpec, int windowClass, int attributes, byte[] /*struct*/ boundsRect, int[] outWindow);
	public static native int  GetWindowClass(int window, int[] outClass);
	public static native int  GetWindowAttributes(int window, int[] outAttributes);
	/**
	 * The set and clear masks are separate arguments, so one call can, for example, set
	 * kWindowCollapseBoxAttribute (8) and clear kWindowResizableAttribute (16).
	 */
	public static native int  ChangeWindowAttributes(int window, int setAttributes, int clearAttributes);
	/**
	 * modality takes one of the kWindowModality* codes, 0 to 3.
	 */
	public static native int  SetWindowModality(int window, int modality, int unavailableWindow);
	public static native int  CreateWindowGroup(int inAttributes, int[] outGroup);
	/**
	 * Each group wrapper forwards getPointer() of every opaque argument. All of those arguments
	 * are dereferenced, so none may be null.
	 */
	public static int  RetainWindowGroup(WindowGroupRefOpaque groupRef)
	{
            return RetainWindowGroup(groupRef.getPointer());
	}
	
	public static native int  RetainWindowGroup(int opaque_groupRef);
	public static int  ReleaseWindowGroup(WindowGroupRefOpaque groupRef)
	{
            return ReleaseWindowGroup(groupRef.getPointer());
	}
	
	public static native int  ReleaseWindowGroup(int opaque_groupRef);
	public static native int  GetWindowGroupOfClass(int windowClass);
	public static int  GetWindowGroup(WindowPtrOpaque windowPtr)
	{
            return GetWindowGroup(windowPtr.getPointer());
	}
	
	public static native int  GetWindowGroup(int opaque_windowPtr);
	/**
	 * The arguments are unwrapped in the native's parameter order: the window first, then the
	 * group.
	 */
	public static int  SetWindowGroup(WindowPtrOpaque windowPtr, WindowGroupRefOpaque groupRef)
	{
            return SetWindowGroup(windowPtr.getPointer(), groupRef.getPointer());
	}
	
	public static native int  SetWindowGroup(int opaque_windowPtr, int opaque_groupRef);
	public static int  SetWindowGroupParent(WindowGroupRefOpaque groupRef, WindowGroupRefOpaque parentGroupRef)
	{
            return SetWindowGroupParent(groupRef.getPointer(), parentGroupRef.getPointer());
	}
	
	public static native int  SetWindowGroupParent(int opaque_groupRef, int opaque_parentGroupRef);
	public static int  SetWindowGroupOwner(WindowGroupRefOpaque groupRef, WindowPtrOpaque windowPtr)
	{
            return SetWindowGroupOwner(groupRef.getPointer(), windowPtr.getPointer());
	}
	
	public static native int  SetWindowGroupOwner(int opaque_groupRef, int opaque_windowPtr);
	public static int  SetWindowContentColor(WindowPtrOpaque windowPtr, RGBColorStruct color)
	{
            return SetWindowContentColor(windowPtr.getPointer(), color.getArray());
	}
	
	public static native int  SetWindowContentColor(int opaque_windowPtr, byte[] /*struct*/ color);
	/**
	 * The point is passed as the int from getValue(), not as a byte array like rectangles. The
	 * short result is compared against the in* part codes, for example inDrag (4), not the w*
	 * numbering.
	 */
	public static short  FindWindow(PointStruct point, int[] outWindow)
	{
            return FindWindow(point.getValue(), NonNullArray.assert__4(outWindow));
	}
	
	public static native short  FindWindow(int point, int[] outWindow);
	public static native int  FrontWindow();
	public static native void  BringToFront(int window);
	public static native void  SendBehind(int window, int behindWindow);
	public static native void  SelectWindow(int window);
	public static native int  FrontNonFloatingWindow();
	public static native boolean  IsValidWindowPtr(int window);
	public static native void  HiliteWindow(int window, boolean fHilite);
	/**
	 * regionCode is a short kWindow*Rgn code such as kWindowContentRgn (33). The region handle
	 * goes over as the raw int from getPointer().
	 */
	public static int  GetWindowRegion(WindowPtrOpaque windowPtr, short regionCode, RgnHandleOpaque regionHandle)
	{
            return GetWindowRegion(windowPtr.getPointer(), regionCode, regionHandle.getPointer());
	}
	
	public static native int  GetWindowRegion(int opaque_windowPtr, short regionCode, int opaque_regionHandle);
	public static void  BeginUpdate(WindowPtrOpaque windowPtr)
	{
            BeginUpdate(windowPtr.getPointer());
	}
	
	public static native void  BeginUpdate(int opaque_windowPtr);
	public static void  EndUpdate(WindowPtrOpaque windowPtr)
	{
            EndUpdate(windowPtr.getPointer());
	}
	
	public static native void  EndUpdate(int opaque_windowPtr);
	/**
	 * Invalidate and validate each come in a region form (a raw region pointer) and a rectangle
	 * form (RectStruct bytes), and all four forms return an int.
	 */
	public static int  InvalWindowRgn(WindowPtrOpaque windowPtr, RgnHandleOpaque region)
	{
            return InvalWindowRgn(windowPtr.getPointer(), region.getPointer());
	}
	
	public static native int  InvalWindowRgn(int opaque_windowPtr, int opaque_region);
	public static int  InvalWindowRect(WindowPtrOpaque windowPtr, RectStruct boundsRect)
	{
            return InvalWindowRect(windowPtr.getPointer(), boundsRect.getArray());
	}
	
	public static native int  InvalWindowRect(int opaque_windowPtr, byte[] /*struct*/ boundsRect);
	public static int  ValidWindowRgn(WindowPtrOpaque windowPtr, RgnHandleOpaque region)
	{
            return ValidWindowRgn(windowPtr.getPointer(), region.getPointer());
	}
	
	public static native int  ValidWindowRgn(int opaque_windowPtr, int opaque_region);
	public static int  ValidWindowRect(WindowPtrOpaque windowPtr, RectStruct boundsRect)
	{
            return ValidWindowRect(windowPtr.getPointer(), boundsRect.getArray());
	}
	
	public static native int  ValidWindowRect(int opaque_windowPtr, byte[] /*struct*/ boundsRect);
	public static native void  DrawGrowIcon(int window);
	/**
	 * Both title calls take a caller-supplied byte array; this class does no String conversion.
	 */
	public static native void  SetWTitle(int window, byte[] /*pstring*/ title);
	public static native void  GetWTitle(int window, byte[] /*pstring*/ title);
	/**
	 * The CFString forms pass the string reference as an int, and the copy form receives it
	 * through an int[].
	 */
	public static native int  SetWindowTitleWithCFString(int window, int /*CFStringRef*/ title);
	public static native int  CopyWindowTitleAsCFString(int window, int[] /*CFStringRef**/ outTitle);
	/**
	 * hGlobal and vGlobal are shorts, so coordinates outside -32768 to 32767 cannot be passed.
	 */
	public static void  MoveWindow(WindowPtrOpaque windowPtr, short hGlobal, short vGlobal, boolean front)
	{
            MoveWindow(windowPtr.getPointer(), hGlobal, vGlobal, front);
	}
	
	public static native void  MoveWindow(int opaque_windowPtr, short hGlobal, short vGlobal, boolean front);
	public static void  SizeWindow(WindowPtrOpaque windowPtr, short width, short height, boolean fUpdate)
	{
            SizeWindow(windowPtr.getPointer(), width, height, fUpdate);
	}
	
	public static native void  SizeWindow(int opaque_windowPtr, short width, short height, boolean fUpdate);
	/**
	 * A null sizeLimits is passed on as a null array instead of throwing. windowPtr and startPoint
	 * are still dereferenced and must not be null.
	 */
	public static int  GrowWindow(WindowPtrOpaque windowPtr, PointStruct startPoint, RectStruct sizeLimits)
	{
            return GrowWindow(windowPtr.getPointer(), startPoint.getValue(), (sizeLimits != null) ? sizeLimits.getArray() : null);
	}
	
	public static native int  GrowWindow(int opaque_windowPtr, int startPoint, byte[] /*struct*/ sizeLimits);
	/**
	 * As in GrowWindow, only boundsRect may be null here.
	 */
	public static void  DragWindow(WindowPtrOpaque windowPtr, PointStruct startPoint, RectStruct boundsRect)
	{
            DragWindow(windowPtr.getPointer(), startPoint.getValue(), (boundsRect != null) ? boundsRect.getArray() : null);
	}
	
	public static native void  DragWindow(int opaque_windowPtr, int startPoint, byte[] /*struct*/ boundsRect);
	/**
	 * partCode is a short, matching inZoomIn (7) and inZoomOut (8).
	 */
	public static void  ZoomWindow(WindowPtrOpaque windowPtr, short partCode, boolean front)
	{
            ZoomWindow(windowPtr.getPointer(), partCode, front);
	}
	
	public static native void  ZoomWindow(int opaque_windowPtr, short partCode, boolean front);
	public static native boolean  IsWindowCollapsed(int window);
	public static native int  CollapseWindow(int window, boolean collapse);
	/**
	 * These two take the short region code and a byte-array rectangle directly; there is no
	 * RectStruct overload for them.
	 */
	public static native int  GetWindowBounds(int window, short regionCode, byte[] /*struct*/ globalBounds);
	public static native int  SetWindowBounds(int window, short regionCode, byte[] /*struct*/ globalBounds);
	public static native void  HideWindow(int window);
	public static native void  ShowWindow(int window);
	public static native void  ShowHide(int window, boolean showFlag);
	public static native int  ShowSheetWindow(int window, int parentWindow);
	public static native int  HideSheetWindow(int window);
	/**
	 * Sends the rectangle as bytes and the point as its int getValue(), and returns the native's
	 * int unchanged.
	 */
	public static int  PinRect(RectStruct boundsRect, PointStruct pt)
	{
            return PinRect(boundsRect.getArray(), pt.getValue());
	}
	
	public static native int  PinRect(byte[] /*struct*/ boundsRect, int pt);
	public static boolean  TrackBox(WindowPtrOpaque windowPtr, PointStruct startPoint, short partCode)
	{
            return TrackBox(windowPtr.getPointer(), startPoint.getValue(), partCode);
	}
	
	public static native boolean  TrackBox(int opaque_windowPtr, int startPoint, short partCode);
	public static boolean  TrackGoAway(WindowPtrOpaque windowPtr, PointStruct startPoint)
	{
            return TrackGoAway(windowPtr.getPointer(), startPoint.getValue());
	}
	
	public static native boolean  TrackGoAway(int opaque_windowPtr, int startPoint);
	public static native int  GetWindowList();
	public static int  GetWindowPort(WindowPtrOpaque windowPtr)
	{
            return GetWindowPort(windowPtr.getPointer());
	}
	
	public static native int  GetWindowPort(int opaque_windowPtr);
	public static boolean  IsWindowVisible(WindowPtrOpaque windowPtr)
	{
            return IsWindowVisible(windowPtr.getPointer());
	}
	
	public static native boolean  IsWindowVisible(int opaque_windowPtr);
	public static boolean  IsWindowHilited(WindowPtrOpaque windowPtr)
	{
            return IsWindowHilited(windowPtr.getPointer());
	}
	
	public static native boolean  IsWindowHilited(int opaque_windowPtr);
	public static native void  SetPortWindowPort(int window);
	public static int  GetWindowPortBounds(WindowPtrOpaque windowPtr, RectStruct bounds)
	{
            return GetWindowPortBounds(windowPtr.getPointer(), bounds.getArray());
	}
	
	public static native int  GetWindowPortBounds(int opaque_windowPtr, byte[] /*struct*/ bounds);
	public static int  GetWindowFromPort(GrafPtrOpaque port)
	{
            return GetWindowFromPort(port.getPointer());
	}
	
	public static native int  GetWindowFromPort(int opaque_port);

	/**
	 * Runs once, at class initialization. That happens before the first static method here
	 * executes, whatever the block's position among the methods, so linkage is set before any
	 * native is reached.
	 */
	static
	{
		linkage = new MacWindowFunctions();
	}

	/**
	 * A null paintProc is sent as 0 instead of being dereferenced, but windowPtr is still
	 * required. options takes kWindowPaintProcOptionsNone (0), the only paint option defined.
	 */
	public static int  InstallWindowContentPaintProc(WindowPtrOpaque windowPtr, WindowPaintClosureUPP paintProc, int options, int refCon)
	{
            return InstallWindowContentPaintProc(windowPtr.getPointer(), paintProc != null ? paintProc.getProc() : 0, options, refCon);
	}
	
	public static native int  InstallWindowContentPaintProc(int opaque_windowPtr, int paintProc, int options, int refCon);
	public static int  SetWindowProxyIcon(WindowPtrOpaque windowPtr, IconRefOpaque icon)
	{
            return SetWindowProxyIcon(windowPtr.getPointer(), icon.getPointer());
	}
	
	public static native int  SetWindowProxyIcon(int opaque_windowPtr, int opaque_icon);
	public static int  RemoveWindowProxy(WindowPtrOpaque windowPtr)
	{
            return RemoveWindowProxy(windowPtr.getPointer());
	}
	
	public static native int  RemoveWindowProxy(int opaque_windowPtr);
	/**
	 * Both natives take the window as a raw int and have no opaque-object overload. scope takes a
	 * kWindowActivationScope* code, 0 to 2.
	 */
	public static native int  SetWindowModified(int window, boolean modified);
	public static native int  SetWindowActivationScope(int window, int scope);
}
