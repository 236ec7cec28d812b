/*
 * Maps menu calls of the Carbon framework to static Java methods. Most calls come in two forms: a
 * native method that takes a raw int menu reference, and a Java overload that unwraps a
 * MenuHandleOpaque through getPointer(), a PointStruct through getValue(), or an EventRecordStruct
 * or MenuDefSpecStruct through getArray(), then delegates to it. Array arguments of the overloads
 * first go through a NonNullArray helper picked by element type: assert_ for byte[], assert__2 for
 * short[] and assert__4 for int[]. The natives that take CFString references have no overload and
 * take plain ints. The class keeps no state of its own beyond the static linkage instance.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.Linker;
import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.frameworks.Carbon;

// Functions
public class MenuFunctions extends Linker implements Carbon{
	// links the native methods when the class is loaded
	private static Object linkage = new MenuFunctions();

	/**
	 * Private, so the static linkage field holds the only instance and callers use the static
	 * methods.
	 */
	private MenuFunctions() {
	}

public static native int NewMenuDefUPP(int userProc);

public static native void DisposeMenuDefUPP(int userProc);

/**
 * Returns the menu reference as a bare int, which the int overloads below accept directly.
 */
public static native int GetMenu(short resourceID);

/**
 * Every MenuHandleOpaque overload works this way: getPointer() yields the int the native takes,
 * and a null menu throws NullPointerException in Java before any native call.
 */
public static void DisposeMenu(MenuHandleOpaque menu) {
	DisposeMenu(menu.getPointer());
}

public static native void DisposeMenu(int menu);

public static void CalcMenuSize(MenuHandleOpaque menu) {
	CalcMenuSize(menu.getPointer());
}

public static native void CalcMenuSize(int menu);

/**
 * The count comes back as a short, matching the short item indexes that the per-item calls below
 * take.
 */
public static short CountMenuItems(MenuHandleOpaque menu) {
	return CountMenuItems(menu.getPointer());
}

public static native short CountMenuItems(int menu);

/**
 * Unlike the void wrappers, this returns the native int result unchanged.
 */
public static int SetMenuFont(MenuHandleOpaque menu,short menuFontID,short mcSize) {
	return SetMenuFont(menu.getPointer(),menuFontID,mcSize);
}

public static native int SetMenuFont(int menu,short menuFontID,short mcSize);

/**
 * No wrapper: the caller passes the int array that receives the new menu reference directly, and
 * the int return is separate from it.
 */
public static native int CreateNewMenu(short menuID,int options,int[] outMenu);

/**
 * The CFString is passed as a raw int reference.
 */
public static native int SetMenuTitleWithCFString(int menu,int inString);

public static void InsertResMenu(MenuHandleOpaque menu,int theType,short afterItem) {
	InsertResMenu(menu.getPointer(),theType,afterItem);
}

public static native void InsertResMenu(int menu,int theType,short afterItem);

public static void AppendResMenu(MenuHandleOpaque menu,int theType) {
	AppendResMenu(menu.getPointer(),theType);
}

public static native void AppendResMenu(int menu,int theType);

/**
 * The only form is native: the item text byte array goes straight through, with no NonNullArray
 * step and no MenuHandleOpaque overload.
 */
public static native void InsertMenuItem(int menu,byte[] itemString,short afterItem);

public static void DeleteMenuItem(MenuHandleOpaque menu,short item) {
	DeleteMenuItem(menu.getPointer(),item);
}

public static native void DeleteMenuItem(int menu,short item);

public static void InsertFontResMenu(MenuHandleOpaque menu,short afterItem,short scriptFilter) {
	InsertFontResMenu(menu.getPointer(),afterItem,scriptFilter);
}

public static native void InsertFontResMenu(int menu,short afterItem,short scriptFilter);

public static void InsertIntlResMenu(MenuHandleOpaque menu,int theType,short afterItem,short scriptFilter) {
	InsertIntlResMenu(menu.getPointer(),theType,afterItem,scriptFilter);
}

public static native void InsertIntlResMenu(int menu,int theType,short afterItem,short scriptFilter);

/**
 * The first index is a short but the count is an int, so the two are not the same type.
 */
public static int DeleteMenuItems(MenuHandleOpaque menu,short first,int count) {
	return DeleteMenuItems(menu.getPointer(),first,count);
}

public static native int DeleteMenuItems(int menu,short first,int count);

/**
 * The index of the new item is written into outNewItem; the int return is separate.
 */
