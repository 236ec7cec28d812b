package apple.jam;

import com.apple.MacOS.WindowRef;

import sun.awt.macos.MDispatchable;
import sun.awt.macos.MEventDispatcher;

/**
 * JMThreadGroup is a special thread group that puts all the non-AWT threads
 * for a single context together in the same group, and forwards all
 * functions that require a reference to the JManager thread group to some
 * more appropriate target.
 *
 */
class JMThreadGroup 
    extends ThreadGroup 
    implements MEventDispatcher {

    MEventDispatcher itsDispatcher;

    JMThreadGroup(String name) {
        this(name, null);
    }

    /**
     * Climbs to the group just below the root. If the current group is the root or a direct child
     * of it, that group itself is returned.
     */
    static final ThreadGroup getMainThreadGroup() {
        ThreadGroup tg= Thread.currentThread().getThreadGroup();
        while (((tg.getParent() != null) && 
                (tg.getParent().getParent() != null)))
            tg= tg.getParent();
        return tg;
    }

    JMThreadGroup(String name, MEventDispatcher itsDispatcher) {
        super(getMainThreadGroup(), name);
        this.itsDispatcher= itsDispatcher;
        // As a daemon group, it is destroyed automatically once its last thread and subgroup are
        // gone.
        setDaemon(true);
    }
    
    void setDispatcher(MEventDispatcher itsDispatcher) {
        this.itsDispatcher= itsDispatcher;
    }

    /**
     * These delegating methods need itsDispatcher set, either by the two-argument constructor or
     * by setDispatcher.
     */
    public int getContext() {
        return itsDispatcher.getContext();
    }
    
    public void queueEvent(MDispatchable aDispatchableItem) {
        itsDispatcher.queueEvent(aDispatchableItem);
    }
    
    public void releaseID(int id) {
        itsDispatcher.releaseID(id);
    }
    
    public int allocMenuID(boolean isDynamic) {
        return itsDispatcher.allocMenuID(isDynamic);
    }
    
    /**
     * Requires the dispatcher to be a JMAWTContext.
     */
    public void registerWindowRef(Object source, WindowRef ref) {
        // REMIND: This doesn't tweak frame-specific info.
        ((JMAWTContext) itsDispatcher).registerWindowRef(source, ref);
    }

    // Modal dialog routines.
    public boolean inModalDialog() {
        return itsDispatcher.inModalDialog();
    }

    public void enterModalDialog() {
        itsDispatcher.enterModalDialog();
    }
    
    public void exitModalDialog() {
        itsDispatcher.exitModalDialog();
    }
    
    synchronized void removeAllThreads(Thread skip) {
	// The array holds only as many threads as were active at the time, and includes subgroups.
	// Unused slots stay null, which ends the loop.
	Thread[] threads= new Thread[activeCount()];
	enumerate(threads, true);
	for (int i= 0; i < threads.length && threads[i] != null; i++) {
	    if (threads[i] != skip)
		threads[i].stop();
	}
    }
}
