/*
 * Builds and runs the form for emailing a performance. It holds the address, subject and note
 * fields, options to attach the graph and recording, and a small player for previewing the
 * recording. The constructor lays out the widgets, fills the fields from the soloist profile and
 * stored settings, and insists on a sender address. checkSendButton ties Send to the mailer,
 * registration and field state, and callers run it whenever these change. On Send, asMail
 * assembles a Mail from the fields plus an evaluation report loaded from disk, and the addresses
 * are saved only if the mailer reports success.
 */
package ipas.commands.components;

import com.borland.jbcl.layout.VerticalFlowLayout;

import ipas.Constants;
import ipas.Performance;
import ipas.articles.Evaluation;
import ipas.articles.Mail;
import ipas.crew.Crew;
import ipas.crew.Decorator;
import ipas.crew.Mailer;
import ipas.performers.PerformerProfile;
import ipas.performers.Performers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jbc.beans.JbcBevelText;
import jbc.beans.JbcEllipticPushButton;

import drasanor.iPasToolkit.WaveFilePlayer;
import drasanor.iPasToolkit.WavePlayerEvent;
import drasanor.iPasToolkit.WavePlayerListener;

public class EMailPanel extends JPanel
{
	private Crew crew;
	private Frame mainFrame;	
	private Performers performers;
	/**
	 * Base path of the selected performance, read from the secretary. The evaluation, graph and
	 * recording file names are this string with dat, png or wav appended, and nothing is inserted
	 * between base and suffix.
	 */
	private String recordingBase;
	private Vector buttonListeners = new Vector();
	private Performance performance;

