package sun.tools.debug;

// class to access classes in this package for MacOS

public class MRJAgentAccess {

    public static void bootAgent(int option)
	{
		Agent.boot(option);
	}
	
	public static void launchEmptyApp(String[] args)	{
	
		// Calls main directly on the caller's thread; returns when main returns.
		EmptyApp.main(args);
	
	}
}
