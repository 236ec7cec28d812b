package sun.plugin.usability;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import sun.applet.AppletClassLoader;
import sun.plugin.ActivatorSecurityManager;
import sun.plugin.resources.ResourceHandler;

/**
 * DialogFactory creates Swing dialogs based on JOptionPane.
 */

public class DialogFactory {

        // Default titles for different kinds of dialogs
        private static String confirmDialogTitle = ResourceHandler.getMessage("usability.confirmDialogTitle");
        /**
         * Titles are read from resources once, at class initialization; a null title passed to any
         * show method falls back to the matching one.
         */
        private static String inputDialogTitle = ResourceHandler.getMessage("usability.inputDialogTitle");
        private static String messageDialogTitle = ResourceHandler.getMessage("usability.messageDialogTitle");
        private static String exceptionDialogTitle = ResourceHandler.getMessage("usability.exceptionDialogTitle");
        private static String optionDialogTitle = ResourceHandler.getMessage("usability.optionDialogTitle");
        private static String aboutDialogTitle = ResourceHandler.getMessage("usability.aboutDialogTitle");

        public static Icon loadIcon() {
                Icon icon = null;
                try {
                        // Any failure, including a missing cup.gif, is swallowed and null
                        // returned, leaving the pane without a custom icon.
                        icon = (Icon) AccessController.doPrivileged(
                                     new PrivilegedAction() {
                                             public Object run() {
                                                     URL url = null;
                                                     url = ClassLoader.getSystemResource
                                                           ("sun/plugin/usability/cup.gif");
                                                     return new javax.swing.ImageIcon(url);
                                             }
                                     }
                        );

                } catch ( Throwable e) {
                }
                return icon;
        }

        /** Show  about Java Plug-in dialog */

        public static void showAboutPluginDialog() {

                // Privileged so the system properties are read and the icon loaded with this
                // class's permissions rather than those of the calling code. A missing property is
                // appended as "null".
                AccessController.doPrivileged(
                        new PrivilegedAction() {
                                public Object run() {

                                        StringBuffer message = new StringBuffer();
                                        message.append(System.getProperty("java.runtime.name") + " " + System.getProperty("java.version"));
                                        message.append("\n");
                                        message.append(ResourceHandler.getMessage("default_vm_version") + System.getProperty("java.vm.version"));
                                        message.append("\n");
                                        message.append(ResourceHandler.getMessage("product_name"));
                                        message.append(" ");
                                        message.append(System.getProperty("javaplugin.version"));
                                        JOptionPane pane = new JOptionPane();
                                        pane.setIcon(loadIcon());
                                        pane.setOptionType(JOptionPane.DEFAULT_OPTION);
                                        pane.setWantsInput(false);
                                        pane.setMessage(message);
                                        // Non-modal, so the call returns without waiting for the
                                        // dialog to close.
                                        showDialog(pane, aboutDialogTitle, false);
                                        return null;
                                }
                        }
                );
        }

        /**
         * Shows a modal dialog asking the user a question and returning an integer
         * corresponding to the chosen option.
         * @param message the object to display
         * @return an integer indicating the option selected by the user
         */
        public static int showConfirmDialog( Object message) {
                return showConfirmDialog(message, confirmDialogTitle);
        }

        /**
         * Shows a modal dialog requesting user input and returning the string they
         * chose or entered.
         *
         * @param message the object to display
         * @return the String they chose or entered
         */

        public static String showInputDialog(Object message) {
                return showInputDialog(message, inputDialogTitle);
        }

        /**
         * Shows a modal information dialog displaying the specified message.
         * @param message the object to display
         */

        public static void showMessageDialog( Object message ) {
                showMessageDialog(message, messageDialogTitle);
        }

        /**
         * Shows a modal warning dialog displaying the specified message.
         * @param message the object to display
         */

        public static void showExceptionDialog( Object message ) {
                showExceptionDialog(message, exceptionDialogTitle);
        }

        // Implementation section

        /**
         * Shows a modal dialog asking the user to confirm an operation.
         * @see #showOptionDialog
         * @param message the object to display
         * @param title the title to use for the dialog
         * @return an integer indicating the option selected by the user
         */
        public static int showConfirmDialog(Object message, String title) {
                // OK and Cancel use the look-and-feel labels, so the result is 0 for OK, 1 for
                // Cancel and -1 when closed or when showing failed.
                String yesButtonName = UIManager.getString("OptionPane.okButtonText");
                String NoButtonName = UIManager.getString("OptionPane.cancelButtonText");
                Object[] options = { yesButtonName, NoButtonName };
                if (title == null)
                        title = confirmDialogTitle;
                return showOptionDialog(message, title, options, options[0]);
        }

