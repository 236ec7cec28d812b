/*
 * Edit field for hidden input: the visible text held by the TEHandle only ever receives the
 * replacement character, while the bytes the user actually types are kept in a separate
 * CharsHandle. GetText is overridden to return that hidden text, so every Munger call in this
 * class edits it rather than the visible text. Key and Insert first apply the change to the hidden
 * text at the current selection, then pass replacement bytes to the superclass. That order
 * matters, because the selection must still describe the state before the edit. Cut, Copy and
 * Paste do nothing, so neither text can pass through the clipboard.
 */
package com.apple.MacOS;

public class ProtectedTextEdit extends TEHandle {

    /**
     * Starts as an empty handle, even when the field is built from an existing TEHandle.
     */
    CharsHandle actualText;
  short replaceChar;

  private void initialize(char aReplacementChar) {
    actualText = new CharsHandle();
    actualText.AllocateHandle(0, false);
    replaceChar = (short) aReplacementChar;
  }

  public ProtectedTextEdit(char aReplacementChar,
			   TEHandle copyFrom)
    {
      // Takes over the native handle of copyFrom and sets copyFrom's handle to zero, so only this
      // object refers to it afterwards.
      super(copyFrom.getHandle());
      copyFrom.setHandle(0);
      initialize(aReplacementChar);
    }

  public ProtectedTextEdit(char aReplacementChar,
			   Rect aDestRect, Rect aViewRect,
			   boolean designate,
			   WindowRef aWindowRef)
    {
      super(aDestRect, aViewRect,
	    designate, aWindowRef);
      initialize(aReplacementChar);
    }

  public ProtectedTextEdit(char aReplacementChar,
			   Rect aDestRect,
			   boolean designate,
			   WindowRef aWindowRef)
    {
      super(aDestRect, designate, aWindowRef);
      initialize(aReplacementChar);
    }

  public void setReplaceChar(char ch) {
    replaceChar = (short)ch;
  }

  private short min(short a, short b) {
      if (a < b)
	  return(a);
      return(b);
  }

  /**
   * Removes the selected bytes from the hidden text, or the byte before the caret when nothing is
   * selected. delta is the selection length in either direction, or 1 when nothing is selected.
   */
  private void backspace() {
      short thefloor = min(this.getSelStart(),this.getSelEnd());
      int delta = this.getSelStart() - this.getSelEnd();
      if (delta < 0)
	  delta = -delta;
      // With no selection, the byte before the caret is removed: a caret at 3 gives floor 2, delta
      // 1. A selection from 5 back to 2 gives floor 2, delta 3. A caret at 0 leaves delta 0, so
      // nothing is removed.
      if (delta == 0 && thefloor > 0) {
	  thefloor--;
	  delta = 1;
      }
      // The replacement length is 0, so the one-byte array supplies no bytes and the range is
      // deleted.
      this.GetText().Munger( thefloor, null, delta, new byte[1], 0);
  }

  /**
   * Replaces the selected hidden range with the first `bytes` bytes of src and returns just as
   * many replacement bytes. For example, inserting "abc" with '*' returns "***", which keeps the
   * visible and hidden texts the same length.
   */
  byte [] protectedInsert(byte [] src, int bytes) {
      short floor = min(this.getSelStart(),this.getSelEnd());
    GetText().Munger(floor, null, Math.abs(this.getSelStart() - this.getSelEnd()), src, bytes);
    byte [] dst = new byte[bytes];
    for (int i = 0 ; i < bytes ; ++i)
      dst[i] = (byte) replaceChar;

    return dst;
  }

  short protectedKey(short ch) {
    // Control codes pass to the superclass unchanged, so it still handles them as keys; only
    // backspace (8) also edits the hidden text.
    if (ch < 32) {
	// backspace
	if (ch == 8) {
	    backspace();
	}
	return ch;
    }

    byte [] typed = new byte[1];
    typed[0] = (byte) ch;
    // A printable key replaces the selection in the hidden text with its low byte, and the
    // superclass is given the replacement character to display.
    GetText().Munger(min(this.getSelStart(),this.getSelEnd()), null, Math.abs(this.getSelStart() - this.getSelEnd()), typed, 1);

    return replaceChar;
  }


  public void Cut() {
    // intentionally does nothing
    return;
  }

  public void Copy() {
    // intentionally does nothing
    return;
  }

  public void Paste() {
    // intentionally does nothing
    return;
  }

  public CharsHandle GetText() {
    return actualText;
  }

  /**
   * protectedKey runs before super.Key so that it reads the selection as it was before the
   * keystroke.
   */
  public void Key(short ch) {
    super.Key(protectedKey(ch));
  }

  public void Insert(byte [] b, int length) {
    super.Insert(protectedInsert(b, length), length);
  }


}