public static native int AppendMenuItemTextWithCFString(int menu,int itemString,int attributes,int commandID,short[] outNewItem);

public static native int InsertMenuItemTextWithCFString(int menu,int itemString,short afterItem,int attributes,int commandID);

public static native int MenuKey(short ch);

/**
 * getValue() gives the whole point as one int, so the native receives it by value rather than as a
 * byte array, unlike the event structs below.
 */
public static int MenuSelect(PointStruct startPt) {
	return MenuSelect(startPt.getValue());
}

public static native int MenuSelect(int startPt);

public static int PopUpMenuSelect(MenuHandleOpaque menu,short top,short left,short popUpItem) {
	return PopUpMenuSelect(menu.getPointer(),top,left,popUpItem);
}

public static native int PopUpMenuSelect(int menu,short top,short left,short popUpItem);

public static native int MenuChoice();

/**
 * The event record reaches the native as the struct's byte array, taken from getArray().
 */
public static int MenuEvent(EventRecordStruct anEvent) {
	return MenuEvent(anEvent.getArray());
}

public static native int MenuEvent(byte[] anEvent);

/**
 * The menu and event are raw ints; the menuRef and menuItem arrays receive the outputs, and
 * neither passes through NonNullArray.
 */
public static native boolean IsMenuKeyEvent(int menu,int theEvent,int options,int[] menuRef,short[] menuItem);

public static native short GetMBarHeight();

public static native void DrawMenuBar();

public static native void InvalMenuBar();

public static native void HiliteMenu(short menuID);

/**
 * Looks a menu up by its short ID and returns the raw int reference.
 */
public static native int GetMenuHandle(short menuID);

public static void InsertMenu(MenuHandleOpaque menu,short beforeID) {
	InsertMenu(menu.getPointer(),beforeID);
}

public static native void InsertMenu(int menu,short beforeID);

public static native void DeleteMenu(short menuID);

public static native void ClearMenuBar();

public static native void SetMenuFlashCount(short count);

public static native void FlashMenuBar(short menuID);

public static void CheckMenuItem(MenuHandleOpaque menu,short item,boolean checked) {
	CheckMenuItem(menu.getPointer(),item,checked);
}

public static native void CheckMenuItem(int menu,short item,boolean checked);

/**
 * The native writes the text into itemString; the array is first passed through
 * NonNullArray.assert_, and its result is what reaches the native.
 */
public static void GetMenuItemText(MenuHandleOpaque menu,short item,byte[] itemString) {
	GetMenuItemText(menu.getPointer(),item,NonNullArray.assert_(itemString));
}

public static native void GetMenuItemText(int menu,short item,byte[] itemString);

public static void SetItemMark(MenuHandleOpaque menu,short item,short markChar) {
	SetItemMark(menu.getPointer(),item,markChar);
}

public static native void SetItemMark(int menu,short item,short markChar);

/**
 * Output is a short[], so assert__2 is used; the Get* wrappers below pick assert_, assert__2 or
 * assert__4 by the element type of each output array in the same way.
 */
public static void GetItemMark(MenuHandleOpaque menu,short item,short[] markChar) {
	GetItemMark(menu.getPointer(),item,NonNullArray.assert__2(markChar));
}

public static native void GetItemMark(int menu,short item,short[] markChar);

public static void SetItemCmd(MenuHandleOpaque menu,short item,short cmdChar) {
	SetItemCmd(menu.getPointer(),item,cmdChar);
}

public static native void SetItemCmd(int menu,short item,short cmdChar);

public static void GetItemCmd(MenuHandleOpaque menu,short item,short[] cmdChar) {
	GetItemCmd(menu.getPointer(),item,NonNullArray.assert__2(cmdChar));
}

public static native void GetItemCmd(int menu,short item,short[] cmdChar);

public static void SetItemIcon(MenuHandleOpaque menu,short item,short iconIndex) {
	SetItemIcon(menu.getPointer(),item,iconIndex);
}

public static native void SetItemIcon(int menu,short item,short iconIndex);

public static void GetItemIcon(MenuHandleOpaque menu,short item,short[] iconIndex) {
	GetItemIcon(menu.getPointer(),item,NonNullArray.assert__2(iconIndex));
}

public static native void GetItemIcon(int menu,short item,short[] iconIndex);

public static void SetItemStyle(MenuHandleOpaque menu,short item,short chStyle) {
	SetItemStyle(menu.getPointer(),item,chStyle);
}

public static native void SetItemStyle(int menu,short item,short chStyle);

