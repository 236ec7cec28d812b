/*
 * Connects AppleScript requests to live Java objects. A request names a part, such as an AWT
 * component, array, Vector, Dictionary or bean, and the code reads or writes its properties
 * through JavaBeans introspection, finds sub-parts by name or index, invokes methods, creates
 * objects, and saves or loads serialized objects. Classes, properties, methods and parameters are
 * matched by aeteCode, a 32-bit hash of the simple name, so numeric codes from the script side can
 * be compared with Java members. gScriptableClassTable collects code-to-class-name pairs as
 * isClassOfKind and requestTerminology see them, and doCodedCommand and doNewObject read it to
 * turn a bare code back into a class. Most public entry points catch failures and hand back the
 * Throwable as their result rather than throwing it.
 */
package com.apple.scripting;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

// Implements the top-level AppleScript handlers for Java objects.
public class ScriptHelper {
// First, declare some oft-used AE codes as static ints:
    static final int COMPONENT_HASH_CODE        = aeteCode("Component"),
                     WINDOW_HASH_CODE           = aeteCode("Window"),
                     INFO_HASH_CODE             = aeteCode("shortDescription"),
                     CWIN_CODE                  = 0x6377696e,   // 'cwin'
                     SCRIPTABLE_HASH_CODE       = aeteCode("objectCollection"),
                     RESULT_OBJECT_HASH_CODE    = aeteCode("resultObject");

// We need to know which classes are responsible for the AE codes they produce
    static Hashtable gScriptableClassTable = new Hashtable();

// How should we respond to the value of "macos.scripting.debug"?
    static boolean gScriptDebugging = false;    

// Private
    private static Hashtable gObjectCollection = new Hashtable();
    /**
     * Holds the last non-null, non-Throwable value produced by doCodedCommand or doNamedCommand,
     * or the object built by doNewObject. It is static and unsynchronized, so every ScriptHelper
     * instance shares one value, and getResultObject exposes it.
     */
    private static Object gResultObject = null;
    /**
     * Stays null when no main class name is given or when loading that name fails.
     * getShortDescription then reports an error instead of a description.
     */
    private Class fMainClass;                             // This is the MainClass of the application that uses this object

    /**
     * Both start as null and are filled on first use inside getActualPart. A race on first use
     * only loads the same Class twice.
     */
    static Class frameClass,                          // So we can recognize java.awt.Frames
                 appletFrameClass;                    // and com.apple.scripting.JRAppletFrames

    /**
     * The version check comes before anything else, so an unsupported version never yields an
     * instance. The error is printed to standard output as well as thrown.
     */
    public ScriptHelper(int scriptingVersion, String mainClassName) throws ScriptingException
    {
        if (!PartUtility.supportsVersion(scriptingVersion)) {
            ScriptingException e = new ScriptingException("wrongversion");
            System.out.println(e.getLocalizedMessage());
            throw e;
        }
        fMainClass = null;
        // Any Throwable from loading or initializing the class is swallowed, leaving fMainClass
        // null rather than failing construction.
        if (mainClassName != null)
            try { fMainClass = Class.forName(mainClassName); }      // Get the MainClass of the App
            catch (Throwable t) {}
    }
    public ScriptHelper(int scriptingVersion) throws ScriptingException { this(scriptingVersion, null); }
    /**
     * Unlike the other constructors, this one skips the version check entirely.
     */
    public ScriptHelper() { fMainClass = null; }

    /**
     * Returns null on any failure, including errors raised by static initializers, so callers only
     * need a null check.
     */
    public static Class findClass(String className) {
        try { return Class.forName(className); } // Force class to be loaded
        catch (Throwable t) { return null; }
    }

// Maps an object to the Mac type code used to hand it to AppleScript
    public static int macTypeOfObject(Object o)
    {
        // Throwables are tested first, so an exception object always maps to the error type
        // regardless of what PartUtility would report for its class. o must be non-null, because
        // o.getClass() is called below.
        if (o instanceof Throwable)
            return 1701999219;          // 'errs'
        // Checked before the generic lookup so that wrapped array properties get their own
        // list-like code rather than the code of the wrapper class.
        if (o instanceof IndexedPropertyArray)
            return 1530863648;          // '[?  '
        
        // A negative code or the unknown code falls back to one of two codes, picked by
        // gScriptDebugging. A debugging session therefore receives objects in a different form
        // than normal use.
        int result = PartUtility.javaTypeToMacType(o.getClass());
        if ((result < 0) || (result == 1061109567))     // '????'
            result = gScriptDebugging ? 1413830740 : 1785684586;   // 'TEXT' : 'jobj'
        return result;
    }

// Checks whether an object (or a class) matches the class identified by an AE code
    public static boolean isObjectOfKind(Object o, int id)
    { 
        // The Component code is answered with one instanceof test instead of a superclass walk.
        // Unlike isClassOfKind, this path does not record anything in gScriptableClassTable.
        if (id == COMPONENT_HASH_CODE)
            return (o instanceof Component)? true : false;
        else
            return isClassOfKind(o.getClass(), id);
    }


    /**
     * Walks from classID up through its superclasses, never its interfaces, and matches when the
     * hash of a class name equals id. Example: an id of aeteCode("Window") matches java.awt.Frame
     * through its superclass java.awt.Window.
     */
    static boolean isClassOfKind(Class classID, int id)
    {
        boolean result = false;
        if (id == 1668244074) {         // 'cobj' matches everything
            result = true;
        } else {
            // To be efficient, we cache the name -> Class mapping
            while (classID != null)
            {
                String className = classID.getName();
                // aeteCode hashes only the text after the last dot, so classes with the same
                // simple name in different packages produce the same code and both match.
                if (aeteCode(className) == id) {
                    Integer i = new Integer(id);
                    // Add mapping to gScriptableClassTable
                    if (!gScriptableClassTable.containsKey(i))
                        gScriptableClassTable.put(i, className);
                    result = true;
                    break;
                }
                // A null superclass ends the walk with false, so Object's parent stops the loop.
                classID = classID.getSuperclass();
            }
        }
        return result;
    }

// Without an explicit part, a plain frame holding a single component stands for that component
    static Object getActualPart(Frame f, Object appObject)
    {
        // Example: a plain java.awt.Frame holding one Panel and no appObject yields the Panel. A
        // subclass of Frame, unless it is the applet frame class or under the listed package
        // prefix, holding one Panel yields the frame itself.
        Object result;
        if (appObject == null)  {
            int count = f.getComponentCount();
            if (count == 1) {
                Class fClass = f.getClass();
                // The class fields are filled inside the condition on first use. If either class
                // cannot be found, classForName throws NoClassDefFoundError out of this method.
                if (fClass.equals(frameClass != null ? frameClass : (frameClass = classForName("java.awt.Frame")))
                    || fClass.equals(appletFrameClass != null ? appletFrameClass : (appletFrameClass = classForName("com.apple.scripting.JRAppletFrame")))
                    || fClass.getName().startsWith("com.apple.mrj"))
                    result = f.getComponent(0);
                else 
                    result = f;
            } else 
                result = f;
        }
        else 
            result = appObject;
        return result;
    }
    
// Describes the part for error messages
    private static String getPartIDMessage(Object part)
    {
        // part must be non-null; the text is used only inside error messages.
        String result;
        if (part instanceof IndexedPropertyArray)
            result = ((IndexedPropertyArray)part).getPartIDMessage();
        else {
            Class c = part.getClass();
            if (c.isArray()) {
                // For nested arrays the component type name itself starts with "[", so the text
                // falls back to plain "array". Example: String[] gives "java.lang.String array",
                // while int[][] has component type "[I" and gives "array".
                result = c.getComponentType().getName() + " array";
                if (result.startsWith("["))
                    result = "array";
            } else {
                result = c.getName();
                // The component name is appended in quotes. Through string concatenation, a null
                // name appears as the word null.
                if (part instanceof Component)
                 result += " \"" + ((Component)part).getName() + "\"";
            }
        }
        return result;
    }

