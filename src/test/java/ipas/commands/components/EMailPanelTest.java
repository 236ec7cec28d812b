package ipas.commands.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipas.commands.TestHost;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class EMailPanelTest
{
	/** Send is enabled only with a To address, registered and with the mailer idle. */
	@Test
	void sendNeedsAnAddressRegistrationAndAnIdleMailer() throws Exception
	{
		final TestHost.TestCrew crew = new TestHost.TestCrew();
		crew.registered = true;
		final EMailPanel[] panel = new EMailPanel[1];
		TestHost.onEventThread(new Runnable() { public void run() { panel[0] = new EMailPanel(TestHost.performance(crew, "me@example.org")); } });
		final JButton send = TestHost.button(panel[0], "Send");
		assertFalse(send.isEnabled(), "no To address");

		TestHost.onEventThread(new Runnable()
		{
			public void run()
			{
				JTextField toField = TestHost.find(panel[0], JTextField.class, null); // To is the first field
				toField.setText("t");
				for (KeyListener listener : toField.getKeyListeners())
					listener.keyTyped(new KeyEvent(toField, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 't'));
			}
		});
		assertTrue(send.isEnabled(), "To typed");

		crew.busy = true;
		TestHost.onEventThread(new Runnable() { public void run() { panel[0].checkSendButton(); } });
		assertFalse(send.isEnabled(), "mailer busy");

		crew.busy = false;
		crew.registered = false;
		TestHost.onEventThread(new Runnable() { public void run() { panel[0].checkSendButton(); } });
		assertFalse(send.isEnabled(), "not registered");
	}

	/** With no soloist address, the panel asks for one and clicks change, which needs the password. */
	@Test
	void missingFromAddressIsAskedForAndLeavesSendDisabled() throws Exception
	{
		final TestHost.TestCrew crew = new TestHost.TestCrew();
		crew.registered = true;
		crew.getClerk().setEMailField("ToAddresses", "teacher@example.org");
		final EMailPanel[] panel = new EMailPanel[1];

		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { panel[0] = new EMailPanel(TestHost.performance(crew, "")); } });

		assertEquals(1, dialogs.size(), dialogs.toString());
		assertTrue(dialogs.get(0).startsWith("iPAS Mailer: Your email address is required."), dialogs.toString());
		assertFalse(TestHost.button(panel[0], "Send").isEnabled());
	}
}
