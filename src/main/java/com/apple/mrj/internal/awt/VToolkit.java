package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMAWTContextImpl;
import com.apple.mrj.JManager.JMMenuListener;
import com.apple.mrj.dnd.DragPrivateAccess;
import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.macos.generated.AlertStdAlertParamRecStruct;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.DialogFunctions;
import com.apple.mrj.macos.generated.GDeviceStruct;
import com.apple.mrj.macos.generated.GestaltFunctions;
import com.apple.mrj.macos.generated.LowMemFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.SoundFunctions;
import com.apple.mrj.macos.generated.TECInfoStruct;
import com.apple.mrj.macos.generated.TextCommonFunctions;
import com.apple.mrj.macos.generated.TextEncodingConverterFunctions;
import com.apple.mrj.macos.generated.TextUtilFunctions;
import com.apple.mrj.macos.toolbox.Debugger;
import com.apple.mrj.macos.toolbox.Toolbox;
import com.apple.mrj.macos.toolbox.TranslateString;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.HeadlessException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.VAWTSpy;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.font.TextAttribute;
import java.awt.im.InputMethodHighlight;
import java.awt.im.spi.InputMethod;
import java.awt.im.spi.InputMethodDescriptor;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.peer.ButtonPeer;
import java.awt.peer.CanvasPeer;
import java.awt.peer.CheckboxMenuItemPeer;
import java.awt.peer.CheckboxPeer;
import java.awt.peer.ChoicePeer;
import java.awt.peer.ComponentPeer;
import java.awt.peer.DesktopPeer;
import java.awt.peer.DialogPeer;
import java.awt.peer.FileDialogPeer;
import java.awt.peer.FontPeer;
import java.awt.peer.FramePeer;
import java.awt.peer.KeyboardFocusManagerPeer;
import java.awt.peer.LabelPeer;
import java.awt.peer.ListPeer;
import java.awt.peer.MenuBarPeer;
import java.awt.peer.MenuItemPeer;
import java.awt.peer.MenuPeer;
import java.awt.peer.PanelPeer;
import java.awt.peer.PopupMenuPeer;
import java.awt.peer.ScrollPanePeer;
import java.awt.peer.ScrollbarPeer;
import java.awt.peer.SystemTrayPeer;
import java.awt.peer.TextAreaPeer;
import java.awt.peer.TextFieldPeer;
import java.awt.peer.TrayIconPeer;
import java.awt.peer.WindowPeer;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import sun.awt.AWTAccessor;
import sun.awt.LightweightFrame;
import sun.awt.SunToolkit;
import sun.awt.image.ByteArrayImageSource;

/**
 * The Mac OS AWT toolkit.
 */
public class VToolkit extends SunToolkit implements JMMenuListener, NotifyConstants, AppearanceConstants {
	//-- Idle thread
	static class VIdleThread extends Thread {
		VIdleThread() {
			// The idler is placed in the root thread group found by getMainThreadGroup, not the
			// caller's group. The constructor starts it, so creating one is enough.
			super(getMainThreadGroup(), "AWT Idle");
			start();
		}
		
		public void run() {
			setPriority(Thread.MIN_PRIORITY);
			while (true) {
				try {
					long t;
					// idle runs under the toolkit lock, the same lock focusChanged holds while
					// interrupting. An interrupt therefore never lands while idle is computing; it
					// lands in or before sleep and cuts that sleep short.
					synchronized (sToolkit) {
						t = idle();
					}
				try {
					// convert ticks (1/60 s) to milliseconds, at least 1 ms
					t = Math.max(1, t * 1000 / 60);
					// With no focused component, idle returns Integer.MAX_VALUE. Because t is a
					// long this becomes about 35.8 billion ms, so the thread waits for
					// focusChanged to interrupt it. 6 ticks give 100 ms; 0 or negative ticks give
					// 1 ms.
					sleep(t);
				} 
				catch (InterruptedException e) {
				}
				} catch (ThreadDeath x) {
					// ThreadDeath is passed on so the thread can still be stopped. Any other
					// Exception or Error is logged and the loop keeps running.
					throw x;
				} catch (Exception x) {
					x.printStackTrace();
				} catch (Error x) {
					System.err.println("Exception in VToolkit.idle:");
					x.printStackTrace(System.err);
					VFramePeer front = VFramePeer.getFocusedWindow();
					VComponentPeer focus = null;
					if (front != null) focus = front.getFocus();
					System.err.println("    front frame=" + front);
					System.err.println("    focus=" + focus);
					if (focus != null) System.err.println("    focus' window=" + focus.getOwningWindow());
				}
			}
		}
	}

