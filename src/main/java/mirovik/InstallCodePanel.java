/*
 * Wizard page that asks for an installation code for the selected install, or lets the user buy
 * one. The code is checked against a checksum built from the typed text and a configured seed, in
 * one of three formats chosen by DECODER_VER. start reads the install from params and shows the
 * entry field, or presses Next at once when the install's version needs no code. validateCode
 * counts attempts and checks the code. stop stores the serial number taken from the code, and the
 * raw code, in params.
 */
package mirovik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import drasanor.mailer.Mailer;
import drasanor.toolkit.Decoder;
import drasanor.toolkit.EncryptChecker;
import drasanor.toolkit.KeyCodeFactory;

public class InstallCodePanel extends BasePanel {
	/**
	 * Counts validateCode calls that needed a code; tooManyAttempts becomes true from the fourth
	 * such call on.
	 */
	private int attempts = 0;
	/**
	 * Set in start; actCodeRequired, makeDecoderV2Code and validateCode dereference it, so start
	 * must run before any of them.
	 */
	private InstallInfo install;
	private Mailer mailer;
	private JTextArea jTextArea1 = new JTextArea();
	private JPanel introPanel = new JPanel();
	private BorderLayout borderLayout3 = new BorderLayout();
	private Border border4 = BorderFactory.createEmptyBorder(10,10,10,10);
	private JTextField tbPassword = new JTextField();
	private JPanel jPanel4 = new JPanel();
	private JLabel lblActCode = new JLabel();
	private JPanel codePanel = new JPanel();
	private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	private VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	private JPanel purchaseCodePanel = new JPanel();
	private JTextArea jTextArea2 = new JTextArea();
	private BorderLayout borderLayout1 = new BorderLayout();
	private Border border1 = 
		BorderFactory.createCompoundBorder(
			BorderFactory.createBevelBorder(
				BevelBorder.LOWERED,Color.white,Color.white,new Color(109, 109, 110),
				new Color(156, 156, 158)),BorderFactory.createEmptyBorder(10, 10, 10, 10));

	private JButton btnPurchase = new JButton();
	
	// (Required) constructor for JBuilder-designed panels.
	public InstallCodePanel() {
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	}
	
