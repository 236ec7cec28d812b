/*
 * Compiles a one-class applet, Probe, into a temporary code base, then checks JMAppletClassLoader
 * and JMAppletSecurity against it. setUp runs before each test, so each test gets a fresh loader
 * and security object. fromApplet runs a check through a Probe instance, which puts a class
 * defined by the applet loader on the call stack. The checks are expected to refuse only in that
 * case, and to allow the same call made straight from test code.
 */
package apple.jam;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.function.Consumer;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JMAppletSecurityTest {

    /**
     * JUnit creates this directory anew for each test; it ends up holding only Probe.class and
     * serves as the file code base.
     */
    @TempDir
    File codeBase;

    URL base;
    JMAppletClassLoader loader;
    JMAppletSecurity security;

    @BeforeEach
    void setUp() throws Exception {
        File source = new File(codeBase, "Probe.java");
        try (FileWriter out = new FileWriter(source)) {
            out.write("public class Probe implements java.util.function.Consumer<Runnable> {"
                + " public void accept(Runnable r) { r.run(); } }");
        }
        // The source is compiled straight into the code base with default options and then
        // deleted, so the loader finds the class file and nothing else there.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", codeBase.getPath(), source.getPath());
        source.delete();
        base = codeBase.toURI().toURL();
        loader = new JMAppletClassLoader(base, Thread.currentThread().getThreadGroup());
        security = new JMAppletSecurity();
    }

    /** Runs the check with a class of the applet's loader on the stack, as applet code would. */
    @SuppressWarnings("unchecked")
    private void fromApplet(Runnable check) throws Exception {
        ((Consumer<Runnable>) loader.loadClass("Probe").newInstance()).accept(check);
    }

    @Test
    void systemClassesComeFromTheSystemAndAppletClassesFromTheCodeBase() throws Exception {
        // A system class must come back as the very same Class object. Probe must be defined by
        // this loader and cached, so two loads give one class, and an unknown name is a
        // ClassNotFoundException.
        assertSame(String.class, loader.loadClass("java.lang.String"));
        assertSame(loader, loader.loadClass("Probe").getClassLoader());
        assertSame(loader.loadClass("Probe"), loader.loadClass("Probe"));
        assertThrows(ClassNotFoundException.class, () -> loader.loadClass("Missing"));
    }

    @Test
    void onlyAppletCodeIsRefusedExit() throws Exception {
        // Called with no applet class on the stack, checkExit must not throw; the same call made
        // through Probe must throw.
        security.checkExit(0);
        assertThrows(JMAppletSecurityException.class, () -> fromApplet(() -> security.checkExit(0)));
    }

    @Test
    void appletReadsOnlyBelowItsFileCodeBase() throws Exception {
        // A file inside the file code base may be read, while the code base's parent directory is
        // refused.
        fromApplet(() -> security.checkRead(new File(codeBase, "data.txt").getPath(), base));
        assertThrows(JMAppletSecurityException.class,
            () -> fromApplet(() -> security.checkRead(codeBase.getParent(), base)));
    }
}
