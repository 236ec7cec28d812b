/*
 * Exposes menu routines to Java as static methods of a class that cannot be instantiated. Most
 * routines come in pairs: a native overload that takes raw values, and a plain Java overload that
 * takes a wrapper object. The raw values are an int for a menu handle or point, or a byte array
 * for an event record. The wrapper unwraps its object with getHandle(), getValue() or
 * getByteArray() and forwards every other argument unchanged. Array arguments that carry text or
 * receive results go through NonNullArray before the native call. No state is kept on the Java
 * side, and results and status codes come straight back from the native side.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.NonNullArray;
import com.apple.mrj.macos.libraries.AppearanceLib;
import com.apple.mrj.macos.libraries.ContextualMenu;
import com.apple.mrj.macos.libraries.InterfaceLib;
import com.apple.mrj.macos.libraries.MenusLib;

/**
 * Every member is static, so the class serves only as a namespace for the calls. Each pair of
 * overloads shares a name, and Java picks one by the static type of the first argument. Passing an
 * int reaches the native method directly and skips the wrapper.
 */
public class MenuFunctions implements ContextualMenu, AppearanceLib, MenusLib, InterfaceLib {
	private MenuFunctions() { }
	

	/**
	 * These calls have no wrapper overloads. NewMenu and GetMenu hand back the menu as a raw int,
	 * which callers can pass to the int overloads below. The menuTitle array is passed as is,
	 * without the NonNullArray step that the wrappers apply.
	 */
	public static native void InitProcMenu(/*short*/short resID);
	public static native/*MenuHandle*/int NewMenu(/*short*/short menuID, byte[]menuTitle);
	public static native/*MenuHandle*/int GetMenu(/*short*/short resourceID);
	/**
	 * Each wrapper in this class dereferences its struct argument first. A null MenuInfoStruct,
	 * PointStruct or EventRecordStruct therefore throws NullPointerException in Java, and the
	 * native call is never made.
	 */
	public static void DisposeMenu(MenuInfoStruct theMenu) { DisposeMenu(theMenu.getHandle()); }
	public static native void DisposeMenu(/*MenuHandle*/int theMenu);
	public static void CalcMenuSize(MenuInfoStruct theMenu) { CalcMenuSize(theMenu.getHandle()); }
	public static native void CalcMenuSize(/*MenuHandle*/int theMenu);
	public static /*short*/short CountMItems(MenuInfoStruct theMenu) { return CountMItems(theMenu.getHandle()); }
	public static native /*short*/short CountMItems(/*MenuHandle*/int theMenu);
	/**
	 * Arguments are evaluated left to right, so getHandle() runs before the data array is passed
	 * through NonNullArray.assert_. Only after both does the native AppendMenu run.
	 */
	public static void AppendMenu(MenuInfoStruct menu, byte[]data) {AppendMenu(menu.getHandle(), NonNullArray.assert_(data)); }
	public static native void AppendMenu(/*MenuHandle*/int menu, byte[]data);
	public static void InsertResMenu(MenuInfoStruct theMenu, /*ResType*/int theType, /*short*/short afterItem) {InsertResMenu(theMenu.getHandle(), theType, afterItem); }
	public static native void InsertResMenu(/*MenuHandle*/int theMenu, /*ResType*/int theType, /*short*/short afterItem);
	public static void AppendResMenu(MenuInfoStruct theMenu, /*ResType*/int theType) { AppendResMenu(theMenu.getHandle(), theType); }
	public static native void AppendResMenu(/*MenuHandle*/int theMenu, /*ResType*/int theType);
	public static void InsertMenuItem(/*MenuHandle*/MenuInfoStruct theMenu, byte[]itemString, /*short*/short afterItem) { InsertMenuItem(theMenu.getHandle(), NonNullArray.assert_(itemString), afterItem); }
	public static native void InsertMenuItem(/*MenuHandle*/int theMenu, byte[]itemString, /*short*/short afterItem);
	public static void DeleteMenuItem(MenuInfoStruct theMenu, /*short*/short item) { DeleteMenuItem(theMenu.getHandle(), item); }
	public static native void DeleteMenuItem(/*MenuHandle*/int theMenu, /*short*/short item);
	public static void InsertFontResMenu(MenuInfoStruct theMenu, /*short*/short afterItem, /*short*/short scriptFilter) { InsertFontResMenu(theMenu.getHandle(), afterItem, scriptFilter); }
	public static native void InsertFontResMenu(/*MenuHandle*/int theMenu, /*short*/short afterItem, /*short*/short scriptFilter);
	public static void InsertIntlResMenu(MenuInfoStruct theMenu, /*ResType*/int theType, /*short*/short afterItem, /*short*/short scriptFilter) { InsertIntlResMenu(theMenu.getHandle(), theType, afterItem, scriptFilter); }
	public static native void InsertIntlResMenu(/*MenuHandle*/int theMenu, /*ResType*/int theType, /*short*/short afterItem, /*short*/short scriptFilter);
	/**
	 * MenuKey, MenuChoice, MenuSelect and PopUpMenuSelect return an int straight from the native
	 * side. The wrappers neither split nor test it.
	 */
	public static native int MenuKey(/*short*/short ch);
	/**
	 * The point is handed over as the single int from PointStruct.getValue(), matching the int
	 * parameter of the native overload.
	 */
	public static int MenuSelect(PointStruct where) {return MenuSelect(where.getValue()); }
	public static native int MenuSelect(/*Point*/int where);
	public static int PopUpMenuSelect(MenuInfoStruct menu, /*short*/short top, /*short*/short left, /*short*/short popUpItem) {return PopUpMenuSelect(menu.getHandle(), top, left, popUpItem);}
	public static native int PopUpMenuSelect(/*MenuHandle*/int menu, /*short*/short top, /*short*/short left, /*short*/short popUpItem);
	public static native int MenuChoice();
	/**
	 * The event record travels as the byte array from getByteArray(), not through NonNullArray.
	 * Whatever array the struct returns is what the native method receives.
	 */
	public static int MenuEvent(EventRecordStruct inEvent) { return MenuEvent(inEvent.getByteArray()); }
	public static native int MenuEvent(byte[]inEvent);
	/**
	 * These menu bar calls take only primitives or nothing, so there is nothing to unwrap and no
	 * wrapper overload exists.
	 */
	public static native /*short*/short GetMBarHeight();
	public static native void DrawMenuBar();
	public static native void InvalMenuBar();
	public static native void HiliteMenu(/*short*/short menuID);
	public static void InsertMenu(MenuInfoStruct menu, /*short*/short beforeID) { InsertMenu(menu.getHandle(), beforeID); }
	public static native void InsertMenu(/*MenuHandle*/int menu, /*short*/short beforeID);
	public static native void DeleteMenu(/*short*/short menuID);
	public static native void ClearMenuBar();
	public static native void SetMenuFlash(/*short*/short count);
	public static native void FlashMenuBar(/*short*/short menuID);
	public static native boolean SystemEdit(/*short*/short editCmd);
	public static native void SystemMenu(int mSelect);
	public static void CheckItem(MenuInfoStruct menu, /*short*/short item, boolean checked) { CheckItem(menu.getHandle(), item, checked); }
	public static native void CheckItem(/*MenuHandle*/int menu, /*short*/short item, boolean checked);
	public static void SetMenuItemText(MenuInfoStruct menu, /*short*/short item, byte[]itemString) {SetMenuItemText(menu.getHandle(), item, NonNullArray.assert_(itemString)); }
	public static native void SetMenuItemText(/*MenuHandle*/int menu, /*short*/short item, byte[]itemString);
	/**
	 * GetMenuItemText returns nothing, so any text comes back only through the itemString array
	 * the caller passes. The array goes through the same assert_ step as in the setter.
	 */
	public static void GetMenuItemText(MenuInfoStruct menu, /*short*/short item, byte[]itemString) {GetMenuItemText(menu.getHandle(), item, NonNullArray.assert_(itemString)); }
	public static native void GetMenuItemText(/*MenuHandle*/int menu, /*short*/short item, byte[]itemString);
	public static void SetItemMark(MenuInfoStruct menu, /*short*/short item, /*CharParameter*/short markChar) { SetItemMark(menu.getHandle(), item, markChar); }
	public static native void SetItemMark(/*MenuHandle*/int menu, /*short*/short item, /*CharParameter*/short markChar);
	/**
	 * Getters return void and report through their array argument. Short arrays go through
	 * assert__2, int arrays through assert__4 and byte arrays through assert_, a pairing that
	 * holds for every NonNullArray call in these classes.
	 */
	public static void GetItemMark(MenuInfoStruct menu, /*short*/short item, /*CharParameter*/short[]markChar) {GetItemMark(menu.getHandle(), item, NonNullArray.assert__2(markChar)); }
	public static native void GetItemMark(/*MenuHandle*/int menu, /*short*/short item, /*CharParameter*/short[]markChar);
	public static void SetItemCmd(MenuInfoStruct menu, /*short*/short item, /*short*/short cmdChar) { SetItemCmd(menu.getHandle(), item, cmdChar); }
	public static native void SetItemCmd(/*MenuHandle*/int menu, /*short*/short item, /*short*/short cmdChar);
	public static void GetItemCmd(MenuInfoStruct menu, /*short*/short item, /*short*/short[]cmdChar) {GetItemCmd(menu.getHandle(), item, NonNullArray.assert__2(cmdChar)); }
	public static native void GetItemCmd(/*MenuHandle*/int menu, /*short*/short item, /*short*/short[]cmdChar);
	/**
	 * iconIndex is marked Byte but declared short, so 0 to 255 all stay positive on this side. No
	 * range check is made before the native call.
	 */
	public static void SetItemIcon(MenuInfoStruct menu, /*short*/short item, /*Byte*/short  iconIndex) { SetItemIcon(menu.getHandle(), item, iconIndex); }
	public static native void SetItemIcon(/*MenuHandle*/int menu, /*short*/short item, /*Byte*/short  iconIndex);
	public static void GetItemIcon(MenuInfoStruct menu, /*short*/short item, /*Byte*/short[]iconIndex) {GetItemIcon(menu.getHandle(), item, NonNullArray.assert__2(iconIndex)); }
	public static native void GetItemIcon(/*MenuHandle*/int menu, /*short*/short item, /*Byte*/short[]iconIndex);
	/**
	 * The style goes in as a short here but comes back from GetItemStyle in a byte array, so a
	 * round trip needs a conversion between the two.
	 */
	public static void SetItemStyle(MenuInfoStruct menu, /*short*/short item, /*Style*/short chStyle) { SetItemStyle(menu.getHandle(), item, chStyle); }
	public static native void SetItemStyle(/*MenuHandle*/int menu, /*short*/short item, /*Style*/short chStyle);
	public static void GetItemStyle(MenuInfoStruct menu, /*short*/short item, /*Style*/byte[] chStyle) { GetItemStyle(menu.getHandle(), item, NonNullArray.assert_(chStyle)); }
	public static native void GetItemStyle(/*MenuHandle*/int menu, /*short*/short item, /*Style*/byte[] chStyle);
	public static void DisableItem(/*MenuHandle*/MenuInfoStruct menu, /*short*/short item) { DisableItem(menu.getHandle(), item); }
	public static native void DisableItem(/*MenuHandle*/int menu, /*short*/short item);
	public static void EnableItem(/*MenuHandle*/MenuInfoStruct menu, /*short*/short item) { EnableItem(menu.getHandle(), item); }
	public static native void EnableItem(/*MenuHandle*/int menu, /*short*/short item);
	/**
	 * From here on, the item calls return a short status marked OSErr. The wrapper passes it back
	 * unchanged and never throws on a nonzero value, so callers must test it themselves.
	 */
	public static /*OSErr*/short SetMenuItemCommandID(MenuInfoStruct menu, /*short*/short item, /*MenuCommand*/int commandID) { return SetMenuItemCommandID(menu.getHandle(), item, commandID); }
	/**
	 * The native overloads from here on are marked MenuRef instead of MenuHandle, yet both take
	 * the same int that getHandle() yields.
	 */
	public static native /*OSErr*/short SetMenuItemCommandID(/*MenuRef*/int menu, /*short*/short item, /*MenuCommand*/int commandID);
	public static /*OSErr*/short GetMenuItemCommandID(MenuInfoStruct menu, /*short*/short item, /*MenuCommand*/int[]outCommandID) { return GetMenuItemCommandID(menu.getHandle(), item, NonNullArray.assert__4(outCommandID)); }
	public static native /*OSErr*/short GetMenuItemCommandID(/*MenuRef*/int menu, /*short*/short item, /*MenuCommand*/int[]outCommandID);
	/**
	 * modifiers is a Java byte, so a Byte value above 127 appears here as a negative number; for
	 * example, 0x80 is -128.
	 */
	public static /*OSErr*/short SetMenuItemModifiers(MenuInfoStruct menu, /*short*/short item, /*Byte*/byte modifiers) { return SetMenuItemModifiers(menu.getHandle(), item, modifiers); }
	public static native /*OSErr*/short SetMenuItemModifiers(/*MenuRef*/int menu, /*short*/short item, /*Byte*/byte modifiers);
	public static /*OSErr*/short GetMenuItemModifiers(MenuInfoStruct menu, /*short*/short item, /*Byte*/byte[]outModifiers) { return GetMenuItemModifiers(menu.getHandle(), item, NonNullArray.assert_(outModifiers)); }
	public static native /*OSErr*/short GetMenuItemModifiers(/*MenuRef*/int menu, /*short*/short item, /*Byte*/byte[]outModifiers);
	/**
	 * iconHandle is a raw int passed through as given. Unlike the menu, it has no wrapper object
	 * to unwrap.
	 */
	public static /*OSErr*/short SetMenuItemIconHandle(MenuInfoStruct menu, /*short*/short item, /*Byte*/byte iconType, /*Handle*/int iconHandle) { return SetMenuItemIconHandle(menu.getHandle(), item, iconType, iconHandle); }
	public static native /*OSErr*/short SetMenuItemIconHandle(/*MenuRef*/int menu, /*short*/short item, /*Byte*/byte iconType, /*Handle*/int iconHandle);
	/**
	 * This call needs two out arrays, a byte array for the icon type and an int array for the
	 * handle. Each is run through its matching NonNullArray method before the call.
	 */
	public static /*OSErr*/short GetMenuItemIconHandle(MenuInfoStruct menu, /*short*/short item, /*Byte*/byte[]outIconType, /*Handle*/int[]outIconHandle) { return GetMenuItemIconHandle(menu.getHandle(), item, NonNullArray.assert_(outIconType), NonNullArray.assert__4(outIconHandle)); }
	public static native /*OSErr*/short GetMenuItemIconHandle(/*MenuRef*/int menu, /*short*/short item, /*Byte*/byte[]outIconType, /*Handle*/int[]outIconHandle);
	public static /*OSErr*/short SetMenuItemTextEncoding(MenuInfoStruct menu, /*short*/short item, /*TextEncoding*/int scriptCode) { return SetMenuItemTextEncoding(menu.getHandle(), item, scriptCode); }
	public static native /*OSErr*/short SetMenuItemTextEncoding(/*MenuRef*/int menu, /*short*/short item, /*TextEncoding*/int scriptCode);
	public static /*OSErr*/short GetMenuItemTextEncoding(MenuInfoStruct menu, /*short*/short item, /*TextEncoding*/int[]outScriptCode) { return GetMenuItemTextEncoding(menu.getHandle(), item, NonNullArray.assert__4(outScriptCode)); }
	public static native /*OSErr*/short GetMenuItemTextEncoding(/*MenuRef*/int menu, /*short*/short item, /*TextEncoding*/int[]outScriptCode);
	public static /*OSErr*/short SetMenuItemHierarchicalID(MenuInfoStruct menu, /*short*/short item, /*short*/short hierID) { return SetMenuItemHierarchicalID(menu.getHandle(), item, hierID); }
	public static native /*OSErr*/short SetMenuItemHierarchicalID(/*MenuRef*/int menu, /*short*/short item, /*short*/short hierID);
	public static /*OSErr*/short GetMenuItemHierarchicalID(MenuInfoStruct menu, /*short*/short item, /*short*/short[]outHierID) { return GetMenuItemHierarchicalID(menu.getHandle(), item, NonNullArray.assert__2(outHierID)); }
	public static native /*OSErr*/short GetMenuItemHierarchicalID(/*MenuRef*/int menu, /*short*/short item, /*short*/short[]outHierID);
	public static /*OSErr*/short SetMenuItemFontID(MenuInfoStruct menu, /*short*/short item, /*short*/short fontID) { return SetMenuItemFontID(menu.getHandle(), item, fontID); }
	public static native /*OSErr*/short SetMenuItemFontID(/*MenuRef*/int menu, /*short*/short item, /*short*/short fontID);
	public static /*OSErr*/short GetMenuItemFontID(MenuInfoStruct menu, /*short*/short item, /*short*/short[]outFontID) { return GetMenuItemFontID(menu.getHandle(), item, NonNullArray.assert__2(outFontID)); }
	public static native /*OSErr*/short GetMenuItemFontID(/*MenuRef*/int menu, /*short*/short item, /*short*/short[]outFontID);
	/**
	 * userRefCon is marked long but held in a 32-bit Java int, and it is passed without
	 * conversion, as is the int array of the matching getter.
	 */
	public static /*OSErr*/short SetMenuItemRefCon(MenuInfoStruct menu, /*short*/short item, /*long*/int userRefCon) { return SetMenuItemRefCon(menu.getHandle(), item, userRefCon); }
	public static native /*OSErr*/short SetMenuItemRefCon(/*MenuRef*/int menu, /*short*/short item, /*long*/int userRefCon);
	public static /*OSErr*/short GetMenuItemRefCon(MenuInfoStruct menu, /*short*/short item, /*long*/int[]outUserRefCon) { return GetMenuItemRefCon(menu.getHandle(), item, NonNullArray.assert__4(outUserRefCon)); }
	public static native /*OSErr*/short GetMenuItemRefCon(/*MenuRef*/int menu, /*short*/short item, /*long*/int[]outUserRefCon);
	/**
	 * The RefCon2 pair reaches its own native methods, with the same signatures as the RefCon pair
	 * above.
	 */
	public static /*OSErr*/short SetMenuItemRefCon2(MenuInfoStruct menu, /*short*/short item, /*long*/int userRefCon) { return SetMenuItemRefCon2(menu.getHandle(), item, userRefCon); }
	public static native /*OSErr*/short SetMenuItemRefCon2(/*MenuRef*/int menu, /*short*/short item, /*long*/int userRefCon);
	public static /*OSErr*/short GetMenuItemRefCon2(MenuInfoStruct menu, /*short*/short item, /*long*/int[]outUserRefCon) { return GetMenuItemRefCon2(menu.getHandle(), item, NonNullArray.assert__4(outUserRefCon)); }
	public static native /*OSErr*/short GetMenuItemRefCon2(/*MenuRef*/int menu, /*short*/short item, /*long*/int[]outUserRefCon);
	public static /*OSErr*/short SetMenuItemKeyGlyph(MenuInfoStruct menu, /*short*/short item, /*short*/short glyph) { return SetMenuItemKeyGlyph(menu.getHandle(), item, glyph); }
	public static native /*OSErr*/short SetMenuItemKeyGlyph(/*MenuRef*/int menu, /*short*/short item, /*short*/short glyph);
	public static /*OSErr*/short GetMenuItemKeyGlyph(MenuInfoStruct menu, /*short*/short item, /*short*/short[]outGlyph) { return GetMenuItemKeyGlyph(menu.getHandle(), item, NonNullArray.assert__2(outGlyph)); }
	public static native /*OSErr*/short GetMenuItemKeyGlyph(/*MenuRef*/int menu, /*short*/short item, /*short*/short[]outGlyph);
	/**
	 * The returned int is marked OSStatus, which is wider than the short OSErr returned by the
	 * item calls above.
	 */
	public static native/*OSStatus*/int InitContextualMenus();
	/**
	 * Like MenuEvent, this passes the event as raw bytes from getByteArray(), and the boolean
	 * result comes back unchanged.
	 */
	public static boolean IsShowContextualMenuClick(EventRecordStruct inEvent) { return IsShowContextualMenuClick(inEvent.getByteArray()); }
	public static native boolean IsShowContextualMenuClick(byte[]inEvent);
	

}
