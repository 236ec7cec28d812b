/*
 * Swing dialog that shows a Mail in editable fields and a scrolling text area and lets the user
 * send or cancel it. setMail copies the mail into the fields. Send writes the trimmed field values
 * back into that same Mail object, sets a flag and hides the dialog, while Cancel only hides it.
 * After a modal setVisible(true) returns, the caller reads wasEMailClicked to learn which way the
 * dialog closed; the flag is cleared each time the dialog is shown.
 */
package drasanor.mailer;

import com.borland.jbcl.layout.BoxLayout2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import drasanor.toolkit.Utils;

public class MailPreview extends JDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the components, lets pack lay them out, then forces a 600 by 600 size before
	 * centering over owner. An error during setup is printed and leaves a partly built dialog
	 * instead of failing the constructor.
	 */
	public MailPreview(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		try
		{
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			initComponents();

			pack();
			setSize(new Dimension(600, 600));

			Utils.centerDialog(owner, this);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public MailPreview()
	{
		// Uses a new Frame as owner and is not modal, so setVisible(true) returns at once and
		// wasEMailClicked has to be checked later.
		this(new Frame(), "MailPreview", false);
		try
		{
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public MailPreview(Frame owner, Mail mail)
	{
		this(owner, "EMail Preview", true); // modal by default
		// Loads the mail into the fields before the caller shows the dialog, so it opens already
		// filled.
		setMail(mail);
	}

	public void setMail(Mail mail)
	{
		// mail must not be null; it is kept so that Send can write the edits back into the same
		// object the caller passed in.
		this.mail = mail;

		toField.setText(mail.getSendTo());
		fromField.setText(mail.getFrom());
		replyToField.setText(mail.getReplyTo());
		subjectField.setText(mail.getSubject());

		messageArea.setText(mail.getMessage());
	}

	/**
	 * The north panel stacks the To, From, Reply To and Subject rows, each a right-aligned
	 * 60-pixel label beside a field. The center holds the message area in a scroll pane with
	 * 5-pixel side margins, and the south puts Cancel on the west and Send on the east.
	 */
	private void initComponents() throws Exception
	{
		contentPanel.setLayout(mainLayout);
		northPanel.setLayout(northLayout);
		southPanel.setLayout(southLayout);
		// Labels are plain and field values bold.
		sendButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		sendButton.setPreferredSize(new Dimension(120, 23));
		sendButton.setText("Send this eMail");
		sendButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				sendClicked(e);
			}

		});
		centerPanel.setLayout(centerLayout);
		messageArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		// The text area is not opaque, so the white viewport background set below shows behind the
		// text.
		messageArea.setOpaque(false);
		messageArea.setText("");
		messageArea.setLineWrap(true);
		messageArea.setWrapStyleWord(true);
		toLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		toLabel.setPreferredSize(new Dimension(60, 15));
		toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		toLabel.setText("To: ");
		fromLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		fromLabel.setPreferredSize(new Dimension(60, 15));
		fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fromLabel.setText("From: ");
		subjectLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		subjectLabel.setPreferredSize(new Dimension(60, 15));
		subjectLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		subjectLabel.setText("Subject: ");
		toField.setFont(new Font("Dialog", Font.BOLD, 11));
		toField.setText("");
		fromField.setFont(new Font("Dialog", Font.BOLD, 11));
		fromField.setText("");
		subjectField.setFont(new Font("Dialog", Font.BOLD, 11));
		subjectField.setText("");
		toPanel.setLayout(toRowLayout);
		fromPanel.setLayout(fromRowLayout);
		subjectPanel.setLayout(subjectRowLayout);
		replyToLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		replyToLabel.setPreferredSize(new Dimension(60, 15));
		replyToLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		replyToLabel.setText("Reply To: ");
		replyToField.setFont(new Font("Dialog", Font.BOLD, 11));
		replyToField.setText("");
		replyToPanel.setLayout(replyToLayout);
		cancelButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		cancelButton.setPreferredSize(new Dimension(80, 23));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				cancelClicked(e);
			}

		});
		scrollPane.getViewport().setBackground(Color.white);
		getContentPane().add(contentPanel);
		replyToPanel.add(replyToLabel, null);
		replyToPanel.add(replyToField, null);
		northPanel.add(toPanel, null);
		toPanel.add(toLabel, null);
		toPanel.add(toField, null);
		northPanel.add(fromPanel, null);
		fromPanel.add(fromLabel, null);
		fromPanel.add(fromField, null);
		northPanel.add(replyToPanel, null);
		northPanel.add(subjectPanel, null);
		subjectPanel.add(subjectLabel, null);
		subjectPanel.add(subjectField, null);
		contentPanel.add(southPanel, "South");
		eastPanel.add(sendButton, null);
		westPanel.add(cancelButton, null);
		southPanel.add(eastPanel, "East");
		contentPanel.add(northPanel, "North");
		contentPanel.add(centerPanel, "Center");
		scrollPane.getViewport().add(messageArea, null);
		southPanel.add(westPanel, "West");
		scrollWrapperPanel.setLayout(wrapperLayout);
		scrollWrapperPanel.add(scrollPane, BorderLayout.CENTER);
		centerPanel.add(scrollWrapperPanel, "Center");
		centerPanel.setBorder(emptyBorder);
	}

	private void saveFieldsToMail()
	{
		// Trims every value, including the message body, so blank lines before or after the typed
		// text are dropped from the mail.
		mail.setSendTo(toField.getText().trim());
		mail.setFrom(fromField.getText().trim());
		mail.setReplyTo(replyToField.getText().trim());
		mail.setSubject(subjectField.getText().trim());
		mail.setMessage(messageArea.getText().trim());
	}

	private void cancelClicked(ActionEvent e)
	{
		// Leaves the Mail untouched and emailClicked false, so the caller sees a cancel.
		setVisible(false);
	}

	private void sendClicked(ActionEvent e)
	{
		// The flag and the Mail are updated before hiding because hiding a modal dialog lets the
		// caller's blocked setVisible(true) return and read them at once.
		emailClicked = true;
		saveFieldsToMail();
		setVisible(false);
	}

	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// Clearing the flag on every show keeps a Send from an earlier showing from being
			// reported again after a later Cancel.
			emailClicked = false; // always reset it (even for non-modal)
		}
		super.setVisible(visible);
	}

	public boolean wasEMailClicked()
	{
		return emailClicked;
	}

	/**
	 * True only when the dialog was closed with the Send button since it was last shown; Cancel or
	 * the window's close button leaves it false.
	 */
	private boolean emailClicked = false;
	private Mail mail;
	private JPanel contentPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JPanel northPanel = new JPanel();
	private JPanel subjectPanel = new JPanel();
	private JPanel fromPanel = new JPanel();
	private JPanel toPanel = new JPanel();
	private VerticalFlowLayout northLayout = new VerticalFlowLayout();
	private JPanel southPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private BorderLayout southLayout = new BorderLayout();
	private JButton sendButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();
	private BorderLayout centerLayout = new BorderLayout();
	private JTextArea messageArea = new JTextArea();
	private JLabel toLabel = new JLabel();
	private JLabel fromLabel = new JLabel();
	private JLabel subjectLabel = new JLabel();
	private JTextField toField = new JTextField();
	private JTextField fromField = new JTextField();
	private JTextField subjectField = new JTextField();
	private BoxLayout2 toRowLayout = new BoxLayout2();
	private BoxLayout2 fromRowLayout = new BoxLayout2();
	private BoxLayout2 subjectRowLayout = new BoxLayout2();
	private JPanel replyToPanel = new JPanel();
	private JLabel replyToLabel = new JLabel();
	private JTextField replyToField = new JTextField();
	private BoxLayout2 replyToLayout = new BoxLayout2();
	private JPanel westPanel = new JPanel();
	private JButton cancelButton = new JButton();
	private JPanel scrollWrapperPanel = new JPanel();
	private BorderLayout wrapperLayout = new BorderLayout();
	private Border emptyBorder = BorderFactory
			.createEmptyBorder(0, 5, 0, 5);
}
