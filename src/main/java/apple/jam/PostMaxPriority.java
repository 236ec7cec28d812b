/*
 * When posted, sets the maximum priority of the context thread's group to the stored value.
 */
package apple.jam;

import sun.awt.macos.MDispatchable;

class PostMaxPriority extends MDispatchable {
    JMAWTContext itsContext;
    int itsMax;
    
    PostMaxPriority(JMAWTContext ctx, int aMax)
    {
        itsContext= ctx;
        itsMax= aMax;
    }
    
    public void post()
    {
        ((Thread) itsContext).getThreadGroup().setMaxPriority(itsMax);
    }
}
