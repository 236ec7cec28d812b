/*
 * Holds the single process-wide Application object and routes Apple Events between Carbon and Java
 * listeners. The constructor records the first instance in a static field and rejects any second
 * one; createEmbedded makes it for a host program and marks the process embedded.
 * addAppleEventListener installs a native handler and then hands the listener any events the
 * buffer holds for that class and ID. dispatchAppleEvent wraps raw event handles without owning
 * them, turns the listener's result or exception into a status code, and disposes the wrappers
 * unless the listener suspended them.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AppleEventStruct;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.CarbonEventFunctions;
import com.apple.mrj.macos.generated.ErrorConstants;

import java.security.AccessController;

import sun.security.action.LoadLibraryAction;

public class Application
extends EventSource
implements CarbonEventConstants
{	
	static { AccessController.doPrivileged(new LoadLibraryAction("awt")); }
    
    public static final Token kCmdQuit = Token.of(kHICommandQuit);
    public static final Token kCmdAbout = Token.of("abou");
    
    /**
     * When set, holds Apple Events that arrived before a listener for them existed;
     * addAppleEventListener drains the matching ones.
     */
    AEBuffer fAEBuffer;
    
    private static Application sApplication;
    
    /**
     * Set only by createEmbedded, after construction; isEmbedded and isStandalone read it.
     */
    private static boolean sEmbedded;
    
    public
        Application()
    {
        // Locks the same class monitor as the static synchronized createEmbedded, so two
        // concurrent constructions cannot both succeed.
        synchronized (Application.class) {
            // There can be only one...
            if (sApplication == null)
                sApplication = this;
            else
                throw new IllegalStateException("There is already an Application object");
        }
    }
    
    public static Application
        getApplication()
    {
        return sApplication;
    }
    
    /**
     * The Application, which must exist already: made by CarbonLibApp for a Java application, or
     * by createEmbedded for a host program that embeds Java.
     */
    public static Application
        getExistingApplication()
    {
        Application app = sApplication;
        if (app == null)
            throw new IllegalStateException("There is no Application object");
        return app;
    }
    
    /** Whether Java is embedded in a host program, through createEmbedded. */
    public static boolean
        isEmbedded()
    {
        return sEmbedded;
    }
    
    /** Whether this process is a Java application that has its Application object. */
    public static boolean
        isStandalone()
    {
        return sApplication != null && !sEmbedded;
    }

    /**
     * The Application of Java embedded in a host program: made on the first call, then reused.
     */
    public static synchronized Application
        createEmbedded()
    {
        // Returns the existing instance unchanged if one was already built; sEmbedded then keeps
        // its earlier value, so an object made by the constructor stays non-embedded.
        if (sApplication == null) {
            new Application();
            sEmbedded = true;
        }
        return sApplication;
    }
    
    public void
        stop()
    {
        try {
            // Exits with status 0; if System.exit throws, e.g. a security refusal, the throwable
            // is ignored and stop returns.
            System.exit(0);
        } catch (Throwable t) {
            // exit and drop through
        }
    }
    
    int
        getEventTargetRef()
    {
        try {
            CarbonLock.acquire();
            return CarbonEventFunctions.GetApplicationEventTarget();
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public void
        addAppleEventListener(Token eventClass, Token eventID, AppleEventListener l)
    {
        addAppleEventListener(eventClass.toInt(), eventID.toInt(), l);
    }
    
    public void
        addAppleEventListener(int eventClass, int eventID, AppleEventListener l)
    {
        try {
            CarbonLock.acquire();
            // The native handler must install successfully; only then are buffered events of this
            // class and ID dispatched to the same listener, outside the Carbon lock.
            TB.check(_installAppleEventHandler(eventClass, eventID, l));
        } finally {
            CarbonLock.release();
        }
        
        if (fAEBuffer != null)
            fAEBuffer.dispatchPendingEvents(eventClass, eventID, l);
    }
    
    public void
        removeAppleEventListener(Token eventClass, Token eventID, AppleEventListener l)
    {
        removeAppleEventListener(eventClass.toInt(), eventID.toInt(), l);
    }
    
    public void
        removeAppleEventListener(int eventClass, int eventID, AppleEventListener l)
    {
        try {
            CarbonLock.acquire();
            TB.check(_removeAppleEventHandler(eventClass, eventID, l));
        } finally {
            CarbonLock.release();
        }
    }
    
    // native installAppleEventHandler
    private native int _installAppleEventHandler(int eventClass, int eventID,
        AppleEventListener l);
    
    private native int _removeAppleEventHandler(int eventClass, int eventID,
        AppleEventListener l);

    /**
     * Returns 0 when the listener handles the event, errAEEventNotHandled when it returns false,
     * or a status derived from a thrown exception, whose text also goes into the reply as 'errs'.
     */
    private static int dispatchAppleEvent(int aeHandle, int replyHandle,
        AppleEventListener listener)
    {
        AppleEvent ae = null;
        AppleEvent reply = null;
        int err = 0;
        try {
            // A zero reply handle leaves reply null, and the listener then receives null as the
            // reply.
            if (replyHandle != 0) {
                AppleEventStruct replyDesc = new AppleEventStruct();
                replyDesc.setDescriptorType(AEDataModelConstants.typeAppleEvent);
                replyDesc.setDataHandle(replyHandle);
                reply = new AppleEvent(replyDesc, false, true, null);  // don't own memory, don't need linked reply
            }
            
            AppleEventStruct aeDesc = new AppleEventStruct();
            aeDesc.setDescriptorType(AEDataModelConstants.typeAppleEvent);
            aeDesc.setDataHandle(aeHandle);
            ae = new AppleEvent(aeDesc, false, false, reply);   // don't own memory
            
            if (!listener.handleAppleEvent(ae, reply))
                err = ErrorConstants.errAEEventNotHandled;
        }
        catch (Throwable t) {
            // The event is printed only if its wrapper was built, since toString reads attributes
            // from it.
            if (ae != null) {
                System.err.println("Exception while handling " + ae + ":");
                t.printStackTrace(System.err);
            }
            
            err = TB.exceptionToOSStatus(t);
            if (reply != null)
                reply.setParam(Token.of(1701999219), t.toString());  // 'errs'
        }
        finally {
            // A suspended event or reply now owns its descriptor and must survive for a later
            // resume, so only unsuspended wrappers are disposed; those were built with owner
            // false, so dispose just clears their reference.
            if (ae != null && !ae.isSuspended())
                ae.dispose();
            if (reply != null && !reply.isSuspended())
                reply.dispose();
        }
        return err;
    }
}
