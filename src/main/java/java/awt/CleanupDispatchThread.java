package java.awt;

public
class CleanupDispatchThread extends EventDispatchThread
{
	/**
	 * Counter used to number the names of created threads.
	 */
	private static int 	threadInitNumber 	= 0;
	private static Object classLock			= new Object();		
	
	// Return static Thread number
	private static int
	nextThreadNum()
	{
		synchronized(CleanupDispatchThread.classLock) 
		{
			return CleanupDispatchThread.threadInitNumber++;			
		}
	}
	
	/**
	 * Construct a new CleanupDispatchThread with the specified name.
	 *
	 * @param 	name 	The name of the new thread.
	 * @param 	aQueue 	The event queue to create the thread for.
	 */	
    public CleanupDispatchThread(String name,
								 EventQueue aQueue) 
	{
		// Append a sequence number to the given name.
		super(Thread.currentThread().getThreadGroup(), new StringBuffer(String.valueOf(name)).append("-").
										append(CleanupDispatchThread.nextThreadNum()).
										toString(), aQueue);
    }

}
