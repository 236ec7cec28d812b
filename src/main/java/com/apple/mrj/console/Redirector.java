package com.apple.mrj.console;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.toolbox.FSSpec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 *  This utility class provides some of the data communications services required by the Java Application API.
 *  It supports redirecting the Java standard Input, Output, and Error streams to other data I/O sinks.
 */
public class Redirector {

	/**
	 * Specifier codes for the int overloads. An input specifier other than WINDOW_IO or FILE_IO
	 * gives empty input. An unrecognised output specifier discards output. SAME_AS_STDOUT_IO is
	 * only tested for stderr.
	 */
	public static final int NULL_IO = 2;
	public static final int WINDOW_IO = 1;
	public static final int FILE_IO = 3;
	public static final int FILE_APPEND_IO = 4;
	public static final int UNICODE_FILE_IO = 5;
	public static final int UNICODE_FILE_APPEND_IO = 6;
	public static final int SAME_AS_STDOUT_IO = 7;
	/**
	 * Default creator code for files created through the four-argument overload.
	 */
	private static final int SIMPLETEXT_CREATOR = 1953790068;
	/**
	 * The stdout PrintStream last installed here. sendBytesToRedirectedOutput writes to it even if
	 * System.out has since been replaced elsewhere.
	 */
	private static PrintStream initialOutputStream = null;

	/**
	 *  Redirect standard I/O to <code>InputStream</code> and <code>OutputStream</code> objects of your choosing.
	 *
	 *  If either <code>out</code> or <code>err</code> are instances of <code>PrintStream</code>, the corresponding
	 *  Java standard output or error stream will be that <code>out</code> or <code>err</code> streams as
	 *  <code>PrintStream</code> instances. Otherwise, corresponding Java standard stream will be a byte-array-based
	 *  <code>PrintStream</code>, whose buffer is flushed on line (carriage return byte) boundaries and upon buffer
	 *  capacity. This <code>PrintStream</code> will then write buffer contents to the <code>OutputStream</code> object
	 *  provided as <code>out</code>.
	 *
	 *  @param in stream for standard input.
	 *  @param out stream for standard output.
	 *  @param err stream for standard error.
	 */

	public static void redirectStandardIO(InputStream in, OutputStream out, OutputStream err) {
		// Stored before System.setOut so the recorded stream is the one being installed.
		initialOutputStream = makePrintStream(out);
		System.setIn(new BufferedInputStream(in));
		System.setOut(initialOutputStream);
		System.setErr(makePrintStream(err));
	}

	/**
	 * A PrintStream passes through unchanged, so wrapping twice never adds a second buffer. Other
	 * streams get a 128-byte buffer with autoflush on.
	 */
	private static PrintStream makePrintStream(OutputStream oStream) {
		PrintStream printStream = null;
		if (oStream instanceof PrintStream)
			printStream = (PrintStream)oStream;
		else
			printStream = new PrintStream(new BufferedOutputStream(oStream, 128), true);
		return printStream;
	}

	/**
	 *  Redirect standard I/O to <code>InputStream</code> and <code>OutputStream</code> objects of your choosing.
	 *
	 *  If <code>out</code> is an instance of <code>PrintStream</code>, the corresponding Java standard output or error
	 *  stream will be the <code>out</code> stream as a <code>PrintStream</code> instance. Otherwise, corresponding
	 *  Java standard stream will be a byte-array-based <code>PrintStream</code>, whose buffer is flushed on
	 *  line (carriage return byte) boundaries and upon buffer capacity. This <code>PrintStream</code> will then write
	 *  buffer contents to the <code>OutputStream</code> object provided as <code>out</code>.
	 *
	 *  @param in stream for standard input.
	 *  @param out stream for standard output.
	 */

	public static void redirectStandardIO(InputStream in, OutputStream out) {
		PrintStream printStream = makePrintStream(out);
		// Both stdout and stderr get one shared PrintStream, so their output stays in call order.
		// The three-argument overload passes it through without rewrapping.
		redirectStandardIO(in, printStream, printStream);
	}

	/**
	 *  Redirect standard I/O to a window.
	 *
	 *  @return <CODE>true</CODE> for success and <CODE>false</CODE> for failure.
	 */

	public static boolean redirectStandardIO() {
		return redirectStandardIO(WINDOW_IO, (Object)null, WINDOW_IO, (Object)null);
	}

	/**
	 *  Redirect standard I/O to a window or file.
	 *
	 *  @param inputSpecifier specifies one of WINDOW_IO, NULL_IO or FILE_IO
	 *  @param inputContext the file to use
	 *  @param stdoutSpecifier specifies one of WINDOW_IO, NULL_IO or FILE_IO
	 *  @param stdoutContext the file to use
	 *  @return <CODE>true</CODE> for success and <CODE>false</CODE> for failure.
	 */
	public static boolean redirectStandardIO(int inputSpecifier, Object inputContext, int stdoutSpecifier, Object stdoutContext) {
		// stderr defaults to SAME_AS_STDOUT_IO with stdout's context, so both streams share one
		// destination.
		return redirectStandardIO(inputSpecifier, inputContext, stdoutSpecifier, stdoutContext, SIMPLETEXT_CREATOR, SAME_AS_STDOUT_IO, stdoutContext, SIMPLETEXT_CREATOR);
	}

