/*
 * Lets Java code act as the definition procedure of a native Carbon custom control. The
 * constructor wraps an inner CustomControlProc in a closure UPP, initialize passes that closure to
 * CreateCustomControl, and Carbon then calls ControlDef with messages that are dispatched to
 * overridable hooks such as paint, whichPart, getPreferredSize and the focus and key handlers.
 * Each hook runs with this thread's Carbon locks released, and they are reacquired afterward.
 * dispose frees the closure once the base class has been disposed.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Rect;
import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CollectionOpaque;
import com.apple.mrj.macos.generated.ControlCalcSizeRecStruct;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlContextualMenuClickRecStruct;
import com.apple.mrj.macos.generated.ControlDataAccessRecStruct;
import com.apple.mrj.macos.generated.ControlDefClosureUPP;
import com.apple.mrj.macos.generated.ControlDefInterface;
import com.apple.mrj.macos.generated.ControlDefSpecStruct;
import com.apple.mrj.macos.generated.ControlFunctions;
import com.apple.mrj.macos.generated.ControlKeyDownRecStruct;
import com.apple.mrj.macos.generated.ControlTrackingRecStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.RgnHandleOpaque;

/**
 * Abstract base class for Java-based Mac OS controls.
 * Subclasses must implement paint(Rect) and whichPart(Point).
 * Subclasses should also override getPreferredSize() and
 * getBaselineAdjustment() to report their preferred size and baseline.
 */
public abstract class CustomControl extends Control
{
    private static final boolean 
       DEBUG = false;
    private static void LOG( String s )
    {
       if( DEBUG )
       {
          System.err.println( s );
       }
    }

    /**
     * Prints a blank line to standard output before the message when DEBUG is set; depth does not
     * change the output.
     */
    private static void LOG( String s, int depth )
    {
       if( DEBUG ) System.out.println( "" );
       LOG( s );
    }


    static final private Token kJavaCreator = Token.of( "java" );
    static final private Token kPropControlObject = Token.of( "jobj" );

    /**
     * Closure that Carbon calls for every control message; it is created per instance so each
     * native control reaches this object's hooks, and it is null once disposed.
     */
    private ControlDefClosureUPP fDefProc;
    /**
     * Told after each calcCntlRgn message that the control's region has been recomputed.
     */
    private ControlRegionObserver fObserver = null;
    
    public CustomControl( Window window, ControlRegionObserver observer )
    {   
        super( window );
	// Must be set before initialize, which reads the closure's proc pointer into the definition
	// spec.
	fDefProc = new ControlDefClosureUPP( new CustomControl.CustomControlProc() );
	fObserver = observer;
    }

   /**
    * protected method: initialize(Rect) <p>
    * <p>
    * Creates the native custom control within the given bounds.
    */
   protected void initialize( Rect bounds )
   {
      ControlDefSpecStruct data = new ControlDefSpecStruct();
      // kControlDefProcPtr tells Carbon that the definition is a procedure pointer, the closure
      // set on the next line.
      data.setDefType( ControlConstants.kControlDefProcPtr );
      data.setDefProc( fDefProc.getProc() );
      int initData = 0;
      // One-element array that receives the new control reference from the native call.
      int[] newControl = new int[ 1 ];
      try
      {
          CarbonLock.acquire();
          
          // The status goes through TB.check before newControl[0] is read; if it throws,
          // super.initialize is skipped, while the finally block still releases the lock.
          TB.check( ControlFunctions.CreateCustomControl( getWindow().getWindowPtrOpaque(), 
      				  bounds.asRectStruct(), 
      				  data, 
      				  new CollectionOpaque(0), 
      				  newControl ) ); 
          
          initData = newControl[0];
      }
      finally
      {
          CarbonLock.release();
      }
      // Called after the lock is released, with the reference Carbon filled in.
      super.initialize( initData );
   }
   
   
   /**
    * public method: dispose() <p>
    */
    public void dispose()
    {
        // The base class is disposed first and the closure only afterward, so the closure still
        // exists during the base class's teardown; the null check makes a second dispose skip it.
        super.dispose();
          
        if( fDefProc != null )
        {
            fDefProc.dispose();
            fDefProc = null;
        }
    }

   /**
    * protected method: paint() <p>
    * Subclasses should implement this method to draw the control.
    */
   protected abstract void paint( Rect bounds );  // subclasses must implement this
  
   
   /**
    * protected method: getPreferredSize() <p>
    * Called when the best size of the control is needed.
    * By default, returns the current size.
    */
   protected Point getPreferredSize() {
      // ControlDef casts both coordinates of this result to short when answering
      // kControlMsgCalcBestRect.
      return getSize();
   }

