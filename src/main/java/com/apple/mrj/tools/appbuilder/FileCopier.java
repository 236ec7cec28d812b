package com.apple.mrj.tools.appbuilder;

import com.apple.mrj.jdirect.Linker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

//A utility class for copying a file.
//Only the data is copied; no resource fork is transferred.
public class FileCopier extends FileGenerator {

	//Default read buffer size in bytes.
	public static final int BUFFER_SIZE_DEFAULT = 64*1024; //64K.
	
	//Minimum read buffer size in bytes.
	public static final int BUFFER_SIZE_MINIMUM = 1024; //1K.
	
	//Maximum read buffer size in bytes.
	public static final int BUFFER_SIZE_MAXIMUM = 16*1024*1024; //16M.
	
	//the source file to be copied
	protected File inputFile;
	//the read buffer size, kept between BUFFER_SIZE_MINIMUM and BUFFER_SIZE_MAXIMUM
	//by setBufferSize().
	int bufferSize = BUFFER_SIZE_DEFAULT;
	//mode passed to chmod for the generated file when permissionBitsHack is set.
	private static final int permissionBits = 365; //0555, r-xr-xr-x
	protected boolean permissionBitsHack = false;

	public FileCopier(){
		super();	
	}
	public FileCopier(String inputFileName,String outputFileName){
		super(outputFileName);
		setInputFile(inputFileName);	
	}
	public FileCopier(File inputFile,File outputFile){
		super(outputFile);
		setInputFile(inputFile);
	}
	
	//returns the bytes of s followed by a terminating zero byte.
	private static byte[] cstring(String s)
	{
		// getBytes uses the platform default charset.
		byte[] bytes = s.getBytes();
		byte[] cstring = new byte[bytes.length+1];
		System.arraycopy(bytes,0,cstring,0,bytes.length);
		cstring[bytes.length] = 0;
		return cstring;
	}
	
	private int setPermissionBits( File f ) {
		// The native call takes a zero-terminated byte path, so the path is converted with
		// cstring.
		return JDirectFunctions.chmod( cstring( f.getAbsolutePath() ), permissionBits );
	}
	
	//if this is set, the permissions of the generated file are set
	//with chmod after copying.
	public void setPermissionBitsHack( boolean trueOrFalse ) {
		permissionBitsHack = trueOrFalse;
	}
	
	public boolean getPermissionBitsHack() {
		return permissionBitsHack;
	}
	
	//copies the input file to the output file. the input file must be set first.
	//on a read or write error the output file is deleted.
	public void generateFile() throws IOException{
		super.generateFile();
		FileInputStream in = new FileInputStream(inputFile);
		FileOutputStream out;
		try{
			out = new FileOutputStream(outputFile);
		}catch(IOException ioe){
			in.close();
			throw ioe;
		}
		// The input stream is opened before the output stream, so a missing input file throws
		// before the output file is created or truncated.
		int totalBytes = (int)inputFile.length(); //this might not work with files > 2 gigs.
		byte[] buffer = new byte[this.bufferSize];
		int bytesRead = 0;
		boolean keepGoing = true;
		try{
			do{
				// read returns -1 only at end of stream; an empty input produces an empty output
				// file.
				bytesRead = in.read(buffer);
				if (bytesRead==-1) keepGoing = false;
				else out.write(buffer,0,bytesRead);
			}while (keepGoing);
		}catch(IOException ioe){
			// Both streams are closed before the delete, and the original exception is rethrown
			// unchanged.
			in.close();
			out.close();
			outputFile.delete();
			throw ioe;
		}
		in.close();
		out.close();
		// chmod runs only after a successful copy, once the output stream is closed.
		if(permissionBitsHack) setPermissionBits(outputFile);
	}
	public void setInputFile(File inputFile){
		this.inputFile = inputFile;	
	}
	public void setInputFile(String inputFile){
		setInputFile(new File(inputFile));
	}
	public File getInputFile(){
		return this.inputFile;	
	}
	/** See BUFFER_SIZE_*. The size is clamped to the minimum and maximum. */
	public void setBufferSize(int bufferSize)
	{
		// Out-of-range sizes are clamped, not rejected: 0 becomes 1024 and 32M becomes 16M.
		if(bufferSize < BUFFER_SIZE_MINIMUM)
			bufferSize = BUFFER_SIZE_MINIMUM;
		else if(bufferSize > BUFFER_SIZE_MAXIMUM)
			bufferSize = BUFFER_SIZE_MAXIMUM;
		this.bufferSize = bufferSize;
	}
	public void copy() throws IOException{
		generateFile();	
	}
	//JDirect binding for the native chmod function.
	public static class JDirectFunctions extends Linker implements com.apple.mrj.macos.frameworks.System {
		/**
		 * Creating this instance when the class initializes performs the linking before chmod is
		 * first called.
		 */
		static Object linkage = new JDirectFunctions(); //performs the native linking
		public static native int chmod( byte[] s, int mode );
	}
}