	//-- Exception handling
	/**
	 * Resource IDs and error indices for the initialization alerts.
	 */
	static final short kResBase               = -18000;
	static final short kNoAppearanceAlert     = -17900;
	static final short kInitAlertErrorStrings = -17900;
	static final short kInitAlertMessageStrings =-17899;
	/**
	 * These codes index both string lists. GetIndString counts from 1, so the codes start at 1.
	 */
	static final short kErrInitializer      = 1;
	static final short kErrNoSubPorts       = 2;
	static final short kErrNoTextEditor     = 3;
	static final short kErrNoAWT            = 4;
	static final short kErrNoTEC            = 5;
	static final short kErrTECVersion       = 6;
	/**
	 * NumVersion packs a major byte, a minor nibble and a bug-fix nibble: versionToString(0x0130)
	 * gives "1.3.0".
	 */
	private static final int  kMinTECVersion = 0x0130;

	/**
	 * Show a warning that we couldn't find the Appearance Manager.
	 */
	static void showMissingAppearanceAlert() {
		// The resource file is closed even if the alert throws.
		VAWTDirect.openAWTResourceFile();
		try {
			DialogFunctions.StopAlert(kNoAppearanceAlert, 0);
		} 
		finally {
			VAWTDirect.closeAWTResourceFile();
		}
	}

	/**
	 * A serious initialization error has occurred.  Tell the user.
	 */
	static void showInitializationAlert(short error, String detail) {
		VAWTDirect.openAWTResourceFile();
		try {
			// 256 bytes hold the longest Pascal string, a length byte plus 255 characters.
			byte[] errorString = new byte[256];
			byte[] messageString = new byte[256];
			TextUtilFunctions.GetIndString(errorString, kInitAlertErrorStrings, error);
			TextUtilFunctions.GetIndString(messageString, kInitAlertMessageStrings, error);
			// Only the fourth ParamText string, ^3, carries detail.
			DialogFunctions.ParamText(null, null, null, (detail != null) ? TranslateString.asPascalBytes(detail) : null);
			short[] itemHit = new short[1];
			SoundFunctions.SysBeep((short)1);
			DialogFunctions.StandardAlert((short) 0, errorString, messageString, (AlertStdAlertParamRecStruct) null, itemHit);
		} 
		finally {
			VAWTDirect.closeAWTResourceFile();
		}
	}

	/**
	 * An error has occurred during initialization.  Report it and throw it.
	 */
	static void reportInitializerError(Throwable t, String description) {
		System.err.println("Error in static initializer -- " + description);
		t.printStackTrace(System.err);
		// Only Errors and RuntimeExceptions are rethrown. For a checked Throwable this method
		// reports the error and returns normally.
		showInitializationAlert(kErrInitializer, description);
		if (t instanceof Error) {
			throw (Error)t;
		}
		if (t instanceof RuntimeException) {
			throw (RuntimeException)t;
		}
	}

	/**
	 * Given an NumVersion, convert it to a String.
	 */
	private static String versionToString(int version) {
		return new StringBuffer().append(version >> 8).append(".").append((version >> 4) & 0xf).append(".").append(version & 0xf).toString();
	}

	/**
	 * Creates the single toolkit instance: checks for the Appearance Manager
	 * and the Text Encoding Converter, then loads the native libraries.
	 */
	public VToolkit() {
		if (sToolkit != null) {
							throw new AWTError("Can only have on instance of VToolkit");
		}
		// sToolkit is set before the checks below, so it stays set even if one of them throws.
		sToolkit = this;

		//-- Make sure we have the AppearanceLib
		if (getAppearanceVersion() < 256) {
			showMissingAppearanceAlert();
							throw new AWTError("Appearance Manager is not installed");
		}
		//-- Make sure we have at least the right version of TextEncodingConverter
		int tecVersion = getTECVersion();
		if (tecVersion == 0) {
			showInitializationAlert(kErrNoTEC, null);
							throw new AWTError("TEC is not installed or could not be loaded");
		}
		if (tecVersion < kMinTECVersion) {
			showInitializationAlert(kErrTECVersion, versionToString(tecVersion));
							throw new AWTError("TEC version is < " + versionToString(kMinTECVersion));
		}
		//-- Ignite the native code
							String libName = "MRJSubPorts";
							// libName and libError are advanced before each load so the catch
							// reports the library that failed. The load order is MRJSubPorts, then
							// Textension, then awt.
							int libError = kErrNoSubPorts;
		try {
			System.loadLibrary(libName);
							libName = "Textension";
							libError = kErrNoTextEditor;
			System.loadLibrary(libName);
							libName = "awt";
							libError = kErrNoAWT;
			System.loadLibrary(libName);
		} 
		catch (Throwable e) {
			// Catching Throwable also covers UnsatisfiedLinkError, which loadLibrary throws when a
			// library cannot be found.
			showInitializationAlert((short) libError, e.toString());
							throw new AWTError("Can't load native library " + libName);
		}
		//-- Make the initial update to the cursor
		CursorManager.invalCursor();
	}

