/*
 * Converts text between the AWT plain-text and string flavors and the Mac OS TEXT type, in both
 * directions. translate first turns the source into a String, then builds the destination object
 * from it, so each of the four supported translations passes through a String. Line breaks are
 * converted only on the TEXT byte-stream side: carriage returns become newlines when reading, and
 * newlines become carriage returns when writing.
 */
package com.apple.mrj.datatransfer.translators;

import com.apple.mrj.datatransfer.OSTypeFlavor;
import com.apple.mrj.datatransfer.Translation;
import com.apple.mrj.datatransfer.TranslationUtils;
import com.apple.mrj.datatransfer.Translator;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

public class TextTranslator implements Translator {

  private static final Translation[] kTranslations = new Translation[]{
          new Translation(DataFlavor.plainTextFlavor, OSTypeFlavor.kTypeTEXT),
          new Translation(DataFlavor.stringFlavor, OSTypeFlavor.kTypeTEXT),
          new Translation(OSTypeFlavor.kTypeTEXT, DataFlavor.plainTextFlavor),
          new Translation(OSTypeFlavor.kTypeTEXT, DataFlavor.stringFlavor)
  };

  public TextTranslator() {
  }

  public Translation[] getTranslations() {
    // A copy is returned so that callers cannot change the shared table.
    return kTranslations.clone();
  }

  public Object translate(Object src, Translation translation) throws IOException {
    String string = translateDataToString(src, translation);
    return translateStringToObject(string, translation);
  }

  protected String translateDataToString(Object data, Translation translation) throws IOException {
    String string;
    // For plainTextFlavor the data must be a Reader; any other type is rejected with an
    // IOException.
    if (translation.source.equals(DataFlavor.plainTextFlavor)) {
      if (data instanceof Reader) {
        string = new String(TranslationUtils.toCharArray((Reader) data));
      } else {
        throw new IOException("Invalid data type: " + data.getClass().getName());
      }
    } else if (translation.source.equals(DataFlavor.stringFlavor)) {
      string = (String) data;
    } else {
      // src is an InputStream
      byte bytes[] = TranslationUtils.toByteArray((InputStream) data);
      // The bytes are decoded with the platform default charset; for example "a\rb" becomes
      // "a\nb".
      string = new String(bytes).replace('\r', '\n');
    }
    return string;
  }

  protected Object translateStringToObject(String source, Translation translation) {
    Object result;
    // Example for the TEXT destination: "a\nb" goes out as the default-charset bytes of "a\rb".
    if (translation.destination.equals(DataFlavor.plainTextFlavor)) {
      // result must be a Reader
      result = new StringReader(source);
    } else if (translation.destination.equals(DataFlavor.stringFlavor)) {
      // result must be a String
      result = source;
    } else {
      // result must be an InputStream
      byte[] bytes = source.replace('\n', '\r').getBytes();
      result = new ByteArrayInputStream(bytes);
    }
    return result;
  }
}
