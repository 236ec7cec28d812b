package ipas.commands;

import ipas.Performance;
import ipas.crew.Crew;
import ipas.performers.PerformerProfile;
import ipas.performers.Performers;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jbc.beans.JbcEllipticPushButton;

/**
 * Test-only host pieces: a performance on the stand-in crew (restricted, not registered) with a
 * soloist address, and helpers to dismiss the dialogs a command shows.
 */
public class TestHost
{
	/** A performance on the stand-in crew whose soloist has the given e-mail address. */
	public static Performance performance(final String soloistEMail)
	{
		return new Performance(new Crew(), new Performers()
		{
			PerformerProfile soloist = new PerformerProfile("Soloist", "Violin", soloistEMail);
			public PerformerProfile getSoloist() { return soloist; }
		});
	}

	/** Runs the job on the event thread, closing each dialog it shows; gives "title: message" of each. */
	public static List<String> runClosingDialogs(final Runnable job) throws Exception
	{
		final boolean[] done = { false };
		List<String> shown = new ArrayList<String>();
		Map<Window, Boolean> seen = new IdentityHashMap<Window, Boolean>();

		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				try { job.run(); } finally { synchronized (done) { done[0] = true; } }
			}
		});

		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end)
		{
			synchronized (done) { if (done[0]) return shown; }
			for (final Window window : Window.getWindows())
			{
				if (window instanceof JDialog && window.isShowing() && !seen.containsKey(window))
				{
					seen.put(window, Boolean.TRUE);
					JOptionPane pane = find(window, JOptionPane.class, null);
					shown.add(((JDialog) window).getTitle() + ": " + (pane == null ? "" : pane.getMessage()));
					EventQueue.invokeLater(new Runnable() { public void run() { window.dispose(); } });
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("job still running, dialogs so far: " + shown);
	}

	public static void onEventThread(Runnable job) throws Exception
	{
		EventQueue.invokeAndWait(job);
	}

	public static JbcEllipticPushButton button(Container container, String text)
	{
		return find(container, JbcEllipticPushButton.class, text);
	}

	public static <T extends Component> T find(Container container, Class<T> type, String text)
	{
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component) && (text == null || text.equals(((javax.swing.AbstractButton) component).getText())))
				return type.cast(component);
			if (component instanceof Container)
			{
				T found = find((Container) component, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