	//-- The toolkit is fairly global, but we only allow one.
	static VToolkit sToolkit;

	/**
	 * Process back-ground events.  Back-ground time goes to the focused
	 * component of the focused window; the result is the number of ticks
	 * until that component wants to be idled again.
	 */
	private static VIdleThread sIdler;

	public static int idle(){
		// Integer.MAX_VALUE stands when there is no focused window or focused component; the idler
		// then sleeps until interrupted.
		int t = Integer.MAX_VALUE;
		VFramePeer fpeer = VFramePeer.getFocusedWindow();
		if (fpeer != null) {
		VComponentPeer peer = fpeer.getFocus();
		if (peer != null) {
			t = peer.idle();
			}
		}
		return t;
	}
	static final ThreadGroup getMainThreadGroup(){
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		while (group != null) {
			ThreadGroup parent = group.getParent();
			if (parent == null) break;
			group = parent;
		} 
		return group;
	}

	/**
	 * The focus changed on the front Window.  Start or poke the idle thread.
	 */
	public static final void focusChanged() {
		// sToolkit must already exist, because synchronizing on null throws NullPointerException.
		// Only the first call creates the idler.
		synchronized (sToolkit) {
			if (sIdler == null) {
				sIdler = new VIdleThread();
			}
			else if (sInterruptable) {
				// Waking the sleeping idler makes it idle the newly focused component at once,
				// instead of after the old component's delay.
				sIdler.interrupt();
			}
		}
	}

	//-- Components
	public ButtonPeer createButton(Button target){
		VButtonPeer vb = new VButtonPeer(target);
		vb.initialize();
		return vb;
	}
	public TextFieldPeer createTextField(TextField target) {
		VTextFieldPeer vtf = new VTextFieldPeer(target);
		vtf.initialize();
		return vtf;
	}
	public TextAreaPeer createTextArea(TextArea target) {
		VTextAreaPeer vta = new VTextAreaPeer(target);
		vta.initialize();
		return vta;
	}
	public LabelPeer createLabel(Label target) {
		VLabelPeer vl = new VLabelPeer(target);
		vl.initialize();
		return vl;
	}
	public ListPeer createList(List target) {
		VListPeer vl = new VListPeer(target);
		vl.initialize();
		return vl;
	}
	public CheckboxPeer createCheckbox(Checkbox target) {
		VCheckboxPeer vc = new VCheckboxPeer(target);
		vc.initialize();
		return vc;
	}
	public ScrollbarPeer createScrollbar(Scrollbar target) {
		VScrollbarPeer vs = new VScrollbarPeer(target);
		vs.initialize();
		return vs;
	}
	public ScrollPanePeer createScrollPane(ScrollPane target) { 
		VScrollPanePeer vs = new VScrollPanePeer(target);
		vs.initialize();
		return vs; 
	}
	public ChoicePeer createChoice(Choice target) {
		VChoicePeer vc = new VChoicePeer(target);
		vc.initialize();
		return vc;
	}
	public CanvasPeer createCanvas(Canvas target){
		VComponentPeer vc = new VComponentPeer(target);
		vc.initialize();
		return vc;
	}
	public PanelPeer createPanel(Panel target) {
		VContainerPeer vc = new VContainerPeer(target);
		vc.initialize();
		return vc;
	}
	public WindowPeer createWindow(Window target) {
		// The owner's peer is created before the window's own peer.
		Component oldparent = target.getParent();
		if ((oldparent != null) && (AWTAccessor.getComponentAccessor().getPeer(oldparent) == null)) {
			oldparent.addNotify();
		}
		VFramePeer vf = new VFramePeer(target);
		synchronized( target.getTreeLock() ) {
				vf.initialize();
		}
		return vf;
	}
	public FramePeer createFrame(Frame target) {
		// This cast relies on VFramePeer serving every Window, Frames and Dialogs alike.
		return (FramePeer)createWindow( (Window)target );
	}
	public DialogPeer createDialog(Dialog target) {
		return (DialogPeer)createWindow( (Window)target ); 
	}
	
	
	public MenuBarPeer createMenuBar(MenuBar target) {
		// Menu peers are returned without an initialize call, unlike component peers.
		return new VMenuBarPeer(target);
	}
	public MenuPeer createMenu(Menu target) {
		return new VMenuPeer(target);
	}
	public MenuItemPeer createMenuItem(MenuItem target) {
		return new VMenuItemPeer(target);
	}
	public CheckboxMenuItemPeer createCheckboxMenuItem(CheckboxMenuItem target) { 
		return new VCheckboxMenuItemPeer(target);
	}
	public PopupMenuPeer createPopupMenu(PopupMenu target) {
		return new VPopupMenuPeer(target);
	}
	
	
	public FileDialogPeer createFileDialog(FileDialog peer) {  
		return new VFileDialogPeer(peer);
	}
	
	
	//-- Screen dimensions
	protected int getScreenWidth() {
		RectStruct pr = new GDeviceStruct(QuickdrawFunctions.GetMainDevice()).getGdRect();
		final int oobThickness = 5;
		// Five pixels are trimmed at each side, so a 640-pixel-wide main device reports 630.
		return pr.getRight() - pr.getLeft() - oobThickness - oobThickness;
	}
	protected int getScreenHeight() {
		RectStruct pr = new GDeviceStruct(QuickdrawFunctions.GetMainDevice()).getGdRect();
		final int oobThickness = 5;
		// The height loses ViewFrame.kScreenYOrg at the top and five pixels at the bottom.
		return pr.getBottom() - pr.getTop() - ViewFrame.kScreenYOrg - oobThickness;
	}

