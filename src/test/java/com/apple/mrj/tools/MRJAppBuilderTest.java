/*
 * Exercises the application builder in four areas: argument errors, validation of launch
 * properties, turning a java command line into those properties, and writing a stored zip whose
 * payload files start on 16-byte boundaries. The alignment tests write through
 * ZipOutputStreamWithAlignment set to STORED. They then reopen the output with RandomAccessFile
 * and read at the returned offset, so the offset is checked as a position in the whole file. The
 * VFS test follows the build order: aligned files first, then the properties entry, then the
 * merged jar.
 */
package com.apple.mrj.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MRJAppBuilderTest {

    @TempDir
    File dir;

    private File file(String name, byte[] data) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Runs the builder with the given arguments and returns the message of the ArgumentError it
     * must throw; any other outcome fails the test.
     */
    private String argumentError(String... args) {
        return assertThrows(MRJAppBuilder.ArgumentError.class, () -> new MRJAppBuilder().run(args)).getMessage();
    }

    @Test
    void optionsAreChecked() throws Exception {
        // A real file that names a main class, so the only error each call below can report is the
        // one its own arguments cause.
        String config = file("app.properties", "com.apple.mrj.application.main=Hello\n".getBytes()).getPath();

        assertEquals("-config specified twice", argumentError("-config", config, "-config", config));
        assertEquals("no output file specified", argumentError("-config", config));
        assertEquals("no launch properties file specified", argumentError("-o", "out"));
        assertEquals("-o requires a file as next argument", argumentError("-config", config, "-o"));
        // An option following -o counts as a missing file, not as a file name.
        assertEquals("-o requires a file as next argument", argumentError("-o", "-v"));
        assertEquals("unknown option: -jar", argumentError("-jar", "x"));
        File missing = new File(dir, "missing.jar");
        assertEquals("-mergeJarIntoVFS file does not exist: " + missing, argumentError("-mergeJarIntoVFS", missing.getPath()));
        // A directory passed to -resources exists but is rejected with its own message, separate
        // from the missing-file case above.
        assertEquals("-resources file is not a file: " + dir, argumentError("-resources", dir.getPath()));
    }

    @Test
    void configNeedsAValidMainClassAndOnlyWarnsOtherwise() {
        MRJAppBuilder builder = new MRJAppBuilder();
        Properties props = new Properties();
        props.put("com.apple.mrj.application.gc.max", "1M");
        // With no main class the properties are invalid, even though the heap setting is well
        // formed.
        assertFalse(builder.validateConfigProperties(props));

        // A space inside the class name, an empty name and, in the next test, a leading digit each
        // make the main class invalid.
        props.put("com.apple.mrj.application.main", "com.example.Main App");
        assertFalse(builder.validateConfigProperties(props));

        props.put("com.apple.mrj.application.main", "");
        assertFalse(builder.validateConfigProperties(props));

        // Once the main class is valid, an odd heap size, a capitalised boolean and an unknown key
        // do not make validation fail, so these only produce warnings.
        props.put("com.apple.mrj.application.main", "com.example.Main");
        props.put("com.apple.mrj.application.gc.min", "2G");
        props.put("com.apple.mrj.application.stdout.append", "True");
        props.put("com.apple.mrj.application.unknown", "x");
        assertTrue(builder.validateConfigProperties(props));
    }

    @Test
    void mainClassMustNotStartWithADigit() {
        Properties props = new Properties();
        props.put("com.apple.mrj.application.main", "1Main");
        assertFalse(new MRJAppBuilder().validateConfigProperties(props));
    }

    @Test
    void alignedEntryWithANonAsciiNameHasItsDataAtTheReturnedOffset() throws Exception {
        File app = file("App", new byte[] { 7, 8, 9 });
        File out = new File(dir, "MyApp");
        ZipOutputStreamWithAlignment zip = new ZipOutputStreamWithAlignment(new FileOutputStream(out));
        zip.setMethod(ZipOutputStream.STORED);
        // The entry name holds a non-ASCII letter, whose UTF-8 form takes more bytes than
        // characters. The returned offset must still point at the data, which reading 7 at that
        // position confirms.
        int offset = new MRJAppBuilder().copyFileUncompressedAndAligned(app, "Applicaci\u00f3n", zip);
        zip.close();

        assertEquals(0, offset % 16);
        RandomAccessFile raw = new RandomAccessFile(out, "r");
        raw.seek(offset);
        assertEquals(7, raw.read());
        raw.close();
    }

    @Test
    void javaCommandLineKeepsTheHeapSizesAndSeparatesTheArguments() throws Exception {
        // the properties that MacOSExecHelper builds from an exec of "java -XMRJAppBuilder ..."
        Class<?> c = Class.forName("sun.misc.MRJAppBuilderProperties");
        // Reflection with setAccessible reaches the constructor and method whatever their access.
        Constructor<?> make = c.getDeclaredConstructor();
        make.setAccessible(true);
        Properties props = (Properties) make.newInstance();
        Method put = c.getMethod("putFromCommandLine", String[].class, String[].class);
        put.setAccessible(true);
        // Both the -Xmx64m and -ms8m forms are expected to give bare sizes. The class name becomes
        // the main property, and the remaining words become the parameters, each preceded by a
        // space and quoted when it holds a space, as in ' a "b c"'. The second array is passed as
        // null.
        put.invoke(props, new String[] { "java", "-Xmx64m", "-ms8m", "Hello", "a", "b c" }, null);

        assertEquals("64m", props.getProperty("com.apple.mrj.application.gc.max"));
        assertEquals("8m", props.getProperty("com.apple.mrj.application.gc.min"));
        assertEquals("Hello", props.getProperty("com.apple.mrj.application.main"));
        assertEquals(" a \"b c\"", props.getProperty("com.apple.mrj.application.parameters"));
    }

    @Test
    void vfsHoldsAlignedApplicationPropertiesAndMergedJar() throws Exception {
        // 1001 bytes is not a multiple of 16, so the next file needs padding to reach its
        // boundary. Byte i holds i mod 256, so a read from a wrong position would not match.
        byte[] code = new byte[1001];
        for (int i = 0; i < code.length; i++)
            code[i] = (byte) i;
        File app = file("App", code);
        File lib = file("Library1", new byte[] { 1, 2, 3 });

        File jar = new File(dir, "a.jar");
        ZipOutputStream jarOut = new ZipOutputStream(new FileOutputStream(jar));
        jarOut.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        jarOut.write("Manifest-Version: 1.0\r\n".getBytes());
        jarOut.putNextEntry(new ZipEntry("pkg/Hello.class"));
        jarOut.write("class bytes, deflated".getBytes());
        jarOut.close();
        File added = file("b.jar", new byte[] { 9 });

        Vector merged = new Vector();
        merged.addElement(jar);
        Vector files = new Vector();
        files.addElement(added);
        Properties props = new Properties();
        // Two entries under lib/ match the merged jar a.jar and the added file b.jar; other.jar
        // matches neither.
        props.put("com.apple.mrj.application.classpath", "lib/a.jar:lib/b.jar:other.jar");

        MRJAppBuilder builder = new MRJAppBuilder();
        // The embedded properties are then expected under the entry MRJApp.properties, which is
        // read back below.
        builder.setEmbededConfigFileName(MRJAppBuilder.defaultConfigFileName);
        File out = new File(dir, "MyApp");
        ZipOutputStreamWithAlignment zip = new ZipOutputStreamWithAlignment(new FileOutputStream(out));
        zip.setMethod(ZipOutputStream.STORED);
        int appOffset = builder.copyFileUncompressedAndAligned(app, "App", zip);
        int libOffset = builder.copyFileUncompressedAndAligned(lib, "Library1", zip);
        // Passing true with the merged and added files lets the builder rewrite the classpath.
        // Going by the expected value below: lib/a.jar is dropped because its contents are merged,
        // lib/b.jar becomes /$VFS/b.jar, other.jar is kept, and /$VFS/ is appended.
        builder.copyPropertiesToVFS(props, true, merged, files, zip);
        builder.mergeJarInToVFS(jar, zip);
        zip.close();

        assertEquals(0, appOffset % 16);
        assertEquals(0, libOffset % 16);
        RandomAccessFile raw = new RandomAccessFile(out, "r");
        byte[] atOffset = new byte[code.length];
        raw.seek(appOffset);
        raw.readFully(atOffset);
        assertArrayEquals(code, atOffset);
        raw.seek(libOffset);
        assertEquals(1, raw.read());
        raw.close();

        // The Properties object passed in is changed in place, as well as being written into the
        // zip.
        assertEquals("/$VFS/b.jar:other.jar:/$VFS/", props.getProperty("com.apple.mrj.application.classpath"));
        ZipFile result = new ZipFile(out);
        Properties embedded = new Properties();
        InputStream in = result.getInputStream(result.getEntry("MRJApp.properties"));
        embedded.load(in);
        in.close();
        assertEquals("/$VFS/b.jar:other.jar:/$VFS/", embedded.getProperty("com.apple.mrj.application.classpath"));
        // Merged class files land under /$VFS/ and are stored, not deflated, whatever method the
        // source jar used; the manifest is left out.
        ZipEntry hello = result.getEntry("/$VFS/pkg/Hello.class");
        assertEquals(ZipEntry.STORED, hello.getMethod());
        in = result.getInputStream(hello);
        assertArrayEquals("class bytes, deflated".getBytes(), in.readAllBytes());
        in.close();
        assertNull(result.getEntry("/$VFS/META-INF/MANIFEST.MF"));
        result.close();
    }
}
