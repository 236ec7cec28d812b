package com.apple.mrj.JManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The session: class path, file/URL conversion,
 * proxy settings and text encoding.
 */
public interface JMSession {
  
  /**
   * JMSessionImpl returns its shared static session ref here.
   */
  int getSessionRef();

  // querying/setting client data
  int getClientData() throws JManagerException;
  /**
   * An int stored with the session and read back by getClientData.
   */
  void setClientData(int data) throws JManagerException;
  
  /**
  * Add a file, directory, zip file, or jar file
  * to the class loader's path.
    @param  file  The file to add.
    @exception java.io.FileNotFoundException If the file is not found.
  */
  void addToClassPath(File file)
    throws FileNotFoundException,JManagerException;

  /**
    Get a URL for the given file.
    @param  file  The file to add.
    @exception com.apple.mrj.JManager.JManagerException If there is a problem getting the URL.
    @return The URL for the file, or null if one cannot be constructed.
  */
  String fileToURL(File file)
    throws JManagerException;
  
  /**
    Get a file reference for the given URL.
    @param  url  The URL to find.
    @exception com.apple.mrj.JManager.JManagerException If there is a problem getting the file.
    @return The file for the URL.
  */
  File urlToFile(String url)
    throws JManagerException;

  /**
  * Get a ProxyInfo object for a given proxy type.
  */
  public JMProxyInfo getProxyProps(int proxyType) throws JManagerException;

  /**
  * Set the Proxy Props from a JMProxyInfo object
  */
  public void setProxyProps(int proxyType,JMProxyInfo theProps) throws JManagerException;

  /**
   * JMSessionImpl asks native code on every call rather than caching the encoding.
   */
  int getSessionTextEncoding();

}
