/*
 * Stub: stands in for the JDK 1.1 sun.awt.UpdateClient (removed from today's JDK): a client of
 * sun.awt.ScreenUpdater, called back when its update time comes.
 */
package sun.awt;

public interface UpdateClient {

    void updateClient(Object arg);
}
