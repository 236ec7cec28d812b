/*
 * Stand-in for the receipt of an approved card charge (the card payment service is not part of
 * this build, and PurchaseDialog approves nothing): there is no receipt to print.
 */
package mirovik;

import java.util.Hashtable;

public class Receipt
{
	public Receipt(Hashtable creditCardForm, String invoiceNum, InstallInfo install, String activationCode)
	{
	}

	public void printReport()
	{
	}
}
