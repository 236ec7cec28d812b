/*
 * Combo box editor whose text field is replaced with an empty field nine columns wide.
 */
package com.apple.mrj.swing;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * <P>Mac specific ComboBoxEditor
 */
public class MacComboBoxEditor extends BasicComboBoxEditor
{
  public MacComboBoxEditor()
  {
    super();
    editor = new JTextField("",9);
  }


  public static class UIResource extends MacComboBoxEditor implements javax.swing.plaf.UIResource
  { }
}
