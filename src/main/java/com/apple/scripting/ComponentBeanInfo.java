/*
 * Supplies bean property descriptors for java.awt.Component. Ten descriptors are built by hand for
 * Component's accessors, several with no write method so they are read-only, followed by whatever
 * the inherited bean info reports. The combined array is built once, under a lock on the class,
 * and cached in a static field shared by every instance.
 */
package com.apple.scripting;

import java.beans.PropertyDescriptor;

/**
	Provide full list of properties for Component.  Mainly useful because it can find read-only properties built from get messages.
	
*/

public class ComponentBeanInfo extends sun.beans.infos.ComponentBeanInfo {
	/**
	 * Created on the first call and returned by every later call.
	 */
	private static PropertyDescriptor [] fPropertyDescriptors = null;
	static Class componentClass = null;
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		synchronized (ComponentBeanInfo.class) {
		
		if (fPropertyDescriptors == null) {
			try {
				PropertyDescriptor [] superPD = super.getPropertyDescriptors();
				int superCount = (superPD != null) ? superPD.length : 0;
				
				// Slots 0 to 9 hold the hand-built descriptors and the inherited ones start at 10,
				// so the length is superCount + 10. Adding another hand-built entry means raising
				// both 10s.
				fPropertyDescriptors = new PropertyDescriptor[superCount+10];	// Room for 10 new ones...
				fPropertyDescriptors[0] = new PropertyDescriptor("location", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getLocation", "setLocation");

				fPropertyDescriptors[1] = new PropertyDescriptor("size", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getSize", "setSize");
				fPropertyDescriptors[2] = new PropertyDescriptor("bounds", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getBounds", "setBounds");
				// A null write method name makes the descriptor read-only, as for preferredSize
				// and the others down to parent.
				fPropertyDescriptors[3] = new PropertyDescriptor("preferredSize", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getPreferredSize", null);
				fPropertyDescriptors[4] = new PropertyDescriptor("minimumSize", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getMinimumSize", null);
				fPropertyDescriptors[5] = new PropertyDescriptor("maximumSize", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getMaximumSize", null);
				fPropertyDescriptors[6] = new PropertyDescriptor("locationOnScreen", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getLocationOnScreen", null);
				fPropertyDescriptors[7] = new PropertyDescriptor("alignmentX", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getAlignmentX", null);
				fPropertyDescriptors[8] = new PropertyDescriptor("alignmentY", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getAlignmentY", null);
				fPropertyDescriptors[9] = new PropertyDescriptor("parent", componentClass == null ? componentClass = classForName("java.awt.Component") : componentClass, "getParent", null);
				
				System.arraycopy(superPD, 0, fPropertyDescriptors, 10, superCount);
				
			} catch (Exception e) {
			}
		}
		
		return fPropertyDescriptors;
		}
	}

	/**
	 * Wraps ClassNotFoundException as NoClassDefFoundError so the lookup fits inside the
	 * conditional expressions above.
	 */
	static Class classForName(String cl) {
		try {
			return Class.forName(cl);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
