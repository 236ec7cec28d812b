/*
 * Stub: stands in for javax.swing.plaf.basic.BasicHTMLTabbedPaneUI of the Mac OS Java runtime's
 * Swing (not in today's JDK): a BasicTabbedPaneUI that hands its subclasses the HTML views of the
 * tab titles.
 */
package javax.swing.plaf.basic;

import java.util.Vector;

public class BasicHTMLTabbedPaneUI extends BasicTabbedPaneUI {

    /** One entry per tab, the HTML view of its title or null; null when no title is HTML. */
    protected Vector getHtmlViews() {
        Vector views = null;
        int count = tabPane.getTabCount();
        for (int i = 0; i < count; i++) {
            Object view = getTextViewForTab(i);
            if (view != null && views == null) {
                views = new Vector(count);
                views.setSize(count);
            }
            if (view != null)
                views.setElementAt(view, i);
        }
        return views;
    }
}
