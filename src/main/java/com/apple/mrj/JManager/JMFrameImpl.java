/*
 * Wraps one native frame reference so hosts can drive it from Java. The constructor registers the
 * object under its ref in the JMReferenced table, and getFrameFromRef later reads it back from
 * there. Nearly every method passes itsRef and its arguments to a matching JManagerImpl native and
 * feeds the returned status to JManagerException.checkError, which throws on failure.
 */
package com.apple.mrj.JManager;

//
// handles frame-specific calls.
//

public class JMFrameImpl
  extends JMReferenced
  implements JMFrame {

  static public JMFrameImpl getFrameFromRef(int frameRef)  throws JManagerException{
    // Returns null when no object is registered for the ref, and throws ClassCastException if the
    // ref belongs to another registered type.
    return (JMFrameImpl)JMReferenced.getObjectFromKey(frameRef);
  }
  
   protected JMFrameImpl(int pRef) {
     super(pRef);
  }
  
  public int getFrameRef() {
    return itsRef;
  }
  
  public int getClientData() throws JManagerException {
    // The native call writes the frame's client data into the first slot of this array.
    int[] dataReturn = {0};
    JManagerException.checkError(JManagerImpl.JMGetFrameData(itsRef,dataReturn));
    return dataReturn[0];
  }

  public void setClientData(int data) throws JManagerException {
    JManagerException.checkError(JManagerImpl.JMSetFrameData(itsRef,data));
  }

  //
  // not supported; always fails with error -43
  //
  public void setFrameVisibility(com.apple.MacOS.GrafPtr port,com.apple.MacOS.Point offset,int flags)
    throws JManagerException {
    throw new JManagerException(-43);
  }
    
  public com.apple.MacOS.Rect getFrameSize() throws JManagerException {
    com.apple.MacOS.Rect result = new com.apple.MacOS.Rect();
    
    // The native call receives the new Rect's bytes, and the Rect is returned only if the status
    // check passes.
    JManagerException.checkError
      (JManagerImpl.JMGetFrameSize(itsRef,result.getBytes()));

    return result;
  }
  
  public void setFrameSize(com.apple.MacOS.Rect newSize) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMSetFrameSize(itsRef,newSize.getBytes()));
  }
  
  public void frameClick(com.apple.MacOS.Point where,short modifiers) throws JManagerException {
    // The Point is packed into a single int with toInt for the native call.
    JManagerException.checkError
      (JManagerImpl.JMFrameClick(itsRef,where.toInt(),modifiers));
  }

  public void frameKey(byte keyChar,byte keyCode,short modifiers) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameKey(itsRef,keyChar,keyCode,modifiers));
  }

  public void frameKeyRelease(byte keyChar,byte keyCode,short modifiers) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameKeyRelease(itsRef,keyChar,keyCode,modifiers));
  }

  public void frameUpdate(int eventWhen) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameUpdate(itsRef,eventWhen));
  }

  public void frameActivate(boolean activate) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameActivate(itsRef,activate));
  }

  public void frameResume(boolean resume) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameResume(itsRef,resume));
  }

  public void frameMouseOver(com.apple.MacOS.Point where,short modifiers) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameMouseOver(itsRef,where.toInt(),modifiers));
  }

  public void frameShowHide(boolean showFlag) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameShowHide(itsRef,showFlag));
  }

  public void frameGoAway() throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameGoAway(itsRef));
  }

  public JMAWTContext getFrameContext() throws JManagerException {
    // The native result is treated as a context ref and resolved through getContextFromRef, with
    // no status check here.
    return JMAWTContextImpl.getContextFromRef
      (JManagerImpl.JMGetFrameContext(itsRef));
  }  

  //
  // drag and drop
  //
  public void frameDragTracking(JMDragTrackingMessage trackingMsg,JMDragReference theDragRef) throws JManagerException {
    // Both the tracking message and the drag reference are converted to ints with toInt before the
    // native call.
    JManagerException.checkError
      (JManagerImpl.JMFrameDragTracking(itsRef,trackingMsg.toInt(),theDragRef.toInt()));
  }
  
  public void frameDragReceive(JMDragReference theDragRef) throws JManagerException {
    JManagerException.checkError
      (JManagerImpl.JMFrameDragReceive(itsRef,theDragRef.toInt()));
  }
  
  public java.awt.Frame getAwtFrame()throws JManagerException{
    // Native code returns the AWT Frame object itself, so no ref lookup is needed.
    return JManagerImpl.JMGetAWTFrameObject(itsRef);
  }
  
  public JMAppletViewer getFrameViewer()throws JManagerException{
    java.awt.Frame theFrame = getAwtFrame();
    // Returns null when there is no AWT frame or it is not a JMAppletViewer_OLD; otherwise that
    // frame supplies its viewer.
    if (theFrame != null && theFrame instanceof JMAppletViewer_OLD){
      return ((JMAppletViewer_OLD)theFrame).getViewerImpl();
    } else {
      return null;
    }
  }
  
}   // end JMFrameImpl
