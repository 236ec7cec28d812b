/*
 * Exposes a window's selected text as a scriptable object with one contents property.
 * makePropertyDescriptor captures the selection and wraps this object in a UserPropertyDescriptor;
 * findPropertyDescriptor then maps the contents code to the getContents/setContents pair, so
 * reading returns the captured text and writing edits the focused text component.
 */
package com.apple.scripting;

import java.awt.Component;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Window;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class UserSelection implements UserObject
{

	private Window			fWindow;
	private String     fSelectedText;
	private Object     fActualData;

	UserSelection(Window theWindow, String theText)
	{
		fWindow = theWindow;
		fSelectedText = theText;
		fActualData = this;
	}

	public Object getContents()
	{
		return fSelectedText;
	}

	/**
	 * Writes go to whichever text component has focus now, not to the captured text, and nothing
	 * changes without a focused editable TextComponent. Example: text "hello world", selection 6
	 * to 11, value "there" gives "hello there" with the caret at 11.
	 */
	public void setContents(Object object)
	{
		TextComponent textEditor = null;
		Component     component = fWindow.getFocusOwner();

		if (component != null && component instanceof TextComponent)
			textEditor = (TextComponent) component;

		if ((textEditor != null) && textEditor.isEditable()) {
			String  newText = object.toString();
			int      lowerBound = textEditor.getSelectionStart();
			int      upperBound = textEditor.getSelectionEnd();
			String  text = textEditor.getText();

			if (textEditor instanceof TextArea)
				((TextArea) textEditor).replaceRange(newText, lowerBound, upperBound);
			else
				textEditor.setText (new StringBuffer(text.substring(0, lowerBound))
					.append(newText).append(text.substring(upperBound)).toString());

			textEditor.setCaretPosition(lowerBound + newText.length());
		}
	}

	/**
	 * The two-argument PropertyDescriptor binds "contents" to getContents and setContents by
	 * naming convention; any other code yields null.
	 */
	public PropertyDescriptor findPropertyDescriptor(int propertyNameCode) throws IntrospectionException
	{
		// 'pcnt' (contents) property code
		if (propertyNameCode == 1885564532)
			return new PropertyDescriptor("contents", this.getClass());

		return null;
	}

	static UserPropertyDescriptor makePropertyDescriptor(Window frontWindow) throws Exception
	{
		String selectedText = ScriptHelper.getEditSelection(frontWindow);

		if (selectedText == null)
			throw new ScriptingException("no text selection available for the window");

		UserSelection data = new UserSelection(frontWindow, selectedText);
		return new UserPropertyDescriptor ((UserObject) data);
	}

  }
