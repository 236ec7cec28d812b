/*
 * Stub: stands in for the stack inspection of the JDK 1.1 java.lang.SecurityManager (classDepth,
 * inClass, classLoaderDepth, currentClassLoader, inClassLoader, inCheck), which today's JDK no longer
 * has, built on getClassContext. Depths count the frames above the method that asks (0 is that
 * method itself); an applet class is one defined by a class loader other than the system class
 * loader and its ancestors.
 */
package com.apple.mrj.JManager;

public class JMSecurityManager extends SecurityManager
{
    /**
     * Set by a check while it runs code that itself asks for permissions.
     */
    protected boolean inCheck;

    /**
     * The depth of the most recent frame of the named class, or -1.
     */
    protected int classDepth(String name)
    {
        Class[] context = getClassContext();
        for (int i = 1; i < context.length; i++)
            if (context[i].getName().equals(name))
                return i - 1;
        return -1;
    }

    protected boolean inClass(String name)
    {
        return classDepth(name) >= 0;
    }

    /**
     * The depth of the most recent frame of an applet class, or -1.
     */
    protected int classLoaderDepth()
    {
        Class[] context = getClassContext();
        for (int i = 1; i < context.length; i++)
            if (isAppletLoader(context[i].getClassLoader()))
                return i - 1;
        return -1;
    }

    /**
     * The class loader of the most recent applet class on the stack, or null.
     */
    protected ClassLoader currentClassLoader()
    {
        Class[] context = getClassContext();
        for (int i = 1; i < context.length; i++)
            if (isAppletLoader(context[i].getClassLoader()))
                return context[i].getClassLoader();
        return null;
    }

    protected boolean inClassLoader()
    {
        return currentClassLoader() != null;
    }

    private static boolean isAppletLoader(ClassLoader loader)
    {
        for (ClassLoader system = ClassLoader.getSystemClassLoader(); system != null; system = system.getParent())
            if (loader == system)
                return false;
        return loader != null;
    }
}
