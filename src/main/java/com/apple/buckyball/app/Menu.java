/*
 * Wraps a Carbon menu handle and provides menu-bar placement and per-item operations on it. A menu
 * is either created here or adopted from an existing handle. Every toolbox call runs between
 * CarbonLock.acquire and release in try/finally. Each constructed Menu is recorded in a static
 * list so that getMenuFromHandle can map a raw handle from an event back to its wrapper. dispose
 * takes the menu out of that list and, only for menus created here, removes it from the menu bar
 * and disposes the handle.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.CFStringRef;
import com.apple.buckyball.util.PascalString;
import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.MenuFunctions;
import com.apple.mrj.macos.generated.MenuHandleOpaque;

import java.util.ArrayList;
import java.util.List;

/** Utility class for manipulating Menu objects */
  public class Menu extends EventSource {
    /**
     * Set to null by dispose, so any method that calls getMenuHandle afterwards throws
     * NullPointerException; callers must not use a Menu after disposing it.
     */
    private MenuHandleOpaque fMenuHandle;
    /**
     * True only for menus made by the creating constructor; dispose deletes and disposes the
     * handle only in that case, leaving adopted handles to their owner.
     */
    private boolean fOwned;
    
    /**
    * Take the lock before touching the array.
    */ 
    private final static List sMenus = new ArrayList(10);

    /**
     * CreateNewMenu writes the new handle into the one-element out array, and its status goes to
     * TB.check. If anything in the try block throws, the constructor exits before the menu is
     * registered.
     */
    public Menu(short id, int flags, String title) {    	
        try {
            CarbonLock.acquire();
            int[] handle = new int[1];
            TB.check(MenuFunctions.CreateNewMenu(id, flags, handle));
            fMenuHandle = new MenuHandleOpaque(handle[0]);
            fOwned = true;
            setTitle(title);
        } finally {
            CarbonLock.release();
        }
        // Registration happens after the Carbon lock is released, holding only the list monitor.
        synchronized(sMenus) {
          sMenus.add(this);
        }
    }

    /**
     * Adopts a handle without owning it, so dispose only unregisters the wrapper.
     */
    public Menu(MenuHandleOpaque menuHandle) {
        fMenuHandle = menuHandle;
        fOwned = false;
        synchronized(sMenus) {
          sMenus.add(this);
        }
    }
    
    /**
     * The null check makes a second call do nothing. The list monitor is held while the Carbon
     * lock is taken, so the lock order here is list first, then Carbon.
     */
    public void dispose() { 
      synchronized(sMenus) {
        if (fMenuHandle != null) {
          sMenus.remove(this);
          try {
              CarbonLock.acquire();
              if (fOwned) {
                  // remove must run before DisposeMenu because it looks up the menu ID through the
                  // handle that DisposeMenu invalidates.
                  remove();
                  MenuFunctions.DisposeMenu(getMenuHandle());
              }
              fMenuHandle = null;
          } finally {
              CarbonLock.release();
          }
        }
      }        
    }
        
    public int getMenuHandle() {
        return fMenuHandle.getPointer();
    }
    
    public static Menu getMenuFromHandle(int menuHandle) {
        synchronized (sMenus) {
          // Scans from the newest entry, so if the same handle was wrapped twice, the most
          // recently registered wrapper is returned; returns null when no wrapper matches.
          for (int i = sMenus.size() - 1; i >= 0; i--) {
            Menu menu = (Menu) sMenus.get(i);
            if (menu.getMenuHandle() == menuHandle) return menu;
          }
        }
        return null;
    }
    
    public void setTitle(String title) {
        try {
            CarbonLock.acquire();
            // A fresh CFStringRef is built on each call.
            CFStringRef string = new CFStringRef(title);
            MenuFunctions.SetMenuTitleWithCFString(getMenuHandle(), string.getRef());
        } finally {
            CarbonLock.release();
        }
    }

    public int getItemCount() {
        try {
            CarbonLock.acquire();
            return MenuFunctions.CountMenuItems(getMenuHandle());
        } finally {
            CarbonLock.release();
        }
    }
    
    public int getID() {
        try {
            CarbonLock.acquire();
            return MenuFunctions.GetMenuID(getMenuHandle());
        } finally {
            CarbonLock.release();
        }
    }
    /** Add this menu to the menu bar after al existing menus */
    public void add() {
        add((Menu)null);
    }
    
    /** Add this menu to the menu bar after the specified menu */
    public void add(Menu afterMenu) {
        // ID 0 is passed when there is no afterMenu. getID takes the Carbon lock itself, so it is
        // called before this method acquires the lock.
        int afterMenuID = afterMenu != null ? afterMenu.getID() : 0;
        try {
            CarbonLock.acquire();
            MenuFunctions.InsertMenu(getMenuHandle(), (short)afterMenuID);
            if (afterMenu != null) {
                // InsertMenu puts this menu before afterMenu, so afterMenu is moved in front of it.
                afterMenu.remove();
                MenuFunctions.InsertMenu(afterMenu.getMenuHandle(), (short)getID());
            }
        } finally {
            CarbonLock.release();
        }
    }
    
    /** Remove this menu from the menu bar */
    public void remove() {
        try {
            CarbonLock.acquire();
            // Deletes by menu ID rather than by handle.
            MenuFunctions.DeleteMenu((short)getID());
        } finally {
            CarbonLock.release();
        }
    }

    /**
    * Remove the hilite from whatever menu is hilited.
    * (Is there a better way to do this?)
    */
    public static void clearMenuBarHighlight() {
        try {
            CarbonLock.acquire();
            // Passing ID 0 removes any highlight from the menu bar.
            MenuFunctions.HiliteMenu((short)0);
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Inserts after position index, so the new item becomes item index + 1; a null title inserts a
     * separator instead, and a zero glyph leaves the key equivalent unset.
     */
    public void insertItem(int index, String title, Token command, char glyph, int modifiers) {
        try {
            CarbonLock.acquire();
            int menuHandle = getMenuHandle();
            // Clamps index to the range 0 through the item count: with 3 items, index 7 becomes 3
            // and the item is appended, while -2 becomes 0 and the item goes first.
            index = Math.max(Math.min(index, MenuFunctions.CountMenuItems(menuHandle)), 0);
            if (title != null) {
                // A null command is stored as command ID 0.
                MenuFunctions.InsertMenuItemTextWithCFString(menuHandle,new CFStringRef(title).getRef(),(short)index,0,command != null ? command.toInt() : 0);
                if (glyph != 0) {
                    // index + 1 addresses the item just inserted, e.g. index 2 creates item 3,
                    // which then receives the key.
                    setItemKey(index + 1, glyph, modifiers);
                }
            } else {
                // Inserts the separator as metacharacter text rather than as a titled item.
                MenuFunctions.InsertMenuItem(menuHandle, PascalString.fromString("(-"), (short)index);
            }
        } finally {
            CarbonLock.release();
        }
    }

    public void insertItem(int index, String title, Token commandID) {
        insertItem(index, title, commandID, '\0', 0);
    }

    public void insertSeparator(int index) {
        insertItem(index, null, null, '\0', 0);
    }
    
    public void deleteItem(int index) {
        try {
            CarbonLock.acquire();
            MenuFunctions.DeleteMenuItem(getMenuHandle(), (short)index);
        } finally {
            CarbonLock.release();
        }
    }
    
    public void setItemText(int index, String title) {
        // Unlike setTitle, the CFStringRef is built before taking the lock.
        CFStringRef string = new CFStringRef(title);
        try {
            CarbonLock.acquire();
            TB.check(MenuFunctions.SetMenuItemTextWithCFString(getMenuHandle(), (short)index,string.getRef()));
        } finally {
            CarbonLock.release();
        }
    }

    public String getItemText(int index) {
        try {
            CarbonLock.acquire();
            int[] out = new int[1];
            // out[0] receives a CFString reference, which is wrapped and converted to a Java
            // String.
            TB.check(MenuFunctions.CopyMenuItemTextAsCFString(getMenuHandle(), (short)index, out));
            CFStringRef string = new CFStringRef(out[0]);
            return string.toString();
        } finally {
            CarbonLock.release();
        }
    } 

    public boolean isItemSeparator(int index) {
        try {
            CarbonLock.acquire();
            // The buffer holds a Pascal string: a length byte followed by the characters. It
            // counts as a separator only when the text is exactly "-", i.e. out[0] is 1 and out[1]
            // is '-'.
            byte[] out = new byte[256];
            MenuFunctions.GetMenuItemText(getMenuHandle(), (short)index, out);
            return out[0] == 1 && out[1] == '-';
        } finally {
            CarbonLock.release();
        }
    }

    public void setItemEnabled(int index, boolean enabled) {
        try {
            CarbonLock.acquire();
            if (enabled) {
                MenuFunctions.EnableMenuItem(getMenuHandle(), (short)index);
            } else {
                MenuFunctions.DisableMenuItem(getMenuHandle(), (short)index);
            }
        } finally {
            CarbonLock.release();
        }
    }

    public boolean isItemEnabled(int index) {
        try {
            CarbonLock.acquire();
            return MenuFunctions.IsMenuItemEnabled(getMenuHandle(), (short)index);
        } finally {
            CarbonLock.release();
        }
    }
    
    public void setItemChecked(int index, boolean checked) {
        try {
            CarbonLock.acquire();
            MenuFunctions.CheckMenuItem(getMenuHandle(), (short)index, checked);
        } finally {
            CarbonLock.release();
        }
    }

    public void setItemMark(int index, byte mark) {
        try {
            CarbonLock.acquire();
            MenuFunctions.SetItemMark(getMenuHandle(), (short)index, (short)mark);
        } finally {
            CarbonLock.release();
        }
    }

    public char getItemMark(int index) {
        try {
            CarbonLock.acquire();
            short[] out = new short[1];
            MenuFunctions.GetItemMark(getMenuHandle(), (short)index, out);
            return (char)out[0];
        } finally {
            CarbonLock.release();
        }
    }

    public void setItemKey(int index, char key, int modifiers) {
        try {
            CarbonLock.acquire();
            MenuFunctions.SetItemCmd(getMenuHandle(), (short)index, (short)key);
            // modifiers is cast to a byte, so only its low 8 bits are stored.
            MenuFunctions.SetMenuItemModifiers(getMenuHandle(), (short)index, (byte)modifiers);
        } finally {
            CarbonLock.release();
        }
    }
    
    public char getItemKey(int index) {
        try {
            CarbonLock.acquire();
            short[] out = new short[1];
            MenuFunctions.GetItemCmd(getMenuHandle(), (short)index, out);
        	return (char)out[0];
        } finally {
        	CarbonLock.release();
        }
    }
    
    public int getItemKeyModifiers(int index) {
        try {
            CarbonLock.acquire();
            byte[] out = new byte[1];
            MenuFunctions.GetMenuItemModifiers(getMenuHandle(), (short)index, out);
        	// Masking makes the signed byte unsigned: a stored byte of -1 is returned as 255.
        	return out[0] & 0xFF;
        } finally {
        	CarbonLock.release();
        }
    }
    
    public void setItemCommandID(int index, Token commandID) {
        // A null command is stored as 0.
        int command = commandID != null ? commandID.toInt() : 0;
        try {
            CarbonLock.acquire();
            MenuFunctions.SetMenuItemCommandID(getMenuHandle(), (short)index, command);
        } finally {
        	CarbonLock.release();
        }
    }

    public Token getItemCommandID(int index, int refCon) {
        try {
            CarbonLock.acquire();
            int[] out = new int[1];
            MenuFunctions.GetMenuItemCommandID(getMenuHandle(), (short)index, out);
        	// A command ID of 0 is returned as null rather than as a Token.
        	return out[0] != 0 ? Token.of(out[0]) : null;
        } finally {
        	CarbonLock.release();
        }
    }

    public int findFirstCommandID(Token commandID) {
        try {
            CarbonLock.acquire();
        	int[] menu = new int[1];
        	short[] item = new short[1];
        	// Asks for the first (index 1) item carrying this command ID. commandID must not be
        	// null, since toInt is called on it directly.
        	int err = MenuFunctions.GetIndMenuItemWithCommandID(getMenuHandle(), commandID.toInt(), 1, menu, item);
        	System.out.println("GetIndMenuItemWithCommandID on menu " + getMenuHandle() + " returned " + err +
        	    ", menu=" + menu[0] + ", item=" + item[0]);
        	// Returns 0 when the call fails, when the match is in a menu other than this one, or
        	// when the item number is not positive.
        	if (err == 0 && menu[0] == getMenuHandle() && item[0] > 0) {
        		return item[0];
        	} else {
        		return 0;
        	}
        } finally {
        	CarbonLock.release();
        }

    }
    
    /**
     * Package-private; supplies the Carbon event target used to install handlers on this menu.
     */
    int getEventTargetRef() {
        return CarbonEventFunctions.GetMenuEventTarget(fMenuHandle);
    }
}
