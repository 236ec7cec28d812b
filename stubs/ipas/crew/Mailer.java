/*
 * Stands in for the iPAS host application's mailer (the host that loads ipas.commands can't be
 * had): the host's mail service is not part of the stand-in, so it is never busy and sends nothing;
 * send says so when asked for verbose feedback and reports failure.
 */
package ipas.crew;

import ipas.articles.Mail;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Mailer
{
	public static final int VERBOSE_FEEDBACK = 1;

	public boolean isMailerBusy()
	{
		return false;
	}

	public void showPrompt()
	{
		// nothing is ever being sent, so there is no progress prompt to show
	}

	public boolean send(Mail mail, Component parent, int feedback)
	{
		if (feedback == VERBOSE_FEEDBACK)
			JOptionPane.showMessageDialog(parent, "No mail service is available.", "iPAS eMailer", JOptionPane.ERROR_MESSAGE);

		return false;
	}
}
