/*
 * Stands in for the iPAS host application's Performance (the host that loads ipas.commands can't
 * be had): the running performance, with its main frame, crew and performers. Its main frame shows
 * the crew's stage. main() starts one command the way the host does: it builds the command from its
 * class with CmdParameters and starts it on the event thread; next() after that command closes the
 * frame, this stand-in performance having no further command.
 *   java ipas.Performance ipas.commands.CmdEMail ["title"]
 */
package ipas;

import ipas.commands.CmdBase;
import ipas.commands.CmdParameters;
import ipas.crew.Crew;
import ipas.performers.Performers;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JFrame;

public class Performance
{
	private JFrame mainFrame;
	private Crew crew;
	private Performers performers;

	public Performance(Crew crew, Performers performers)
	{
		this.crew = crew;
		this.performers = performers;
		mainFrame = new JFrame("iPAS");
		mainFrame.getContentPane().add(crew.getStage(), BorderLayout.CENTER);
		mainFrame.setSize(640, 480);
	}

	public Frame getMainFrame()
	{
		return mainFrame;
	}

	public Crew getCrew()
	{
		return crew;
	}

	public Performers getPerformers()
	{
		return performers;
	}

	public void next()
	{
		mainFrame.dispose();
	}

	public static void main(String[] args) throws Exception
	{
		final Performance performance = new Performance(new Crew(), new Performers());
		final CmdBase command = (CmdBase) Class.forName(args[0])
			.getConstructor(new Class[] { CmdParameters.class })
			.newInstance(new Object[] { new CmdParameters(performance, args.length > 1 ? args[1] : "") });

		EventQueue.invokeLater
		(
			new Runnable()
			{
				public void run()
				{
					performance.mainFrame.setVisible(true);
					command.start();
				}
			}
		);
	}
}
