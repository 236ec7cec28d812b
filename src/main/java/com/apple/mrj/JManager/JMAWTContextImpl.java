/*
 * Ties one native context reference to its Java-side AWT state: a thread group, a stack of event
 * queue groups, the windows it owns and pools of menu IDs. Events enter through queueEvent, which
 * hands them to the current JMEventQueueGroup as input or update events. Entering a modal dialog
 * parks that group and starts a fresh one, and leaving pops it back. Static helpers find the
 * calling thread's dispatcher by walking its thread groups, fall back to the toolkit default, and
 * route exceptions to the native reporter or standard output.
 */
package com.apple.mrj.JManager;

import com.apple.MacOS.MenuHandle;
import com.apple.MacOS.Str255;
import com.apple.MacOS.WindowRef;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import sun.awt.AWTAccessor;
import sun.awt.macos.MComponentPeer;
import sun.awt.macos.MDispatchable;
import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MFramePeer;
import sun.awt.macos.MMenuBarPeer;
import sun.awt.macos.MToolkit;

public class JMAWTContextImpl extends JMReferenced
                              implements JMAWTContext,
                                          MEventDispatcher
{
    /**
     * Source of the sequence number in each context's name.
     */
    private static int theirContextCounter;

    JMEventQueueGroup    itsEvents;
    /**
     * Stack of groups parked by enterModalDialog. Its size is the modal nesting depth.
     */
    Vector               itsSuspendedEvents    = new Vector();
    /**
     * Windows owned by this context, with no duplicates, since registerFrame checks before adding.
     */
    Vector               itsFrames             = new Vector();
    JMThreadGroup        itsThreadGroup;
    String               itsName;
    JMAppletViewer_OLD   itsAppletViewer;
    /**
     * Counts modal groups ever made and is never decremented. It only gives each group a distinct
     * name.
     */
    int                  itsModalCount;
    /**
     * Set once the applet viewer has been moved to index 0, so that reordering happens at most
     * once.
     */
    private boolean      itsFrameListReordered = false;

    static JMAWTContextImpl getContextFromRef(int contextRef)
                          throws JManagerException
    {
        return (JMAWTContextImpl)JMReferenced.getObjectFromKey(contextRef);
    }

    JMAWTContextImpl(int contextRef)
    {
        super(contextRef);

        itsThreadGroup = new JMThreadGroup(this);
        itsName        = "CTX:" + theirContextCounter++;

        // The first context made while no default exists becomes the toolkit's fallback
        // dispatcher. disposeContext clears it only if it is still this context.
        if (MToolkit.theHackyDefaultDispatcher == null) {
            MToolkit.theHackyDefaultDispatcher = this;
        }

        // The event group is given this context's thread group, so that group must exist first.
        itsEvents = new JMEventQueueGroup(itsThreadGroup, itsName);
    }

    public int getContextRef()
    {
        return super.itsRef;
    }

    public int getClientData()
           throws JManagerException
    {
        // A one-element array serves as the out parameter the native call fills. The returned
        // status goes through checkError before the value is read.
        int dataReturn[] = new int[] { 0 };

        JManagerException.checkError(
            JManagerImpl.JMGetAWTContextData(super.itsRef, dataReturn));
        return dataReturn[0];
    }

    public void setClientData(int ctxData)
           throws JManagerException
    {
        JManagerException.checkError(
            JManagerImpl.JMSetAWTContextData(super.itsRef, ctxData));
    }

    public int countAWTContextFrames()
           throws JManagerException
    {
        int ctFrames[] = new int[] { 0 };

        JManagerException.checkError(
            JManagerImpl.JMCountAWTContextFrames(super.itsRef, ctFrames));

        return ctFrames[0];
    }

    public int getContextFrameRef(int frameIndex)
           throws JManagerException
    {
        // Returns 0 when there is no frame at that index or its peer has not been created.
        Frame javaFrame = getIndFrame(frameIndex);

        if (javaFrame != null) {
            MComponentPeer peer = (MComponentPeer) AWTAccessor.getComponentAccessor().getPeer(javaFrame);

            if (peer != null) {
                return JMAWTDirectImpl.jmGetFrameRef(peer.getPData());
            }
        }
        return 0;
    }

    public JMFrame getContextFrame(int frameIndex)
           throws JManagerException
    {
        // Index 0 may trigger getIndFrame's applet-viewer reordering.
        return JMFrameImpl.getFrameFromRef(getContextFrameRef(frameIndex));
    }

    public void menuSelected(MenuHandle hMenu, short menuItem)
           throws JManagerException
    {
        (new Str255("unimplemented")).DebugStr();
    }

    public void setAppletViewer(JMAppletViewer_OLD appletViewer)
    {
        itsAppletViewer = appletViewer;
        // Registering puts the viewer in itsFrames, so getIndFrame and disposeFrames see it. A
        // repeat registration adds nothing.
        if (itsAppletViewer != null) {
            registerFrame(itsAppletViewer);
        }
    }

    public JMAppletViewer_OLD getAppletViewer()
    {
        return itsAppletViewer;
    }

    public boolean inModalDialog()
    {
        return itsSuspendedEvents.size() > 0;
    }

    public synchronized void enterModalDialog()
    {
        // The outer group is flushed and parked, then a new group named, for example,
        // CTX:0-Modal=0 takes over until exitModalDialog.
        itsEvents.flushEvents();
        itsSuspendedEvents.addElement(itsEvents);
        itsEvents = new JMEventQueueGroup(itsThreadGroup,
                                          itsName + "-Modal="+ itsModalCount++);
    }

    public synchronized void exitModalDialog()
    {
        // Must pair with an earlier enterModalDialog, because with an empty stack lastElement
        // throws NoSuchElementException. The modal group stops and the parked one resumes.
        itsEvents.stopDispatching();
        itsEvents = (JMEventQueueGroup)itsSuspendedEvents.lastElement();
        itsSuspendedEvents.removeElementAt(itsSuspendedEvents.size() - 1);
    }

    public synchronized void queueEvent(MDispatchable event)
    {
        // After disposeContext sets itsEvents to null, events run at once on the caller's thread
        // instead of being queued.
        if (itsEvents == null) {
            event.post();
            return;
        }
        // Input and update events go to separate queues of the group.
        if (event.isInputEvent()) {
            itsEvents.queueInputEvent(event);
        } else {
            itsEvents.queueUpdateEvent(event);
        }
    }

    /**
     * Queues an AWT event on this context's dispatcher: an ActiveEvent runs itself, any other
     * event goes to its source component.
     */
    public void queueEvent(final AWTEvent event)
    {
        queueEvent(new MDispatchable() {
            public void post() {
                if (event instanceof ActiveEvent) {
                    ((ActiveEvent)event).dispatch();
                } else {
                    ((Component)event.getSource()).dispatchEvent(event);
                }
            }
        });
    }

    private EventQueue itsEventQueue;

    /**
     * The java.awt event queue of this context, made on first use.
     */
    public synchronized EventQueue getEventQueue()
    {
        if (itsEventQueue == null) {
            itsEventQueue = new EventQueue();
        }
        return itsEventQueue;
    }

    public void forgetReference()
    {
        // The reference is dropped first, then the context is torn down.
        super.forgetReference();

        disposeContext();
    }

    private synchronized void disposeContext()
    {
        // Order matters. Windows are hidden and detached first. Then dispatching stops and
        // itsEvents becomes null, so later events run inline. Only then is native AWT state
        // flushed and the group's threads removed.
        if (MToolkit.theHackyDefaultDispatcher == this) {
            MToolkit.theHackyDefaultDispatcher = null;
        }

        if (itsAppletViewer != null) {
            itsAppletViewer.contextDispose();
        }

        disposeFrames(null);

        itsEvents.stopDispatching();
        itsEvents = null;
        itsThreadGroup.setDispatcher(null);
        itsFrames.setSize(0);

        flushAWT();
        if (itsThreadGroup != null) {
            itsThreadGroup.removeAllThreads(null);
        }
        // Wakes one thread waiting on this context's monitor.
        notify();
    }

    synchronized void disposeFrames(Component skipping)
    {
        // Walks backwards so that removing by index never shifts an element not yet visited. The
        // skipped component still leaves the list; it is only not hidden.
        for (int ixFrame = itsFrames.size() - 1; ixFrame >= 0; ixFrame--)
        {
            Component window = (Component)itsFrames.elementAt(ixFrame);
            itsFrames.removeElementAt(ixFrame);
            if (window != null && window != skipping) {
                window.hide();
                window.removeNotify();
            }
        }
    }

    public int getContext()
    {
        return super.itsRef;
    }

    public void registerFrame(Window window)
    {
        if (!itsFrames.contains(window)) {
            itsFrames.addElement(window);
        }
    }

    public void forgetFrame(Window window)
    {
        itsFrames.removeElement(window);
    }

    public int countFrames()
    {
        return itsFrames.size();
    }

    public Frame getIndFrame(int ixFrame)
    {
        // Only index 0 is special, and only until the first such call. With frames [A, V, B] and V
        // the applet viewer, the list becomes [V, A, B] and V is returned; later calls index the
        // list directly.
        if (ixFrame == 0 && !itsFrameListReordered && itsAppletViewer != null)
        {
            if (itsFrames.elementAt(0) != itsAppletViewer) {
                // Builds the new order in a scratch Vector and copies it back into the same list.
                synchronized (itsFrames) {
                    Enumeration curFrames = itsFrames.elements();
                    Vector      newFrames = new Vector();
                    newFrames.addElement(itsAppletViewer);

                    while (curFrames.hasMoreElements()) {
                        Object aFrame = curFrames.nextElement();
                        if (aFrame != itsAppletViewer) {
                            newFrames.addElement(aFrame);
                        }
                    }
                    itsFrames.removeAllElements();
                    itsFrames.addAll(newFrames);
                }
            }
            itsFrameListReordered = true;
            return itsAppletViewer;
        }
        // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.
        return (Frame)itsFrames.elementAt(ixFrame);
    }

    public Enumeration getAllFrames()
    {
        // Enumerates the live list, not a copy.
        return itsFrames.elements();
    }

    void queueExecutionStatic(Object targetNthClass, int methodBit,
                              int segment, int seed)
    {
        // Both helpers wrap the call in a dispatchable and queue it like any other event.
        queueEvent(new JMStaticMethodDispatcher((Class)targetNthClass,
                                                 methodBit, segment, seed));
    }

    void queueExecutionObject(Object target, int methodBit, int segment,
                              int seed)
    {
        queueEvent(new JMObjMethodDispatcher(target, methodBit, segment, seed));
    }

    static native void execInternalObject(Object target, int methodBit,
                                          int segment, int seed);

    static native void execInternalStatic(Object targetNthClass, int methodBit,
                                          int segment, int seed);

    private native void flushAWT0(int contextRef);
    void flushAWT()
    {
        flushAWT0(super.itsRef);
    }

    void menuBarHit(int menuID, int menuItem, int modifiers)
    {
        // Acts only when some frame is active and the menu ID is known. Otherwise the hit is
        // dropped.
        Frame   frame = MFramePeer.theActiveFrame;

        if (frame != null) {
            Menu menu  = MMenuBarPeer.findMenu(menuID);

            if (menu != null) {
                // The incoming item number is one-based here, so item 3 selects getItem(2).
                MenuItem item  = menu.getItem(menuItem - 1);
                queueEvent(new PostMenuEvent(frame, item, modifiers));
            }
        }
    }

    /**
     * Pools of released menu IDs, one hierarchical and one for other menus.
     */
    Vector theUnusedIDs = new Vector();
    Vector theUnusedHierIDs = new Vector();

    public void releaseID(int id) {
        // The pool is chosen by value, not by kind. Any ID below 0xFF, such as 200, goes to the
        // hierarchical pool; 300 goes to the other.
        Vector v =  (id < 0xFF) ? theUnusedHierIDs : theUnusedIDs;

        v.addElement(new Integer(id));
    }

    private native int allocMenuID0(int contextRef, boolean hier);
    public int allocMenuID(boolean hier) {
        Vector v =  hier ? theUnusedHierIDs : theUnusedIDs;

        // Reuses the most recently released ID of the requested kind, so only an empty pool costs
        // a native allocation. The Integer is unboxed on return.
        if (v.size() != 0) {
            int last = v.size() - 1;
            Integer menuID = (Integer) v.elementAt(last);
            v.removeElementAt(last);
            return menuID;
        } else {
            return allocMenuID0(super.itsRef, hier);
        }
    }

    void postMaxPriority(int maxPriority)
    {
        // Queued like any event, so it is handled in order with them.
        queueEvent(new PostMaxPriority(this, maxPriority));
    }

    private static native boolean reportContextException(int contextRef,
                                  String exName, String desc, String stack);

    private static void reportContextException(int contextRef, Throwable exception)
    {
        // Gathers the class name, message and printed stack trace. If printing the trace fails,
        // the stack stays null.
        String exName  = exception.getClass().getName();
        String desc    = exception.getMessage();
        String stack   = null;

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            exception.printStackTrace(new PrintStream(os));
            stack = os.toString();
        } catch (Exception ex) {
            stack = null;
        }

        // Falls back to standard output when there is no context (ref 0) or the native reporter
        // returns false. A null message is left out of the printed line.
        if (contextRef == 0 || !reportContextException(contextRef, exName, desc, stack)) {
            System.out.println("Unreported Exception: " + exName +
                               (desc == null ? "" : "(" + desc + ")"));

            if (stack != null) {
                System.out.println(stack);
            }
        }
    }

    public void reportException(Throwable exception)
    {
        reportContextException(getContext(), exception);
    }

    public static void reportContextException(Throwable exception)
    {
        // The calling thread's dispatcher, or the toolkit default, decides which context gets the
        // report. With neither, ref 0 sends it to standard output.
        MEventDispatcher dispatcher = getCurrentDispatcher();
        int    contextRef = 0;

        if (dispatcher != null) {
            contextRef = dispatcher.getContext();
        }

        reportContextException(contextRef, exception);
    }

    public static MEventDispatcher getCurrentDispatcher()
    {
        MEventDispatcher dispatcher = getCurrentRealDispatcher();

        return dispatcher != null ? dispatcher : MToolkit.theHackyDefaultDispatcher;
    }

    /**
     * The current thread if it is a dispatcher, else its nearest thread group that is one, else
     * null.
     */
    public static MEventDispatcher getCurrentRealDispatcher()
    {
        Thread      currentThread = Thread.currentThread();
        if (currentThread != null) {
            if (currentThread instanceof MEventDispatcher) {
                return (MEventDispatcher)currentThread;
            }

            ThreadGroup group = currentThread.getThreadGroup();
            // Checks each ancestor group, nearest first.
            while (group != null) {
                if (group instanceof MEventDispatcher) {
                    return (MEventDispatcher)group;
                }
                group = group.getParent();
            }
        }

        return null;
    }

    public static int getCurrentContextPrivateData()
    {
        MEventDispatcher dispatcher = getCurrentDispatcher();

        // Returns 0 when no dispatcher is found.
        return dispatcher != null ? dispatcher.getContext() : 0;
    }

    public ThreadGroup getThreadGroup()
    {
        return itsThreadGroup;
    }

    public void registerWindowRef(Object eventReceiver, WindowRef wRef)
    {
        System.out.println("AWTContextImpl.registerWindowRef()");
    }

};