public static void GetItemStyle(MenuHandleOpaque menu,short item,byte[] chStyle) {
	GetItemStyle(menu.getPointer(),item,NonNullArray.assert_(chStyle));
}

public static native void GetItemStyle(int menu,short item,byte[] chStyle);

/**
 * These item setters return the native short result rather than void.
 */
public static short SetMenuItemCommandID(MenuHandleOpaque menu,short item,int commandID) {
	return SetMenuItemCommandID(menu.getPointer(),item,commandID);
}

public static native short SetMenuItemCommandID(int menu,short item,int commandID);

public static short GetMenuItemCommandID(MenuHandleOpaque menu,short item,int[] commandID) {
	return GetMenuItemCommandID(menu.getPointer(),item,NonNullArray.assert__4(commandID));
}

public static native short GetMenuItemCommandID(int menu,short item,int[] commandID);

public static short SetMenuItemModifiers(MenuHandleOpaque menu,short item,byte modifiers) {
	return SetMenuItemModifiers(menu.getPointer(),item,modifiers);
}

public static native short SetMenuItemModifiers(int menu,short item,byte modifiers);

public static short GetMenuItemModifiers(MenuHandleOpaque menu,short item,byte[] modifiers) {
	return GetMenuItemModifiers(menu.getPointer(),item,NonNullArray.assert_(modifiers));
}

public static native short GetMenuItemModifiers(int menu,short item,byte[] modifiers);

/**
 * The byte iconType matches the byte icon kind codes in MenuConstants; the int carries the icon
 * handle.
 */
public static short SetMenuItemIconHandle(MenuHandleOpaque menu,short item,byte iconType,int iconHandle) {
	return SetMenuItemIconHandle(menu.getPointer(),item,iconType,iconHandle);
}

public static native short SetMenuItemIconHandle(int menu,short item,byte iconType,int iconHandle);

/**
 * Both output arrays are checked separately before the native fills them.
 */
public static short GetMenuItemIconHandle(MenuHandleOpaque menu,short item,byte[] iconType,int[] iconHandle) {
	return GetMenuItemIconHandle(menu.getPointer(),item,NonNullArray.assert_(iconType),NonNullArray.assert__4(iconHandle));
}

public static native short GetMenuItemIconHandle(int menu,short item,byte[] iconType,int[] iconHandle);

public static short SetMenuItemTextEncoding(MenuHandleOpaque menu,short item,int scriptCode) {
	return SetMenuItemTextEncoding(menu.getPointer(),item,scriptCode);
}

public static native short SetMenuItemTextEncoding(int menu,short item,int scriptCode);

public static short GetMenuItemTextEncoding(MenuHandleOpaque menu,short item,int[] scriptCode) {
	return GetMenuItemTextEncoding(menu.getPointer(),item,NonNullArray.assert__4(scriptCode));
}

public static native short GetMenuItemTextEncoding(int menu,short item,int[] scriptCode);

public static short SetMenuItemHierarchicalID(MenuHandleOpaque menu,short item,short hierID) {
	return SetMenuItemHierarchicalID(menu.getPointer(),item,hierID);
}

public static native short SetMenuItemHierarchicalID(int menu,short item,short hierID);

public static short GetMenuItemHierarchicalID(MenuHandleOpaque menu,short item,short[] hierID) {
	return GetMenuItemHierarchicalID(menu.getPointer(),item,NonNullArray.assert__2(hierID));
}

public static native short GetMenuItemHierarchicalID(int menu,short item,short[] hierID);

public static short SetMenuItemFontID(MenuHandleOpaque menu,short item,short fontID) {
	return SetMenuItemFontID(menu.getPointer(),item,fontID);
}

public static native short SetMenuItemFontID(int menu,short item,short fontID);

public static short GetMenuItemFontID(MenuHandleOpaque menu,short item,short[] fontID) {
	return GetMenuItemFontID(menu.getPointer(),item,NonNullArray.assert__2(fontID));
}

public static native short GetMenuItemFontID(int menu,short item,short[] fontID);

public static short SetMenuItemRefCon(MenuHandleOpaque menu,short item,int refCon) {
	return SetMenuItemRefCon(menu.getPointer(),item,refCon);
}

public static native short SetMenuItemRefCon(int menu,short item,int refCon);

public static short GetMenuItemRefCon(MenuHandleOpaque menu,short item,int[] refCon) {
	return GetMenuItemRefCon(menu.getPointer(),item,NonNullArray.assert__4(refCon));
}

