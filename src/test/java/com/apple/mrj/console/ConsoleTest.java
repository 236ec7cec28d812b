package com.apple.mrj.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Component;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/** The window that Redirector opens when standard input comes from a window. */
class ConsoleTest
{
	/** More lines than a pipe holds are typed while the program reads nothing; each Return still comes back, and the lines reach standard input in order. */
	@Test
	void linesTypedBeforeTheProgramReadsDoNotHoldUpTheWindow() throws Exception
	{
		final Console console = new Console("ConsoleTest", true, false);
		TextField found = null;
		for (Frame frame : Frame.getFrames())
			if ("ConsoleTest".equals(frame.getTitle()))
				for (Component component : frame.getComponents())
					if (component instanceof TextField)
						found = (TextField)component;
		final TextField field = found;

		assertTimeoutPreemptively(Duration.ofSeconds(10), () ->
		{
			for (int i = 0; i < 40; i++)
			{
				field.setText("line " + i + " ........................................");
				field.getActionListeners()[0].actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));
			}
		});

		BufferedReader in = new BufferedReader(new InputStreamReader(console.getInputStream()));
		for (int i = 0; i < 40; i++)
			assertEquals("line " + i + " ........................................", in.readLine());
	}
}
