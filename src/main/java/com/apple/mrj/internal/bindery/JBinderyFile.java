package com.apple.mrj.internal.bindery;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.macos.generated.FileFunctions;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.Resource;
import com.apple.mrj.macos.toolbox.ResourceFile;
import com.apple.mrj.tools.MRJAppData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A JBindery application that runs one java command line: the MRJ application template
 * (MRJAppData) with the command's settings added as 'Jbnd' resources, each the bytes of a
 * BinderyInfo. The command is read as the java tool takes it: options, the main class, then the
 * class's arguments. Environment entries and -D options of the form name=value become properties.
 */
public class JBinderyFile {
	static final int kBinderyResType = 0x4A626E64;	// 'Jbnd'
	static final short kMainClassID = 128;
	static final short kParametersID = 129;
	static final short kClassPathID = 130;
	static final short kPropertiesID = 131;
	static final short kExecPortsID = 132;
	static final short kGrowBoxID = 133;
	static final short kProfilingID = 134;

	private static final String kGrowBoxProperty = "com.apple.mrj.application.growbox.intrudes";

	private String itsMainClass = "";
	private String itsClassPath = "";
	private Vector itsParameters = new Vector();
	private Vector itsProperties = new Vector();
	private GrowBoxIntrudes itsGrowBox = new GrowBoxIntrudes();
	private ProfileSettings itsProfiling = new ProfileSettings();
	private int[] itsExecPorts = new int[4];

	public JBinderyFile(String[] cmd, String[] env) {
		if (env != null)
			for (int i = 0; i < env.length; i++)
				addProperty(env[i]);

		// cmd[0] is the java command itself
		for (int i = 1; i < cmd.length; i++) {
			String arg = cmd[i];
			if ((arg.equals("-classpath") || arg.equals("-cp")) && i + 1 < cmd.length)
				itsClassPath = cmd[++i];
			else if (arg.startsWith("-D"))
				addProperty(arg.substring(2));
			else if (arg.equals("-prof") || arg.equals("-Xprof"))
				itsProfiling.setProfiling(true);
			else if (arg.startsWith("-"))
				continue;	// other VM options have no bindery setting
			else {
				itsMainClass = arg;
				for (int j = i + 1; j < cmd.length; j++)
					itsParameters.addElement(cmd[j]);
				break;
			}
		}
	}

	/**
	 * The local ports of the server sockets through which the launched program's standard input,
	 * output, error and exit status travel.
	 */
	public void setExecPortInfo(int commandPort, int outputPort, int errorPort, int statusPort) {
		itsExecPorts[0] = commandPort;
		itsExecPorts[1] = outputPort;
		itsExecPorts[2] = errorPort;
		itsExecPorts[3] = statusPort;
	}

	/**
	 * Writes the application template's data and resource forks to the file, adds the bindery
	 * resources and makes the file an application ('APPL', creator '????').
	 */
	public void writeResourcesToFile(File target) throws IOException {
		FileOutputStream out = new FileOutputStream(target);
		try {
			out.write(hexToBytes(MRJAppData.MRJAppDataForkInHex));
		} finally {
			out.close();
		}

		FSSpec spec = new FSSpec(target);
		short[] refNum = new short[1];
		short err = FileFunctions.FSpOpenRF(spec.getBytes(), (byte) 3, refNum);	// read/write
		if (err != 0)
			throw new IOException("can't open resource fork (OSErr = " + err + ") of " + target);
		byte[] resourceFork = hexToBytes(MRJAppData.MRJAppResourceForkInHex);
		int[] count = new int[] { resourceFork.length };
		err = FileFunctions.FSWrite(refNum[0], count, resourceFork);
		FileFunctions.FSClose(refNum[0]);
		if (err != 0)
			throw new IOException("FSWrite returned OSErr=" + err);

		ResourceFile.addResources(target, getResources());
		MRJFileUtils.setFileTypeAndCreator(target, new MRJOSType("APPL"), new MRJOSType("????"));
	}

	/**
	 * The bindery settings as resources: strings as C strings, lists as C strings one after the
	 * other, the four ports as big-endian ints.
	 */
	Resource[] getResources() {
		return new Resource[] {
			bindery(kMainClassID, new StringInfo(itsMainClass)),
			bindery(kParametersID, new StringInfo(itsParameters)),
			bindery(kClassPathID, new StringInfo(itsClassPath)),
			bindery(kPropertiesID, new StringInfo(itsProperties)),
			bindery(kExecPortsID, new PortInfo(itsExecPorts)),
			bindery(kGrowBoxID, itsGrowBox),
			bindery(kProfilingID, itsProfiling)
		};
	}

	private static Resource bindery(short id, BinderyInfo info) {
		return new Resource(kBinderyResType, id, info.toBytes());
	}

	private void addProperty(String nameAndValue) {
		int eq = nameAndValue.indexOf('=');
		if (eq == -1)
			return;
		if (nameAndValue.substring(0, eq).equals(kGrowBoxProperty))
			itsGrowBox.setIntrudes(Boolean.valueOf(nameAndValue.substring(eq + 1)).booleanValue());
		itsProperties.addElement(nameAndValue);
	}

	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	private static class StringInfo implements BinderyInfo {
		private final ByteArrayOutputStream itsBytes = new ByteArrayOutputStream();

		StringInfo(String s) {
			add(s);
		}

		StringInfo(Vector strings) {
			for (int i = 0; i < strings.size(); i++)
				add((String) strings.elementAt(i));
		}

		private void add(String s) {
			byte[] b = s.getBytes();
			itsBytes.write(b, 0, b.length);
			itsBytes.write(0);
		}

		public byte[] toBytes() {
			return itsBytes.toByteArray();
		}
	}

	private static class PortInfo implements BinderyInfo {
		private final int[] itsPorts;

		PortInfo(int[] ports) {
			itsPorts = ports;
		}

		public byte[] toBytes() {
			byte[] b = new byte[itsPorts.length * 4];
			for (int i = 0; i < itsPorts.length; i++) {
				b[4 * i] = (byte) (itsPorts[i] >>> 24);
				b[4 * i + 1] = (byte) (itsPorts[i] >>> 16);
				b[4 * i + 2] = (byte) (itsPorts[i] >>> 8);
				b[4 * i + 3] = (byte) itsPorts[i];
			}
			return b;
		}
	}
}
