package com.zalrivo.screenrecorder;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on its own thread, then finished() on the event dispatch thread, so long work
 * stays off the user interface.
 */
public abstract class SwingWorker {

	/**
	 * The work done on the worker thread.
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatch thread once construct() has returned.
	 */
	public void finished() {
	}

	public void start() {
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		}, "SwingWorker");
		worker.start();
	}
}
