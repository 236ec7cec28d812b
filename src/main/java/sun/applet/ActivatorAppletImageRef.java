/*
 * Rebuilds an applet image for the url field when reconstitute is called, following the same steps
 * as the audio clip reference. It runs with privileges: bytes are read through a plugin class
 * loader when its base URL prefixes the image URL, and otherwise the image comes from a
 * URLImageSource for the URL.
 */
package sun.applet;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

import sun.awt.image.URLImageSource;
import sun.plugin.security.PluginClassLoader;

public class ActivatorAppletImageRef extends AppletImageRef {  
    public ActivatorAppletImageRef(URL url) {
        super(url);
    }

    public Object 
    reconstitute() {
        // Runs the loading under this class's own permissions instead of the caller's.
        return (Image) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                try {
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    if (cl != null && cl instanceof PluginClassLoader) {
                        PluginClassLoader loader = (PluginClassLoader)cl;
                        String prefix = loader.getBaseURL().toString();
                        String urlAbsPath = url.toString();
                        if (urlAbsPath.indexOf(prefix) == 0) {
                            InputStream is = loader.getResourceAsStream(urlAbsPath.substring(prefix.length()));
                            if (is != null) {
                                BufferedInputStream bis = new BufferedInputStream(is); 
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                             
                                int read, bufSize = 8192, dataLen;
                                byte[] buf = new byte[bufSize];
                                // Reads to end of stream in chunks of up to 8192 bytes and closes
                                // the stream even when a read fails.
                                try {
                                    while((read = bis.read(buf,0,bufSize)) != -1) baos.write(buf, 0, read);
                                } finally {
                                    bis.close();
                                }
                            
                                byte[] data = baos.toByteArray();
                                // Zero bytes fall through to the URL-based image below.
                                if (data!=null && data.length>0) return Toolkit.getDefaultToolkit().createImage(data);
                            }
                        }
                    }
                    // Reached when there is no plugin loader, the URL is outside its base, or the
                    // resource was missing or empty.
                    return Toolkit.getDefaultToolkit().createImage(new URLImageSource(url));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Exceptions are printed and reconstitute returns null.
                return null;
            }
        });
    }
}
