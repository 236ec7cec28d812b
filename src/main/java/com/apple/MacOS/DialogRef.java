/*
 * Treats a window pointer as a dialog and forwards each operation to a private native Dialog
 * Manager function, passing getPointer() for the dialog. The public constructors create the dialog
 * natively and hand its pointer to WindowRef, while the package-private one adopts an existing
 * pointer without ownership. Static wrappers turn ModalFilterUPP and SoundUPP objects into the int
 * form the natives expect through UniversalProcPtr.getUPP. Item handles, texts and rectangles
 * travel through Handle, Str255 and out-parameter objects.
 */
package com.apple.MacOS;

import com.apple.memory.PInt;
import com.apple.memory.PShort;

public class DialogRef extends WindowRef {	

	/**
	 * Size in bytes recorded for dialogs adopted through the package-private constructor.
	 */
	public static final int sizeOfDialogRecord = 172;

	/**
	 * Sets the inherited fields directly and marks the object as not owning the memory.
	 */
	DialogRef(int pointer) {
		this.pointer = pointer;
		owner = false;
		size = sizeOfDialogRecord;
	}

  public static void ErrorSound(SoundUPP soundProc){
      ErrorSound(UniversalProcPtr.getUPP(soundProc));
  }
  public static native void SetDialogFont(short fontNum);

  /**
   * Each alert wrapper reaches the private native overload of the same name by passing an int
   * instead of the UPP object.
   */
  public static short Alert(short alertID, ModalFilterUPP filterProc) {
		return Alert(alertID, UniversalProcPtr.getUPP(filterProc));
	}
	
	public static short StopAlert(short alertID, ModalFilterUPP filterProc) {
		return StopAlert(alertID, UniversalProcPtr.getUPP(filterProc));
	}
	
  public static short NoteAlert(short alertID, ModalFilterUPP filterProc) {
		return NoteAlert(alertID, UniversalProcPtr.getUPP(filterProc));
	}
	
	public static short CautionAlert(short alertID, ModalFilterUPP filterProc) {
		return CautionAlert(alertID, UniversalProcPtr.getUPP(filterProc));
	}
	
  public static native short GetAlertStage();
  public static native void ResetAlertStage();
	
	/**
	 * A null dStorage is sent as 0, but behind is dereferenced unconditionally and must not be
	 * null.
	 */
	public DialogRef(short dialogID, Ptr dStorage, WindowRef behind){    
    super(GetNewDialog(dialogID,(dStorage == null)?0:dStorage.getPointer(),behind.getPointer())); 	 
	}
   
  /**
   * A null dStorage or itemListHandle becomes 0; title and behind must be non-null, and the
   * private NewColorDialog native does the creation.
   */
  public DialogRef(Ptr dStorage, Rect boundsRect, Str255 title, boolean visible, 
                   short procID, WindowRef behind, 
                   boolean goAwayFlag, int refCon, Handle itemListHandle)
  {
		 super(NewColorDialog(( dStorage == null ) ? 0 : dStorage.getPointer(),boundsRect , title.getBytes(), 
		  										 visible, procID, behind.getPointer(), goAwayFlag, refCon, 
			  									 (itemListHandle == null) ? 0 : itemListHandle.getHandle()));
  }
    
	public void Close(){
	  CloseDialog(getPointer());
	}
  
	/**
	 * After disposal the pointer no longer refers to a live dialog, so this object must not be
	 * used again.
	 */
	public void UnsafeDispose(){
	  DisposeDialog(getPointer());
	}
	    
  /**
   * itemType, itemHandle and boundsRect are out-parameters that the native call fills, so callers
   * must allocate them first.
   */
  public void GetItem(short itemNumber, PShort itemType, PInt itemHandle, Rect boundsRect) {
    GetDialogItem(getPointer(), itemNumber, itemType, itemHandle, boundsRect);
  }

  /**
   * Calls GetItem with fresh out-parameters and keeps only the item handle, discarding the type
   * and rectangle; GetItemRect does the same but keeps the rectangle.
   */
  public Handle GetItemHandle(short itemNumber) {
    PShort itemType=new PShort();
    PInt  itemHandle=new PInt();
    Rect boundsRect=new Rect(); 
    GetItem(itemNumber,itemType,itemHandle, boundsRect) ;
    return new Handle(itemHandle.getValue());
  }

  public Rect GetItemRect(short itemNumber) {
    PShort itemType=new PShort();
    PInt  itemHandle=new PInt();
    Rect boundsRect=new Rect(); 
    GetItem(itemNumber,itemType,itemHandle,boundsRect) ;
    return boundsRect;
  }     
    
  /**
   * itemHandle must be non-null because its handle is read directly.
   */
  public void SetItem(short itemNumber, short itemType, Handle itemHandle, Rect boundsRect)
  {
    SetDialogItem(getPointer(), itemNumber, itemType, itemHandle.getHandle(), boundsRect);
  }  
	
	public void HideItem(short itemNumber) {
		HideDialogItem(getPointer(), itemNumber);
	}
	
