/*
 * Lets the user choose an applet page by URL and run it in the applet viewer. main sets the plugin
 * version properties, builds the frame and routes the platform About, Preferences and Quit events
 * to it. The constructor loads favorites and reads the saved history into the static
 * historyURLList (oldest first) and historyMenu (newest first), then builds the buttons, the URL
 * field and the menus. The launch paths (button, Enter, history, favorites and Applets items, and
 * the Open dialog) lead to launchApplet, and all but the history menu first pass through
 * updateHistory, which rewrites the history file after each change. urlTextField, historyMenu and
 * historyURLList are static, so the static helpers depend on the constructor having set them up;
 * quit saves history and favorites before exiting.
 */
package com.apple.mrj.tools;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.apple.eio.FileManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import sun.applet.AppletViewer;

/**
 * Frame with the Open and Launch buttons on the west and the URL field in the center, so the field
 * takes up any extra width when the window is resized.
 */
public class AppletLauncher extends Frame {

    String menuName = "";

    /**
     * Shared by all instances; loaded in the constructor before the menus are built, read by
     * createFavoritesMenu and written back in quit.
     */
    static AppletLauncherFavorites favorites = new AppletLauncherFavorites();

    /**
     * URLItem entries, oldest at index 0 and newest at the end; historyMenu shows the same URLs in
     * reverse order, and maintainHistoryURLList caps the size at MAXHISTORYITEMS.
     */
    public static Vector historyURLList;

    /**
     * Starts as the localized default; createHistory replaces it with the newest history entry
     * before the constructor copies it into the field.
     */
    String initialURL = AppletLauncherLocalization.INITIALURL;

    // Launch the applet viewer to show the results.
    // -------------------------------------------
    protected static PrintStream statusMsgStream = System.out;
    /**
     * Passed with statusMsgStream to AppletViewer.parse on every launch.
     */
    static MRJAppletViewerFactory factory = new MRJAppletViewerFactory();

    /**
     * When false, saveHistory writes nothing, but the in-memory list and menu are still updated.
     */
    static boolean rememberHistory = true;

    protected Image image;

    // Initial window size.
    protected int windowWidth = AppletLauncherLocalization.INITIAL_WIDTH;
    protected int windowHeight = AppletLauncherLocalization.INITIAL_HEIGHT;

    protected static int standardButtonHeight = 29;

    /**
     * Applied to the field when its URL is launched; any edit sets the text back to black in
     * urlTextField_TextValueChanged.
     */
    static Color visitedColor = new Color(20, 50, 180);

    /**
     * Labeled with the open-button text and wired to doFile, so it shows the file dialog rather
     * than saving.
     */
    Button saveButton;
    Button launchButton;
    /**
     * Static so that the static AppletsMenuAction and the history helpers can read and set the
     * current URL.
     */
    static TextField urlTextField;

    /**
     * Created in the constructor before createHistory, which may preset its directory and file.
     */
    final FileDialog openFileDialog;

    // Menu bar components
    // -------------------

    final MenuBar mainMenuBar = new MenuBar();

    final Menu fileMenu = new Menu(AppletLauncherLocalization.FILE_MENU_TITLE);
    MenuItem miNew;
    MenuItem miOpen;
    MenuItem miSave;
    MenuItem miSaveAs;

    final Menu editMenu = new Menu(AppletLauncherLocalization.EDIT_MENU_TITLE);
    MenuItem miUndo;
    MenuItem miCut;
    MenuItem miCopy;
    MenuItem miPaste;
    MenuItem miSelectAll;
    MenuItem miClear;

    Menu favoritesMenu;
    /**
     * Menu items are plain URL labels, newest at index 0; the label doubles as the action command
     * read by historyMenu_ItemStateChanged.
     */
    static Menu historyMenu = new Menu(AppletLauncherLocalization.HISTORY_MENU_TITLE);
    Menu appletsMenu = new Menu(AppletLauncherLocalization.APPLETS_MENU_TITLE);
    /**
     * Set by recursivelyAddApplets each time it enters a directory not named Applets; each applet
     * item found afterwards is added to this submenu while it is non-null.
     */
    Menu dummyMenu;
    MenuItem dummyMenuItem;


    // Miscellaneous dialogs
    // ---------------------

    AboutDialog aboutDialog;
    PreferencesDialog prefsDialog;

