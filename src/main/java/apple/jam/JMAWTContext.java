/*
 * Per-context event worker: each context is a thread inside its own JMThreadGroup, registered as
 * that group's dispatcher and in a static list, and it posts MDispatchable events one by one from
 * a linked queue. queueEvent may merge a new event into a pending one, and it wakes the worker
 * only while the context is not suspended. suspendContext and resumeContext freeze and thaw the
 * whole group and must be called from another thread. The context also tracks its frames, pools
 * menu IDs and routes menu hits. It sends exceptions to a native reporter keyed by the context
 * data, falling back to standard output, and disposeContext tears all of this down.
 */
package apple.jam;

import com.apple.MacOS.WindowRef;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import sun.awt.macos.MDispatchable;
import sun.awt.macos.MEventDispatcher;
import sun.awt.macos.MFramePeer;
import sun.awt.macos.MMenuBarPeer;
import sun.awt.macos.MToolkit;

/************************************************************************************************************************
    public JMAWTContext
*************************************************************************************************************************/

class JMAWTContext extends Thread implements MEventDispatcher 
{
	/**
	 * All live contexts; a context is added in its constructor and removed in disposeContext.
	 */
	private static Vector theirContexts = new Vector();
	private static int theirContextCounter;
	Vector itsFrames = new Vector();
	/**
	 * Opaque native handle passed to native calls and to the reporter; it is zero after dispose,
	 * and zero means no native report.
	 */
	int itsContextData;
	boolean itsStarted = false;
	/**
	 * Starts true so no event is posted until the constructor has started the thread and cleared
	 * it.
	 */
	boolean itsSuspended = true;
	final boolean isSuspended() { return itsSuspended; }
	final void setSuspended(boolean pSusp) { itsSuspended = pSusp; }
	JMAppletViewer itsAppletViewer;

	MDispatchable itsEventsHead;

	int itsModalCount;
	/**
	 * Set after the first getIndFrame(0) call made while a viewer exists, so the viewer is moved
	 * to the front at most once.
	 */
	private boolean itsFrameListReordered = false;

	/**
	 * Released menu IDs waiting for reuse; hierarchical ones go in theUnusedHierIDs.
	 */
	Vector theUnusedIDs = new Vector();
	Vector theUnusedHierIDs = new Vector();
    	
	/************************************************************************************************************************
		
		public constructor
	
	*************************************************************************************************************************/
    	
	public JMAWTContext(int pContextData) 
	{
		// The counter is read for both names before it is incremented, so the first context gets
		// group JMAWTContext-0 and thread CTX:0.
		super(new JMThreadGroup("JMAWTContext-"+theirContextCounter), "CTX:"+theirContextCounter);

		{
			((JMThreadGroup)getThreadGroup()).setDispatcher(this);
			theirContextCounter++;
			theirContexts.addElement(this);
			itsContextData = pContextData;
			
			// Only the first context created while no default exists becomes the fallback used by
			// getCurrentDispatcher.
			if(MToolkit.theHackyDefaultDispatcher == null) // first context to init becomes implicit default
			{
				MToolkit.theHackyDefaultDispatcher = this; // kludge stuff for braindead MToolkit impl
			}
			// Set before start so run does not see false and exit at once.
			itsStarted = true;
			start();
			itsSuspended = false; // Okay. now we are really started!
		}
	}

	void setAppletViewer(JMAppletViewer pAV) 
	{
		itsAppletViewer = pAV;
		if (itsAppletViewer != null) 
		{
			registerFrame(itsAppletViewer);
		}
	}

	JMAppletViewer getAppletViewer() { return itsAppletViewer; }

	/************************************************************************************************************************
    	    private
    		
    		the Worker's main methods for getting the next event, wake me up when I have work...
	
	*************************************************************************************************************************/

	private synchronized MDispatchable getNextEvent() 
	{
		MDispatchable theEvent = null;   // this way, if the thread is stopped, it will return null
		
		// Waits while the queue is empty or the context is suspended; interrupts are ignored and
		// the loop retests both conditions.
		while (itsEventsHead == null || isSuspended()) 
		{
			 try { wait(); } 
			 catch (InterruptedException e) 
			 {
			 } 
		}
		// After disposal the worker gets null here, and its run loop then sees itsStarted false.
		if (!itsStarted) return null;
			
		if (itsEventsHead != null) 
		{
			theEvent = itsEventsHead;
			itsEventsHead = theEvent.getNext();
			theEvent.setNext(null);
		}
		return theEvent;
	}


