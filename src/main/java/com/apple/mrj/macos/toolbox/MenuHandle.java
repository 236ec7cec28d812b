/*
 * Wraps one native menu reference in a MenuHandleOpaque and forwards menu and item calls to the
 * generated MenuFunctions bindings, narrowing Java ints and chars to the short and byte arguments
 * the toolbox takes. A menu comes from one of three places: CreateNewMenu for a fresh menu, a menu
 * resource that is then detached, or an existing ref wrapped together with an owner. Item setters
 * that take text build a CFStringRef and treat the exact title "-" as a separator. dispose frees
 * the native menu only when no owner is set, then drops the reference, and finalize runs it if
 * that has not yet happened. The static routines act on the whole menu bar rather than on this
 * menu.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.buckyball.util.CFStringRef;
import com.apple.buckyball.util.TB;
import com.apple.mrj.macos.generated.MenuConstants;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.generated.ResourceFunctions;

public class MenuHandle implements MenuConstants {

    /**
     * Set to null by dispose, after which getMenu returns null.
     */
    protected MenuHandleOpaque data;
    Object owner; // while set, dispose() leaves the native menu alone. See GetOwnedMenu

/*============================================================================
 *		Class Accessors
 *============================================================================*/

    public MenuHandleOpaque getMenu() { return data; }
    protected int getMenuRef() { return data.getPointer(); }
    protected MenuHandle(int aRef) {
        data = new MenuHandleOpaque(aRef);
    }
    /**
     * Used by GetOwnedMenu and by subclasses; a non-null owner makes dispose skip DisposeMenu, so
     * the native menu outlives this wrapper.
     */
    protected MenuHandle(int aRef, Object owner) {
        this(aRef);
        this.owner = owner;
    }

    /*
     * Wraps an existing menu ref that belongs to someone else. The owner
     * keeps the native menu from being disposed by this wrapper.
     */
    public static MenuHandle GetOwnedMenu(int ref, Object owner) {
        // A zero ref yields null rather than a wrapper, so callers must check the result.
        if (ref != 0)
            return new MenuHandle(ref, owner);
        return null;
    }

    public MenuHandle() { this(0, ""); }
    /**
     * The native menu is created before setTitle runs, because setTitle needs a valid reference in
     * data; owner stays null, so dispose will free this menu.
     */
    public MenuHandle(int menuID, String title) {
        this(createMenu(menuID));
        setTitle(title);
    }

    private static int createMenu(int menuID) {
        int[] mRef = new int[1];
        // The new ref comes back through a one-element array used as an out parameter, and
        // TB.check receives the status before that ref is read.
        TB.check(MenuFunctions.CreateNewMenu((short)menuID, 0, mRef));
        return mRef[0];
    }
    public static MenuHandle GetResourceMenu(int menuID) {
        // The menu is detached from its resource, so with no owner set it belongs to this wrapper
        // and dispose frees it.
        MenuHandle h = new MenuHandle(MenuFunctions.GetMenu((short)menuID));
        ResourceFunctions.DetachResource(h.getMenuRef());
        return h;
    }

    /**
     * Produces text ending in "[label 'File, id 128]" from getTitle and getMenuID, so each call
     * makes two native calls.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName());
        sb.append("[label '").append(getTitle());
        sb.append(", id ").append(getMenuID());
        sb.append("]");
        return sb.toString();
    }

    public short countItems() { return MenuFunctions.CountMenuItems(getMenu()); }

    public short getMenuID() { return MenuFunctions.GetMenuID(getMenu()); }
    public void  setMenuID(short id) { MenuFunctions.SetMenuID(getMenu(), id); }
    
    public String getTitle() {
        // Pascal string: length byte followed by the characters
        byte[] title = new byte[256];
        MenuFunctions.GetMenuTitle(getMenu(), title);
        // title[0] & 0xFF reads the length as 0 to 255 rather than as a negative byte; for the
        // title "Edit" it is 4, and decoding starts at index 1 with the system font's script.
        return TranslateString.asString(title, (short)1, (short)(title[0] & 0xFF), TextUtilities.SystemFontScript);
    }
    public void setTitle(String titleStr) {
        CFStringRef cfs = new CFStringRef(titleStr);
        // Setting goes through a CFString while getTitle reads a Pascal string, so the two paths
        // use different text forms.
        MenuFunctions.SetMenuTitleWithCFString(getMenu().getPointer(), cfs.getRef());
    }

/*============================================================================
 *		Item Accessors
 *============================================================================*/

    public void getItemText(int item, Str255 string) {
        MenuFunctions.GetMenuItemText(getMenu(), (short)item, string.getArray());
    }

    public String getItemString(int item) {
        Str255 title = new Str255();
        getItemText(item, title);
        return title.toString();
    }

    public byte getItemCmd(int item) {
        short[] cmd = new short[] { 0 };
        MenuFunctions.GetItemCmd(getMenu(), (short)item, cmd);
        // The toolbox writes the command into a short, and only its low byte is returned.
        return (byte)cmd[0];
    }
    public void setItemCmd(int item, char cmd) {
        MenuFunctions.SetItemCmd(getMenu(), (short)item, (short)((byte)cmd));
    }

    public byte getItemMark(int item) {
        short[] mark = new short[] { 0 };
        MenuFunctions.GetItemMark(getMenu(), (short)item, mark);
        return (byte) mark[0];
    }
    
    public void  setItemMark(int item, char mark) {
        MenuFunctions.SetItemMark(getMenu(), (short)item, (short)(byte)mark);
    }

    // a submenu is marked by command 0x1B, with the submenu ID kept in the mark
    public short setItemHierarchicalID(short item, short menuID) {
        setItemCmd(item, '\u001b');
        // menuID passes through char and then setItemMark's byte cast, so only its low byte is
        // stored; getItemHierarchicalID sign-extends that byte back, so IDs 0 to 127 round-trip,
        // e.g. 5 is stored as mark 5 and read back as 5.
        setItemMark(item, (char) menuID);
        return 0; // no error code
    }

    public boolean hasHierarchicalMenu(short item) {
        // 27 is the 0x1B command that setItemHierarchicalID writes.
        return getItemCmd(item) == 27;
    }

    public short getItemHierarchicalID(short item) {
        // Items without that command report 0 even when they carry a mark.
        if (hasHierarchicalMenu(item))
            return (short) getItemMark(item);
        return 0;
    }

    public short getItemIcon(int item) {
        short[] icon = new short[] { 0 };
        MenuFunctions.GetItemIcon(getMenu(), (short)item, icon);
        return icon[0];
    }
    public void setItemIcon(int item, short icon) {
        MenuFunctions.SetItemIcon(getMenu(), (short)item, icon);
    }

    public short getItemStyle(int item) {
        byte[] style = new byte[] { 0 };
        MenuFunctions.GetItemStyle(getMenu(), (short)item, style);
        // The style byte is sign-extended when widened to short.
        return (short)style[0];
    }
    public void setItemStyle(int item, short style) {
        MenuFunctions.SetItemStyle(getMenu(), (short)item, style);
    }

    public int append(String title) {
        CFStringRef cfs = new CFStringRef(title);
        int attrs;
        // Only the exact title "-" becomes a separator; " - " or "--" are added as ordinary text
        // items.
        if (title.equals("-"))
            attrs = 64; // separator
        else
            attrs = 256;
        short[] newItem = new short[1];
        MenuFunctions.AppendMenuItemTextWithCFString(getMenu().getPointer(),
                                        cfs.getRef(), attrs, 0, newItem);
        return newItem[0];
    }
    public int appendResMenu(int type) {
        MenuFunctions.AppendResMenu(getMenu(), type);
        // Returns the total item count after appending, not the number added: 3 items before and 5
        // resource names added gives 8.
        return countItems();
    }
    public int insertResMenu(int type, int afterItem) {
        MenuFunctions.InsertResMenu(getMenu(), type, (short)afterItem);
        return countItems();
    }

    public void insert() { insert(0); }
    public void insert(MenuHandle afterMenu) {
        insert(afterMenu.getMenuID());
        // InsertMenu puts this menu before afterMenu, so afterMenu is moved in front of it.
        afterMenu.delete();
        afterMenu.insert(getMenuID());
    }
    public void insert(int afterMenuID) {
        MenuFunctions.InsertMenu(getMenu(), (short)afterMenuID);
    }
    public void delete() {
        // Unlike dispose, this does not call DisposeMenu, so the wrapper can still be inserted
        // again.
        MenuFunctions.DeleteMenu(getMenuID());
    }
    public void insertItem(String title, int afterItem) {
        CFStringRef cfs = new CFStringRef(title);
        int attrs;
        if (title.equals("-"))
            attrs = 64; // separator
        else
            attrs = 256;
        // No index is reported back here, unlike append.
        MenuFunctions.InsertMenuItemTextWithCFString(getMenu().getPointer(),
                        cfs.getRef(), (short)afterItem, attrs, 0);
    }

    public void deleteItem(int item) {
        MenuFunctions.DeleteMenuItem(getMenu(), (short)item);
    }
    public void deleteItems(int start, int end) {
        // The range is inclusive: start 3 and end 5 give a count of 3, deleting items 3, 4 and 5.
        MenuFunctions.DeleteMenuItems(getMenu(), (short)start, end - start + 1);
    }
    public void hilite() {
        MenuFunctions.HiliteMenu(getMenuID());
    }

    public void setItemText(int item, String title) {
        int attrsToSet;
        int attrsToClear;
        // "-" is stored as a single space with attribute 64 set, while any other title clears 64,
        // so a former separator turns back into normal text when renamed; the text is set before
        // the attributes change.
        if (title.equals("-")) {
            title = " ";
            attrsToSet = 64; // separator
            attrsToClear = 0;
        }
        else {
            attrsToSet = 0;
            attrsToClear = 64;
        }
        CFStringRef cfs = new CFStringRef(title);
        MenuFunctions.SetMenuItemTextWithCFString(getMenu().getPointer(), (short)item, cfs.getRef());
        MenuFunctions.ChangeMenuItemAttributes(getMenu(), (short)item, attrsToSet, attrsToClear);
    }

    /**
     * Sets the item text, and gives in script[0] the script that the text is written in.
     */
    public void setItemText(int item, String title, short[] script) {
        // script[0] is seeded before TranslateString writes the script it used; the converted
        // bytes land in a scratch buffer that is then discarded, and the item text itself is set
        // as Unicode through setItemText.
        script[0] = -0x80;
        TranslateString.toBytes(title.toCharArray(), new byte[256], 1, null, script, false);
        setItemText(item, title);
    }

    public void disableItem(int item) {
        MenuFunctions.DisableMenuItem(getMenu(), (short)item);
    }
    public void enableItem(int item) {
        MenuFunctions.EnableMenuItem(getMenu(), (short)item);
    }
    public void enableItem(int item, boolean enable) {
        if (enable)
            enableItem(item);
        else
            disableItem(item);
    }
    public boolean isItemEnabled(int item) {
        return MenuFunctions.IsMenuItemEnabled(getMenu(), (short)item);
    }
    public void checkItem(int item, boolean checked) {
        MenuFunctions.CheckMenuItem(getMenu(), (short)item, checked);
    }
    public void calcMenuSize() {
        MenuFunctions.CalcMenuSize(getMenu());
    }
    public int countMenuItems() {
        return MenuFunctions.CountMenuItems(getMenu());
    }
    public void flashMenuBar() {
        MenuFunctions.FlashMenuBar(getMenuID());
    }
    public int popupMenuSelect(int top, int left, int popUpItem) {
        return MenuFunctions.PopUpMenuSelect(getMenu(), (short) top, (short) left, (short) popUpItem);
    }
    public int menuChoice() { return MenuFunctions.MenuChoice(); }

    public void insertFontResMenu(int afterItem, int hierarchical) {
        MenuFunctions.InsertFontResMenu(getMenu(), (short)afterItem, (short)hierarchical);
    }
    public void insertIntlResMenu(int type, int afterItem, int script) {
        MenuFunctions.InsertIntlResMenu(getMenu(), type, (short)afterItem, (short)script);
    }

    protected void dispose() {
        // getMenu is tested before getMenuRef so a disposed wrapper, whose data is null, never
        // reaches getPointer; a zero ref or a set owner also skips DisposeMenu.
        if (this.owner == null && getMenu() != null && getMenuRef() != 0) {
            MenuFunctions.DisposeMenu(getMenu());
        }
        data = null;
    }

    protected void finalize() {
        // dispose runs only while data is non-null, so an explicit earlier dispose is not repeated
        // during finalization.
        if (data != null) {
            dispose();
            data = null;
        }
    }