    /**
     * Scans only the direct children of a Container and collects those whose class matches id. It
     * returns null when part is not a Container or nothing matches, which both callers then turn
     * into a no-such-property error. The descriptor returned is used by valueOfPartProperty to
     * hand back the collected children.
     */
    private static ElementDescriptor checkElementDescriptor(Object part, int id) throws Throwable
    {
        if (part instanceof Container) {
            Container c = (Container)part;
            Component [] hierarchy = c.getComponents();
            ElementDescriptor elementDesc = new ElementDescriptor();
            for (int i = 0; i < hierarchy.length; i++) {
                Component comp = hierarchy[i];
                if (isObjectOfKind(comp, id))
                    elementDesc.add(comp);
            }
            if (elementDesc.size() > 0)
                return elementDesc;     // At least one of those things as an element...
        }
        return null;                    // No elements of this descriptor
    }
    
    
    /**
     * The application object gets its own message with no part description; every other part is
     * named through getPartIDMessage.
     */
    private static ScriptingException noPropException(Object part)
    {
        if (part instanceof ScriptHelper)
            return new ScriptingException("notappprop");
        else
            return new ScriptingException("nosuchproperty", getPartIDMessage(part));
    }
    
// This accessor method helps all the others...
    private static PropertyDescriptor propDescForPartProperty(Object part, String propName) throws Throwable
    {
        // Matches property names case-insensitively, starting at the part's class and moving up
        // its superclasses until one match is found. It then tries the children whose class code
        // equals aeteCode(propName), so a property name can also select child components. It
        // throws rather than returning null.
        Class partClass = part.getClass();
        PropertyDescriptor result = null;
        while (partClass != null) {      // Beans are represented by BeanInfo objects...
            BeanInfo partInfo = Introspector.getBeanInfo(partClass);
            PropertyDescriptor[] propsForBean = partInfo.getPropertyDescriptors();
            for (int i = 0; i < propsForBean.length ; i++)
                if (propsForBean[i].getName().equalsIgnoreCase(propName)) {
                    result = propsForBean[i];
                    break;
                }
            if (result != null)
                break;
            partClass = partClass.getSuperclass();       // Now try again with the superclass
        }
        if (result == null)
            result = checkElementDescriptor(part, aeteCode(propName));
        if (result == null)
            throw noPropException(part);
        return result;
    }
    
    /**
     * Codes from aeteCode always have the high bit set and so are negative; they take the
     * introspection branch below. Positive codes are accepted only from a UserObject, or for the
     * selection code on a Window, and any other positive code throws.
     */
    private static PropertyDescriptor propDescForPartProperty(Object part, int codedProp) throws Throwable
    {
        if (codedProp > 0) {
            if (part instanceof UserObject) {
                PropertyDescriptor result = ((UserObject)part).findPropertyDescriptor(codedProp);
                if (result != null)
                    return result;
            } else if ((codedProp == 1936026725) && (part instanceof Window))   // 'sele'
                return UserSelection.makePropertyDescriptor((Window)part);
            throw noPropException(part);
        } else {
            PartUtility.checkSearchPath();
            Class partClass = part.getClass();
            PropertyDescriptor result = null;
            // Same search as the name-based overload, but it compares the hash of each property
            // name with codedProp, so lookup ignores case and package exactly as aeteCode does.
            while (partClass != null) {      // Beans are represented by BeanInfo objects...
                BeanInfo partInfo = Introspector.getBeanInfo(partClass);
                PropertyDescriptor[] propsForBean = partInfo.getPropertyDescriptors();
                for (int i = 0; i < propsForBean.length ; i++)
                    if (aeteCode(propsForBean[i].getName()) == codedProp) {
                        result = propsForBean[i];
                        break;
                    }
                if (result != null)
                    break;
                partClass = partClass.getSuperclass();       // Now try again with the superclass
            }
            if (result == null)
               result = checkElementDescriptor(part, codedProp);
            if (result == null)
                throw noPropException(part);
            return result;
        }
    }

