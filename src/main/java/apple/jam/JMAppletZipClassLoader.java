package apple.jam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads an applet's classes from a zip at the given URL. All class bytes are read in the
 * constructor, and each class is defined on first request.
 */
class JMAppletZipClassLoader extends JMAppletClassLoader {

    // class name -> bytecodes not yet defined
    Hashtable classBytes = new Hashtable();

    JMAppletZipClassLoader(URL url, ThreadGroup group)
	throws IOException {
	super(url, group);

	Thread currentThread = Thread.currentThread();
	ZipInputStream zipIn = null;
	try {

		// create a stream and iterate through it, recording each class file we find
		//
		URLConnection 	urlConnection 	= url.openConnection();
		urlConnection.setAllowUserInteraction(false);
		zipIn 		= new ZipInputStream(urlConnection.getInputStream());
		
		// The loop stops early if this thread is interrupted, and the check after the try then
		// throws away everything read.
		for (ZipEntry e = zipIn.getNextEntry(); e != null && !currentThread.isInterrupted(); e =zipIn.getNextEntry()) {
			String entryName = e.getName();
			
			// pick out only *.class files in zip...
			//
			if (entryName.endsWith(".class")) {
				long			declaredSize	= e.getSize();
				
				// read in the data
				//
				ByteArrayOutputStream	entryData	= new ByteArrayOutputStream();
				byte[]			chunk		= new byte[4096];
				while (!currentThread.isInterrupted()) {
					// Reads the entry to its end, since getSize may be -1 when the entry header
					// does not record a size.
					int count = zipIn.read(chunk, 0, chunk.length);
					if (count == -1) break;
					entryData.write(chunk, 0, count);
				}
				if (currentThread.isInterrupted()) break;
				
				byte[]		buffer 		= entryData.toByteArray();
				int 		size 		= buffer.length;
				// A declared size of -1 means unknown and skips the check. Any other mismatch
				// fails the whole load.
				if (declaredSize >= 0 && declaredSize != size)
					throw new DataFormatException("bad entry: " + entryName);
				
				System.out.println("    " + entryName + " (" + size + " bytes)");
				
				// class name:
				//   remove final ".class"
				//   replace all '/' by '.'
				//
				String className = entryName.substring(0,entryName.length() - 6).replace('/', '.');

				classBytes.put(className, buffer);
			}
		}
	
	} catch (ThreadDeath t) {
		// ThreadDeath is passed through so a stopped thread still ends.
		throw t;	
	} catch (Throwable e) {
		// Any other failure, including a size mismatch, becomes an IOException that carries only
		// the URL.
		throw new IOException("could not load zip file: " + url);
	} finally {
		if (zipIn != null) {
			try {
				zipIn.close();
			} catch (IOException e) {
				// nothing more can be released
			}
		}
	}
	if (currentThread.isInterrupted()) {
		// Drops the classes already read so no partly loaded zip is used.
		classBytes = new Hashtable();
		throw new IOException("zip loading interrupted: " + url);
	}
		
    }

    public Class loadClass(String name)
    	throws ClassNotFoundException {

		return loadClass(name, true);
    }

    protected Class loadClass(String name, boolean resolve)
    	throws ClassNotFoundException {

		Class	result = (Class)classes.get(name);
		
		if (result == null) {
			// check package access
			//
			SecurityManager sm = System.getSecurityManager();
			if (sm != null) {
				int lastSlash = name.lastIndexOf('.');
				if (lastSlash >= 0) sm.checkPackageAccess(name.substring(0,lastSlash));
			}
			
			try {
				// System classes take precedence over entries of the same name in the zip.
				return findSystemClass(name);
				
			} catch (ThreadDeath t) {				
				throw t;
			} catch (Throwable e) {
				// not a system class
			}
			
			// no sweat, this might load a specialized class from the zip
			//
			result = findAndDefineClass(name);
		}
	
		if (result != null)
		    {
			if (resolve)
				resolveClass(result);
		    }
		else
		    throw new ClassNotFoundException(name);

		return result;
    }

    /**
     * Synchronized so a class is defined only once. Looking the class up again catches one defined
     * while this thread waited.
     */
    private synchronized Class findAndDefineClass(String className) {
		Class result = (Class)classes.get(className);
		if (result == null) {
			SecurityManager sm = System.getSecurityManager();
		
			System.out.println(Thread.currentThread().getName() + " find class " + className);
			
			// check package definition
			//
			if (sm != null) {
				int lastSlash = className.lastIndexOf('.');
				if (lastSlash >= 0) sm.checkPackageDefinition(className.substring(0,lastSlash));
			}
			
			// look up bytecodes
			
			byte[] classImage = (byte[]) classBytes.get(className);
			
			// define class if we have it
			//
			if (classImage != null) {
			
				try {
				result = defineClass(classImage, 0, classImage.length);
				// Rejects bytes that declare a different class than their path gives. It returns
				// null, which loadClass turns into ClassNotFoundException.
				if (!className.equals(result.getName()))
					throw new ClassFormatError();
				
				} catch (ClassFormatError e) {
					System.err.println("Class format error: " + className);
					return null;
				}
				
				// remember it so no one needs to look it up again
				//
				classes.put(className, result);
				
				// bytecodes are no longer needed
				//
				classBytes.remove(className);
				
			} // if
		} // if
		
		return result;
    }
}