/*============================================================================
 *		Global Routines
 *============================================================================*/
    public static void drawMenuBar() {
        MenuFunctions.DrawMenuBar();
    }

    public static int getMBarHeight() { return MenuFunctions.GetMBarHeight(); }

    public static void invalMenuBar() { MenuFunctions.InvalMenuBar(); }

    public static void clearMenuBar() { MenuFunctions.ClearMenuBar(); }

    public static void flashMenuBar(int id) { MenuFunctions.FlashMenuBar((short)id); }

    public static void setMenuFlash(int flash) {
        MenuFunctions.SetMenuFlashCount((short)flash);
    }

    public static int menuKey(int charCode) {
        // Only the low byte of charCode is passed, so 0x141 becomes 0x41.
        return MenuFunctions.MenuKey((short)(charCode & 0xFF));
    }
    public static int menuSelect(Point where) {
        return MenuFunctions.MenuSelect(where.getPoint());
    }
    public static int menuSelect(int h, int v) {
        // Wraps the coordinates in a Point and takes the same path as menuSelect(Point).
        return menuSelect(new Point(h, v));
    }
    public static void hiliteMenu(int menuID) {
        MenuFunctions.HiliteMenu((short)menuID);
    }

    // no-op here; MenuRef supplies the real implementation
    public short setItemModifiers(short item, byte modifier) {
        return 0;
    }

    // no-op here; MenuRef supplies the real implementation
    public short setItemKeyGlyph(short item, short glyph) {
        return 0;
    }

/*============================================================================
 *		Class Constants
 *============================================================================*/
    public static final char checkMark = 0x12;
    public static final char bulletMark = 0xA5;
}
