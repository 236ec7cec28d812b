/*
 * Steps the Updater wizard through its pages. Each test writes a version file, builds the updater
 * on the event thread, and presses Next by calling actionPerformed with the Next button as source,
 * while TestHost records and closes every dialog that appears. The tests read the updater's pages
 * array, current index, Next button and frame directly to tell which page is showing. One test
 * enters a wrong activation code and then tries Purchase; the other turns activation codes off and
 * steps to the finish page, whose Next closes the frame.
 */
package mirovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipas.commands.TestHost;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdaterTest
{
	@TempDir
	Path dir;

	private Updater start(final UpdaterSettings settings) throws Exception
	{
		dir.resolve("lib").toFile().mkdirs();
		Files.write(dir.resolve("lib/version.txt"), Arrays.asList("[Version]", "AppVer=4.0", "AppPaddedVer=04.00.00"));
		final Updater[] updater = new Updater[1];
		// Built on the event thread; the one-element array carries the new updater out of the
		// Runnable.
		EventQueue.invokeAndWait(new Runnable() { public void run() { updater[0] = new Updater(dir + "/", settings); } });
		return updater[0];
	}

	private List<String> next(final Updater updater) throws Exception
	{
		return TestHost.runClosingDialogs(new Runnable()
		{
			// The event is built by hand with btnNext as source and "Next" as command;
			// runClosingDialogs returns once this call ends.
			public void run() { updater.actionPerformed(new ActionEvent(updater.btnNext, ActionEvent.ACTION_PERFORMED, "Next")); }
		});
	}

	/** Intro, then the code page; a wrong code is refused and the purchase answers unpaid. */
	@Test
	void aWrongActivationCodeIsRefusedAndNothingIsPurchased() throws Exception
	{
		final Updater updater = start(new UpdaterSettings(UpdaterSettings.PY3D));
		assertTrue(updater.pages[updater.current] instanceof IntroPanel);
		// Leaving the intro page shows no dialog.
		assertTrue(next(updater).isEmpty());
		assertTrue(updater.pages[updater.current] instanceof InstallCodePanel);
		// With the code field still empty, Next starts out disabled on the code page.
		assertFalse(updater.btnNext.isEnabled());

		final JTextField code = TestHost.find(updater.pages[1], JTextField.class, null);
		EventQueue.invokeAndWait(new Runnable() { public void run() { code.setText("PY3D-1234-ABC"); } });
		// The refusal leaves the wizard on the code page.
		assertEquals(Arrays.asList("Invalid Code: Incorrect Code."), next(updater));
		assertTrue(updater.pages[updater.current] instanceof InstallCodePanel);

		final JButton purchase = TestHost.find(updater.pages[1], JButton.class, "Purchase");
		List<String> dialogs = TestHost.runClosingDialogs(new Runnable() { public void run() { purchase.doClick(); } });
		// One dialog, whatever its text; the list itself is the failure message.
		assertEquals(1, dialogs.size(), dialogs.toString());
		// The entered code survives the purchase attempt.
		assertEquals("PY3D-1234-ABC", code.getText());
		assertTrue(updater.pages[updater.current] instanceof InstallCodePanel);
		// The frame is disposed here so its window does not stay open.
		EventQueue.invokeAndWait(new Runnable() { public void run() { updater.frame.dispose(); } });
	}

	/** Where no code is needed the code page passes on by itself to the finish page, which ends the updater. */
	@Test
	void withoutAnActivationCodeThePagesStepThroughToFinish() throws Exception
	{
		UpdaterSettings settings = new UpdaterSettings(UpdaterSettings.PY3D);
		settings.USE_ACTIVATION_CODE = false;
		Updater updater = start(settings);

		next(updater);
		// A single Next goes from the intro straight past the code page.
		assertTrue(updater.pages[updater.current] instanceof FinishPanel);
		assertEquals("Finish", updater.btnNext.getText());
		next(updater);
		// Next on the finish page disposes the frame, so it is no longer displayable.
		assertFalse(updater.frame.isDisplayable());
	}
}
