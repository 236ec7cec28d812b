/*
 * Runs a small always-on-top Swing recorder window: its buttons start, pause, stop and play screen
 * recordings, and its File menu opens files and lists recently used ones. record() picks how the
 * capture area is chosen, and beginRecording() starts a fresh JRecorder and the timer. stop() ends
 * the capture and asks for a file to save to. startMergingProcess() then builds the movie on a
 * SwingWorker and, when audio was recorded, merges the audio and video temp files into the chosen
 * file. The in-memory recent-file list is mirrored into the numbered recent-MOV slots of
 * RP_Constants after every change. Every exit path ends in finalExit(), which stops the JVM.
 */
package com.zalrivo.interwrite;

import com.zalrivo.resources.LoadResource;
import com.zalrivo.screenrecorder.GlobalStorage;
import com.zalrivo.screenrecorder.IWMediaPlayer;
import com.zalrivo.screenrecorder.JRecorder;
import com.zalrivo.screenrecorder.Merge;
import com.zalrivo.screenrecorder.RecordingConverter;
import com.zalrivo.screenrecorder.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.log4j.Logger;

/**
 * Menu items send their events to actionPerformed, while the five buttons act through the shared
 * mouseListener when the mouse button is released.
 */
public class RecorderWindow extends JFrame implements ActionListener {

	private JMenuBar menuBarRecord = null;
	private JMenu menuFile = null;
	private JMenuItem menuItemOpen = null;
	private JMenuItem menuItemPrefs = null;
	public JMenuItem menuItemExit = null;
	/**
	 * Rebuilt each time the File menu is rebuilt, so entry i always matches index i of
	 * recentFileList; that index is stored as the item's action command.
	 */
	private JMenuItem[] recentFileMenuItems = null;
	/**
	 * Full paths (directory + separator + name), newest first, with no duplicates.
	 */
	private ArrayList<String> recentFileList = new ArrayList<String>();
	private JMenu menuHelp = null;
	private JMenuItem menuItemFeatures = null;
	private JMenuItem menuItemAbout = null;
	private JLabel timeDisplay = new JLabel();
	private JPanel panel = null;

	public JButton buttonRecord = null;
	public JButton buttonStop = null;
	public JButton buttonPause = null;
	public JButton buttonPlay = null;
	public JButton buttonExit = null;
	/**
	 * A single listener instance shared by all five buttons; it must exist before the buttons
	 * register it.
	 */
	public MouseAdapter mouseListener = null;
	BevelBorder bevelRaised = new BevelBorder(BevelBorder.RAISED);
	ResourceBundle res = null;
	/**
	 * Set to false when a recording begins and to true once stop() has either discarded it or
	 * offered to save it; exit() reads it to decide whether stop() must still run.
	 */
	boolean lastRecordingSaved = false;

	RecorderFileChooser rfc = new RecorderFileChooser();
	RecordTimer recordTimer = new RecordTimer();
	CaptureDialog cd = new CaptureDialog();
	/**
	 * Stays null until beginRecording() succeeds; pause() and stop() call it without a null check,
	 * so they may only run after a recording has begun.
	 */
	JRecorder jrecorder = null;

	/**
	 * The platform's menu shortcut modifier (Ctrl on most systems, Command on macOS), combined
	 * with O for the Open accelerator.
	 */
	private final int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

	private static Logger logger = Logger.getLogger(RecorderWindow.class);

	// ******************** CONSTRUCTOR ***********************************
	RecorderWindow() {
		setAlwaysOnTop(true);
		// res must be set before initComponents(), which reads its labels.
		res = RP_Constants.getRes();
		initComponents();
	}

	/**
	 * Paths that are null, empty or already listed are ignored, so reopening a listed file does
	 * not move it here. Once the list is full, the entry at index 3 is dropped before the new path
	 * is inserted at the front; for example, [a,b,c,d] plus e becomes [e,a,b,c]. The result is
	 * then persisted.
	 */
	private final void updateRecentFilesList(String newFile) {
		if (newFile == null || newFile.equals("") || recentFileList.contains(newFile)) {
			return;
		}
		if (recentFileList.size() < RP_Constants.MAX_RECENT_MOV_FILES) {
			recentFileList.add(0, newFile);
		} else {
			recentFileList.remove(3);
			recentFileList.add(0, newFile);
		}
		updateRecordPlayBackPropertiesFile();
	}

