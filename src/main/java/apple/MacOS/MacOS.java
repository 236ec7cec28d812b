/*
 * Runs a named static method through a native call. Loading the class first loads the native
 * library. executeStaticMethod passes the signature to any installed security manager, accepts
 * only the no-argument void signature, and then hands the class and method names to the native
 * side.
 */
package apple.MacOS;

/*****************************************************************************
*   System Class for Implementing Attached Applets                           *
*                                                                            *
*****************************************************************************/

public class MacOS 
{
	public static String kVoidSignature = "()V";
	static 
	{
		// Loaded in the static initializer so the native executeStaticMethod0 is bound before any
		// call can reach it.
		System.loadLibrary("MacOS");
	}

	/*************************************************************************
	*   public static executeStaticMethod                                    *
	*************************************************************************/

	public static void executeStaticMethod(String className, String methodName, String signature)
		throws Exception
	{
		SecurityManager sm = System.getSecurityManager();
		if (sm != null)
			sm.checkExec(signature);
		if (!signature.equals(kVoidSignature))
			throw new Exception("executeStaticMethod: only calls \"static void XXX(void)\"");

		executeStaticMethod0(className, methodName);
	}

	/*************************************************************************
	*   private static executeStaticMethod0 (native)                         *
	*************************************************************************/

	native private static void executeStaticMethod0(String className, String methodName);
}
