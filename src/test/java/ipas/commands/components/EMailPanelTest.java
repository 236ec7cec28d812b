package ipas.commands.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import ipas.Performance;
import ipas.commands.TestHost;
import ipas.crew.Crew;
import ipas.performers.PerformerProfile;
import ipas.performers.Performers;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The panel as CmdEMail builds it once past its demonstration and lab checks, on the unregistered stand-in host. */
class EMailPanelTest
{
	/** Unregistered, Send stays disabled even with From set, a To address typed and the mailer idle. */
	@Test
	void sendStaysDisabledWhileNotRegistered() throws Exception
	{
		final EMailPanel[] panel = new EMailPanel[1];
		TestHost.onEventThread(new Runnable() { public void run() { panel[0] = new EMailPanel(TestHost.performance("me@example.org")); } });
		final JButton send = TestHost.button(panel[0], "Send");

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
		assertFalse(send.isEnabled());
	}

	/** With no soloist address, the panel asks for one and clicks change; the password is refused, so no editor opens. */
	@Test
	void missingFromAddressIsAskedForAndThePasswordRefused() throws Exception
	{
		final Performance performance = new Performance(new Crew(), new Performers());

		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { new EMailPanel(performance); } });

		assertEquals(Arrays.asList("iPAS Mailer: Your email address is required.  Click OK to continue."), dialogs);
	}

	/** With the password taken, the address stored through the performer editor shows in From once the editor closes. */
	@Test
	void fromShowsTheAddressStoredThroughThePerformerEditor() throws Exception
	{
		final Performance performance = new Performance(new Crew(), new Performers()
		{
			PerformerProfile soloist = new PerformerProfile("Soloist", "Violin", "")
			{
				public boolean askForPerformerPassword(Frame owner, Crew crew) { return true; }
			};
			public PerformerProfile getSoloist() { return soloist; }
			public void editPerformer(Frame owner, Performance performance, PerformerProfile performer)
			{
				soloist = new PerformerProfile("Soloist", "Violin", "me@example.org");
			}
		});
		final EMailPanel[] panel = new EMailPanel[1];

		TestHost.runClosingDialogs(new Runnable() { public void run() { panel[0] = new EMailPanel(performance); } });

		// From sits between its label and its change button
		JTextField fromField = (JTextField) TestHost.find(panel[0], JButton.class, "change").getParent().getComponent(1);
		assertEquals("me@example.org", fromField.getText());
	}
}