    /**
     * Searches only the given BeanInfo's own descriptors. There is no superclass walk and no
     * child-element fallback, and it returns null instead of throwing when nothing matches.
     */
    private static PropertyDescriptor propDescForPartProperty(BeanInfo part, int codedProp)
    {
        PropertyDescriptor result = null;
        PropertyDescriptor[] propsForBean = part.getPropertyDescriptors();
        for (int i = 0; i < propsForBean.length ; i++) {
            if (aeteCode(propsForBean[i].getName()) == codedProp) {
                result = propsForBean[i];
                break;
            }
        }
        return result;
    }
    
// Converts AWT values into lists AppleScript understands
    private static Object exportToAppleScript(Object o)
    {
        // Converts geometry and colour values into plain arrays; anything else, including null,
        // passes through unchanged. Example: Rectangle(10, 20, 30, 40) becomes {10, 20, 40, 60},
        // because the last two entries are the right and bottom edges. Color drops its alpha,
        // Insets are ordered top, left, bottom, right, and a Font becomes its name, style and
        // size.
        if (o instanceof String) {
            // Newlines are turned into carriage returns, the line end the script side receives for
            // text.
            o = ((String)o).replace('\n', '\r');
        } else if (o instanceof Dimension) {
            o = new int[] {((Dimension)o).width, ((Dimension)o).height };
        } else if (o instanceof Rectangle) {
            Rectangle r = (Rectangle)o;
            o = new int[] { r.x, r.y, r.x+r.width, r.y+r.height };
        } else if (o instanceof Point) {
            o = new int[] { ((Point)o).x, ((Point)o).y };
        } else if (o instanceof Color) {
            Color c = (Color)o;
            o = new int[] { c.getRed(), c.getGreen(), c.getBlue() };
        } else if (o instanceof Insets) {
            Insets i = (Insets)o;
            o = new int[] { i.top, i.left, i.bottom, i.right };
        } else if (o instanceof Font) {
            Font f = (Font)o;
            o = new Object[] { f.getName(), new Integer(f.getStyle()), new Integer(f.getSize()) };
        }
        return o;
    }
 
// The "official" accessor method
    private static Object valueOfPartProperty(Object part, PropertyDescriptor propDescr) throws Throwable
    {
        // A null descriptor gives a null result. An element descriptor returns its children
        // directly, without going through exportToAppleScript.
        Object result = null;
        if (propDescr != null) {
            if (propDescr instanceof ElementDescriptor)
                return ((ElementDescriptor)propDescr).getElementArray();
            try {
                Method getter = propDescr.getReadMethod();
                // When a descriptor has a plain read method, it wins even if the descriptor is
                // indexed.
                if (getter != null) {
                    result = getter.invoke(part, (Object[])null);
                    if (result != null) {
                        Class c = result.getClass();
                        // Object arrays are wrapped together with the owning part and descriptor,
                        // so later index operations go through IndexedPropertyArray. Arrays of
                        // primitives are returned as they are.
                        if (c.isArray() && !c.getComponentType().isPrimitive())
                            result = new IndexedPropertyArray(part, propDescr, result);
                    }
                } else if (propDescr instanceof IndexedPropertyDescriptor) {
                    result = new IndexedPropertyArray(part, (IndexedPropertyDescriptor)propDescr);
                } else if (propDescr instanceof UserPropertyDescriptor) {
                    result = ((UserPropertyDescriptor)propDescr).getUserObject();   // Provides "hooks" for app-specific "part properties"
                } else {
                    throw new ScriptingException("writeonly", propDescr.getDisplayName());
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                // The getter's own exception replaces the reflection wrapper, so callers and
                // describeError see the real cause.
                throw e.getTargetException();
            }
        }
        return exportToAppleScript(result);
    }

// For the application object, the name refers to a system property
    public static Object valueOfPartProperty(Object part, String propName)
    {
        try {
            // A null part or a ScriptHelper stands for the application. A null name returns the
            // whole system Properties object; otherwise the value of that one system property is
            // returned.
            if ((part == null) || (part instanceof ScriptHelper)) {      // these are ~ "app objects"
                if (propName == null)
                    return System.getProperties();
                else
                    return System.getProperty(propName);
            } else if (part instanceof Dictionary) {
                // Dictionaries are looked up by key, and the value is returned without export
                // conversion.
                return ((Dictionary)part).get(propName);
            } else {
                PropertyDescriptor propDescr = propDescForPartProperty(part, propName);
                return valueOfPartProperty(part, propDescr);
            }
        }
        catch (Throwable t) { return t; }       // Errors are returned to the caller
    }

    public static Object valueOfPartProperty(Object part, int codedProp)
    {
        try {
            // The shortDescription code on a real part is answered by PartUtility.getPartInfo
            // rather than by introspection. For a ScriptHelper the code falls through to the bean
            // lookup, which finds this class's own getShortDescription.
            if ((codedProp == INFO_HASH_CODE) && !(part instanceof ScriptHelper)) {
                if (part == null)
                    return new ScriptingException("notappprop");
                else
                    return exportToAppleScript(PartUtility.getPartInfo(part));
            } else {
                // Any failure, including a missing property, comes back as a Throwable value
                // through the catch below rather than being thrown.
                PropertyDescriptor propDescr = propDescForPartProperty(part, codedProp);
                return valueOfPartProperty(part, propDescr);
            }
        }
        catch (Throwable t) { return t; }       // Errors are returned to the caller
    }

    /**
     * Read as the shortDescription property of the application object. Introspection stops at the
     * main class's superclass, so only the main class's own bean descriptor is consulted.
     */
    public Object getShortDescription() throws Exception
    {
        if (fMainClass != null)
            return Introspector.getBeanInfo(fMainClass, fMainClass.getSuperclass()).getBeanDescriptor().getShortDescription();
        else
            return new ScriptingException("notappprop");
        
    }
    
    /**
     * Read as the objectCollection property of the application object. The Hashtable is static, so
     * all instances share it.
     */
    public Object getObjectCollection() { return gObjectCollection; }

    /**
     * Read as the resultObject property, which exposes gResultObject.
     */
    public Object getResultObject() { return gResultObject; }

////////////////////
// Sets the value for a property of a part.
    private static void setPartProperty(Object part, PropertyDescriptor propDescr, Object newValue) throws Throwable
    {
        // A plain write method receives newValue coerced to the property type. An indexed write
        // method receives each element of newValue with its position, so newValue must be an
        // array; Array.getLength throws IllegalArgumentException otherwise. Elements are passed
        // uncoerced. A UserPropertyDescriptor stores newValue unchanged.
        try {
            Method setter = propDescr.getWriteMethod();
            if (setter != null) {       // Normal single value
                setter.invoke(part, new Object[] { PartUtility.valueFromObject(newValue, propDescr.getPropertyType(), false) });
                return;
            } else {                    // either an IndexedPropertyDescriptor or a UserPropertyDescriptor
                if (propDescr instanceof IndexedPropertyDescriptor) {
                    setter = ((IndexedPropertyDescriptor)propDescr).getIndexedWriteMethod();
                    if (setter != null) {   // all the elements are set
                        // Example: newValue {a, b, c} leads to three calls: setter(0, a),
                        // setter(1, b) and setter(2, c).
                        int length = Array.getLength(newValue);
                        for (int i = 0; i < length; i++) {
                            Object [] params = new Object[2];
                            params[0] = new Integer(i);
                            params[1] = Array.get(newValue, i);
                            setter.invoke(part, params);
                        }
                        return;
                    }
                } else if (propDescr instanceof UserPropertyDescriptor) {
                    ((UserPropertyDescriptor)propDescr).setUserObject(newValue);
                    return;
                }
            }
            // Reached when the descriptor offers no write method of any kind. An indexed
            // descriptor without an indexed setter also ends up here.
            throw new ScriptingException("readonly", propDescr.getDisplayName());
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwrapped so the setter's own exception reaches the caller.
            throw e.getTargetException();
        }
    }

// For the application object, the name refers to a system property
    public static void setPartProperty(Object part, String propName, Object newValue) throws Throwable
    {
        // Only a null part counts as the application here, unlike the getter, which also accepts a
        // ScriptHelper. The value is stored as its toString(), so newValue must be non-null.
        if (part == null) {      // these are ~ "app objects"
            System.getProperties().put(propName, newValue.toString());
            // Setting the debug property reads it back through Boolean.getBoolean, so only the
            // text "true", in any letter case, turns debugging on.
            if (propName.equals("macos.scripting.debug")) gScriptDebugging = Boolean.getBoolean(propName);
        } else if (part instanceof Dictionary) {
            ((Dictionary)part).put(propName, newValue);
        } else {
            setPartProperty(part, propDescForPartProperty(part, propName), newValue);
        }
    }
    
    /**
     * Package-level variant that finds the property by code. A missing property throws instead of
     * being returned.
     */
    static void setPartProperty(Object part, int codedProp, Object newValue) throws Throwable
    {
        setPartProperty(part, propDescForPartProperty(part, codedProp), newValue);
    }

// Next, we know how to set an array element of an array
    static void setIndexedPartProperty(Object part, int index, Object newValue) throws Throwable
    {
        // index is zero-based. Arrays get the value coerced to their component type, an
        // IndexedPropertyArray handles the write itself, and a Vector stores the value unchanged
        // at an existing position.
        if (part.getClass().isArray()) {
            Array.set(part, index, PartUtility.valueFromObject(newValue, part.getClass().getComponentType(), false));
        } else if (part instanceof IndexedPropertyArray) {
            ((IndexedPropertyArray)part).setNthObject(index, newValue);
        } else if (part instanceof Vector) {
            ((Vector)part).setElementAt(newValue, index);
        } else {
            throw new ScriptingException("cannot set by index");
        }
    }

    /**
     * Window and window-class codes refer to the frame itself. Any other code must match the
     * frame's actual part, which is its single child when the frame is a plain frame. Names are
     * compared without regard to case; a null name accepts whatever matched, and a mismatch gives
     * null rather than an error.
     */
    public static Component getPartNamed(Frame aFrame, int classCode, String name)
    {
        Component theComponent;

        if ((classCode == WINDOW_HASH_CODE) || (classCode == CWIN_CODE))
            theComponent = aFrame;
        else {
            Object topComponent = getActualPart(aFrame, null);
            if (!(topComponent instanceof Component))
                return null;
            theComponent = (Component)topComponent;
            if (!isObjectOfKind(theComponent, classCode))
                return null;
        }
        
        if (name != null)
            if (!(theComponent.getName().equalsIgnoreCase(name)))
                theComponent = null;
                
        return theComponent;
    }

    /**
     * When nothing is found, a ScriptingException naming the part and its class is returned as the
     * value instead of being thrown.
     */
    public static Object getSubPartNamed(Object topComponent, int classCode, String name)
    {
        Object theObject = null;
        if (topComponent instanceof Container)
            theObject = privGetSubPartNamed((Container)topComponent, classCode, name);
        else if (topComponent instanceof Dictionary)
            theObject = ((Dictionary)topComponent).get(name);
        if (theObject == null)
            theObject = new ScriptingException("nopartnamed", name, topComponent.getClass());
        return theObject;
        
    }
    
    /**
     * Holds the AWT tree lock for the whole search, including the recursion, so the hierarchy
     * cannot change while it is walked. The first loop checks direct children, and the second then
     * searches each child container in order. Example: if a frame holds a Button "OK" directly and
     * a Panel containing another Button "OK", the direct button is returned.
     */
    private static Object privGetSubPartNamed(Container topComponent, int classCode, String name)
    {
        synchronized (topComponent.getTreeLock()) {
            Component [] hierarchy = topComponent.getComponents();

            Component theComponent = null;

            int count = hierarchy.length;
            if (count > 0) {
                for (int i = 0; i < count; i++) {           // Two pass search...
                    Object o = hierarchy[i];
                    if (isObjectOfKind(o, classCode))
                        if (((Component)o).getName().equalsIgnoreCase(name)) {
                            theComponent = (Component)o;
                            break;
                        }
                }
                if (theComponent == null) {
                    for (int i = 0; i < count; i++) {           // Two pass search...
                        if (hierarchy[i] instanceof Container) {
                            Object o = privGetSubPartNamed((Container)hierarchy[i], classCode, name);
                            // Only a non-null result from a child container stops the search;
                            // otherwise the next sibling container is tried.
                            if (o != null) {
                                theComponent = (Component)o;
                                break;
                            }
                        }
                    }
                }
            }
            return theComponent;
        }
    }

    /**
     * index is zero-based and counts only elements whose class matches matchID. Example: in
     * [Label, Button, Button], asking for Button at index 1 returns the third element.
     */
    static Object getNthObjectInVector(Vector vector, int matchID, int index) throws Throwable
    {
        Class entryClass = vector.getClass().getComponentType();
        
        int arrayLength = vector.size();
        // This check uses the total size, so an index past the end of the Vector gives "toomany"
        // with 1-based numbers before any filtering happens.
        if (index >= arrayLength)
            throw new ScriptingException("toomany", index+1, arrayLength);
        if (matchID == 1668244074)      // 'cobj'
            return vector.elementAt(index);

        int currentCount = 0;
        // Locking the Vector excludes its own synchronized methods, so other threads cannot add or
        // remove elements mid-scan.
        synchronized (vector) {
            Object theObject = null;
            for (int i = 0; i < arrayLength; i++) {
                theObject = vector.elementAt(i);               // 'every c'
                if (isObjectOfKind(theObject, matchID)) {
                    if (currentCount == index)
                        return theObject;
                    else
                        currentCount += 1;
                }
            }
        }
        // Reports how many matching elements were found and the 1-based index that was requested.
        throw new ScriptingException("outofbound", currentCount, index+1);
    }

// With index range checking and informative exceptions
    static Object getNthObjectInArray(Object array, int matchID, int index) throws Throwable
    {
        // Same counting rule as getNthObjectInVector. When the array's declared component type
        // already matches the class, every entry counts, so the element is fetched by position
        // directly. Example: a Component[] searched with the Component code skips the scan.
        Class entryClass = array.getClass().getComponentType();
        
        int arrayLength = Array.getLength(array);
        if (index >= arrayLength)
            throw new ScriptingException("toomany", index+1, arrayLength);
        // For efficiency, if every entry is of the requested class we index directly
        if (isClassOfKind(entryClass, matchID))
            return Array.get(array, index);

        int currentCount = 0;
        // Locking the array only excludes other code that locks the same array object.
        synchronized (array) {
            Object theObject = null;
            for (int i = 0; i < arrayLength; i++) {
                theObject = Array.get(array, i);
                if (isObjectOfKind(theObject, matchID)) {
                    if (currentCount == index)
                        return theObject;
                    else
                        currentCount += 1;
                }
            }
        }
        throw new ScriptingException("outofbound", currentCount, index+1);
    }

    /**
     * Values are counted in the order the Dictionary's key enumeration gives, which for a
     * Hashtable is not insertion order. There is no early size check, so an index that is too
     * large always ends in "outofbound".
     */
    static Object getNthObjectInDictionary(Dictionary dictionary, int matchID, int index) throws Throwable
    {
        int currentCount = 0;
        for (Enumeration e = dictionary.keys() ; e.hasMoreElements() ;) {
            Object theObject = dictionary.get(e.nextElement());
            if ((matchID == 1668244074) || isObjectOfKind(theObject, matchID))
                if (currentCount == index)
                    return theObject;
                else
                    currentCount += 1;
        }
        throw new ScriptingException("outofbound", currentCount, index+1);
    }

////////////////////
    public static Object getSubPartIndexed(Object topComponent, int classCode, int index) throws Throwable
    {
        // The branches are tried in order. Containers, unless they are an AlternateHierarchy,
        // index their child components; an IndexedPropertyArray, a plain array, a Vector and a
        // Dictionary each use their own lookup. Any other object is searched through its bean
        // properties. All exceptions are caught and come back as an invokeerror naming the part.
        try {
            if ((topComponent instanceof Container) &&
                !(topComponent instanceof AlternateHierarchy))     // AlternateHierarchy follows the code below...
            {
                String topClassName = topComponent.getClass().getName();
                // JMenu
                if (topClassName.equals("javax.swing.JMenu") || topClassName.equals("com.sun.java.swing.JMenu")) {
                    Method getter = topComponent.getClass().getDeclaredMethod("getMenuComponents", null);
                    Object  components = getter.invoke(topComponent, null);
                    return getNthObjectInArray(components, classCode, index);
                } else {
                    return getNthObjectInArray(((Container)topComponent).getComponents(), classCode, index);
                }
            } else if (topComponent instanceof IndexedPropertyArray) {
                return ((IndexedPropertyArray)topComponent).getNthObject(index, classCode);
            } else if (topComponent.getClass().isArray()) {
                return getNthObjectInArray(topComponent, classCode, index);
            } else if (topComponent instanceof Vector) {
                return getNthObjectInVector((Vector)topComponent, classCode, index);
            } else if (topComponent instanceof Dictionary) {
                return getNthObjectInDictionary((Dictionary)topComponent, classCode, index);
            } else {
                BeanInfo partInfo = PartUtility.getPartBeanInfo(topComponent);
                PropertyDescriptor[] propsForBean = partInfo.getPropertyDescriptors();
                // Uses the first property whose array component type, or indexed element type,
                // matches classCode, in descriptor order.
                for (int i = 0; i < propsForBean.length ; i++) {
                    PropertyDescriptor propDesc = propsForBean[i];
                    Class propClass = propDesc.getPropertyType();
                    if (propClass != null) {
                        // The index is applied to the returned array directly, with no class
                        // filtering. An out-of-range index throws ArrayIndexOutOfBoundsException,
                        // which the catch turns into an invokeerror.
                        if (propClass.isArray() && isClassOfKind(propClass.getComponentType(), classCode)) {
                            Method getter = propDesc.getReadMethod();
                            if (getter != null)
                                return Array.get(getter.invoke(topComponent, (Object[])null), index);
                        }
                    } else {
                        // JavaBeans reports a null property type for indexed properties that have
                        // no whole-array getter, so only indexed access is possible in this case.
                        if ((propDesc instanceof IndexedPropertyDescriptor) && 
                            isClassOfKind(((IndexedPropertyDescriptor)propDesc).getIndexedPropertyType(), classCode))
                        {
                            Method getter = ((IndexedPropertyDescriptor)propDesc).getIndexedReadMethod();
                            if (getter != null) {
                                Object[] params = new Object[1];
                                params[0] = new Integer(index);
                                return getter.invoke(topComponent, params);
                            }
                        }
                    }
                }
                // Returned rather than thrown, so it bypasses the invokeerror wrapping that the
                // catch applies.
                return new ScriptingException("nosuchelement", topComponent.getClass());
            }
        }
        catch (Throwable t) {
            // The target exception's message replaces the reflection wrapper's when the error is
            // built.
            if (t instanceof InvocationTargetException) {
                Throwable target = ((InvocationTargetException)t).getTargetException();
                if (target != null) 
                    t = target;
            }
            return new ScriptingException("invokeerror", t.getLocalizedMessage(), getPartIDMessage(topComponent)).
                            fillInStackTrace();
        }
    }


// Finds the bean method whose AE code matches commandID and whose parameters
// can be coerced from the given ones, then invokes it.
    static Object doCodedCommand(Frame aWindow, Object classObject, int classCode, 
                                int commandID, Object [] cParams, int [] codedParams)
    {
        try {
            if (classObject == null) {
                // With no object given, the class is found through the code-to-name table that
                // isClassOfKind and requestTerminology fill. A code never seen by either cannot be
                // resolved and yields "noclassname".
                String className = (String)gScriptableClassTable.get(new Integer(classCode));
                if (className != null) {
                    try { classObject = Class.forName(className); }
                    catch (ClassNotFoundException e) {}
                }
                if (classObject == null)
                    throw new ScriptingException("noclassname");
            }

            // A Class is introspected directly; any other object goes through
            // PartUtility.getPartBeanInfo.
            BeanInfo tmpBean = (classObject instanceof Class) ? Introspector.getBeanInfo((Class)classObject) :
                                    PartUtility.getPartBeanInfo(classObject);

            MethodDescriptor methDescrs [] = tmpBean.getMethodDescriptors();
            Method theMethod = null;
            // First -- find a method with the right name
            for (int i = 0; i < methDescrs.length; i++) {
                // Methods are matched by the hash of their name, so overloads share a code. They
                // are tried in descriptor order, and the first one whose parameters can be
                // prepared is invoked. Each continue below rejects the current candidate and moves
                // on to the next.
                if (aeteCode(methDescrs[i].getName()) == commandID) {
                    theMethod = methDescrs[i].getMethod();
                    // Now -- we check for parameters...
                    Class [] parms = theMethod.getParameterTypes();            // An array
                    Object [] thisParms = null;
                    int nsize = (cParams == null) ? 0 : cParams.length;
            
                    // The tests always write into thisParms, so we can always do the call as invoked on the assignments
                    try {       
                        // Example of the cases: no values and no Java parameters calls with no
                        // arguments. Three values for a method with one parameter and no codes
                        // coerces all three into that one argument. Two values and no codes for a
                        // two-parameter method coerces them by position.
                        if ((nsize == 0) && (parms.length == 0))
                            ;                       // No parameters specified in either place
                        else if (nsize > parms.length) {  // More AE parameters than Java parameters: pass them as one array
                            // Packing several values into one argument is allowed only for a
                            // single-parameter method and only when the values carry no codes.
                            if ((parms.length != 1) || (codedParams != null)) continue;
                            thisParms = new Object[1];
                            thisParms[0] = PartUtility.valueFromObject(cParams, parms[0], false);
                        }
                        else { 
                            thisParms = new Object[parms.length];
                        
                            int nsizeCopy = (codedParams == null) ? 0 : codedParams.length;
                            // Positional matching needs exactly as many values as Java parameters;
                            // a different count rejects the candidate.
                            if ((codedParams == null) && (nsize != 0)) {     // No coded parameters -- assume inorder
                                if (nsize != parms.length) continue;
                                for (int j = 0; j < parms.length; j++)
                                    thisParms[j] = PartUtility.valueFromObject(cParams[j], parms[j], true);
                            } else {          // This is where coded parameters get sorted out
                                    
                                //////////////
                                ParameterDescriptor[] pDesc = methDescrs[i].getParameterDescriptors();
                                if (pDesc == null) continue;
                                int icount = 0;
                                for (int j = 0; j < pDesc.length; j++) {
                                    // Each Java parameter is filled with the value whose code
                                    // equals the hash of the parameter's name. When no values are
                                    // given at all, this branch still runs with zero codes, so
                                    // every parameter counts as missing.
                                    int pID = aeteCode(pDesc[j].getName());
                                    for (int k = 0; k < nsizeCopy; k++)
                                        if (pID == codedParams[k]) {
                                            thisParms[j] = PartUtility.valueFromObject(cParams[k], parms[j], true);
                                            // Zero marks the parameter as found. aeteCode always
                                            // sets the high bit, so a real code is never zero and
                                            // the marker cannot collide with one.
                                            pID = 0;
                                            break;
                                        }
                                    if (pID != 0) {
                                        // Leaving the loop early keeps icount below the number of
                                        // parameters, which makes the check after the loop reject
                                        // this method.
                                        if (parms[j].isPrimitive()) break;      // a primitive parameter cannot be left out
                                        thisParms[j] = null;                    
                                    }
                                    icount++;
                                }
                                // All parameters must be either matched or left null for the
                                // method to be invoked.
                                if (icount != pDesc.length) continue;
                            }
                        }
                    } catch (CoercionException e) { continue; }

                    // Ok -- it seems this is the method to use...
                    Object result = theMethod.invoke(classObject, thisParms);
                    // Register the result, prior to return
                    if (result != null) {
                        // Throwables returned by the method are not recorded as the result object,
                        // but they are still returned to the caller.
                        if (!(result instanceof Throwable))
                            gResultObject = result;
                        result = exportToAppleScript(result);
                    }
                    return result;
                }
            }
	    // A non-null theMethod here means a name matched but no candidate's parameters could be
	    // prepared.
	    if (theMethod == null) {
                // Tells apart a class of the right kind that lacks the command from an object of
                // the wrong class altogether.
                if (classObject instanceof Class) {
                    if (isClassOfKind((Class)classObject, classCode)) 
                        return new ScriptingException("nosuchcommand");
                    else
                        return new ScriptingException("notrightclass");
                } else {
                    if (isObjectOfKind(classObject, classCode)) 
                        return new ScriptingException("nosuchcommand");
                    else
                        return new ScriptingException("notrightclass");
                }
            } else
                return new ScriptingException("noparmmatch", theMethod.getName());
        }
        catch (Throwable t) {
            // The invoked method's own exception replaces the reflection wrapper and is returned,
            // not thrown.
            if (t instanceof InvocationTargetException) {
                Throwable target = ((InvocationTargetException)t).getTargetException(); 
                if (target != null) t = target;
            }
            return t;
        }
    }

// The verification by parameter types is shared by named commands and constructors
    private static Object [] checkParameterMatch(Class [] paramTypes, Object [] actualParms) throws Throwable
    {
        // Equal counts coerce each value to its parameter type by position, and an empty list
        // matches a method with no parameters. With different counts, a single-parameter target
        // receives the whole list coerced to that one type. Anything else gives null, as does a
        // CoercionException; other exceptions propagate.
        Object coerced = null;
        try {
            if (actualParms.length == paramTypes.length) {
                Object [] result = new Object[actualParms.length];
                for (int i = 0; i < paramTypes.length; i++)
                    result[i] = PartUtility.valueFromObject(actualParms[i], paramTypes[i], true);
                return result;
            } else if (paramTypes.length != 1) {
                return null;
            } else {
                coerced = PartUtility.valueFromObject(actualParms, paramTypes[0], false);
                Object [] result = new Object[1];
                result[0] = coerced;
                return result;
            }
        } catch (CoercionException e) { return null; }
    }
    
    /**
     * Methods are matched by name without regard to case, among the public methods including
     * inherited ones. Class.getMethods returns them in no fixed order, so which overload is tried
     * first is not defined. A Class argument is used as the invocation target itself.
     */
    public static Object doNamedCommand(Object componentPart, String name, Object [] cParams)
    {
        boolean nameFound = false;
        try {
            Class component = (componentPart instanceof Class) ? (Class) componentPart : componentPart.getClass();
            Method [] methList = component.getMethods();
            Method theMethod = null;
            // First -- find a method with the right name
            for (int i = 0; i < methList.length; i++) {
                if (methList[i].getName().equalsIgnoreCase(name)) {
                    nameFound = true;
                    theMethod = methList[i];
                    Class [] parms = theMethod.getParameterTypes();            // An array
                    Object [] thisParms = null;

                    // A null parameter list matches only methods that take no parameters.
                    if (cParams == null) {
                        if (parms.length != 0) continue;
                    } else {
                        thisParms = checkParameterMatch(parms, cParams);
			if (thisParms == null) continue;
                    }
                    
                    // Ok -- it seems this is the method to use...
                    Object result = theMethod.invoke(componentPart, thisParms);
                    // Register the result, prior to return
                    if (result != null) {
                        if (!(result instanceof Throwable))
                            gResultObject = result;
                        result = exportToAppleScript(result);
                    }
                    return result;
                }
            }
            // nameFound tells apart a name with no usable overload from a name that does not exist
            // at all.
            if (nameFound) 
                throw new ScriptingException("noparmmatch", name);
            else
                throw new ScriptingException("namenotfound", name);
        }
        catch (Throwable t) {
            // Errors from the invoked method are unwrapped, and every failure is returned as the
            // value.
            return (t instanceof InvocationTargetException) ? ((InvocationTargetException)t).getTargetException() : t;
        }
    }

// Creates a new object, sets its properties and inserts it at the given location
    static Object doNewObject(int classCode, Object classObject,
                                Object location, Object [] parms, Object properties)
    {
       // A non-zero classCode resolves a class through gScriptableClassTable; otherwise
       // classObject must itself be a Class. With parameters, public constructors are tried in
       // getConstructors order and the first whose types accept the values is used. Without
       // parameters, the no-argument constructor is used.
       try {
         Object result = null;
         Object javaClass = null;
         if (classCode != 0) {
            String className = (String)gScriptableClassTable.get(new Integer(classCode));
            if (className != null)
                javaClass = Class.forName(className);
         } else if (classObject instanceof Class)
            javaClass = classObject;
         if (javaClass == null)
            throw new ScriptingException("need to specify valid class");
            
         // Ok -- we have a class, let's make it produce an object
         if (parms != null) {
            Constructor[] consts = ((Class)javaClass).getConstructors();
            for (int i = 0; i < consts.length; i++) {
                Object [] list = checkParameterMatch(consts[i].getParameterTypes(), parms);
                if (list != null) {
                    result = consts[i].newInstance(list);
                    // newInstance never returns null, so the first constructor that accepts the
                    // parameters is the one used.
                    if (result != null) break;
                }
            }
         } else 
            result = ((Class)javaClass).newInstance();
            
         if (result == null)
            throw new ScriptingException("noconstructor");
        
         // The new object is recorded before properties are set and before insertion. If a later
         // step fails, the error is returned but the object stays the current result object.
         gResultObject = result;
        
         if (properties != null) {
             if (!(properties instanceof Dictionary))
                throw new ScriptingException("shouldbeprop");
             Dictionary pDict = (Dictionary)properties;
             // String keys set properties by name and Integer keys set them by code; any other key
             // type stops with an error.
             Enumeration keys = ((properties instanceof Properties) ? ((Properties)properties).propertyNames() :
                    pDict.keys());
             while (keys.hasMoreElements()) {
                 Object key = keys.nextElement();
                 if (key instanceof String) {
                    setPartProperty(result, (String)key, pDict.get(key));
                 } else if (key instanceof Integer) {
                    setPartProperty(result, ((Integer)key).intValue(), pDict.get(key));
                } else
                    throw new ScriptingException("notname");
             }
         }
         if (location != null) {
            // Components go into a Container through add, and any object can be appended to a
            // Vector; other combinations fail after the object has already been built.
            if ((location instanceof Container) && (result instanceof Component))
                ((Container)location).add((Component)result);
            else if (location instanceof Vector)
                ((Vector)location).addElement(result);
            else
               throw new ScriptingException("cannotinsert");
         } 
         return result;
       } catch (Throwable t) { return t; }
    }

// Now for some oft-used AppleScript utilities

    public static String getEditSelection(Window w)
    {
        // Only the window's focus owner is examined; with no focus owner the result is null.
        // Newlines in the selection are turned into carriage returns, as exportToAppleScript does.
        Component theComponent = w.getFocusOwner();
        String result = null;
        if (theComponent != null) {
            if (theComponent instanceof TextComponent) {
                result = ((TextComponent)theComponent).getSelectedText().replace('\n', '\r');
            } else {
                Class textClass = theComponent.getClass();
                // Walks up the class chain so that subclasses of either JTextArea class are also
                // recognized. getSelectedText is called reflectively, so this class references no
                // Swing type.
                while (true) {
                    String name = textClass.getName();
                    if (name.equals("javax.swing.JTextArea") || name.equals("com.sun.java.swing.JTextArea")) {
                        try {
                          Method getter = theComponent.getClass().getMethod("getSelectedText", null);
                          String text = (String)getter.invoke(theComponent, null);
                          result = text.replace('\n', '\r');
                        } catch (Exception e) {};
                        break;
                    }
                    textClass = textClass.getSuperclass();
                    if (textClass == null)
                        break;
                }
            }
        }
        return result;
    }

// Prints the part through the print job of its enclosing frame
    public static Object printPart(Object thePart) {
        // Climbs parents to the enclosing Frame and prints only the given part into that frame's
        // print job. A part with no Frame ancestor, or a job that is not obtained, returns null
        // without printing anything.
        try {
            if (thePart instanceof Component) {
                Component rootComponent = (Component)thePart;
                while ((rootComponent != null) && !(rootComponent instanceof Frame))
                    rootComponent = rootComponent.getParent();
                if (rootComponent != null) {
                    Frame frame = (Frame)rootComponent;
                    PrintJob pjob = null;
                    try {
                        pjob = frame.getToolkit().getPrintJob(frame, "Printing", null);
                    } catch (Error e) {}

                    if (pjob != null) {
                        Graphics g = pjob.getGraphics();
                        if (g != null) {
                            ((Component)thePart).printAll(g);
                            g.dispose();
                        }
                        pjob.end();
                    }
                }
                return null;
            } else
                return new ScriptingException("cannotprint");
        } catch (Throwable t) { return t; }
    }

    // Hashes the simple name (after the last '.'); generated AETE codes always have the high bit set
    public static int aeteCode (String s)
    {
        // Letter case is ignored and package prefixes are dropped, so "java.awt.ab" and "AB" give
        // the same code. Example: "ab" gives 97 * 37 + 98 = 3687, which with the high bit set is
        // -2147479961. Overflow wraps silently. s must be non-null.
        int four_bytes = 0,
            offset     = s.lastIndexOf('.') + 1,

            scount     = (s.length() - offset);          // Total number of chars in scanstring

        if (scount < 16) {
            for (int i = scount; i > 0 ; --i)
                four_bytes = four_bytes * 37 + Character.toLowerCase(s.charAt(offset++));
        } else {
            for (int i = scount, j = scount / 8; (i > 0); i= i - j, offset += j)
                four_bytes = four_bytes * 39 + Character.toLowerCase(s.charAt(offset));
         }
         return 0x80000000 | four_bytes;
    }

    /**
     * Normally returns the exception class name and message, or only the message for a
     * ScriptingException, or only the class name when there is no message.
     */
    public static String describeError(Throwable t)
    {
        String message = t.getClass().getName();
        String lMess = t.getLocalizedMessage();
        if (lMess == null)
            lMess = message;
        else if (!(t instanceof ScriptingException))
            lMess = message + ": " + lMess;
        if (!gScriptDebugging)      // Otherwise, we should use the StackTrace as appropriate
            return lMess;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.close();
        try { sw.close(); } catch (IOException e) {}

        // Limit the stack trace as appropriate
        String sTrace = sw.toString();
        // In debug mode, part of the stack trace is appended. The cut starts at the first carriage
        // return and ends at the last carriage return before the first frame inside
        // com.apple.scripting. When the trace contains no carriage returns, the cut starts at the
        // beginning and ends exactly where that package name first appears.
        int firstchar = sTrace.indexOf('\r');
        if (firstchar < 0) firstchar = 0;
        int endchar = sTrace.indexOf("com.apple.scripting.", firstchar);
        if (endchar < 0)
            endchar = sTrace.length();
        else {
            int firstCR = sTrace.lastIndexOf('\r', endchar);
            if (firstCR >= firstchar) endchar = firstCR;
        }
        return lMess + sTrace.substring(firstchar, endchar);
    }

    public static ScriptTerminologies getTerminologies(boolean openAppRequired)
    {
        return new ScriptTerminologies(openAppRequired);
    }

    /**
     * After a successful request, the name is registered under its code, so doCodedCommand and
     * doNewObject can resolve it later. On failure, the table is left unchanged and the Throwable
     * is returned; success returns null.
     */
    public static Throwable requestTerminology(String resName)
    {
        try {
            ScriptTerminologies.requestTerminology(resName);
            // We need to add the name to the gScriptableClassTable
            gScriptableClassTable.put(new Integer(aeteCode(resName)), resName);
        } catch (Throwable t) { return t; }
        return null;
    }
    
    /**
     * A null argument gets a new JAERecord wrapped in JREZProperties, Properties are wrapped in
     * JREZProperties, and a String becomes an AppletTag. Any other type gives null.
     */
    public static Object makeEZProp(Object startingProperties)
    {
        // If startingProperties is a string, we should construct an AppletTag
        if (startingProperties == null)
            return new JREZProperties(new JAERecord());
        else if (startingProperties instanceof Properties)
            return new JREZProperties((Properties)startingProperties);
        else if (startingProperties instanceof String)
            return new AppletTag((String)startingProperties);
        else
            return null;
    }

    public static AppletTag makeTagObject(String theText)
    {
        return new AppletTag(theText);
    }
    
    public static String getAppletURL(Applet applet)
    {
        // Returns the external form of the document base, or null when the applet has none.
        URL url = applet.getDocumentBase();
        return (url != null) ? url.toExternalForm() : null;
    }

    /**
     * An Enumeration is drained completely into a new Object[], so it cannot be read again
     * afterwards. An IndexedPropertyArray yields its underlying object, and any other input yields
     * null.
     */
    public static Object convertPseudoArray(Object o) throws Throwable
    {
        if (o instanceof IndexedPropertyArray)
            return ((IndexedPropertyArray)o).getActualObject();
        else if (o instanceof Enumeration) {
            Enumeration theEntries = (Enumeration)o;
            Vector vector = new Vector();
            // Force evaluation of the elements that we use...
            while (theEntries.hasMoreElements()) {
                vector.addElement(theEntries.nextElement());
            }
            Object [] array = new Object[vector.size()];
            vector.copyInto(array);
            return array;
        } else
            return null;
    }

    public static boolean checkSystemFlags(int flag)
    {
        boolean b = false;
        // Flag 0 reads the system property on every call, and flag 1 reports the cached debugging
        // flag; any other value gives false.
        switch(flag) {
            case 0: b = Boolean.getBoolean("macos.menu.contextual.disable");    break;
            case 1: b = gScriptDebugging;                           break;
        }
        return b;
    }

    public static Object showBeanBasedTool(String toolName, String className) throws Exception
    {
        // Every failure, including Errors, is returned as the value; success returns null.
        try { InvokeBeans.showBeanBasedTool(toolName, className); }
        catch (Throwable t) { return t; }
        return null;
    }

    /**
     * The suffix test ignores letter case and requires at least one character before it. Example:
     * "a.SER" passes, but ".ser" alone does not.
     */
    private static boolean hasSerSuffix(String stringToCheck)
    {
        int index = stringToCheck.length() - ".ser".length();
        return ((index > 0) && stringToCheck.substring(index).equalsIgnoreCase(".ser")) ? true : false;
    }
    
// Save objectToSave -- if it fails, return the error to the caller.
// Names ending in ".ser" get the plain serialized object, others a jar with a manifest.
    public static Object saveObject(Object objectToSave, String fullPathName, boolean doReopen) {
        // A ".ser" path receives the bare serialized object. Any other path receives a zip holding
        // a manifest entry, followed by an entry named after the class path. Example: com.x.MyBean
        // is stored as com/x/MyBean.ser, which loadObject later finds as the first ".ser" entry.
        // Applets are stopped before writing. Failures are returned, and null means success.
        FileOutputStream fos = null;
        try {
            if (objectToSave instanceof Serializable) {
                if (objectToSave instanceof Applet)
                    ((Applet)objectToSave).stop();

                if (hasSerSuffix(fullPathName)) { 
                    fos = new FileOutputStream(fullPathName);
                    ObjectOutputStream out = new ObjectOutputStream(fos);
                    out.writeObject(objectToSave);
                    out.flush();
                    out.close();
                } else {
                    boolean saveHasWorked = true;
                    // Make sure we have an entry for the include...
                    String[] includes = new String[1];
                    includes[0] = objectToSave.getClass().getName().replace('.', '/') + ".ser";

                    Manifest aMaker = new Manifest(includes);
                    fos = new FileOutputStream(fullPathName);
                    ZipOutputStream out = new ZipOutputStream(fos);
                    aMaker.addFiles(null, null);

                    // The manifest entry is written before the object entry, so it comes first in
                    // the archive.
                    out.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                    if (saveHasWorked) 
                        aMaker.stream(out);
                    out.closeEntry();

                    out.putNextEntry(new ZipEntry(includes[0]));
                    ObjectOutputStream objOut = null;
                    if (saveHasWorked) {
                        objOut = new ObjectOutputStream(out);
                        objOut.writeObject(objectToSave);
                    }
                    objOut.flush();
                    out.closeEntry();
                    out.close();
                }
            } else 
                return new ScriptingException("notsupportserialize");       // Report problems to caller...
        }
        catch (NotSerializableException e) {            // thrown by the write
            // Raised when something reachable from the object cannot be serialized, even though
            // the object itself is Serializable.
            return new ScriptingException("cannotserialize", e.getLocalizedMessage());       // Report problems to caller...
        }
        catch (Throwable t) { return t; }
        finally {
            // Closing the object stream may already have closed fos; a second close, and any
            // failure from it, is ignored.
            if (fos != null) try { fos.close(); } catch (Exception t) {}
        }
        return null;
    }

    /**
     * Paths without the ".ser" suffix are opened as zip files, and the first non-directory entry
     * ending in ".ser", in entry order, is read. A Frame that is read is shown, and any other
     * Component is shown through InvokeBeans. Any failure becomes the returned value.
     */
    public static Object loadObject(String fullPathName) {
        ObjectInputStream in = null;
        Object result = null;
        ZipFile history = null;
        InputStream anInput = null;
        try {
            // Names not ending in ".ser" are read as a jar holding the first ".ser" entry
            if (!hasSerSuffix(fullPathName)) {
                history = new ZipFile(fullPathName);
                for (Enumeration e = history.entries(); e.hasMoreElements();) {
                    ZipEntry anEntry = (ZipEntry)e.nextElement();
                    if (!anEntry.isDirectory()) {
                        String iName = anEntry.getName();
                        if (hasSerSuffix(iName)) {
                            anInput = history.getInputStream(anEntry);
                            break;
                        }
                    }
                }
                if (anInput == null) 
                    throw new ScriptingException("noserialized");
            } else
                anInput = new FileInputStream(fullPathName);
            in = new ObjectInputStream(anInput);
            result = in.readObject();
            if (result instanceof Frame)
                ((Frame)result).show();
            else if (result instanceof Component) // Show it in a window...
                InvokeBeans.showComponent((Component)result);
        } catch (Throwable t) { result = t; }
          finally {
                // Each stream is closed on its own, so a failure closing one does not stop the
                // others from being closed.
                if (in != null)
                    try { in.close(); } catch (Exception t) {}
                if (anInput != null)
                    try { anInput.close(); } catch (Exception t) {}
                if (history != null)
                    try { history.close(); } catch (Exception t) {}
        }
        return result;
    }

// Returns the visible child containing the point, the container itself, or null if outside
    private static Component locate(Container p, int x, int y) {
        // x and y are relative to p. Children are tested in getComponents order, skipping hidden
        // or null entries, with the point shifted into each child's coordinates; the first hit is
        // returned.
        if (!p.contains(x, y))
            return null;
        int ncomponents = p.getComponentCount(); 
        Component component[] = p.getComponents(); 

        for (int i = 0 ; i < ncomponents ; i++) {
            Component comp = component[i];
            if (comp != null && comp.isVisible()) {
                Point newpt = comp.getLocation();
                if (comp.contains(x - newpt.x, y - newpt.y)) {
                    return comp;
                }
            }
        }
        return p;
      } 

    /**
     * x and y start relative to c and are shifted into each child's coordinates as the search
     * descends. Example: a Panel at (10, 10) holding a 20 by 20 Button at (5, 5), with the point
     * (20, 20) in c, gives the Panel and then the Button, which is not a Container, so the Button
     * is returned.
     */
    public static Component getPartAt(Container c, int x, int y)
    {
        Component comp = c;
        while (comp instanceof Container) {
            Component t = locate((Container)comp, x, y);
            // null can only come from the first step, when the point lies outside c; t equal to
            // comp means no child holds the point, so the container itself is the answer.
            if ((t == null) || (t == comp))
                return t;
            else {
                Point p = t.getLocation();
                x -= p.x;
                y -= p.y;
                comp = t;
            }
        }
        return comp;
     }

// getDisplayName(Component, StringBuffer) is used by getBalloonDescription.
// Returns true when the component was identified by its name.
    private static boolean getDisplayName(Component c, StringBuffer sBuff) throws Exception
    {
        // Appends the display name from the class's own bean descriptor, then either the
        // component's name in quotes or its 1-based position among siblings of the same class or a
        // subclass. Example: in [Button, Label, Button], the second unnamed Button gets " 2". A
        // component with no parent gets " 1".
        Class theClass = c.getClass();
        BeanInfo info = Introspector.getBeanInfo(theClass, theClass.getSuperclass());
        sBuff.append(info.getBeanDescriptor().getDisplayName());
        String pName = c.getName();
        if (pName != null) {
            sBuff.append(" \"" + pName + "\"");
            return true;
        } else {
            Container parent = c.getParent();
            if (parent == null) {
                sBuff.append(" 1");
                return false;
            }
            int index = 0;
            Component[] list = parent.getComponents();
            for (int i = 0; i < list.length; i++) {
                Object o = list[i];
                if (theClass.isAssignableFrom(o.getClass())) index++;
                if (c.equals(o)) {
                    sBuff.append(" " + index);
                    return false;
                }
            }
            return false;
        }
    }

// Packs the window-relative bounds as top, left, bottom, right in 16-bit fields
    public static long getPartBounds(Component comp)
    {
        // Sums the locations of the component and its ancestors below the enclosing Window, so the
        // window's own position is left out. The component must be a Window or sit inside one.
        // Coordinates are expected to be non-negative and small enough for 16 bits.
        Dimension boundSize = comp.getSize();
        Point theOffset = new Point(0,0);
        do {
            if (comp instanceof Window)
                break;
            Point partTL = comp.getLocation();
            theOffset.translate(partTL.x, partTL.y);
            comp = comp.getParent();
        } while(true);
        // Example: a 30 by 20 component whose offset inside the window is (12, 8) gives a high
        // half of 8 << 16 | 12 and a low half of 28 << 16 | 42.
        return ((long)(theOffset.y<<16 | theOffset.x)<<32 | 
               (theOffset.y + boundSize.height<<16 | theOffset.x+boundSize.width));
    }

    /**
     * Starts with the component, then appends the word fetched for "of" and the next ancestor.
     * Once a segment is identified by name, the ancestors above it are skipped, but the outermost
     * ancestor is always appended. The text is printed to standard output as well as returned, and
     * any failure gives null.
     */
    public static String getBalloonDescription(Component overComponent)
    {
        try {
            StringBuffer sBuff = new StringBuffer();
            boolean pillaged = getDisplayName(overComponent, sBuff);
            String preface = PartUtility.gScriptMessageHandler.getMessage("of");
            Container parent = overComponent.getParent();
            Container superParent = null;
            while (parent != null) {
                superParent = parent.getParent();
                // The outermost ancestor clears the flag, so the top-level window always appears
                // in the description.
                if (superParent == null)
                    pillaged = false;
                if (!pillaged) {
                    sBuff.append(preface);
                    pillaged = getDisplayName(parent, sBuff);
                }
                parent = superParent;
            }
            System.out.println(sBuff.toString());
            return sBuff.toString();
        } catch (Throwable t) { return null; }
    }

    public Throwable keepObject(Object object)
    {
        return null;
    }

// And the boxers
    public static Integer makeJavaInteger(int o) { return new Integer(o); }
    public static Long makeJavaLong(long o) { return new Long(o); }
    public static Short makeJavaShort(short o) { return new Short(o); }
    public static Float makeJavaFloat(float o) { return new Float(o); }
    public static Double makeJavaDouble(double o) { return new Double(o); }
    /**
     * makeJavaBoolean returns one of these two shared instances instead of allocating a new
     * Boolean on every call.
     */
    private static final Boolean trueBoolean = new Boolean(true), falseBoolean = new Boolean(false);
    public static Boolean makeJavaBoolean(boolean o) { return o ? trueBoolean : falseBoolean; }


    public static String getFileURL(File file)
    {
        return "file://" + file.getAbsolutePath();
    }

/** Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError
 */
    static Class classForName(String name) {
        // A missing class becomes an unchecked NoClassDefFoundError, so the loader can be called
        // inside expressions such as the lazy lookups in getActualPart. Other errors from loading
        // pass through unchanged.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }        
    }
}
