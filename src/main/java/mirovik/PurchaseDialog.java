/*
 * Stand-in for the updater's purchase of an activation code by credit card (the card payment
 * service is not part of this build): nothing is charged and nothing is approved, approve() says so
 * and answers unpaid.
 */
package mirovik;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class PurchaseDialog
{
	private Frame frame;

	public PurchaseDialog(Frame frame, InstallInfo install, boolean bypassAuthorization)
	{
		this.frame = frame;
	}

	public boolean approve()
	{
		JOptionPane.showMessageDialog(frame, "The update can't be purchased here: no card payment service is available.", "Purchase", JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	/** The card holder's form, none as nothing is approved. */
	public Hashtable getCreditCardForm()
	{
		return null;
	}

	/** The invoice number of an approved charge, none as nothing is approved. */
	public String getInvoiceNum()
	{
		return null;
	}
}