    /**
     * Security setup runs before anything else; the frame is built and the application handlers
     * are registered before the window is shown.
     */
    public static void main(String args[]) {

        AppletLauncherSecurity.setup();

        System.setProperty("javaplugin.version", System.getProperty("java.version"));

        // Removes every dot from the Java version, e.g. "1.4.2" becomes "142"; i only advances
        // when no character is deleted, because a deletion shifts the next character into position
        // i.
        StringBuffer sb = new StringBuffer(System.getProperty("java.version"));
        for (int i = 0; i < sb.length();) {
             if (sb.charAt(i) == '.') {
                  sb.deleteCharAt(i);
             } else {
                 i++;
             }
        }
        System.setProperty("javaplugin.nodotversion", sb.toString());

        Toolkit.getDefaultToolkit();
        final AppletLauncher appletLauncher = new AppletLauncher();

        // About and Preferences open the dialogs; Quit runs quit, which saves state and ends the
        // process.
        Application macApp = new Application();
        macApp.setEnabledPreferencesMenu(true);
        macApp.addApplicationListener(new ApplicationAdapter() {
            public void handleAbout(ApplicationEvent e) {  appletLauncher.about(e);  }
            public void handlePreferences(ApplicationEvent e) {  appletLauncher.preferences(e);  }
            public void handleQuit(ApplicationEvent e) {  appletLauncher.quit();  }
        });

        appletLauncher.setVisible(true);
    }

    AppletLauncher() {

        super(AppletLauncherLocalization.WINDOW_TITLE);

        // Must run before addAppletLauncherMenus, since createFavoritesMenu returns null while
        // favorites is empty.
        favorites.load();

        // Creates the native peer now, so that getInsets at the end of the constructor returns the
        // real border sizes.
        addNotify();

        setLayout(new BorderLayout());
        GridBagLayout layout = new GridBagLayout();

        Panel buttonPanel = new Panel(layout);
        add(buttonPanel, "West");

        // file open dialog
        openFileDialog = new FileDialog(this);

        // Must run after openFileDialog exists, since it may preset the dialog's directory, and
        // before initialURL is put into the text field, since it replaces initialURL.
        createHistory();

        // The same constraints object is changed and reused for each component;
        // GridBagLayout.setConstraints keeps its own copy, so later changes do not affect
        // components already placed.
        GridBagConstraints cons = new GridBagConstraints();

        cons.weightx = 1.0;
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.gridwidth = 1;
        cons.anchor = GridBagConstraints.WEST;
        cons.ipadx = 10;

        // The first button gets a 15-pixel left inset, matched by the 15-pixel right inset on the
        // text field.
        cons.insets = new Insets(0, 15, 5, 5);
        saveButton = new Button();
        saveButton.setLabel(AppletLauncherLocalization.OPEN_BUTTON_NAME);
        saveButton.setEnabled(true);
        layout.setConstraints(saveButton, cons);
        buttonPanel.add(saveButton);

        cons.insets = new Insets(0, 5, 5, 5);
        launchButton = new Button();
        launchButton.setLabel(AppletLauncherLocalization.LAUNCH_BUTTON_NAME);
        layout.setConstraints(launchButton, cons);
        buttonPanel.add(launchButton);

        urlTextField = new TextField();
        urlTextField.setText(initialURL);
        urlTextField.setFont(AppletLauncherLocalization.APPLETLAUNCHER_FONT);

        GridBagLayout textPanelLayout = new GridBagLayout();
        Panel textPanel = new Panel(textPanelLayout);

        cons.weightx = 1.0;
        cons.fill = GridBagConstraints.HORIZONTAL;
        // The field takes the rest of its row.
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.anchor = GridBagConstraints.WEST;
        cons.ipadx = 10;

        cons.insets = new Insets(0, 5, 5, 15);
        textPanelLayout.setConstraints(urlTextField, cons);
        textPanel.add(urlTextField);
        add(textPanel, "Center");

        // Assigns miOpen and the other items, so the listeners below can only be added after this
        // call.
        addAppletLauncherMenus();

        addWindowListener(new SymWindow());

        // A single SymAction serves every source and dispatches by object identity.
        SymAction lSymAction = new SymAction();
        miOpen.addActionListener(lSymAction);
        miCut.addActionListener(lSymAction);
        miCopy.addActionListener(lSymAction);
        miPaste.addActionListener(lSymAction);
        miClear.addActionListener(lSymAction);
        miSelectAll.addActionListener(lSymAction);
        historyMenu.addActionListener(lSymAction);
        urlTextField.addActionListener(lSymAction);
        launchButton.addActionListener(lSymAction);
        saveButton.addActionListener(lSymAction);
        // Keeps the Launch button enabled only while the field holds text.
        SymText aSymText = new SymText();
        urlTextField.addTextListener(aSymText);

        setResizable(true);
        // Adds the frame borders to the content size; e.g. with left and right insets of 0 and a
        // top inset of 22, the frame is windowWidth wide and windowHeight + 22 high.
        setSize(getInsets().left + getInsets().right + windowWidth, getInsets().top + getInsets().bottom + windowHeight);
    }

