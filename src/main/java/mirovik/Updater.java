/*
 * Builds one Params table holding the selected InstallInfo and hands it to every page, so the
 * pages share what earlier pages put there. The frame keeps one page at a time in its center, and
 * showPage swaps it in. actionPerformed turns each button press into a page move, a stay on the
 * code page, or closing the frame.
 */
package mirovik;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Starts the updater: its pages in order in one frame with Back, Next and Cancel, for the
 * installation in the folder named by the first argument. Next leaves the code page only with a
 * valid code; after too many attempts the updater closes.
 *   java mirovik.Updater <installation folder>
 */
public class Updater implements ActionListener
{
	JFrame frame = new JFrame("Updater");
	JButton btnNext = new JButton("Next");
	JButton btnBack = new JButton("Back");
	JButton btnCancel = new JButton("Cancel");
	BasePanel[] pages;
	/**
	 * -1 means no page is shown yet, so the first showPage has nothing to remove.
	 */
	int current = -1;

	public Updater(String installPath, UpdaterSettings updaterSettings)
	{
		Params params = new Params();
		params.put("SelectedInstall", new InstallInfo(installPath, updaterSettings));
		// Next walks the pages in this array order and Back steps one index down.
		pages = new BasePanel[]
		{
			new IntroPanel(frame, updaterSettings, params, btnNext, btnBack, btnCancel),
			new InstallCodePanel(frame, updaterSettings, params, btnNext, btnBack, btnCancel),
			new FinishPanel(frame, updaterSettings, params, btnNext, btnBack, btnCancel)
		};

		JPanel buttons = new JPanel();
		buttons.add(btnBack);
		buttons.add(btnNext);
		buttons.add(btnCancel);
		btnBack.addActionListener(this);
		btnNext.addActionListener(this);
		btnCancel.addActionListener(this);
		frame.getContentPane().add(buttons, BorderLayout.SOUTH);
		frame.setSize(520, 400);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		showPage(0);
	}

	void showPage(int index)
	{
		if (current >= 0)
			frame.getContentPane().remove(pages[current]);

		current = index;
		frame.getContentPane().add(pages[current], BorderLayout.CENTER);
		frame.validate();
		frame.repaint();
		// start runs on every showing, after a Back too, while stop runs only before leaving a
		// page by Next.
		pages[current].start();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnCancel)
			frame.dispose();
		else if (e.getSource() == btnBack)
			showPage(current - 1);
		else if (pages[current] instanceof InstallCodePanel && !((InstallCodePanel)pages[current]).validateCode())
		{
			// An invalid code keeps the code page showing; only tooManyAttempts closes the frame.
			if (((InstallCodePanel)pages[current]).tooManyAttempts())
				frame.dispose();
		}
		else
		{
			pages[current].stop();

			// Next on the last page closes the frame instead of showing another page.
			if (current == pages.length - 1)
				frame.dispose();
			else
				showPage(current + 1);
		}
	}

	public static void main(final String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// The installation path is made absolute and given a trailing separator, so "upd"
				// becomes the full folder path ending in the separator.
				new Updater(new File(args[0]).getAbsolutePath() + File.separator, new UpdaterSettings(UpdaterSettings.PY3D));
			}
		});
	}
}
