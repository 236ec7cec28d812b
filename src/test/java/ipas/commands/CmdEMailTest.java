package ipas.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipas.Performance;
import ipas.commands.components.EMailPanel;
import ipas.crew.Crew;
import ipas.crew.CrewEvent;
import ipas.crew.Stage;
import ipas.performers.Performers;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CmdEMailTest
{
	/** The host's way in: a stand-in host, not registered, reaches the registration message. */
	@Test
	void startAsTheHostRunsItShowsTheRegistrationMessage() throws Exception
	{
		Performance performance = new Performance(new Crew(), new Performers());
		final CmdEMail command = new CmdEMail(new CmdParameters(performance, ""));

		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { command.start(); } });

		int registration = dialogs.indexOf("iPAS Registration: You must register your software before you can send email.");
		assertTrue(registration >= 0, dialogs.toString());
		assertTrue(dialogs.get(registration + 1).startsWith("Register iPAS:"), dialogs.toString());
		Stage stage = performance.getCrew().getStage();
		assertTrue(stage.getComponent(0) instanceof EMailPanel);
		assertFalse(TestHost.button(stage, "Send").isEnabled());
		assertTrue(command.isRunning());
	}

	@Test
	void demonstrationAndLabBuildsEndWithoutThePanel() throws Exception
	{
		for (String build : Arrays.asList("demonstration", "lab"))
		{
			TestHost.TestCrew crew = new TestHost.TestCrew();
			crew.restricted = build.equals("demonstration");
			crew.lab = build.equals("lab");
			Performance performance = TestHost.performance(crew, "me@example.org");
			final CmdEMail command = new CmdEMail(new CmdParameters(performance, ""));

			List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { command.start(); } });

			assertEquals(1, dialogs.size(), dialogs.toString());
			assertTrue(dialogs.get(0).contains("This is a " + build + " version and does not email."), dialogs.toString());
			assertEquals(0, crew.getStage().getComponentCount());
			assertNull(crew.getStage().getLayout());
			assertNull(crew.listener);
			assertFalse(command.isRunning());
		}
	}

	@Test
	void registeringWhileOpenEnablesSendAndCancelEndsTheCommand() throws Exception
	{
		final TestHost.TestCrew crew = new TestHost.TestCrew();
		crew.getClerk().setEMailField("ToAddresses", "teacher@example.org");
		Performance performance = TestHost.performance(crew, "me@example.org");
		final CmdEMail command = new CmdEMail(new CmdParameters(performance, "Mail it"));

		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { command.start(); } });
		assertTrue(dialogs.get(0).startsWith("iPAS Registration:"), dialogs.toString());
		assertFalse(TestHost.button(crew.getStage(), "Send").isEnabled());

		TestHost.onEventThread(new Runnable()
		{
			public void run()
			{
				crew.registered = true;
				crew.listener.registrationAction(new CrewEvent(crew, CrewEvent.REGISTERED, null));
			}
		});
		assertTrue(TestHost.button(crew.getStage(), "Send").isEnabled());

		TestHost.onEventThread(new Runnable() { public void run() { TestHost.button(crew.getStage(), "Cancel").doClick(); } });
		assertFalse(command.isRunning());
		assertEquals(0, crew.getStage().getComponentCount());
		assertNull(crew.getStage().getLayout());
		assertNull(crew.listener);
		assertFalse(performance.getMainFrame().isDisplayable());
	}
}
