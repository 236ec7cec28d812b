/*
 * Loads applet classes for one code base. loadClass looks first in its cache of defined classes,
 * then among the system classes, and then calls findClass_2. findClass_2 defines a class from
 * bytes registered earlier by defineClassFromBytes or else downloads the .class file relative to
 * base. Each class defined there is stored in classes under its name, and its raw entry is
 * dropped. With a security manager installed, package access is checked before the system lookup
 * and package definition before defining, and resource requests go to a JMAppletResourceLoader
 * built with this loader.
 */
package com.apple.mrj.JManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import sun.misc.MessageUtils;

class JMAppletClassLoader extends ClassLoader {
    /**
     * When set, findClass_2 prints each lookup and the reason a code-base load failed.
     */
    boolean verboseClassLoading;
    JMAppletResourceLoader itsResourceLoader;
    /* This is the table of class data handed to this loader.
       Each entry maps a class name to raw data. */
    protected Hashtable rawClasses;
    /* This is the table with the "loaded" classes. */
    Hashtable classes;
    /* The base URL classes are loaded from. */
    URL base;
    /* The thread group of the Applet. */
    ThreadGroup itsGroup;
    /* When set, every class loaded from the base URL is written to a file. */
    boolean dumpClasses;

    /**
     * For subclasses that keep their classes and resources elsewhere.
     */
    JMAppletClassLoader()
    {
    }

    /**
     * The resource loader is created last, after base and both tables are set.
     */
    JMAppletClassLoader(URL base, ThreadGroup group)
    {
        verboseClassLoading = false;
        rawClasses = new Hashtable();
        classes = new Hashtable();
        dumpClasses = false;
        this.base = base;
        /* Remember the thread group of the Applet. */
        itsGroup = group;
        itsResourceLoader = new JMAppletResourceLoader(this);
    }

    public JMAppletResourceLoader getResourceLoader()
    {
    	return itsResourceLoader;
    }
    
    ThreadGroup getThreadGroup() {
        return itsGroup;
    }

    protected URL getCodeBase() {
        return base;
    }

    /**
     * Writes len bytes to a file in the working directory named by the last 31 characters of name;
     * failures are reported through JMAWTContextImpl, not thrown.
     */
    private void dumpData(String name, byte[] data, int len)
    {
        FileOutputStream os = null;
        try {
            if (name.length() > 31) {
                name = name.substring(name.length() - 31);
            }
            os = new FileOutputStream(name);
            os.write(data, 0, len);
        } catch (Exception e) {
            JMAWTContextImpl.reportContextException(e);
        } finally {
            if (os != null)
                try {
                    os.close();
                } catch (Exception e) {
                    JMAWTContextImpl.reportContextException(e);
                }
        }

    }
    
    /**
     * Any failure other than ThreadDeath or an IOException, including a ClassFormatError from
     * defineClass on an empty or bad body, comes out as an IOException.
     */
    private Class loadClass(URL url) throws IOException
    {
        InputStream in = null;
        try {
            URLConnection c = url.openConnection();
            c.setAllowUserInteraction(false);
            in = c.getInputStream();
            int len = c.getContentLength();
            if (len < 0)
                len = -1;
            // The buffer starts at 4096 bytes, or at the content length if that is smaller, and
            // doubles when full, capped at the length; 10000 bytes grow it through 4096, 8192 and
            // 10000, and an unknown length keeps doubling until the end of the stream.
            byte[] data = new byte[(len == -1) ? 4096 : Math.min(len, 4096)];
            int total = 0;
            int n;
            /* Stop reading when the current thread gets interrupted. */
            Thread thread = Thread.currentThread();
            while ((len < 0 || total < len)
                && (n = in.read(data, total, data.length - total)) >= 0
                && !thread.isInterrupted()) {
                total += n;
                if (total != data.length)
                    continue;
                int size = total * 2;
                if (len >= 0 && size > len)
                    size = len;
                // size is no larger than total only once total has reached the known length, and
                // then the loop condition ends the read.
                if (size <= total)
                    continue;
                byte[] newdata = new byte[size];
                System.arraycopy(data, 0, newdata, 0, total);
                data = newdata;
            }
            // An interrupt seen after any read abandons the class.
            if (thread.isInterrupted())
                throw new IOException("class loading interrupted: "+url);
            Class result = defineClass(data, 0, total);
            if (dumpClasses)
                dumpData(result.getName() + ".class", data, total);
            return result;
        } catch (ThreadDeath e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            throw new IOException("class not loaded: "+url);
        } finally {
            if (in != null)
                in.close();
        }
    }

    public Class loadClass(String name)
        throws ClassNotFoundException
    {
        return loadClass(name, true);
    }

