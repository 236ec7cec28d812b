package com.apple.scripting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helpers of the AppleScript part classes: converting AppleScript values to the Java types that
 * parts expect (the reverse of ScriptHelper.exportToAppleScript), Apple event type codes of Java
 * classes, bean information and display names of parts, and the scripting messages.
 */
class PartUtility {

	/** Highest scripting interface version an application may ask for. */
	static final int kScriptingVersion = 1;

	static final ScriptMessageHandler gScriptMessageHandler = new ScriptMessageHandler();

	/** Formats the MsgScripting messages; a key the bundle lacks is its own text. */
	static class ScriptMessageHandler {
		private ResourceBundle fBundle;

		String getMessage(String key) {
			return getMessage(key, new Object[0]);
		}

		synchronized String getMessage(String key, Object[] args) {
			String pattern = key;
			try {
				if (fBundle == null)
					fBundle = ResourceBundle.getBundle("com.apple.scripting.resources.MsgScripting");
				pattern = fBundle.getString(key);
			} catch (MissingResourceException e) {
				return key;
			}
			return MessageFormat.format(pattern, args);
		}
	}

	static boolean supportsVersion(int version) {
		return version <= kScriptingVersion;
	}

	/** Puts this package, which holds ComponentBeanInfo, on the Introspector's BeanInfo search path. */
	static void checkSearchPath() {
		String[] path = Introspector.getBeanInfoSearchPath();
		for (int i = 0; i < path.length; i++)
			if (path[i].equals("com.apple.scripting"))
				return;
		String[] newPath = new String[path.length + 1];
		System.arraycopy(path, 0, newPath, 0, path.length);
		newPath[path.length] = "com.apple.scripting";
		Introspector.setBeanInfoSearchPath(newPath);
	}

	static BeanInfo getPartBeanInfo(Object part) throws Exception {
		checkSearchPath();
		return Introspector.getBeanInfo(part instanceof Class ? (Class)part : part.getClass());
	}

	/** The component's name, or else the display name of its class. */
	static String getDisplayName(Component comp) {
		String name = comp.getName();
		if (name != null)
			return name;
		try {
			return getPartBeanInfo(comp).getBeanDescriptor().getDisplayName();
		} catch (Exception e) {
			return comp.getClass().getName();
		}
	}

	/** The "Part Name" and "Part Kind" description of a part. */
	static String getPartInfo(Object part) throws Exception {
		Class partClass = part.getClass();
		BeanInfo info = getPartBeanInfo(part);
		Class superClass = partClass.getSuperclass();
		String superName = superClass == null ? "" : superClass.getName();
		String notPublic = Modifier.isPublic(partClass.getModifiers()) ? "" : gScriptMessageHandler.getMessage("notpublic") + "\r";
		String description = info.getBeanDescriptor().getShortDescription();
		String result = gScriptMessageHandler.getMessage("partdescription",
				new Object[] { info.getBeanDescriptor().getDisplayName(), superName, notPublic, description });
		if (part instanceof Component)
			result = gScriptMessageHandler.getMessage("partname", new Object[] { getDisplayName((Component)part) }) + result;
		return result;
	}

	/** The Apple event type code for values of this class, -1 when there is none. */
	static int javaTypeToMacType(Class c) {
		if (c == String.class || c == Character.class || c == char.class)
			return 0x54455854;		// 'TEXT'
		if (c == Integer.class || c == int.class || c == Long.class || c == long.class)
			return 0x6c6f6e67;		// 'long'
		if (c == Short.class || c == short.class || c == Byte.class || c == byte.class)
			return 0x73686f72;		// 'shor'
		if (c == Boolean.class || c == boolean.class)
			return 0x626f6f6c;		// 'bool'
		if (c == Double.class || c == double.class)
			return 0x646f7562;		// 'doub'
		if (c == Float.class || c == float.class)
			return 0x73696e67;		// 'sing'
		if (c == Point.class)
			return 0x51447074;		// 'QDpt'
		if (c == Rectangle.class)
			return 0x71647274;		// 'qdrt'
		if (c == Color.class)
			return 0x63524742;		// 'cRGB'
		if (c == File.class)
			return 0x66737320;		// 'fss '
		if (c.isArray() || c == Dimension.class || c == Insets.class || c == Font.class)
			return 0x6c697374;		// 'list'
		return -1;
	}

