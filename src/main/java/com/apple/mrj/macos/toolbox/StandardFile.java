package com.apple.mrj.macos.toolbox;

import com.apple.mrj.internal.jdirect.Accessor;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.generated.FileFilterYDClosureUPP;
import com.apple.mrj.macos.generated.FileFilterYDInterface;
import com.apple.mrj.macos.generated.LowMemFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.StandardFileFunctions;
import com.apple.mrj.macos.generated.StandardFileReplyStruct;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The Standard File open and save dialogs, used where Navigation Services is not available. Each
 * returns null when the user cancels.
 */
public class StandardFile {
    static final short sfGetDialogID = -6042;
    static final short sfPutDialogID = -6043;

    /**
     * Runs a java.io.FilenameFilter as the dialog's file filter. The parameter block holds the
     * name pointer at 18, the volume at 22 and the parent directory at 100; true hides the file.
     */
    static class Filter implements FileFilterYDInterface {
        final FilenameFilter fFilter;

        Filter(FilenameFilter filter) {
            fFilter = filter;
        }

        public boolean FileFilterYD(int pb, int yourDataPtr) {
            int namePtr = Accessor.getIntFromPointer(pb, 18);
            byte[] name = new byte[(Accessor.getByteFromPointer(namePtr, 0) & 0xFF) + 1];
            ArrayCopy.copyPointerToArray(namePtr, 0, name, 0, name.length);
            File f = new FSSpec(Accessor.getShortFromPointer(pb, 22), Accessor.getIntFromPointer(pb, 100),
                    TranslateString.pascalByteArrayToString(name)).toFile();
            return !fFilter.accept(f.getParentFile(), f.getName());
        }
    }

    /**
     * Where the dialog centers itself on the main screen.
     */
    static PointStruct centered() {
        PointStruct where = new PointStruct();
        where.setH((short)-1);
        where.setV((short)-1);
        return where;
    }

    /**
     * The dialogs open in the folder last used, kept in low memory; this points it at directory.
     * A spec of a name inside the folder carries the folder's own ID as its parent.
     */
    static void setStartFolder(String directory, String file) {
        if (directory == null || !new File(directory).isDirectory())
            return;
        String name = file;
        if (name == null || name.length() == 0) {
            String[] entries = new File(directory).list();
            if (entries == null || entries.length == 0)
                return;
            name = entries[0];
        }
        FSSpec inFolder = new FSSpec(new File(directory, name));
        LowMemFunctions.LMSetSFSaveDisk((short)-inFolder.getVRefNum());
        LowMemFunctions.LMSetCurDirStore(inFolder.getParID());
    }

    public static FSSpec GetFile(FilenameFilter filter, String directory, String file) {
        StandardFileReplyStruct reply = new StandardFileReplyStruct();
        FileFilterYDClosureUPP filterProc = (filter != null) ? new FileFilterYDClosureUPP(new Filter(filter)) : null;
        setStartFolder(directory, file);
        try {
            // -1 types shows files of every type.
            StandardFileFunctions.CustomGetFile(filterProc, (short)-1, (int[])null, reply, sfGetDialogID,
                    centered(), null, null, 0, null, 0);
        } finally {
            if (filterProc != null)
                filterProc.dispose();
        }
        return reply.getSfGood() ? new FSSpec(reply.getSfFile()) : null;
    }

    public static FSSpec PutFile(String prompt, String directory, String file) {
        StandardFileReplyStruct reply = new StandardFileReplyStruct();
        setStartFolder(directory, file);
        StandardFileFunctions.CustomPutFile(TranslateString.asPascalBytes(prompt != null ? prompt : ""),
                TranslateString.asPascalBytes(file != null ? file : ""), reply, sfPutDialogID,
                centered(), null, null, 0, null, 0);
        return reply.getSfGood() ? new FSSpec(reply.getSfFile()) : null;
    }
}