    /**
     * Because system classes are tried before findClass_2, a system class hides an applet class of
     * the same name. A SecurityException from checkPackageAccess is outside the try and reaches
     * the caller.
     */
    protected Class loadClass(String name, boolean resolve)
        throws ClassNotFoundException
    {
        /* Try the table of the "loaded" classes. */
        Class cl = (Class)classes.get(name);
		if (cl == null) {

            /* If not check if this is a system class but don't throw
               an exception if it is not. */
            SecurityManager security = System.getSecurityManager();
            if (security != null) {
                int i = name.lastIndexOf('.');
                if (i >= 0) {
                    security.checkPackageAccess(name.substring(0, i));
                }
            }

            try {
                // A class from findSystemClass is returned without resolveClass.
                return findSystemClass(name);
            } catch (ThreadDeath e) {
                throw e; /* e.g., if someone called Thread.stop on us. */
            } catch (Throwable e) {
                /* If not, find the class in the raw table or at the code base. */
                cl = findClass_2(name);
            }
		}

        // findClass_2 reports every failure as null, which turns into this exception.
        if (cl == null)
            throw new ClassNotFoundException(name);

        if (resolve)
            resolveClass(cl);

        return cl;
    }

    /**
     * Looks up the text under the property key "appletloader." + key; if that throws, a plain
     * fallback line is printed.
     */
    void errorMsg(String key, String arg) {
        try {
            System.err.println(MessageUtils.substProp("appletloader."+key, arg));
        } catch (Exception e) {
            System.err.println("Class Loader Exception: "+ key + " ("+arg+")");
        }
    }

    void errorMsg(String key, String arg1, String arg2) {
        try {
            System.err.println(MessageUtils.substProp("appletloader."+key, arg1, arg2));
        } catch (Exception e) {
            System.err.println("Class Loader Exception: "+ key + " ("+arg1+", "+arg2+")");
        }
    }

    /**
     * loadClass read the cache without this lock, so it is checked again here; a class defined
     * meanwhile by another thread is returned rather than defined twice.
     */
    private synchronized Class findClass_2(String name)
    {
        Class cl = null;

        cl = (Class)classes.get(name);
        if (cl != null) {
            return cl;
        }

        if (verboseClassLoading)
            System.out.println(Thread.currentThread().getName() + " find class " + name);

        SecurityManager security = System.getSecurityManager();
        if (security != null) {
            int i = name.lastIndexOf('.');
            if (i >= 0) {
                security.checkPackageDefinition(name.substring(0, i));
            }
        }

        JMAppletClassEntry ent = (JMAppletClassEntry)rawClasses.get(name);
        // A registered entry decides the outcome: a null buffer or bad bytes give null with no
        // fallback to the code base, and a failed entry stays in rawClasses.
        if (ent != null) {
            if (ent.classBuf == null)
                return null;
            try {
                cl = defineClass(ent.classBuf, ent.start, ent.len);
                if (name.equals(cl.getName()) == false) {
                    throw new ClassFormatError(name+" != "+cl.getName());
                }
            } catch (ClassFormatError e) {
                return null;
            }
            classes.put(name, cl);
            // The bytes are dropped once defined, and later lookups are served from classes.
            rawClasses.remove(name);
            return cl;
        }

        // Otherwise, try to get the class from the code base.
        String cname = name.replace('.', '/')+".class";

        try {
            URL url = new URL(base, cname);
            if (verboseClassLoading)
                System.out.println("Opening stream to: " + url + " to get " + name);
            cl = loadClass(url);
            // loadClass(URL) turns its own format errors into IOException, so the ClassFormatError
            // caught below comes only from this name check.
            if (name.equals(cl.getName()) == false) {
                Class oldcl = cl;
                cl = null;
                throw new ClassFormatError(name+" != "+oldcl.getName());
            }
            classes.put(name, cl);
        } catch (FileNotFoundException e) {
            if (verboseClassLoading)
                errorMsg("filenotfound", name);
        } catch (ClassFormatError e) {
            if (verboseClassLoading)
                errorMsg("fileformat", name);
        } catch (IOException e) {
            if (verboseClassLoading)
                errorMsg("fileioexception", name);
        } catch (Exception e) {
            if (verboseClassLoading)
                errorMsg("fileexception", e.toString(), name);
        } catch (Error e) {
            if (verboseClassLoading)
                errorMsg("fileerror", e.toString(), name);
        }
        
        return cl;
    }

    /**
     * Only registers the bytes, and findClass_2 defines them on first lookup. A name without a dot
     * checks the empty package, a later call for the same name replaces the entry, and a name
     * already cached or found as a system class never uses it.
     */
    JMAppletClassEntry defineClassFromBytes(String name, byte []classbuf, int start, int len) {
        SecurityManager security = System.getSecurityManager();
        String packageName = "";
        int i = name.lastIndexOf('.');
        if (i >= 0) {
            packageName = name.substring(0, i);
        }
        if (security != null) {
            security.checkPackageDefinition(packageName);
        }

        JMAppletClassEntry ent = new JMAppletClassEntry(classbuf,
                start, len, name, null);
        rawClasses.put(name, ent);

        return ent;
    }
    
    /**
     * The lookup goes only through the resource loader.
     */
    public InputStream getResourceAsStream(String name)
    {
    	return itsResourceLoader.getResourceAsStream(name);
    }
}