    /**
     * Menu order is File, Edit, Favorites (only when there are favorites), History, then Applets
     * (only when the scan finds entries). New, Save, Save As and Undo are added disabled and get
     * no listener.
     */
    public void addAppletLauncherMenus() {

        //Menu bar components

        miNew = new MenuItem(AppletLauncherLocalization.NEW_ITEM_NAME);
        // The false argument means the shortcut does not require Shift.
        miNew.setShortcut(new MenuShortcut(AppletLauncherLocalization.NEW_SHORTCUT, false));
        fileMenu.add(miNew).setEnabled(false);
        miOpen = new MenuItem(AppletLauncherLocalization.OPEN_ITEM_NAME);
        miOpen.setShortcut(new MenuShortcut(AppletLauncherLocalization.OPEN_SHORTCUT, false));
        fileMenu.add(miOpen).setEnabled(true);
        miSave = new MenuItem(AppletLauncherLocalization.SAVE_ITEM_NAME);
        miSave.setShortcut(new MenuShortcut(AppletLauncherLocalization.SAVE_SHORTCUT, false));
        fileMenu.add(miSave).setEnabled(false);
        miSaveAs = new MenuItem(AppletLauncherLocalization.SAVEAS_ITEM_NAME);
        fileMenu.add(miSaveAs).setEnabled(false);
        mainMenuBar.add(fileMenu);

        miUndo = new MenuItem(AppletLauncherLocalization.UNDO_ITEM_NAME);
        miUndo.setShortcut(new MenuShortcut(AppletLauncherLocalization.UNDO_SHORTCUT, false));
        editMenu.add(miUndo).setEnabled(false);
        editMenu.addSeparator();
        miCut = new MenuItem(AppletLauncherLocalization.CUT_ITEM_NAME);
        miCut.setShortcut(new MenuShortcut(AppletLauncherLocalization.CUT_SHORTCUT, false));
        editMenu.add(miCut);
        miCopy = new MenuItem(AppletLauncherLocalization.COPY_ITEM_NAME);
        miCopy.setShortcut(new MenuShortcut(AppletLauncherLocalization.COPY_SHORTCUT, false));
        editMenu.add(miCopy);
        miPaste = new MenuItem(AppletLauncherLocalization.PASTE_ITEM_NAME);
        miPaste.setShortcut(new MenuShortcut(AppletLauncherLocalization.PASTE_SHORTCUT, false));
        editMenu.add(miPaste);
        miClear = new MenuItem(AppletLauncherLocalization.CLEAR_ITEM_NAME);
        editMenu.add(miClear);
        editMenu.addSeparator();
        miSelectAll = new MenuItem(AppletLauncherLocalization.SELECT_ALL_ITEM_NAME);
        miSelectAll.setShortcut(new MenuShortcut(AppletLauncherLocalization.SELECT_ALL_SHORTCUT, false));
        editMenu.add(miSelectAll);

        mainMenuBar.add(editMenu);

        favoritesMenu = createFavoritesMenu();
        if (favoritesMenu != null) {
            mainMenuBar.add(favoritesMenu);
        }

        mainMenuBar.add(historyMenu);

        getAppletsForAppletsMenu();

        setMenuBar(mainMenuBar);

        setMenuBar(mainMenuBar);
    }

