package com.apple.mrj.datatransfer.translators;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.apple.mrj.datatransfer.OSTypeFlavor;
import com.apple.mrj.datatransfer.Translation;
import com.apple.mrj.datatransfer.TranslationUtils;
import com.apple.mrj.datatransfer.Translator;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.HFSFlavorStruct;
import com.apple.mrj.macos.toolbox.FSSpec;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileTranslator implements Translator {

  /**
   * Each pair converts one way, so both directions between HFS data and java.io.File are offered.
   */
  private static final Translation[] kTranslations = new Translation[]{
          new Translation(OSTypeFlavor.kTypeHFS, TranslationUtils.kTypeJavaFile),
          new Translation(TranslationUtils.kTypeJavaFile, OSTypeFlavor.kTypeHFS)
  };

  /**
   * The four-character codes become ints once, when the class loads.
   */
  private static final int kFolderCreator = new MRJOSType("MACS").toInt();
  private static final int kFolderType = new MRJOSType("fold").toInt();
  private static final int kVolumeType = new MRJOSType("disk").toInt();

  public FileTranslator() {
  }

  public Translation[] getTranslations() {
    // A copy is returned so callers cannot change the shared table.
    return kTranslations.clone();
  }

  public Object translate(Object src, Translation translation) throws IOException, UnsupportedFlavorException {
    Object transObj = null;
    // Only the destination flavor picks the direction. src must be an InputStream when the result
    // is a File, and a File when the result is HFS data; any other type throws ClassCastException.
    if (translation.destination.equals(TranslationUtils.kTypeJavaFile)) {
      // translating from HFS to File,  src is an InputStream that we will read from
      transObj = hfsToFile((InputStream) src);
    } else if (translation.destination.equals(OSTypeFlavor.kTypeHFS)) {
      // translating from File to HFS,  src is a File
      transObj = fileToHFS((File) src);
    } else {
      throw new UnsupportedFlavorException(translation.destination);
    }

    return transObj;
  }

  private File hfsToFile(InputStream data) throws IOException {
    // get the data from the stream and use the FSSpec to construct a file object
    byte[] bytes = TranslationUtils.toByteArray(data);

    HFSFlavorStruct hfsFlavorStruct = new HFSFlavorStruct();

    // Copy up to hfsFlavorStruct.getSize() bytes from bytes to hfsFlavorStruct's internal byte array.
    System.arraycopy(bytes, 0, hfsFlavorStruct.getByteArray(), 0,
            Math.min(hfsFlavorStruct.getSize(), bytes.length));

    FSSpec spec = new FSSpec(hfsFlavorStruct.getFileSpec());

    return spec.toFile();
  }

  private ByteArrayInputStream fileToHFS(File file) throws IOException {
    // This is checked before the FSSpec is built, so a missing file fails with its path in the
    // message.
    if (!file.exists())
      throw new FileNotFoundException(file.toString());

    FSSpec fsSpec = new FSSpec(file);

    FSSpecStruct fSpecStruct = new FSSpecStruct();
    // Exactly getSize() bytes are copied, so fsSpec.getBytes() must be at least that long.
    System.arraycopy(fsSpec.getBytes(), 0, fSpecStruct.getByteArray(), 0, fSpecStruct.getSize());

    HFSFlavorStruct hfsFlavorStruct = new HFSFlavorStruct();
    hfsFlavorStruct.setFileSpec(fSpecStruct);

    if (file.isDirectory()) {
      hfsFlavorStruct.setFileCreator(kFolderCreator);

      // a directory whose parent ID is 1 is a volume
      if (fsSpec.getParID() == 1) {
        hfsFlavorStruct.setFileType(kVolumeType);
      } else {
        hfsFlavorStruct.setFileType(kFolderType);
      }

      // Directories get zero Finder flags instead of any flags read from disk.
      hfsFlavorStruct.setFdFlags((short) 0);
    } else {
      MRJOSType fileCreator;
      MRJOSType fileType;

      // An IOException here makes this method, and so translate(), return null instead of
      // throwing.
      try {
        fileCreator = MRJFileUtils.getFileCreator(file);
        fileType = MRJFileUtils.getFileType(file);
        hfsFlavorStruct.setFileCreator(fileCreator.toInt());
        hfsFlavorStruct.setFileType(fileType.toInt());
        hfsFlavorStruct.setFdFlags(fsSpec.getFInfo().getFdFlags());
      } catch (IOException e) {
        // if we cannot get the file creator, type or finder flags, we cannot translate
        return null;
      }
    }

    // The whole struct byte array becomes the HFS flavor data.
    return new ByteArrayInputStream(hfsFlavorStruct.getByteArray());
  }
}
