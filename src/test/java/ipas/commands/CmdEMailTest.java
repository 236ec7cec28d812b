/*
 * Starts CmdEMail on the event thread through TestHost, which records and closes each dialog the
 * command shows. The test then checks that the command ended without building anything: the stage
 * is empty and has no layout, the command is not running, and the main frame has been disposed.
 */
package ipas.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import ipas.Performance;
import ipas.crew.Crew;
import ipas.crew.Stage;
import ipas.performers.Performers;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CmdEMailTest
{
	/** The host's way in: the stand-in host is a demonstration build, so the command says so and moves on. */
	@Test
	void startAsTheHostRunsItShowsTheDemonstrationMessageAndEnds() throws Exception
	{
		Performance performance = new Performance(new Crew(), new Performers());
		// The second argument is the command's label, handed to CmdParameters along with the
		// performance.
		final CmdEMail command = new CmdEMail(new CmdParameters(performance, "eMail a Performance"));

		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { command.start(); } });

		// Exactly one dialog, recorded as "title: message".
		assertEquals(Arrays.asList("iPAS Demonstration: This is a demonstration version and does not email."), dialogs);
		Stage stage = performance.getCrew().getStage();
		assertEquals(0, stage.getComponentCount());
		assertNull(stage.getLayout());
		assertFalse(command.isRunning());
		assertFalse(performance.getMainFrame().isDisplayable());
	}
}