	/**
	 * Converts a value that came from AppleScript to the given type. Numbers, booleans, text,
	 * and lists of integers for Point, Dimension, Rectangle (left, top, right, bottom), Color and
	 * Insets are converted; a Font comes from a list of name, style and size. When strict is false,
	 * text is also read as a number or boolean, and any value may become text.
	 */
	static Object valueFromObject(Object value, Class type, boolean strict) throws CoercionException {
		if (value == null) {
			if (type.isPrimitive())
				throw new CoercionException("cannotcoerce", type.getName());
			return null;
		}
		if (!type.isPrimitive() && type.isInstance(value))
			return (value instanceof String) ? ((String)value).replace('\r', '\n') : value;
		if (type == String.class) {
			if (strict && !(value instanceof Character))
				throw new CoercionException("cannotcoerce", type.getName());
			return value.toString().replace('\r', '\n');
		}
		if (type == Boolean.class || type == boolean.class) {
			if (value instanceof Boolean)
				return value;
			if (!strict && value instanceof String)
				return Boolean.valueOf((String)value);
			throw new CoercionException("cannotcoerce", type.getName());
		}
		if (type == Character.class || type == char.class) {
			String s = value.toString();
			if (s.length() != 1)
				throw new CoercionException("needchar", s);
			return new Character(s.charAt(0));
		}
		if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
			Number n;
			if (value instanceof Number)
				n = (Number)value;
			else if (!strict && value instanceof String) {
				try {
					n = Double.valueOf(((String)value).trim());
				} catch (NumberFormatException e) {
					throw new CoercionException("cannotcoerce", type.getName());
				}
			} else
				throw new CoercionException("cannotcoerce", type.getName());
			if (type == Integer.class || type == int.class)
				return new Integer(n.intValue());
			if (type == Long.class || type == long.class)
				return new Long(n.longValue());
			if (type == Short.class || type == short.class)
				return new Short(n.shortValue());
			if (type == Byte.class || type == byte.class)
				return new Byte(n.byteValue());
			if (type == Float.class || type == float.class)
				return new Float(n.floatValue());
			if (type == Double.class || type == double.class)
				return new Double(n.doubleValue());
			throw new CoercionException("cannotcoerce", type.getName());
		}
		if (type == Point.class) {
			int[] v = integers(value, 2);
			return new Point(v[0], v[1]);
		}
		if (type == Dimension.class) {
			int[] v = integers(value, 2);
			return new Dimension(v[0], v[1]);
		}
		if (type == Rectangle.class) {
			int[] v = integers(value, 4);
			return new Rectangle(v[0], v[1], v[2] - v[0], v[3] - v[1]);
		}
		if (type == Color.class) {
			int[] v = integers(value, 3);
			return new Color(v[0], v[1], v[2]);
		}
		if (type == Insets.class) {
			int[] v = integers(value, 4);
			return new Insets(v[0], v[1], v[2], v[3]);
		}
		if (type == Font.class) {
			if (value.getClass().isArray() && Array.getLength(value) == 3 && Array.get(value, 1) instanceof Number
					&& Array.get(value, 2) instanceof Number)
				return new Font(Array.get(value, 0).toString(), ((Number)Array.get(value, 1)).intValue(),
						((Number)Array.get(value, 2)).intValue());
			throw new CoercionException("needfont");
		}
		if (type.isArray() && value.getClass().isArray()) {
			int length = Array.getLength(value);
			Object result = Array.newInstance(type.getComponentType(), length);
			for (int i = 0; i < length; i++)
				Array.set(result, i, valueFromObject(Array.get(value, i), type.getComponentType(), strict));
			return result;
		}
		throw new CoercionException("cannotcoerce", type.getName());
	}

	/** The count integers of an AppleScript list (an array of numbers). */
	private static int[] integers(Object value, int count) throws CoercionException {
		if (!value.getClass().isArray() || Array.getLength(value) != count)
			throw new CoercionException("needinteger", new Integer(count));
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			Object element = Array.get(value, i);
			if (!(element instanceof Number))
				throw new CoercionException("needinteger", new Integer(count));
			result[i] = ((Number)element).intValue();
		}
		return result;
	}
}
