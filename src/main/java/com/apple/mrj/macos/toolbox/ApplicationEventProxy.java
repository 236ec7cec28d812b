/*
 * Routes the about, open-application, open-documents, print-documents and quit Apple events to a
 * single ApplicationEventListener. installListener builds one proxy, which installs one handler
 * for all five events and tags each with a refCon that threadedHandler switches on. Each incoming
 * event is suspended and then resumed on a new thread, so listener code runs on that thread. For
 * open and print events, the direct parameter is walked recursively, and each descriptor is
 * coerced to an FSSpec and collected as a File.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescListStruct;
import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.AEEventHandlerClosureUPP;
import com.apple.mrj.macos.generated.AEEventHandlerInterface;
import com.apple.mrj.macos.generated.AppleEventFunctions;
import com.apple.mrj.macos.generated.AppleEventStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;

import java.io.File;
import java.util.Vector;

public class ApplicationEventProxy implements AEEventHandlerInterface {
  private static ApplicationEventProxy instance;
  /**
   * These refCon values are registered with each event in installHandlers and are switched on in
   * threadedHandler.
   */
  private static final int ABOU = 0;
  private static final int OAPP = 1;
  private static final int ODOC = 2;
  private static final int PDOC = 3;
  private static final int QUIT = 4;
  /**
   * Turns any nonzero Toolbox result into a RuntimeException that carries the code, so the caller
   * stops at the first failing call.
   */
  private void checkError (short theError)
  {
    if (theError != 0) throw new RuntimeException(new StringBuffer().append("macos error: ").append(theError).toString());
  }
  private ApplicationEventListener listener;
  /**
   * Coerces one descriptor to an FSSpec descriptor, copies its data handle's contents into an
   * FSSpecStruct, and disposes the coerced copy before converting it to a File. If the coercion
   * fails, checkError throws and nothing is added.
   */
  private void processOne (AEDescStruct pFile, Vector files)
  {
    AEDescStruct pAlias = new AEDescStruct();
    checkError(AEDataModelFunctions.AECoerceDesc(pFile,AEDataModelConstants.typeFSS,pAlias));
    FSSpecStruct pfss = new FSSpecStruct();
    ArrayCopy.copyHandleToArray(pAlias.getDataHandle(),0,pfss.getByteArray(),0,0x46);
    AEDataModelFunctions.AEDisposeDesc(pAlias);
    files.addElement(new FSSpec(pfss).toFile());
  }
  /**
   * Item indexes run from 1 up to the count, so an empty list adds nothing. The count is read out
   * of n first because n is reused as an out-parameter of AEGetNthDesc. pFile is also reused for
   * every item, so it is disposed after each one.
   */
  private void processList (AEDescListStruct pFList, Vector files)
  {
    AEDescListStruct pFile = new AEDescListStruct();
    int[] n = new int[1];
    checkError(AEDataModelFunctions.AECountItems(pFList,n));
    int count = n[0];
    for (int i = 1; i<=count; i++)
    {
      checkError(AEDataModelFunctions.AEGetNthDesc(pFList,i,AEDataModelConstants.typeWildCard,n,pFile));
      processItem(pFile,files);
      AEDataModelFunctions.AEDisposeDesc(pFile);
    }
  }
  /**
   * Skips a descriptor whose data handle is zero. A list descriptor recurses through processList,
   * which flattens nested lists; any other descriptor is treated as a single file.
   */
  private void processItem (AEDescListStruct pFList, Vector files)
  {
    if (pFList.getDataHandle() != 0)
      if (pFList.getDescriptorType() == AEDataModelConstants.typeAEList) processList(pFList,files);
      else processOne(pFList,files);
  }
  /**
   * Copies the 8-byte event record from the native msg pointer before reading its direct
   * parameter. Returns an empty array when that parameter's data handle is zero.
   */
  private File[] retrieveOdocFiles (int msg)
  {
    AppleEventStruct AEMsg = new AppleEventStruct();
    ArrayCopy.copyPointerToArray(msg,0,AEMsg.getByteArray(),0,8);
    Vector files = new Vector();
    AEDescListStruct myFileList = new AEDescListStruct();
    checkError(AEDataModelFunctions.AEGetParamDesc(AEMsg,757935405 /* '----' */,AEDataModelConstants.typeWildCard,myFileList));
    processItem(myFileList,files);
    AEDataModelFunctions.AEDisposeDesc(myFileList);
    File result[] = new File[files.size()];
    files.copyInto(result);
    return result;
  }
  /**
   * The result starts as -1708 and becomes 0 once the listener call returns; an unknown refCon
   * also yields 0. A ThreadDeath counts as success, while any other Throwable is printed to
   * System.out and leaves -1708 as the result.
   */
  protected short threadedHandler (int msg, int reply, int refCon)
  {
    int err = -1708;
    try
    {
      switch (refCon)
      {
      case ABOU:
        listener.aboutApplication();
        break;
      case OAPP:
        listener.openApplication();
        break;
      case ODOC:
        listener.openDocuments(retrieveOdocFiles(msg));
        break;
      case PDOC:
        listener.printDocuments(retrieveOdocFiles(msg));
        break;
      case QUIT:
        listener.quitApplication();
        break;
      default:
        break;
      }
      err = 0;
    } catch (Throwable t)
    {
      if (t instanceof ThreadDeath)  err = 0;
      else
      {
        System.out.println(new StringBuffer().append("got an exception: ").append(t).toString());
        t.printStackTrace(System.out);
      }
    }
    return (short)err;
  }
  /*
   Suspends the current event and resumes it on a new thread, where
   threadedHandler() does the work. The previous current event is
   restored after the suspended event has been resumed.
  */
  public short AEEventHandler (final int msg, final int reply, final int refCon)
  {
    // msg and reply are native pointers, so their records are copied into structs here, before the
    // event is suspended, for the new thread to use.
    final AppleEventStruct suspended = new AppleEventStruct();
    ArrayCopy.copyPointerToArray(msg,0,suspended.getByteArray(),0,8);
    final AppleEventStruct suspendedReply = new AppleEventStruct();
    ArrayCopy.copyPointerToArray(reply,0,suspendedReply.getByteArray(),0,8);
    checkError(AppleEventFunctions.AESuspendTheCurrentEvent(suspended));
      new Thread(new Runnable() {
                   public void run()
                   {
                     AEEventHandlerClosureUPP handler = new AEEventHandlerClosureUPP(new AEEventHandlerInterface() {
                                                                       public short AEEventHandler (int msg, int reply, int refCon)
                                                                       {
                                                                         return threadedHandler(msg,reply,refCon);
                                                                       }
                                                                     });
                     // The event that was current on this thread is saved before resuming and set
                     // back as current afterwards.
                     AppleEventStruct previous = new AppleEventStruct();
                     checkError(AppleEventFunctions.AEGetTheCurrentEvent(previous));
                     checkError(AppleEventFunctions.AEResumeTheCurrentEvent(suspended,suspendedReply,handler,refCon));
                     checkError(AppleEventFunctions.AESetTheCurrentEvent(previous));
                   }
                 }).start();
    return 0;
  }
  /**
   * Kept in a field so that the closure passed to every AEInstallEventHandler call stays
   * referenced for as long as the proxy exists.
   */
  private AEEventHandlerClosureUPP handler;
  private void installHandlers ()
  {
    handler = new AEEventHandlerClosureUPP(this);
    checkError(AppleEventFunctions.AEInstallEventHandler(1634039412 /* 'aevt' */,1094864725 /* 'ABOU' */,handler,ABOU,false));
    checkError(AppleEventFunctions.AEInstallEventHandler(1634039412 /* 'aevt' */,1868656752 /* 'oapp' */,handler,OAPP,false));
    checkError(AppleEventFunctions.AEInstallEventHandler(1634039412 /* 'aevt' */,1868853091 /* 'odoc' */,handler,ODOC,false));
    checkError(AppleEventFunctions.AEInstallEventHandler(1634039412 /* 'aevt' */,1885630307 /* 'pdoc' */,handler,PDOC,false));
    checkError(AppleEventFunctions.AEInstallEventHandler(1634039412 /* 'aevt' */,1903520116 /* 'quit' */,handler,QUIT,false));
  }
  /**
   * The listener is set before the handlers are installed, so an event dispatched right after
   * installation already finds it; the repost step runs only after the handlers exist.
   */
  private ApplicationEventProxy (ApplicationEventListener listener)
  {
    setListener(listener);
    installHandlers();
    repostApplicationEvents();
  }
  private void setListener (ApplicationEventListener listener)
  {
    this.listener = listener;
  }
  // Creates the proxy on first use, otherwise replaces its listener.
  public static void installListener (ApplicationEventListener listener)
  {
    if (instance == null)  instance = new ApplicationEventProxy(listener);  
    else instance.setListener(listener);
  }
  // Reposts application events natively; ignored when the native code is unavailable.
  protected native void repostApplicationEvents0 ();
  protected void repostApplicationEvents()
  {
    try
    {
      repostApplicationEvents0();
    } catch (UnsatisfiedLinkError e) {}
  }
}
