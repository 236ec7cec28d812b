/*
 * Loads applet classes relative to a code base URL. loadClass tries the system loader first. After
 * that it uses bytes staged from the resource loader's JAR cache in rawClasses. Last, it either
 * fetches the .class file from the code base or, in on-demand mode, fetches the JAR that the class
 * hash names. loadCode turns names given as file paths or class names into a path, a suffix and a
 * class name before loading. Staged entries are removed from rawClasses as soon as a definition is
 * tried, whether or not it succeeds. Resource lookups try the system loader before the resource
 * loader.
 */
package com.apple.mrj.JManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Vector;

import sun.net.www.protocol.http.HttpURLConnection;

class JMAppletClassLoader_IMPL extends JMAppletClassLoader
{
  private static final boolean debug = false;
  Vector archives;
  boolean verboseClassLoading;
  JMAppletResourceLoader itsResourceLoader;
  Hashtable classes;
  URL base;
  boolean dumpClasses;
  JMAppletPage itsPage;
  /**
   * Shared by all instances; supplies the localized text for errorMsg and for verbose messages.
   */
  private static JMAppletMessageHandler amh = new JMAppletMessageHandler("appletclassloader");

  JMAppletClassLoader_IMPL(URL base, JMAppletPage page)
  {
    this.archives = new Vector();

    this.verboseClassLoading = false;
    this.rawClasses = new Hashtable();
    this.classes = new Hashtable();
    this.dumpClasses = false;

    this.base = base;
    this.itsPage = page;
    this.itsResourceLoader = new JMAppletResourceLoader(this);
  }

  public JMAppletResourceLoader getResourceLoader() {
    return this.itsResourceLoader;
  }

  public URL getCodeBase() {
    return this.base;
  }

  /**
   * Writes the first length bytes to a file named after the class, relative to the working
   * directory. Failures are reported, not thrown.
   */
  private void dumpData(String fileName, byte[] data, int length)
  {
    FileOutputStream outputStream = null;
    try
    {
      // keep only the last 31 characters of the file name
      if (fileName.length() > 31) {
        fileName = fileName.substring(fileName.length() - 31);
      }
      outputStream = new FileOutputStream(fileName);
      outputStream.write(data, 0, length);
    } catch (Exception e) {
      JMAWTContextImpl.reportContextException(e);
    }
    finally {
      if (outputStream != null)
        try {
          outputStream.close();
        } catch (Exception closeException) {
          JMAWTContextImpl.reportContextException(closeException);
        }
    }
  }

  /**
   * Reads the whole response body into a buffer and defines the class from it. Any failure other
   * than an IOException, including a bad class format, becomes an IOException naming the URL. The
   * stream is closed in every case.
   */
  private Class loadClass(String className, URL url)
    throws IOException
  {
    Class loadedClass = null;
    InputStream inputStream = null;
    try {
      URLConnection connection = url.openConnection();
      connection.setAllowUserInteraction(false);
      inputStream = HttpURLConnection.openConnectionCheckRedirects(connection);
      int contentLength = connection.getContentLength();
      // start small and grow as data arrives, up to the declared length when there is one
      byte[] buffer = new byte[contentLength < 0 ? 4096 : Math.min(contentLength, 4096)];
      int total = 0;
      int count = 0;
      Thread currentThread = Thread.currentThread();
      // Reading stops at end of stream or when the thread is interrupted; an interrupt is turned
      // into an IOException below, so a partly read class is never defined.
      while (((count = inputStream.read(buffer, total, buffer.length - total)) >= 0) && (!currentThread.isInterrupted()))
      {
        // With a declared length of 10000, the buffer goes 4096, then 8192, then 10000, and the
        // loop breaks once it is full. With no declared length it keeps doubling: 4096, 8192,
        // 16384 and so on.
        if ((total += count) == buffer.length) {
          if ((contentLength >= 0) && (total >= contentLength)) break;
          // more data to come: grow the buffer and keep reading
          long grownLength = (long)total * 2;
          if (contentLength >= 0) {
            grownLength = Math.min(grownLength, (long)contentLength);
          }
          grownLength = Math.min(grownLength, (long)Integer.MAX_VALUE);
          // This can be true only when a body of unknown length has filled Integer.MAX_VALUE
          // bytes; with a declared length, the check above breaks out first.
          if (grownLength <= total) {
            throw new IOException("class too large: " + url);
          }
          byte[] grownBuffer = new byte[(int)grownLength];
          System.arraycopy(buffer, 0, grownBuffer, 0, total);
          buffer = grownBuffer;
        }
      }

      if (currentThread.isInterrupted()) {
        throw new IOException("class loading interrupted: " + url);
      }

      // Only the total bytes actually read are passed, not the buffer's full capacity.
      loadedClass = defineClass(className, buffer, 0, total);
    } catch (IOException e) {
      throw e;
    } catch (Throwable t) {
      throw new IOException("loadclass.throw.notloaded " + url);
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
    }
    return loadedClass;
  }

