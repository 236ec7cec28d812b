/*
 * Runs a static-method call described only by ints on its own thread: post starts a thread, and
 * run passes class, method, argument count and argument pointer to
 * JMAWTContext.execInternalStatic.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

class JMStaticMethodDispatcher extends MDispatchable implements Runnable {
    int itsClass;
    int itsMethod;
    int itsArgCount;
    int itsArgArray;
    
    public JMStaticMethodDispatcher(int os2jclass, int aMethod,
	    int anArgCount, int aPtr) {
	itsClass= os2jclass;
        itsMethod= aMethod;
        itsArgCount= anArgCount;
        itsArgArray= aPtr;
    }
    
    public void post() {	
	new Thread(this).start();		
    }
    
    public void run() {
        // Otherwise the priority would come from whichever thread called post.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        try {
            JMAWTContext.execInternalStatic(itsClass, itsMethod, 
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