	/************************************************************************************************************************
    		public
    			
    			we are the Worker, reporting directly to Main Thread...
	*************************************************************************************************************************/

	public void run() 
	{
		MDispatchable theEvent;

		// 10 is Thread.MAX_PRIORITY.
		setPriority(10);
	
		while (itsStarted) 
		{
			try 
			{
				theEvent = getNextEvent();
				if (theEvent != null)
					theEvent.post();	// Well, this is the point, innit?!
			
			} 
			catch (ThreadDeath e) 
			{

				itsStarted = false;
				// Rethrowing lets a stop end the thread; other failures are reported with this
				// context's data and the loop continues.
				throw(e);

			} 
			catch (Exception e) 
			{
				// report the problem
				reportException(e);

			} 
			catch (Error e)
			{
				// problem report
				reportException(e);
			}
		}
	}

	/************************************************************************************************************************
    		public:

		Modal dialogs are not tracked by this context.
		
	*************************************************************************************************************************/

	public boolean inModalDialog() { return false; }
	public synchronized void enterModalDialog() {}
	public synchronized void exitModalDialog() {}


	/************************************************************************************************************************
    	 public 
    	 
    	 	Appends an event to the queue unless it collapses into one already pending.
	*************************************************************************************************************************/

	public synchronized void queueEvent(MDispatchable pEvent) 
	{
		MDispatchable theCurrent = itsEventsHead;
		MDispatchable theLast = null;
		
		while (theCurrent != null) 
		{
			// When pEvent.collapse returns true for any pending entry, pEvent is not appended and
			// the queue length stays the same.
			if (pEvent.collapse(theCurrent)) 
			{
				if (!isSuspended())
					notify();
				return;
			}
			theLast = theCurrent;
			theCurrent = theCurrent.getNext();
		}

		pEvent.setNext(null);
		if (theLast != null) 
		{

			theLast.setNext(pEvent); // adding the latest one to the back of the queue

		} 
		else 
		{

			itsEventsHead = pEvent; // very first entry...
		}

		// While suspended no notify is sent; resumeContext notifies instead, and getNextEvent
		// would keep waiting anyway.
		if (!isSuspended())
			notify();
	}

	public synchronized void resumeContext()
	{
		// A context thread suspending or resuming its own group would act on itself, so both calls
		// are refused from this thread.
		if (Thread.currentThread() == this) 
		{
			throw new IllegalThreadStateException("suspendContext from current thread");
		}

		ThreadGroup	theGroup = getThreadGroup();
		// The flag must be cleared as well as the group resumed, or getNextEvent would keep
		// waiting.
		theGroup.resume();
		setSuspended(false);
		notify();
	}	    		

	public synchronized void suspendContext() throws IllegalThreadStateException 
	{
		if(Thread.currentThread() == this) 
		{
			throw new IllegalThreadStateException("suspendContext from current thread");
		}
		// The flag is set before the group is suspended, so the worker keeps waiting in
		// getNextEvent until resumeContext clears it, even if the group is resumed earlier.
		setSuspended(true);
		getThreadGroup().suspend();
	}
	    	
	public synchronized void disposeContext() 
	{
		MDispatchable theEvent;

		// Pending events are drained on the caller's thread first, but only if the context is
		// running and not suspended; failures while posting are swallowed.
		if (itsStarted && !isSuspended())
		{
			while (itsEventsHead != null) 
			{
				// Cannot block here: the loop calls it only while the queue is non-empty and the
				// context is unsuspended, and this thread already holds the monitor.
				theEvent = getNextEvent();
				if (theEvent != null) 
				{
					try 
					{
						theEvent.post();	// Well, this is the point, innit?!
					} 
					catch (Throwable e) 
					{
					}
				}
			}
		}
		itsStarted = false; // this is a helper variable...

		JMThreadGroup theGroup = (JMThreadGroup)getThreadGroup();

		theGroup.setDispatcher(null);

		if(MToolkit.theHackyDefaultDispatcher == this)
			MToolkit.theHackyDefaultDispatcher = null; // kludge stuff for braindead MToolkit impl


		theirContexts.removeElement(this);

		if (itsAppletViewer != null) 
		{		
			itsAppletViewer.contextDispose();
		}
	
		// True if the context was already suspended or the worker is disposing itself; in either
		// case no suspend is done here.
		boolean isSuspended = isSuspended() || (Thread.currentThread() == this);
		if (!isSuspended)
		{
			// Suspending sets the flag so the worker stays parked; resuming the group right after
			// lets its threads run again while the flag stays set.
			suspendContext();
		}
		if (!isSuspended)
		{
			theGroup.resume();
		}

		disposeFrames(null);

		itsFrames.setSize(0);
		itsEventsHead = null;

		flushAWT();
		itsContextData = 0;

		theGroup.removeAllThreads(this);

		// A context that was already suspended has its group resumed only after the thread
		// cleanup.
		if (isSuspended)
		{
			theGroup.resume();
		}
	}