  /**
   * Resolves spec against the base URL and requires the same protocol, host and port, throwing
   * SecurityException otherwise. When network security is at level 2, only the protocol has to
   * match.
   */
  static URL makeRelativeURLWithSecurity(URL baseURL, String spec)
    throws MalformedURLException
  {
    URL relativeURL = new URL(baseURL, spec);

    String baseHost = baseURL.getHost();
    String relativeHost = relativeURL.getHost();

    if ((JMAppletSecurityOld.getSecurity().getNetworkSecurity() == 2) && (baseURL.getProtocol().equals(relativeURL.getProtocol())))
    {
      return relativeURL;
    }

    // A base with no host may not resolve to a URL that has one.
    if ((!baseURL.getProtocol().equals(relativeURL.getProtocol())) || ((baseHost == null) && (relativeHost != null)))
    {
      throw new SecurityException("illegal relative URL");
    }

    // Hosts are compared as exact strings. Because getPort returns -1 when no port is given, an
    // explicit default port and an omitted one count as different.
    if ((baseHost != null) && (!baseHost.equals(relativeHost)))
      throw new SecurityException("illegal relative URL");
    if (baseURL.getPort() != relativeURL.getPort()) {
      throw new SecurityException("illegal relative URL");
    }
    return relativeURL;
  }

  public Class loadClass(String className)
    throws ClassNotFoundException
  {
    return loadClass(className, true);
  }

  /**
   * The order is: classes this loader has already defined, then system classes, then the JAR cache
   * and a fetch from the code base. In on-demand mode the fetch is deferred to the JAR lookup
   * below.
   */
  public Class loadClass(String className, boolean resolve) throws ClassNotFoundException
  {
    Class loadedClass = findLoadedClass(className);

    if (loadedClass == null) {
      SecurityManager securityManager = System.getSecurityManager();
      // The JMSessionImpl_jni class skips the package access check; every other class that has a
      // package is checked when a security manager is installed.
      if ((securityManager != null) && (!className.equals("com.apple.mrj.JManager.JMSessionImpl_jni")))
      {
        int dotIndex = className.lastIndexOf('.');
        if (dotIndex >= 0) {
          securityManager.checkPackageAccess(className.substring(0, dotIndex));
        }
      }

      // A system class wins over an applet class of the same name.
      try {
        return findSystemClass(className);
      } catch (ClassNotFoundException e) {
        String classPath = className.replace('.', '/') + ".class";
        // Stages the class from the JAR cache into rawClasses if it is there. findClassLocally
        // then defines it, or fetches the .class file from the code base if it is not cached.
        loadClassFromCache(className, classPath);
        if (!this.itsResourceLoader.loadOnDemand()) {
          loadedClass = findClassLocally(className);
        }
      }
    }

    if ((loadedClass == null) && (this.itsResourceLoader.loadOnDemand())) {
      String jarName = this.itsResourceLoader.getClassHash().findJar(className);

      if (!jarName.equals("")) {
        try {
          // isClassLoadable defines an already staged class as a side effect. Only when nothing is
          // staged is the JAR fetched and the cache tried again.
          if (!isClassLoadable(className)) {
            this.itsResourceLoader.loadJar(getCodeBase(), jarName);
            loadClassFromCache(className, className.replace('.', '/') + ".class");
          }
        }
        catch (IOException e) {
          throw new ClassNotFoundException(className);
        } finally {
          // This runs even when the catch above is throwing ClassNotFoundException; the lookup
          // still happens, but the exception is what propagates.
          loadedClass = findClassLocally(className);
        }
      }
      else {
        loadedClass = findClassLocally(className);
      }
    }

    if (loadedClass == null)
    {
      throw new ClassNotFoundException(className);
    }
    if (resolve) {
      resolveClass(loadedClass);
    }
    return loadedClass;
  }

