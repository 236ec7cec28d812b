/*
 * Stub: stands in for the JDK 1.1-1.3 sun.beans.infos.ComponentBeanInfo (absent from today's
 * JDK), the BeanInfo of java.awt.Component. Its properties are those the Introspector finds on
 * Component from its own methods. Extended by com.apple.scripting.ComponentBeanInfo.
 */
package sun.beans.infos;

import java.awt.Component;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ComponentBeanInfo extends SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return Introspector.getBeanInfo(Component.class, Introspector.IGNORE_ALL_BEANINFO).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            return null;
        }
    }
}
