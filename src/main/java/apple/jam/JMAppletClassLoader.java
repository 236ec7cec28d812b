/*
 * Loads applet classes from a base URL. loadClass returns a cached class if there is one;
 * otherwise, after a package access check, it tries the system loader, and only if that fails
 * calls findClass_2. findClass_2 fetches the name with slashes plus .class from the base, defines
 * it, checks its name and caches it. Failures are printed through errorMsg and surface as
 * ClassNotFoundException. defineClassFromBytes only records raw byte slices in rawClasses, and
 * resources go through a JMAppletResourceLoader bound to this loader.
 */
package apple.jam;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import sun.misc.MessageUtils;

/************************************************************************************************************************
*
*   class JMAppletClassLoader
*
*************************************************************************************************************************/
		
class JMAppletClassLoader extends ClassLoader
{
	boolean verboseClassLoading = false;
	JMAppletResourceLoader itsResourceLoader;

    /**
     * Raw entries are stored twice, keyed by the entry itself and by class name, so either form
     * finds them.
     */
    protected Hashtable rawClasses = new Hashtable();
    /**
     * Cache of defined classes keyed by name; only findClass_2 fills it.
     */
    Hashtable classes = new Hashtable();
    URL base;
	ThreadGroup itsGroup;

	boolean	dumpClasses = false;

    JMAppletClassLoader(URL pBase, ThreadGroup pGroup)
    {
        base = pBase;
		itsGroup = pGroup;
		itsResourceLoader = new JMAppletResourceLoader(this);
    }

	public JMAppletResourceLoader getResourceLoader()
	{
		return itsResourceLoader;
	}
	
	ThreadGroup getThreadGroup()
	{
		return itsGroup;
	}

    protected URL getCodeBase() { return base; }
 
	private void dumpData(String pName, byte[] pBuf, int pLen)
	{
		FileOutputStream pOut = null;
		try
		{
			// Keeps at most the last 31 characters of the name, so long class names are cut from
			// the front.
			String theFName = pName.length()>31?pName.substring(pName.length() - 31):pName;
			pOut = new FileOutputStream(theFName);
			pOut.write(pBuf,0,pLen);
		}
		catch (Exception e)
		{
			JMAWTContext.reportContextException(e);
		}
		finally
		{
			if (pOut != null)
			{
				try
				{
					pOut.close();
				}
				catch (Exception closeError) { JMAWTContext.reportContextException(closeError); }
			}
		}
	}



	private Class loadClass(URL url) throws IOException
	{
		InputStream ins = null;
		try
		{
			URLConnection urlc = url.openConnection();
			urlc.setAllowUserInteraction(false);
			ins = urlc.getInputStream();
			int length = urlc.getContentLength();
			byte[] buf;

			// When the server gives no length, the buffer starts at 4096 bytes and doubles as it
			// fills; a 5000-byte class grows it to 8192 and ends with limit 5000.
			if (length == -1) buf = new byte[4096];
			else buf = new byte[length];

			int limit = 0;
		
			Thread theThread = Thread.currentThread();

			int i;
			while ( (i = ins.read(buf,limit,buf.length - limit)) >= 0 && !theThread.isInterrupted())
			{
				limit += i;
				if (limit == buf.length)
				{
					// With a known length, a full buffer means the class is complete, so reading
					// stops without waiting for end of stream.
					if (length >= 0)
						break;
					else
					{
						byte[] nb = new byte[limit*2];
						System.arraycopy(buf,0,nb,0,limit);
						buf = nb;
					}
				}
			}
			if (theThread.isInterrupted())
				throw new IOException("class loading interrupted: "+url);
			Class theClass = defineClass(buf,0,limit);
			if (dumpClasses)
				dumpData(theClass.getName() + ".class",buf,limit);
			return theClass;
		}
		catch (ThreadDeath e)
		{
			throw(e);
		}
		catch (IOException e0)
		{
			throw(e0);
		}
		catch (Throwable e)
		{
			// Any other failure, such as a rejected class format, becomes an IOException naming
			// the URL.
			throw(new IOException("class not loaded: "+url));
		}
		finally
		{
			if (ins != null)
				ins.close();
		}
	}

    public Class loadClass(String name) throws ClassNotFoundException
    { 
		return loadClass(name,true);
    }

