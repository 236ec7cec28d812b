/*
 * Peer for a MenuBar that puts its menus into the native menu bar only between installMenus and
 * removeMenus. Installed menu peers are tracked in the static sInstalledMenus, which every menu
 * bar shares. Static findMenu searches that list to map a native menu ID to an AWT Menu. addMenu
 * acts only while the bar is installed. delMenu ignores its index and instead finds an installed
 * peer whose menu has this bar as parent but is no longer listed by it.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.toolbox.MenuHandle;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.peer.MenuBarPeer;
import java.util.Vector;
import sun.awt.AWTAccessor;

//
// A MenuBarPeer that interfaces with the native implementation.
//
class VMenuBarPeer implements MenuBarPeer
{
  private MenuBar fTarget;
  private boolean fInstalled;
  private boolean fEnabled = true;

  /**
   * Shared by all menu bars; scans and removals lock the Vector itself as well as the peer.
   */
  static private Vector sInstalledMenus = new Vector();

  private static boolean DEBUG = false;

  public VMenuBarPeer(MenuBar target)
  {
    fTarget = target;
    fInstalled = false;
  }

  synchronized public void dispose() {
    // The target is dropped only when the menus were installed.
    if (fInstalled) {
      removeMenus();
      fTarget = null;
    }
  }

  public void setFont(java.awt.Font font) {}

  VFramePeer getFramePeer() {
    // The bar's parent is cast to Frame to reach its peer.
    return (VFramePeer)AWTAccessor.getComponentAccessor().getPeer((Frame)fTarget.getParent());
  }
  // Inherited from java.awt.peer.MenuBarPeer
  synchronized public void addMenu(Menu menu)
  {
    if (fInstalled)
    {
      VMenuPeer menuPeer = (VMenuPeer)AWTAccessor.getMenuComponentAccessor().getPeer(menu);
      if (DEBUG) System.out.println("addMenu " + menu + " " + menuPeer);
      if (menuPeer != null)
      {
        // The contains check keeps each peer at most once in the shared list.
        if (! sInstalledMenus.contains(menuPeer))
          sInstalledMenus.addElement(menuPeer);

        menuPeer.insert(fEnabled);
      }
    }
  }


  synchronized public void delMenu(int index)
  {
    // The index is not used; the removed menu is found by comparing the installed peers with the
    // bar's current menus.
    VMenuPeer menuPeer = findRemovedMenuPeer();
    if(menuPeer != null) {
      deinstallMenu(menuPeer);
      menuPeer.delete();
    }
  }

  private VMenuPeer findRemovedMenuPeer()
  {
    synchronized (sInstalledMenus) {
      for (int i = 0; i < sInstalledMenus.size(); i++) {
        VMenuPeer peer = (VMenuPeer) sInstalledMenus.elementAt(i);
        Menu menu = peer.getMenu();
        // Peers that belong to other menu bars are skipped.
        if (menu.getParent() != fTarget)
          continue;
        boolean present = false;
        for (int j = 0; j < fTarget.countMenus(); j++)
          if (fTarget.getMenu(j) == menu)
            present = true;
        if (!present)
          return peer;
      }
    }
    return null;
  }

  synchronized public void addHelpMenu(Menu menu) {
     VMenuPeer menuPeer = (VMenuPeer) AWTAccessor.getMenuComponentAccessor().getPeer(menu);

     if(menuPeer != null)
       menuPeer.becomeHelpMenu();

     // The native menu bar is redrawn only while this bar is installed.
     if(fInstalled) {
       try {
         CarbonLock.acquire();
         MenuHandle.invalMenuBar();
       } finally {
         CarbonLock.release();
       }
     }
   }

  synchronized void installMenus (boolean enabled)
  {
    // A second call does nothing until removeMenus clears fInstalled.
    if (!fInstalled) {
    fInstalled = true;
        fEnabled = enabled;

        int menuCount = fTarget.countMenus();
        Menu menu = null;
        VMenuPeer menuPeer = null;
        for (int i = 0; i < menuCount; i++)
        {
          try {
            menu = fTarget.getMenu(i);
            menuPeer = (VMenuPeer) AWTAccessor.getMenuComponentAccessor().getPeer(menu);
            if (menuPeer != null) {
              menuPeer.insert(enabled);
              if (DEBUG) System.out.println("installMenus " + menu + " " + menuPeer);
              if (! sInstalledMenus.contains(menuPeer))
                sInstalledMenus.addElement(menuPeer);
            }
          }
          catch (Exception e) {
            System.out.println("Exception in VMenuBarPeer.installMenus:");
            e.printStackTrace();
          }
        }
      }
  }

  synchronized void removeMenus ()
  {
    if (fInstalled)
    {
      // Peers stay in sInstalledMenus; only menus whose parent is this bar are deleted natively.
      fInstalled = false;
      synchronized (sInstalledMenus) {
      int menuCount = sInstalledMenus.size();
      VMenuPeer menu;

      for (int i = 0; i < menuCount; i++)
      {
        menu = (VMenuPeer) sInstalledMenus.elementAt(i);
        if (menu != null) {
          if (DEBUG) System.out.println("removeMenus " + menu);
          if (menu.getMenu().getParent() == fTarget)
            menu.delete();
        }
      }
      }
    }
  }



  public static Menu findMenu(int whichMenuID)
  {
    synchronized (sInstalledMenus) {
      int menuCount = sInstalledMenus.size();
      for (int i = 0; i < menuCount; i++)
        {
          // Returns the first match in installation order.
          Menu aMenu = ((VMenuPeer) sInstalledMenus.elementAt(i)).findMenu(whichMenuID);
          if (aMenu != null)
            return aMenu;
        }
    }
    return null;
  }

  public static void deinstallMenu(VMenuPeer menuPeer)
  {
    synchronized (sInstalledMenus) {
      // Removes every occurrence of the peer, not just the first.
      while (sInstalledMenus.contains(menuPeer))
        sInstalledMenus.removeElementAt(sInstalledMenus.indexOf(menuPeer));
    }
  }

}