public static native short GetMenuItemRefCon(int menu,short item,int[] refCon);

/**
 * Takes a short glyph, the same type as the kMenu...Glyph constants.
 */
public static short SetMenuItemKeyGlyph(MenuHandleOpaque menu,short item,short glyph) {
	return SetMenuItemKeyGlyph(menu.getPointer(),item,glyph);
}

public static native short SetMenuItemKeyGlyph(int menu,short item,short glyph);

public static short GetMenuItemKeyGlyph(MenuHandleOpaque menu,short item,short[] glyph) {
	return GetMenuItemKeyGlyph(menu.getPointer(),item,NonNullArray.assert__2(glyph));
}

public static native short GetMenuItemKeyGlyph(int menu,short item,short[] glyph);

public static void EnableMenuItem(MenuHandleOpaque menu,short item) {
	EnableMenuItem(menu.getPointer(),item);
}

public static native void EnableMenuItem(int menu,short item);

public static void DisableMenuItem(MenuHandleOpaque menu,short item) {
	DisableMenuItem(menu.getPointer(),item);
}

public static native void DisableMenuItem(int menu,short item);

/**
 * The boolean comes back from the native unchanged.
 */
public static boolean IsMenuItemEnabled(MenuHandleOpaque menu,short item) {
	return IsMenuItemEnabled(menu.getPointer(),item);
}

public static native boolean IsMenuItemEnabled(int menu,short item);

/**
 * The name array receives a CFString reference as an int; there is no MenuHandleOpaque overload.
 */
public static native int CopyMenuItemTextAsCFString(int menu,short item,int[] name);

public static native int SetMenuItemTextWithCFString(int menu,short item,int name);

/**
 * Takes separate set and clear masks built from the kMenuItemAttr bits, for example set 33
 * (Disabled | Hidden) with a clear mask of 0.
 */
public static int ChangeMenuItemAttributes(MenuHandleOpaque menu,short item,int attributesToSet,int attributesToClear) {
	return ChangeMenuItemAttributes(menu.getPointer(),item,attributesToSet,attributesToClear);
}

public static native int ChangeMenuItemAttributes(int menu,short item,int attributesToSet,int attributesToClear);

/**
 * Two output arrays, outMenu (int) and outIndex (short), receive the found menu and item; nothing
 * checks them in Java.
 */
public static native int GetIndMenuItemWithCommandID(int mainMenu,int commandID,int itemIndex,int[] outMenu,short[] outIndex);

public static native int InitContextualMenus();

/**
 * Passes the event struct's byte array and returns the native boolean.
 */
public static boolean IsShowContextualMenuClick(EventRecordStruct inEvent) {
	return IsShowContextualMenuClick(inEvent.getArray());
}

public static native boolean IsShowContextualMenuClick(byte[] inEvent);

public static short GetMenuID(MenuHandleOpaque menu) {
	return GetMenuID(menu.getPointer());
}

public static native short GetMenuID(int menu);

public static short GetMenuWidth(MenuHandleOpaque menu) {
	return GetMenuWidth(menu.getPointer());
}

public static native short GetMenuWidth(int menu);

public static short GetMenuHeight(MenuHandleOpaque menu) {
	return GetMenuHeight(menu.getPointer());
}

public static native short GetMenuHeight(int menu);

/**
 * The native writes the title into the checked byte array and returns an int.
 */
public static int GetMenuTitle(MenuHandleOpaque menu,byte[] title) {
	return GetMenuTitle(menu.getPointer(),NonNullArray.assert_(title));
}

public static native int GetMenuTitle(int menu,byte[] title);

public static void SetMenuID(MenuHandleOpaque menu,short id) {
	SetMenuID(menu.getPointer(),id);
}

public static native void SetMenuID(int menu,short id);

public static void SetMenuWidth(MenuHandleOpaque menu,short width) {
	SetMenuWidth(menu.getPointer(),width);
}

public static native void SetMenuWidth(int menu,short width);

public static void SetMenuHeight(MenuHandleOpaque menu,short height) {
	SetMenuHeight(menu.getPointer(),height);
}

public static native void SetMenuHeight(int menu,short height);

/**
 * The definition spec reaches the native as the struct's byte array.
 */
public static int SetMenuDefinition(MenuHandleOpaque menu,MenuDefSpecStruct defSpec) {
	return SetMenuDefinition(menu.getPointer(),defSpec.getArray());
}

public static native int SetMenuDefinition(int menu,byte[] defSpec);

}
