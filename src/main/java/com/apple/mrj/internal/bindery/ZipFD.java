/*
 * Read-only file descriptor over one zip entry. It keeps a byte position measured against the
 * entry's uncompressed size and passes positioned reads to a VFSZipFile built for that entry,
 * after calling readLOC in the constructor. readBytes never reads past the end of the entry, and
 * setPos moves the cursor in three modes. Writes and length changes always throw IOException, and
 * close drops the references and resets the position to zero.
 */
package com.apple.mrj.internal.bindery;

import com.apple.mrj.internal.vfs.VFSFileDescriptor;
import com.apple.mrj.internal.vfs.VFSStat;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.VFSZipFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * this is a class which wraps a VFSZipFile, translating the caller to the appropriate
 * VFSFileDescriptor.
 *
 * @see VFSZipFile
 * @see VFSFileDescriptor
 *
 *
 */

class ZipFD implements VFSFileDescriptor {

    ZipFile itsFile;
    ZipEntry itsEntry;
    VFSZipFile itsVFSZipFile;
    int itsPos;
    int itsSize;

    static boolean debug = false;

    ZipFD(ZipFile aZipFile, ZipEntry aZipEntry, int permission) throws IOException {
	itsFile = aZipFile;
	itsEntry = aZipEntry;
	itsPos = 0;
	// Uncompressed size of the entry, truncated to int; it is the end-of-file bound for every read
	// and seek.
	itsSize = (int)itsEntry.getSize();
	itsVFSZipFile = new VFSZipFile(itsFile, itsEntry);
	itsVFSZipFile.readLOC();

	if (debug) {
	    System.out.println("Constructed a ZipFD: " + itsEntry.getName() +
			       ", entry size = " + itsSize);
	}
    }

    public int readBytes(byte[] buffer, int offset, int len) throws IOException {

	if (debug) {
	    System.out.println("Reading " + len + " bytes at offsfet " + offset);
	}

	// Limits the request to the bytes left: with size 100 and position 90, asking for 50 reads at
	// most 10, and at the end of the entry 0 is returned without reading.
	len = Math.min(len, itsSize - itsPos);
	if (len > 0) {
	    // A non-positive result from the underlying read is reported as 0 and leaves the position
	    // unchanged.
	    if ((len = itsVFSZipFile.read(itsPos, buffer, offset, len)) > 0) itsPos += len;
	    else len = 0;

	    if (debug) {
		System.out.println("readBytes: " + len + " bytes actually read.");
	    }

	}
	return len;
    }

    public int writeBytes(byte[] buffer, int offset, int len) throws IOException {
	throw new IOException("Read Only File System");
    }

    public void setPos(int pos, int mode) throws IOException {

	// mode 1: from the beginning, 2: back from the end, 3: relative to the current position
	switch (mode) {
	case fsFromStart:
	    itsPos = pos;
	    break;
	case fsFromLEOF:
	    itsPos = itsSize - pos;
	    break;
	case fsFromMark:
	    itsPos += pos;
	    break;
	}

	if (debug) {
	    System.out.println("New pos: " + itsPos);
	}

	// A position equal to the size is allowed: for size 100, fsFromLEOF with pos 0 gives 100, and
	// fsFromStart with pos 101 throws. An unrecognised mode leaves the position as it was.
	if ((itsPos < 0) || (itsPos > itsSize)) throw new EOFException("setPos beyond end of file");

    }

    public int getPos() { return itsPos; }

    public int getAvail() { return itsSize - itsPos; }

    public void close() {
	itsFile = null;
	itsEntry = null;
	itsVFSZipFile = null;
	itsPos = 0;
    }

    public int getEOF() { return itsSize; }

    public void setEOF(int len) throws IOException {
	throw new IOException("Read Only File System");
    }

    public void flush() {
    }

    public VFSStat statFile() {
	// An entry of size zero is reported as a directory, and the modification time is converted
	// from milliseconds to seconds and used for both time fields.
	boolean isDirectory = (itsSize == 0);
	return new VFSStat(itsSize, isDirectory, itsEntry.hashCode(),
			   (int)(itsEntry.getTime() / 1000), (int)(itsEntry.getTime() / 1000));
    }

}
