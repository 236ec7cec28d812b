/*
 * Shows Navigation Services dialogs for opening a file, choosing a folder and saving a file, and
 * returns an FSSpec for the first selected item, or null when Navigation Services cannot run, the
 * status is nonzero or the reply is not valid. The convenience overloads wrap a
 * java.io.FilenameFilter in a MacToIoFilterAdapter and call the MacFileFilter versions, which wrap
 * it again in a NavToMacFilterAdapter inside a NavObjectFilterClosureUPP for the native call. Each
 * dialog follows the same order: available, NavLoad, default options, optional prompt and
 * location, the dialog call, reading the reply, then NavDisposeReply. Prompts and default names
 * travel as 256-byte Pascal strings built by pascalBytes.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.NavDialogOptionsStruct;
import com.apple.mrj.macos.generated.NavObjectFilterClosureUPP;
import com.apple.mrj.macos.generated.NavReplyRecordStruct;
import com.apple.mrj.macos.generated.NavigationFunctions;

import java.io.File;
import java.io.FilenameFilter;

public class NavServices {
    static final int TEXT_FILETYPE = 0x54455854;    // 'TEXT'
    static final int MRJ_FILECREATOR = 0x6A617661;  // 'java'

/*============================================================================
 *		Static Class Routines 
 *============================================================================*/
    public static boolean available() {
        // Any Throwable from the check, not only exceptions, makes this return false, so the
        // dialog methods return null instead of throwing.
        try {
            return NavigationFunctions.NavServicesCanRun();
        }
        catch (Throwable error) {
            return false;
        }
    }
    public static FSSpec GetTextFile() {
        return GetTextFile(null, null);
    }
    public static FSSpec GetTextFile(String prompt) {
        return GetTextFile(prompt, null);
    }
    public static FSSpec GetTextFile(String prompt, java.io.FilenameFilter filter) {
        // Only files of type 'TEXT' are offered; the NavTypeList is disposed after the dialog
        // returns.
        int[] typesToShow = new int[] { TEXT_FILETYPE };
        NavTypeList typelist = new NavTypeList(typesToShow);
        MacToIoFilterAdapter filterWrapper = null;
        if (filter != null)
            filterWrapper = new MacToIoFilterAdapter(filter);
        FSSpec spec = GetFile(prompt, typelist, filterWrapper, null, null);
        typelist.dispose();
        return spec;
    }
    public static FSSpec GetFile(String prompt, java.io.FilenameFilter filter) {
        MacToIoFilterAdapter filterWrapper = null;
        if (filter != null)
            filterWrapper = new MacToIoFilterAdapter(filter);
        return GetFile(prompt, null, filterWrapper, null, null);
    }
    public static FSSpec GetFile(String prompt, java.io.FilenameFilter filter, String directory, String file) {
        MacToIoFilterAdapter filterWrapper = null;
        if (filter != null)
            filterWrapper = new MacToIoFilterAdapter(filter);
        return GetFile(prompt, null, filterWrapper, directory, file);
    }
    public static FSSpec GetFile(String prompt,
                                 NavTypeList typelist,
                                 MacFileFilter filter,
                                 String directory, String file) {
        FSSpec fileSpec = null;
        
        // When Navigation Services is unavailable, no dialog is shown and null is returned.
        if (available()) {
            NavDialogOptionsStruct   options = new NavDialogOptionsStruct();
            NavReplyRecordStruct     reply = new NavReplyRecordStruct();
            NavObjectFilterClosureUPP    myUPP = null;
            AEDesc                   defaultLocation = null;
        
            if (filter != null)
                myUPP = new NavObjectFilterClosureUPP(new NavToMacFilterAdapter(filter));

            NavigationFunctions.NavLoad();
            NavigationFunctions.NavGetDefaultDialogOptions(options);
            if (prompt != null) {
                options.setMessage(pascalBytes(prompt));
            }
            // A default location is set only when directory names an existing folder; otherwise
            // defaultLocation stays null. The separator is appended so names can be concatenated,
            // e.g. "/docs" and "a.txt" give "/docs/a.txt".
            if (directory != null && directory.length() != 0) {
                File nav_dir = new File(directory);
                if (nav_dir.isDirectory()) {
                    if (!directory.endsWith(File.separator))
                        directory = directory+File.separator;
                    FSSpec nav_file;
                    if (file == null || file.length() == 0)
                        nav_file = new FSSpec(directory);
                    else {
                        nav_file = new FSSpec(directory+file);
                        // If the named file does not exist, the folder's first listed entry is
                        // used instead; whenever the chosen entry is itself a folder, flag 0x400
                        // is added to the dialog options.
                        if (!(nav_file.toFile()).exists()) {
                            String files[] = nav_dir.list();
                            if (files.length > 0) {
                                nav_file = new FSSpec(directory+files[0]);
                                if ((nav_file.toFile()).isDirectory())
                                    options.setDialogOptionFlags(options.getDialogOptionFlags()
                                            | 0x400);
                            }
                        }
                        else if ((nav_file.toFile()).isDirectory())
                            options.setDialogOptionFlags(options.getDialogOptionFlags()
                                | 0x400);
                    }
                    defaultLocation = new AEDesc(nav_file);
                }
            }
        
            short status = NavigationFunctions.NavChooseFile(defaultLocation,
                                        reply, options, null, null, myUPP, typelist, 0);
            // Only status 0 with a valid reply yields a result, and with several items selected
            // only the first is returned.
            if (status == 0) {
                if (reply.getValidRecord()) {
                    AEDescList selList = new AEDescList(reply.getSelection());
                    AEDesc selection = selList.ToArray()[0];
                    fileSpec = selection.ToFSSpec();
                }
            }
            // The reply is disposed whether or not an item was chosen, after its selection has
            // been turned into an FSSpec.
            NavigationFunctions.NavDisposeReply(reply);
        }
        return fileSpec;
    }

    public static FSSpec GetFolder(String prompt, java.io.FilenameFilter filter) {
        MacToIoFilterAdapter filterWrapper = null;
        if (filter != null)
            filterWrapper = new MacToIoFilterAdapter(filter);
        return GetFolder(prompt, filterWrapper);
    }
    public static FSSpec GetFolder(String prompt, MacFileFilter filter) {
        FSSpec fileSpec = null;

        if (available()) {
            NavDialogOptionsStruct options = new NavDialogOptionsStruct();
            NavReplyRecordStruct reply = new NavReplyRecordStruct();
            NavObjectFilterClosureUPP myUPP = null;

            if (filter != null)
                myUPP = new NavObjectFilterClosureUPP(new NavToMacFilterAdapter(filter));

            NavigationFunctions.NavLoad();
            NavigationFunctions.NavGetDefaultDialogOptions(options);
            if (prompt != null) {
                options.setMessage(pascalBytes(prompt));
            }
            // No default location is passed here, unlike GetFile.
            short status = NavigationFunctions.NavChooseFolder(null, reply, options, null, myUPP, 0);
            if (status == 0) {
                if (reply.getValidRecord()) {
                    AEDescList selList = new AEDescList(reply.getSelection());
                    AEDesc selection = selList.ToArray()[0];
                    fileSpec = selection.ToFSSpec();
                }
            }
            NavigationFunctions.NavDisposeReply(reply);
        }
        return fileSpec;
    }


    public static FSSpec PutFile(String prompt, String fileName, String initialName) {
        FSSpec fileSpec = null;
        if (available()) {
            NavDialogOptionsStruct options = new NavDialogOptionsStruct();
            NavReplyRecordStruct reply = new NavReplyRecordStruct();
            AEDesc defaultLocation = null;
        
            NavigationFunctions.NavLoad();
            NavigationFunctions.NavGetDefaultDialogOptions(options);
            // fileName serves only as the starting folder, and only when it names an existing
            // directory; a plain file path is ignored.
            if (fileName != null && fileName.length() != 0) {
                File nav_file = new File(fileName);
                if (nav_file.isDirectory()) {
                    if (!fileName.endsWith(File.separator))
                        fileName = fileName+File.separator;
                    defaultLocation = new AEDesc(new FSSpec(fileName));
                }
            }
            if (initialName != null && initialName.length() != 0) {
                options.setSavedFileName(pascalBytes(initialName));
            }
            // Bit 1 is always added to the default option flags.
            options.setDialogOptionFlags(options.getDialogOptionFlags()
                | 1);
            if (prompt != null) {
                options.setMessage(pascalBytes(prompt));
            }
            // Saved files are given type 'TEXT' and creator 'java'.
            int fileType = TEXT_FILETYPE;
            int fileCreator = MRJ_FILECREATOR;

            short status = NavigationFunctions.NavPutFile(defaultLocation,
                                    reply, options, null, fileType, fileCreator, 0);
            if (status == 0) {
                if (reply.getValidRecord()) {
                    AEDescList selList = new AEDescList(reply.getSelection());
                    AEDesc selection = selList.ToArray()[0];
                    fileSpec = selection.ToFSSpec();
                }
            }
            NavigationFunctions.NavDisposeReply(reply);
        }

        return fileSpec;
    }

    /**
     * Pascal string: a length byte, then room for 255 characters. Longer text is cut to 255
     * characters.
     */
    private static byte[] pascalBytes(String text) {
        if (text.length() > 255)
            text = text.substring(0, 255);
        byte[] pascal = new byte[256];
        // The length byte holds the character count after cutting, e.g. 3 for "Yes", and the
        // characters are written from index 1.
        pascal[0] = (byte)text.length();
        TranslateString.toBytes(text.toCharArray(), pascal, 1);
        return pascal;
    }
}
