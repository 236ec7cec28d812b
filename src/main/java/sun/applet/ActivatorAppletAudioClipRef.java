/*
 * Rebuilds an applet audio clip for a URL when reconstitute is called. It runs with privileges: if
 * the context class loader is a plugin loader whose base URL prefixes the clip URL, the bytes are
 * read through that loader; otherwise the clip is built from the URL. Calling setDoDownload(false)
 * makes reconstitute return null instead.
 */
package sun.applet;

import java.applet.AudioClip;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

import sun.misc.Ref;
import sun.plugin.security.PluginClassLoader;

public class ActivatorAppletAudioClipRef extends Ref {  
    URL url;
    /**
     * Starts true, so reconstitute builds a clip until setDoDownload(false) is called.
     */
    boolean doDownload = true; 
    
    public ActivatorAppletAudioClipRef(URL url) {
        this.url = url;
    }

    public void flush() { super.flush(); }
    
    public Object 
    reconstitute() {
        if (doDownload) {
        
            // Runs the loading under this class's own permissions rather than those of the code
            // that called reconstitute.
            AudioClip clip = (AudioClip) AccessController.doPrivileged(new PrivilegedAction() {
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
                                    // Copies in chunks of up to 8192 bytes until end of stream,
                                    // closing the stream even if a read throws.
                                    try {
                                        while((read = bis.read(buf,0,bufSize)) != -1) baos.write(buf, 0, read);
                                    } finally {
                                        bis.close();
                                    }
                            
                                    byte[] data = baos.toByteArray();
                                    // An empty resource falls through to loading by URL.
                                    if (data!=null && data.length>0) return new AppletAudioClip(data);
                                }
                            }
                        }

                        return new AppletAudioClip(url);
                        
		    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Any exception is printed and gives null, which reconstitute returns
                    // unwrapped.
                    return null;
                }
            });
            // Only non-null clips are wrapped in a PluginAudioClip.
            return (clip==null) ? null : new PluginAudioClip(clip);
        } else {
            return null;
        }
    }
    
    public void setDoDownload(boolean val){
        doDownload = val;    
    }
}
