/*
 * Stands in for the Java Plug-in's sun.plugin.cachescheme.JarCacheManager: the applet jar cache
 * asked for by an applet's cache_option parameter. With "Plugin" each cache_archive is fetched
 * from the codebase into the cache folder (javaplugin.jar.cache, else the temporary folder), again
 * only where its cache_version (hexadecimal, dotted) differs from the one kept; its local files
 * are returned. "Browser" and "No" leave the archives to the browser and return none.
 */
package sun.plugin.cachescheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.StringTokenizer;
import java.util.Vector;

public class JarCacheManager {
    private String option;

    public JarCacheManager selectHandler(String cacheOption) throws InvalidCacheParameterException {
        if (!cacheOption.equalsIgnoreCase("plugin") && !cacheOption.equalsIgnoreCase("browser")
            && !cacheOption.equalsIgnoreCase("no"))
            throw new InvalidCacheParameterException("cache_option " + cacheOption);
        option = cacheOption;
        return this;
    }

    public Vector getJarFilesPath(String archives, String versions, URL codebase)
        throws InvalidCacheParameterException, PluginMutexException, JarCacheException, IOException {
        if (!option.equalsIgnoreCase("plugin") || archives == null) return null;
        Vector jars = tokens(archives);
        Vector vers = versions == null ? null : tokens(versions);
        if (vers != null && vers.size() != jars.size())
            throw new InvalidCacheParameterException("cache_version does not match cache_archive");
        File folder = new File(System.getProperty("javaplugin.jar.cache", System.getProperty("java.io.tmpdir")), "jar cache");
        folder.mkdirs();
        FileOutputStream lockFile = new FileOutputStream(new File(folder, ".lock"));
        FileLock lock = lockFile.getChannel().tryLock();
        if (lock == null) {
            lockFile.close();
            throw new PluginMutexException("jar cache in use");
        }
        try {
            Vector files = new Vector();
            for (int i = 0; i < jars.size(); i++) {
                URL url = new URL(codebase, (String) jars.elementAt(i));
                String name = url.toString().replaceAll("[^\\w.-]", "_");
                File jar = new File(folder, name);
                File version = new File(folder, name + ".version");
                String wanted = vers == null ? null : (String) vers.elementAt(i);
                if (!jar.exists() || wanted == null || !wanted.equals(read(version))) {
                    copy(url, jar);
                    if (wanted != null) write(version, wanted);
                }
                files.addElement(jar);
            }
            return files;
        } finally {
            lock.release();
            lockFile.close();
        }
    }

    private static Vector tokens(String list) {
        Vector v = new Vector();
        for (StringTokenizer st = new StringTokenizer(list, ","); st.hasMoreTokens();) v.addElement(st.nextToken().trim());
        return v;
    }

    private static void copy(URL from, File to) throws JarCacheException {
        try {
            InputStream in = from.openStream();
            OutputStream out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
            out.close();
            in.close();
        } catch (IOException e) {
            to.delete();
            throw new JarCacheException(from + ": " + e);
        }
    }

    private static String read(File f) throws IOException {
        return f.exists() ? new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8") : null;
    }

    private static void write(File f, String s) throws IOException {
        java.nio.file.Files.write(f.toPath(), s.getBytes("UTF-8"));
    }
}
