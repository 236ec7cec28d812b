/*
 * Runs an instance-method call described by ints on its own thread: post starts a thread, and run
 * passes the object, method, argument count and argument pointer to JMAWTContext.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

class JMObjMethodDispatcher extends MDispatchable implements Runnable {
    Object itsObject;
    int itsMethod;
    int itsArgCount;
    int itsArgArray;
    
    public JMObjMethodDispatcher(Object anObject, int aMethod,
	    int anArgCount, int aPtr) {
	itsObject= anObject;
        itsMethod= aMethod;
        itsArgCount= anArgCount;
        itsArgArray= aPtr;
    }
    
    public void post() {	
	new Thread(this).start();		
    }
    
    public void run() {
        // A new thread inherits its creator's priority, so it is reset to normal here.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        try {
            JMAWTContext.execInternalObject(itsObject, itsMethod,
                itsArgCount, itsArgArray);
        } catch (ThreadDeath t) {
            // Rethrow ThreadDeath.
            throw t;
        } catch (Exception e) {
            JMAWTContext.reportContextException(e);
        } catch (Error e) {
            JMAWTContext.reportContextException(e);
        }
    }
}
