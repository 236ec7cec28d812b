package com.apple.mrj.JManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
* A simple class loader which loads the classes from a zip file.
*/
class JMAppletZipClassLoader extends JMAppletClassLoader {
  /**
   * Maps a dotted class name to its raw class file bytes. An entry is removed once its class is
   * defined, so the same bytes are never defined twice.
   */
  Hashtable classBytes = new Hashtable();
  
  /** Load classes from the indicated url. */
  JMAppletZipClassLoader(URL base,ThreadGroup g) throws IOException {
    super(base,g);
    byte data[];
    InputStream is = null;
    URLConnection connection;
    int len;
    int offset;

    Thread curThread = Thread.currentThread();
    
    try {
      // open a connection to the URL and make sure we can
      // access it as a ZIP file
      connection = base.openConnection();
      connection.setAllowUserInteraction(false);
      is = connection.getInputStream();

      ZipInputStream zis = new ZipInputStream(is);
      ZipEntry entry = zis.getNextEntry();

      // iterate through the ZIP file to get the names
      // and extract the class file bytes
      while ((entry != null) && (! curThread.isInterrupted())){
        String entryName = entry.getName();
        
        if (entryName.endsWith(".class")) {

          // fill in a buffer with the class file data
          long size = entry.getSize();
          ByteArrayOutputStream buf = new ByteArrayOutputStream();
          byte chunk[] = new byte[4096];
          int n;

          // Interruption is checked before every read, so a large entry can be abandoned midway.
          // read returns -1 at the end of the current entry, not at the end of the archive.
          while ((! curThread.isInterrupted()) && (n = zis.read(chunk,0,chunk.length)) != -1) {
            buf.write(chunk,0,n);
          }

          if (curThread.isInterrupted()) break;

          data = buf.toByteArray();
          len = data.length;
          // getSize is -1 when the archive records no size. The length check only applies when a
          // size was recorded, and a mismatch becomes an IOException below.
          if (size >= 0 && len != size) {
            throw new DataFormatException("bad entry: "+entryName);
          }
          
          System.out.println("    "+entryName+" ("+len+" bytes)");
          
          // extract the file name
          String cname = entryName.substring(0,entryName.length()-6).replace('/','.');
          classBytes.put(cname,data);
        }
        entry = zis.getNextEntry();
      }


    } catch (ThreadDeath td) {
      // ThreadDeath passes through unchanged. Every other failure, including a bad entry size,
      // becomes an IOException naming the URL.
      throw td;
    } catch (Throwable e) {
      throw new IOException("could not load zip file: "+base);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ce) {
        }
      }
    }

    // get rid of the class data if the thread has been interrupted...
    if (curThread.isInterrupted()) {
      // Discards partial results so an interrupted load leaves no half-filled table.
      classBytes = new Hashtable();
      throw new IOException("zip loading interrupted: "+base);
    }
  }

  /**
   * Loads and resolves the class with the specified name.
   *
   * @param name The of the desired class.
   * @return The resulting Class object.
   * @exception ClassNotFoundException If the class could not be found.
   */
  public Class loadClass(String name)
    throws ClassNotFoundException {
    return loadClass(name, true);
  }

  /**
   * Loads the class with the specified name.  Classes are
   * searched for in the following order:
   * 
   * <ol><li>The classes already loaded by this loader.
   *     <li>The system classes.
   *     <li>The class bytes read from the zip file.</ol>
   * 
   * @param name The of the desired class.
   * @param resolve If true resolve the class.
   * @return The resulting Class object.
   * @exception ClassNotFoundException If the class could not be found.
   */
  protected Class loadClass(String name, boolean resolve)
  throws ClassNotFoundException {
    // Classes this loader has already defined are returned without any further checks.
    Class cl = (Class)classes.get(name);

    if (cl == null) {
      SecurityManager sm = System.getSecurityManager();
      // A name without a dot, in the default package, skips the access check. A SecurityException
      // here is not caught and reaches the caller.
      if (sm != null) {
        int i = name.lastIndexOf('.');
        if (i >= 0) {
          sm.checkPackageAccess(name.substring(0, i));
        }
      }

      // Delegate the loading of system classes to the parent
      try {
        // Any failure other than ThreadDeath, not only ClassNotFoundException, falls through to
        // the zip data.
        return findSystemClass(name);
      } catch (java.lang.ThreadDeath td) {
        throw td;
      } catch (java.lang.Throwable t) {
        // This class loader didn't load it; look for it in the zip data
        cl = findClass_2(name);
      }
    }

    // If we still don't have the class throw ClassNotFoundException
    if (cl == null) {
      throw new ClassNotFoundException(name);
    }
    if (resolve) {
      resolveClass(cl);
    }

    return cl;
  }
  
  
  /** Loads a class from the set of bytes in the loader's hash
   * table.
   */
  private synchronized Class findClass_2(String name) {
    // Synchronized and re-checked under the lock, so two threads asking for the same name cannot
    // both call defineClass.
    Class cl = (Class)classes.get(name);
    byte[] data;
    
    if (cl==null) {
      SecurityManager sm = System.getSecurityManager();
      
      System.out.println(Thread.currentThread().getName()+" find class "+name);
      
      if (sm != null) {
        int i = name.lastIndexOf('.');
        if (i >= 0) {
          // Defining a class in a package can be refused separately from loading classes from it.
          sm.checkPackageDefinition(name.substring(0, i));
        }
      }

      data = (byte[])classBytes.get(name);
      if (data != null) {
        // load the class...
        try {
          cl = defineClass(data, 0, data.length);
          // The bytes must declare the requested name. A mismatch is treated like a format error:
          // null is returned, loadClass throws ClassNotFoundException, and the bytes stay in
          // classBytes.
          if (! name.equals(cl.getName())) {
            throw new ClassFormatError();
          }
        } catch (ClassFormatError cfe) {
          System.err.println("Class format error: "+name);
          return null;
        }
        
        // From here on the name is served from classes, and the raw bytes are released.
        classes.put(name,cl);
        classBytes.remove(name);
      }
    }
    return cl;
  }
  
} // end JMAppletZipClassLoader