  /**
   * Defines a staged class if there is one and reports whether there was. The entry is removed
   * even when defineClass throws, so a bad entry is not tried again.
   */
  private synchronized boolean isClassLoadable(String className)
  {
    JMAppletClassEntry entry = (JMAppletClassEntry)this.rawClasses.get(className);
    if (entry != null) {
      try {
        Class definedClass = super.defineClass(entry.classBuf, entry.start, entry.len);

        if (entry.ids != null)
          setSigners(definedClass, entry.ids);
      }
      finally
      {
        this.rawClasses.remove(className);
      }
      return true;
    }
    return false;
  }

/**
 * Tries, in order: a class already defined here, the JAR cache under path+suffix, system classes,
 * and then the URL made from path+suffix. FileNotFoundException, other IOExceptions and
 * ThreadDeath propagate. Format errors, other exceptions and errors are printed, and the method
 * returns null.
 */
private synchronized Class loadCode(String path, String suffix, String className)
    throws ClassNotFoundException, IOException
  {
    Class loadedClass = null;
    SecurityManager securityManager = null;
    URL url = null;

    loadedClass = findLoadedClass(className);
    if (loadedClass != null) {
      return loadedClass;
    }

    loadClassFromCache(className, path + suffix);

    JMAppletClassEntry entry = (JMAppletClassEntry)this.rawClasses.get(className);

    if (entry != null) {
      try {
        loadedClass = super.defineClass(entry.classBuf, entry.start, entry.len);

        if (entry.ids != null)
          setSigners(loadedClass, entry.ids);
      }
      finally {
        this.rawClasses.remove(className);
      }
      return loadedClass;
    }
    try
    {
      securityManager = System.getSecurityManager();
      if (securityManager != null) {
        int dotIndex = className.lastIndexOf('.');

        if (dotIndex >= 0) {
          securityManager.checkPackageAccess(className.substring(0, dotIndex));
        }
      }

      return findSystemClass(className);
    }
    catch (ClassNotFoundException notFound)
    {
      try
      {
        // The URL is checked against the code base's protocol, host and port before anything is
        // read.
        url = makeRelativeURLWithSecurity(this.base, path + suffix);

        if (this.verboseClassLoading) {
          verbose(amh.getMessage("appletclassloader.loadcode.verbose", url.toString(), className));
        }

        if (this.itsResourceLoader.loadOnDemand()) {
          // In on-demand mode, if loadClass cannot find the class, its ClassNotFoundException
          // lands in the generic Exception handler below. The method then returns null without the
          // direct fetch.
          loadedClass = loadClass(className);
        }

        if (loadedClass == null)
          loadedClass = loadClass(className, url);
      }
      catch (FileNotFoundException e) {
        errorMsg("filenotfound", className);
        throw e;
      } catch (ClassFormatError e) {
        errorMsg("fileformat", className);
      } catch (IOException e) {
        throw e;
      } catch (Exception e) {
        errorMsg("fileexception", e.toString(), className);
      } catch (ThreadDeath death) {
        errorMsg("filedeath", className);
        throw death;
      } catch (Error e) {
        errorMsg("fileerror", e.toString(), className);
      }
      if (loadedClass != null) {
        resolveClass(loadedClass);
      }
      return loadedClass;
    }
  }