	synchronized void disposeFrames(Component pDontDispose) 
	{
		// Walks backwards so removing by index never skips an entry; every frame leaves the list,
		// but pDontDispose is not hidden.
		for (int i=itsFrames.size()-1; i>=0; i--) 
		{
			Component theFrame = (Component)itsFrames.elementAt(i);
			itsFrames.removeElementAt(i);
			if (theFrame != null && theFrame != pDontDispose) 
			{
				theFrame.hide();
			}
		}
	}

	public int getContext() 
	{
		return itsContextData;
	}

	public void registerFrame(Frame pFrame) 
	{
		if (!itsFrames.contains(pFrame))
			itsFrames.addElement(pFrame);
	}

	public void registerWindowRef(Object pMacFrame, WindowRef pRef) 
	{
		registerFrameForEvents(pMacFrame,pRef.getPointer());
	}
	private native void registerFrameForEvents(Object pMacFrame, int pWindowRef);

	public void forgetFrame(Frame pFrame) 
	{
		itsFrames.removeElement(pFrame);
	}

	public void forgetWindowRef(Object pMacFrame, WindowRef pRef) 
	{
		unregisterFrameForEvents(pMacFrame,pRef.getPointer());
	}
	private native void unregisterFrameForEvents(Object pMacFrame, int pWindowRef);

	
	/************************************************************************************************************************
    	Frame Functions
    		
    		public Enumeration getAllFrames();
	*************************************************************************************************************************/

	public int countFrames() { return itsFrames.size(); }

	public Frame getIndFrame(int pInd)
	{
		// Index 0 returns the applet viewer and, once, moves it to the front of the list so later
		// indexes follow that order.
		if (pInd == 0 &&
			!itsFrameListReordered &&
			itsAppletViewer != null
		)
		{
			if (itsFrames.elementAt(0) != itsAppletViewer)
			{
				synchronized (itsFrames)
				{
					Enumeration e = itsFrames.elements();
					Vector v = new Vector();
					v.addElement(itsAppletViewer);
					while (e.hasMoreElements())
					{
						Object o = e.nextElement();
						if (o != itsAppletViewer)
							v.addElement(o);
					}
					// The new order is copied back into the same list, so a frame registered
					// meanwhile is not added to a discarded one.
					itsFrames.removeAllElements();
					itsFrames.addAll(v);
				}
			}
			itsFrameListReordered = true;
			return itsAppletViewer;
		}
		// Other indexes read the list directly and throw for an index outside it.
		return (Frame)itsFrames.elementAt(pInd);
	}
	public Enumeration getAllFrames() { return itsFrames.elements(); }

	/************************************************************************************************************************
    	public void queueExecution...
	*************************************************************************************************************************/

	public void queueExecutionStatic(int pMethodIndex, int pSigIndex, int pClassIndex, int pObjectPtr)
	{
		queueEvent(new JMStaticMethodDispatcher(pMethodIndex,pSigIndex,pClassIndex,pObjectPtr));
	}

	public void queueExecutionObject(Object pObj, int pMethodIndex, int pSigIndex, int pClassIndex)
	{
		queueEvent(new JMObjMethodDispatcher(pObj,pMethodIndex,pSigIndex,pClassIndex));
	}

	static native void execInternalObject(Object pObj, int pMethod, int pSig, int pClassObj);
	static native void execInternalStatic(int pMethod, int pSig, int pClassObj, int pObjPtr);

	private native void flushAWT0(int pContextData);
	
	void flushAWT()
	{
		flushAWT0(itsContextData);
	}

	void menuBarHit(int menuID, int itemID)
	{
		Frame theFrame = MFramePeer.theActiveFrame;
		if (theFrame != null)
		{
			Menu theMenu = MMenuBarPeer.findMenu(menuID);
			if (theMenu != null)
			{
				// Menu item IDs are 1-based, so itemID 3 selects getItem(2); nothing is queued
				// without an active frame or a found menu.
				MenuItem theItem = theMenu.getItem(itemID - 1);
				queueEvent(new PostMenuEvent(theFrame,theItem));
			}
		}
	}

