package com.apple.mrj.datatransfer;

import com.apple.mrj.MRJOSType;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * fMimeTypes and fOSTypes are parallel: entry i of one maps to entry i of the other.
 */
public class MimeToOSTypeMapper {

	public static final MRJOSType kTypeMimeMap = new MRJOSType("mime");
	public static final String kSerializedType = "application/x-java-serialized-object";

	//maps data flavors to MRJOSTypes

	private int fSynthCount;
	private Vector fOSTypes = new Vector(2);
	private Vector fMimeTypes = new Vector(2);



	public synchronized MRJOSType mapFlavor(DataFlavor dataFlavor) {
		MRJOSType result = null;
		if (dataFlavor instanceof OSTypeFlavor) {
			result = ((OSTypeFlavor)dataFlavor).getOSType();
			// The mime-map type is reserved and never recorded as a mapping.
			if (result.equals(kTypeMimeMap))
				result = null;
		}
		else {
			result = OSTypeFlavor.getOSTypeForMimeType(dataFlavor.getMimeType());
			if (result == null) {
				//synthesize a new type, if any are left
				int synth = synthesizeOSType(fSynthCount++);
				if (synth != 0)
					result = new MRJOSType(synth);
			}
		}

		//record the mapping
		if (result != null) {
			// Duplicates are recorded again. unmapFlavor uses the first match.
			fMimeTypes.addElement(dataFlavor);
			fOSTypes.addElement(result);
		}
		return result;
	}

	public DataFlavor unmapFlavor(MRJOSType osType) {
		DataFlavor dataFlavor = null;
		// MRJOSType compares by value only through equals(MRJOSType), which Vector.indexOf doesn't call
		int index = 0;
		while (index < fOSTypes.size() && !osType.equals((MRJOSType)fOSTypes.elementAt(index)))
			++index;
		if (index < fOSTypes.size()) {
			dataFlavor = (DataFlavor)fMimeTypes.elementAt(index);
		}
		else if (kTypeMimeMap.equals(osType)) {
			dataFlavor = null;
		}
		else
			dataFlavor = new OSTypeFlavor(osType);
		return dataFlavor;
	}

	/**
	 *  Creates a new byte[] containing a map from MRJ OSTypes to standard MIME typs The format of
	 *  this byte[] is:
	 *  <pre>
	 *  repeat for each entry in the map:
	 *    OSType osType
	 *    UShort strLen
	 *    byte[] mimeType
	 *  </pre>
	 */
	public byte[] getMimeMap() {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(byteOut);

		for (int i = 0; i < fMimeTypes.size(); ++i) {
			//flatten the MimeType[]
			DataFlavor flavor = (DataFlavor)fMimeTypes.elementAt(i);
			String fullType = getFullMimeType(flavor);
			MRJOSType osType = (MRJOSType)fOSTypes.elementAt(i);

			//write the entry
			try {
				out.writeInt(osType.toInt());
				// The length counts chars, and writeBytes keeps only the low byte of each. The
				// entry is exact only for chars below 256.
				out.writeShort((short)fullType.length());
				out.writeBytes(fullType);
			} catch(IOException e) {
				//we know that this shouldn't happen, since we're writing to memory
			}
		}
		return byteOut.toByteArray();
	}

	static String getFullMimeType(DataFlavor flavor) {
		//make sure to get the primary class for Serialized flavors, since
		//getMimeType() drops the description, and Serialized descriptions are usually classes.
		String result = flavor.getMimeType();
		if (result.equals(kSerializedType)) {
			result += "; class=\"" + flavor.getRepresentationClass().getName() + "\"";
		}
		return result;
	}

	static private final int kSyntheticTypeBase = 0x7A7A0000;

	/**
	 * Example: count 0 gives 0x7A7A7A7A. Count 27 is group 1, index 1, giving 0x7A7A7979. Count
	 * 675 is the last; 676 returns 0.
	 */
	static private int synthesizeOSType(int count) {
		int result = 0;
		int group = count / 26;

		//the synthesized OSType is ('z', 'z', 'z' - group, 'z' - index within the group)

		//we allow 26 groups for a maximum of 676 (26 squared) synthesized OSTypes,
		//returning 0 on overflow.
		if (group <= (26 - 1)) {
			int lengthIndex = count % 26;
			result = ('z' - group) << 8;
			result |= 'z' - lengthIndex;
			result |= kSyntheticTypeBase;
		}
		return result;
	}

	//returns -1 if not a synthetic type
	static int getSyntheticTypeIndex(int osType) {
		int result = -1;

		//make sure the type is a Synthetic Type
		if ((osType & 0xFFFF0000) == kSyntheticTypeBase) {
			int group = 'z' - ((osType & 0xFF00) >> 8);
			int index = 'z' - (osType & 0xFF);

			if (group < 0 || group > 25 || index < 0 || index > 25) {
				//not a type this class could have synthesized
				return -1;
			}
			result = (group * 26) + index;
		}
		return result;
	}
}
