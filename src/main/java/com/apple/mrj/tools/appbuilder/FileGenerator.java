package com.apple.mrj.tools.appbuilder;

import java.io.File;
import java.io.IOException;

//Base class of the tools that write one output file.
public abstract class FileGenerator {

	//the file to be generated
	protected File outputFile;

	public FileGenerator(){
	}
	public FileGenerator(String outputFileName){
		this(new File(outputFileName));
	}
	public FileGenerator(File outputFile){
		this.outputFile = outputFile;
	}

	//checks that there is an output file to write; subclasses then write it.
	public void generateFile() throws IOException{
		if (outputFile == null)
			throw new IOException("no output file set");
	}
}
