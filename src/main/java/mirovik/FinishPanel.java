/*
 * Final wizard page that reports a successful install and, if its checkbox stays ticked, tries to
 * launch the installed program when the page is left. start turns Next into Finish and shows the
 * checkbox only when a first relaunch path is set. stop tries the first relaunch target and falls
 * back to the second. Each target path is the selected install's path from params with the
 * configured relative path appended.
 */
package mirovik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import drasanor.toolkit.AppLauncher;

public class FinishPanel extends BasePanel {
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private JLabel jLabel1 = new JLabel();
	private JCheckBox cbLaunch = new JCheckBox();
	
	public FinishPanel() {
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	}
	
	public FinishPanel(Frame frame, UpdaterSettings updaterSettings, Params params, JButton btnNext, JButton btnBack, JButton btnCancel) {
		// The superclass constructor already set a BorderLayout, and this page's jbInit then
		// replaces it with the vertical flow layout.
		super(frame, updaterSettings, params, btnNext, btnBack, btnCancel);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(verticalFlowLayout1);
		verticalFlowLayout1.setAlignment(1);
		verticalFlowLayout1.setHgap(10);
		jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("The update has been successfully installed.");
		cbLaunch.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		cbLaunch.setFocusPainted(false);
		cbLaunch.setHorizontalAlignment(SwingConstants.CENTER);
		cbLaunch.setSelected(true);
		cbLaunch.setText("Launch the program after clicking [Finish].");
		this.add(jLabel1, null);
		this.add(cbLaunch, null);
	}
	
	/**
	 * Returns false without launching when the box is unticked or no first path is set; otherwise
	 * it returns the launcher's result, so stop knows whether to try the second target.
	 */
	private boolean relaunch1() {
		if (!cbLaunch.isSelected())
			return false;
			
		if (!updaterSettings.isRelaunch1PathSet()) {
			return false;
		}

		InstallInfo install = (InstallInfo)params.get("SelectedInstall");
		String appPath = new StringBuffer().append(install.getPath()).append(updaterSettings.getRelaunchApp1()).toString();
		return AppLauncher.launch(appPath);
	}

	/**
	 * Of the two attempts, only this one tells the user when launching fails.
	 */
	private boolean relaunch2() {
		if (!cbLaunch.isSelected())
			return false;
			
		if (!updaterSettings.isRelaunch2PathSet()) {
			return false;
		}
		
		InstallInfo install = (InstallInfo)params.get("SelectedInstall");
		String appPath = new StringBuffer().append(install.getPath()).append(updaterSettings.getRelaunchApp2()).toString();
		if (!AppLauncher.launch(appPath)) {
			JOptionPane.showMessageDialog(frame, 
				"Unable to find the application to relaunch it.\nYou will need to launch the application yourself.");
			return false;
		}
		
		return true;
	}

	public void start() {
		btnBack.setEnabled(false);
		btnNext.setEnabled(true);
		btnNext.setText("Finish");
		// Hiding the checkbox does not untick it, so when only the second path is set, stop still
		// tries that launch.
		cbLaunch.setVisible(updaterSettings.isRelaunch1PathSet());
	}
	
	public void stop() {
		if (!relaunch1()) {
			relaunch2();
		}
	}
	
}
