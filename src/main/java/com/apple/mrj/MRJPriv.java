/*
 * Static helpers that pass Mac file and application requests on to com.apple.eio.FileManager and
 * com.apple.eawt.Application. File calls send the path as File.toString() and each MRJOSType as
 * its int, then turn the results back into File or MRJOSType objects. Handler registration builds
 * an Application and attaches a private adapter subclass. That adapter turns each ApplicationEvent
 * into a call on the matching handler interface.
 */
package com.apple.mrj;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.apple.eio.FileManager;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class MRJPriv {

  /**
   * Private so the class is reached only through its static methods; nothing creates an instance.
   */
  private MRJPriv() { /* should not be used */ }

  static boolean setFileLastModified(File file, long aDate) {
    // Returns File.setLastModified's result, which is true only when the time was changed; aDate
    // is in milliseconds since the epoch.
    return file.setLastModified(aDate);
  }

  // Default File Type
  static void setDefaultFileType(MRJOSType defaultType) {
      // not implemented
  }

  // Default File Creator
  static void setDefaultFileCreator(MRJOSType defaultCreator) {
      // not implemented
  }

  // File Attributes
  static void doSetFile(File file, MRJOSType type, MRJOSType creator) throws IOException {
    try {
        // Type and creator reach FileManager in their int form and the file as its path string; a
        // failure reaches the caller as the same IOException.
        com.apple.eio.FileManager.setFileTypeAndCreator(file.toString(), type.toInt(), creator.toInt());
    } catch (IOException e) {
        throw e;
    }
  }

  static final void setFileTypeAndCreator(File file, MRJOSType type, MRJOSType creator) throws IOException {
    doSetFile(file, type, creator);
  }

  static final void setFileType(File file, MRJOSType type) throws IOException {
    try {
        // Changes only the type; setFileCreator below does the same step for the creator alone.
        com.apple.eio.FileManager.setFileType(file.toString(), type.toInt());
    } catch (IOException e) {
        throw e;
    }
  }

  static final void setFileCreator(File file, MRJOSType creator) throws IOException {
    try {
        com.apple.eio.FileManager.setFileCreator(file.toString(), creator.toInt());
    } catch (IOException e) {
        throw e;
    }
  }

  static final MRJOSType getFileType(File file) throws IOException {
    try {
        // The int code from FileManager is wrapped in a new MRJOSType; getFileCreator does the
        // same for the creator.
        return new MRJOSType(com.apple.eio.FileManager.getFileType(file.toString()));
    } catch (IOException e) {
        throw e;
    }
  }

  static final MRJOSType getFileCreator(File file) throws IOException {
    try {
        return new MRJOSType(com.apple.eio.FileManager.getFileCreator(file.toString()));
    } catch (IOException e) {
        throw e;
    }
  }

  // Locate/Create System Folders
  /**
   * Find a particular system folder.
   */
  static File findFolder(MRJOSType folderType) throws FileNotFoundException {
    try {
        // FileManager returns the folder as a path string, which becomes a File; a folder that
        // cannot be found surfaces as FileNotFoundException.
        return new File(com.apple.eio.FileManager.findFolder(folderType.toInt())); 
    } catch (FileNotFoundException e) {
        throw e;
    }
  }

  /**
   * Find a particular system folder in the given domain.
   */
  static File findFolder(short domain, MRJOSType folderType) throws FileNotFoundException {
    try {
        // Same as the overload above, with the domain passed through unchanged as a short.
        return new File(com.apple.eio.FileManager.findFolder(domain, folderType.toInt())); 
    } catch (FileNotFoundException e) {
        throw e;
    }
  }

  /**
   * Find a particular system folder in the given domain, optionally creating it.
   */
  static File findFolder(short domain, MRJOSType folderType, boolean createIfNeeded) throws FileNotFoundException {
    try {
        return new File(com.apple.eio.FileManager.findFolder(domain, folderType.toInt(), createIfNeeded)); 
    } catch (FileNotFoundException e) {
        throw e;
    }
  }

  static File findApplication(MRJOSType applSig) throws FileNotFoundException {
    return null;
  }

  // Opens a URL
  static void openURL(String url) throws IOException {
    try {
        // The URL string goes to FileManager as is; no parsing or checking happens here.
        com.apple.eio.FileManager.openURL(url);
    } catch (IOException e) {
        throw e;
    }
  }

  static File getBundleResource(String resourceName, String subDirName) throws FileNotFoundException {
    try {
        // resourceName and subDirName are passed together to FileManager.getResource, and the
        // returned path becomes the File.
        return new File(com.apple.eio.FileManager.getResource(resourceName, subDirName));
    } catch (FileNotFoundException e) {
        throw e;
    }
  }

  static synchronized void registerAboutHandler(MRJAboutHandler handler) {
    // Each call makes a new Application and adds one adapter to it; the methods are synchronized
    // on the class, so registrations do not interleave.
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJAboutApplicationAdapter(handler);
    fApplication.addApplicationListener(fAdapter);
  }

  static synchronized void registerOpenApplicationHandler(MRJOpenApplicationHandler handler) {
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJOpenApplicationApplicationAdapter(handler);
    fApplication.addApplicationListener(fAdapter);
  }

  static synchronized void registerOpenDocumentHandler(MRJOpenDocumentHandler handler) {
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJOpenDocumentApplicationAdapter(handler);
    fApplication.addApplicationListener(fAdapter);
  }

  static synchronized void registerPrintDocumentHandler(MRJPrintDocumentHandler handler) {
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJPrintDocumentApplicationAdapter(handler);
    fApplication.addApplicationListener(fAdapter);
  }

  static synchronized void registerQuitHandler(MRJQuitHandler handler) {
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJQuitApplicationAdapter(handler);
    fApplication.addApplicationListener(fAdapter);
  }

  static synchronized void registerPrefsHandler(MRJPrefsHandler handler) {
    Application fApplication = new Application();
    ApplicationAdapter fAdapter = new MRJPreferencesApplicationAdapter(handler);
    // The Preferences menu item is enabled only here; the other registrations leave menu state
    // unchanged.
    fApplication.setEnabledPreferencesMenu(true);
    fApplication.addApplicationListener(fAdapter);
  }

  static final void setMenuItemCmdKey(Menu menu, int item, char ch) {
    // item is an index into menu, looked up with Menu.getItem and then given the shortcut by the
    // overload below.
    setMenuItemCmdKey(menu.getItem(item), ch);
  }

  static final void setMenuItemCmdKey(MenuItem item, char ch) {
    // The false flag means the shortcut does not add the Shift key, so ch with the menu shortcut
    // modifier alone triggers it.
    item.setShortcut(new MenuShortcut(ch, false));
  }

  static final boolean isMRJToolkitAvailable() {
    return false;
  }

  /**
   * Each adapter stores one handler and overrides only the ApplicationAdapter method for its
   * event; the rest keep the base class behavior.
   */
  private static class MRJAboutApplicationAdapter extends ApplicationAdapter {

    MRJAboutHandler handler;
    public MRJAboutApplicationAdapter(MRJAboutHandler o) {
        handler = o;
    }

    public void handleAbout(ApplicationEvent e) {
        handler.handleAbout();
        // Only the About adapter marks its event handled, after the handler returns.
        e.setHandled(true);
    }
  } 

  private static class MRJOpenApplicationApplicationAdapter extends ApplicationAdapter {

    MRJOpenApplicationHandler handler;
    public MRJOpenApplicationApplicationAdapter(MRJOpenApplicationHandler o) {
        handler = o;
    }

    public void handleOpenApplication(ApplicationEvent e) {
        handler.handleOpenApplication();
    }
  } 

  private static class MRJOpenDocumentApplicationAdapter extends ApplicationAdapter {

    MRJOpenDocumentHandler handler;
    public MRJOpenDocumentApplicationAdapter(MRJOpenDocumentHandler o) {
        handler = o;
    }

    public void handleOpenFile(ApplicationEvent e) {
        // The event's file name is wrapped in a File before it reaches the handler.
        handler.handleOpenFile(new File(e.getFilename()));
    }
  }  

  private static class MRJPrintDocumentApplicationAdapter extends ApplicationAdapter {

    MRJPrintDocumentHandler handler;
    public MRJPrintDocumentApplicationAdapter(MRJPrintDocumentHandler o) {
        handler = o;
    }

    public void handlePrintFile(ApplicationEvent e) {
        handler.handlePrintFile(new File(e.getFilename()));
    }
  }  

  private static class MRJPreferencesApplicationAdapter extends ApplicationAdapter {

    MRJPrefsHandler handler;
    public MRJPreferencesApplicationAdapter(MRJPrefsHandler o) {
        handler = o;
    }

    public void handlePreferences(ApplicationEvent e) {
        handler.handlePrefs();
    }
  }

  private static class MRJQuitApplicationAdapter extends ApplicationAdapter {

    MRJQuitHandler handler;
    public MRJQuitApplicationAdapter(MRJQuitHandler o) {
        handler = o;
    }

    public void handleQuit(ApplicationEvent e) {
        // A handler that throws IllegalStateException marks the quit event not handled; a normal
        // return leaves the event's handled flag untouched.
        try {
            handler.handleQuit();
        } catch (IllegalStateException ex) {
            e.setHandled(false);
        }
    }
  } 
}
