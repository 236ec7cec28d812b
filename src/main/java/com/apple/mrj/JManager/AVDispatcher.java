/*
 * A thread group, capped at priority 9, that owns one AVDispatcherThread and forwards events to it
 * until stopped.
 */
package com.apple.mrj.JManager;

import sun.awt.macos.MDispatchable;

class AVDispatcher extends ThreadGroup
{
    AVDispatcherThread itsThread;

    AVDispatcher(JMAWTContextImpl parent)
    {
        super(parent.getThreadGroup(), "AVGrp-" + parent.toString());

        setMaxPriority(9);

        itsThread = new AVDispatcherThread(this);
    }

    synchronized void stopDispatcher()
    {
        if (itsThread != null) {
            itsThread.stopDispatcher();
            // Once stopped, later queueEvent calls drop their events silently.
            itsThread = null;
        }
    }

    synchronized void queueEvent(MDispatchable inEvent)
    {
        if (itsThread != null) {
            itsThread.queueEvent(inEvent);
        }
    }
}