	/**
	 * Constructor for the email panel
	 */
	public EMailPanel(Performance performance)
	{
		// Any exception here is printed and not rethrown, so the caller still gets a panel object.
		try
		{
			// Widgets are built before the collaborators are assigned. initComponents uses none of
			// them, but every later step here does.
			initComponents();
			this.performance = performance;
			crew = performance.getCrew();
			performers = performance.getPerformers();
			mainFrame = performance.getMainFrame();
			// The player stays hidden until the recording option is ticked.
			playbackPanel.setVisible(false);
			setupPlayerListener();
			loadFields();
			
			// With no sender address, the user goes straight into the profile editor. If the
			// password check fails or the edit leaves the address empty, the field stays empty and
			// Send stays disabled.
			if (fromField.getText().length() == 0)
			{
				JOptionPane.showMessageDialog
				(
					mainFrame,
					"Your email address is required.  Click OK to continue.",
					"iPAS Mailer",
					JOptionPane.ERROR_MESSAGE
				);

				changeButton.doClick();
			}

			// Runs after loadFields and any profile edit, so Send reflects the final field values.
			checkSendButton();
			decorate(crew.getDecorator());
		} 

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private JPanel northPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JbcBevelText titleText = new JbcBevelText();
	private JPanel southPanel = new JPanel();
	private JPanel centerPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private BorderLayout southLayout = new BorderLayout();
	private JbcEllipticPushButton sendButton = new JbcEllipticPushButton();
	private JbcEllipticPushButton cancelButton = new JbcEllipticPushButton();
	private JPanel toPanel = new JPanel();
	private VerticalFlowLayout centerLayout = new VerticalFlowLayout();
	private JLabel toLabel = new JLabel();
	private JTextField toField = new JTextField();
	private BorderLayout toLayout = new BorderLayout();
	private JPanel subjectPanel = new JPanel();
	private JLabel subjectLabel = new JLabel();
	private JTextField subjectField = new JTextField();
	private BorderLayout subjectLayout = new BorderLayout();
	private JPanel notePanel = new JPanel();
	private JLabel noteLabel = new JLabel();
	private JTextArea noteArea = new JTextArea();
	private BorderLayout notePanelLayout = new BorderLayout();
	private JPanel optionsPanel = new JPanel();
	private JLabel optionsLabel = new JLabel();
	private BorderLayout optionsLayout = new BorderLayout();
	private JPanel optionsBox = new JPanel();
	private JCheckBox gradeCheck = new JCheckBox();
	private JCheckBox recordingCheck = new JCheckBox();
	private JCheckBox graphCheck = new JCheckBox();
	private VerticalFlowLayout optionsBoxLayout = new VerticalFlowLayout();
	private JPanel playbackPanel = new JPanel();
	private Border centerBorder;
	private BorderLayout fromLayout = new BorderLayout();
	private JTextField fromField = new JTextField();
	private JLabel fromLabel = new JLabel();
	private JPanel fromPanel = new JPanel();
	private JButton changeButton = new JButton();
	private Border noteBorder;
	private JPanel transportPanel = new JPanel();
	private JbcEllipticPushButton stopButton = new JbcEllipticPushButton();
	private JbcEllipticPushButton playButton = new JbcEllipticPushButton();
	private VerticalFlowLayout transportLayout = new VerticalFlowLayout();
	private JPanel volumePanel = new JPanel();
	private BorderLayout playbackLayout = new BorderLayout();
	private JSlider volumeSlider = new JSlider();

	/**
	 * Component initialization
	 */
	private void initComponents() throws Exception
	{
		// The empty right inset keeps the form 20 pixels off the panel's right edge.
		centerBorder = BorderFactory.createEmptyBorder(0, 0, 0, 20);
		
		noteBorder = BorderFactory.createCompoundBorder
		(
			BorderFactory.createEtchedBorder
			(
				Color.white,
				new Color(178, 178, 178)
			),
			BorderFactory.createEmptyBorder(4, 4, 4, 4)
		);
		
		this.setLayout(mainLayout);
		southPanel.setLayout(southLayout);
		sendButton.setBorderPainted(false);
		sendButton.setPreferredSize(new Dimension(100, 50));
		sendButton.setText("Send");
		sendButton.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnSend_actionPerformed(e);
				}
			}
		);
		
		cancelButton.setBorderPainted(false);
		cancelButton.setPreferredSize(new Dimension(100, 50));
		cancelButton.setText("Cancel");
		titleText.setText("eMail a Performance");
		centerPanel.setLayout(centerLayout);
		toLabel.setPreferredSize(new Dimension(80, 17));
		toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		toLabel.setText("To:  ");
		toPanel.setLayout(toLayout);
		subjectLabel.setPreferredSize(new Dimension(80, 17));
		subjectLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		subjectLabel.setText("Subject:  ");
		subjectPanel.setLayout(subjectLayout);
		noteLabel.setPreferredSize(new Dimension(80, 17));
		noteLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		noteLabel.setText("Note:  ");
		noteLabel.setVerticalAlignment(SwingConstants.TOP);
		noteArea.setBorder(noteBorder);
		noteArea.setPreferredSize(new Dimension(59, 60));
		noteArea.setToolTipText("");
		notePanel.setLayout(notePanelLayout);
		optionsLabel.setPreferredSize(new Dimension(80, 17));
		optionsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		optionsLabel.setText("Options:  ");
		optionsPanel.setLayout(optionsLayout);
		optionsBox.setBackground(Color.white);
		optionsBox.setBorder(BorderFactory.createLoweredBevelBorder());
		optionsBox.setLayout(optionsBoxLayout);
		// The grade box is ticked and disabled, so the user cannot clear it and buildMessage
		// always includes the report.
		gradeCheck.setEnabled(false);
		gradeCheck.setOpaque(false);
		gradeCheck.setFocusPainted(false);
		gradeCheck.setSelected(true);
		gradeCheck.setText("Include My Grade (always included)");
		recordingCheck.setOpaque(false);
		recordingCheck.setFocusPainted(false);
		recordingCheck.setText("Include My Recording");
		recordingCheck.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cbRecording_actionPerformed(e);
				}
			}
		);
		
		graphCheck.setOpaque(false);
		graphCheck.setFocusPainted(false);
		graphCheck.setText("Include My Graph");
		playbackPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		playbackPanel.setMinimumSize(new Dimension(75, 50));
		playbackPanel.setPreferredSize(new Dimension(120, 10));
		playbackPanel.setLayout(playbackLayout);
		centerLayout.setAlignment(1);
		centerPanel.setBorder(centerBorder);
		centerPanel.setOpaque(false);
		this.setOpaque(false);
		northPanel.setOpaque(false);
		southPanel.setOpaque(false);
		buttonPanel.setOpaque(false);
		toPanel.setOpaque(false);
		subjectPanel.setOpaque(false);
		notePanel.setOpaque(false);
		optionsPanel.setOpaque(false);
		fromLabel.setPreferredSize(new Dimension(80, 17));
		fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fromLabel.setText("From: ");
		fromPanel.setLayout(fromLayout);
		fromPanel.setOpaque(false);
		// The sender can only be changed through the change button, which edits the soloist
		// profile.
		fromField.setEditable(false);
		changeButton.setFont(new Font("Dialog", Font.BOLD, 9));
		changeButton.setFocusPainted(false);
		changeButton.setText("change");
		changeButton.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnChangeFrom_actionPerformed(e);
				}
			}
		);
		
		toField.setEditable(true);
		// Each typed key rechecks Send, so an empty To field keeps it disabled.
		toField.addKeyListener
		(
			new java.awt.event.KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					tbTo_keyTyped(e);
				}
			}
		);
		
		// Stop starts disabled. onPlayerStateChanged swaps the enabled state of Play and Stop as
		// the player starts and stops.
		stopButton.setEnabled(false);
		stopButton.setBorderPainted(false);
		stopButton.setText("Stop");
		stopButton.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnStop_actionPerformed(e);
				}
			}
		);
		
		playButton.setBorderPainted(false);
		playButton.setText("Play");
		playButton.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnPlay_actionPerformed(e);
				}
			}
		);
		
		transportPanel.setLayout(transportLayout);
		transportLayout.setAlignment(1);
		transportLayout.setVgap(0);
		volumeSlider.setOrientation(JSlider.VERTICAL);
		volumeSlider.setPreferredSize(new Dimension(24, 80));
		
		volumeSlider.addChangeListener
		(
			new javax.swing.event.ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					sliderVolume_stateChanged(e);
				}
			}
		);
		
		this.add(northPanel, BorderLayout.NORTH);
		northPanel.add(titleText, null);
		this.add(southPanel, BorderLayout.SOUTH);
		southPanel.add(buttonPanel, BorderLayout.EAST);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(sendButton, null);
		this.add(centerPanel, BorderLayout.CENTER);
		fromPanel.add(fromLabel, BorderLayout.WEST);
		fromPanel.add(fromField, BorderLayout.CENTER);
		fromPanel.add(changeButton, BorderLayout.EAST);
		centerPanel.add(toPanel, null);
		toPanel.add(toLabel, BorderLayout.WEST);
		toPanel.add(toField, BorderLayout.CENTER);
		centerPanel.add(fromPanel, null);
		centerPanel.add(subjectPanel, null);
		subjectPanel.add(subjectLabel, BorderLayout.WEST);
		subjectPanel.add(subjectField, BorderLayout.CENTER);
		centerPanel.add(notePanel, null);
		notePanel.add(noteLabel, BorderLayout.WEST);
		notePanel.add(noteArea, BorderLayout.CENTER);
		centerPanel.add(optionsPanel, null);
		optionsPanel.add(optionsLabel, BorderLayout.WEST);
		optionsPanel.add(optionsBox, BorderLayout.CENTER);
		optionsBox.add(gradeCheck, null);
		optionsBox.add(recordingCheck, null);
		optionsBox.add(graphCheck, null);
		optionsPanel.add(playbackPanel, BorderLayout.EAST);
		playbackPanel.add(volumePanel, BorderLayout.EAST);
		volumePanel.add(volumeSlider, null);
		playbackPanel.add(transportPanel, BorderLayout.CENTER);
		transportPanel.add(playButton, null);
		transportPanel.add(stopButton, null);
	}

	
	private void setupPlayerListener()
	{
		WavePlayerListener playerListener = new WavePlayerListener()
		{
			public void stateChanged(WavePlayerEvent e)
			{
				onPlayerStateChanged(e);
			}
		};

		// The listener is attached to the crew's shared player, so these buttons follow any
		// playback state change that player reports.
		crew.getWaveFilePlayer().addListener(playerListener);
	}

	
	public void decorate(Decorator decorator)
	{
		decorator.setupStageFont(titleText, 28);
	}

	
	public void checkSendButton()
	{
		// Send is enabled only when the mailer is idle, both addresses are non-empty and the
		// software is registered. For example, a fully filled form on an unregistered copy still
		// gets a disabled button.
		boolean enable =  !crew.getMailer().isMailerBusy() &&
						   fromField.getText().length() > 0 &&
						   toField.getText().length() > 0;

		if (!crew.getClerk().isRegistered())
			enable = false;
		
		sendButton.setEnabled(enable);
	}

	
	private void onPlayerStateChanged(WavePlayerEvent e)
	{
		//
		// Keep the play and stop buttons in step with the player state.
		//
		if (e.getState() == WaveFilePlayer.STOPPED)
		{
			playButton.setEnabled(true);
			stopButton.setEnabled(false);
		}

		if (e.getState() == WaveFilePlayer.PLAYING)
		{
			playButton.setEnabled(false);
			stopButton.setEnabled(true);
		}
	}

	
	public void setTitle(String title)
	{
		titleText.setText(title);
	}

	/**
	 * Listeners go on both buttons, so a listener must tell them apart by action command, as
	 * CmdEMail does.
	 */
	public void addButtonListener(ActionListener listener)
	{
		sendButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		buttonListeners.addElement(listener);
	}

	
	void cbRecording_actionPerformed(ActionEvent e)
	{
		// Ticking Include My Recording shows the player. Unticking it only hides the player and
		// does not stop playback.
		playbackPanel.setVisible(recordingCheck.isSelected());
	}

	
	private String buildMessage()
	{
		StringBuffer strBuf = new StringBuffer();

		// The note comes first. When it is non-empty, a dashed line separates it from the report;
		// with an empty note, the report opens the message.
		strBuf.append(noteArea.getText());

		if (gradeCheck.isSelected())
		{
			if (strBuf.length() > 0)
			{
				strBuf.append(Constants.LINEFEED);
				strBuf.append("--------------------------------------------------------");
				strBuf.append(Constants.LINEFEED);
			}

			// The report ends with a line feed, so the closing dashes begin on a fresh line.
			strBuf.append(buildEvaluationReport());
			strBuf.append("--------------------------------------------------------");
			strBuf.append(Constants.LINEFEED);
			strBuf.append("This performance recorded and assessed by Examplesoft iPAS.");
			strBuf.append(Constants.LINEFEED);
			strBuf.append("Go to " + Constants.IPAS_WEB_SITE + " for information.");
		}

		return strBuf.toString();
	}

	
	private String buildEvaluationReport()
	{
		try
		{
			// Any failure loading or reading the evaluation, such as a missing file, is caught
			// below and replaced by a fixed notice, so building the message does not fail on it.
			Evaluation evaluation = Evaluation.loadEvaluation(recordingBase + "dat");
			String[] accuracyReport = evaluation.getAccuracyReport();
			StringBuffer strBuf = new StringBuffer();

			strBuf.append("Performer: " + evaluation.performer.getName());
			strBuf.append(Constants.LINEFEED);
			strBuf.append("Instrument: " + evaluation.performer.getInstrumentName());
			strBuf.append(Constants.LINEFEED);
			strBuf.append("Performance: " + evaluation.scriptTitle);
			strBuf.append(Constants.LINEFEED);
			// Tempo is shown as a whole percentage: a tempoFactor of 0.85 becomes 85%, and 1.234
			// rounds to 123%.
			strBuf.append("Grade: " + evaluation.grade + "    Tempo: " + Math.round(evaluation.tempoFactor * 100.0f) + "%");
			strBuf.append(Constants.LINEFEED);

			// All accuracy entries go on one line, each followed by four spaces.
			for (int i = 0; i < accuracyReport.length; i++)
				strBuf.append(accuracyReport[i] + "    ");

			strBuf.append(Constants.LINEFEED);

			return strBuf.toString();
		} 

		catch (Exception ex)
		{
			return "Grade information not available.";
		}
	}

	
	private void loadFields()
	{
		//
		// Fetch values from the crew settings, in
		// particular, mail data.
		//
		fromField.setText(performers.getSoloist().getEMail());
		// The To addresses come from stored settings, defaulting to empty. The From address comes
		// from the soloist profile, not from the FromAddress value that saveFields writes.
		toField.setText(crew.getClerk().getEMailField("ToAddresses", ""));
		recordingBase = crew.getSecretary().recall("Playlist Selection File");
		subjectField.setText(crew.getSecretary().recall("Playlist Selection Title"));
	}

	
	/**
	 * Saves fields to the settings.
	 */
	private void saveFields()
	{
		//
		// Save crew settings
		//
		crew.getClerk().setEMailField("FromAddress", fromField.getText());
		// Runs only after a successful send, so addresses from failed attempts are not remembered.
		crew.getClerk().setEMailField("ToAddresses", toField.getText());
	}

	
	public Mail asMail()
	{
		Mail mail = new Mail(Mail.STANDARD_EMAIL);

		mail.setSendTo(toField.getText());
		mail.setFrom(fromField.getText());
		mail.setSubject(subjectField.getText());
		mail.setMessage(buildMessage());
		mail.setReplyTo(fromField.getText());

		// Attachments are named from recordingBase. Ticking both options adds the png first and
		// then the wav.
		if (graphCheck.isSelected())
			mail.addAttachment(recordingBase + "png");

		if (recordingCheck.isSelected())
			mail.addAttachment(recordingBase + "wav");

		return mail;
	}

	
	void btnSend_actionPerformed(ActionEvent e)
	{
		// The fields are saved only when send returns true.
		if (crew.getMailer().send(asMail(), null, Mailer.VERBOSE_FEEDBACK))
			saveFields();
	}


	void btnChangeFrom_actionPerformed(ActionEvent e)
	{
		PerformerProfile soloist = performers.getSoloist();

		// A failed or cancelled password prompt leaves the profile and the From field untouched.
		if (!soloist.askForPerformerPassword(mainFrame, crew))
			return;

		performers.editPerformer(mainFrame, performance, soloist);
		// Rereads the soloist after editing, then rechecks Send, since the address may have become
		// empty or filled.
		fromField.setText(performers.getSoloist().getEMail());
		checkSendButton();
	}


	void btnPlay_actionPerformed(ActionEvent e)
	{
		// Play always targets the wav for the selected performance, whether or not the recording
		// option is ticked.
		String fileName = recordingBase + "wav";
		WaveFilePlayer player = crew.getWaveFilePlayer();

		try
		{
			//
			// Prepare the specified file for playback.
			//
			player.setFileName(fileName);

			//
			// Initiate playback.
			//
			player.start();
			// Applies the slider's current volume to the newly started playback. Passing null
			// works because the handler does not read its event.
			sliderVolume_stateChanged(null);
		} 

		catch (Exception ex)
		{
			crew.dispatchError("Problem playing recording.\n" + ex.getMessage());
		}
	}

	
	void btnStop_actionPerformed(ActionEvent e)
	{
		crew.getWaveFilePlayer().stop();
	}

	
	public synchronized void stop()
	{
		// CmdEMail calls this on teardown, so a preview stops when the panel leaves the stage.
		crew.getWaveFilePlayer().stop();
	}
	
	
	void sliderVolume_stateChanged(ChangeEvent e)
	{
		// The volume is the raw slider value. No range is set here, so the JSlider default of 0 to
		// 100 applies.
		crew.getWaveFilePlayer().setVolume(volumeSlider.getValue());
	}

	
	void tbTo_keyTyped(KeyEvent e)
	{
		checkSendButton();
	}
}