	public int getScreenResolution() {
		// Fixed at 72 whatever the device.
		return 72;
	}

	//-- ColorModel
	static ColorModel screenmodel;
	private static RGBColorValue fHiliteRGB;
	private static RGBColorValue fHiliteTextRGB;
	/**
	 * The platinum system colors, indexed like java.awt.SystemColor.
	 */
	private static final int[] kPlatinumSystemColors = {
			0xFFD2DDF8,		// desktop
			0xFFCCCCCC,		// activeCaption
			0xFF000000,		// activeCaptionText
			0xFF000000,		// activeCaptionBorder
			0xFFDDDDDD,		// inactiveCaption
			0xFF6E6E6E,		// inactiveCaptionText
			0xFF555555,		// inactiveCaptionBorder
			0xFFDEDEDE,		// window
			0xFF000000,		// windowBorder
			0xFF000000,		// windowText
			0xFFDDDDDD,		// menu
			0xFF000000,		// menuText
			0,				// text
			0,				// textText
			0,				// textHighlight
			0,				// textHighlightText
			0xFF808080,		// textInactiveText
			0xFFDEDEDE,		// control
			0xFF000000,		// controlText
			0xFFDEDEDE,		// controlHighlight
			0xFFFFFFFF,		// controlLtHighlight
			0xFFADADAD,		// controlShadow
			0xFF737373,		// controlDkShadow
			0xFFAAAAAA,		// scrollbar
			0xFFE0E000,		// info
			0xFF000000,		// infoText
			};
		/**
		 * The platinum system color to theme brush dictionary.  Contains -1 for each system color that
		 * does not have a theme brush equivalent.
		 */
		private static final short[] kSystemColorToThemeBrush = {
		-1,		// desktop
		-1,		// activeCaption
		-1,		// activeCaptionText
		-1,		// activeCaptionBorder
		-1,		// inactiveCaption
		-1,		// inactiveCaptionText
		-1,		// inactiveCaptionBorder
		15,		// window
		-1,		// windowBorder
		-1,		// windowText
		-1,		// menu
		-1,		// menuText
		-1,		// text
		-1,		// textText
		-1,		// textHighlight
		-1,		// textHighlightText
		-1,		// textInactiveText
		29,		// control
		-1,		// controlText
		33,		// controlHighlight
		35,		// controlLtHighlight
		34,		// controlShadow
		32,		// controlDkShadow
		-1,		// scrollbar
		-1,		// info
		-1,		// infoText
		};
	public static int awt_debug_level = 0;
	
	static ColorModel getStaticColorModel() {
		// Built once by native code and shared by every caller.
		if (screenmodel == null) {
			screenmodel = makeColorModel();
		}
							return screenmodel;
	}
	static native ColorModel makeColorModel();
	public ColorModel getColorModel() {
						return getStaticColorModel();
	}

