package com.apple.mrj.JManager;

import java.io.InputStream;
import java.net.URL;

/**
 * The class loader one applet viewer sees: classes and resources come from the loader its page
 * shares for the code base, and the applet runs in the viewer's own thread group.
 */
class JMAppletClassLoader_ROOT extends JMAppletClassLoader
{
    JMAppletClassLoader_IMPL itsLoader;

    JMAppletClassLoader_ROOT(JMAppletClassLoader_IMPL loader, ThreadGroup group)
    {
        itsLoader = loader;
        itsGroup = group;
    }

    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        return itsLoader.loadClass(name, resolve);
    }

    public JMAppletResourceLoader getResourceLoader()
    {
        return itsLoader.getResourceLoader();
    }

    protected URL getCodeBase()
    {
        return itsLoader.getCodeBase();
    }

    public URL getResource(String name)
    {
        return itsLoader.getResource(name);
    }

    public InputStream getResourceAsStream(String name)
    {
        return itsLoader.getResourceAsStream(name);
    }

    JMAppletClassEntry defineClassFromBytes(String name, byte[] classbuf, int start, int len)
    {
        return itsLoader.defineClassFromBytes(name, classbuf, start, len);
    }
}
