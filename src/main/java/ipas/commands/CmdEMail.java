/*
 * Runs an email step. start() checks the demo restriction and lab mode, then puts an EMailPanel on
 * the stage and listens to the crew for mail and registration events that can change whether Send
 * is enabled. Pressing Send or Cancel on the panel stops the command and advances with next().
 * stop() undoes what start() added, and it also runs when start() exits early.
 */
package ipas.commands;

import ipas.articles.Mail;
import ipas.commands.components.EMailPanel;
import ipas.crew.CrewEvent;
import ipas.crew.CrewListener;
import ipas.settings.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class CmdEMail extends CmdBase
{
	public static String ID = "EMAIL";
	private EMailPanel emailPanel = null;
	private String title;
	private CrewListener crewListener = null;

	/**
	 * Both panel buttons end the command the same way. The action command is matched by prefix, so
	 * any label starting with Send or Cancel triggers it.
	 */
	private ActionListener buttonListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand().startsWith("Send"))
				onSend();

			if (e.getActionCommand().startsWith("Cancel"))
				onCancel();
		}
	}; 
		
	
	public CmdEMail(CmdParameters params) 
	{
		super(params, ID);
		// An empty value keeps the panel's default title; see the length check in start.
		title = params.getValue();
	}

	
	private void onSend()
	{
		getCrew().playEffect("MOUSE_CLICK");
		// The mail itself is sent by the panel's own Send handler, so this only tears down the
		// step and moves on.
		this.stop();
		next();
	}


	private void onCancel()
	{
		getCrew().playEffect("MOUSE_CLICK");
		this.stop();
		next();
	}
	

	/**
	 * @see ipas.commands.CmdBase#start()
	 */
	public synchronized void start()
	{
		// Keeps a second start from building a second panel and listener.
		if (this.isRunning())
			return;
		
		super.start();
		
		if (getCrew().getSecurity().isRestrictionSet(Settings.EMAIL_RESTRICTION))
		{
			JOptionPane.showMessageDialog
			(
				getPerformance().getMainFrame(),
				"This is a demonstration version and does not email.",
				"iPAS Demonstration",
				JOptionPane.INFORMATION_MESSAGE
			);

			// stop() handles the still-null panel and listener here, and next() skips the email
			// step entirely.
			this.stop();
			this.next();
			return;
		}

		if (getCrew().getClerk().isLabModeEnabled())
		{
			JOptionPane.showMessageDialog
			(
				getPerformance().getMainFrame(),
				"This is a lab version and does not email.",
				"iPAS Security",
				JOptionPane.INFORMATION_MESSAGE
			);

			this.stop();
			this.next();
			return;
		}

		emailPanel = new EMailPanel(getPerformance());
		
		if (title.length() > 0)
			emailPanel.setTitle(title);

		crewListener = new CrewListener() 
		{
			public void mailStatusChanged(CrewEvent e) 
			{
				if (emailPanel != null)
				{
					// A status change for non-registration mail rechecks registration, which can
					// show the dialog again. Registration mail only refreshes the Send button.
					if (e.getMail().getType() != Mail.REGISTRATION)
						ensureRegistered();

					emailPanel.checkSendButton();
				}
			}

			public void registrationAction(CrewEvent e) 
			{
				if (e.getAction() == CrewEvent.REGISTERED)
				{
					if (emailPanel != null)
						emailPanel.checkSendButton();
				}
			}
		};
		
		emailPanel.addButtonListener(buttonListener);
		getStage().setBorderLayout();
		getStage().addComponent(emailPanel);
		getCrew().addListener(crewListener);

		// When the mailer is busy, registration is not checked here, and checkSendButton keeps
		// Send disabled while it stays busy.
		if (getCrew().getMailer().isMailerBusy())
		{
			JOptionPane.showMessageDialog
			(
				getPerformance().getMainFrame(),
				"Currently sending an email.  You can send this one shortly.",
				"iPAS eMailer",
				JOptionPane.INFORMATION_MESSAGE
			);
			
			getCrew().getMailer().showPrompt();
			emailPanel.checkSendButton();
		}

		else
			ensureRegistered();
	}

	
	private void ensureRegistered()
	{
		if (!getCrew().getClerk().isRegistered())
		{
			JOptionPane.showMessageDialog
			(
				getPerformance().getMainFrame(),
				"You must register your software before you can send email.",
				"iPAS Registration",
				JOptionPane.INFORMATION_MESSAGE
			);

			getCrew().getRegistrar().showRegistrationDialog(getPerformance());
		}

		emailPanel.checkSendButton();
	}
	
	
	/**
	 * @see ipas.commands.CmdBase#stop()
	 */
	public synchronized void stop()
	{
		super.stop();
		
		// The null checks let stop work when called from start's early exits before any panel
		// exists, and when called twice.
		if (crewListener != null)
			getCrew().removeListener(crewListener);
		
		if (emailPanel != null)
		{
			emailPanel.stop();
			getStage().removeComponent(emailPanel);
		}
			
		getStage().setXYLayout();
		// Clearing these makes the listener's null check ignore any late crew event.
		emailPanel = null;
		crewListener = null;
	}
}
