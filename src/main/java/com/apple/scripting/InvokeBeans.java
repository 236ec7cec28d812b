/*
 * Opens JavaBeans from a class name or from a zip or jar archive and shows each one in its own
 * frame. showBeanBasedTool picks the class names, either given directly or read from the archive's
 * manifest entries marked Java-Bean: true, or taken from its lone entry. It filters plain class
 * names through isBeanComponent and creates each bean through Beans.instantiate. showComponent
 * sizes a frame, wraps applets in JRAppletStub and JRAppletFrame, and runs init and start before
 * showing. Class objects for common types are cached in static fields on first use through
 * classFor.
 */
package com.apple.scripting;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.Beans;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InvokeBeans
{
	static String LINE_SEPARATOR = System.getProperty("line.separator");
	static Class stringClass;
	static Class appletClass, windowClass, componentClass, objectClass;
	
	
	/**
	 * The size passed to setSize is the preferred size, else the minimum size, else a square, with
	 * each side raised to at least 50, or 200 for applets; for example, an applet preferring
	 * 120x30 gets 200x200.
	 */
	static void showComponent (Component comp) {
		String name = PartUtility.getDisplayName(comp);
		Frame jrframe;
		JRAppletStub jrstub = null;
		JRAppletFrame jrappletFrame = null;
		Applet applet = null;
		int	min = 50;

		if (comp instanceof Applet) {
			applet = (Applet)comp;
			jrstub = new JRAppletStub(applet, applet.getAppletContext(), applet.getCodeBase(), applet.getDocumentBase());
			applet.setStub(jrstub);
			jrappletFrame = new JRAppletFrame(name, jrstub);
			jrframe = jrappletFrame;
			min = 200;
		} else
			jrframe = new Frame(name);
	
		// addNotify makes the frame displayable before it is sized and filled.
		jrframe.addNotify();

		Dimension dim;
		try {
			dim = comp.getPreferredSize();
		}
		catch (Exception e) {
			try {
				dim = comp.getMinimumSize();
			}
			catch (Exception e2) {
				dim = new Dimension(min, min);
			}
		}

		if (dim.height < min)
			dim.height = min;
		if (dim.width < min)
			dim.width = min;
		
		jrframe.setSize(dim);
		jrframe.add("Center", comp);
		new WindowCloser(jrframe, false);

		if (jrappletFrame !=  null) {
			// initialize and start the applet before the frame is shown
			applet.init();
			applet.start();
		}
				
		jrframe.pack();
		jrframe.setVisible(true);
	}
	

	/**
	 * Beans.instantiate with a null class loader looks for a serialized .ser resource or a class
	 * of that name. Any failure there becomes a cannotshow error, and a bean that is not a
	 * Component becomes a notbeantool error.
	 */
	private static Component showComponent(String beanName) throws Throwable {
		Object bean = null, component = null;

		try {
			bean = Beans.instantiate(null, beanName);
		} catch (Throwable t) {
			throw new ScriptingException("cannotshow", beanName, t);
		}
		
		if (bean instanceof Component) {
			component = bean;
			showComponent((Component)component);
		} else {
			throw new ScriptingException("notbeantool", beanName);
		}

		return (Component)component;
	}


	/**
	 * Returns null for a null filename; an archive yielding no names raises nobean, and otherwise
	 * the vector is copied to an array in the same order.
	 */
	private static String[] classNamesInFile(String filename) throws Throwable {
		String classNames[] = null;

		if (filename == null)
			return null;

		Vector vec = classNameVectorFromFile(filename);
		if (vec == null || vec.isEmpty())
			throw new ScriptingException("nobean");
		int n = vec.size();
		classNames = new String[n];
		for (int i = 0; i < n; i++)
			classNames[i] = (String)vec.elementAt(i);
		return classNames;
	}

	
	/**
	 * Strips the last extension unless it is .ser and turns slashes into dots, so com/x/Foo.class
	 * becomes com.x.Foo while com/x/Foo.ser becomes com.x.Foo.ser, which showBeanBasedTool later
	 * trims.
	 */
	private static String realClassName(String className) {
		int idx = className.lastIndexOf(".");
		if (idx > 0 && !className.substring(idx).equalsIgnoreCase(".ser"))
			return className.substring(0, idx).replace('/', '.');
		return className.replace('/', '.');
	}
	
	
	/**
	 * Collects entries the manifest marks Java-Bean: true. If none are found, an archive with
	 * exactly one non-manifest file falls back to that file, and an archive without a manifest
	 * raises nomanifest. A manifest with no bean entries yields an empty vector.
	 */
	private static Vector classNameVectorFromFile(String pathname) throws Throwable {
		ZipFile zipfile = null;
		Vector classNames = null;
		
		try {
			Class classes[] = new Class[1];
			classes[0] = Array.newInstance(stringClass != null ? stringClass : (stringClass = classFor("java.lang.String")), 0).getClass();
			classNames = new Vector();
			Manifest manifest = null;
			zipfile = new ZipFile(pathname);
			ZipEntry manifestEntry = zipfile.getEntry("META-INF/MANIFEST.MF");
			// if you have a manifest in the file, you'll get an entry for the directory META-INF,
			// but to read in the manifest file you need to access it by the name 'META-INF/MANIFEST.MF'
			if (manifestEntry != null) {
				InputStream in = zipfile.getInputStream(manifestEntry);
				manifest = new Manifest(in);
				in.close();
			}
			Enumeration e = zipfile.entries();
			int numEntries = 0;
			String firstEntry = null;
			while (e.hasMoreElements()) {
				ZipEntry en = (ZipEntry)(e.nextElement());
				if (!en.isDirectory()) {
					String entryName = en.getName();
					// Counting stops at two non-manifest files, which is enough to tell whether
					// the archive holds exactly one.
					if (numEntries < 2 && !entryName.equalsIgnoreCase("META-INF/MANIFEST.MF"))	{
						numEntries++;
						firstEntry = entryName;
					}
					if (manifest != null) {
						MessageHeader messageHeader = manifest.getEntry(entryName);
						if (messageHeader != null) {
							String manifestValue = messageHeader.findValue("Java-Bean"); 
							if (manifestValue != null && manifestValue.equalsIgnoreCase("true"))
								classNames.addElement(realClassName(entryName));
						}
					}
				}
			}

			if (classNames.isEmpty()) {
				if (numEntries == 1) {
					classNames.addElement(realClassName(firstEntry));
				} else if (manifest == null) {
					throw new ScriptingException("nomanifest");	
				}
			}
			return classNames;
		} finally {
			// Failures on close are ignored so they do not replace the method's own result or
			// exception.
			try { if (zipfile != null) zipfile.close(); } catch (Exception x) {}
		}
	}

	
	/**
	 * Entry names are compared exactly, so the caller must pass a slash-separated path such as
	 * com/x/Foo.ser.
	 */
	private static boolean isClassNameInFile(String pathname, String className) throws Throwable {
		ZipFile zipfile = null;

		try {
			zipfile = new ZipFile(pathname);
			Enumeration e = zipfile.entries();

			while (e.hasMoreElements()) {
				ZipEntry en = (ZipEntry)(e.nextElement());
				if (!en.isDirectory() && en.getName().equals(className))
					return true;
			}

			return false;
		} finally {
			try { if (zipfile != null) zipfile.close(); } catch (Exception x) {}
		}
	}
	
	
	/**
	 * Returns true if the walk reaches Applet or Component first, and false if it reaches Window
	 * or Object first. A Frame subclass is therefore rejected even though Window extends
	 * Component. A class that cannot be loaded gives false.
	 */
	static boolean isBeanComponent (String className)
	{
		// walk class hierarchy, looking for breadcrumbs
		Class cls = null;
		try {
			cls = Class.forName(className);		// starting class
		} catch (Exception e) {
			return false;						// class not found!
		}
		while (cls != null) {
			if (cls == (appletClass != null ? appletClass : (appletClass = classFor("java.applet.Applet"))))				// is class an applet?
				return true;
			if (cls == (windowClass != null ? windowClass : (windowClass = classFor("java.awt.Window"))))				// is class a window? (i.e., it is NOT a component without a menu bar)
				return false;
			if (cls == (componentClass != null ? componentClass : (componentClass = classFor("java.awt.Component"))))	// is class a component?
				return true;
			if (cls == (objectClass != null ? objectClass : (objectClass = classFor("java.lang.Object"))))				// is class an object?
				return false;
			cls = cls.getSuperclass();			// check the superclass next
		}
		return false;
	}
	
	
	/**
	 * An explicit className skips the component check, but when a file is also given a .ser name
	 * must exist in it. Names read from an archive drop .ser, and plain class names must pass
	 * isBeanComponent. If nothing is shown, notbeantool is raised for the last name tried;
	 * otherwise null is returned.
	 */
	static Object showBeanBasedTool (String filename, String className) throws Throwable {
		String classNames[] = null;
		boolean componentShown = false;
		String name = null;

		if (className != null) {
			classNames = new String[1];
			classNames[0] = className;
		} else
			classNames = classNamesInFile(filename);
		
		if (classNames != null) {
			for (int i = 0; i < classNames.length; i++) {
				name = classNames[i];
				boolean mightBeBean = true;
				if (name.endsWith(".ser")) {
					name = name.substring(0, name.length() - 4);
					if (className != null && filename != null && !isClassNameInFile(filename, name.replace('.', '/') + ".ser"))
						throw new ScriptingException("notbeantool", name);	
				} else {
					if (className == null)
						mightBeBean = isBeanComponent(name);
				}
				if (mightBeBean) {
					componentShown = true;
					showComponent(name);
				}
			}
		}

		if (!componentShown && name != null)
			throw new ScriptingException("notbeantool", name);	

		return null;
	
	}


	/**
	 * Turns a missing class into NoClassDefFoundError, so the static caches can be filled inside
	 * expressions without handling a checked exception.
	 */
	static Class classFor (String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