	/**
	 * Writes every slot from 1 to MAX_RECENT_MOV_FILES. Slots past the end of the list get an
	 * empty string, so stale entries are cleared; a two-entry list with four slots writes "" into
	 * slots 3 and 4.
	 */
	private final void updateRecordPlayBackPropertiesFile() {
		for (int i = 0; i < RP_Constants.MAX_RECENT_MOV_FILES; i++) {
			String name = "";
			if (i < recentFileList.size()) {
				name = recentFileList.get(i);
			}
			RP_Constants.setRecentMOVFile(i + 1, name);
		}
	}

	void displayList() {
		for (int i = 0; i < recentFileList.size(); i++) {
			logger.debug(" displayList():  index = " + i + "," + recentFileList.get(i));
		}
	}

	/**
	 * Clears the File menu and rebuilds it: first the three fixed items, then one item per recent
	 * file that shows only the name after the last separator. The popup is shrunk to zero and then
	 * set to its preferred size so that it fits the new contents. Recent entries are disabled
	 * while a recording is running.
	 */
	private final void initRecentMOVMenu() {
		menuFile.removeAll();
		recentFileMenuItems = null;
		recentFileMenuItems = new JMenuItem[RP_Constants.MAX_RECENT_MOV_FILES];
		menuFile.getPopupMenu().setSize(0, 0);
		menuFile.add(menuItemOpen);
		menuFile.add(menuItemPrefs);
		menuFile.add(menuItemExit);
		for (int i = 0; i < recentFileList.size(); i++) {
			// A final copy that each item's listener captures, so every item keeps its own path.
			final String recentFile = recentFileList.get(i).toString();
			recentFileMenuItems[i] = new JMenuItem("      "
					+ recentFile.substring(recentFile.lastIndexOf(File.separator) + 1));
			recentFileMenuItems[i].setActionCommand("" + i);
			recentFileMenuItems[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Splits the path at its last separator; "/home/u/a.mov" becomes directory
					// "/home/u" and name "a.mov". This only selects the file and enables Play; it
					// does not start playback.
					rfc.setFileDirectory(recentFile.substring(0, recentFile.lastIndexOf(File.separator)));
					rfc.setFileName(recentFile.substring(recentFile.lastIndexOf(File.separator) + 1, recentFile
							.length()));
					buttonPlay.setEnabled(true);
					if (recentFileList.size() > 1) {
						// move the selected file to the top of the recent list
						recentFileList.remove(Integer.parseInt(e.getActionCommand()));
						recentFileList.add(0, recentFile);
						updateRecordPlayBackPropertiesFile();
					}
				}
			});
			menuFile.add(recentFileMenuItems[i]).setEnabled(!GlobalStorage.isRecodring());
		}
		menuFile.getPopupMenu().setSize(menuFile.getPopupMenu().getPreferredSize());
	}

	/**
	 * Builds the window. It also loads the persisted recent files in slot order, skipping empty
	 * and duplicate slots, then writes them back compacted: slots [a,"",b,a] give the list [a,b]
	 * and are rewritten as [a,b,"",""].
	 */
	public void initComponents() {

		cd.initComponents(this, RP_Constants.res);
		int pos = 0;
		for (int index = 0; index < RP_Constants.MAX_RECENT_MOV_FILES; index++) {
			String file = RP_Constants.getRecentMOVFile(index + 1);
			if (file != null && !file.equals("") && !recentFileList.contains(file)) {
				recentFileList.add(pos, file);
				pos++;
			}
		}
		updateRecordPlayBackPropertiesFile();

		panel = new JPanel();
		menuBarRecord = new JMenuBar();
		menuFile = new JMenu();
		menuItemOpen = new JMenuItem();
		menuItemPrefs = new JMenuItem();
		menuItemExit = new JMenuItem();
		// Placeholder only; initRecentMOVMenu() replaces it with an array sized
		// MAX_RECENT_MOV_FILES.
		recentFileMenuItems = new JMenuItem[10];
		menuHelp = new JMenu();
		menuItemFeatures = new JMenuItem();
		menuItemAbout = new JMenuItem();
		buttonRecord = new JButton();
		buttonStop = new JButton();
		buttonPause = new JButton();
		buttonPlay = new JButton();
		buttonExit = new JButton();
		// Must run before the buttons below call addMouseListener, or they would register a null
		// listener.
		initMouseListener();

		setTitle(res.getString("RECORDER"));
		setResizable(false);
		setIconImage(LoadResource.loadImage("Workspace_24x24.png"));

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		menuBarRecord.setBorderPainted(false);
		menuFile.setText(res.getString("File"));
		menuFile.addMenuListener(new MenuListener() {
			public void menuCanceled(MenuEvent e) {
			}

			public void menuDeselected(MenuEvent e) {
			}

			// Runs on every opening of the File menu. It first syncs Open and Preferences with the
			// recording state, then prunes entries whose persisted file fails verifyMOVFile, then
			// rebuilds the menu.
			public void menuSelected(MenuEvent e) {
				if (GlobalStorage.isRecodring()) {
					menuItemOpen.setEnabled(false);
					menuItemPrefs.setEnabled(false);
				} else {
					menuItemOpen.setEnabled(true);
					menuItemPrefs.setEnabled(true);
				}
				boolean isRecentFileMissed = false;
				int size = recentFileList.size();
				// Walks the 1-based persisted slots from high to low and removes list index (slot
				// - 1). Going downward keeps the lower indexes still to be checked from shifting,
				// which relies on the list and the slots being kept aligned.
				for (int index = size; index > 0; index--) {
					String file = RP_Constants.getRecentMOVFile(index);
					if (!RP_Constants.verifyMOVFile(file)) {
						recentFileList.remove(index - 1);
						isRecentFileMissed = true;
					}
				}
				if (isRecentFileMissed) {
					updateRecordPlayBackPropertiesFile();
				}
				// Rebuilt even when nothing was pruned, so each recent item's enabled state
				// follows the current recording state.
				initRecentMOVMenu();
			}
		});
		menuItemOpen.setText(res.getString("Open_"));
		menuItemOpen.setIcon(LoadResource.loadImageIcon("open_16x16.png"));
		menuItemOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, mask));
		menuItemOpen.addActionListener(this);
		menuFile.add(menuItemOpen);

		menuItemPrefs.setText(res.getString("Prefs"));
		menuItemPrefs.setIcon(LoadResource.loadImageIcon("prefs_16x16.png"));
		menuItemPrefs.addActionListener(this);
		menuFile.add(menuItemPrefs);

		menuItemExit.setText(res.getString("EXIT"));
		menuItemExit.setIcon(LoadResource.loadImageIcon("close_16x16.png"));
		menuItemExit.addActionListener(this);
		menuFile.add(menuItemExit);

		// Adds the recent entries after the fixed items; menuSelected rebuilds them again on each
		// opening.
		initRecentMOVMenu();

		menuHelp.setText(res.getString("Help"));
		menuItemFeatures.setText(res.getString("RECORDER_FEATURES") + "...");
		menuItemFeatures.addActionListener(this);
		menuItemFeatures.setEnabled(false);
		menuItemAbout.setText(res.getString("ABOUT_RECORDER") + "...");
		menuItemAbout.setIcon(LoadResource.loadImageIcon("help_16x16.png"));
		menuItemAbout.addActionListener(this);
		menuHelp.add(menuItemAbout);

		menuBarRecord.add(menuFile);
		menuBarRecord.add(menuHelp);
		contentPane.add(menuBarRecord, BorderLayout.NORTH);

		timeDisplay.setHorizontalTextPosition(JLabel.LEFT);
		timeDisplay.setText(res.getString("READY"));
		contentPane.add(timeDisplay, BorderLayout.SOUTH);

		Dimension preferredSize = null;

		panel.setPreferredSize(new Dimension(169, 60));
		// With a null layout, the buttons are placed by absolute 22x22 bounds in a row at y=14,
		// about 28 pixels apart.
		panel.setLayout(null);

		buttonRecord.setIcon(new ImageIcon(LoadResource.loadImage("record_16x16.png")));
		buttonRecord.setBorderPainted(false);
		buttonRecord.setBounds(10, 14, 22, 22);
		buttonRecord.setActionCommand("start");
		buttonRecord.setToolTipText(res.getString("START_RECORDING"));
		buttonRecord.addMouseListener(mouseListener);
		panel.add(buttonRecord);

		buttonStop.setIcon(new ImageIcon(LoadResource.loadImage("stop_16x16.png")));
		buttonStop.setBorderPainted(false);
		buttonStop.setEnabled(false);
		buttonStop.setBounds(40, 14, 22, 22);
		buttonStop.setToolTipText(res.getString("STOP_RECORDING"));
		buttonStop.addMouseListener(mouseListener);
		panel.add(buttonStop);

		buttonPause.setIcon(new ImageIcon(LoadResource.loadImage("pause_16x16.png")));
		buttonPause.setBorderPainted(false);
		buttonPause.setEnabled(false);
		buttonPause.setBounds(69, 14, 22, 22);
		buttonPause.setToolTipText(res.getString("PAUSE_RECORDING"));
		buttonPause.addMouseListener(mouseListener);
		panel.add(buttonPause);

		buttonPlay.setIcon(new ImageIcon(LoadResource.loadImage("play_16x16.png")));
		buttonPlay.setBorderPainted(false);
		buttonPlay.setEnabled(false);
		buttonPlay.setBounds(97, 14, 22, 22);
		buttonPlay.setToolTipText(res.getString("PLAY_RECORDING"));
		buttonPlay.addMouseListener(mouseListener);
		panel.add(buttonPlay);

		buttonExit.setIcon(new ImageIcon(LoadResource.loadImage("close_16x16.png")));
		buttonExit.setBorderPainted(false);
		buttonExit.setBounds(125, 14, 22, 22);
		buttonExit.setToolTipText(res.getString("EXIT"));
		buttonExit.addMouseListener(mouseListener);
		panel.add(buttonExit);

		preferredSize = new Dimension();
		// Grows the preferred size to reach the farthest button edge. The exit button at x=125 and
		// width 22 gives 147, and the height is 14+22=36 before insets are added.
		for (int i = 0; i < panel.getComponentCount(); i++) {
			Rectangle bounds = panel.getComponent(i).getBounds();
			preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
			preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
			Insets insets = panel.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			panel.setMinimumSize(preferredSize);
			panel.setPreferredSize(preferredSize);
		}

		// When the pointer enters the frame, Play is disabled if the selected file has been
		// deleted since it was chosen.
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent me) {
				if (buttonPlay.isEnabled() && rfc.getFileName() != null) {
					File f = new File(rfc.getFileDirectory() + File.separator + rfc.getFileName());
					if (!f.exists()) {
						buttonPlay.setEnabled(false);
					}
				}
			}
		});

		contentPane.add(panel, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(getOwner());
		// Closing the window goes through exit(), so an active or unsaved recording is stopped and
		// offered for saving first.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		// Replaces the size that pack() computed with a fixed 169x115 window.
		setSize(169, 115);
		setAlwaysOnTop(true);
	}

	/**
	 * Hover effect: draws a raised bevel around a visible button. raiseOFF undoes it.
	 */
	public void raiseON(JButton button) {
		if (button.isVisible()) {
			button.setBorderPainted(true);
			button.setBorder(bevelRaised);
		}
	}

	public void raiseOFF(JButton button) {
		if (button.isVisible()) {
			button.setBorderPainted(false);
			button.setBorder(null);
		}
	}

	/**
	 * Builds the shared button listener. Hovering raises only enabled buttons, while leaving
	 * always lowers the border. Pressing Pause shows the "pausing" title, and the pause itself
	 * happens on release. Only enabled buttons act on release. After Play starts, the shared
	 * record frame is iconified.
	 */
	public void initMouseListener() {
		mouseListener = new MouseAdapter() {
			public void mouseEntered(MouseEvent me) {
				if (((JButton) me.getComponent()).isEnabled()) {
					raiseON((JButton) me.getComponent());
				}
			}

			public void mouseExited(MouseEvent me) {
				raiseOFF((JButton) me.getComponent());
			}

			public void mousePressed(MouseEvent me) {
				if (me.getSource() == buttonPause && cd != null) {
					setTitle(res.getString("PAUSING"));
				}
			}

			public void mouseReleased(MouseEvent me) {
				if (((JButton) me.getComponent()).isEnabled()) {
					if (me.getSource() == buttonRecord) {
						record();
					} else if (me.getSource() == buttonStop && cd != null) {
						stop(false);
					} else if (me.getSource() == buttonPause && cd != null) {
						pause();
					} else if (me.getSource() == buttonPlay) {
						play();
						RecordPlayback.recordFrame.setState(JFrame.ICONIFIED);
					} else if (me.getSource() == buttonExit) {
						exit();
					}
				}
			}
		};
	}

	/**
	 * Handles menu-item events only; Preferences and About open their windows with this frame as
	 * owner.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == menuItemOpen) {
			openFile();
		} else if (ae.getSource() == menuItemPrefs) {
			new RPPreferences(this);
		} else if (ae.getSource() == menuItemExit) {
			exit();
		} else if (ae.getSource() == menuItemFeatures) {
			// the features item has no action
		} else if (ae.getSource() == menuItemAbout) {
			new RecorderAboutWindow(this);
		}
	}

	/**
	 * Turns on Stop and Pause; beginRecording() disables Record and Play.
	 */
	void updateButtonStatus() {
		buttonStop.setEnabled(true);
		buttonPause.setEnabled(true);
	}

	/**
	 * Reads the CAPTURETYPE preference, with PROMPT_AT_CAPTURE as the default. The two fixed types
	 * start full-screen or partial capture straight away, and any other value shows the capture
	 * dialog if it is not already visible. The timer's label is attached before any recording
	 * starts.
	 */
	void record() {
		recordTimer.setTimeDisplayComponent(timeDisplay);
		// Setting capture type with respect to previously chosen option.
		int captureType = RP_Constants.prefsFileRef.getInt("CAPTURETYPE", RP_Constants.PROMPT_AT_CAPTURE);
		if (captureType == RP_Constants.ALWAYS_CAPTURE_SCREEN) {
			cd.initiateFullScreenRecording();
		} else if (captureType == RP_Constants.ALWAYS_CAPTURE_PARTIAL) {
			cd.initiatePartialScreenRecording();
		} else {
			if (!cd.isVisible()) {
				cd.show();
			}
		}
	}

	public void beginRecording() {
		// The capture area must be at least recordedRectangleMinValue wide and 20 high; a smaller
		// area leaves the recorder idle.
		if ((cd.getRecordArea().width >= RP_Constants.recordedRectangleMinValue) && (cd.getRecordArea().height >= 20)) {
			// -1 means the capture dialog was cancelled
			if (cd.getSelectedOption() != cd.CANCEL) {
				// Each recording gets a new JRecorder that writes into the temp directory.
				jrecorder = new JRecorder(RP_Constants.tempFilesDir, cd.getRecordArea());
				lastRecordingSaved = false;
				jrecorder.beginRecording();
				recordTimer.startTimer();
				setTitle(res.getString("RECORDING"));
				buttonRecord.setEnabled(false);
				buttonPlay.setEnabled(false);
			}
		}
	}

	/**
	 * Toggles between paused and recording. isRunning is read before pauseTimer() so the branch
	 * follows the state before the call. A running timer means pause; otherwise recording resumes.
	 * The tooltip always names the action that the next click will take.
	 */
	void pause() {
		boolean isRunning = recordTimer.isRunning();
		recordTimer.pauseTimer();
		if (isRunning) {
			logger.debug("*** PASUED ***");
			GlobalStorage.setPauseState(true);
			jrecorder.pauseRecording();
			setTitle(res.getString("PAUSED"));
			buttonPause.setToolTipText(res.getString("START_RECORDING"));
		} else {
			GlobalStorage.setPauseState(false);
			jrecorder.continueRecording();
			setTitle(res.getString("RECORDING"));
			buttonPause.setToolTipText(res.getString("PAUSE_RECORDING"));
		}
	}

	/**
	 * Ends the capture. exitValue is true when the application is closing. A paused recorder is
	 * resumed before endRecording(), so the recording is never ended while paused, and the shared
	 * recording and pause flags are cleared.
	 */
	void stop(boolean exitValue) {
		logger.debug("******************** stop() ****************************");
		recordTimer.stopTimer();
		if (GlobalStorage.getPauseState()) {
			jrecorder.continueRecording();
		}
		buttonPause.setToolTipText(res.getString("PAUSE_RECORDING"));
		GlobalStorage.setRecording(false);
		GlobalStorage.setPauseState(false);
		jrecorder.endRecording();
		timeDisplay.setText(res.getString("READY"));

		// Recordings shorter than minRecordTimeInSec are dropped without a save prompt and count
		// as saved. Without exit, the buttons are reset and the method returns.
		if (recordTimer.getCount() < RP_Constants.minRecordTimeInSec) {
			lastRecordingSaved = true;
			if (!exitValue) {
				setTitle(res.getString("RECORDER"));
				buttonRecord.setEnabled(true);
				buttonStop.setEnabled(false);
				buttonPause.setEnabled(false);
				return;
			}
			// finalExit() ends in System.exit, so nothing below runs on this path.
			finalExit();
		}
		setTitle(res.getString("RECORDER"));
		// Long enough to keep: the on-screen keyboard is opened for the save chooser. Choosing a
		// file starts the background merge. Declining discards the temp files prefixed "tem", or
		// exits at once when closing.
		if (recordTimer.getCount() >= RP_Constants.minRecordTimeInSec) {
			buttonRecord.setEnabled(false);
			buttonPause.setEnabled(false);
			ApplicationLauncher.openOnScreenKeyboard();
			boolean isSaveOptionSelected = rfc.saveRecorderFileChooser();
			if (isSaveOptionSelected) {
				startMergingProcess(exitValue);
			} else {
				if (exitValue) {
					finalExit();
				}
				buttonPlay.setEnabled(false);
				buttonRecord.setEnabled(true);
				RP_Constants.removeAllFilesWithPrefix(RP_Constants.tempFilesDir, "tem");

			}
			lastRecordingSaved = true;
			buttonStop.setEnabled(false);

			// Reached while a background merge may still be running, because startMergingProcess()
			// returns as soon as the worker starts.
			if (RP_Constants.MAC) {
				new Interface().stopKeyboard1();
			} else if (RP_Constants.LINUX) {
				ApplicationLauncher.closeOnScreenKeyboard();
			}
		}
	}

	/**
	 * Hides the window first when exiting, so the merge finishes out of sight before finalExit().
	 * construct() writes its result into isMovGeneratedSuccessfully, and finished() reads it
	 * instead of the returned placeholder. The temp files are removed and Record is re-enabled
	 * whether or not the merge succeeded.
	 */
	public void startMergingProcess(final boolean exitValue) {
		if (exitValue) {
			setVisible(false);
		}
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				generateMovFile();
				return "dummy";
			}

			public void finished() {
				if (isMovGeneratedSuccessfully == true) {
					logger.debug(" isMovGeneratedSuccessfully : " + true);

					boolean isMergedFileGenerated = false;

					// With audio state AUDIO, video and audio sit as separate temp files and must be
					// merged. Otherwise generateMovFile already wrote the chosen file, so its
					// existence counts as success.
					if (RP_Constants.currentAudioState == RP_Constants.AUDIO) {
						File video = new File(RP_Constants.tempFilesDir + File.separator
								+ jrecorder.getVideoFileName());
						File audio = new File(RP_Constants.tempFilesDir + File.separator
								+ jrecorder.getAudioFileName());
						isMergedFileGenerated = generateMergedFile(rfc.getFileName(), rfc.getFileDirectory(), video,
								audio, new Merge());
					} else {
						File video = new File(rfc.getFileDirectory(), rfc.getFileName());
						isMergedFileGenerated = video.exists();
					}
					logger.debug(" isMergedFileGenerated : " + isMergedFileGenerated);
					if (isMergedFileGenerated) {
						// On success, the saved path joins the recent list and the frame count is
						// reset for the next recording.
						updateRecentFilesList(rfc.getFileDirectory() + File.separator + rfc.getFileName());
						buttonPlay.setEnabled(true);
						jrecorder.setFrameCount(0);
					} else {
						JOptionPane.showMessageDialog(RecordPlayback.recordFrame, res
								.getString("UNABLE_TO_MERGE_VIDEO_AND_AUDIO"), res
								.getString("RECORDPLAYBACK_WARNING"), JOptionPane.WARNING_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(RecordPlayback.recordFrame, res
							.getString("UNABLE_TO_CREATE_VIDEO"), res.getString("RECORDPLAYBACK_WARNING"),
							JOptionPane.WARNING_MESSAGE);
				}
				RP_Constants.removeAllFilesWithPrefix(RP_Constants.tempFilesDir, "tem");
				buttonRecord.setEnabled(true);
				if (exitValue) {
					finalExit();
				}
				logger
						.debug("-----------------------------------------------------------------");
			}
		};
		worker.start();
	}

	/**
	 * Set by generateMovFile() inside the worker and read in finished().
	 */
	boolean isMovGeneratedSuccessfully = false;

	/**
	 * Converts the captured images into a movie. It needs at least one frame and a non-empty image
	 * list, and any exception is logged and reported as false.
	 */
	private boolean generateMovFile() {
		isMovGeneratedSuccessfully = false;
		try {
			if (jrecorder.getFrameCount() >= 1) {
				String movieFileName = RP_Constants.tempFilesDir + File.separator + jrecorder.getVideoFileName();
				double frameRate = 0.00D;
				if (RP_Constants.currentAudioState == RP_Constants.NO_AUDIO) {
					movieFileName = (rfc.getFileDirectory() + File.separator + rfc.getFileName());
					// Frame rate is frames per recorded second, for example 300 frames over 20
					// seconds gives 15. stop() only saves when the timer count is at least 1. With
					// audio state NO_AUDIO the movie goes straight to the chosen file; otherwise it goes
					// to the temp directory to be merged.
					frameRate = jrecorder.getFrameCount() / recordTimer.getCount();
				} else {
					// With audio, the frame rate is based on the recorder's own recorded time
					// rather than the window's timer.
					frameRate = jrecorder.getFrameCount() / jrecorder.getRecordedTimeInSec();
				}
				logger.debug(" frameRATE for .mov file creation = " + frameRate);
				if (jrecorder.getCaptureImgList() == null || jrecorder.getCaptureImgList().size() < 1) {
					logger.debug(" ImgList is ZERO");
					return false;
				} else {
					isMovGeneratedSuccessfully = false;
					RecordingConverter rc = new RecordingConverter(jrecorder.getCaptureImgList(), jrecorder
							.getFrameCount(), frameRate);
					// The movie uses the capture area's width and height as its frame size.
					rc.process(movieFileName, cd.getRecordArea().width, cd.getRecordArea().height);
					isMovGeneratedSuccessfully = rc.isConversionSucessful;
					logger.debug(" .mov conversion finished");
					return isMovGeneratedSuccessfully;
				}
			} else {
				logger.debug("**** mininum frames should be created to initiate"
						+ " .mov conversion process ****");
			}
		} catch (Exception e) {
			logger.error(" Unable to initiate .mov conversion process. Exception = ", e);
		}
		return false;
	}

	/**
	 * Returns false without trying when any argument is null or either input file is missing. The
	 * inputs are passed audio first, then video.
	 */
	public boolean generateMergedFile(String mergeFileName, String mergeFileDir, File videoFile, File audioFile,
			Merge mergeObj) {
		if (mergeFileName != null && mergeFileDir != null && videoFile != null && audioFile != null
				&& videoFile.exists() && audioFile.exists() && mergeObj != null) {

			logger.debug(" ( " + audioFile.getName() + " ) generated ");
			logger.debug(" ( " + videoFile.getName() + " ) generated ");
			logger.debug(" initiated MERGING process ");

			String[] inputFileNames = { audioFile.getAbsolutePath(), videoFile.getAbsolutePath() };
			try {
				// The last four characters decide whether ".mov" is appended. A name shorter than
				// four characters always gets the extension.
				if (!mergeFileName.toLowerCase().endsWith(".mov"))
					mergeFileName += ".mov";
				mergeObj.serOutputFile(mergeFileDir, mergeFileName);
				boolean isMergingDoneSuccessfully = mergeObj.doMerge(inputFileNames);
				// The output-file check only adds log lines; the method's result is doMerge's
				// return value.
				if ((new File(mergeFileDir, mergeFileName)).exists()) {
					logger.debug(" ( mergeFileName ) " + mergeFileName);
					logger.debug(" ( mergeFileDir  ) " + mergeFileDir);
					if (!videoFile.exists()) {
						logger.debug(" ( " + videoFile.getName() + " ) deleted ");
					}
					if (!audioFile.exists()) {
						logger.debug(" ( " + audioFile.getName() + " ) deleted ");
					}
				}
				logger.debug("isMergingDoneSuccessfully : " + isMergingDoneSuccessfully);
				return isMergingDoneSuccessfully;
			} catch (Exception e) {
				logger.error("Unable to initiate merging process. Exception = ", e);
				return false;
			}
		}
		return false;
	}

	/**
	 * One external-player helper is reused across plays, while the built-in player is replaced on
	 * each play.
	 */
	IWMPlayer iwPlayer = new IWMPlayer();
	IWMediaPlayer iwMediaPlayer = null;

	public void play() {
		int player = RP_Constants.MEDIA_PLAYER;
		File file = new File(rfc.getFileDirectory() + File.separator + rfc.getFileName());
		// The file must exist, and isCorruptedFile must be able to open it; a missing file
		// disables Play and shows a warning.
		if (rfc.getFileName() != null && rfc.getFileDirectory() != null && file.exists()) {
			if (!isCorruptedFile(rfc.getFileDirectory(), rfc.getFileName())) {
				switch (player) {
					case RP_Constants.MEDIA_PLAYER:
						playSelectedFileWithIWMediaPlayer();
						break;
					// In case user specify to open the file into MPlayer.
					case RP_Constants.MPLAYER:
						playSelectedFileWithMPlayer();
						break;
					default:
						break;
				}
			} else {
				JOptionPane.showMessageDialog(this, res.getString("UNABLE_TO_PLAY_FILE"), res
						.getString("RECORDPLAYBACK_WARNING"), JOptionPane.WARNING_MESSAGE);
			}
		} else {
			buttonPlay.setEnabled(false);
			JOptionPane.showMessageDialog(this, res.getString("FILE_DOES_NOT_EXIST"), res
					.getString("RECORDPLAYBACK_WARNING"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Tries to build a realized JMF Player for the file, which blocks until it is realized. Any
	 * exception marks the file as corrupted, and a player that does get built is closed right
	 * away.
	 */
	private boolean isCorruptedFile(String dir, String fileName) {
		boolean isCorrupted = false;
		try {
			MediaLocator ml = new MediaLocator(IWMediaPlayer.mediaLocation(dir, fileName));
			Player realizedPlayer = Manager.createRealizedPlayer(ml);
			realizedPlayer.close();
		} catch (Exception e) {
			isCorrupted = true;
		}
		logger.debug(" isCorrupted : " + isCorrupted);
		return isCorrupted;
	}

	private void playSelectedFileWithIWMediaPlayer() {
		// A player that is still showing is closed before the new one opens. Play is disabled and
		// the button is handed to the new player.
		if (iwMediaPlayer != null && iwMediaPlayer.isVisible()) {
			iwMediaPlayer.close();
			iwMediaPlayer = null;
		}
		buttonPlay.setEnabled(false);
		iwMediaPlayer = new IWMediaPlayer(res.getString("WORKSPACE_MEDIA_PLAYER"), rfc.getFileDirectory(), rfc
				.getFileName(), buttonPlay);
	}

	/**
	 * Points the external player at a fixed path for each platform and plays only when both the
	 * program path and the media path are set.
	 */
	private void playSelectedFileWithMPlayer() {
		iwPlayer.setMediaPath(rfc.getFileDirectory() + File.separator + rfc.getFileName());
		if (RP_Constants.MAC)
			iwPlayer.setMplayerPath("/Applications/Utilities/MPlayer.app/Contents/MacOS/MPlayer_OSX");
		else if (RP_Constants.LINUX)
			iwPlayer.setMplayerPath("/root/Desktop/mplayer_tar/MPlayer-1.0rc2");
		else
			iwPlayer.setMplayerPath(".");
		if (iwPlayer.getMplayerPath() != null && iwPlayer.getMediaPath() != null) {
			iwPlayer.play();
		}
	}

	/**
	 * Only names ending in ".mov", in any case, are added to the recent list and played; other
	 * choices are ignored.
	 */
	void openFile() {
		if (rfc.openRecorderFileChooser()) {
			if (rfc.getFileName().toLowerCase().endsWith(".mov")) {
				updateRecentFilesList(rfc.getFileDirectory() + File.separator + rfc.getFileName());
				play();
			}
		}
	}

	public void exit() {
		// Goes through stop(true) while the timer runs, or when recorded time exists that was
		// never saved; otherwise it exits directly.
		if (cd != null && (recordTimer.isRunning() || (!lastRecordingSaved && recordTimer.getCount() > 0))) {
			stop(true);
		} else {
			finalExit();
		}
	}

	/**
	 * Hides the shared record frame and drops the recorder, closes sis if present, clears the
	 * static references in RecordPlayback, then terminates the JVM.
	 */
	public void finalExit() {
		if (RecordPlayback.recordFrame != null && cd != null) {

			jrecorder = null;
			RecordPlayback.recordFrame.setVisible(false);
		}
		if (RecordPlayback.sis != null) {
			RecordPlayback.sis.close();
		}
		RecordPlayback.recordFrame = null;
		RecordPlayback.sis = null;
		RecordPlayback.rp = null;
		System.exit(0);
	}

	public JMenu getMenuFile() {
		return menuFile;
	}
}
