package com.apple.mrj.tools;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.internal.jdirect.Accessor;
import com.apple.mrj.macos.generated.FileFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.Resource;
import com.apple.mrj.macos.toolbox.ResourceFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class MRJAppBuilder
 {
  private static final int cfrgResType = 0x63667267; // Code Fragment resource type ('cfrg')
  /**
   * Byte positions inside 'cfrg' resource data where copyApplicationResources writes the
   * application entry's data offset and length.
   */
  private static final int cfrgPEFOffsetOffset = 56;
  private static final int cfrgPEFLengthOffset = 60;
  private static final int icl8ResType = 0x69636C38; // icon resource type ('icl8')
  private static final int ICN_ResType  = 0x49434E23; // icon list resource type ('ICN#')
  private static final int BNDLResType = 0x424E444C; // BNDL ('BNDL')
  private static final int PICTResType = 0x50494354; // PICT ('PICT')
  private static final short customIconResID = -16455; // resource ID for custom icon resource
  private static final short splashScreenPICTResID = -16000; // resource ID for splash screen PICT
  
  private Vector vfsMergeJarFiles; // Vector of Files to merge into VFS
  private Vector vfsFiles;  // Vector of Files to add to VFS
  private Vector sharedLibraries; // Vector of Files to add to VFS as shared libraries
  private Vector resourceFiles; // Vector of Files to extract resources from
  private Properties configProperties;
  private File applicationTemplate; // application template to use, or null to use built-in default
  private String embededConfigFileName; // name for .property file embeded in the VFS
  private File splashScreenFile; // pict for splash screen over java loading
  private BuildProgress progressCallback = null; // entity that gets notified of steps
  private boolean fixClassPath = true; // fix application.classpath property to add /$VFS/ entries
  private boolean hasCustomIcon = false; // did we copy over icon resources?  If so mark the new file accordingly.
  private boolean hasBundle = false; // did we copy over a BNDL resource?  If so mark the new file accordingly.
  private int bundleSignature; // if application has 'BNDL' resource then store signature value.
  /**
   * Set by copyApplicationToVFS before copyApplicationResources reads it. Zero until then.
   */
  private int applicationPEFOffset = 0; // offset in .zip file of the application template's PEF data


  // buffers for copying
  private byte[] copyBuffer = new byte[10240]; // for copying file data 
  private CRC32 crcBuffer = new CRC32(); // for computing CRC

  static final String defaultConfigFileName = "MRJApp.properties"; // file name inside .zip when no file specified
  static final String defaultAppFileName = "MRJApp";  // default filename inside .zip file to copy if no application loaded
 
  /**
   * Builds the output in this order: application entry first, then shared libraries, embedded
   * properties, merged jars and loose files. The zip is then closed, and resources, splash screen
   * and Finder flags are added to the finished file. configProperties must be set beforehand.
   */
  public void createApplication(File outFile)
   throws IOException
   {
    // use default name if needed
    if (embededConfigFileName == null)
     embededConfigFileName = defaultConfigFileName;
     
    // validate the configuration when it is the default embedded config file
    if (defaultConfigFileName.equals(embededConfigFileName))
     if (!validateConfigProperties(configProperties)) return;
    
    // Validation above may already have returned, in which case an existing output file is left
    // untouched.
    if (outFile.exists())
     if (!outFile.delete())
      throw new IOException("could not delete file: " + outFile);

    // open target .zip file
    FileOutputStream outStream = new FileOutputStream(outFile);
    ZipOutputStreamWithAlignment out = new ZipOutputStreamWithAlignment((new BufferedOutputStream(outStream)));
    // For STORED entries, ZipOutputStream needs size and CRC before putNextEntry. That is why
    // every copy helper computes them first.
    out.setMethod(ZipOutputStream.STORED);  // store all entries uncompressed
 
    try {
         // copy ourselves from template (or simple default)
         copyApplicationToVFS(applicationTemplate, outFile, out);
      
         // copy application's shared libraries
         if (sharedLibraries != null)
          {
           Enumeration e = sharedLibraries.elements();
           while (e.hasMoreElements())
            {
             File sharedLib = (File) e.nextElement();
             copySharedLibraryToVFS(sharedLib, outFile, out);
            } // while
          } // if
         
         // create .property file embeded in vfs, munging classpath if requested
         copyPropertiesToVFS(configProperties, fixClassPath, vfsMergeJarFiles, vfsFiles, out);
         
          
         if (vfsMergeJarFiles != null)
          {
           Enumeration e = vfsMergeJarFiles.elements();
           while (e.hasMoreElements())
            {
             File nextFile = (File)e.nextElement();
             mergeJarInToVFS(nextFile, out);
            } // while
          } // if
                 
         if (vfsFiles != null)
          {
           Enumeration e = vfsFiles.elements();
           while (e.hasMoreElements())
            {
             File nextFile = (File)e.nextElement();
             copyFileUncompressedUnbuffered(nextFile, "/$VFS/"+nextFile.getName(), out);
            } // while
          } // if
        } catch (IOException e)
        {
         // If closing the zip stream fails, the underlying file stream is closed directly so the
         // partial file can be deleted.
         try {
              out.close();  // try to close residual open files
             } catch (IOException ioe)
              {
               outStream.close();
              } // catch
         outFile.delete(); // delete partially written file
         // The original exception is rethrown rather than any one raised while closing.
         throw e; // rethrow original error
        } // catch

    // Reached only on success. The failure path closes the stream itself.
    out.close();  // close .zip file before adding resources to it
    
    
    // now add resources from the given resource files
    if (resourceFiles != null)
     {
      Enumeration fileEnum = resourceFiles.elements();
      while (fileEnum.hasMoreElements())
       {
        File nextFile = (File)fileEnum.nextElement();
        // copyResources sets hasCustomIcon, hasBundle and bundleSignature, so it must run before
        // those flags are read below.
        copyResources(nextFile, outFile);
       } // while
     } // if
     
    // now add the splash screen image
    if (splashScreenFile != null)
     {
      showProgress(splashScreenFile.getName());
      Resource res = createPICTResource(splashScreenFile);
      addResource(res, outFile);
     } // if
     
 
    // at this point we are done constructing the new application file.
    // The only thing left to do is set its type and creator and icon if needed
    MRJFileUtils.setFileTypeAndCreator(outFile, new MRJOSType("APPL"), new MRJOSType("????"));
    
    // if we copied over icon resources, mark file having a custom icon so Finder finds it
    if (hasCustomIcon)
     {
      FSSpec newFile = new FSSpec(outFile);
      newFile.setHasCustomIcon(true);
     } // if

    // if we copied over a BNDL resource, mark it as having a bundle and use its signature as creator
    if (hasBundle)
     {
      FSSpec newFile = new FSSpec(outFile);
      newFile.setHasBundle(true);
      // This runs after the creator was set to '????', so the bundle signature replaces it.
      // Reversing the two calls would lose the signature.
      newFile.setCreator(bundleSignature);
     } // if
   } // createApplication()
   
  // add a new uncompressed entry to the .zip file
  // add file f as entry name n to ZipOutputStream
  void copyFileUncompressed(File f, String name, ZipOutputStream out) 
   throws IOException
   {   
    // do buffered reads so we don't have to reopen file
    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(f));
    // reset() below works only because the mark limit covers the whole file. The buffer therefore
    // grows to hold the file in memory during the first pass.
    inStream.mark(Integer.MAX_VALUE);
              
    // first pass to compute CRC-32
    // we need to do 2 passes like this if stored because we need to know the CRC before the entry
    crcBuffer.reset();
    int r;
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      crcBuffer.update(copyBuffer, 0, r);
     } // while


    ZipEntry nextEntry = new ZipEntry(name);
    nextEntry.setTime(f.lastModified());
    nextEntry.setMethod(ZipEntry.STORED);
    nextEntry.setCrc(crcBuffer.getValue());
    // Size comes from f.length() while the CRC comes from the bytes read. If the file changes
    // between passes they disagree, and ZipOutputStream rejects the entry at closeEntry.
    nextEntry.setSize(f.length());
    
    // add new entry to .zip file
    out.putNextEntry(nextEntry);

    // now copy the contents
    inStream.reset(); 
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      out.write(copyBuffer, 0, r);
     } // while
          
    // and finally tie a nice bow around the entry
    out.closeEntry();
    
    // and clean up the file
    inStream.close();
   } // copyFileUncompressed()

  // add a new uncompressed entry to the .zip file
  // add file f as entry name n to ZipOutputStream
  // intentionally UNBUFFERED, our goal is to minimize number of disk accesses by minimize file cache usage
  // this does 2 passes over the file
  void copyFileUncompressedUnbuffered(File f, String name, ZipOutputStream out) 
   throws IOException
   {   
    // first pass to compute CRC-32
    // we need to do 2 passes like this if stored because we need to know the CRC before the entry
    crcBuffer.reset();
            
    // first pass, discarding buffer, but computing CRC
    FileInputStream inStream = new FileInputStream(f);    
    // Memory use stays at copyBuffer's size because the second pass reopens the file instead of
    // buffering it.
    int r;
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      crcBuffer.update(copyBuffer, 0, r);
     } // while

    // and clean up the file
    inStream.close();
              
    // second pass, copying file to .zip, file data should all come out of OS cache
    inStream = new FileInputStream(f);
    ZipEntry nextEntry = new ZipEntry(name);
    nextEntry.setTime(f.lastModified());
    nextEntry.setMethod(ZipEntry.STORED);
    nextEntry.setCrc(crcBuffer.getValue());
    // Same rule as the buffered copy: the file must not change between the two passes, or
    // closeEntry fails on a size or CRC mismatch.
    nextEntry.setSize(f.length());
    
    // add new entry to .zip file
    out.putNextEntry(nextEntry);

    // now copy the contents (again, data hopefully coming out of OS cache)
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      out.write(copyBuffer, 0, r);
     } // while
          
    // and finally tie a nice bow around the entry
    out.closeEntry();
    
    // and clean up the file
    inStream.close();
   } // copyFileUncompressedUnbuffered()

  // add a new uncompressed ALIGNED entry to the .zip file
  // add file f as entry name n to ZipOutputStream
  // return offset of the new entry's data in the .zip file
  // this does 2 passes over the file
  int copyFileUncompressedAndAligned(File f, String name, ZipOutputStreamWithAlignment out) 
   throws IOException
   {   
    // first pass to compute CRC-32
    // we need to do 2 passes like this if stored because we need to know the CRC before the entry
    crcBuffer.reset();

    // do buffered reads so we don't have to reopen file
    int r;
    int entryOffset;
    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(f));
    try {
    inStream.mark(Integer.MAX_VALUE);
    
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      crcBuffer.update(copyBuffer, 0, r);
     } // while

    ZipEntry nextEntry = new ZipEntry(name);
    nextEntry.setTime(f.lastModified());
    nextEntry.setMethod(ZipEntry.STORED);
    nextEntry.setCrc(crcBuffer.getValue());
    nextEntry.setSize(f.length());
    
    // add new entry to .zip file
    entryOffset = out.putNextAlignedEntry(nextEntry);

    // now copy the contents
    inStream.reset();
    while ((r = inStream.read(copyBuffer, 0, copyBuffer.length)) > 0) 
     {
      out.write(copyBuffer, 0, r);
     } // while
          
    // and finally tie a nice bow around the entry
    out.closeEntry();
    
     } finally {
    // and clean up the file
    inStream.close();
     }
    
    // Callers patch this offset into 'cfrg' data, so it must be the position of the entry's data,
    // not of its header.
    return entryOffset;
   } // copyFileUncompressedAndAligned()

  // copy the main application code
  // the application's data fork goes into an aligned entry in the .zip
  // and its resources are copied with the 'cfrg' patched to point at that entry
  void copyApplicationToVFS(File source, File mrjAppFile, ZipOutputStreamWithAlignment out)
   throws IOException
   {
    boolean tempApp = false;
    
    try {
         String entryName;  // name of file inside VFS
         if (source == null)
          {
           // create minimum MRJApp file
           source = createTemplateApplication();
           tempApp = true;
           // Same name as defaultAppFileName.
           entryName = "MRJApp";
          } // if
         else
          {
           entryName =  source.getName();   // file name without directory is VFS name 
          } // else

         showProgress(entryName);


         // copy entire application
         applicationPEFOffset = copyFileUncompressedAndAligned(source, entryName, out);
         // This must follow the aligned copy, because copyApplicationResources reads the
         // applicationPEFOffset it sets. The resources go into the output's resource fork while
         // its data fork is still open as the zip stream.
         copyApplicationResources(source, mrjAppFile);
       } finally
     {
      // The generated template is a temporary file and is deleted even when the copy fails.
      if (tempApp)
       source.delete();
     } //finally
   } // copyApplicationToVFS()
   
  void copySharedLibraryToVFS(File source, File mrjAppFile, ZipOutputStreamWithAlignment out)
   throws IOException
   {
    String name = source.getName();
    showProgress(name);
    
    // add shared library code resource as data entry in VFS
    // add resources to the application
    Resource[] cloneResources = ResourceFile.getResources(source);
    // These are read from the output file, which already holds the application's resources and any
    // earlier library's merged 'cfrg'. That is why shared libraries must be copied after
    // copyApplicationToVFS.
    Resource[] mrjAppResources = ResourceFile.getResources(mrjAppFile);
    Resource cloneCFRG = null;
    Resource mrjAppCFRG = null;
    
    // warn about cloned resources that collide with existing ones
    // and discard cfrg
    for (int i=0;i<cloneResources.length;i++) 
     {
      Resource clone = cloneResources[i];
      if (clone.getType() == cfrgResType)
        {
         // discard cfrg from the cloned resources
         cloneCFRG = clone;
         // The slot is nulled so the library's own 'cfrg' is not added alongside the merged one.
         cloneResources[i] = null;
        } // if
      else 
        {
         for (int j=0;j<  mrjAppResources.length;j++) 
          {
           Resource orig = mrjAppResources[j];
           if ((clone.getType() == orig.getType()) && (clone.getID() == orig.getID())) 
            {
             // Duplicates are only reported. The colliding resource stays in the array handed to
             // addResources.
             System.err.println("Warning: duplicate resource, type=" + clone.getTypeString() + " ID=" + clone.getID());
            } // if
          } // for j
        } // else
     } // for i
    
    // now find the cfrg in the mrj application
    for (int i=0;i<  mrjAppResources.length;i++) 
     {
      Resource orig = mrjAppResources[i];
      // If several 'cfrg' resources are present, the last one in the array is the one merged into.
      if (orig.getType() == cfrgResType) 
       mrjAppCFRG = orig;
     } // for

    // Both 'cfrg' resources are required. If either is missing, the library's data is not put in
    // the VFS at all and its other resources are not added.
    if ((cloneCFRG != null) && (mrjAppCFRG != null)) 
     {
      // copy shared library into VFS as uncompressed entry
      int sharedLibraryPEFOffset = copyFileUncompressedAndAligned(source, source.getName(), out);

      // we now have cfrg ready to merge the real shared library cfrg into
      CFragResource mrjAppCFRGResource = new CFragResource(mrjAppCFRG.toHandle());
      
      // get cfrg resource to merge into mrj application's
      CFragResource cloneCFRGResource = new CFragResource(cloneCFRG.toHandle());    

      // merge the cloned cfrg into the one for mrj application
      int mrjAppCFRGOffset = 0x20; // beginning of cfrg where members are
      // The loop bound comes from the library's 'cfrg'. The increments made to the application's
      // handle below do not change how many members are copied.
      for (short member=0; member < cloneCFRGResource.getMemberCount(); member++) 
       {
        // Despite its name, mrjAppCFRGOffset walks the library's 'cfrg', not the application's. It
        // starts at 0x20 and advances by each member's size, so it always points at the next
        // member to copy.
        CFragResourceMember newMember = new CFragResourceMember(cloneCFRGResource, mrjAppCFRGOffset);
        short sizeOfMember = newMember.getMemberSize(); // store for later            
        // Data-fork members hold offsets relative to the library file. Adding the library entry's
        // data offset makes them relative to the output file. For example, member offset 0 with
        // the entry's data at 8192 becomes 8192.
        if (newMember.getWhere() == 1) // member data lives in the data fork
         { 
          // must patch up offset to reflect shared library offsets
          newMember.setOffset(newMember.getOffset() + sharedLibraryPEFOffset);
          
          // A zero length is replaced by the whole library file's length, so the member covers the
          // full entry starting at the patched offset.
          if (newMember.getLength() == 0)
           newMember.setLength((int) source.length());
         } // if

        // append the member to the mrj application's cfrg
        MemoryFunctions.PtrAndHand(newMember.getByteArray(), mrjAppCFRGResource.getHandle(), sizeOfMember);
        // The count is bumped once per appended member so the header matches the number of members
        // now on the handle.
        mrjAppCFRGResource.setMemberCount((short)(mrjAppCFRGResource.getMemberCount() + 1)); //increment member count
        mrjAppCFRGOffset += sizeOfMember;
       } // for


      // add non-cfrg resources from shared library to application copy
      ResourceFile.addResources(mrjAppFile, cloneResources);

      // now replace cfrg with new one incorporating shared library pef data
      mrjAppCFRG.setData(mrjAppCFRGResource.getHandle());
      ResourceFile.replaceResource(mrjAppFile,mrjAppCFRG);
      // The handle is disposed only after replaceResource has written it back to the output file.
      MemoryFunctions.DisposeHandle(mrjAppCFRGResource.getHandle());      
     } // if
    else 
      {
       System.err.println("Warning: skipping addition of shared library because cfrg resource is missing: " + source);     
      } // else
   } // copySharedLibraryToVFS()

  // copy in application resources, but modify cfrg to write new pef offset
  void copyApplicationResources(File source, File mrjAppFile) 
   throws IOException
   {
    showProgress(source.getName()+" resources");
    
    // add resources to the application
    Resource[] resources = ResourceFile.getResources(source);

    for (int i=0;i<resources.length;i++) 
     {
      Resource r = resources[i];
      // Only the first 'cfrg' found is patched. The int at byte 56 gets the data offset of the
      // application entry and the int at byte 60 gets the file length. For example, an entry at
      // 4096 of a 20000-byte file writes 4096 and 20000.
      if (r.getType() == cfrgResType) 
       {
        // update cfrg's pef offset
        Accessor.setIntInArray(r.getData(), cfrgPEFOffsetOffset, applicationPEFOffset);
        Accessor.setIntInArray(r.getData(), cfrgPEFLengthOffset, (int) source.length());
        break;
       } // if
     } // for

    ResourceFile.addResources(mrjAppFile, resources);
   } // copyApplicationResources()
   
  /**
   * Reads a PICT file's data fork, drops its 512-byte header and returns the rest as the
   * splash-screen 'PICT' resource.
   */
  Resource createPICTResource(File pictFile)
    throws IOException 
   {
    if (!MRJFileUtils.getFileType(pictFile).equals(PICTResType))
      throw new IOException("File not a PICT file: " + pictFile);
    
    // read pict data, being sure to skip 512 byte header
    int pictSize = (int) pictFile.length();
    // A file of exactly 512 bytes passes and yields empty picture data.
    if (pictSize < 512)  // sanity check
      throw new IOException("File is missing 512 byte PICT header: " + pictFile);
    FileInputStream dataStream = new FileInputStream(pictFile);
    
    byte[] pictData = new byte[pictSize - 512];
    dataStream.skip(512); //skip the header
    dataStream.read(pictData); // read the pict, all of it (lazy man way)
    dataStream.close();
    
    return new Resource(PICTResType, splashScreenPICTResID, pictData);
   } // createPICTResource()
   
  void addResource(Resource r, File output)
   throws IOException
   {
    // add resource to the application
    Resource[] resourceArray = new Resource[1];
    resourceArray[0] = r;
    ResourceFile.addResources(output, resourceArray);
   } // addResource()
    
  // copy over all resources from the file into the application
  // and note any custom icon and BNDL resources
  void copyResources(File source, File mrjAppFile) 
   throws IOException
   {
    showProgress(source.getName()+" resources");
    
    // add resources to the application
    Resource[] resources = ResourceFile.getResources(source);

    for (int i=0;i<resources.length;i++) 
     {
      Resource r = resources[i];
      // Only the custom-icon ID with type 'ICN#' or 'icl8' marks the file. Other icon resources
      // are copied but not flagged.
      if (r.getID() == customIconResID)
       {
        if ((r.getType() == ICN_ResType) || (r.getType() == icl8ResType))
         {
          hasCustomIcon = true; // make sure to mark our new native file as having custom icon
         } // if
       } // if
       
      if (r.getType() == BNDLResType)
       {
        // Only 'BNDL' ID 128 is used. A later resource file with its own 'BNDL' 128 overwrites the
        // signature taken from an earlier one.
        if (r.getID() == 128)  // only capture the 'BNDL' 128 grrrrr!
         {
          hasBundle = true; // make sure to copy signature over into our mrjapp file's signature
          // The data must hold at least 4 bytes, or the loop below throws
          // ArrayIndexOutOfBoundsException.
          byte[] signatureBytes = r.getData();
          
          // build up int out of first 4 bytes
          bundleSignature = 0;
          // The first four bytes are packed big-endian. For example, bytes 41 42 43 44 give
          // 0x41424344.
          for (int s = 0; s < 4; s++)
           {
            if (s > 0)
             bundleSignature <<= 8;
            bundleSignature |= (0xFF & signatureBytes[s]);
           } // for
         } // if
       } // if
     } // for

     // All resources are copied whether or not they set a flag.
     ResourceFile.addResources(mrjAppFile, resources);
   } // copyResources()
   
  /**
   * When fixClassPath is on, the caller's Properties object is changed in place, and that changed
   * classpath is what gets embedded.
   */
  void copyPropertiesToVFS(Properties props, boolean fixClassPath, Vector vfsMergeJarFiles, Vector vfsFiles, ZipOutputStream zout)
    throws IOException
   {
    showProgress("Configuration Properties");
    
    if (fixClassPath)
     {
      String classPath = props.getProperty("com.apple.mrj.application.classpath");
      if (classPath != null) 
       {
        boolean inVFS = false;
        
        // StringTokenizer drops empty tokens, so doubled separators vanish from the rebuilt path.
        StringTokenizer cp = new StringTokenizer(classPath, File.pathSeparator);        
        StringBuffer rebuiltPath = new StringBuffer(80);

        while (cp.hasMoreTokens())
         {
          String path = cp.nextToken();
          String trailing = path;
           
          // Only the last path component is compared with the added files' names. Any directory
          // prefix is ignored.
          int lslash = path.lastIndexOf(File.separator);
          if (lslash != -1)
           trailing = path.substring(lslash+1, path.length());

          // does this have a matching file in the VFS?
          if (vfsMergeJarFiles != null)
           {
            Enumeration e = vfsMergeJarFiles.elements();
            while (e.hasMoreElements())
             {
              File nextFile = (File)e.nextElement();
             // if a full path prefix was specified, then just compare filenames
              if (trailing.equals(nextFile.getName()))
               {
                // A merged jar's own entry is dropped. The single '/$VFS/' root appended at the
                // end covers all merged jars.
                path = ""; // leave out old; we'll catch this at end and add $VFS; entry
                inVFS = true;
               } // if
             } // while
          }  // if
          
          if (vfsFiles != null)
           {
            Enumeration e = vfsFiles.elements();
            while (e.hasMoreElements())
             {
              File nextFile = (File)e.nextElement();
             // if a full path prefix was specified, then just compare filenames
              if (trailing.equals(nextFile.getName()))
               {
                // This is checked after merged jars, so when a name matches both lists, the
                // '/$VFS/' file path wins.
                path = "/$VFS/"+nextFile.getName();
               } // if
             } // while
          }  // if
          
          // add back entry
          if (path.length() > 0)
           {
            if (rebuiltPath.length() != 0)
             rebuiltPath.append(File.pathSeparator);
            rebuiltPath.append(path);
           } // if

         } // while
        
        // if at least one entry was merged in to VFS, be sure '/$VFS/' is in classpath as root of vfs
        if (inVFS)
         {
          if (rebuiltPath.length() > 0) 
           rebuiltPath.append(File.pathSeparator);
          // For example, with separator ':', "lib/a.jar:lib/b.jar" with a.jar merged and b.jar
          // added becomes "/$VFS/b.jar:/$VFS/".
          rebuiltPath.append("/$VFS/");
         } // if

        // if we actually changed the class path, print it to let user know we munged the path
        if (!classPath.equals(rebuiltPath.toString()))
         {
          System.err.println("classpath changed to: " + rebuiltPath);
          // The property is rewritten only when the text differs, so an unchanged path prints
          // nothing.
          props.put("com.apple.mrj.application.classpath", rebuiltPath.toString());
         } // if
       } // if
     } // if

    // write out the properties file into the app
    // this is annoying because it is inside a zip file
    // so we must write out the file to a temp file and then
    // copy that file's data into the app.

    // create output temp file for .properties contents
    File tempfile = new File(MRJFileUtils.findFolder(MRJFileUtils.kTemporaryFolderType), "Merge.tempfile");
    try {
         FileOutputStream out = new FileOutputStream(tempfile);
         try {
              // The embedded file name doubles as the header comment of the saved properties.
              props.save(out, embededConfigFileName);
              }
         finally {
                  out.close();
                 }
    
         // copy temp file to our zip file
         copyFileUncompressed(tempfile, embededConfigFileName, zout);
        } // try
      finally {
               // The temp file has a fixed name in the temporary folder and is deleted whether or
               // not the copy succeeds.
               tempfile.delete();
              }
    } // copyPropertiesToVFS()


  /**
   * Expands every entry except the manifest into the output as a stored entry under '/$VFS/'.
   * Entries keep their original times.
   */
  void mergeJarInToVFS(File f, ZipOutputStream out)
   throws IOException
   {
    ZipFile sourceZip = new ZipFile(f);
    
    // for each entry in open .zip file
    // traverse normally, copying uncompressed file data
    Enumeration entryNames = sourceZip.entries();
    while (entryNames.hasMoreElements())
     {
      // get the next .zip entry from the source .zip
      ZipEntry nextEntry = (ZipEntry)entryNames.nextElement();
      
      // skip our manifest entry
      if (nextEntry.getName().equals("META-INF/MANIFEST.MF"))
       continue;
        
      // prefix entry name with VFS
      ZipEntry vfsNextEntry = new ZipEntry("/$VFS/"+nextEntry.getName());
      vfsNextEntry.setTime(nextEntry.getTime());
      vfsNextEntry.setMethod(ZipEntry.STORED);

      showProgress(nextEntry.getName()); // let user know what's going on

      try 
       {
        // Deflated data is decompressed once more here to get the CRC and expanded size that a
        // STORED entry needs up front.
        if (nextEntry.getMethod() == ZipEntry.DEFLATED)
         {
          // for deflated entries, we must read the entry an extra time to compute the CRC
          // and get the size of the inflated result
          InputStream in = sourceZip.getInputStream(nextEntry);
          int r;
          // Sizes are summed in an int, so this path holds for entries under 2 GB.
          int totalSize = 0;
          crcBuffer.reset();
          while ((r = in.read(copyBuffer, 0, copyBuffer.length)) >= 0) 
           {
            crcBuffer.update(copyBuffer, 0, r);
            totalSize += r;
           } // while
          in.close();
          vfsNextEntry.setSize(totalSize);
          vfsNextEntry.setCrc(crcBuffer.getValue());
         } // if
        else
         {
          // Stored entries are copied byte for byte, so the source size and CRC stay valid.
          vfsNextEntry.setSize(nextEntry.getSize());
          vfsNextEntry.setCrc(nextEntry.getCrc());
         } // else
  
        // add entry
        out.putNextEntry(vfsNextEntry);
        int r;
        
        // copy contents of entry
        InputStream in = sourceZip.getInputStream(nextEntry);
        while ((r = in.read(copyBuffer, 0, copyBuffer.length)) > 0) 
         {
          out.write(copyBuffer, 0, r);
         } // while
        in.close();
        
        // finish off entry
        out.closeEntry();
       } // try
      catch (Exception e)
       {
        // Any failure for one entry is reported and that entry skipped, and merging continues.
        // This includes the ZipException for a name already written by an earlier jar or file.
        System. err. println("unable to add file: "+ nextEntry.getName());
        e.printStackTrace(System. err);
       } // catch
     } // while
    
    // close zip file
    sourceZip.close();
   } // mergeJarInToVFS()

  // helper for createTemplateApplication()
  private static byte hexToByte(char hex)
   {
    if ((hex >= '0') && (hex <= '9'))
     return (byte) (hex - '0');
    else if ((hex >= 'a') && (hex <= 'f'))
     return (byte) (0x0A + (hex - 'a'));
    else if ((hex >= 'A') && (hex <= 'F'))
     return (byte) (0x0A + (hex - 'A'));
    // Any character that is not a hex digit yields 0 without an error.
    return 0;
   }// hexToByte()

  // helper for createTemplateApplication()
  private static byte[] makeByteArrayFromLongHexString(String baseString)
   {
    // Two characters make one byte, and an odd trailing character is ignored. For example, "7F"
    // gives one byte 0x7F, and "ABC" gives the single byte 0xAB.
    byte[] array = new byte[baseString.length()/2];
    char[] hexArray = baseString.toCharArray();
    int g = 0;
    for (int i=0; i < array.length; i++)
     {
      // Java evaluates operands left to right, so the first character of each pair becomes the
      // high nibble.
      array[i] = (byte) ((hexToByte(hexArray[g++]) << 4) | hexToByte(hexArray[g++]));
     } // for
    return array;
   } // makeByteArrayFromLongHexString()

  // hexcoded application template to use if no application specified
  // Contains code resource and resources needed to run.
  private static File createTemplateApplication()
    throws IOException
   {
    // Fixed name in the temporary folder. Any leftover copy is removed first, and the caller
    // deletes the result.
    File file = new File(MRJFileUtils.findFolder(MRJFileUtils.kTemporaryFolderType), "MRJApp.template");
    
    if (file.exists())
     file.delete();
    
    // now fill out the data fork
    FileOutputStream out = null;
    try {
         out = new FileOutputStream(file);
         out.write(makeByteArrayFromLongHexString("4A6F7921706566667077706300000001B4B785AB0000000000000000000000000003000200000000FFFFFFFF00000000000005D4000005D4000005D40000025000040400FFFFFFFF00000000000004C6000000700000001E0000083002010400FFFFFFFF000000000000000000000000000001C80000008004040400000000000000000100000068FFFFFFFF00000000FFFFFFFF00000000000000030000000F00000001000000C8000000D8000001C000000001000000000000000000000000000000000000000C00000000000000000000000D0000000000000000000000010000000C400000000000001B0000000000000000000000020000000D400000000200002B02000034020000400200004A020000510200005D02000067020000740200008002000086020000910200009D820000A7820000B5820000CC0001000000000008000000004A0E4201400142014001420080074600496E746572666163654C696200417070656172616E63654C6962004D524A5368656C6C4C69627261727900496E69744772616600447261774D656E7542617200496E6974466F6E7473005445496E697400496E69744469616C6F677300496E69744D656E757300476574496E64537472696E6700496E697457696E646F777300416C65727400496E6974437572736F720045786974546F5368656C6C00506172616D54657874005374616E64617264416C657274006578656375746546726F6D43757272656E7446696C65006C61756E636846726F6D50726F7065727469657346696C6500000000000000000000000000000000000000007C0802A6900100089421FFC038210040800100087C0803A64E8000207C0802A693E1FFFC900100089421FDC03BE30000386203F4386300CA480004158041001448000425804100144800043580410014386000004800044180410014480004518041001448000461804100144800047180410014480004818041001438610138389F000038A00001480004858041001438610038389F000038A000024800047180410014800200302800000041820024386000003881013838A1003838C0000038E0000048000461804100144800002C386101383881003838A2006038C500004800045D804100143860008038800000480004658041001480010248382102407C0803A683E1FFFC4E8000207C0802A6900100089421FFC0800200382800000040820028800200342800000040820010386000804BFFFEE94800001C386000814BFFFEDD4800001038600000480004218041001480010048382100407C0803A64E800020380000047C0903A63942007039600000800A00082800000040820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020800A0024396B000128000000394A001C40820028906A0008908A000C90AA001090CA001490EA0000910A0004386B0000912A00184E800020396B0001394A001C4200FE403860FFFF4E8000207C0802A693E1FFFC900100089421FFC03BE203F048000020800500003880FFFF901F00008065000881850004480002318041001480BF0000280500004082FFDC80010048382100407C0803A683E1FFFC4E80002038600000906100004E8000207C4313784E8000207C0802A6900100089421FFC038000000900100384BFFFFD94BFFFFE139230000806200588082005438A2000038C204C280E20048810200444BFFFD8560000000906200644BFFFC156000000038600000388100384BFFFD116000000038600000480000196000000080010048382100407C0803A64E8000207C0802A6900100089421FFC04BFFFF1560000000480001518041001480010048382100407C0803A64E8000208182000090410014800C0000804C00047C0903A64E8004208182000890410014800C0000804C00047C0903A64E8004208182001C90410014800C0000804C00047C0903A64E8004208182001090410014800C0000804C00047C0903A64E8004208182002490410014800C0000804C00047C0903A64E8004208182001490410014800C0000804C00047C0903A64E8004208182000490410014800C0000804C00047C0903A64E8004208182000C90410014800C0000804C00047C0903A64E8004208182001890410014800C0000804C00047C0903A64E8004208182003090410014800C0000804C00047C0903A64E8004208182002C90410014800C0000804C00047C0903A64E8004208182002090410014800C0000804C00047C0903A64E8004208182003890410014800C0000804C00047C0903A64E8004208182002890410014800C0000804C00047C0903A64E800420800C0000904100147C0903A6804C00044E800420000003408000005408000000000003A88000007800000000000004208000002C00000000000000000000000000000000003E2203F482020403F005D405B004C2042205D48602010070042203A804"));
        } // try
     catch (IOException e)
     {
      // out is null if the stream could not be opened, so only an opened stream is closed.
      if (out != null)
       out.close();
      file.delete();
      throw e; // rethrow original exception
     } //catch

    out.close();    
    out = null;
    FSSpec appFS = new FSSpec(file);
    short[] pRefNum = new short[1];
    // The resource fork is opened through the File Manager only after the data fork stream is
    // closed.
    short err = FileFunctions.FSpOpenRF(appFS.getBytes(), (byte) 3, pRefNum); // open for read/write
    if (err != 0)
     throw new IOException("can't open resource fork (OSErr = " + err + " of template application: " + file);
    
    // now fill out the resource fork
    short resRefNum = pRefNum[0];
    // The whole resource fork is written as one raw image rather than through ResourceFile.
    byte[] buffer = makeByteArrayFromLongHexString("00000100000002AF000001AF0000008E0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000007D00022D556E61626C6520746F206C6F6164204D6163204F532052756E74696D6520666F72204A61766120284D524A292E4C4974206973206E6F7420696E7374616C6C6564206F72206D61792068617665206265656E20696E636F72726563746C7920696E7374616C6C6564206F6E207468697320636F6D70757465722E0000007600022D556E61626C6520746F206C6F6164204D6163204F532052756E74696D6520666F72204A61766120284D524A292E4554686973206170706C69636174696F6E207265717569726573204D6163204F532052756E74696D6520666F72204A61766120284D524A2920322E32206F72206C617465722E0000000E0028002800B2018800805555300A0000003800020000000000690115007D015104045175697400000000000A0014002A0034A002000000000000000A004B005C015188065E3020205E31000000540000000000000000000000010000000000000000000000000000000000000001707770630000000000000000000000000001000000000101000000000000000000000000000000000034064D524A4170700000000000000A58C0001000000008000000000100000002AF000001AF0000008E0C4BCC3822E40000001C008E0004535452230001002A414C5254000000424449544C0000004E636672670000005A53495A45000000660080FFFF20000000000000000081FFFF20000081000000000080FFFF200000FB000000000080FFFF2000010D000000000000FFFF000001490C4C7B24FFFFFFFF000001A10C4B0F54");
        
    // do the write
    int[] count = new int[1];
    count[0] = buffer.length;
    err = FileFunctions.FSWrite(resRefNum, count, buffer);
    // The fork is closed before the error check, so a failed write still releases the reference
    // number before the file is deleted.
    FileFunctions.FSClose(resRefNum);
    if (err != 0)
     {
      FileFunctions.FSpDelete(appFS.getBytes());
      throw new IOException("FSWrite returned OSErr="+err);
     } // if

    return file;
   } // createTemplateApplication()

  /**
   * Only warns and never changes the validation result. It accepts four characters bare, like
   * abcd, or six with single quotes, like 'abcd', all below 128.
   */
  private void validateFourCharCode(String code, String property)
   {
    final int len = code.length();
    if (len == 6)
     {
      if ((code.charAt(0) != '\'') || (code.charAt(5) != '\''))
       {
        System.err.println("WARNING, invalid value \"" + code + "\" for: com.apple.mrj.application." + property + " Must be in single quotes");
       }
      else
       {
        if ((code.charAt(1) > 127) || (code.charAt(2) > 127) ||
            (code.charAt(3) > 127) || (code.charAt(4) > 127))
         {
          System.err.println("WARNING, invalid value \"" + code + "\" for: com.apple.mrj.application." + property + " Only ASCII characters may be used");
         } // if
       } // else
     } // if
    else if (len == 4)
     {
      if ((code.charAt(0) > 127) || (code.charAt(1) > 127) ||
          (code.charAt(2) > 127) || (code.charAt(3) > 127))
       {
        System.err.println("WARNING, invalid value \"" + code + "\" for: com.apple.mrj.application." + property + " Only ASCII characters may be used");
       } // if
     } // if
    else
     {
      System.err.println("WARNING, invalid value \"" + code + "\" for: com.apple.mrj.application." + property + " Only 4 ASCII characters may be used");
     } // else
   } // validateFourCharCode()

  /**
   * Returns bytes for a decimal count with an optional suffix. For example, "512" gives 512, "64M"
   * gives 67108864 and "3G" gives 3221225472. The multiplier is a long, so a suffixed value does
   * not overflow.
   */
  private long convertSize(String arg, String property)
   {
    // An empty value throws StringIndexOutOfBoundsException here.
    char sizeModifier = arg.charAt(arg.length()-1);
    long multiplier = 1;
    switch (sizeModifier)
     {
      case 'k':
      case 'K':
       multiplier = 1024;
       break;
       
      case 'm':
      case 'M':
       multiplier = 1024*1024;
       break;
      
      // Only uppercase G is a suffix. "2g" fails to parse and returns 0 with a warning.
      case 'G':
       multiplier = 1024*1024*1024;
       break;
     } // switch
    
    if (multiplier != 1)
     arg = arg.substring(0, arg.length() -1);
    
    try {
         return multiplier * Integer.parseInt(arg);
        } // try
    catch (NumberFormatException e)
     {
      System.err.println("WARNING, invalid number \"" + arg + "\" for: com.apple.mrj.application." + property);
     } // catch
    // Zero means invalid. Callers treat zero as unset, so no range checks follow for it.
    return 0;
   } // convertSize

  /**
   * Exact lowercase match only. "True" draws a warning.
   */
  private void validateBoolean(String value, String property)
   {
    if ((!(value.equals("true"))) && (!(value.equals("false"))))
      System.err.println("WARNING, invalid value \"" + value + "\" for: com.apple.mrj.application." + property + " Only true or false allowed");
   } // validateBoolean()
  
  /**
   * Only a missing or empty main class, or an invalid character in it, makes this return false.
   * Every other problem is a warning.
   */
  public boolean validateConfigProperties(Properties props)
   {
    boolean result = true;
    long minSize = 0;
    long maxSize = 0;
    
    // make sure main class is specified
    if (!props.containsKey("com.apple.mrj.application.main"))
     {
      System.err.println("ERROR, missing property: com.apple.mrj.application.main");
      result = false;
     } // if

    Enumeration propertyNames = props.propertyNames();
    while (propertyNames.hasMoreElements ())
     {
      String property = (String)propertyNames.nextElement();
     
      final String prefix = "com.apple.mrj.application.";
      // Properties outside the application prefix are ignored entirely.
      if (property.startsWith(prefix))
       {
        String value = props.getProperty(property);
        property = property.substring(prefix.length()); // skip prefix in property name comparisions to follow
        
        if (property.equals("main"))
         {
          int lastPeriod = 0;
          
          if (value.length() <= 0)
           {
            System.err.println("ERROR, no class name specified for: "+ prefix + property);
            result = false;
           } // if
          else
           {
            // validate class name is valid identifier string
            // Java spec rules
            final char[] className = value.toCharArray();
            if (Character.isJavaIdentifierStart(className[0]))
             {
              lastPeriod = 1;
              for (int n = 1; n < className.length; n++)
               {
                char c = className[n];
                if (!Character.isJavaIdentifierPart(c) && (c != '.'))
                 {
                  System.err.println("ERROR, invalid character '" + className[n] + "' class name \"" + value + "\" for: "+ prefix + property);
                  result = false;
                 } // if
               } // for
             } // if
            else
             {
              System.err.println("ERROR, invalid character '" + className[0] + "' class name \"" + value + "\" for: "+ prefix + property);
              result = false;
             } // else
           } // else
         } // if
        else if (property.equals("classpath"))
         {
          // special handling occurs earlier
         } // if
        else if (property.equals("parameters"))
         {
          // nothing really to test for here
         } // if
        else if (property.equals("stdout"))
         {
          // nothing to check
         } // if
        else if (property.equals("stdout.append"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("stdout.unicode"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("stdout.file.creator"))
         {
          // must be 4 character code
          validateFourCharCode(value, property);
         } // if
         
        else if (property.equals("stderr"))
         {
          // nothing to check
         } // if
        else if (property.equals("stderr.append"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("stderr.unicode"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("stderr.file.creator"))
         {
          // must be 4 character code
          validateFourCharCode(value, property);
         } // if

        else if (property.equals("stdin"))
         {
          // nothing to check
         } // if
        else if (property.equals("growbox.intrudes"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("profiling"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("verify"))
         {
          // none, all, or remote
          // validate string
          if ((!(value.equals("none"))) && (!(value.equals("all"))) && (!(value.equals("remote"))))
            System.err.println("WARNING, invalid value \"" + value + "\" for: "+ prefix + property + "  Only none, all, or remote allowed" );
         } // if
        else if (property.equals("jitc.disable"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("gc.min"))
         {
          // must be decimal number optionally followed by G,M, or K
          minSize = convertSize(value, property);
         } // if
        else if (property.equals("gc.max"))
         {
          // must be decimal number optionally followed by G,M, or K
          maxSize = convertSize(value, property);
         } // if
        else if (property.equals("gc.async"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("gc.classes"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("gc.async"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("classloading.verbose"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("apple.menu.quit"))
         {
          // true or false
          validateBoolean(value, property);
         } // if
        else if (property.equals("apple.menu.about.name"))
         {
          // string
         } // if
        else
         {
          System.err.println("WARNING, unknown property: "+ prefix + property);
         } // else
       } // if
     } // while

    // now check for conflicting properties
    if (maxSize != 0)
     {
      // A max of zero means unset, so the min and max comparison is skipped.
      if (maxSize < minSize)
       {
        System.err.println("WARNING, com.apple.mrj.application.gc.min is larger than com.apple.mrj.application.gc.max");
       } // if
     } // if
     
    if (minSize != 0)
     {
      // 200K here is 204800 bytes.
      if (minSize < 200*1024)
       {
        System.err.println("WARNING, com.apple.mrj.application.gc.min is must be at least 200K");
       } // if
     } // if
     
    if (maxSize != 0)
     {
      if (maxSize < 200*1024)
       {
        System.err.println("WARNING, com.apple.mrj.application.gc.max is must be at least 200K");
       } // if
     } // if

    if (maxSize != 0)
     {
      // The cast applies to 2 before multiplying, so the limit 2147483648 is computed in long
      // without int overflow.
      if (maxSize >= (long) 2*1024*1024*1024)
       {
        System.err.println("WARNING, com.apple.mrj.application.gc.max must be less than than 2G");
       } // if
     } // if
    return result;
   } // validateConfigProperties()
   

  // thrown for bad command line arguments; main() prints usage for it
  static class ArgumentError extends Error
   {
    private final MRJAppBuilder owner;
    
    /**
     * An Error, so it passes through run's throws clause. main catches it before the general
     * Throwable handler to print usage.
     */
    public ArgumentError(MRJAppBuilder owner, String msg)
     {
      super(msg);
      this.owner = owner;
     } // cntr
  } // class ArgumentError


  /**
   * Parses options in order. -config, -o, -application, -splashScreenFile and
   * -embededConfigFileName may appear once, while the list options may repeat and keep their
   * order. -config and -o are required.
   */
  public void run(String[] args) 
   throws Exception
   {
    File outFile = null;
    boolean havePropertiesFile = false;
    for (int i = 0; i < args.length; i++) 
     {
      String arg = args[i];
      if (arg.equals("-dontFixClassPath")) 
       {
        setFixVFSClassPath(false);
       } // if
      else if (arg.equals("-mergeJarIntoVFS")) 
       {
        if (i + 1 >= args.length) throw new ArgumentError(this, "-mergeJarIntoVFS requires a file as next argument");
        String nextArg = args[++i];
        // A value starting with '-' is taken as a missing argument, so a file name cannot start
        // with '-'.
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-mergeJarIntoVFS requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-mergeJarIntoVFS file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-mergeJarIntoVFS file is not a file: "+nextArg);

        mergeJarFileInToVFS(nextFile);
       } // if
      else if (arg.equals("-config")) 
       {
        // Properties set through setConfigProperties before run also count as the first -config.
        if (configProperties != null) throw new ArgumentError(this, "-config specified twice");
        if (i + 1 >= args.length) throw new ArgumentError(this, "-config requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-config requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-config file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-config file is not a file: "+nextArg);

        setConfigPropertiesFile(nextFile);
        havePropertiesFile = true;
       } // if
      else if (arg.equals("-o")) 
       {
        if (outFile != null) throw new ArgumentError(this, "-o specified twice");
        if (i + 1 >= args.length) throw new ArgumentError(this, "-o requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-o requires a file as next argument");
       
        outFile = new File(nextArg);
       } // if
      else if (arg.equals("-addFileToVFS")) 
       {
        if (i + 1 >= args.length) throw new ArgumentError(this, "-addFileToVFS requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-addFileToVFS requires a file as next argument");
       
        File nextFile = new File(nextArg);
        // Only existence is checked here, unlike the other file options.
        if (!nextFile.exists()) throw new ArgumentError(this, "-addFileToVFS file does not exist: "+nextArg);

        addFileToVFS(nextFile);
       } // if
      else if (arg.equals("-resources")) 
       {
        if (i + 1 >= args.length) throw new ArgumentError(this, "-resources requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-resources requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-resources file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-resources file is not a file: "+nextArg);

        addResourceFileToVFS(nextFile);
       } // if
      else if (arg.equals("-sharedLibrary")) 
       {
        if (i + 1 >= args.length) throw new ArgumentError(this, "-sharedlibrary requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-sharedlibrary requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-sharedlibrary file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-sharedlibrary file is not a file: "+nextArg);

        addSharedLibraryToVFS(nextFile);
       } // if
      else if (arg.equals("-splashScreenFile")) 
       {
        if (splashScreenFile != null) throw new ArgumentError(this, "-application specified twice");
        if (i + 1 >= args.length) throw new ArgumentError(this, "-splashScreenFile requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-splashScreenFile requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-splashScreenFile file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-splashScreenFile file is not a file: "+nextArg);

        setSplashScreen(nextFile);
       } // if
      else if (arg.equals("-application")) 
       {
        if (applicationTemplate != null) throw new ArgumentError(this, "-application specified twice");
        if (i + 1 >= args.length) throw new ArgumentError(this, "-application requires a file as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-application requires a file as next argument");
       
        File nextFile = new File(nextArg);
        if (!nextFile.exists()) throw new ArgumentError(this, "-application file does not exist: "+nextArg);
        if (!nextFile.isFile()) throw new ArgumentError(this, "-application file is not a file: "+nextArg);

        setApplicationTemplate(nextFile);
       } // if
      else if (arg.equals("-v")) 
       {
        setProgressCallback(new Progress());
       } // if
      else if (arg.equals("-embededConfigFileName"))
       {
        if (embededConfigFileName != null) throw new ArgumentError(this, "-embededConfigFileName specified twice");
        if (i + 1 >= args.length) throw new ArgumentError(this, "-embededConfigFileName requires a name as next argument");
        String nextArg = args[++i];
        if (nextArg.startsWith("-"))  throw new ArgumentError(this, "-embededConfigFileName requires a file as next argument");

        // Any name other than defaultConfigFileName skips validation in createApplication.
        setEmbededConfigFileName(nextArg);
       } // if
      else throw new ArgumentError(this, "unknown option: "+arg);
     } // for arg
     
    if (outFile == null) throw new ArgumentError(this, "no output file specified");
    if (!havePropertiesFile) throw new ArgumentError(this, "no launch properties file specified");
    
    createApplication(outFile);
   } // run()
    
  /**
   * With no callback set, progress is silent.
   */
  private void showProgress(String name)
   {
    if (progressCallback != null)
      progressCallback.setProgress(name);
   } // showProgress()

  // print usage
  static void usage()
   {
    System.out.println("MRJAppBuilder tool packages MRJApp and java class files into one");
    System.out.println("double-clickable MacOS application");
    System.out.println("");
    System.out.println("Usage:");
    System.out.println(" MRJAppBuilder [options] -config <propertiesFile> -o <outputApplication>");
    System.out.println("");
    System.out.println("    -config <propertiesFile>           .properties with MRJApp config info");
    System.out.println("    -o <application>                    name and location of application to generate");
    System.out.println("");
    System.out.println("  where [options] is zero or more of the following:");
    System.out.println("    -dontFixClassPath                  Don't munge classpath in properties file to use VFS");
    System.out.println("    -mergeJarIntoVFS <zipFile>         expands contents of .jar or .zip file into VFS");
    System.out.println("    -addFileToVFS < file>               add files as-is to VFS");
    System.out.println("    -resources <resFile>               merge resources from file into output application");
    System.out.println("    -sharedLibrary <pefFile>           MRJAppBuilder PEF shared library file into output application");
    System.out.println("    -splashScreenFile <pictFile>       PICT file to add into application as start up image");
    System.out.println("    -application <templateFile>        alternate MJRLApp application");
    System.out.println("    -v                                 print progress to stderr");
    System.out.println("    -embededConfigFileName <name>      name for embbeded config file, default \""+defaultConfigFileName+"\"");
    System.out.println("");
   } // usage()

  /**
   * Errors are printed rather than rethrown. Only argument errors add the usage text.
   */
  public static void main(String[] args) 
   {
    MRJAppBuilder app = new MRJAppBuilder();

    try {
         app.run(args);
        } // try
    catch (ArgumentError e)
     {
      e.printStackTrace(System. err);
      System.err.println(e.getMessage());
      usage();
     } // catch
    catch (Throwable e)
     {
      e.printStackTrace(System.err);
      System.err.println(e.getMessage());
     } // catch
   } // main()

    
    
    /**
     * Leaves progressCallback and bundleSignature as they were. bundleSignature is read only when
     * hasBundle is true, so the stale value is never used.
     */
    public void reset()
     {
    	vfsMergeJarFiles = null; 
    	vfsFiles = null;
    	sharedLibraries = null;
    	resourceFiles = null;
    	configProperties = null;
        applicationTemplate = null;
        splashScreenFile = null; 
    	fixClassPath = true;
    	hasCustomIcon = false;
    	hasBundle = false;
    	applicationPEFOffset = 0;
    	embededConfigFileName = null;
     } // reset()

    /**
     * Loads the properties file used by this tool to generate the stub MRJApp
     * that launches the real application code.
     * 
     * @param f Properties file to load.
     */
    public void setConfigPropertiesFile(File f)
     throws IOException
     {
      Properties newProps = new Properties();
      FileInputStream in = new FileInputStream(f);
      try {
           newProps.load(in);
          }
      finally {
               in.close();
              } 
    
      // Replaced only after load succeeds. A failed load keeps the previous properties.
      configProperties = newProps;
     } // setConfigPropertiesFile()

    /**
     * Sets the properties used by this tool to generate the stub MRJApp
     * that launches the real application code.
     * 
     * @param p Properties to use.
     */
    public void setConfigProperties(Properties p)
     {
      configProperties = p;
     } // setConfigProperties()

    /**
     * Adds a .zip file whose contents will be merged into the VFS as _uncompressed_
     * data.
     */
    public void mergeJarFileInToVFS(File f)
     {      
      // Created on first use. Files are kept in call order, duplicates included.
      if (vfsMergeJarFiles == null)
        vfsMergeJarFiles = new Vector(5);
      vfsMergeJarFiles.addElement(f);
     } // mergeJarFileInToVFS()

    /**
     * Adds a file that will just be copied, uncompressed as is into the VFS.
     */
    public void addFileToVFS(File f)
     {      
      if (vfsFiles == null)
        vfsFiles = new Vector(5);
      vfsFiles.addElement(f);
     } // addFileToVFS()

    /**
     * Adds a shared library (PEF container) that will be copied into the VFS.
     */
    public void addSharedLibraryToVFS(File f)
     {      
      if (sharedLibraries == null)
        sharedLibraries = new Vector(5);
      sharedLibraries.addElement(f);
     } // addSharedLibraryToVFS()

    /**
     * Adds a file whose resources will be copied into the output application.
     * This is useful for copying over icons and other resources.
     */
    public void addResourceFileToVFS(File f)
     {      
      if (resourceFiles == null)
        resourceFiles = new Vector(5);
      resourceFiles.addElement(f);
     } // addResourceFileToVFS()

    /**
     * The file from which the MRJApp code of the output file will be copied,
     * rather than the one this tool generates from the included hexcoded template.
     *
     * @param f File to use as MRJApp.
     * If null then use builtin MRJApp stub as default.
     */
    public void setApplicationTemplate(File f)
     {
      applicationTemplate = f;
     }
    
    /**
     * PICT resource image to display while application starts up.
     *
     * @param f File to use as source to extract PICT resource.  PICT must have the 512 byte header.
     * Use <code>null</code> to NOT have splash screen.
     */
    public void setSplashScreen(File f)
     {
      splashScreenFile = f;
     }
    
    /**
     * Fix the <code>classpath</code> settings in the configuration
     * to include '/$VFS/' on the classpath when files were merged
     * via <code>mergeJarFileInToVFS</code>, and to point at '/$VFS/' for files added
     * via <code>addFileToVFS</code>.
     *
     * @param b if true, fix classpath.  By default is <code>true</code>
     */   
    public void setFixVFSClassPath(boolean b)
     {
      fixClassPath = b;
     }
   
    /**
     * Optional callback entity that is notified each time another step in the application
     * generation process is started.
     *
     * @param b Callback to be notified when each step is processed.
     * Passing <code>null</code> disables callbacks and is the default.
     */   
    public void setProgressCallback(BuildProgress b)
     {
      progressCallback = b;
     }

    /**
     * What file name inside the VFS the configuration properties are stored in.
     *
     * @param x name to use.  By default is <code>defaultConfigFileName</code>.
     * Only when the name is <code>defaultConfigFileName</code>
     * is the configuration validated.
     */   
    public void setEmbededConfigFileName(String x)
     {      
      // null restores defaultConfigFileName when the application is built.
      embededConfigFileName = x;
     } // setEmbededConfigFileName()
    
  // prints progress to stderr, used for -v
  private class Progress
    implements BuildProgress
    {
     public void setProgress(String progress)
      {
       System.err.println("processing " + progress); 
      }
    } // class Progress
}
