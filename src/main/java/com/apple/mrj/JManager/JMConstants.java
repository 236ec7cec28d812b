/*
 * Integer codes shared between callers and the native layer, grouped by the kind of value each one
 * selects.
 */
package com.apple.mrj.JManager;

public interface JMConstants {

  //
  // JMVersion
  //

  public static final int kJMVersion = 0x10200003;
  
  //
  // JMTypes
  //

  public static final int kDefaultJMTime = 1024;


  //
  // JMSigCheckMode
  //
  
  public static final int eDontCheckCode = 0;
  public static final int eCheckRemoteCode = 1;
  public static final int eCheckAllCode = 2;


  //
  // JMAdminFlags
  //

  public static final int eJManager2Defaults = 0;
  /**
   * Admin flags are powers of two so they can be OR-ed together; eJManager1Compatible, 10, sets
   * the same bits as eDisableJITC together with eDisableInternetConfig.
   */
  public static final int eUseAppHeapOnly = 1;
  public static final int eDisableJITC = 2;
  public static final int eEnableDebugger =  4;
  public static final int eDisableInternetConfig = 8;
  public static final int eJManager1Compatible = 10;


  //
  // JMProxyType
  //

  public static final int eHTTPProxy = 0;
  /**
   * Proxy types index the prefix array in JMSessionImpl, so 0, 1 and 2 select the proxy, firewall
   * and ftp property names.
   */
  public static final int eFirewallProxy = 1;
  public static final int eFTPProxy = 2;

  public static final int eBringToFront = 0;
  public static final int eSendToBack = 1;
  public static final int eSendBehindFront = 2;


  //
  // JMAWTWindowFrameTypes
  //
    
  public static final int eBorderlessModelessWindowFrame = 0;
  public static final int eModelessWindowFrame = 1;
  public static final int eModalWindowFrame = 2;


  //
  // JMLocatorEvent
  //

  public static final int eLocatorNoErr = 0;
  /**
   * Locator results use 0 for success and a distinct positive code for each other outcome.
   */
  public static final int eHostNotFound = 1;
  public static final int eFileNotFound = 2;
  public static final int eLocatorTimeout = 3;
  public static final int eLocatorKilled = 4;
  
  // 
  // JMApplet
  //

   public static final int eNoNetworkAccess = 0;
   public static final int eAppletHostAccess = 1;
   public static final int eUnrestrictedAccess = 2;

   public static final int eNoFSAccess = 0;
   public static final int eLocalAppletAccess = 1;
   public static final int eAllFSAccess = 2;
}