  /**
   * Accepts a path with slashes, a dotted name ending in .class or .java, or a bare class name.
   * For example, "p/q/C.class" gives path "p/q/C", suffix ".class" and class "p.q.C". IOExceptions
   * become ClassNotFoundException.
   */
  Class loadCode(String name) throws ClassNotFoundException
  {
    String classSuffix = ".class";
    String javaSuffix = ".java";
    String suffix = "";
    int dotIndex = 0;

    dotIndex = name.lastIndexOf('.');
    if (dotIndex != -1) {
      suffix = name.substring(dotIndex);
    }

    // For names containing a slash, the name's own suffix is kept, so "p/q/C.java" asks for the
    // .java file itself.
    if ((dotIndex != -1) && (name.indexOf('/') != -1))
    {
      String path = name.substring(0, dotIndex);
      String className = path.replace('/', '.');
      try
      {
        return loadCode(path, suffix, className);
      }
      catch (IOException e) {
        throw new ClassNotFoundException(className);
      }

    }

    // A dotted name ending in .java is always fetched as .class: "p.q.C.java" loads "p/q/C.class".
    if ((suffix.equals(javaSuffix)) || (suffix.equals(classSuffix)))
    {
      String path = name.substring(0, dotIndex);
      path = path.replace('.', '/');

      String fileSuffix = classSuffix;
      String className = path.replace('/', '.');
      try
      {
        return loadCode(path, fileSuffix, className);
      }
      catch (IOException e) {
        throw new ClassNotFoundException(className);
      }

    }

    // try the whole name as a class, then as a file with the text after the last dot as its suffix
    String path = name.replace('.', '/');
    String fileSuffix = classSuffix;
    String className = path.replace('/', '.');
    try
    {
      return loadCode(path, fileSuffix, className);
    }
    catch (IOException | ClassNotFoundException e) {
      // Tracing "p.q.C": the first try uses "p/q/C.class". The second uses path "p/q", suffix ".C"
      // and class "p.q". The third keeps that path and suffix but uses class "p.q.C". A name with
      // no dot gets an empty suffix here.
      if (dotIndex < 0) dotIndex = name.length();
      path = name.substring(0, dotIndex).replace('.', '/');
      fileSuffix = name.substring(dotIndex);
      className = path.replace('/', '.');
      try {
        return loadCode(path, fileSuffix, className);
      } catch (IOException | ClassNotFoundException e2) {
        path = name.substring(0, dotIndex).replace('.', '/');
        fileSuffix = name.substring(dotIndex);
        className = name.replace('/', '.');
        try {
          return loadCode(path, fileSuffix, className);
        } catch (IOException e3) {
          throw new ClassNotFoundException(className);
        }
      }
    }
  }

  /**
   * Checks that the package may be defined (the empty name for a class with no package), then only
   * stages the bytes. The class is defined later, by a lookup, and the returned entry has no
   * signers.
   */
  public JMAppletClassEntry defineClassFromBytes(String className, byte[] classBytes, int offset, int length)
  {
    SecurityManager securityManager = System.getSecurityManager();

    String packageName = "";
    int dotIndex = className.lastIndexOf('.');
    if (dotIndex >= 0) {
      packageName = className.substring(0, dotIndex);
    }
    if (securityManager != null) {
      securityManager.checkPackageDefinition(packageName);
    }

    return defineClassNoPackageCheck(className, classBytes, offset, length);
  }

  private JMAppletClassEntry defineClassNoPackageCheck(String className, byte[] classBytes, int offset, int length)
  {
    JMAppletClassEntry entry = new JMAppletClassEntry(classBytes, offset, length, className, null);

    // A second call for the same name replaces the staged entry.
    this.rawClasses.put(className, entry);
    return entry;
  }

  void errorMsg(String key, String arg) {
    System.err.println(amh.getMessage(key, arg));
  }

  void errorMsg(String key, String arg1, String arg2) {
    System.err.println(amh.getMessage(key, arg1, arg2));
  }

  /**
   * Uses a staged entry if there is one, and otherwise fetches the .class file from the code base.
   * Every failure except ThreadDeath gives null, so the caller decides whether to throw.
   */
  private synchronized Class findClassLocally(String className)
  {
    Class loadedClass = null;
    URL url = null;

    loadedClass = findLoadedClass(className);
    if (loadedClass != null) {
      return loadedClass;
    }

    JMAppletClassEntry entry = (JMAppletClassEntry)this.rawClasses.get(className);
    if (entry != null) {
      try {
        loadedClass = super.defineClass(entry.classBuf, entry.start, entry.len);

        if (entry.ids != null)
          setSigners(loadedClass, entry.ids);
      }
      finally
      {
        this.rawClasses.remove(className);
      }
      return loadedClass;
    }
    if (this.verboseClassLoading) {
      verbose(amh.getMessage("appletclassloader.findclass.verbose.findclass", Thread.currentThread().getName(), className));
    }

    SecurityManager securityManager = System.getSecurityManager();
    if (securityManager != null) {
      int dotIndex = className.lastIndexOf('.');
      if (dotIndex >= 0) {
        // The package definition check applies only before a network fetch; staged entries above
        // skip it.
        securityManager.checkPackageDefinition(className.substring(0, dotIndex));
      }
    }

    String classPath = className.replace('.', '/') + ".class";
    try
    {
      url = makeRelativeURLWithSecurity(this.base, classPath);
      if (this.verboseClassLoading) {
        verbose(amh.getMessage("findclass.verbose.openstream", url.toString(), className));
      }
      loadedClass = loadClass(className, url);
    }
    catch (Exception e)
    {
      loadedClass = null;
    }
    catch (ThreadDeath death)
    {
      throw death;
    }
    catch (Error e)
    {
      loadedClass = null;
    }
    return loadedClass;
  }