        /**
         * Shows a modal dialog for the given message and title, with the options
         * supplied.
         * @param message the object to display
         * @param title the title to use for the dialog
         * @param options the Strings that give the button labels
         * @param initialValue the value selected when the dialog is created
         * @return an integer indicating the option selected by the user,
         *		starting from 0 for the first option.
         */
        public static int showOptionDialog(Object message, String title,
                                           Object[] options, Object initialValue
                                          ) {
                int option = -1;
                JOptionPane pane = new JOptionPane();
                pane.setIcon(loadIcon());
                pane.setOptions(options);
                pane.setInitialValue(initialValue);
                pane.setWantsInput(false);
                pane.setMessage(extractMessage(pane, message));
                if (title == null)
                        title = optionDialogTitle;
                if (showDialog(pane, title)) {
                        Object value = pane.getValue();
                        // Null means the dialog was closed without pressing a button.
                        if (value == null)
                                return option; //cancelled
                        // Maps the chosen button value back to its index; -1 stays if the value
                        // matches no option. Every element of options must be non-null here, since
                        // its equals is called.
                        for (int i = 0; i < options.length; i++)
                                if (options[i].equals(value)) {
                                        option = i;
                                        break;
                                }
                        Trace.println(ResourceHandler.getMessage("dialogfactory.user.selected") + option, 2);
                }
                return option;
        }

        /**
         * Shows a modal dialog requesting user input and returning the string they
         * chose or entered.
         *
         * @param message the object to display
         * @param title the title to use for the dialog
         * @return the String they chose or entered
         */
        public static String showInputDialog(Object message, String title) {
                String sResult = null;
                JOptionPane optionPane = new JOptionPane();
                optionPane.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                optionPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
                optionPane.setWantsInput(true);
                optionPane.setMessage(extractMessage(optionPane, message));
                if (title == null)
                        title = inputDialogTitle;
                // The result stays null if showing failed or no input value came back.
                if (showDialog(optionPane, title)) {
                        Object value = optionPane.getInputValue();
                        if (value != null && value != JOptionPane.UNINITIALIZED_VALUE) {
                                // A non-String input yields null while still being traced, printed
                                // as "null".
                                if (value instanceof String)
                                        sResult = value.toString();
                                Trace.println(ResourceHandler.getMessage("dialogfactory.user.typed") + sResult, 2);
                        }
                }
                return sResult;
        }

        /**
         * Shows an information dialog, displaying the specified message with
         * the specified title.
         * @param message the object to display
         * @param title the title to use for the dialog
         * @param fModal controls whether the dialog is modal
         */

        public static void showMessageDialog(Object message, String title, boolean fModal) {
                JOptionPane pane = new JOptionPane();
                pane.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                pane.setOptionType(JOptionPane.DEFAULT_OPTION);
                pane.setWantsInput(false);
                pane.setMessage(extractMessage(pane, message));
                if (title == null)
                        title = messageDialogTitle;
                // With fModal false the method returns before the dialog is closed, and when
                // called off the dispatch thread, before it is even shown.
                showDialog(pane, title, fModal);
        }

        /**
         * Shows a modal information dialog, displaying the specified message with
         * the specified title.
         * @param message the object to display
         * @param title the title to use for the dialog
         */

        public static void showMessageDialog(Object message, String title) {
                showMessageDialog(message, title, true);
        }

        /**
         * Shows a modal warning dialog, displaying the specified message with
         * the specified title.
         * @param message the object to display
         * @param title the title to use for the dialog
         */
        public static void showExceptionDialog(Object message, String title) {
                JOptionPane pane = new JOptionPane();
                pane.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                pane.setOptionType(JOptionPane.DEFAULT_OPTION);
                pane.setWantsInput(false);
                pane.setMessage(extractMessage(pane, message));
                if (title == null)
                        title =  exceptionDialogTitle;
                showDialog(pane, title);
        }

        /**
         * Shows a modal dialog
         * @param pane the pane that describes the dialog's components
         * @param title the title of the dialog
         * @return false if showing the dialog failed, otherwise true
         */
        private static boolean showDialog(JOptionPane pane, String title) {
                return showDialog(pane, title, true);
        }
        /**
         * Shows a modal or immediate dialog based on the creation parameters
         * @param pane the pane that describes the dialog's components
         * @param title the title of the dialog
         * @param fModal controls whether the dialog is modal. If false then uses immediate w/o waiting
         * @return false if showing the dialog failed, otherwise true
         */
        private static boolean showDialog(final JOptionPane pane, final String title, final boolean fModal) {
                boolean success = true;

                try {
                        AccessController.doPrivileged(
                                new PrivilegedExceptionAction() {
                                        public Object run() throws InterruptedException, InvocationTargetException {
                                                // Cleared before showing so that a dialog closed
                                                // without a choice leaves null, which
                                                // showOptionDialog treats as cancelled.
                                                pane.setValue(null);
                                                Runnable showDialogRun = new Runnable() {
                                                        public void run() {
                                                                JDialog dialog = pane.createDialog(null, title);
                                                                dialog.setResizable(false);
                                                                dialog.setModal(fModal);
                                                                // For a modal dialog show() returns only once the
                                                                // dialog is dismissed, which is what lets callers
                                                                // read the pane's value right after showDialog
                                                                // returns.
                                                                dialog.show();
                                                                dialog.toFront();
                                                        }
                                        };

                                        // On the event dispatch thread, or when a class loaded by
                                        // or extending AppletClassLoader is on the execution
                                        // stack, the dialog is built and shown on the calling
                                        // thread. Running directly on the dispatch thread is
                                        // required, since SwingUtilities.invokeAndWait throws an
                                        // Error when called from it.
                                        if (SwingUtilities.isEventDispatchThread() || isInClassLoader()){
                                                showDialogRun.run();
                                        }
                                        else{
                                                // A modal dialog waits in invokeAndWait so the
                                                // caller can read the pane's value afterwards; a
                                                // non-modal one is queued with invokeLater and this
                                                // method returns before it appears.
                                                if(fModal)
                                                        SwingUtilities.invokeAndWait(showDialogRun);
                                                else
                                                        SwingUtilities.invokeLater(showDialogRun);
                                        }
                                                return null;
                                        }
                                });
                } catch(Exception e) {
                        e.printStackTrace();
                        success = false;
                }
                return success;
        }


