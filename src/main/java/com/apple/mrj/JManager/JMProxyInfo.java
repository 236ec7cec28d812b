package com.apple.mrj.JManager;

/**
 * JMProxyInfo is one part of the
 * method that you use to get/set the state of
 * the networking proxy firewalls used
 * by an MRJContext.
 *
 * @see JMSession#getProxyProps
 * @see JMSession#setProxyProps
 *
 */

public class JMProxyInfo {
  
  /**
   * Fields are package scope so JMSessionImpl can fill them directly.
   */
  boolean itsSet;
  String itsName;
  int itsPort;
  
  public JMProxyInfo(){
    // Defaults to port 0, whereas getProxyProps uses 80 when no port property exists.
    itsSet = false;
    itsName = "";
    itsPort = 0;
  }
  
  public JMProxyInfo(boolean set,String name,int port) {
    itsSet = set;
    itsName = name;
    itsPort = port;
  }

  public boolean getSet() {
    return itsSet;
  }

  public String getName(){
    return itsName;
  }

  public int getPort() {
    return itsPort;
  }
  
}
