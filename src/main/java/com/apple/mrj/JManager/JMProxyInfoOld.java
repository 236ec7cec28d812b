package com.apple.mrj.JManager;

/**
 * JMProxyInfoOld is one part of the
 * method that you use to get/set the state of
 * the networking proxy firewalls used
 * by an MRJContext.
 *
 * This class is for internal use.
 */ 
/* package scope*/
class JMProxyInfoOld {
  
  boolean itsSet;
  String itsName;
  int itsPort;

  JMProxyInfoOld(){
    itsSet = false;
    itsName = "";
    itsPort = 0;
  }
  
  /* package scope*/
  JMProxyInfoOld(String set,String name,String port) {
    // Any text other than "true", ignoring case, gives false, including null.
    itsSet = new Boolean(set).booleanValue();
    itsName = name;
    // Surrounding spaces are allowed. Non-numeric text throws NumberFormatException, and null
    // throws NullPointerException.
    itsPort = Integer.parseInt(port.trim());
  }

  boolean getSet() {
    return itsSet;
  }

  String getName(){
    return itsName;
  }

  int getPort() {
    return itsPort;
  }
  
}