	/**
	 * IDs below 255 go to the hierarchical pool, all others to the regular one.
	 */
	public void releaseID(int pMenuID)
	{
		((pMenuID < 255)?theUnusedHierIDs:theUnusedIDs).addElement(new Integer(pMenuID));
	}

	private native int allocMenuID0(int pContextData, boolean pHierarchical);

	public int allocMenuID(boolean pHierarchical)
	{
		Vector theVec = (pHierarchical?theUnusedHierIDs:theUnusedIDs);
		// Reuses the most recently released ID first: after releasing 300 then 310,
		// allocMenuID(false) returns 310. Only an empty pool asks the native allocator.
		if (theVec.size() != 0)
		{
			int theLast = theVec.size()-1;
			Integer theNumObj = (Integer)theVec.elementAt(theLast);
			theVec.removeElementAt(theLast);
			return theNumObj;
		}
		return allocMenuID0(itsContextData, pHierarchical);
	}

	void postMaxPriority(int pMaxPriority)
	{
		queueEvent(new PostMaxPriority(this,pMaxPriority));
	}

	/************************************************************************************************************************
	
		public static void reportContextException(Throwable pException);
			
			make a date with the (theoretically correct) context and report it there.
	
	*************************************************************************************************************************/

	private static native boolean reportContextException(int pCtxData, String pType, String pMsg, String pTrace);

	private static void reportContextException(int contextData, Throwable pException)
	{
		String	theType = pException.getClass().getName();
		String	theMsg = pException.getMessage();
		String	theTrace = null;
		StringWriter theWriter = new StringWriter();
		// If building the trace fails, theTrace stays null, so only the type and message are
		// printed below.
		try { pException.printStackTrace(new PrintWriter(theWriter)); theTrace = theWriter.toString(); } catch (Exception ignored) { }
		boolean theSuccess=false;
		// Zero context data skips the native reporter entirely, so the exception goes to standard
		// output.
		if (contextData != 0)
		{
			theSuccess = reportContextException(contextData,theType,theMsg,theTrace);
		}

		if(!theSuccess) // means either there is none of ours or we got no proper listener
		{
			// For example, an IOException with message x prints as "Unreported Exception:
			// java.io.IOException(x)"; a null message adds no parentheses.
			System.out.println("Unreported Exception: "+theType+(theMsg == null ?"":("("+theMsg+")")));
			if(theTrace != null)
			{
				System.out.println(theTrace);
			}
		}
	}

	public void reportException(Throwable pException)
	{
		reportContextException(getContext(),pException);
	}

	public static void reportContextException(Throwable pException)
	{
		// Uses the dispatcher found from the calling thread, so reports from helper threads land
		// in the context that owns their group.
		MEventDispatcher theContext = getCurrentDispatcher();

		int dat=0;
		if(theContext != null)
		{
			dat = theContext.getContext();
		}

		reportContextException(dat,pException);
	}
	
	/************************************************************************************************************************
	
		public static MEventDispatcher getCurrentDispatcher()
			
			dig up the MEventDispatcher represented by this thread
	
	*************************************************************************************************************************/
	
	public static MEventDispatcher getCurrentDispatcher()
	{
		Thread theCurrentThread = Thread.currentThread();

		MEventDispatcher theDispatcher=null;

		if(theCurrentThread != null)
		{
			// A context worker thread is itself the dispatcher; any other thread climbs its thread
			// groups to the nearest one that implements MEventDispatcher.
			if(theCurrentThread instanceof MEventDispatcher)
			{
				theDispatcher = (MEventDispatcher) theCurrentThread;
			}
			else
			{
				ThreadGroup theGroup = theCurrentThread.getThreadGroup();
				while(theGroup != null && !(theGroup instanceof MEventDispatcher))
				{
					theGroup = theGroup.getParent();
				}
				theDispatcher = (MEventDispatcher) theGroup;
			}
		}

		// With no match the MToolkit default is used, which is null once no context holds that
		// role.
		if(theDispatcher == null)
		{
			theDispatcher = MToolkit.theHackyDefaultDispatcher; // kludge stuff for braindead MToolkit impl
		}

		return theDispatcher;
	}

	/************************************************************************************************************************
	
		static method
	
			returns the private data of the current context
		
	*************************************************************************************************************************/
	
	public static int getCurrentContextPrivateData()
	{
		MEventDispatcher theContext = getCurrentDispatcher();
	
		// Returns 0 when no dispatcher is found.
		return theContext != null?theContext.getContext():0;
	}

	public static void dumpThreadsHierarchy()
	{
		JMThreadGroup.getMainThreadGroup().list();
	}
}