    /**
     * Returns null when there are no favorites, so the caller leaves the menu out. Each favorite
     * becomes an item whose AppletsMenuAction holds its URL; the Add and Edit items are disabled.
     */
    static final Menu createFavoritesMenu() {
        Menu favoritesMenu = null;
        if (favorites == null || favorites.isEmpty()) return favoritesMenu;
        favoritesMenu = new Menu(AppletLauncherLocalization.FAVORITES_MENU_TITLE);
        favoritesMenu.add(new MenuItem(AppletLauncherLocalization.ADDFAVORITES_ITEM_NAME)).setEnabled(false);
        favoritesMenu.add(new MenuItem(AppletLauncherLocalization.EDITFAVORITES_ITEM_NAME)).setEnabled(false);
        favoritesMenu.addSeparator();
        if (favorites != null) {
            for (Enumeration e = favorites.elements(); e.hasMoreElements();) {
                URLItem item = (URLItem) e.nextElement();
                MenuItem menuItem = new MenuItem(item.getName());
                AppletsMenuAction lAppletsMenuAction = new AppletsMenuAction();
                lAppletsMenuAction.setFileName(item.getURLString());
                menuItem.addActionListener(lAppletsMenuAction);
                favoritesMenu.add(menuItem);
                menuItem = null;
            }
        }
        return favoritesMenu;
    }

    /**
     * Looks first for History.html in the user preferences folder, then in the application's own
     * resources, and falls back to an empty list, so historyURLList is never left null.
     */
    private void createHistory() {
        String historyFilePath = AppletLauncherLocalization.USER_PREFERENCES_ROOT + "History.html";
        String appHistoryFilePath;

        try {
            String appRoot = FileManager.getResource("History.html");
            File appRootFile = new File(appRoot);
            appHistoryFilePath = appRootFile.getPath();
        } catch (Exception e) {
            // Relative path used when the resource lookup throws.
            appHistoryFilePath = "Contents/Resources/History.html";
        }

        // A null result is treated as "no file here" and falls through to the next source.
        historyURLList = AppletLauncherUtils.readListOfURLItems(historyFilePath);
        if (historyURLList == null) { // try the application's own History.html
            historyURLList = AppletLauncherUtils.readListOfURLItems(appHistoryFilePath);
        }
        if (null == historyURLList) {
            historyURLList = new Vector();
        }

        if (null != historyURLList) {
            // Inserting each entry at index 0 reverses the order: vector [a, b, c] gives menu c,
            // b, a, so the newest entry is on top.
            for (Enumeration e = historyURLList.elements(); e.hasMoreElements();) {
                String urlString = ((URLItem)e.nextElement()).getURLString();
                historyMenu.insert(urlString, 0);
            }
            historyMenu.setEnabled(true);
            if (!historyURLList.isEmpty()) {
                // For a file URL of an existing file, the Open dialog is preset to that file's
                // folder and name, so it opens where the last page was.
                initialURL = ((URLItem)historyURLList.lastElement()).getURLString();
                try {
                    URI initialURI = new URI(initialURL);
                    if (initialURI != null && "file".equalsIgnoreCase(initialURI.getScheme())) {
                        File historyFile = new File(initialURI);
                        if (historyFile.exists()) {
                            openFileDialog.setDirectory(historyFile.getParent());
                            openFileDialog.setFile(historyFile.getName());
                        }
                    }
                } catch (URISyntaxException use) {
                    // ignore
                }
            } else {
                // With no history, a non-empty default URL is put into the history, which also
                // writes the history file.
                initialURL = AppletLauncherLocalization.INITIALURL;
                if (!initialURL.equals("")) {
                    updateHistory(initialURL);
                }
            }
        }
    }

    /**
     * Writes the whole list to the user preferences file each time; nothing is written while
     * rememberHistory is false.
     */
    private static void saveHistory() {
         if (rememberHistory) {
             String historyFilePath = AppletLauncherLocalization.USER_PREFERENCES_ROOT + "History.html";
             AppletLauncherUtils.saveListOfURLItems(historyURLList, historyFilePath);
         }
    }

    /**
     * The relative "Applets" folder is resolved against the working directory. The Applets menu is
     * only added when the scan put at least one entry in it.
     */
    private void getAppletsForAppletsMenu() {
        recursivelyAddApplets(new File("Applets"), 0);
        recursivelyAddApplets(new File("/Developer/Extras/Java/Applets"), 0);
        recursivelyAddApplets(new File("/Developer/Examples/Java/Applets"), 0);

        if (appletsMenu.getItemCount() >= 1) {
            mainMenuBar.add(appletsMenu);
            setMenuBar(mainMenuBar);
        }
    }

