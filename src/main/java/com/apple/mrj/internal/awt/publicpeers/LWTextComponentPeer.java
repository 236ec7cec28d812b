/*
 * Connects an AWT TextComponent to a Swing JTextComponent supplied by a subclass. The constructor
 * has the subclass build its components through initialize, copies the target's font, editable and
 * enabled flags, bounds and colours onto them, gives the orphan container the target's parent, and
 * only then runs the base initialize and listens to the document. Document changes only set
 * mShouldFireTextEvent; fireTextEvent later turns that flag into one TEXT_VALUE_CHANGED event for
 * the target's TextListeners, and it is called after setText, after each handled AWT event, and by
 * subclasses after edits. Text, selection and caret queries go to the Swing component, while
 * painting goes through the orphan container.
 */
package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.swing.MacCaret;
import com.apple.mrj.swing.MacDnDCaret;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.peer.TextComponentPeer;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

// Abstract superclass for all text components.
// The two hooks that the subclasses must provide are:
// 1) a getSwingTextComponent() (i.e. the actual JTextComponent that contains the text
// 2) a getOrphanContainer()   -- the JComponent that is at the top of the view heirarchy
// For scroll textareas, these will be different JComponents
//-----------------------------------------------------------------------------

abstract class LWTextComponentPeer extends OrphanagePeer implements TextComponentPeer, ToolkitPeer, DocumentListener {


   // CONSTANTS
   //--------------------------------------------------------------------------

   protected static short kHorizontalMargin = 10;
   /**
    * Subclasses add these margins to computed preferred sizes to leave room for insets.
    */
   protected static short kVerticalMargin = 6;
   /**
    * Set by any document change and cleared only after listeners have been notified.
    */
   protected boolean mShouldFireTextEvent = false;

// CONSTRUCTORS
// ---------------------------------------------------------------------------
   protected LWTextComponentPeer(Component target, VClipboard clipboard) {
      super(target);
      // Must come first: getSwingTextComponent and getOrphanContainer return what the subclass
      // creates here, and every following line uses them.
      initialize(target, clipboard);

      JTextComponent heavyComp = getSwingTextComponent();

      // Have the pre-initialized objects flush out the initialized ones
      heavyComp.setFont(target.getFont());
      heavyComp.setEditable(((TextComponent) target).isEditable());
      heavyComp.setEnabled(((TextComponent) target).isEnabled());
      // Bounds go on the orphan container, the outermost component, rather than the text component
      // inside it.
      getOrphanContainer().setBounds(target.getBounds());

      heavyComp.setBackground(target.getBackground());
      heavyComp.setForeground(target.getForeground());

      // Add the appropriate parents and then addNotify
      addParentAndNotify(target.getParent());

      // Base initialization runs only after the orphan container has a parent and has been
      // add-notified.
      super.initialize();

      // Listen for document changes.
      heavyComp.getDocument().addDocumentListener(this);
   }

   // this method basically installs the dnd caret into the main textcomponent
   protected void installDnDCaret() {
      JTextComponent jtc = getSwingTextComponent();
      Caret newCaret = new MacDnDCaret();
      // The new caret keeps the old caret's blink rate; uninstallDnDCaret does the same with a
      // plain MacCaret.
      newCaret.setBlinkRate(jtc.getCaret().getBlinkRate());
      jtc.setCaret(newCaret);
   }

   // this method installs the regular macCaret
   protected void uninstallDnDCaret() {
      JTextComponent jtc = getSwingTextComponent();
      Caret newCaret = new MacCaret();
      newCaret.setBlinkRate(jtc.getCaret().getBlinkRate());
      jtc.setCaret(newCaret);
   }

