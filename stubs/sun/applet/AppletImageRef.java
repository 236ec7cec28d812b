/*
 * Stands in for the JDK's removed sun.applet.AppletImageRef: an applet's image, rebuilt from its
 * URL when it was reclaimed.
 */
package sun.applet;

import java.awt.Toolkit;
import java.net.URL;

import sun.awt.image.URLImageSource;
import sun.misc.Ref;

public class AppletImageRef extends Ref {
    URL url;

    public AppletImageRef(URL url) {
        this.url = url;
    }

    public Object reconstitute() {
        return Toolkit.getDefaultToolkit().createImage(new URLImageSource(url));
    }
}
