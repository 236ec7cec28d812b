/*
 * Common base for the updater's wizard pages: it holds the shared frame, settings, parameter map
 * and navigation buttons, and it gives empty start and stop hooks that pages override for entering
 * and leaving.
 */
package mirovik;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BasePanel extends JPanel {
	JButton btnNext, btnBack;
	JButton btnCancel;
	Params params;
	UpdaterSettings updaterSettings; 
	Frame frame;
	private BorderLayout borderLayout1 = new BorderLayout();

	public BasePanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public BasePanel(Frame frame, UpdaterSettings updaterSettings, Params params, JButton btnNext, JButton btnBack, JButton btnCancel) {
		// Runs the no-argument constructor first, so the layout is set before the shared
		// references are stored.
		this();
		this.frame = frame;
		this.params = params;
		this.updaterSettings = updaterSettings;
		this.btnNext = btnNext;	this.btnBack = btnBack;
		this.btnCancel = btnCancel;
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
	}
	
	public void start() {
	}

	public void stop() {
	}

}