   //--------------------------------------------------------------------------
   private void addParentAndNotify(final Container parent) {
      // Set the parent field of the orphan container directly to the target's parent
      try {
         // Reflection writes the private parent field of java.awt.Component, so the orphan
         // container reports the target's parent as its own without being added to it;
         // doPrivileged lets setAccessible run under a security manager.
         AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
               try {
                  Field f = classForName("java.awt.Component").
                        getDeclaredField("parent");

                  f.setAccessible(true);
                  Container orphanage = getOrphanContainer();
                  f.set(orphanage, parent);
                  // A failure here is printed and the method still goes on to addNotify.
                  f.setAccessible(false);
               }
               catch (Throwable t) {
                  t.printStackTrace();
               }

               return null;
            }
         }
         );

         // Since we've set the parent ourselves we must also send the addNotify
         getOrphanContainer().addNotify();

         // Validating the parent lays it out with the new container in place; any exception in
         // this block, including one from a null parent, is printed rather than thrown.
         parent.validate();
      }
      catch (Throwable t) {
         t.printStackTrace();
      }
   }

   public void insertUpdate(DocumentEvent e) {
      // Inserts, removals and attribute changes are treated alike: each only marks that a text
      // event is owed.
      changedUpdate(e);
   }

   public void removeUpdate(DocumentEvent e) {
      changedUpdate(e);
   }

   public void changedUpdate(DocumentEvent e) {
      // Remember to fire a text event
      mShouldFireTextEvent = true;
   }


   /**
    * Holds the TextListener class after its first lookup through classForName.
    */
   static Class textListenerClass;

   protected void fireTextEvent() {
      if (mShouldFireTextEvent) {

         TextComponent component = (TextComponent) fComponent;

         Class newClass = null;
         if (textListenerClass != null) {
            newClass = textListenerClass;
         }
         else {
            newClass = classForName("java.awt.event.TextListener");
            textListenerClass = newClass;
         }

         // With no listeners the method returns without clearing the flag, so the event stays owed
         // until a later call finds listeners.
         TextListener[] listeners = (TextListener[]) component.getListeners(newClass);
         if (listeners == null || listeners.length == 0)
            return;
         // One event is sent per call, however many document changes were flagged since the last
         // one.
         TextEvent te = new TextEvent(component, TextEvent.TEXT_VALUE_CHANGED);
         for (int i = 0; i < listeners.length; i++)
            listeners[i].textValueChanged(te);

         mShouldFireTextEvent = false;
      }
   }


   protected abstract void initialize(Component target, VClipboard clipboard);

   public abstract JTextComponent getSwingTextComponent();

   /**
    * The orphan component is the text component itself, whereas painting and bounds use the orphan
    * container.
    */
   public JComponent getOrphanComponent() {
      return getSwingTextComponent();
   }

   public void internalPaintImmediately(Graphics g) {
      getOrphanContainer().paint(g);
   }

   Graphics fGraphics = null;

   /**
    * The Graphics from the first call is cached and reused for every later paint.
    */
   public void reallyDoThePaintOrUpdate(boolean copyBits) {
      if (fGraphics == null)
         fGraphics = getGraphics();

      getOrphanContainer().paint(fGraphics);
   }

   public void setEditable(boolean b) {
      // The caret is swapped only when editability actually changes: editable components get the
      // drag-and-drop caret, read-only ones the plain caret; notifyChildChangedVisibility runs in
      // every case.
      if (getSwingTextComponent().isEditable() && !b) {    // set to uneditable
         getSwingTextComponent().setEditable(false);
         uninstallDnDCaret();
      }
      else if (!getSwingTextComponent().isEditable() && b) {   // set to editable
         getSwingTextComponent().setEditable(true);
         installDnDCaret();
      }
      notifyChildChangedVisibility(this);
   }

   public String getText() {
      return getSwingTextComponent().getText();
   }

   public void setText(String s) {

      getSwingTextComponent().setText(s);
      fireTextEvent();
   }

   public void handleEvent(AWTEvent inEvent) {
      super.handleEvent(inEvent);
      // Events handled by the base class may edit the document, so any owed text event is fired
      // after each one.
      fireTextEvent();
   }

   public int getSelectionStart() {
      return getSwingTextComponent().getSelectionStart();
   }

   public int getSelectionEnd() {
      return getSwingTextComponent().getSelectionEnd();
   }

   public void select(int start, int end) {
      getSwingTextComponent().select(start, end);
   }

   public void setCaretPosition(int pos) {
      JTextComponent component = getSwingTextComponent();
      component.setCaretPosition(pos);
   }

   public int getCaretPosition() {
      return getSwingTextComponent().getCaretPosition();
   }

   public int getIndexAtPoint(int x, int y) {
      return getSwingTextComponent().viewToModel(new Point(x, y));
   }

   public Rectangle getCharacterBounds(int i) {
      // Character bounds come from the Swing accessibility context, cast to its JTextComponent
      // form.
      return ((JTextComponent.AccessibleJTextComponent) getSwingTextComponent().getAccessibleContext()).getCharacterBounds(i);
   }

   public java.awt.im.InputMethodRequests getInputMethodRequests() {
      return getSwingTextComponent().getInputMethodRequests();
   }

   /**
    * The event filter is passed through unchanged.
    */
   public long filterEvents(long filter) {
      return filter;
   }

   static Class classForName(String string) {
      Class newClass = null;
      try {
         newClass = Class.forName(string);
      }
      catch (ClassNotFoundException e) {
         // A missing class is rethrown as NoClassDefFoundError with the original message, so
         // callers need no checked exception handling.
         throw new NoClassDefFoundError(e.getMessage());
      }
      return newClass;
   }
}