	/**
	 * Get the system colors, indexed like java.awt.SystemColor.
	 */
	protected void loadSystemColors(int[] systemColors) {
		// Entries 12 to 15 (text, textText, textHighlight, textHighlightText) are 0 in the table
		// because they are always overwritten below. Both tables must keep 26 entries in
		// java.awt.SystemColor order.
		System.arraycopy(kPlatinumSystemColors, 0, systemColors, 0, kPlatinumSystemColors.length);
		//-- Text background and text colors
		systemColors[12] = 0xFFFFFFFF;
		systemColors[13] = 0xFF000000;
		//-- Adjust the highlight colors
		RGBColorValue colorValue = getHiliteRGB();
		systemColors[14] = colorValue.computeRGB();
		colorValue = getHiliteTextRGB();
		systemColors[15] = colorValue.computeRGB();
		//--If appearance manager >= 1.1, then grab the appearance colors
		if (getAppearanceVersion() >= 0x0110) {
		// Copy in the theme brush colors from the appearance manager
		for (int i = 0; i < kSystemColorToThemeBrush.length; i++) {
			short themeBrush = kSystemColorToThemeBrush[i];
			if (themeBrush >= 0) {
				RGBColorValue themeBrushColor = getThemeBrushColor(themeBrush);
				if (themeBrushColor != null) {
					systemColors[i] = themeBrushColor.computeRGB();
		}
			}
				}
				}
				}

	/**
	 * Get the highlight color, as an RGBColorValue.
	 */
	static RGBColorValue getHiliteRGB() {
		// One shared object is refilled on every call, so a value returned earlier changes when
		// this method is called again.
		if (fHiliteRGB == null) fHiliteRGB = new RGBColorValue();
		LowMemFunctions.LMGetHiliteRGB(fHiliteRGB);
		return fHiliteRGB;
	}

	/**
	 * Get the color of the text to be used on a field with a highlight color,
	 * as an RGBColorValue.
	 */
	static RGBColorValue getHiliteTextRGB() {
		if (fHiliteTextRGB == null) fHiliteTextRGB = new RGBColorValue();
		// fHiliteRGB is refreshed first. A highlight whose computed RGB is 0 gets white text; any
		// other gets black.
		getHiliteRGB();
		if (fHiliteRGB.computeRGB() == 0) {
			fHiliteTextRGB.set(Color.white);
		} else {
			fHiliteTextRGB.set(Color.black);
	}
	return fHiliteTextRGB;
			}

	/**
	 * Given a theme brush constant, return the RGBColorValue.
	 */
	static final RGBColorValue getThemeBrushColor(short themeBrush) {
		//-- QUESTION: can I get a the QdColor of a theme brush color at palette depth?
		// QUESTION: what about grayscale palette depth?
		if (getAppearanceVersion() >= 0x0110) {
			RGBColorValue colorValue = new RGBColorValue();
			synchronized( LOCK ) {
			// Asks for the brush at depth 32 on a color device. Any nonzero status gives null. The
			// call runs under LOCK.
			if (AppearanceFunctions.GetThemeBrushAsColor(themeBrush, (short)32, true, colorValue) != 0) return null;
			colorValue.computeRGB();
			return colorValue;
		} 
			}
					// Also null when the Appearance Manager is older than 1.1.
					return null;
		}
	//-- Fonts
	public String[] getFontList() {
		return VFontPeer.getFontList();
	}
	public FontMetrics getFontMetrics(Font name) {
		return VFontPeer.getMetrics(name);
	}
	public FontPeer getFontPeer(String name, int style) {
		return	VFontPeer.getPeer(name, style);
	}

	//-- Synchronization
	public void sync() {
		QDPipeline.flushAll();
    	}  
	//-- Image source
	static boolean prepareScrImage(Image img, int w, int h, ImageObserver obs) {
		// A zero width or height needs no pixels and counts as ready.
		if (w == 0 || h == 0) {
			return true;
		}
		VImage i = (VImage) img;
		if (((sun.awt.image.ToolkitImage)i).hasError()) {
			if (obs != null) {
				obs.imageUpdate(img, ImageObserver.ERROR | ImageObserver.ABORT, -1, -1, -1, -1);
			}
			return false;
		}
		// Every negative size becomes -1 before the representation lookup.
		if (w < 0) w = -1;
		if (h < 0) h = -1;
    return i.getImageRep(w, h).prepare(obs);
	}   
	static int checkScrImage(Image img, int w, int h, ImageObserver o) {
        int ret;
		VImage i = (VImage) img;
    // A zero size reports ALLBITS. Either way, the result is combined with the flags of the base
    // image.
    if  (w == 0 || h == 0) {
      ret = ImageObserver.ALLBITS; 
    } else {
			if (w < 0) w = -1;
			if (h < 0) h = -1;
			ImageRep ir = i.getImageRep(w, h);
			ret = ir.check(o);
		}
		return (((sun.awt.image.ToolkitImage) i).check(o) | ret);
	}   
	public int checkImage(Image img, int w, int h, ImageObserver o) {
		return checkScrImage(img, w, h, o);
	}
	public boolean prepareImage(Image img, int w, int h, ImageObserver o) {
		return prepareScrImage(img, w, h, o);
	}  
	public Image createImage(ImageProducer producer) {
    return new VImage(producer);
	}
    public Image createImage(byte[] imagedata, int imageoffset, int imagelength) {
	return createImage(new ByteArrayImageSource(imagedata, imageoffset, imagelength));
	} 

