/*
 * Extends MenuHandle with item accessors that call dedicated MenuFunctions routines, replacing the
 * base class's command-and-mark encoding of submenus and its no-op key glyph and modifier setters.
 * Each getter passes a one-element array seeded with 0 as an out parameter and returns its first
 * element, and each setter returns the short the native call gives back. The static routines hand
 * an event record to the menu manager or test it for a contextual-menu click.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.HandleStruct;
import com.apple.mrj.macos.generated.MenuFunctions;

public class MenuRef extends MenuHandle {

    public static void initContextualMenus() {
        // The status from InitContextualMenus goes to MacOSError.checkResult.
        MacOSError.checkResult(MenuFunctions.InitContextualMenus());
    }

    /**
     * As in MenuHandle, a non-null owner keeps dispose from freeing the native menu.
     */
    public MenuRef(int aRef, Object owner) {
        super(aRef, owner);
    }
    public MenuRef(int menuID, String title) {
        super(menuID, title);
    }
    public MenuRef(short menuID, Str255 title) {
        super(menuID, title);
    }
    
/*============================================================================
 *		Global Routines 
 *============================================================================*/
    public static int menuEvent(EventRecord event) {
        // Prints every event to standard output before dispatching it.
        System.out.println("MenuRef.menuEvent "+event);
        return MenuFunctions.MenuEvent(event.getEventRecord());
    }
    public static boolean isShowContextualMenuClick(EventRecord event) {
        return MenuFunctions.IsShowContextualMenuClick(event.getEventRecord());
    }

/*============================================================================
 *		Item Accessors 
 *============================================================================*/
    public short setItemCommandID(short item, int commandID) {
        return MenuFunctions.SetMenuItemCommandID(getMenu(), item, commandID);
    }
    public int getItemCommandID(short item) {
        int[] cmdID = { 0 };
        MenuFunctions.GetMenuItemCommandID(getMenu(), item, cmdID);
        return cmdID[0];
    }
    public short setItemFontID(short item, short fontID) {
        return MenuFunctions.SetMenuItemFontID(getMenu(), item, fontID);
    }
    public short getItemFontID(short item) {
        short[] fontID = { 0 };
        MenuFunctions.GetMenuItemFontID(getMenu(), item, fontID);
        return fontID[0];
    }
    public short setItemHierarchicalID(short item, short menuID) {
        // Overrides the base version, so no command or mark is written for the submenu here.
        return MenuFunctions.SetMenuItemHierarchicalID(getMenu(), item, menuID);
    }
    public short getItemHierarchicalID(short item) {
        short[] menuID = { 0 };
        MenuFunctions.GetMenuItemHierarchicalID(getMenu(), item, menuID);
        return menuID[0];
    }
    public boolean hasHierarchicalMenu(short item) {
        // Only a positive ID counts as a submenu; 0 or a negative value means none.
        return getItemHierarchicalID(item) > 0;
    }
    public short setItemIconHandle(short item, byte iconType, HandleStruct iconHandle) {
        return MenuFunctions.SetMenuItemIconHandle(getMenu(), item, iconType, iconHandle.getHandle());
    }
    public int getItemIconHandle(short item, byte[] iconType) {
        int[] iconHandle = { 0 };
        MenuFunctions.GetMenuItemIconHandle(getMenu(), item, iconType, iconHandle);
        return iconHandle[0];
    }
    public short setItemKeyGlyph(short item, short glyph) {
        return MenuFunctions.SetMenuItemKeyGlyph(getMenu(), item, glyph);
    }
    public short getItemKeyGlyph(short item) {
        short[] glyph = { 0 };
        MenuFunctions.GetMenuItemKeyGlyph(getMenu(), item, glyph);
        return glyph[0];
    }

    public short setItemModifiers(short item, byte modifiers) {
        return MenuFunctions.SetMenuItemModifiers(getMenu(), item, modifiers);
    }
    public short getItemModifiers(short item) {
        byte[] modifiers = { 0 };
        MenuFunctions.GetMenuItemModifiers(getMenu(), item, modifiers);
        // The modifier byte is sign-extended when widened to short.
        return (short)modifiers[0];
    }
    public short setItemRefCon(short item, int refCon) {
        return MenuFunctions.SetMenuItemRefCon(getMenu(), item, refCon);
    }
    public int getItemRefCon(short item) {
        int[] refCon = { 0 };
        MenuFunctions.GetMenuItemRefCon(getMenu(), item, refCon);
        return refCon[0];
    }
    public short setItemTextEncoding(int item, short scriptID) {
        return MenuFunctions.SetMenuItemTextEncoding(getMenu(), (short)item, scriptID);
    }
    public int getItemTextEncoding(short item) {
        int[] scriptID = { 0 };
        // The encoding comes back in an int array even though setItemTextEncoding takes a short.
        MenuFunctions.GetMenuItemTextEncoding(getMenu(), item, scriptID);
        return scriptID[0];
    }
}
