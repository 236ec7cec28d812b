/*
 * Peer for java.awt.FileDialog that opens a native file or folder chooser when shown and writes
 * the choice back into the dialog. showDialog picks an open, save or folder chooser from the
 * dialog's mode. Navigation Services are used under VToolkit.LOCK when available; otherwise the
 * StandardFile or StandardFolder call is made without the lock. A chosen item sets the dialog's
 * directory, always ending in File.separator, and its file; a cancel sets the file to null and
 * leaves the directory unchanged. Nearly all other peer methods do nothing or return null, false,
 * zero or defaults.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.NavServices;
import com.apple.mrj.macos.toolbox.StandardFile;

import java.awt.AWTEvent;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.PaintEvent;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.VolatileImage;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;
import java.awt.peer.FileDialogPeer;
import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

import sun.java2d.pipe.Region;

public class VFileDialogPeer implements FileDialogPeer {
  
	/**
	 * The AWT dialog that supplies the title, mode, filter, directory and file, and that receives
	 * the result.
	 */
	private final FileDialog  fFileDialog;

	//constructor

	VFileDialogPeer(FileDialog target) {
		this.fFileDialog = target;    
	}

  
  //methods that have no mac support
  
	protected void create() {}
	public void handleQuit() {}
	public void setBounds(int x, int y, int width, int height) {};
  public void reshape(int x, int y, int width, int height) {}
  
	public void setResizable(boolean resizable) {}
  public void setForeground(Color c) {}
  public void setBackground(Color c) {}
  public void setFont(Font f) {}
  public void setCursor(Cursor cursor) {}

  /**
   * Runs the chooser again, like show.
   */
  public void toFront() {setVisible(true);}
  public void toBack() {}
  public void beginValidate() {}
  public void endValidate() {}

  public Insets getInsets() {return new Insets(0,0,0,0);}
  public Insets insets() {return getInsets();}
  public void show() {setVisible(true);}
  public void hide() {setVisible(false);}
  public void enable() {}
  public void disable() {}
  public void setEnabled(boolean b) {}
  public void paint(Graphics g) {}
  public void repaint(long tm, int x, int y, int width, int height) {}
  public void print(Graphics g) {}
  public void handleEvent(AWTEvent e) {}
  public Point getLocationOnScreen() {return null;}
  /**
   * Preferred and minimum sizes are both the FileDialog's current size.
   */
  public Dimension getPreferredSize() {return getMinimumSize();}
  public Dimension getMinimumSize() {return fFileDialog.getSize();}
  public ColorModel getColorModel() {return null;}

  public Toolkit getToolkit() {return VToolkit.sToolkit; }
  public Graphics getGraphics() {return null;}
  public FontMetrics getFontMetrics(Font f) {return null;}
  public void dispose(){}
  public boolean isFocusTraversable() { return false; }

	public Image createImage(ImageProducer p) { return null; }
	public Image createImage(int W, int H) { return null; }
	public boolean prepareImage(Image img, int w, int h, ImageObserver o) { return false; }
	public int checkImage(Image img, int w, int h, ImageObserver o) { return 0; }

	public Dimension preferredSize() {return getMinimumSize();};
  public Dimension minimumSize() {return getMinimumSize();};

  // java.awt.peer methods of later JDKs, with no mac support either
  public void setBounds(int x, int y, int width, int height, int op) {setBounds(x, y, width, height);}
  public boolean isFocusable() {return isFocusTraversable();}
  public boolean requestFocus(Component lightweightChild, boolean temporary, boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {return false;}
  public GraphicsConfiguration getGraphicsConfiguration() {return null;}
  public boolean updateGraphicsData(GraphicsConfiguration gc) {return false;}
  public VolatileImage createVolatileImage(int width, int height) {return null;}
  public void createBuffers(int numBuffers, BufferCapabilities caps) {}
  public Image getBackBuffer() {return null;}
  public void flip(int x1, int y1, int x2, int y2, BufferCapabilities.FlipContents flipAction) {}
  public void destroyBuffers() {}
  public boolean canDetermineObscurity() {return false;}
  public boolean isObscured() {return false;}
  public boolean handlesWheelScrolling() {return false;}
  public boolean isReparentSupported() {return false;}
  public void reparent(ContainerPeer newContainer) {}
  public void applyShape(Region shape) {}
  public void coalescePaintEvent(PaintEvent e) {}
  public void layout() {}
  public void beginLayout() {}
  public void endLayout() {}
  public void setZOrder(ComponentPeer above) {}
  public void updateCursorImmediately() {}
  public void blockWindows(List<Window> windows) {}
  public void setModalBlocked(Dialog blocker, boolean blocked) {}
  public void updateAlwaysOnTopState() {}
  public void updateFocusableWindowState() {}
  public void updateIconImages() {}
  public void updateMinimumSize() {}
  public void updateWindow() {}
  public void repositionSecurityWarning() {}
  public void setOpacity(float opacity) {}
  public void setOpaque(boolean isOpaque) {}
	   


  // methods that modify local state variables
	public void setFile(String file) { } // Don't need at this time - shouldn't be called
	public void setTitle(String title) {} // Don't need at this time - shouldn't be called
	public void setDirectory(String dir) { } // Don't need at this time - shouldn't be called
  public void setFilenameFilter(FilenameFilter f) {};

  /**
   * Any mode other than LOAD or SAVE opens the folder chooser.
   */
  void showDialog() {
    if (fFileDialog.getMode() == FileDialog.LOAD) {
      loadDialog();
      return;
    }
    if (fFileDialog.getMode() == FileDialog.SAVE) {
      saveDialog();
      return;
    }
    folderDialog();
    return;
  }

  /**
   * Runs the chooser each time true is passed; false does nothing.
   */
  public void setVisible(boolean b) {
    if (b) showDialog(); 
	}

	/**
	 * Passes the title, filename filter, directory and file to the chooser. For example, choosing
	 * /a/b/c.txt with / as separator sets the directory to "/a/b/" and the file to "c.txt".
	 */
	private void loadDialog() {
	  String resultFilename= null;
    FSSpec resultFSSpec= null;
    if (NavServices.available()) {
	    synchronized (VToolkit.LOCK) {
    	  resultFSSpec= NavServices.GetFile(fFileDialog.getTitle(),					fFileDialog.getFilenameFilter(),fFileDialog.getDirectory(), fFileDialog.getFile());
  	  }
    } else {
      resultFSSpec= StandardFile.GetFile(fFileDialog.getFilenameFilter(), fFileDialog.getDirectory(), fFileDialog.getFile());
    }
    if (resultFSSpec != null) {
      File f = resultFSSpec.toFile();
      String absolutePath = f.getParent();

      // A parent path that already ends in the separator is kept as is, so the directory never
      // gets a doubled separator.
      if (!absolutePath.endsWith(File.separator)) 
        absolutePath += File.separator;
			fFileDialog.setDirectory(absolutePath);
      fFileDialog.setFile(f.getName()); 
    } else {
      fFileDialog.setFile(null);
    }
  }



	/**
	 * The directory is set to the folder itself and the file to "". For example, /a/Docs gives
	 * "/a/" plus "Docs/", so "/a/Docs/"; a root folder has no parent, so its own path is used and
	 * the folder name stays "".
	 */
	private void folderDialog() {
	  String resultFilename= null;
    FSSpec resultFSSpec= null;
    if (NavServices.available()) {
	    synchronized (VToolkit.LOCK) {
    	  resultFSSpec= NavServices.GetFolder(fFileDialog.getTitle(),fFileDialog.getFilenameFilter());
  	  }
    } else {
      resultFSSpec= StandardFolder.GetFolder(fFileDialog.getTitle(), fFileDialog.getFilenameFilter());
    }
    if (resultFSSpec != null) {
      File f = resultFSSpec.toFile();
      String absolutePath = f.getParent();
      if (absolutePath == null)
        absolutePath = f.getPath();
      if (!absolutePath.endsWith(File.separator)) 
        absolutePath += File.separator;
        
      String folderName = f.getParent() == null ? "" : f.getName();
      if (folderName != null) {
        absolutePath += folderName;
        if (!absolutePath.endsWith(File.separator)) 
          absolutePath += File.separator;
        folderName = "";
      }
        
      fFileDialog.setDirectory(absolutePath);
      fFileDialog.setFile(folderName); 
    } else {
      fFileDialog.setFile(null);
    }
  } 

	/**
	 * Passes the title, directory and suggested file name but no filter; the result is stored the
	 * same way as in loadDialog.
	 */
	private void saveDialog() {
	  String resultFilename= null;
    FSSpec resultFSSpec= null;
    if (NavServices.available()) {
	    synchronized (VToolkit.LOCK) {
    	  resultFSSpec= NavServices.PutFile(fFileDialog.getTitle(), fFileDialog.getDirectory(), fFileDialog.getFile());
  	  }
    } else {
      resultFSSpec= StandardFile.PutFile(fFileDialog.getTitle(), fFileDialog.getDirectory(), fFileDialog.getFile());
    }
    if (resultFSSpec != null) {
      File f = resultFSSpec.toFile();
      String absolutePath = f.getParent();
      if (!absolutePath.endsWith(File.separator)) 
        absolutePath += File.separator;
        
      fFileDialog.setDirectory(absolutePath);
      fFileDialog.setFile(f.getName()); 
    } else {
      fFileDialog.setFile(null);
    }
  }		

}
