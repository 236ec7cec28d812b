/*
 * Stands in for IP*Works' ipworks.FilemailerEventListener (the component library can't be had):
 * what a Filemailer tells its listeners while it sends.
 */
package ipworks;

import java.util.EventListener;

public interface FilemailerEventListener extends EventListener
{
	void endTransfer(FilemailerEndTransferEvent e);
	void error(FilemailerErrorEvent e);
	void startTransfer(FilemailerStartTransferEvent e);
}
