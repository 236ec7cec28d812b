/*
 * Finds Swing components by type, and optionally by button text, in every showing window, and
 * polls until they appear, so tests can drive the UI from their own thread. The search descends
 * into menu bars as well as container children. waitFor loops in waitUntil and then asks showing
 * once more for its result. answer runs that same lookup on a new thread and sets the found option
 * pane's value on the event thread, so a test can call it before the call that opens a modal
 * dialog. onEdt turns any failure of invokeAndWait into an AssertionError.
 */
package com.zalrivo.interwrite;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Finds and answers the application's windows for the tests, as a user would. */
class UiSupport {

    /** Waits (up to 30 s) for a showing window holding a component of the type (and text). */
    static <T extends Component> T waitFor(Class<T> type, String text) {
        // showing is evaluated again after the wait ends, so if the window closes in between, null
        // is returned.
        waitUntil(() -> showing(type, text) != null);
        return showing(type, text);
    }

    /**
     * Windows are scanned in the order Window.getWindows gives them, and the first showing window
     * that holds a match wins; the result is null when none does.
     */
    static <T extends Component> T showing(Class<T> type, String text) {
        for (Window w : Window.getWindows())
            if (w.isShowing()) {
                T c = find(w, type, text);
                if (c != null)
                    return c;
            }
        return null;
    }

    static <T extends Component> T find(Component c, Class<T> type, String text) {
        // When text is given, only an AbstractButton whose getText equals it can match; a null
        // text accepts the first component of the type.
        if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
            return type.cast(c);
        // Items are read from each JMenu's own item list, one level deep; with a null text,
        // equals(null) is false, so this branch matches only items with that text.
        if (c instanceof JMenuBar)
            for (int i = 0; i < ((JMenuBar) c).getMenuCount(); i++)
                for (JMenuItem item : items(((JMenuBar) c).getMenu(i)))
                    if (type.isInstance(item) && item.getText().equals(text))
                        return type.cast(item);
        // Depth-first, children in order; the first match found in a subtree ends the search.
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static JMenuItem[] items(JMenu menu) {
        JMenuItem items[] = new JMenuItem[menu.getItemCount()];
        for (int i = 0; i < items.length; i++)
            items[i] = menu.getItem(i);
        return items;
    }

    /** Answers the next option pane with the value (an option or an Integer like YES_OPTION). */
    static Thread answer(Object value) {
        // The wait runs off the event thread, so the dialog can be shown and its modal loop can
        // run while this thread polls for the pane.
        Thread t = new Thread(() -> {
            JOptionPane pane = waitFor(JOptionPane.class, null);
            // The new value is posted to the event thread, where the option pane's dialog closes
            // once the pane's value changes.
            SwingUtilities.invokeLater(() -> pane.setValue(value));
        });
        t.start();
        return t;
    }

    static void waitUntil(BooleanSupplier condition) {
        // At most 600 checks 100 ms apart, so roughly 60 seconds of sleeping before giving up.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure, keeping the cause.
                throw new AssertionError(e);
            }
        }
        // One last check after the final sleep, so a condition met during that pause still passes.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    static void onEdt(Runnable r) {
        try {
            // invokeAndWait blocks until r has run; an exception thrown by r comes back wrapped
            // and is rethrown here as an AssertionError.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
