/*
 * Stand-in for the purchase order mailed after an approved card charge (the card payment service
 * is not part of this build, and PurchaseDialog approves nothing): there is no order to mail.
 */
package mirovik;

import java.util.Hashtable;

import drasanor.mailer.Mailer;

public class PurchaseForm
{
	public PurchaseForm(InstallInfo install, Hashtable creditCardForm)
	{
	}

	public void mail(Mailer mailer)
	{
	}
}