	public void ShowItem(short itemNumber) {
		ShowDialogItem(getPointer(), itemNumber);
	}

  public short FindItem(Point loc) {
		return FindDialogItem(getPointer(),loc);
	}

  public void AppendDITL(Handle resID, short where){
    AppendDITL(getPointer(),  resID.getHandle(), where);
  }

  public void ShortenDITL(short items){
    ShortenDITL(getPointer(),  items);
  }
	
	public short CountDITL(){
		return CountDITL(getPointer());
	}
	
	/**
	 * All four strings must be non-null, as the bytes of each are read before the call.
	 */
	public static void ParamText(Str255 param0, Str255 param1, Str255 param2, Str255 param3) {
		ParamText(param0.getBytes(), param1.getBytes(), param2.getBytes(), param3.getBytes());
	}
	
	/**
	 * Works on the given item handle only; this dialog's pointer is not passed, and the text is
	 * written into aString's bytes.
	 */
	public void GetItemText(Handle aHdl, Str255 aString){
	 GetDialogItemText(aHdl.getHandle(), aString.getBytes());
	}

	public void SetItemText(Handle itemHandle, Str255 itemString) {
		SetDialogItemText(itemHandle.getHandle(), itemString.getBytes());
	}
	
	public void SelectItemText(short item, short strtSel, short  endSel) {
		SelectDialogItemText(getPointer(),item,strtSel,endSel);
	}
	
	public void Cut() {
		DialogCut(getPointer());
	}
	
	public void Copy() {
		DialogCopy(getPointer());
	}
	
	public void Paste() {
		DialogPaste(getPointer());
	}
	
	public void Delete() {
		DialogDelete(getPointer());
	}
	
  /**
   * The native call reports the hit item through the PShort out-parameter, whose value is
   * returned.
   */
  public short ModalDialog(ModalFilterUPP filterProc) {
		PShort itemHit= new PShort();
		ModalDialog(UniversalProcPtr.getUPP(filterProc), itemHit);
		return itemHit.getValue();
	}
    
  /**
   * Static because it only inspects the event, not any particular dialog.
   */
  public static boolean IsEvent(EventRecord evt){
    return(IsDialogEvent(evt));
  }

  /**
   * Returns -1 when DialogSelect returns false; otherwise returns the item number written into
   * itemHit.
   */
  public short Select(EventRecord evt){
		PShort itemHit= new PShort();
    if (DialogSelect(evt,getPointer(),itemHit)) return itemHit.getValue() ;
    else return -1;
  
  }

  public void Draw(){
    DrawDialog(getPointer());
  }

  public void Update(RgnHandle updateRgn){
    UpdateDialog(getPointer(), updateRgn.getHandle());
  }

	private static native void InitDialogs(int resumeProc);
	private static native void ErrorSound(int soundProc);  
	private static native int NewDialog(Ptr dStorage, Rect boundsRect, byte[] title, boolean visible, short procID, int behind, boolean goAwayFlag, long refCon, int itemListHandle);
	private static native int GetNewDialog(short dialogID, int dStorage, int behind);
	private static native void CloseDialog(int theDialog);
	private static native void DisposeDialog(int theDialog);
	private static native void ParamText(byte[] param0, byte[] param1, byte[] param2, byte[] param3);
	private static native void ModalDialog(int filterProc, PShort itemHit);
	private static native boolean IsDialogEvent(EventRecord theEvent);
	private static native boolean DialogSelect(EventRecord theEvent, int theDialog, PShort itemHit);
	private static native void DrawDialog(int theDialog);
	private static native void UpdateDialog(int theDialog, int updateRgn);
	private static native short Alert(short alertID, int filterProc);
	private static native short StopAlert(short alertID, int filterProc);
	private static native short NoteAlert(short alertID, int filterProc);
  private static native short CautionAlert(short alertID, int filterProc);
	private static native void GetDialogItem(int theDialog, short itemNo, PShort itemType, PInt item, Rect boundsRect);
	private static native void SetDialogItem(int theDialog, short itemNo, short itemType, int item, Rect boundsRect);
	private static native void HideDialogItem(int theDialog, short itemNo);
	private static native void ShowDialogItem(int theDialog, short itemNo);
	private static native void SelectDialogItemText(int theDialog, short itemNo, short strtSel, short endSel);
	private static native void GetDialogItemText(int item, byte[] text);
	private static native void SetDialogItemText(int item, byte[] text);
	private static native short FindDialogItem(int theDialog, Point pt);
	private static native int NewColorDialog(int dStorage, Rect boundsRect, byte[] title, boolean visible, short procID, int behind, boolean goAwayFlag, int refCon, int items);
	private static native void DialogCut(int dlgPtr);
	private static native void DialogPaste(int dlgPtr);
	private static native void DialogCopy(int dlgPtr);
	private static native void DialogDelete(int dlgPtr);
	private static native void AppendDITL(int dlgPtr, int resID, short where);
	private static native short CountDITL(int dlgPtr);
	private static native void ShortenDITL(int dlgPtr, short numberItems);

}