    /**
     * A file becomes an item if its name ends in .htm or .html, does not start with "._", has
     * ".htm" after index 0 and contains an applet tag. Its label is the name up to the first
     * ".htm", e.g. "Clock.html" gives "Clock". A Throwable is printed inside each call, so a
     * failing entry does not stop the scan of its siblings.
     */
    private void recursivelyAddApplets(File firstSelectedItem, int level) {
        String[] listOfStrings;

        if (firstSelectedItem.canRead() == false) {
            return;
        }

        try {
            if (firstSelectedItem.isFile()) {
               if (!(firstSelectedItem.getName().endsWith(".htm") || firstSelectedItem.getName().endsWith(".html"))) return;
               if (firstSelectedItem.getName().startsWith("._")) return;
               String fileName = firstSelectedItem.getName();
               if (fileName.indexOf(".htm") <= 0) return;
               if (AppletLauncherUtils.fileContainsAppletTag(firstSelectedItem) == false) return;
               String appletName = fileName.substring(0, fileName.indexOf(".htm"));
               dummyMenuItem = new MenuItem(appletName);
               if (dummyMenu != null) {
                   dummyMenu.add(dummyMenuItem);
               }
               AppletsMenuAction lAppletsMenuAction = new AppletsMenuAction();
               lAppletsMenuAction.setFileName("file://"+firstSelectedItem.getAbsolutePath());
               dummyMenuItem.addActionListener(lAppletsMenuAction);
            } else {
                // A root called with level 0 is listed at level 1, and its subfolders are listed
                // at level 2; folders one step deeper reach level 3 and are skipped.
                level++;
                if (level <= 2) {
                     if (firstSelectedItem.getName().equals("Applets") == false) {
                         dummyMenu = new Menu(firstSelectedItem.getName());
                 appletsMenu.add(dummyMenu);
                     }
                     listOfStrings = firstSelectedItem.list();
                     for (int i = 0; i < listOfStrings.length; i++) {
                        File newFile = new File(firstSelectedItem, listOfStrings[i]);
                        recursivelyAddApplets(newFile, level);
                     }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time the window is shown it is moved back to (5, 0).
     */
    public void setVisible(boolean visible) {
        if (visible == true) {
            setLocation(5, 0);
        }
        super.setVisible(visible);
    }

    //Listen for windows events and exit the   
    //application if the close event is received.
    class SymWindow extends WindowAdapter {
        public void windowActivated(WindowEvent event) {
            setMenuBar(mainMenuBar);
        }

        /**
         * Closing the window quits the whole application through quit, so history and favorites
         * are saved.
         */
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == AppletLauncher.this) AppletLauncher_WindowClosing(event);
        }
    }

    void AppletLauncher_WindowClosing(WindowEvent event) {
        quit();
    }

    /**
     * Relaunches the chosen URL without calling updateHistory, so choosing from the history menu
     * leaves the history order unchanged.
     */
    void historyMenu_ItemStateChanged(ActionEvent event) {
        urlTextField.setText(event.getActionCommand());
        colorAndSelectUrlTextField();
        launchApplet(urlTextField.getText());
    }

    //Execute an action when an event occurs.
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == miOpen) miOpen_Action(event);
            else if (object == miCut) miCut_Action(event);
            else if (object == miCopy) miCopy_Action(event);
            else if (object == miPaste) miPaste_Action(event);
            else if (object == miClear) miClear_Action(event);
            else if (object == miSelectAll) miSelectAll_Action(event);
            else if (object == historyMenu) historyMenu_ItemStateChanged(event);
            else if (object == urlTextField) urlTextField_EnterHit(event);
            else if (object == launchButton) launchButton_ActionPerformed(event);
            else if (object == saveButton) saveButton_ActionPerformed(event);
        }
    }

   /**
    * Static so that the static createFavoritesMenu can create it; each instance holds one URL and
    * works only through the static field and helpers.
    */
   static class AppletsMenuAction implements ActionListener {
        String fileName = "";

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String _fileName) {
            fileName = _fileName;
        }

        /**
         * The field is set before updateHistory(), which reads the URL back from it.
         */
        public void actionPerformed(ActionEvent event) {
            urlTextField.setText(fileName);
            colorAndSelectUrlTextField();
            updateHistory();
            launchApplet(fileName);
        }
    }

    /**
     * The modal dialog is created on first use and reused; marking the event handled tells the
     * platform the request was dealt with.
     */
    public void about(ApplicationEvent e) {
        if (aboutDialog == null) {
            aboutDialog = new AboutDialog(this, true);
        }
        aboutDialog.setVisible(true);
        e.setHandled(true);
    }

    public void preferences(ApplicationEvent e) {
        if (prefsDialog == null) {
             prefsDialog = new PreferencesDialog(this, false);
        }
        prefsDialog.setVisible(true);
    }

    /**
     * Reached from the Quit handler and from closing the window; state is saved before the process
     * exits with status 0.
     */
    public void quit() {
        saveHistory();
        favorites.save();
        setVisible(false);
        dispose();
        System.exit(0);
    }

    /**
     * Does nothing without a selection. Copies the selection, removes it and leaves the caret at
     * the start: "abcdef" with 2–4 selected puts "cd" on the clipboard and leaves "abef" with the
     * caret at 2.
     */
    void miCut_Action(ActionEvent event) {
        if (urlTextField.getSelectedText() == null) return;
        if (urlTextField.getSelectedText().equals("")) return;

        Clipboard clipboard = getToolkit().getSystemClipboard();
        StringSelection selection = new StringSelection(urlTextField.getSelectedText());
        clipboard.setContents(selection, selection);

        String currentText = urlTextField.getText();
        int begSelectionIndex = urlTextField.getSelectionStart();
        int endSelectionIndex = urlTextField.getSelectionEnd();
        String newText = currentText.substring(0, begSelectionIndex) + currentText.substring(endSelectionIndex,currentText.length());
        urlTextField.setText(newText);
        urlTextField.select(begSelectionIndex,begSelectionIndex);
    }

    void miCopy_Action(ActionEvent event) {
        if (urlTextField.getSelectedText() == null) return;
        if (urlTextField.getSelectedText().equals("")) return;
        Clipboard clipboard = getToolkit().getSystemClipboard();
        StringSelection selection = new StringSelection(urlTextField.getSelectedText());
        clipboard.setContents(selection, selection);
    }

    /**
     * Replaces the selection with the clipboard text and puts the caret after it: "abef" with the
     * caret at 2 and "cd" pasted gives "abcdef" with the caret at 4. Content with no string flavor
     * throws inside the try and is ignored.
     */
    void miPaste_Action(ActionEvent event) {
        Clipboard clipboard = getToolkit().getSystemClipboard();
        Transferable transferable = clipboard.getContents(this);
        if (transferable == null) {
            return;
        }
        try {
            String newText = (String) transferable.getTransferData(DataFlavor.stringFlavor);
            if (newText == null) return;
            String currentText = urlTextField.getText();
            int begSelectionIndex = urlTextField.getSelectionStart();
            int endSelectionIndex = urlTextField.getSelectionEnd();
            String newEditBoxText = currentText.substring(0, begSelectionIndex) + newText + currentText.substring(endSelectionIndex,currentText.length());
            urlTextField.setText(newEditBoxText);
            urlTextField.select(begSelectionIndex+newText.length(),begSelectionIndex+newText.length());
        } catch (Exception e) {
        }
    }

    void miClear_Action(ActionEvent event) {
        urlTextField.setText("");
        urlTextField.select(0, urlTextField.getText().length());
    }

    void miSelectAll_Action(ActionEvent event) {
        urlTextField.select(0, urlTextField.getText().length());;
    }

    void miOpen_Action(ActionEvent event) {
        doFile();
    }

    /**
     * Does nothing on an empty field; otherwise marks the URL as visited and selects all of it.
     */
    static void colorAndSelectUrlTextField() {
        if (urlTextField.getText().length() == 0) return;
        urlTextField.setForeground(visitedColor);
        urlTextField.setSelectionStart(0);
        urlTextField.setSelectionEnd(urlTextField.getText().length());
    }

    /**
     * Same path as pressing Enter in the field; an empty field is ignored.
     */
    void launchButton_ActionPerformed(ActionEvent e) {
        if (urlTextField.getText().length() == 0) return;
        colorAndSelectUrlTextField();
        updateHistory();
        launchApplet(urlTextField.getText());
    }

    void urlTextField_EnterHit(ActionEvent e) {
        if (urlTextField.getText().length() == 0) return;
        colorAndSelectUrlTextField();
        updateHistory();
        launchApplet(urlTextField.getText());
    }

    /**
     * A null URL is ignored. The text is converted by deDOSifyPath before it becomes a URL; a
     * malformed URL or a viewer failure is printed and not passed on.
     */
    static void launchApplet(String urlText) {
        if (urlText != null) {
            urlText = AppletLauncherUtils.deDOSifyPath(urlText);
            try {
                AppletViewer.parse(new URL(urlText), statusMsgStream, factory);
            } catch (Exception e) {
                System.out.println(AppletLauncherLocalization.CAUGHTAPPLETLAUNCHEXCEPTION + e);
                e.printStackTrace();
            }
        }
    }

    static void updateHistory() {
        updateHistory(urlTextField.getText());
    }

    /**
     * When the menu is empty the key is simply appended. Otherwise every menu entry equal to the
     * key is removed, together with the vector element at the mirrored index, and the key is then
     * put at the top of the menu and the end of the vector. Example: vector [a, b, c], menu c, b,
     * a, key b: b is at menu index 1, and after its removal the count is 2, so vector index 2 - 1
     * = 1 (b) is removed, giving menu b, c, a and vector [a, c, b].
     */
    static void updateHistory(String historyKey) {
        URLItem item = new URLItem(historyKey, historyKey);
        if (historyMenu.getItemCount() == 0) {
            historyMenu.add(historyKey);
            historyURLList.addElement(item);
            historyMenu.setEnabled(true);
        } else {
            for (int i = 0; i < historyMenu.getItemCount(); i++) {
                if (historyKey.equals(historyMenu.getItem(i).getLabel())) {
                    historyMenu.remove(i);
                    // the menu lists the history in reverse order of the vector
                    if (((URLItem) historyURLList.elementAt(historyMenu.getItemCount() - i)).getURLString().equals(historyKey))
                        historyURLList.removeElementAt(historyMenu.getItemCount() - i);
                    // Steps back so that the entry shifted into position i is also checked.
                    i--;
                }
            }
            historyMenu.insert(historyKey, 0);
            historyURLList.addElement(item);
        }
        maintainHistoryURLList(historyKey);
    }

    /**
     * Each updateHistory call adds at most one entry, so removing one is enough: with a limit of
     * 10, an 11th entry drops vector element 0 and the bottom menu item, which is the same oldest
     * URL.
     */
    static void maintainHistoryURLList(String historyKey) {
       // maintain the url list
        if (historyURLList.size() > AppletLauncherLocalization.MAXHISTORYITEMS) {
            // remove the item in the vector
            historyURLList.removeElementAt(0);

            // remove the item from the menu
            if (historyMenu.getItemCount() > 0) historyMenu.remove(historyMenu.getItemCount()-1);
        }
        saveHistory();
    }

    /**
     * Empties both the menu and the vector so they stay mirrored, and writes the now empty list.
     */
    void clearHistory() {
        historyMenu.removeAll();
        historyMenu.setEnabled(false);
        historyURLList.removeAllElements();
        saveHistory();
    }

    /**
     * Turning history on writes the current list at once; turning it off leaves the existing file
     * as it is.
     */
    void setRememberHistory(boolean rememberHistoryFlag) {
         rememberHistory = rememberHistoryFlag;
         saveHistory();
    }

    boolean getRememberHistory() {
         return rememberHistory;
    }

    void doFile() {
        openFileDialog.setMode(FileDialog.LOAD);
        openFileDialog.setTitle(AppletLauncherLocalization.OPEN_DIALOG_MESSAGE);
        openFileDialog.setVisible(true);
        if (openFileDialog.getFile() != null) {
            String newFileName = openFileDialog.getDirectory() + openFileDialog.getFile();
            newFileName = "file://"+newFileName;
            urlTextField.setText(newFileName);
            urlTextField.setSelectionStart(0);
            urlTextField.setSelectionEnd(urlTextField.getText().length());
            updateHistory();
            launchApplet(newFileName);
        }
    }

    void saveButton_ActionPerformed(ActionEvent e) {
        doFile();
    }

    // Enable button if text in text field.
    // -----------------------------------
    class SymText implements TextListener {
        public void textValueChanged(TextEvent event) {
            Object object = event.getSource();
            if (object == urlTextField) urlTextField_TextValueChanged(event);
        }
    }

    /**
     * Any edit marks the text as not yet launched (black) and enables Launch only while the field
     * is non-empty.
     */
    void urlTextField_TextValueChanged(TextEvent e) {
       urlTextField.setForeground(Color.black);
       if (urlTextField.getText().length() == 0) {
          launchButton.setEnabled(false);
       } else {
          launchButton.setEnabled(true);
       }
    }
}