	// Additional constructor for our programmer-written BasePanel.
	public InstallCodePanel(Frame frame, UpdaterSettings updaterSettings, Params params, JButton btnNext, JButton btnBack, JButton btnCancel) {
		super(frame, updaterSettings, params, btnNext, btnBack, btnCancel);

		try {
			jbInit();
			// If creating the Mailer throws, the message is shown and mailer stays null.
			mailer = new Mailer(frame, "ftp2.cmp", new Decoder(), null);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(frame, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Builds three stacked sections: intro text, code entry and purchase offer; start later
	 * replaces their placeholder texts with values from the settings.
	 */
	private void jbInit() throws Exception {
		jTextArea1.setMargin(new Insets(5,5,5,5));
		this.setLayout(verticalFlowLayout3);
		jTextArea1.setFont(new java.awt.Font("Dialog", 0, 12));
		jTextArea1.setBorder(null);
		jTextArea1.setOpaque(false);
		jTextArea1.setEditable(false);
		jTextArea1.setText("introduction here");
		jTextArea1.setLineWrap(true);
		jTextArea1.setWrapStyleWord(true);
		introPanel.setLayout(borderLayout3);
		this.setBorder(border4);
		tbPassword.setFont(new java.awt.Font("Monospaced", Font.BOLD, 16));
		tbPassword.setForeground(Color.red);
		tbPassword.setPreferredSize(new Dimension(200, 24));
		tbPassword.setText("");
		tbPassword.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbPassword_keyReleased(e);
			}
		});
		lblActCode.setFont(new java.awt.Font("Dialog", 0, 12));
		lblActCode.setText("Updater Installation Code: ");
		jPanel4.setBorder(null);
		codePanel.setLayout(verticalFlowLayout2);
		codePanel.setBorder(BorderFactory.createLoweredBevelBorder());
		verticalFlowLayout3.setAlignment(1);
		verticalFlowLayout3.setVgap(20);
		jTextArea2.setFont(new java.awt.Font("Dialog", 0, 12));
		jTextArea2.setOpaque(false);
		jTextArea2.setEditable(false);
		jTextArea2.setText("If you have not a Version 4 Serial Number because you have not purchased the update, click here to purchase.");
		jTextArea2.setLineWrap(true);
		jTextArea2.setWrapStyleWord(true);
		purchaseCodePanel.setLayout(borderLayout1);
		purchaseCodePanel.setBorder(border1);
		btnPurchase.setText("Purchase");
		btnPurchase.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPurchase_actionPerformed(e);
			}
		});
		jPanel4.add(lblActCode, null);
		jPanel4.add(tbPassword, null);
		introPanel.add(jTextArea1, BorderLayout.CENTER);
		purchaseCodePanel.add(jTextArea2, BorderLayout.CENTER);
		codePanel.add(jPanel4, null);
		this.add(introPanel, null);
		this.add(codePanel, null);
		this.add(purchaseCodePanel, null);
		purchaseCodePanel.add(btnPurchase, BorderLayout.EAST);
	}
	
	/**
	 * Extracts the serial number from the typed code. Format 1: upper-cases the text, drops the
	 * last 4 checksum characters and the first 5, then changes letter O to digit 0. For example,
	 * 18 characters ABCDE123456789WXYZ become 123456789. Other formats above 0: takes the text
	 * between the first and last dash, so PROD-12345-ABCDEF gives 12345.
	 */
	private String getSN() {
		if (updaterSettings.DECODER_VER == 0) {
			return EncryptChecker.sanitizeSN(tbPassword.getText().trim());
		}
		else if (updaterSettings.DECODER_VER == 1) {
			String s = tbPassword.getText().trim().toUpperCase();
			int len = s.length();
			// A text shorter than 14 characters cannot hold both the 5-character prefix and the
			// 4-character checksum, so it yields an empty serial.
			if (len < 14) return ""; // fail now.
			// strip off the checksum numbers
			s = s.substring(0, len-4);
			s = s.substring(5);
			// Fixes typing the letter O
			return s.replace('O', '0');
		}
		else {
			String pwd = tbPassword.getText().trim().toUpperCase();
			int len = pwd.length();
			int lastDash = -1, firstDash = -1;
			for (int i=0; i<len; i++) {
				if (pwd.charAt(i) == '-') {
					if (firstDash == -1) firstDash = i;
					lastDash = i;
				}
			}
		
			// One dash, or two dashes with nothing between them, leaves no serial, so an empty
			// string is returned.
			if ((firstDash == -1 |
				lastDash == -1 |
				firstDash+1 >= lastDash)) return ""; // Fail now.

			// break up the password in serial# and code.
			pwd = pwd.substring(firstDash+1, lastDash); //Serial Number
			// Fixes typing the letter O
			return pwd.replace('O', '0');
		}
	}
	
	/**
	 * A code is needed only when the flag is on and the install's version lies inside the
	 * configured range. Both bounds are inclusive and are compared as strings, ignoring case.
	 */
	private boolean actCodeRequired() {
		//test flag
		if (!updaterSettings.USE_ACTIVATION_CODE) {
			return false;
		}
		//test version range
		String paddedVer = install.get3DVersion();
		if (paddedVer.compareToIgnoreCase(updaterSettings.ACTIVATION_CODE_MIN_VER) < 0) {
			return false;
		}
		if (paddedVer.compareToIgnoreCase(updaterSettings.ACTIVATION_CODE_MAX_VER) > 0) {
			return false;
		}

		return true;
	}

	final void tbPassword_keyReleased(KeyEvent e) {
		// Any typed character, even a space, enables Next; Purchase stays enabled only while the
		// trimmed text is empty.
		btnNext.setEnabled(tbPassword.getText().length() > 0);
		btnPurchase.setEnabled(tbPassword.getText().trim().length() == 0);
	}

	/**
	 * Builds a code that validateCode's six-character path accepts. The key is made from both
	 * character sums of prefix-plus-seed, and the seed itself is left out of the returned text. A
	 * product code equal to "3DJH" in any case is replaced before both the checksum and the
	 * output.
	 */
	private String makeDecoderV2Code() {
		String prodCode = install.getProdCode();
		if (prodCode.equalsIgnoreCase("3DJH"))
			prodCode = "3DJIA";
		// add the INSTALL_CODE_SEED to this prodcode also...  
		String code = new StringBuffer().append(prodCode).append('-').append(install.getSN()).append(updaterSettings.INSTALL_CODE_SEED).toString();
		String key = KeyCodeFactory.makeKey2(KeyCodeFactory.charSum(code), KeyCodeFactory.charSum2(code));
		return new StringBuffer().append(prodCode).append('-').append(install.getSN()).append(key).toString();
	}

	/**
	 * Does nothing unless the purchase is approved. On approval it fills in a generated code,
	 * swaps the button states, mails the purchase form, optionally prints a receipt and then
	 * advances the wizard.
	 */
	private void btnPurchase_actionPerformed(ActionEvent e) {
		PurchaseDialog chargeIt = new PurchaseDialog(frame, install, updaterSettings.BYPASS_AUTHORIZATION);
		if (chargeIt.approve()) {
			tbPassword.setText(makeDecoderV2Code());
			btnNext.setEnabled(true);
			btnPurchase.setEnabled(false);
			new PurchaseForm(install, chargeIt.getCreditCardForm()).mail(mailer);
			int rslt = JOptionPane.showConfirmDialog(this, 
										new StringBuffer().append("Your transaction has been approved.\n").
																append(updaterSettings.ACT_CODE_LABEL).append(" ").append(tbPassword.getText()).append("\n").
																append("Please write this down should you need to run the updater again.\n\n").
																append("Do you want to print a receipt with the activation code?").toString(), 
										"Credit Card Transaction Approved", 
										JOptionPane.YES_NO_OPTION);
			if (rslt == JOptionPane.YES_OPTION)
				new Receipt(chargeIt.getCreditCardForm(), chargeIt.getInvoiceNum(), install, tbPassword.getText()).printReport();
			// Clicking Next in code moves on without the user pressing it, as if the code had been
			// typed.
			btnNext.doClick();
		} 
	}
	
	public void start() {
		install = (InstallInfo)params.get("SelectedInstall");
		jTextArea1.setText(updaterSettings.ACT_CODE_MESSAGE);
		lblActCode.setText(updaterSettings.ACT_CODE_LABEL);
		jTextArea2.setText(updaterSettings.ACT_CODE_PURCHASE);
		purchaseCodePanel.setVisible(updaterSettings.canPurchaseCode());
		// When no code is needed, the page clicks Next at once, so the user never sees it, and
		// stop then records an empty serial.
		if (actCodeRequired()) {
			// A configured product code is put in the field ahead of a dash, ready for the user to
			// type the rest.
			if (updaterSettings.PROD_CODE.length() == 0)
				tbPassword.setText("");
			else
				tbPassword.setText(new StringBuffer().append(updaterSettings.PROD_CODE).append("-").toString());
			btnNext.setEnabled(false);
			btnBack.setEnabled(true);
			tbPassword.requestFocus();
			codePanel.setVisible(true);
		}
		else {
			btnNext.setEnabled(true);
			btnNext.doClick();
		}
	}
	
	/**
	 * The serial is taken again from the field here, and the full text is kept as ActCode; when no
	 * code is needed, only an empty SN is stored.
	 */
	public void stop() {
		if (actCodeRequired()) {
			params.put("SN", getSN());
			params.put("ActCode", tbPassword.getText());
		}
		else {
			params.put("SN","");
		}
	}

	/**
	 * Formats 0 and 1 return the configured product code. Later formats return the text before the
	 * first dash with digit 0 changed to letter O, the reverse of getSN; for example, PR0D-123-XYZ
	 * gives PROD. With fewer than two usable dashes, they fall back to the configured value.
	 */
	public String getProdCode() {
		if (updaterSettings.DECODER_VER == 0) {
			return (updaterSettings.PROD_CODE.length() == 0) ? "" : updaterSettings.PROD_CODE;
		}
		else if (updaterSettings.DECODER_VER == 1) {
			return (updaterSettings.PROD_CODE.length() == 0) ? "" : updaterSettings.PROD_CODE;
		}
		else {
			String pwd = tbPassword.getText().trim().toUpperCase();
			int len = pwd.length();
			int lastDash = -1, firstDash = -1;
			for (int i=0; i<len; i++) {
				if (pwd.charAt(i) == '-') {
					if (firstDash == -1) firstDash = i;
					lastDash = i;
				}
			}

			if ((firstDash == -1 |
				lastDash == -1 |
				firstDash+1 >= lastDash)) return updaterSettings.PROD_CODE; // Fail now.
			
			// break up the password in prod code.
			pwd = pwd.substring(0, firstDash); //Prod Code
			// Fixes typing the digit 0
			return pwd.replace('0', 'O');
		}
	}

	public boolean tooManyAttempts() {
		return (attempts > 3);
	}

	/**
	 * Returns true without counting an attempt when no code is needed. Format 0 gives no dialog on
	 * failure, while the other formats explain why the code was rejected.
	 */
	public boolean validateCode() {
		if (!actCodeRequired()) {
			return true;
		}

		attempts++;
		
		if (updaterSettings.DECODER_VER == 0) {
			String pwd = tbPassword.getText().trim(); // Serial number plus the key
			String sn  = getSN(); // SN from the right position in pwd string
			// The expected key is compared with a leading dash added, so the sanitized key is
			// taken without one.
			String key =  new StringBuffer().append("-").append(EncryptChecker.sanitizeEncCodeKey(pwd)).toString(); //The key with a new format
			String seed = KeyCodeFactory.sanitizeName(updaterSettings.INSTALL_CODE_SEED);
			int sum = KeyCodeFactory.charSum(new StringBuffer().append(sn).append(seed).toString());
			String theKey = KeyCodeFactory.makeKey(sum);
			return theKey.equalsIgnoreCase(key);
		}
		else if (updaterSettings.DECODER_VER == 1) {
			String pwd = tbPassword.getText().trim().toUpperCase(); // Serial number plus the key
			int len = pwd.length();
			// A code of at least 4 characters passes this guard, but getSN returns an empty serial
			// below 14, so a short code with a valid checksum is then checked with an empty
			// serial.
			if (len < 4) return false; // fail now.
			
			// Drop off the last 4 characters for the checksum.
			String withoutKey = pwd.substring(0, len - 4);
			String theKey = pwd.substring(len - 4);
			// Add the seed's sum for checksum verification also.
			int sum = KeyCodeFactory.charSum(withoutKey) + KeyCodeFactory.charSum(updaterSettings.INSTALL_CODE_SEED);
			String testKey = KeyCodeFactory.makeKey(sum);
			if (!theKey.equalsIgnoreCase(testKey)) {
				JOptionPane.showMessageDialog(this, "Incorrect Code.", "Invalid Code", JOptionPane.ERROR_MESSAGE);
			} 
			else if (!install.verifyInstall(getSN())) {
				JOptionPane.showMessageDialog(this, install.getInvalidInstallText(getSN()), "Invalid Code", JOptionPane.ERROR_MESSAGE);
			}
			else {
				return true;
			}
			return false;
		}
		else { // decoder v2
			String pwd = tbPassword.getText().trim().toUpperCase(); // prod code - Serial number plus the key
			int len = pwd.length();
			// An empty field fails without a dialog.
			if (len <= 0) return false; // fail now.

			int lastDash = -1;
			for (int i=0; i<len; i++) {
				if (pwd.charAt(i) == '-') {
					lastDash = i;
				}
			}

			if (lastDash == -1)
				return false; // failing now
				
			// Drop off the last check code characters.
			String withoutKey = pwd.substring(0, lastDash);
			// The key keeps its leading dash, so the lengths 4 and 6 count it. For example,
			// ABC-123-XYZ gives withoutKey ABC-123 and theKey -XYZ, which has length 4.
			String theKey = pwd.substring(lastDash);
			String code = new StringBuffer().append(withoutKey).append(updaterSettings.INSTALL_CODE_SEED).toString();
			String testKey = null;
			// Any other key length leaves testKey null, and equalsIgnoreCase then returns false,
			// which shows the Incorrect Code message.
			if (theKey.length() == 4) {
				testKey = KeyCodeFactory.makeKey(KeyCodeFactory.charSum(code)); 
			}
			if (theKey.length() == 6) {
				testKey = KeyCodeFactory.makeKey2(KeyCodeFactory.charSum(code), KeyCodeFactory.charSum2(code)); 
			}
			if (!theKey.equalsIgnoreCase(testKey)) {
				JOptionPane.showMessageDialog(this, "Incorrect Code.", "Invalid Code", JOptionPane.ERROR_MESSAGE);
			} 
			else if (!install.verifyInstall(getSN())) {
				JOptionPane.showMessageDialog(this, install.getInvalidInstallText(getSN()), "Invalid Code", JOptionPane.ERROR_MESSAGE);
			}
			else {
				// Saves the typed product code into the settings, so a later start puts it in the
				// field as the prefix.
				updaterSettings.PROD_CODE = getProdCode();
				return true;
			}
			return false;
		}
	}

}
