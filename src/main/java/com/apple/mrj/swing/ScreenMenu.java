/*
 * Builds an AWT Menu that mirrors a Swing JMenu for the screen menu bar, keeping one AWT item per
 * Swing child in fItems. The constructor fills the menu through updateItems, and later container
 * events add and remove items through addItem's cache. Popups come from a per-menu ScreenMDEF
 * created lazily from a class chosen in the static block, and createPopup finds or creates the
 * ScreenMenu for a JMenu and asks it for that popup.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Hashtable;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.Popup;

class ScreenMenu extends Menu
    implements ContainerListener, ScreenMenuPropertyHandler
{
    /**
     * Implemented by the class loaded into sMDEFClass; initMDEF calls initialize once per menu,
     * and finalize calls disposeMDEF.
     */
    static interface ScreenMDEF
    {

        public abstract void initialize(ScreenMenu screenmenu);

        public abstract void disposeMDEF();

        public abstract Popup getPopup();
    }

    static class ScreenMenuComponent extends Container
    {

        public boolean isVisible()
        {
            return true;
        }

        public boolean isShowing()
        {
            return true;
        }

        public void setVisible(boolean visible) {}

        public void show() {}

        private final ScreenMenu menu;

        ScreenMenuComponent(ScreenMenu screenmenu)
        {
            menu = screenmenu;
        }
    }


    ScreenMenu(JMenuBar jmenubar, JMenu jmenu)
    {
        this(jmenu);
        fSwingBar = jmenubar;
    }

    /**
     * The JMenu's UI must be a MacMenuUI or the cast throws ClassCastException; createPopup and
     * ScreenPopupFactory read this menu back through getScreenMenu.
     */
    ScreenMenu(JMenu jmenu)
    {
        super(jmenu.getLabel());
        fInvoker = jmenu;
        ((MacMenuUI)fInvoker.getUI()).setScreenMenu(this);
        fInvoker.addContainerListener(this);
        fInvoker.addPropertyChangeListener(new ScreenMenuPropertyListener(this));
        int count = fInvoker.getMenuComponentCount();
        if(count < 5)
            count = 5;
        fItems = new Hashtable(count);
        fChild = fInvoker.getPopupMenu();
        LookAndFeel.uninstallBorder(fChild);
        updateItems();
    }

    ScreenMenuComponent makeScreenMenuComponent()
    {
        return new ScreenMenuComponent(this);
    }

    /**
     * Clears the AWT menu and re-adds every Swing child in order; children already in fItems get
     * their existing AWT item back instead of a new one.
     */
    void updateItems()
    {
        int count = fInvoker.getMenuComponentCount();
        removeAll();
        if(count > 0)
        {
            Component components[] = fInvoker.getMenuComponents();
            for(int j = 0; j < count; j++)
                addItem(components[j]);

        }
    }

    protected void finalize()
        throws Throwable
    {
        if(fMDEF != null)
        {
            fMDEF.disposeMDEF();
            fMDEF = null;
        }
        super.finalize();
    }

    public void addNotify()
    {
        super.addNotify();
        initMDEF();
        // On classic Mac OS a menu whose label is exactly Help becomes the help menu of its parent
        // MenuBar; under any other parent nothing changes.
        if(MacLookAndFeel.isClassicMacOS() && fInvoker.getLabel().equals("Help"))
        {
            MenuContainer menucontainer = getParent();
            if(menucontainer instanceof MenuBar)
                ((MenuBar)menucontainer).setHelpMenu(this);
        }
    }

    public void setAccelerator(KeyStroke keystroke) {}

    /**
     * Creates the MDEF on first use; returns null when no MDEF class loaded or creating it failed,
     * and in that case creation is tried again on the next call.
     */
    Popup getPopup()
    {
        if(fMDEF == null)
            initMDEF();
        if(fMDEF != null)
            return fMDEF.getPopup();
        else
            return null;
    }

    /**
     * Any error from newInstance, including a failed cast to ScreenMDEF, leaves fMDEF null and
     * skips initialize.
     */
    void initMDEF()
    {
        if(fMDEF == null)
        {
            try
            {
                if(sMDEFClass != null)
                    fMDEF = (ScreenMDEF)sMDEFClass.newInstance();
            }
            catch(Throwable throwable)
            {
                fMDEF = null;
                return;
            }
            if(fMDEF != null)
                fMDEF.initialize(this);
        }
    }

    public void componentAdded(ContainerEvent e)
    {
        addItem(e.getChild());
    }

    public void componentRemoved(ContainerEvent e)
    {
        MenuItem menuitem = (MenuItem)fItems.get(e.getChild());
        if(menuitem != null)
        {
            remove(menuitem);
            fItems.remove(e.getChild());
        }
    }

    /**
     * JMenu and JCheckBoxMenuItem are both JMenuItem subclasses, so they must be tested before
     * JMenuItem or they would become plain items. Separators become an item labelled -, which AWT
     * shows as a separator; anything else becomes a blank placeholder.
     */
    MenuItem addItem(Component component)
    {
        MenuItem menuitem = (MenuItem)fItems.get(component);
        if(menuitem == null)
        {
            if(component instanceof JMenu)
                menuitem = new ScreenMenu((JMenu)component);
            else
            if(component instanceof JCheckBoxMenuItem)
                menuitem = new ScreenCheckboxMenuItem((JCheckBoxMenuItem)component);
            else
            if(component instanceof JMenuItem)
                menuitem = new ScreenMenuItem((JMenuItem)component);
            else
            if((component instanceof javax.swing.JPopupMenu.Separator) || (component instanceof JSeparator))
                menuitem = new MenuItem("-");
            else
                menuitem = new MenuItem(" ");
            fItems.put(component, menuitem);
        }
        // The item is added even when it came from the cache, which is how updateItems puts items
        // back after removeAll.
        add(menuitem);
        return menuitem;
    }

    /**
     * A JMenu directly on a JMenuBar gets its ScreenMenu from the bar's ScreenMenuBar; one nested
     * in another JMenu gets it from the parent's ScreenMenu, where addItem yields a ScreenMenu
     * because the child is a JMenu. Anything else returns null.
     */
    public static Popup createPopup(Component component)
    {
        if(!(component instanceof JMenu))
            return null;
        Container container = component.getParent();
        if(container instanceof JMenuBar)
            return ((MacMenuBarUI)((JMenuBar)container).getUI()).getScreenMenuBar().addSubmenu((JMenu)component).getPopup();
        if(container instanceof JMenu)
        {
            ScreenMenu screenmenu = ((MacMenuUI)((JMenu)container).getUI()).getScreenMenu();
            if(screenmenu != null)
                return ((ScreenMenu)screenmenu.addItem(component)).getPopup();
        }
        return null;
    }

    private ScreenMDEF fMDEF;
    JMenu fInvoker;
    JPopupMenu fChild;
    JMenuBar fSwingBar;
    Hashtable fItems;
    static boolean USEMDEF;
    static Class sMDEFClass;

    static 
    {
        try
        {
            if(MacLookAndFeel.isClassicMacOS())
                sMDEFClass = Class.forName("com.apple.mrj.swing.ClassicMDEF");
            else
                sMDEFClass = Class.forName("com.apple.mrj.swing.CarbonMDEF");
        }
        catch(Throwable throwable)
        {
            sMDEFClass = null;
        }
        // USEMDEF ends false when no MDEF class loaded or the system property
        // com.apple.macos.useMDEF equals false, and true otherwise, including when reading the
        // property throws.
        USEMDEF = true;
        if(sMDEFClass == null)
            USEMDEF = false;
        else
        {
            String useMDEFProperty[] = {
                ""
            };
            try
            {
                useMDEFProperty[0] = System.getProperty("com.apple.macos.useMDEF");
                if(useMDEFProperty[0] != null && useMDEFProperty[0].equals("false"))
                    USEMDEF = false;
            }
            catch(Throwable t)
            {
                USEMDEF = true;
            }
        }
    }
}