	public PrintJob getPrintJob( Frame frame, String jobtitle, Properties props) {
		SecurityManager sm = System.getSecurityManager();
		// The security check comes before any print job exists. An IOException is logged and null
		// is returned.
		if (sm != null)
			sm.checkPrintJobAccess();
		VPrintJob pjob = null;
                try {
                	pjob = VPrintJob.create( frame, jobtitle );
                } catch (IOException e) {
                	System.err.println("Error: Toolkit.getPrintJob failed: " + e);
                }
		return pjob;
	}

	public void beep() {
		SoundFunctions.SysBeep((short)1);
	} 

	//-- Clipboard
	public Clipboard getSystemClipboard() {
		// Created on the first request. notifyToolkit forwards events only once it exists.
		if (sClipboard == null) {
			sClipboard = new VClipboard();
		}
							return sClipboard;
	}
	private static VClipboard sClipboard;
  
	/**
	 * Notify the toolkit of an event.
	 */
	protected static void notifyToolkit(int event) {
		if (sClipboard != null) sClipboard.notify(event);
		// event 1 requires the system colors to be refreshed
		if (event == 1) VAWTDirect.SystemColors_UpdateSystemColors();
		}

	public int getMenuShortcutKeyMask() { 
		// meta (command) key
		return 4;
		}
	

	/**
	 * Return the contex for this Java component.
	 */
	static JMAWTContextImpl findComponentContext(Component c) {
		ComponentPeer p = AWTAccessor.getComponentAccessor().getPeer(c);
		if (p instanceof View) return findViewContext((View) p);
		return null;
	}

	/**
	 * Return the context for this view.
	 */
	static JMAWTContextImpl findViewContext(View v) {
		// Walks up the parents to the nearest VFramePeer, and returns null if the chain has none.
		while (v != null) {
			if  (v instanceof VFramePeer) {
					break;
				}
			v = v.getParent();
		}
		if (v != null) return((VFramePeer)v).getOwningContext();
		return null;
	}

	/**
	 * Post an event to an AWT subport.
	 */
	static void postEvent(View q, AWTEvent e) {
		JMAWTContextImpl vc = findViewContext(q);

		// With no owning frame context, this falls back to a lookup from the event source and then
		// to the current context.
		if (vc == null){
			postEvent(e);
		}
		else{
			vc.queueEvent(e);
		}

			}

	/**
	 * Post an event based on the sources of the event.
	 */
	static void postEvent(AWTEvent e) {
		Object o = e.getSource();
		JMAWTContextImpl c = null;
		if (o != null) {
			if (o instanceof Component) {
				c = findComponentContext((Component)o);
			} 
			else if (o instanceof View) {
				c = findViewContext((View)o);
			}
		}
		if (c == null) c = getJMAWTContext();
		if (c == null) {
			postEvent(sun.awt.AppContext.getAppContext(), e);
			return;
		}
		c.queueEvent(e);
	}

	/**
	 * The event queue of the current context.
	 */
	protected java.awt.EventQueue getSystemEventQueueImpl()
	{
	return getJMAWTContext().getEventQueue();
	}

	/**
	 * Given a target component, return the peer.
	 */
	public static final Object targetToPeer(Object target) { 
		return SunToolkit.targetToPeer(target);
	}

	/**
	 * Tell the toolkit that the peer of the target has been disposed.
	 */
	public static final void targetDisposedPeer(Object target, Object peer) {
					SunToolkit.targetDisposedPeer(target, peer);
	}

	static JMAWTContextImpl getJMAWTContext() {
		int data = JMAWTContextImpl.getCurrentContextPrivateData();
		// Zero private data means there is no current context, and null is returned.
		if (data != 0) return getJMAWTContext0(data);
		return null;
				}
	private static native JMAWTContextImpl getJMAWTContext0(int data);

	//-- Menus
	public void menuBarHit(int menu, int menuiItem, int modifiers) {
		awtLog(10, "MenuBarHit! " + menu + ", " + menuiItem + ", " + modifiers);
		VFramePeer frame = VFramePeer.getFocusedWindow();
		if (frame != null) {
			frame.handleMenu(menu, menuiItem, modifiers);
		} else {
			System.err.println("VToolkit.menuBarHit: Yow!! No focused frame!");
		}
	}

