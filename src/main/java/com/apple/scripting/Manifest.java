package com.apple.scripting;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.Attributes;

/**
 * A jar manifest, read from a jar or made for the beans saved into one: each file added gets a
 * section marking it as a Java bean.
 */
class Manifest {

	private final java.util.jar.Manifest fManifest;
	private final String[] fIncludes;

	Manifest(InputStream in) throws IOException {
		fManifest = new java.util.jar.Manifest(in);
		fIncludes = new String[0];
	}

	/**
	 * A manifest to be filled with the given jar entry names by addFiles.
	 */
	Manifest(String[] includes) {
		fManifest = new java.util.jar.Manifest();
		fManifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		fIncludes = includes;
	}

	/**
	 * Adds a bean section for each of the files, or, when files is null, for each name given at
	 * construction. Names are jar entry names; dir is not used for them.
	 */
	void addFiles(File dir, String[] files) {
		String[] names = files != null ? files : fIncludes;
		for (int i = 0; i < names.length; i++) {
			Attributes section = new Attributes();
			section.putValue("Java-Bean", "True");
			fManifest.getEntries().put(names[i], section);
		}
	}

	/**
	 * The section of a jar entry, or null when the manifest has none for it.
	 */
	MessageHeader getEntry(String name) {
		Attributes section = fManifest.getAttributes(name);
		return section != null ? new MessageHeader(section) : null;
	}

	void stream(OutputStream out) throws IOException {
		fManifest.write(out);
	}
}