  /**
   * Stages an entry only when processJAREntry reports a Java VM content type, and attaches the
   * cached signers to it; other entries are ignored. Staging here bypasses the package definition
   * check.
   */
  private void loadClassFromCache(String className, String entryName) { JARCacheEntry cacheEntry = this.itsResourceLoader.getJARCache().load(entryName);
    byte[] data;
    if (cacheEntry != null) {
      data = cacheEntry.getData();
      String contentType = JMAppletResourceLoader.processJAREntry(entryName, cacheEntry.getBaseURL(), data);

      if ((contentType.startsWith("application/java-vm")) || (contentType.startsWith("application/x-java-vm")))
      {
        JMAppletClassEntry classEntry = defineClassNoPackageCheck(className, data, 0, data.length);

        classEntry.ids = cacheEntry.getSigners();
      }
    }
  }

  /**
   * For HTTP, code 200 gives true, 400 and above gives false, and other codes such as redirects
   * fall through to true. For other protocols, the stream must open. Any exception gives false.
   */
  private boolean resourceExists(URL url)
  {
    boolean result = true;
    try {
      URLConnection connection = url.openConnection();
      if ((connection instanceof java.net.HttpURLConnection)) {
        int responseCode = ((java.net.HttpURLConnection)connection).getResponseCode();
        ((java.net.HttpURLConnection)connection).disconnect();
        if (responseCode == 200) return true;
        if (responseCode >= 400) return false;
      } else {
        InputStream inputStream = url.openStream();
        inputStream.close();
      }
    } catch (Exception e) {
      result = false;
    }return result;
  }

  /**
   * Tries a system resource first. Otherwise the name the resource loader supplies is parsed as a
   * URL and probed with resourceExists, and a malformed or missing resource gives null.
   */
  public URL getResource(String name)
  {
    if (this.verboseClassLoading) {
      verbose("Getting resource for name "+name);
    }
    URL resourceURL = null;
    resourceURL = ClassLoader.getSystemResource(name);
    if (resourceURL != null) {
      if (this.verboseClassLoading) {
        verbose("Found resource named "+name);
      }
      return resourceURL;
    }

    String resourceName = this.itsResourceLoader.getResourceAsName(name);
    try
    {
      resourceURL = new URL(resourceName);
      if (!resourceExists(resourceURL)) {
        resourceURL = null;
      }
    }
    catch (Exception e)
    {
      resourceURL = null;
    }
    return resourceURL;
  }

  public InputStream getResourceAsStream(String name) {
    if (this.verboseClassLoading) {
      verbose("appletclassloader.getResourceAsStream for name: " + name);
    }

    InputStream resourceStream = null;
    // Unlike getResource, the resource loader's stream is returned without any existence check.
    resourceStream = ClassLoader.getSystemResourceAsStream(name);
    if (resourceStream != null) {
      if (this.verboseClassLoading) {
        verbose(amh.getMessage("appletclassloader.getresourceasstream.verbose", name));
      }

    }
    else
      resourceStream = this.itsResourceLoader.getResourceAsStream(name);
    return resourceStream;
  }

  public JMAppletPage getPage()
  {
    return this.itsPage;
  }

  public ClassLoader getActualClassLoader()
  {
    return this;
  }

  private void debug(String message)
  {
  }

  private void verbose(String message) {
    if (this.verboseClassLoading)
      System.out.println(message);
  }
}
