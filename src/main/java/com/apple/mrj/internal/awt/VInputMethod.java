/*
 * Turns the native text input events of the Mac OS Text Services Manager into AWT input method
 * events for the focused client component. activate() creates one TSM document per client and
 * records it in two maps: one keyed by the component, and one keyed by the component's hashCode,
 * which is also the value passed to createTSMDocument. activate() then activates the document and
 * makes this instance the static activeInstance. The static dispatchTextInputEvent routes every
 * native event to activeInstance, which finds the target component from the event's refcon.
 * Composition updates keep the uncommitted text in inlineHoleBuffer and post
 * INPUT_METHOD_TEXT_CHANGED events. Location and selection queries run the client's
 * InputMethodRequests on its AppContext and pass the results back through shared fields. Every
 * native call is made while holding CarbonLock, after Window.setValidPort().
 */
package com.apple.mrj.internal.awt;

import com.apple.buckyball.app.TextInputEvent;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.util.Point;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AERegistryConstants;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.TSMDocumentIDOpaque;
import com.apple.mrj.macos.generated.TextRangeStruct;
import com.apple.mrj.macos.generated.TextServiceFunctions;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.awt.font.TextHitInfo;
import java.awt.im.InputMethodHighlight;
import java.awt.im.InputMethodRequests;
import java.awt.im.spi.InputMethodContext;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import sun.awt.SunToolkit;
import sun.awt.im.InputMethodAdapter;

public class VInputMethod extends InputMethodAdapter implements CarbonEventConstants, AEDataModelConstants, AERegistryConstants
{
  /**
   * Document of the current client; setAWTFocussedComponent swaps it on focus change, and activate
   * creates it when it is still null.
   */
  private TSMDocumentIDOpaque TSMDocument;
  /**
   * Keys are weak, so an entry goes away once its component is collected; dispose walks these
   * entries to delete the native documents.
   */
  private WeakHashMap TSMDocumentMap = new WeakHashMap();
  /**
   * Maps the component's hashCode (an Integer) to a WeakReference to the component;
   * handleTextInputEvent matches the event's refcon against these keys.
   */
  private HashMap fClientMap = new HashMap();
  /**
   * Once set, activate returns at once on every later call, so creation is never retried.
   */
  private boolean createTSMDocumentFailed = false;
  /**
   * Holds the composition text that is not yet committed between update events; the committed
   * prefix is cut off after each update.
   */
  private StringBuffer inlineHoleBuffer = new StringBuffer();

  InputMethodRequests fInputMethodRequests = null;
  private InputMethodContext fInputContext;

  /**
   * These three fields carry requests and answers between the native event handler and the
   * Runnables it posts to the client's event thread.
   */
  char[] fSelectedText; // selected text
  TextHitInfo fOffsetInfo; // location of selected text
  Rectangle fPositionRect; // position of offset

  /**
   * Indexed by mapInputMethodHighlight: 0 raw, 1 selected raw, 2 converted, 3 selected converted;
   * both raw entries use the same gray underline.
   */
  private static Map[] highlightStyles;

  /**
   * Only the instance held here receives native text input; activate sets it and deactivate clears
   * it.
   */
  private static VInputMethod activeInstance = null;

  /**
   * Milliseconds to wait for each posted InputMethodRequests call.
   */
  private static final int kInputMethodRequestsTimeout = 5000;