	/**
	 *  Redirect standard I/O to the parameter specified destinations.
	 *
	 *  @param inputSpecifier specifies one of WINDOW_IO, NULL_IO or FILE_IO
	 *  @param inputContext the file to use
	 *  @param stdoutSpecifier specifies one of WINDOW_IO, NULL_IO or FILE_IO
	 *  @param stdoutContext the file to use
	 *  @param stdoutFilesCreator an OSType code that is the CreatorType for the standard output file if it is created by this call.
	 *  @param stderrSpecifier specifies one of WINDOW_IO, NULL_IO or FILE_IO
	 *  @param stderrContext the file to use
	 *  @param stderrFilesCreator an OSType code that is the CreatorType for the standard error file if it is created by this call.
	 *  @return <CODE>true</CODE> for success and <CODE>false</CODE> for failure.
	 */
	public static boolean redirectStandardIO(
	                    int inputSpecifier,
	                    Object inputContext,
	                    int stdoutSpecifier,
	                    Object stdoutContext,
	                    int stdoutFilesCreator,
	                    int stderrSpecifier,
	                    Object stderrContext,
	                    int stderrFilesCreator) {
		boolean result = true;
		InputStream inputStream  = null;
		OutputStream stdoutOutputStream = null;
		OutputStream stderrOutputStream = null;
		try {
			// A window used for input is shared with stdout if stdout is also a window, otherwise
			// with stderr if that is a window. Failing both, a window is opened that supplies only
			// input.
			if (inputSpecifier == WINDOW_IO){
				if (stdoutSpecifier == WINDOW_IO) {
					Console console = new Console(stdoutContext);
					inputStream = console.getInputStream();
					stdoutOutputStream = console.getOutputStream();
				}
				else if(stderrSpecifier == WINDOW_IO) {
					Console console = new Console(stderrContext);
					inputStream = console.getInputStream();
					stderrOutputStream = console.getOutputStream();
				}
				else {
					Console console = new Console(stdoutContext, true, false);
					inputStream = console.getInputStream();
				}
			}
			else if(inputSpecifier == FILE_IO) {
				String path = toFullPath(inputContext);
				inputStream = new FileInputStream(path);
			}
			else {
				inputStream = new NullInputStream();
			}

			// Skipped when the shared input console already supplied stdout.
			if (stdoutOutputStream == null) {
				if (stdoutSpecifier == WINDOW_IO) {
					Console console = new Console(stdoutContext, false, true);
					stdoutOutputStream = console.getOutputStream();
				}
				else if(stdoutSpecifier == FILE_IO) {
					String path  = toFullPath(stdoutContext);
					stdoutOutputStream = new FileOutputStream(path);
					// Type and creator are set after the stream exists, because FileOutputStream
					// creates or truncates the file.
					MRJFileUtils.setFileTypeAndCreator(new File(path), new MRJOSType("TEXT"), new MRJOSType(stdoutFilesCreator));
				}
				else if(stdoutSpecifier == FILE_APPEND_IO)  {
					String path = toFullPath(stdoutContext);
					File f = new File(path);
					// Existence is checked before opening, because append mode creates the file.
					// Type and creator are set only on new files, so existing files keep theirs.
					boolean exists = f.exists();
					stdoutOutputStream = new FileOutputStream(path, true);
					if (!exists) {
						MRJFileUtils.setFileTypeAndCreator(f, new MRJOSType("TEXT"), new MRJOSType(stdoutFilesCreator));
					}
				}
				else if(stdoutSpecifier == UNICODE_FILE_IO) {
					String path  = toFullPath(stdoutContext);
					// The "Unicode" encoder writes a byte-order mark at the start of the new file.
					stdoutOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "Unicode"), true));
					MRJFileUtils.setFileTypeAndCreator(new File(path), new MRJOSType("utxt"), new MRJOSType(stdoutFilesCreator));
				}
				else if(stdoutSpecifier == UNICODE_FILE_APPEND_IO)  {
					String path = toFullPath(stdoutContext);
					File f = new File(path);
					if (f.exists()) {
						// Appending uses the unmarked big-endian encoder so that no second
						// byte-order mark lands mid-file.
						stdoutOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UnicodeBigUnmarked"), true));
					}
					else {
						stdoutOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "Unicode"), true));
						MRJFileUtils.setFileTypeAndCreator(f, new MRJOSType("utxt"), new MRJOSType(stdoutFilesCreator));
					}
				}
				else {
					stdoutOutputStream = new NullOutputStream();
				}
			}

			if (stderrOutputStream == null) {
				// One PrintStream is assigned to both stdout and stderr, so the later
				// makePrintStream calls pass it through and both share one buffer.
				if (stderrSpecifier == SAME_AS_STDOUT_IO || (stderrSpecifier == WINDOW_IO && stdoutSpecifier == WINDOW_IO)) {
					stderrOutputStream = makePrintStream(stdoutOutputStream);
					stdoutOutputStream = stderrOutputStream;
				}
				else {
					// Same cases as stdout, using stderrContext and stderrFilesCreator.
					if (stderrSpecifier == WINDOW_IO) {
						Console console = new Console(stderrContext, false, true);
						stderrOutputStream = console.getOutputStream();
					}
					else if(stderrSpecifier == FILE_IO) {
						String path  = toFullPath(stderrContext);
						stderrOutputStream = new FileOutputStream(path);
						MRJFileUtils.setFileTypeAndCreator(new File(path), new MRJOSType("TEXT"), new MRJOSType(stderrFilesCreator));
					}
					else if(stderrSpecifier == FILE_APPEND_IO)  {
						String path = toFullPath(stderrContext);
						File f = new File(path);
						boolean exists = f.exists();
						stderrOutputStream = new FileOutputStream(path, true);
						if (!exists) {
							MRJFileUtils.setFileTypeAndCreator(f, new MRJOSType("TEXT"), new MRJOSType(stderrFilesCreator));
						}
					}
					else if(stderrSpecifier == UNICODE_FILE_IO) {
						String path  = toFullPath(stderrContext);
						stderrOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "Unicode"), true));
						MRJFileUtils.setFileTypeAndCreator(new File(path), new MRJOSType("utxt"), new MRJOSType(stderrFilesCreator));
					}
					else if(stderrSpecifier == UNICODE_FILE_APPEND_IO)  {
						String path = toFullPath(stderrContext);
						File f = new File(path);
						if (f.exists()) {
							stderrOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UnicodeBigUnmarked"), true));
						}
						else {
							stderrOutputStream = new PrintStreamAdaptor(new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "Unicode"), true));
							MRJFileUtils.setFileTypeAndCreator(f, new MRJOSType("utxt"), new MRJOSType(stderrFilesCreator));
						}
					}
					else {
						stderrOutputStream = new NullOutputStream();
					}
				}
			}

			// Reached only if every stream opened. Any IOException, including an unsupported
			// encoding or a bad context, leaves System streams unchanged and returns false.
			Redirector.redirectStandardIO(inputStream, stdoutOutputStream, stderrOutputStream);
		} catch(IOException e) {
			closeFileStreams(inputStream, stdoutOutputStream, stderrOutputStream);
			result = false;
		}

		return result;
	}

	/**
	 * Closes streams opened on files by a redirect that did not complete. Console and null
	 * streams are left alone.
	 */
	private static void closeFileStreams(InputStream in, OutputStream out, OutputStream err) {
		try {
			if (in instanceof FileInputStream)
				in.close();
		} catch(IOException e) {}
		try {
			if (out instanceof FileOutputStream || out instanceof PrintStreamAdaptor)
				out.close();
		} catch(IOException e) {}
		try {
			if (err != out && (err instanceof FileOutputStream || err instanceof PrintStreamAdaptor))
				err.close();
		} catch(IOException e) {}
	}

	/**
	 * Accepts an FSSpecStruct, File or String. Anything else, null included, throws, which makes
	 * the redirect return false.
	 */
	private static String toFullPath(Object spec) throws IOException {
		String fullPath = null;
		if (spec instanceof FSSpecStruct) {
			FSSpecStruct fsSpecStruct = (FSSpecStruct)spec;
			fullPath = ((new FSSpec(fsSpecStruct)).toFile()).getPath();
		}
		else if(spec instanceof File) {
			fullPath = ((File)spec).getPath();
		}
		else if(spec instanceof String) {
			fullPath = (String)spec;
		}
		else {
			throw new IOException("cannot convert specified object to a file path: " + spec);
		}
		return fullPath;
	}

	/**
	 * Points the standard streams back at the process's own file descriptors, each output wrapped
	 * in a new buffered PrintStream.
	 */
	static void redirectToSystemDefaults() {
		Redirector.redirectStandardIO(new FileInputStream(FileDescriptor.in), new FileOutputStream(FileDescriptor.out), new FileOutputStream(FileDescriptor.err));
	}

	/**
	 * Writes to the last stdout installed by this class, or System.out if none has been. Returns
	 * false only if the write throws.
	 */
	static boolean sendBytesToRedirectedOutput(byte[] aByteArray) {
		boolean result = true;
		OutputStream who = initialOutputStream;
		if (initialOutputStream == null)
			who = System.out;
		try {
			who.write(aByteArray);
		} catch(IOException e){
			result = false;
		}
		return result;
	}
}