    protected Class loadClass(String name, boolean pResolve)
        throws ClassNotFoundException
    {
        Class c = (Class) classes.get(name);

        if (c == null)
        {
            SecurityManager sc = System.getSecurityManager();
            if (sc != null)
            {
				int lastDot = name.lastIndexOf('.');
				if (lastDot >= 0)
					sc.checkPackageAccess(name.substring(0, lastDot));
            }
		    
            try
            {
                // System classes are looked up first, so a code-base file with the same name as a
                // system class is not loaded.
                return findSystemClass(name);
		    }
            catch (ThreadDeath t)
            {
                throw(t);
		    }
            catch (Throwable x)
            {
                // not a system class, load it from the code base
                c = findClass_2(name);
      		}
        }
	    // findClass_2 returns null after reporting any failure, and that becomes
	    // ClassNotFoundException here.
	    if (c == null) // now we may make the ClassNotFound stuff...
	    {
	        throw new ClassNotFoundException(name);
	    }
	    
	    if (pResolve)
		    resolveClass(c);
	    
	    return c;
    }

    void errorMsg(String pKey, String pName)
    {
    	try
    	{
    		// Uses the message key with the appletloader. prefix; if the lookup throws, a plain
    		// text line is printed instead.
    		System.err.println(MessageUtils.substProp("appletloader."+pKey, pName));
    	}
    	catch (Exception e)
    	{
    		System.err.println("Class Loader Exception: "+pKey+" ("+pName+")");
    	}
    }

    void errorMsg(String pKey, String pArg1, String pArg2)
    {
    	try
    	{
    		System.err.println(MessageUtils.substProp("appletloader."+pKey, pArg1, pArg2));
    	}
    	catch (Exception e)
    	{
    		System.err.println("Class Loader Exception: "+pKey+" ("+pArg1+", "+pArg2+")");
    	}
    }


    /**
     * Synchronized, and it rechecks the cache, so two threads asking for the same class define it
     * only once.
     */
    private synchronized Class findClass_2(String name)
    {    
		Class c = (Class) classes.get(name);
	
		if (c != null) return c;

	    if (verboseClassLoading)
	    	System.out.println(Thread.currentThread().getName()+" find class "+name);

        SecurityManager sc = System.getSecurityManager();		
        if (sc != null)
        {
			int lastDot = name.lastIndexOf('.');
			if (lastDot >= 0)
				sc.checkPackageDefinition(name.substring(0, lastDot));
        }	    

		// For example, a.b.C becomes a/b/C.class, resolved against the base URL.
		String resourceName = name.replace('.', '/') + ".class";

		try
		{
			URL url = new URL(base, resourceName);
			if(verboseClassLoading)
				System.out.println("Opening stream to: "+url+" to get "+name);
			c = loadClass(url);
			if (!name.equals(c.getName()))
			{
				Class x = c;
				// Nulled before throwing, so the catch below reports a format error and the method
				// returns null instead of the mismatched class.
				c = null;
				throw(new ClassFormatError(name + " != " +x.getName()));
			}
			classes.put(name, c);

		}
		
		catch (FileNotFoundException e) { errorMsg("filenotfound",name); }
		
		catch (ClassFormatError nf) { errorMsg("fileformat",name); }

		catch (IOException ioe) { errorMsg("fileioexception",name); }

		catch (Exception e) { errorMsg("fileexception",e.toString(),name); }

		catch (ThreadDeath t) { errorMsg("filedeath",name); throw(t); }

		catch (Error e) { errorMsg("fileerror",e.toString(),name); }
    	
		return c;
    }

    JMAppletClassEntry defineClassFromBytes(String pName, byte[] pBuf, int pStart, int pLen)
    {
        SecurityManager sc = System.getSecurityManager();
        String PackageName = "";
        int lastDot = pName.lastIndexOf('.');
        
        if (lastDot >= 0)
            PackageName = pName.substring(0, lastDot);
        if (sc != null)
            sc.checkPackageDefinition(PackageName);
		// No class is defined here; the bytes are only recorded after the package definition
		// check.
		JMAppletClassEntry e = new JMAppletClassEntry(pBuf,pStart,pLen,pName,null);
		rawClasses.put(e,e);
		rawClasses.put(pName,e);
        return e;
    }

	public InputStream getResourceAsStream(String pName)
	{
		return itsResourceLoader.getResourceAsStream(pName);
	}
}