    static
      {
        {
          // Builds the four unmodifiable style maps in index order.
          ArrayList styles = new ArrayList();
          {
            Map map = new HashMap();
            map.put(TextAttribute.INPUT_METHOD_UNDERLINE,
                    TextAttribute.UNDERLINE_LOW_GRAY);
            styles.add(Collections.unmodifiableMap(map));
          }
          {
            Map map = new HashMap();
            map.put(TextAttribute.INPUT_METHOD_UNDERLINE,
                    TextAttribute.UNDERLINE_LOW_GRAY);
            styles.add(Collections.unmodifiableMap(map));
          }
          {
            Map map = new HashMap();
            map.put(TextAttribute.INPUT_METHOD_UNDERLINE,
                    TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
            styles.add(Collections.unmodifiableMap(map));
          }
          {
            Map map = new HashMap();
            map.put(TextAttribute.INPUT_METHOD_UNDERLINE,
                    TextAttribute.UNDERLINE_LOW_TWO_PIXEL);
            styles.add(Collections.unmodifiableMap(map));
          }
          // The list has exactly four entries, so toArray fills the supplied array of four and
          // returns it.
          highlightStyles = (Map[])styles.toArray(new Map[4]);
        }
      }

  public VInputMethod() throws AWTException
  {
  }

  // java.awt.im.spi.InputMethod
  public void dispatchEvent(AWTEvent event) {
    // do nothing
  }

  /**
   * Returns false when no instance is active, so the caller can process the event some other way.
   */
  public static boolean dispatchTextInputEvent(TextInputEvent event) {
    boolean handled = false;
    if (activeInstance != null) {
      handled = activeInstance.handleTextInputEvent(event);
    }

    return handled;
  }

  /**
   * Returns true when the event was consumed; returns false when the refcon maps to no live
   * component or for Unicode-for-key events. Offsets in the native ranges count two units per
   * character, so each one is halved to get a char index.
   */
  public boolean handleTextInputEvent(TextInputEvent event) {
    boolean handled = true;
    Component component = null;

    /* Get the AWT component from the client hash table.     */

    Integer docID = new Integer(event.getRefCon());
    // The reference is weak, so get() yields null once the component is collected; that case also
    // ends with false.
    Reference ref = (WeakReference) fClientMap.get(docID);

    if (ref != null) {
      component = (Component) ref.get();
    }

    /* An input method event without a valid component to  */
    /* route it to can't be handled.                       */

    if (component == null) {
      return false;
    }

    // Stored in a field so that the Runnables posted below can reach it.
    fInputMethodRequests = component.getInputMethodRequests();

    switch (event.getKind()) {
      case kEventTextInputUpdateActiveInputArea:
        String text = event.getText();
        int committed = event.getParameterInt(kEventParamTextInputSendFixLen);
        // -1 means the whole text is fixed: for "abc" committed becomes 6, which is 3 characters.
        if (committed == -1) committed = text.length() * 2;

        TextRangeStruct[] updateRanges = event.getUpdateRanges();

        if (updateRanges != null) {
          // replace update ranges with updated text in the buffer
          for (int i = updateRanges.length - 2; i >= 0; i -= 2) {
            TextRangeStruct outRange = updateRanges[i];
            TextRangeStruct inRange = updateRanges[i + 1];
            inlineHoleBuffer.replace(outRange.getFStart() / 2,
                    outRange.getFEnd() / 2,
                    text.substring(inRange.getFStart() / 2,
                            inRange.getFEnd() / 2));
          }
        } else {
          // no update ranges, update buffer wholesale
          inlineHoleBuffer = new StringBuffer(text);
        }

        // assemble AttributedString
        AttributedString formatted = new AttributedString(inlineHoleBuffer.toString());

        // remove committed text from the buffer
        inlineHoleBuffer.delete(0, committed / 2);

        // scan hilite ranges
        TextHitInfo caret = null;
        boolean formattedTextValid = true;
        TextRangeStruct[] hiliteRanges = event.getHiliteRanges();
        if (hiliteRanges != null) {
          for (int i=0; i < hiliteRanges.length; i++) {
            TextRangeStruct hiliteRange = hiliteRanges[i];
            short hiliteStyle = hiliteRange.getFHiliteStyle();

            if (hiliteStyle == kCaretPosition) {
              // The caret sits before the character at the halved start offset.
              caret = TextHitInfo.beforeOffset(hiliteRange.getFStart() / 2);
            } else {
              formattedTextValid = true;
              int start = hiliteRange.getFStart() / 2;
              int end = hiliteRange.getFEnd() / 2;
              // Empty ranges are skipped, and a style not listed below keeps the unselected-raw
              // highlight.
              if (start < end) {
                InputMethodHighlight hl = InputMethodHighlight.UNSELECTED_RAW_TEXT_HIGHLIGHT;
                switch (hiliteStyle) {
                  case kRawText:
                    hl = InputMethodHighlight.UNSELECTED_RAW_TEXT_HIGHLIGHT;
                    break;
                  case kSelectedRawText:
                    hl = InputMethodHighlight.SELECTED_RAW_TEXT_HIGHLIGHT;
                    break;
                  case kConvertedText:
                    hl = InputMethodHighlight.UNSELECTED_CONVERTED_TEXT_HIGHLIGHT;
                    break;
                  case kSelectedConvertedText:
                    hl = InputMethodHighlight.SELECTED_CONVERTED_TEXT_HIGHLIGHT;
                    break;
                }
                formatted.addAttribute(TextAttribute.INPUT_METHOD_HIGHLIGHT, hl, start, end);
              }
            }
          }
        }

        // scan pin range
        TextHitInfo commitAtStart = caret;
        TextRangeStruct pinRange = event.getPinRange();
        if (pinRange != null) {
          // The pin range start, when present, replaces the caret as the visible position passed
          // with the event.
          commitAtStart = TextHitInfo.beforeOffset(pinRange.getFStart() / 2);
        }

        // save formatted text, caret pos in component, raise an event
        if (formattedTextValid) {
          // The committed count is passed in characters, matching the prefix of formatted that the
          // client should treat as final.
          postInputMethodEvent(component,
                  InputMethodEvent.INPUT_METHOD_TEXT_CHANGED,
                  formatted.getIterator(),
                  committed / 2,
                  caret,
                  commitAtStart);
        } else if (caret != null) {
          postInputMethodEvent(component,
                  InputMethodEvent.CARET_POSITION_CHANGED,
                  null,
                  0,
                  caret,
                  commitAtStart);
        }

        break;
      case kEventTextInputUnicodeForKeyEvent:
        // Not consumed here, so the caller handles the key text itself.
        handled = false;
        break;
      case kEventTextInputOffsetToPos:
        int offset = event.getParameterInt(kEventParamTextInputSendTextOffset);
        // The event gives a byte offset, and halving it gives the character index passed to
        // getTextLocation.
        fOffsetInfo = TextHitInfo.beforeOffset(offset / 2);
        // ask the client for the text location on the toolkit thread
        if (!VToolkit.postAndHandleEvent(SunToolkit.targetToAppContext(component),
                                     new Runnable() {
                                       public void run() {
                                         fPositionRect = fInputMethodRequests.getTextLocation(fOffsetInfo);
                                       }
                                     }, kInputMethodRequestsTimeout)) {
          System.err.println("VInputMethod: Request for text location timed out after " + kInputMethodRequestsTimeout + " ms.");
        }
        if (fPositionRect == null) {
          // With no location from the client, the reply falls back to an empty rectangle at 0,0.
          fPositionRect = new Rectangle();
        }
        int x = fPositionRect.x + fPositionRect.width;
        // The reply is the rectangle's bottom-right corner, lowered by the menu bar height:
        // (10,20,5,12) gives x 15 and y 32 plus kMenuBarHeight.
        int y = fPositionRect.y + fPositionRect.height + VToolkit.kMenuBarHeight;
        event.setParameterPoint(kEventParamTextInputReplyPoint, new Point(x, y));
        break;
      case kEventTextInputGetSelectedText:
        // ask the client for its selected text on the toolkit thread
        if (!VToolkit.postAndHandleEvent(SunToolkit.targetToAppContext(component),
                                     new Runnable() {
                                       public void run() {
                                         // The selection iterator is copied char by char into
                                         // fSelectedText, which the reply below reads.
                                         AttributedCharacterIterator selected = fInputMethodRequests.getSelectedText(null);
                                         StringBuffer buffer = new StringBuffer();
                                         for (char c = selected.first(); c != AttributedCharacterIterator.DONE; c = selected.next()) {
                                           buffer.append(c);
                                         }
                                         fSelectedText = buffer.toString().toCharArray();
                                       }
                                     },
                                     kInputMethodRequestsTimeout)) {
          System.err.println("VInputMethod: Request for selected text timed out after " + kInputMethodRequestsTimeout + " ms.");
        }
        event.setParameterUnicode(kEventParamTextInputReplyText, typeUnicodeText, fSelectedText);
        // Cleared after the reply, so the next request cannot hand back this text again.
        fSelectedText = null;
        break;
      case kEventTextInputPosToOffset:
        Point loc = event.getParameterPoint(kEventParamTextInputSendCurrentPoint);
        // The point is stored as a zero-size rectangle so that the posted Runnable can read its x
        // and y.
        fPositionRect = new Rectangle(loc.x, loc.y, 0, 0);
        // ask the client for the offset at that location on the toolkit thread
        if (!VToolkit.postAndHandleEvent(SunToolkit.targetToAppContext(component),
                                     new Runnable() {
                                       public void run() {
                                         fOffsetInfo = fInputMethodRequests.getLocationOffset(fPositionRect.x, fPositionRect.y);
                                       }
                                     },
                                     kInputMethodRequestsTimeout)) {
          System.err.println("VInputMethod: Request for location offset timed out after " + kInputMethodRequestsTimeout + " ms.");
        }
        if (fOffsetInfo == null) {
          // Without an answer from the client, offset 0 is reported.
          fOffsetInfo = TextHitInfo.beforeOffset(0);
        }
        // region class 3: inside the active input area
        event.setParameterInt(kEventParamTextInputReplyRegionClass, typeLongInteger, 3);
        // The character index is doubled back into the native byte offset, for example 3 becomes
        // 6.
        event.setParameterInt(kEventParamTextInputReplyTextOffset, typeLongInteger, fOffsetInfo.getCharIndex() * 2);
        event.setParameterBoolean(kEventParamTextInputReplyLeadingEdge, fOffsetInfo.isLeadingEdge());
        break;
      default:
        break;

    }

    return handled;
  }

  // java.awt.im.spi.InputMethod
  public synchronized void activate() {
    // Stays inactive for good once document creation has failed.
    if (createTSMDocumentFailed) {
      return;
    }

   /* If we don't have a TSMDocument for the component, then create
    * it and use it
    */
    if (TSMDocument == null) {
      Component fFcus = getClientComponent();
      TSMDocument = TSMTracker.createTSMDocument(fFcus.hashCode());
      if (TSMDocument == null) {
        createTSMDocumentFailed = true;
        return;
      }

      // The same hashCode that was given to createTSMDocument becomes the lookup key for incoming
      // events, which carry it as their refcon.
      fClientMap.put(new Integer(fFcus.hashCode()), new WeakReference(fFcus));

      TSMDocumentMap.put(fFcus, TSMDocument);

      // With an active client, the native input window is turned off and composed text reaches the
      // client as events; otherwise the native input window is used.
      if (haveActiveClient()) {
        try {
          CarbonLock.acquire();
          Window.setValidPort();
          TextServiceFunctions.UseInputWindow(TSMDocument, false);
        } finally {
          CarbonLock.release();
        }
      } else {
        try {
          CarbonLock.acquire();
          Window.setValidPort();
          TextServiceFunctions.UseInputWindow(TSMDocument, true);
        } finally {
          CarbonLock.release();
        }
      }
    }
    // Runs on every call, for both new and existing documents, before this instance takes over
    // activeInstance.
    try {
      CarbonLock.acquire();
      Window.setValidPort();
      TextServiceFunctions.ActivateTSMDocument(TSMDocument);
    } finally {
      CarbonLock.release();
    }
    activeInstance = this;
  }


  // Inherited from the java.awt.im.spi
  public synchronized void deactivate(boolean isTemporary)
  {
    // Without a document for the current client there is nothing to deactivate natively, but
    // activeInstance is still released.
    if (TSMDocument != null) {
      try {
        CarbonLock.acquire();
        Window.setValidPort();
        TextServiceFunctions.DeactivateTSMDocument(TSMDocument);
      } finally {
        CarbonLock.release();
      }
    }
    // Cleared only if this instance still holds it, so an instance activated in the meantime stays
    // active.
    if (activeInstance == this) {
      activeInstance = null;
    }
  }

  Component getFocussedComponent() {
    return getClientComponent();
  }

  private void postInputMethodEvent(Component src, int id, AttributedCharacterIterator text, int committed, TextHitInfo caret, TextHitInfo visiblePosition) {
    InputMethodEvent event = new InputMethodEvent(src, id, text, committed, caret, visiblePosition);
    // Queued on the component's AppContext rather than dispatched on the calling thread.
    SunToolkit.postEvent(SunToolkit.targetToAppContext(src), event);
  }

  void dispatchCommittedText(String text, long when)
  {
    // Each character becomes its own KEY_TYPED event with VK_UNDEFINED, all sharing the same
    // timestamp.
    for (int i = 0; i < text.length(); i++)
      VToolkit.postEvent(new KeyEvent(getClientComponent(), KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, text.charAt(i)));
  }

  /*
   * Inherited from sun.awt.im.InputMethodAdapter, which calls it for each newly focused client
   */
  protected void setAWTFocussedComponent(Component fFcus) {
    super.setAWTFocussedComponent(fFcus);

    // A client without a registered document leaves TSMDocument null, so the next activate creates
    // one.
    if (fFcus == null) {
      TSMDocument = null;
    } else {
      TSMDocument = (TSMDocumentIDOpaque)TSMDocumentMap.get(fFcus);
    }
  }


  // java.awt.im.spi.InputMethod
  public void dispose()
  {
    // Null after the first dispose, so a second call, for example from finalize, returns here.
    if (TSMDocumentMap == null) {
      return;
    }
    Iterator iter = TSMDocumentMap.keySet().iterator();
    while (iter.hasNext()) {
      Component container = null;
      try {
        container = (Component)iter.next();
      } catch (NoSuchElementException e) {
        // no component for this entry
      }
      if (container != null) {
        // TSMDocument is reused as scratch for each document being deleted and ends up null.
        TSMDocument = (TSMDocumentIDOpaque)TSMDocumentMap.get(container);
        if (TSMDocument != null) {
          TSMTracker.deleteTSMDocument(TSMDocument);
          TSMDocument = null;
        }
      }
    }
    // Dropping both maps ends the lookups for every client of this instance.
    this.TSMDocumentMap = null;
    this.fClientMap = null;
  }

  public void finalize()
  {
    dispose();
  }

 /*
  * Inherited from java.awt.im.spi.InputMethod
  */
  public void endComposition()
  {
    if (TSMDocument != null) {
      try {
        CarbonLock.acquire();
        Window.setValidPort();
        // FixTSMDocument fixes the pending inline text, so the current composition is committed.
        TextServiceFunctions.FixTSMDocument(TSMDocument);
      } finally {
        CarbonLock.release();
      }
    }
  }

  // java.awt.im.spi.InputMethod
  public boolean setLocale(Locale locale)
  {
    return false;
  }

  // java.awt.im.spi.InputMethod
  public void setCharacterSubsets(Character.Subset[] subsets)
  {
  }

  // java.awt.im.spi.InputMethod
  public void removeNotify()
  {
  }

  // Inherited from java.awt.im.spi.InputMethod
  public Object getControlObject()
  {
    return null;
  }

  // java.awt.im.spi.InputMethod
  public void setCompositionEnabled(boolean enable)
  {
    System.out.println("AWTError void setCompositionEnabled(boolean) not implemented yet");
  }

  // java.awt.im.spi.InputMethod
  public boolean isCompositionEnabled()
  {
    System.out.println("AWTError boolean isCompositionEnabled() not implemented yet");
    return false;
  }


  // Inherited from java.awt.im.spi.InputMethod
  public void reconvert()
  {
    throw new UnsupportedOperationException("AWTError void reconvert() not implemented yet");
  }

  // Inherited from java.awt.im.spi.InputMethod
  public Locale getLocale()
  {
    System.out.println("AWTError java.util.Locale getLocale() not implemented yet");
    return null;
  }

  // sun.awt.im.InputMethodAdapter
  public void hideWindows()
  {
  }
  // sun.awt.im.InputMethodAdapter of later JDKs: the Text Services Manager document stops taking input.
  public void disableInputMethod()
  {
    // Treated as a non-temporary deactivation, which also releases activeInstance.
    deactivate(false);
  }
  public String getNativeInputMethodInfo()
  {
    return null;
  }
  // java.awt.im.spi.InputMethod
  public void setInputMethodContext( InputMethodContext context ) {
    fInputContext = context;
  }

  /**
   * Maps a highlight to a style: raw gives 0 and converted gives 2, plus 1 when selected, so
   * selected converted is index 3; any other state gives null.
   */
  static Map mapInputMethodHighlight(InputMethodHighlight highlight) {
    int state = highlight.getState();
    int index;
    switch (state) {
    case InputMethodHighlight.RAW_TEXT:
      index = 0;
      break;
    case InputMethodHighlight.CONVERTED_TEXT:
      index = 2;
      break;
    default:
      return null;
    }

    if (highlight.isSelected()) {
      ++index;
    }
    return highlightStyles[index];
  }

  private transient int pData = 0;
};