   /**
    * protected method: whichPart(Point) <p>
    * Subclasses should implement this method to return the
    * part code of the control that contains a given point.
    */
   protected abstract int whichPart( Point pt );


   /**
    * protected method: getBaselineAdjustment() <p>
    * Called when computing the baseline of the control.
    * By default, returns zero.
    */
   protected int getBaselineAdjustment() {
      // Sent as the baseline field of the best-rect record, also cast to short.
      return 0;
   }

   
   /**
    * protected method: controlInitialized() <p>
    * Called when the control has just been created.
    */
   protected void controlInitialized() {
   }
   

   /**
    * protected method: controlCleanUp() <p>
    * Subclasses should override this method to do any necessary clean up.
    */
   protected void controlCleanUp() {
   }

   
   /**
    * protected method: setData(Token, Token, int, int) <p>
    */
   protected void setData( Token tag, Token part, int size, int data ) {
   }
   
   
   /**
    * protected method: getData(Token, Token, int, int) <p>
    *
    * Should return the actual size of the data.
    * This method should return 0 if no data can be returned.
    */
   protected int getData( Token tag, Token part, int size, int data ) {
      // ControlDef stores this value into the record's size field, so 0 reports that no data was
      // supplied.
      return 0;
   }

   protected void setUpBackground() {
       return;
   }

   /**
    * Fills the region handle from calcCntlRgn with the control's bounds rectangle, taking the
    * Carbon lock itself because ControlDef runs this hook with locks released.
    */
   protected void calculateRegion( RgnHandleOpaque rgnPtr )
   {
      try
      {
          CarbonLock.acquire();
          
          Rect bounds = getBounds();
          RectStruct rectStruct = new RectStruct();
          bounds.asRectStruct( rectStruct );
          QuickdrawFunctions.RectRgn( rgnPtr, rectStruct );
      }
      finally
      {
          CarbonLock.release();
      }
   }
   
   /**
    * Returned to Carbon as the result of kControlMsgGetFeatures, so 0 sets no feature bits.
    */
   protected int getFeatures() {
       return 0;
   }
   
   /**
    * Receives the tracking record's start point, modifiers and action value; the result is
    * returned from ControlDef.
    */
   protected int trackMouseDown( Point pt, int modifierKeys, int button ) {      
      return 0;
   }
   
   /**
    * The result is written into the contextual-menu record's menu-displayed flag.
    */
   protected boolean showContextualMenu( Point pt ) {
       return false;
   }
   
   /**
    * Receives any focus part code from kControlMsgFocus other than next or previous; the result
    * goes back to Carbon.
    */
   protected int doSetFocus( int part ) {
       return 0;
   }
   
   /**
    * Receives 1 for kControlFocusNextPart and -1 for kControlFocusPrevPart.
    */
   protected int doAdvanceFocus( int part ) {
       return 0;
   }
   
   protected void keyDown( byte charCode, byte virtualKey, int modifiers ) {
   }

   protected void idle() {
   }
   
   protected void activate( boolean on ) {
   }
   
   /**
    * The child hooks run only when the native reference maps to a known Control.
    */
   protected void childValueChanged( Control child ) {
   }
   
   protected void childAdded( Control child ) {
   }

   protected void childRemoved( Control child ) {
   }


