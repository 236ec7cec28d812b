/*
 * Stands in for the Java Plug-in's sun.plugin.PluginAuthenticator: asks the user for the name and
 * password that a server or proxy requests.
 */
package sun.plugin;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PluginAuthenticator extends Authenticator {
    protected PasswordAuthentication getPasswordAuthentication() {
        JTextField user = new JTextField(20);
        JPasswordField password = new JPasswordField(20);
        Object[] message = { getRequestingPrompt() + " (" + getRequestingHost() + ")", user, password };
        if (JOptionPane.showConfirmDialog(null, message, "Authentication", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return null;
        return new PasswordAuthentication(user.getText(), password.getPassword());
    }
}
