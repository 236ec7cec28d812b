/*
 * Supplies the English message table for the scripting errors and help text as a
 * ListResourceBundle. Each entry pairs a lookup key with a MessageFormat-style pattern whose {0},
 * {1} and so on are filled with arguments. Keys such as "readonly" match the strings passed when a
 * ScriptingException is raised, and ListResourceBundle answers lookups from getContents.
 */
package com.apple.scripting.resources;

import java.util.ListResourceBundle;

public class MsgScripting extends ListResourceBundle {

	/**
	 * Apostrophes are MessageFormat quotes: '{' gives a literal brace, so "cellnotintable" with 3
	 * and 4 reads "cell {3, 4} is not in table", and '' gives one apostrophe, as in "x's
	 * parameters do not match". \r ends lines in the part description entries.
	 */
	static final Object[][] contents = {
{"partnotenabled", "part is not enabled"},
{"menunotenabled", "menu item is not enabled"},
{"notinchoice", "{0} is not in Choice"},
{"notinlist", "{0} is not in the ist"},
{"notinmenu", "{0} is not in the menu"},
{"argnottab", "{0} is not a tab"},
{"notintree", "the tree currently has no row {0}"},
{"rownotintable", "row {0} is not in table"},
{"columnnotintable", "column {0} is not in table"},
{"cellnotintable", "cell '{'{0}, {1}'}' is not in table"},

{"norowcolselection", "row or column selection not enabled"},

{"cannotreadarray", "cannot read any item from this array"},
{"onlynfound", "only {0} items found after examining 1000 objects"},
{"cannotshow", "cannot instantiate {0} because of {1}"},
{"notbeantool", "{0} is not a component tool"},
{"nobean", "there is no bean in the file"},
{"nomanifest", "no manifest info, so there is no bean"},
{"needinteger", "parameter requires a list of {0} integers"},
{"needfont", "invalid parameter for Font"},
{"needchar", "\"{0}\" is not a single character"},
{"cannotcoerce", "cannot convert to type {0}"},
{"cannotserialize", "serialization fails because {0} is not serializable"},
{"notsupportserialize", "object does not support the Serializable interface"},
{"noserialized", "no serialized object found in the file"},
{"wrongversion", "your application's version is too new, MRJ scripting will not be supported"},
{"noproperty", "no property \"{0}\" in {1}"},
{"nosuchproperty", "no such property in {0}"},
{"writeonly", "property \"{0}\" has no read method"},
{"readonly", "no write access to \"{0}\""},
{"toomany", "you want {0} items but there are only {1} items in the list"},
{"outofbound", "{0} items found and that is less than the {1} items that you want"},
{"noclassname", "class name of class method not specified"},
{"noparmmatch", "{0}''s parameters do not match"},
{"namenotfound", "{0} not found"},
{"notappprop", "no such property in the application"},

{"nopartnamed", "No part named \"{0}\" found in {1}"},
{"nosuchelement", "No elements of this kind found in {0}"},
{"invokeerror", "{0} error occurred while looking in {1}"},
{"nosuchcommand", "command cannot be found in part"},
{"notrightclass", "part is not of the right class"},
{"noconstructor", "no matching constructor found"},
{"shouldbeprop", "this should be a list of properties for the new object"},
{"notname", "invalid property name"},
{"cannotinsert", "the newly created object cannot be inserted"},
{"cannotprint", "only component can be printed"},

{"partname", "Part Name: {0}\r"},
{"partdescription", "Part Kind: {0} (a kind of {1})\r{2}Part Description: {3}"},
{"notpublic", "**** not accessible to user ****"},
{"directComment", "Class \"{0}\" or object of the class"},
{"inheritance", "<Inheritance>"},
{"of", " of "}

	};

	/**
	 * Returns the shared static array itself rather than a copy, so changing an element here
	 * changes the bundle's text.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
