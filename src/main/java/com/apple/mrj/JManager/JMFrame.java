/*
 * Declares the operations a host performs on one native frame (client data, size, forwarded mouse,
 * key, update, activation and drag events, and lookup of the backing AWT frame, context and applet
 * viewer), and every operation except getFrameRef declares JManagerException for a failing native
 * status.
 */
package com.apple.mrj.JManager;

public interface JMFrame {

  //
  // frame calls
  //
  
  int getFrameRef();
  int getClientData() throws JManagerException;
  void setClientData(int clientData) throws JManagerException;
  void setFrameVisibility(com.apple.MacOS.GrafPtr port,com.apple.MacOS.Point offset,int flags) throws JManagerException;
  com.apple.MacOS.Rect getFrameSize() throws JManagerException;
  void setFrameSize(com.apple.MacOS.Rect r) throws JManagerException;
  /**
   * Points and modifiers arrive as Mac OS event fields; JMFrameImpl packs the point into a single
   * int before passing it on.
   */
  void frameClick(com.apple.MacOS.Point where,short modifiers) throws JManagerException;
  void frameKey(byte keyChar,byte keyCode,short modifiers) throws JManagerException;
  void frameKeyRelease(byte keyChar,byte keyCode,short modifiers) throws JManagerException;
  void frameUpdate(int eventWhen) throws JManagerException;
  void frameActivate(boolean activate) throws JManagerException;
  void frameResume(boolean resume) throws JManagerException;
  void frameMouseOver(com.apple.MacOS.Point where,short modifiers) throws JManagerException;
  void frameShowHide(boolean showFlag) throws JManagerException;
  void frameGoAway() throws JManagerException;

  JMAWTContext getFrameContext() throws JManagerException;

  //
  // drag and drop
  //
  void frameDragTracking(JMDragTrackingMessage trackingMsg,JMDragReference dragRef)throws JManagerException;
  void frameDragReceive(JMDragReference dragRef) throws JManagerException;
  
  //
  // AWT frame access
  //
  
  java.awt.Frame getAwtFrame()throws JManagerException;
  JMAppletViewer getFrameViewer()throws JManagerException;
}