	//-- Logging
	public static void awtLog(int level, String msg) {
		// Prints only when level is below awt_debug_level. With the default 0 nothing prints, and
		// the level-10 menu message needs at least 11.
		if (level < awt_debug_level) {
			System.out.println("awt: " + msg);
		}
	}

	public static void debugStr(String s) {
		// Stops in the debugger only when awt_debug_level is positive.
		if  (awt_debug_level > 0) {
			Debugger.stop(s);
			}
		}

	//-- Rectangle manipulation
	static void intersect(Rectangle r, Rectangle s) {
		// Both far edges are taken from the original r before r.x and r.y are overwritten, so
		// reordering these lines would mix old and new values. Example: r=(0,0,10,10) and
		// s=(5,5,10,10) give (5,5,5,5). Rectangles that do not overlap give a negative width or
		// height: r=(0,0,2,2) and s=(5,5,1,1) give width -3.
		int maxx = Math.min(r.x+r.width, s.x+s.width);
		int maxy = Math.min(r.y+r.height, s.y+s.height);
		r.x = Math.max(r.x, s.x);
		r.width = maxx - r.x;
		r.y = Math.max(r.y, s.y);
		r.height = maxy - r.y;
		}
	static void intersect(Rectangle r, Rectangle s, int x, int y, int w, int h) {
		// The old contents of r are ignored. r receives (x,y,w,h) clipped to s, with the same
		// negative result when the two do not overlap.
		int maxx = Math.min(x+w, s.x+s.width);
		int maxy = Math.min(y+h, s.y+s.height);
		r.x = Math.max(x, s.x);
		r.width = maxx - r.x;
		r.y = Math.max(y, s.y);
		r.height = maxy - r.y;
	}

	//--
	static native Object grope(Class clazz, Object target, String fieldname, String typename);   
	
	
	
	/**
	 * This is the same object as Toolbox.LOCK, so code synchronizing on either one excludes the
	 * other.
	 */
	static final Object LOCK = Toolbox.LOCK;
	static final Object JMLOCK = new Object();
	static final Region.Permission sRegionPermission = Region.getPermission();
	static final DragPrivateAccess sDragPriv = new DragPrivateAccess();
	static final VAWTSpy sVAWTSpy = new VAWTSpy();

	
	static native Region nativeToJavaRegion(int nativeRegion);
	public InputMethod getInputMethodAdapter() throws AWTException{  
		return new VInputMethod(); 
	}
	
	
	
	//-- Version check
	private static int fAppearanceVersion = -1;
	private static int fSystemVersion = -1;
	private static int sTECVersion = -1;
	/**
	 * Check for the appearance manager.
	 */
	static int getAppearanceVersion() {
		// -1 marks "not yet asked", and the answer is cached after the first call. If the
		// Appearance Manager is present but the version query fails, 0x0100 is assumed. That
		// passes the constructor check but not the 1.1 checks.
		if (fAppearanceVersion < 0) {
			int[] result = new int[1];
			// 'appr' selector
			if (GestaltFunctions.Gestalt(1634758770, result) != 0 || (result[0] == 0)) {
				fAppearanceVersion = 0;	 // not installed
			}
			else {
				// 'apvr' selector
				if (GestaltFunctions.Gestalt(1634760306, result) != 0) fAppearanceVersion = 0x0100;
				else fAppearanceVersion = result[0];
			}
		}
		return fAppearanceVersion;
	}
	/**
	 * Check for the system version.
	 */
	static int getSystemVersion() {
		// A failed query caches 0.
		if (fSystemVersion < 0) {
			int[] result = new int[1];
			// 'sysv' selector
			if (GestaltFunctions.Gestalt(1937339254, result) != 0) fSystemVersion = 0x0000;
			else fSystemVersion = result[0];
		}
		return fSystemVersion;
	}
	
	static int getTECVersion() {
		if (sTECVersion < 0) {
			int tecInfo[] = new int[1];
			int err = -1;
			// If TECGetInfo throws, err stays -1, so the err check below also yields 0. Every
			// failure is cached and never retried.
			try {
				err = TextCommonFunctions.TECGetInfo(tecInfo);
			}
			catch (Throwable t) {
				sTECVersion = 0;
			}
			if (err != 0) {
				sTECVersion = 0;
			}
			else {
				//-- Read the version from the info record
				sTECVersion = new TECInfoStruct(tecInfo[0]).getTecVersion();
				// free the handle to the TecInfoStruct so we don't leak
				MemoryFunctions.DisposeHandle(tecInfo[0]);
				//-- Make sure we have at least one tec
				int tecCount[] = new int[1];
								err = TextEncodingConverterFunctions.TECCountAvailableTextEncodings(tecCount);
				// A converter with no available encodings counts as not installed.
				if (err != 0 || tecCount[0] <= 0) sTECVersion = 0;
			}
		}
		return sTECVersion;
	}