   /**
    * private inner class CustomControlProc <p>
    * <p>
    * Handles definition proc callbacks.
    */
   private class CustomControlProc
      implements ControlDefInterface, ControlConstants
   {
      /**
       * Calls CarbonLock.release until it throws, counting each successful release; the exception
       * is the loop's only exit, so two nested acquires by this thread give a count of 2.
       */
      private int RemoveAllLocks()
      {
          int lockCount = 0;
          
          try 
          {    
           while (true)
           {
              CarbonLock.release();
              ++lockCount;
           }
          } 
          catch (Throwable ex) 
          {
              LOG("RemoveAllLocks: got exception after "+(lockCount)+" successful unlocks");
          }
          
          return lockCount;
      }

      /**
       * Acquires the lock lockCount times to restore the nesting depth that RemoveAllLocks undid.
       */
      private void ReacquireAllLocks(int lockCount)
      {
          for (int i = 0; i < lockCount; ++i)
          {
              CarbonLock.acquire();
          }
          LOG("ReacquireAllLocks: re-acquired "+lockCount+" locks");
      }

      
      /**
       * public method: ControlDef(short, int, short, int) <p>
       *
       * Called from Carbon.  Handles the control definition message.
       * The message parameter determines what action is taken.
       */
    public int ControlDef( short varCode, int theControl, short message, int param ) 
      {
         // Stays 0 for messages that produce no value.
         int returnValue = 0;
         // Set for messages whose failures are reported to Carbon as an OSStatus rather than as 0.
         boolean isControlMsg = false;
         int partHit = 0;

         // Release every Carbon lock held by this thread while the message is
         // handled; they are re-acquired before returning.
         int nLockCount = this.RemoveAllLocks();

         try 
         {   

            LOG("ControlDef: msg="+message+", param="+param+" ");
            switch (message) 
            {
               case initCntl:
                  LOG("initCntl", 1);
                  isControlMsg = true;
                  controlInitialized();
                  break;
               case dispCntl:
                  LOG("dispCntl", 1);
                  controlCleanUp();
                  break;
               case posCntl:
                  LOG("posCntl", 1);
                  break;
               case thumbCntl:
                  LOG("thumbCntl", 1);
                  break;
               case kControlMsgSetUpBackground:
                  LOG("kControlMsgSetUpBackground", 1);
                  setUpBackground();
                  break;
               case calcCntlRgn:
                  LOG("calcCntlRgn", 1);
                  // param is the region handle to fill; the observer is notified only after the
                  // region has been computed.
                  RgnHandleOpaque rgn = new RgnHandleOpaque( param );
                  if (message == calcCntlRgn) 
                  {
                     calculateRegion( rgn );
                     fObserver.controlRegionChanged();
                  }
                  break;
               case drawCntl:
                  LOG( "ControlDef: Draw", 1 );
                  // Hidden controls are not painted; paint receives the current bounds.
                  if ( CustomControl.this.isVisible() )
                  {
                     CustomControl.this.paint(CustomControl.this.getBounds());
                  }
                  break;
               case testCntl:
                  // Returns directly; the finally block still reacquires the locks before the part
                  // code goes back to Carbon.
                  partHit = whichPart( new Point( param ) );
                  return partHit;
               case kControlMsgSetData:
               	  LOG("kControlMsgSetData", 1);
               	  isControlMsg = true;
               	  // param points at a data-access record; tag and part become Tokens, while the
               	  // size and data pointer are passed unchanged.
               	  ControlDataAccessRecStruct dataSetRec = new ControlDataAccessRecStruct(param);
               	  setData( Token.of(dataSetRec.getTag()), Token.of(dataSetRec.getPart()), dataSetRec.getSizeField(), dataSetRec.getDataPtr() );
               	  break;
               case kControlMsgGetData:
               	  LOG("kControlMsgGetData", 1);
               	  isControlMsg = true;
               	  ControlDataAccessRecStruct dataGetRec = new ControlDataAccessRecStruct(param);
               	  int actualSize = getData( Token.of(dataGetRec.getTag()), Token.of(dataGetRec.getPart()), dataGetRec.getSizeField(), dataGetRec.getDataPtr() );
               	  // The size field is overwritten with the hook's result, reporting how many bytes
               	  // were supplied.
               	  dataGetRec.setSizeField( actualSize );
               	  break;
      	       case kControlMsgCalcBestRect:
      	          LOG("kControlMsgCalcBestRect", 1);
      	          ControlCalcSizeRecStruct calcSizeRec = new ControlCalcSizeRecStruct( param );
                  Point size = CustomControl.this.getPreferredSize();
                  // Casting to short keeps only the low 16 bits, so a width of 70000 becomes 4464.
                  calcSizeRec.setHeight( (short)size.y );
                  calcSizeRec.setWidth( (short)size.x );
                  int baseline = CustomControl.this.getBaselineAdjustment();
                  calcSizeRec.setBaseLine( (short)baseline );
      	          break;
      	       case kControlMsgHandleTracking:
                  LOG("kControlMsgHandleTracking",1);
                  ControlTrackingRecStruct trackRec = new ControlTrackingRecStruct( param );
                  Point pt = new Point( trackRec.getStartPt() );
                  LOG("ControlDef: HandleMouseTracking at x=" + pt.x + ", y=" + pt.y );
                  // The record's action value is passed as the button argument.
                  returnValue = trackMouseDown( pt, trackRec.getModifiers(), trackRec.getAction() );  
                  break;
               case kControlMsgKeyDown:
                  LOG("kControlMsgKeyDown",1);
                  ControlKeyDownRecStruct keyRec = new ControlKeyDownRecStruct( param );
                  // The character and key codes are narrowed to byte before reaching the hook.
                  keyDown( (byte)keyRec.getCharCode(), (byte)keyRec.getKeyCode(), keyRec.getModifiers() );
                  break;   
               case kControlMsgIdle:
                  LOG("kControlMsgIdle",1);
                  idle();
                  break;   
               case kControlMsgGetFeatures:
                  LOG("kControlMsgGetFeatures",1);
                  returnValue = getFeatures();
                  break;   
               case kControlMsgActivate:
                  LOG("kControlMsgActivate",1);
                  // Any nonzero param activates the control; zero deactivates it.
                  activate( param!=0 );
                  break;
               case kControlMsgFocus:
                  LOG("kControlMsgFocus",1);
                  // Next and previous part requests become relative moves of +1 and -1; any other
                  // param is treated as a part to focus directly.
                  switch ( param ) {
                     case kControlFocusNextPart:
                        returnValue = doAdvanceFocus(1);
                        break;
                     case kControlFocusPrevPart:
                        returnValue = doAdvanceFocus(-1);
                        break;
                     default:
                        returnValue = doSetFocus( param );
                        break;
                  }
                  break;   
               case kControlMsgSubControlAdded:
                  LOG("kControlMsgSubControlAdded",1);
                  // param is a native control reference; when getControlFromRef yields null, the
                  // hook is skipped.
                  Control child = Control.getControlFromRef( param );
                  if ( child != null )
                     childAdded( child );
                  break;
               case kControlMsgSubControlRemoved:
                  LOG("kControlMsgSubControlRemoved",1);
                  child = Control.getControlFromRef( param );
                  if ( child != null )
                     childRemoved( child );
                  break;
               case kControlMsgSubValueChanged:
                  LOG("kControlMsgSubValueChanged",1);
                  child = Control.getControlFromRef( param );
                  if ( child != null )
                     childValueChanged( child );
                  break;
               case kControlMsgTestNewMsgSupport:
               	  LOG("kControlMsgTestNewMsgSupport", 1);
               	  // Tells Carbon that this definition understands the newer message set.
               	  returnValue = kControlSupportsNewMessages;
                  break;
      	       case kControlMsgContextualMenuClick:
      	          LOG("kControlMsgContextualMenuClick",1);
      	          isControlMsg = true;
      	          ControlContextualMenuClickRecStruct menuClickRec = new ControlContextualMenuClickRecStruct( param );
      	          // The hook's boolean becomes the record's menu-displayed flag.
      	          menuClickRec.setMenuDisplayed( CustomControl.this.showContextualMenu( new Point(menuClickRec.getLocalPoint()) ) );
      	          break;
               default:
                  // Unknown messages are ignored and return 0.
                  LOG("CustomControl: Unsupported control message "+message+" with param "+param+" for "+this);
                  break;
            }
         }
         catch (Throwable ex) 
         {
            LOG("CustomControl: Caught error in control definition proc:");
            // Errors never propagate back into Carbon; they are printed and swallowed here.
            ex.printStackTrace(System.err);
            
            if( isControlMsg )
            {
               // Only the four messages that set isControlMsg (initCntl, SetData, GetData and
               // ContextualMenuClick) map the exception to an OSStatus. Other messages keep the
               // value assigned before the failure, which is 0 when the hook itself threw.
               returnValue = TB.exceptionToOSStatus(ex);
            }
         }
         finally 
         {
            // Runs on every exit path, including the early testCntl return, so the caller's lock
            // depth is restored.
            this.ReacquireAllLocks(nLockCount);
         }

         return returnValue;

      }
      
      /**
       * private method: copyPtrToStruct(int, ByteArrayStruct) <p>
       *
       * Copies data from the inptr to the outstruct
       */
      private void copyPtrToStruct( int ptr, ByteArrayStruct outstruct ) 
      {
         // Copies outstruct.getSize() bytes from native memory at ptr into the struct's backing
         // array, both starting at offset 0.
         ArrayCopy.copyPointerToArray( ptr, 0, outstruct.getArray(), 0, outstruct.getSize() );
      }
      
      
      /**
       * private method: copyStructToPtr(ByteArrayStruct, int) <p>
       *
       * Copies data from the instruct to (platform) memory defined by outptr.
       */
      private void copyStructToPtr( ByteArrayStruct instruct, int outptr ) 
      {
         // Does the reverse of copyPtrToStruct, writing the struct's getSize() bytes to native
         // memory at outptr.
         ArrayCopy.copyArrayToPointer( instruct.getArray(), 0, outptr, 0, instruct.getSize() );
      }
      
   }

}
