package com.apple.mrj.datatransfer;

import com.apple.mrj.MRJOSType;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The reading side of MimeToOSTypeMapper: turns the OSTypes of incoming data back into the
 * DataFlavors that a MIME map (see MimeToOSTypeMapper.getMimeMap) recorded for them.
 */
public class OSTypeToMimeMapper {

	private Vector fOSTypes = new Vector(2);
	private Vector fMimeTypes = new Vector(2);

	public OSTypeToMimeMapper() {}

	/**
	 * Reads a MIME map; null data gives an empty map.
	 */
	public OSTypeToMimeMapper(byte[] mimeMap) throws IOException {
		if (mimeMap == null)
			return;
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(mimeMap));
		while (in.available() > 0) {
			int osType = in.readInt();
			byte[] chars = new byte[in.readUnsignedShort()];
			in.readFully(chars);
			fOSTypes.addElement(new Integer(osType));
			fMimeTypes.addElement(new String(chars, "ISO-8859-1"));
		}
	}

	/**
	 * Returns the flavor for an OSType: the one the map names, else a raw OSTypeFlavor. The MIME
	 * map's own type, and a mapped MIME type whose class can't be loaded, give null.
	 */
	public DataFlavor mapOSType(MRJOSType osType) {
		if (MimeToOSTypeMapper.kTypeMimeMap.equals(osType))
			return null;
		int index = fOSTypes.indexOf(new Integer(osType.toInt()));
		if (index < 0)
			return new OSTypeFlavor(osType);
		try {
			return new DataFlavor((String)fMimeTypes.elementAt(index), null);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Returns the OSType that carries a flavor, or null when this map has none for it. A mapped MIME
	 * type whose class can't be loaded matches no flavor.
	 */
	public MRJOSType unmapFlavor(DataFlavor flavor) {
		if (flavor instanceof OSTypeFlavor)
			return ((OSTypeFlavor)flavor).getOSType();
		for (int i = 0; i < fMimeTypes.size(); ++i) {
			try {
				if (flavor.equals(new DataFlavor((String)fMimeTypes.elementAt(i), null)))
					return new MRJOSType(((Integer)fOSTypes.elementAt(i)).intValue());
			} catch (IllegalArgumentException e) {
				// as in mapOSType: the entry names no flavor here
			}
		}
		return OSTypeFlavor.getOSTypeForMimeType(flavor.getMimeType());
	}
}