	public DesktopPeer createDesktopPeer(Desktop target)	{
		// Always throws AbstractMethodError.
		throw new AbstractMethodError();
	}

	//-- Services of the Carbon peers
	/** Height of the menu bar: AWT y coordinates count from its bottom edge. */
	static final int kMenuBarHeight = com.apple.mrj.macos.toolbox.MenuHandle.getMBarHeight();

	/** A system property, read with the toolkit's own permissions. */
	static String getSystemProperty(final String key, final String defaultValue) {
		return (String) java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
			public Object run() {
				return System.getProperty(key, defaultValue);
			}
		});
	}

	/**
	 * Posts the event, if any (null only flushes), to the event queue of the context and waits
	 * until everything posted before a marker after it has been dispatched: at most timeout ms,
	 * with no limit for 0 (as Object.wait); false if that did not happen in time.
	 */
	static boolean postAndHandleEvent(sun.awt.AppContext context, AWTEvent event, long timeout) {
		final boolean[] done = { false };
		synchronized (done) {
			if (event != null)
				postEvent(context, event);
			postEvent(context, new java.awt.event.InvocationEvent(event != null ? event.getSource() : sToolkit, new Runnable() {
				public void run() {
					synchronized (done) {
						done[0] = true;
						done.notifyAll();
					}
				}
			}));
			long end = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
			for (long left = end - System.currentTimeMillis(); !done[0] && left > 0; left = end - System.currentTimeMillis()) {
				try {
					done.wait(left);
				} catch (InterruptedException e) {
					break;
				}
			}
			return done[0];
		}
	}

	/** Runs the code on the event dispatch thread of the context, waiting at most timeout ms (0: no limit). */
	static boolean postAndHandleEvent(sun.awt.AppContext context, Runnable code, long timeout) {
		return postAndHandleEvent(context, new java.awt.event.InvocationEvent(sToolkit, code), timeout);
	}

	/**
	 * While false, focusChanged leaves the idle thread asleep, so no component is idled while a
	 * toolbox call runs its own event loop.
	 */
	private static boolean sInterruptable = true;

	static void setInterruptable(boolean interruptable) {
		sInterruptable = interruptable;
	}

	static VDropTargetContextPeer createDropTargetContextPeer(com.apple.mrj.dnd.IncomingDrag drag, int sourceActions) {
		return VDropTargetContextPeer.getDropTargetContextPeer(drag, sourceActions);
	}

	//-- Toolkit methods of later JDKs
	public Dimension getScreenSize() {
		return new Dimension(getScreenWidth(), getScreenHeight());
	}
	public InputMethodDescriptor getInputMethodAdapterDescriptor() throws AWTException {
		// The host input method is the one getInputMethodAdapter makes.
		return new InputMethodDescriptor() {
			public Locale[] getAvailableLocales() { return new Locale[] { getDefaultKeyboardLocale() }; }
			public boolean hasDynamicLocaleList() { return true; }
			public String getInputMethodDisplayName(Locale inputLocale, Locale displayLanguage) { return VInputMethod.class.getName(); }
			public Image getInputMethodIcon(Locale inputLocale) { return null; }
			public InputMethod createInputMethod() throws Exception { return getInputMethodAdapter(); }
		};
	}
	public Map<TextAttribute, ?> mapInputMethodHighlight(InputMethodHighlight highlight) { return VInputMethod.mapInputMethodHighlight(highlight); }
	public FramePeer createLightweightFrame(LightweightFrame target) { throw new AbstractMethodError(); }
	public TrayIconPeer createTrayIcon(TrayIcon target) { throw new AbstractMethodError(); }
	public SystemTrayPeer createSystemTray(SystemTray target) { throw new AbstractMethodError(); }
	public KeyboardFocusManagerPeer getKeyboardFocusManagerPeer() { throw new AbstractMethodError(); }
	public boolean isTraySupported() { return false; }
	public boolean isDesktopSupported() { return false; }
	public boolean isTaskbarSupported() { return false; }
	protected boolean syncNativeQueue(long timeout) { return false; }
	public void grab(Window w) {}
	public void ungrab(Window w) {}
}
