/*
 * Drives the AppletLauncher window end to end. start compiles HelloApplet into a temporary site,
 * writes the page that runs it there and into an Applets/Demo folder, and opens one launcher that
 * all tests share. The tests run in their declared order because each builds on the ones before.
 * The first history entry is reused by the second test, the launched applet count rises by one in
 * each of the first four, and the refilled history is what quit writes out at the end. Events go
 * straight to menus and buttons, and await polls for results that arrive later.
 */
package com.apple.mrj.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.eawt.ApplicationEvent;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Enumeration;
import java.util.function.BooleanSupplier;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The launcher's jobs, on a page whose applet is compiled here; run under xvfb-run. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AppletLauncherTest {
    /**
     * Temporary directory holding HelloApplet.class and Hello.html; it is also the applet's code
     * base.
     */
    static File site;
    /**
     * file URL of the site's Hello.html, the text the launch tests expect to find in the URL
     * field.
     */
    static String pageURL;
    /**
     * The one launcher all tests use; it is made in start and never closed, since quit runs only
     * under a manager that blocks the exit.
     */
    static AppletLauncher launcher;
    /**
     * Relative to the working directory; the Applets menu test expects its Demo folder as a
     * submenu, and removeAppletsFolder deletes it after all tests.
     */
    static final File appletsFolder = new File("Applets");

    @BeforeAll
    static void start() throws Exception {
        // Set before the launcher classes are first used, so anything they derive from user.home
        // sees a new, empty directory.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        site = Files.createTempDirectory("site").toFile();
        File source = new File(site, "HelloApplet.java");
        write(source, "public class HelloApplet extends java.applet.Applet {\n"
            + "  public void paint(java.awt.Graphics g) { g.drawString(getParameter(\"greeting\"), 10, 20); }\n}\n");
        // -Xlint:-removal silences the warnings about the Applet API being deprecated for removal,
        // and a result of 0 means the compile succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-Xlint:-removal", "-d", site.getPath(), source.getPath()));
        // The code base is the site's file URI, so the copies in Applets/Demo still load the class
        // from the site. The PARAM name is Greeting while the applet asks for greeting, so each
        // started applet shows that parameter names match regardless of case.
        String page = "<html><body>\n<applet code=\"HelloApplet.class\" codebase=\"" + site.toURI() + "\" width=200 height=60>\n"
            + "<PARAM NAME=\"Greeting\" VALUE='Hello'>\n</applet>\n</body></html>\n";
        write(new File(site, "Hello.html"), page);
        pageURL = "file://" + site.getPath() + "/Hello.html";
        File demo = new File(appletsFolder, "Demo");
        new File(demo, "a").mkdirs();
        write(new File(demo, "Hello.html"), page);
        // Of the four files in Demo, only Hello.html is expected in the menu. The ._ copy, the
        // .txt file and the page in subfolder a stay out, which the menu test checks with an item
        // count of 1.
        write(new File(demo, "._Hello.html"), page);
        write(new File(demo, "readme.txt"), page);
        write(new File(demo, "a/Deep.html"), page);
        launcher = new AppletLauncher();
        launcher.setVisible(true);
    }

    @AfterAll
    static void removeAppletsFolder() throws Exception {
        // The paths are sorted deepest first, so each directory is already empty when its turn
        // comes to be deleted.
        Files.walk(appletsFolder.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    static void click(MenuComponent source, String command) {
        // Delivers the action straight to the menu component, as a user's choice would, without a
        // real mouse click.
        source.dispatchEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, about ten seconds in all; the final assert makes a
        // timeout fail the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    /** Applets started with the page's parameter, in all applet viewer frames. */
    static int startedApplets() {
        // Returns after the first AppletViewer frame it finds, so the count is whatever that
        // frame's context lists. An applet counts only when it is active and has the page's
        // greeting.
        for (Frame f : Frame.getFrames()) {
            if (!(f instanceof sun.applet.AppletViewer)) continue;
            int n = 0;
            for (Enumeration e = ((AppletContext) f).getApplets(); e.hasMoreElements();) {
                Applet a = (Applet) e.nextElement();
                if (a.isActive() && "Hello".equals(a.getParameter("greeting"))) n++;
            }
            return n;
        }
        return 0;
    }

    static String historyFile() throws Exception {
        // Reads, as UTF-8, the History.html that the launcher writes under its preferences root.
        return new String(Files.readAllBytes(new File(AppletLauncherLocalization.USER_PREFERENCES_ROOT, "History.html").toPath()), "UTF-8");
    }

    @Test
    @Order(1)
    void enterInUrlFieldLaunchesAppletAndRecordsHistory() throws Exception {
        // Pressing Enter in the field is an action event on it. The launcher then starts the
        // page's applet, adds the URL as the newest history entry, and writes it as a link into
        // the history file.
        AppletLauncher.urlTextField.setText(pageURL);
        AppletLauncher.urlTextField.dispatchEvent(new ActionEvent(AppletLauncher.urlTextField, ActionEvent.ACTION_PERFORMED, pageURL));
        await(() -> startedApplets() == 1);
        // The newest history entry is the last element of historyURLList.
        assertEquals(pageURL, ((URLItem) AppletLauncher.historyURLList.lastElement()).getURLString());
        assertTrue(historyFile().contains("<A HREF=\"" + pageURL + "\">"));
    }

    @Test
    @Order(2)
    void historyMenuItemLaunchesItsURL() throws Exception {
        AppletLauncher.urlTextField.setText("");
        // The field was emptied first, so the later assert shows that choosing history item 0, the
        // page launched before, put its URL back into the field.
        MenuItem item = AppletLauncher.historyMenu.getItem(0);
        click(item, item.getActionCommand());
        assertEquals(pageURL, AppletLauncher.urlTextField.getText());
        await(() -> startedApplets() == 2);
    }

    @Test
    @Order(3)
    void appletsMenuListsTheAppletPagesOfTheFolders() throws Exception {
        // Each folder under Applets becomes a submenu, and each page in it becomes an item
        // labelled with its name without .html.
        Menu demo = (Menu) launcher.appletsMenu.getItem(0);
        assertEquals("Demo", demo.getLabel());
        assertEquals(1, demo.getItemCount());
        assertEquals("Hello", demo.getItem(0).getLabel());
        click(demo.getItem(0), "Hello");
        // Choosing the item puts the page's file URL, built from its absolute path, into the field
        // and starts a third applet.
        assertEquals("file://" + new File(appletsFolder, "Demo/Hello.html").getAbsolutePath(), AppletLauncher.urlTextField.getText());
        await(() -> startedApplets() == 3);
    }

    @Test
    @Order(4)
    void fileOpenLaunchesTheChosenFile() throws Exception {
        // The modal dialog is hidden only once the clicking thread waits inside it: a hide that
        // comes before the dialog's loop is entered is lost, and the click would never return.
        Thread clicking = Thread.currentThread();
        // Runs on a second thread because click keeps the test thread inside the modal dialog
        // until it is hidden. The thread fills in the site directory and Hello.html, as a user's
        // choice would.
        Thread chooser = new Thread(() -> {
            try {
                await(() -> launcher.openFileDialog.isShowing() && clicking.getState() == Thread.State.WAITING);
                launcher.openFileDialog.setDirectory(site.getPath() + "/");
                launcher.openFileDialog.setFile("Hello.html");
                launcher.openFileDialog.setVisible(false);
            } catch (InterruptedException e) {
            }
        });
        chooser.start();
        click(launcher.miOpen, "");
        // join makes sure the dialog has been filled in and closed before the field is checked.
        chooser.join();
        assertEquals(pageURL, AppletLauncher.urlTextField.getText());
        await(() -> startedApplets() == 4);
    }

    @Test
    @Order(5)
    void editMenuCutsCopiesPastesAndClearsTheUrlField() throws Exception {
        java.awt.TextField field = AppletLauncher.urlTextField;
        field.setText("file:///a/b.html");
        field.select(0, 8);
        click(launcher.miCut, "");
        assertEquals("a/b.html", field.getText());
        assertEquals("file:///", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        field.select(0, 0);
        click(launcher.miPaste, "");
        assertEquals("file:///a/b.html", field.getText());
        click(launcher.miSelectAll, "");
        assertEquals("file:///a/b.html", field.getSelectedText());
        // With the whole text selected by Select All, Clear leaves the field empty.
        click(launcher.miClear, "");
        assertEquals("", field.getText());
    }

    @Test
    @Order(6)
    void clearHistoryAsksFirstAndClearsOnlyOnYes() throws Exception {
        // Calls the handler for the application's Preferences item, which must show the dialog so
        // that its clear button can be reached.
        launcher.preferences(new ApplicationEvent(launcher));
        PreferencesDialog prefs = launcher.prefsDialog;
        assertTrue(prefs.isShowing());
        // Answering no keeps the history filled by the earlier tests. Answering yes empties the
        // list and the menu, and removes every link from the history file.
        answerClearQuery(prefs, false);
        assertFalse(AppletLauncher.historyURLList.isEmpty());
        answerClearQuery(prefs, true);
        assertTrue(AppletLauncher.historyURLList.isEmpty());
        assertEquals(0, AppletLauncher.historyMenu.getItemCount());
        assertFalse(historyFile().contains("<A HREF"));
    }

    static void answerClearQuery(PreferencesDialog prefs, boolean yes) throws Exception {
        // The clear button is pressed on its own thread because the query it opens is modal and
        // blocks the pressing thread until it is answered.
        Thread clear = new Thread(() -> prefs.clearButton.dispatchEvent(new ActionEvent(prefs.clearButton, ActionEvent.ACTION_PERFORMED, "")));
        clear.start();
        YesNoDialog[] query = new YesNoDialog[1];
        // Waits until a showing YesNoDialog appears among all windows; the one-element array lets
        // the lambda hand the dialog out.
        await(() -> {
            for (Window w : Window.getWindows()) if (w instanceof YesNoDialog && w.isShowing()) query[0] = (YesNoDialog) w;
            return query[0] != null;
        });
        java.awt.Button answer = yes ? query[0].okButton : query[0].cancelButton;
        answer.dispatchEvent(new ActionEvent(answer, ActionEvent.ACTION_PERFORMED, answer.getLabel()));
        // Once answered, the clearing thread must finish within five seconds, which shows the
        // query returned.
        clear.join(5000);
        assertFalse(clear.isAlive());
    }

    @Test
    @Order(7)
    void historyKeepsTheFiftyNewestURLsOnceEach() {
        // 55 URLs go in, and then u20 again. The repeat moves u20 to the newest place instead of
        // adding it twice, and the list is cut to 50, dropping u0 to u4. The list runs oldest
        // first and the menu newest first, so menu item 0 is u20, item 1 is u54 and item 49 is u5.
        for (int i = 0; i < 55; i++) AppletLauncher.updateHistory("u" + i);
        AppletLauncher.updateHistory("u20");
        assertEquals(50, AppletLauncher.historyURLList.size());
        assertEquals(50, AppletLauncher.historyMenu.getItemCount());
        assertEquals("u5", ((URLItem) AppletLauncher.historyURLList.firstElement()).getURLString());
        assertEquals("u20", ((URLItem) AppletLauncher.historyURLList.lastElement()).getURLString());
        assertEquals("u20", AppletLauncher.historyMenu.getItem(0).getLabel());
        assertEquals("u54", AppletLauncher.historyMenu.getItem(1).getLabel());
        assertEquals("u5", AppletLauncher.historyMenu.getItem(49).getLabel());
    }

    @Test
    @Order(8)
    void aboutShowsTheAboutBox() {
        ApplicationEvent e = new ApplicationEvent(launcher);
        // The about handler must show the about box and mark the event as handled.
        launcher.about(e);
        assertTrue(launcher.aboutDialog.isShowing());
        assertTrue(e.isHandled());
    }

    @Test
    @Order(9)
    void quitWritesHistoryAndFavoritesToThePreferencesFolder() throws Exception {
        // quit ends by exiting the VM. This manager refuses only exitVM permissions, so quit
        // throws instead, and the test can then check the files it wrote.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
                if (p.getName().startsWith("exitVM")) throw new SecurityException("exit");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> launcher.quit());
        } finally {
            // Removed in finally, so nothing after this test runs under the refusing manager.
            System.setSecurityManager(null);
        }
        assertTrue(historyFile().contains("<A HREF=\"u20\">u20</A>"));
        File favorites = new File(AppletLauncherLocalization.USER_PREFERENCES_ROOT, "Favorites.html");
        // The favorites file written on quit reads back to as many items as the launcher holds,
        // and reading a file that does not exist gives null.
        assertEquals(AppletLauncherUtils.readListOfURLItems(favorites.getPath()).size(), AppletLauncher.favorites.size());
        assertNull(AppletLauncherUtils.readListOfURLItems(new File(favorites.getParent(), "none.html").getPath()));
    }
}