        private static Object extractMessage(JOptionPane pane, Throwable e) {
                return formatExceptionMessage(pane, e);
        }

        private static Object extractMessage(JOptionPane pane, String message) {
                return formatStringMessage(pane, message);
        }

        private static Object extractMessage(JOptionPane pane, Object[] messages) {

                Object[] convertedMessages = null;
                if (messages != null) {
                        convertedMessages = new Object[messages.length];
                        for(int i=0; i < messages.length; i++) {
                                // messages[i] has static type Object, so this call goes to the
                                // dispatching overload, which then picks the String, Exception or
                                // array handling per element.
                                convertedMessages[i] = extractMessage(pane, messages[i]);
                        }
                        return (convertedMessages);
                } else {
                        return convertedMessages; //return null
                }
        }

        private static Object extractMessage(JOptionPane pane, Object message) {
                // Arrays are converted element by element through this same dispatcher, so strings
                // and exceptions nested inside them are formatted too. Only Exception subclasses
                // become stack traces; other Throwables, null and any other object pass through
                // unchanged.
                if (message instanceof Object[])
                        return extractMessage(pane, (Object[])message);
                else if (message instanceof String)
                        return extractMessage(pane, (String)message);
                else if (message instanceof Exception)
                        return extractMessage(pane, (Exception)message);
                else
                        return message;

        }

        private static Object formatStringMessage(JOptionPane pane, String message) {

                JTextArea textArea = new JTextArea();

                textArea.setFont(UIManager.getFont("Label.font"));
                textArea.setColumns(40);
                textArea.setAutoscrolls(true);
                textArea.setEditable(false);
                textArea.setLineWrap(true);
                textArea.setWrapStyleWord(true);
                // Non-editable, wrapped at word boundaries to 40 columns and painted with the
                // pane's background, so the text reads like a label while long messages wrap.
                textArea.setBackground(pane.getBackground());
                textArea.setText("" + message);
                return textArea;
        }

        private static Object formatExceptionMessage(JOptionPane pane, Throwable e) {

                StringWriter sw = new StringWriter();
                // The full stack trace is shown; a 40x10 area inside a scroll pane keeps long
                // traces from stretching the dialog.
                e.printStackTrace(new PrintWriter(sw));
                JTextArea textArea = new JTextArea("" + sw.toString());

                textArea.setFont(UIManager.getFont("Label.font"));
                textArea.setColumns(40);
                textArea.setRows(10);
                textArea.setEditable(false);

                JScrollPane scrollPane = new JScrollPane(textArea);
                textArea.setBackground(pane.getBackground());
                return scrollPane;
        }

        private static boolean isInClassLoader() {
                SecurityManager security = System.getSecurityManager();
                // Without the plug-in's ActivatorSecurityManager no stack context is available, so
                // the caller counts as not running applet code.
                if (security == null || security instanceof ActivatorSecurityManager == false)
                        return false;

                // Each element is a class on the current call stack; a match is either a class
                // whose loader is an AppletClassLoader or a subclass of AppletClassLoader itself.
                Class[] stack = ((ActivatorSecurityManager)security).getExecutionStackContext();

                for (int i = 0; i < stack.length; i++) {
                        Class clazz = stack[i];
                        // appletClassLoaderClass is looked up on first use and then reused; if the
                        // class cannot be found, classForName throws NoClassDefFoundError out of
                        // this check.
                        if (clazz.getClassLoader() instanceof AppletClassLoader
                                || (appletClassLoaderClass == null
                                ? (appletClassLoaderClass = classForName("sun.applet.AppletClassLoader"))
                                : appletClassLoaderClass).isAssignableFrom(clazz))
                                return true;
                }
                return false;
        }

        static Class appletClassLoaderClass;

        static Class classForName(String name) {

                try {
                        return Class.forName(name);
                } catch (ClassNotFoundException cnfe) {
                        NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe.getMessage());
                        throw ncdfe;
                }
        }
}
