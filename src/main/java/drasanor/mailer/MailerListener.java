/*
 * Callbacks that Mailer runs on the Swing event thread, one per event type.
 */
package drasanor.mailer;

import java.util.EventListener;

public interface MailerListener extends EventListener
{
	void mailSent(MailerEvent e);
  void mailSending(MailerEvent e);
  void mailError(MailerEvent e);
}
