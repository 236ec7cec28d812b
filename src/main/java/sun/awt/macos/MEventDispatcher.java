package sun.awt.macos;

/**
 * An AWT context: it runs the MDispatchable items queued to it, allocates Mac menu IDs and tracks
 * its modal dialogs.
 */
public interface MEventDispatcher {

	public int getContext();

	public void queueEvent(MDispatchable event);

	public void releaseID(int id);

	public int allocMenuID(boolean isDynamic);

	public boolean inModalDialog();

	public void enterModalDialog();

	public void exitModalDialog();
}
