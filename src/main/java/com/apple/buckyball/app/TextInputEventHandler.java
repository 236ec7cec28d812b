package com.apple.buckyball.app;

import com.apple.mrj.internal.awt.VInputMethod;

/*
    TextInputEventHandler -- dispatches TextInput Events to a TextInputEventListener.
*/
public class TextInputEventHandler extends EventHandler
                                   implements TextInputEventListener {

   // event kinds handled by default: 1 through 6
   static private final int[] kDefaultEvents = new int[] {
      kEventTextInputUpdateActiveInputArea,
      kEventTextInputUnicodeForKeyEvent,
      kEventTextInputOffsetToPos,
      kEventTextInputPosToOffset,
      kEventTextInputShowHideBottomWindow,
      kEventTextInputGetSelectedText
   };


/* PUBxxx METHODS --------------------------------------------------------  */
   public TextInputEventHandler(EventSource source, TextInputEventListener target) 
      { this(source, target, kDefaultEvents); }
   /**
    * The given kinds replace kDefaultEvents entirely.
    */
   public TextInputEventHandler(EventSource source, TextInputEventListener target,
                                int[] kinds) 
      { super(source, target, TextInputEvent.kEventClass, kinds); }


/* PROT METHODS ----------------------------------------------------------  */
   Event wrapEventRef(int kind, int ref) { 
      return new TextInputEvent(kind, ref, false);
   }

/* Pass the event on to VInputMethod first.  If this returns false (which means
   it couldn't be handled), handle it ourselves */
   protected boolean handleEvent(Event event) {
      TextInputEvent inputEvent = (TextInputEvent)event;
      boolean handled;
      // VInputMethod gets the first chance at every event; the listener sees it only when that
      // call returns false, and only for kind 2. Any other kind it declines is reported as not
      // handled.
      if ((handled = VInputMethod.dispatchTextInputEvent(inputEvent)) == false) {
         TextInputEventListener listener = (TextInputEventListener)getListener();
         switch (inputEvent.getKind()) {
            case kEventTextInputUnicodeForKeyEvent:
               handled = listener.handleUnicodeForKeyEvent(inputEvent);
               break;
         }
      }   
      return handled;
   }
   
   /**
    * The default reports the key event as not handled.
    */
   public boolean handleUnicodeForKeyEvent(TextInputEvent event) { return false; }
}
