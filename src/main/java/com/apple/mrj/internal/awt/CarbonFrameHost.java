/*
 * Connects a frame peer to native Carbon events: it receives mouse, key, text, command and window
 * callbacks, converts coordinates, modifiers and times, and forwards them to the VFramePeer it
 * holds. The create factory picks the embedded-control subclass or the window subclass; subclasses
 * supply the global position and the update check. Callbacks null-check fPeer because detach
 * clears it during disposal. Several native calls are wrapped in CarbonLock acquire/release, and
 * the static state (menu ID bitmap, current modifiers, startup times) is shared by all hosts.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.events.MacKeyboard;
import com.apple.buckyball.app.CommandEvent;
import com.apple.buckyball.app.CommandEventHandler;
import com.apple.buckyball.app.CommandEventListener;
import com.apple.buckyball.app.KeyEvent;
import com.apple.buckyball.app.KeyEventListener;
import com.apple.buckyball.app.Menu;
import com.apple.buckyball.app.MouseEvent;
import com.apple.buckyball.app.MouseEventListener;
import com.apple.buckyball.app.TextInputEvent;
import com.apple.buckyball.app.TextInputEventListener;
import com.apple.buckyball.app.Window;
import com.apple.buckyball.app.WindowEvent;
import com.apple.buckyball.app.WindowEventAdapter;
import com.apple.buckyball.util.Point;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.jdirect.OpaqueStruct;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.CarbonEventConstants;
import com.apple.mrj.macos.generated.MacWindowConstants;
import com.apple.mrj.macos.generated.MenuHandleOpaque;
import com.apple.mrj.macos.generated.OSUtilFunctions;
import com.apple.mrj.macos.generated.PixMapStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.generated.TextServicesPrivFunctions;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.BitSet;

abstract class CarbonFrameHost extends WindowEventAdapter
        implements KeyEventListener, TextInputEventListener, MouseEventListener, CommandEventListener, MacWindowConstants,
		CarbonEventConstants, FrameHost {
	protected static final boolean DEBUG = false;

	static protected final int[] kMyMouseEvents = { 5, 8, 9 };
	static protected final int[] kMyKeyEvents = { 1, 2, 3, 4 };

	boolean fNeedsSizeUpdate = true;
	int fWindowHeight = -1;
	PixMapStruct fPixmap = null;

	/**
	 * Paired startup readings of wall-clock milliseconds and the native tick count, used as the
	 * common origin for ticksToMillis and secsToMillis.
	 */
	static final long sMilliStartupTime = System.currentTimeMillis();
	static final int sTickStartupTime;
	static {
		CarbonLock.acquire();
		try {
			sTickStartupTime = OSUtilFunctions.TickCount();
		} finally {
			CarbonLock.release();
		}
	}

	protected VFramePeer fPeer;
	protected Window fWindow;

	public static CarbonFrameHost create(VFramePeer peer) {
		Component comp = peer.getComponent();
		if (comp instanceof Frame) {
			// A frame registered through embedFrameInWindow is embedded as a control; every other
			// component gets its own window host.
			Window window = CarbonControlFrameHost.popWindowFor((Frame) comp);
			if (window != null) return new CarbonControlFrameHost(peer, window);
		}
		return new CarbonWindowFrameHost(peer);
	}

	CarbonFrameHost(VFramePeer _fw) {
		fPeer = _fw;
	}

	public void initialize() { }

	public void detach() {
		fPeer = null;
	}


	public void reallyDispose(java.awt.Window window) {
		detach();
	}

	public void toFront() {
		fWindow.toFront();
	}

	public void toBack() {
		fWindow.sendBehind(null);
	}

	private static void illegal() {
		throw new AWTError("Not allowed on this Frame");
	}

	public void setWindowTitle(String title) {
	}

	public void showHide(boolean showIt) {
	}

	/**
	 * Only reports a request that differs from the peer's current bounds to stderr; nothing is
	 * moved here.
	 */
	public void setBounds(int x, int y, int width, int height) {
		final GUIView peer = fPeer;
		if (peer == null) return;
		Rectangle oldBounds = peer.fBounds;
		if (x != oldBounds.x || y != oldBounds.y
		                || width != oldBounds.width
		                || height != oldBounds.height) {
			System.err.println("Old bounds = " + oldBounds
			                   + "; changing to ("
			                   + x + "," + y + " "
			                   + width + "x" + height + ")");
		}
	}

	public boolean setResizable(boolean resizable) {
		// Throws AWTError, so the return value is never reached.
		illegal();
		return false;
	}

	public void setCollapsed(boolean collapsed) {
		illegal();
	}

	public Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	public Dimension getMinimumContentSize() {
		return new Dimension(0, 0);
	}

	protected abstract Point getRealGlobalPosition();

	public java.awt.Point getWindowPosition() {
		if (fPeer == null) return new java.awt.Point();
		Point loc = getRealGlobalPosition();
		// Subtracts the menu bar height, the inverse of the offset returned by
		// getNativeCoordOffset.
		return new java.awt.Point(loc.x, loc.y - VToolkit.kMenuBarHeight);
	}

	public java.awt.Point getNativeCoordOffset() {
		return new java.awt.Point(0, VToolkit.kMenuBarHeight);
	}

	public void setNeedsSizeUpdate(boolean needsUpdate) {
		fNeedsSizeUpdate = needsUpdate;
	}

	public final int getWindowHeight() {
		Window theWindow = fWindow;
		// Cached height is recomputed only when flagged; the pixmap is fetched once and reused,
		// and with no window the height is 0 and the flag stays set so a later call retries.
		if (fNeedsSizeUpdate) {
			if (theWindow != null) {
				if (fPixmap == null) fPixmap = new PixMapStruct(QuickdrawFunctions.GetPortPixMap(fWindow.getGrafPtr()));
				final RectStruct rect = fPixmap.getBounds();
				fWindowHeight = rect.getBottom() - rect.getTop();
				setNeedsSizeUpdate(false);
			} else {
				fWindowHeight = 0;
				setNeedsSizeUpdate(true);
			}
		}
		return fWindowHeight;
	}

	public void requestFocus() {
		toFront();
	}

	public abstract void nextFocus(boolean next);

	static private BitSet sUsedMenuIDs = new BitSet();
	static private final int kBaseMenuID = 29000;
	static private final int kMaxMenuID = 32700;

	public MenuHandleOpaque createMenu(String title, boolean addHandler) {
		short newID;
		synchronized (sUsedMenuIDs) {
			int i;
			// Takes the lowest clear bit below length(), or length() itself when all are set: with
			// bits 0, 1 and 3 set, i is 2 and the ID is 29002; an empty set yields 29000.
			int maxSlots = sUsedMenuIDs.length();
			for (i = 0; i < maxSlots; i++) {
				if (!sUsedMenuIDs.get(i)) break;
			}
			// IDs run from 29000 to 32700, so at most 3701 menus can be allocated at once.
			if (kBaseMenuID + i > kMaxMenuID)
				throw new AWTError("All available Mac menu IDs are in use!");
			sUsedMenuIDs.set(i);
			newID = (short) (kBaseMenuID + i);
		}
		com.apple.buckyball.app.Menu clientMenu = new Menu(newID, 4, title);
		if (addHandler) {
			new CommandEventHandler(clientMenu, this);
		}
		return new MenuHandleOpaque(clientMenu.getMenuHandle());
	}

	public void releaseMenu(MenuHandleOpaque menu, boolean deleteIt) {
		com.apple.buckyball.app.Menu menuObj = com.apple.buckyball.app.Menu.getMenuFromHandle(menu.getPointer());
		if (menuObj == null) {
			System.err.println("Yikes! CarbonFrameHost.disposeMenu got unknown menu " + Integer.toHexString(menu.getPointer()));
			return;
		}
		int id = menuObj.getID();
		// The menu is disposed before the ID range is checked; an out-of-range ID then throws, and
		// releasing an ID not marked in use only prints a warning.
		if (deleteIt) menuObj.dispose();
		if (id < kBaseMenuID || id > kMaxMenuID)
			throw new IllegalArgumentException("Illegal menu ID");
		id -= kBaseMenuID;
		synchronized (sUsedMenuIDs) {
			if (sUsedMenuIDs.get(id)) {
				sUsedMenuIDs.clear(id);
			} else {
				System.err.println("Warning: CarbonFrameHost.releaseMenuID: ID " + (kBaseMenuID + id) + " was not in use!");
			}
		}
	}

	public boolean handleCollapsed(WindowEvent event) {
		final VFramePeer peer = fPeer;
		if (peer == null) return false;
		// Only event kind 67 is reported as collapsed; any other kind is reported as expanded.
		peer.handleCollapsed(event.getKind() == 67);
		return false;
	}

	protected void reshapePeer(final VFramePeer peer, final int x, final int y, final int width, final int height) {
		final Component myComp = peer.getComponent();
		final Dimension oldSize = myComp.size();
		// Reshape runs through the peer's event queue with a 2000 ms argument, then the queue is
		// flushed with the same limit; checkUpdate and validate run only when the size changed.
		peer.postAndHandleEvent(new Deferred() {
			public void dispatch() {
				myComp.reshape(x, y, width, height);
				if (width != oldSize.width || height != oldSize.height) {
					checkUpdate();
					myComp.validate();
				}
			}
		}, 2000L);
		peer.flushEventQueue(2000L);
	}

	public boolean handleMouseDown(MouseEvent event) {
		return false;
	}

	public boolean handleMouseDragged(MouseEvent event) {
		return false;
	}

	public boolean handleMouseUp(MouseEvent event) {
		return false;
	}

	public boolean handleMouseMovement(MouseEvent event, String msgName) {
		final VFramePeer peer = fPeer;
		if (peer == null) return false;
		try {
			Point globalPos = getRealGlobalPosition();
			// Converts global mouse coordinates to frame-relative ones using the subclass's real
			// global position; msgName is not used in this body.
			int x = event.getX() - globalPos.x;
			int y = event.getY() - globalPos.y;
			peer.handleMouseOver(x, y, MacKeyboard.mac2awtModifiers(event.getModifiers()));
		} catch (Throwable t) {
			System.out.println("AWT caught exception handling mouseOver:");
			t.printStackTrace(System.out);
		}
		return false;
	}

	public boolean handleMouseEntered(MouseEvent event) {
		return handleMouseMovement(event, "handleMouseEntered");
	}

	public boolean handleMouseMoved(MouseEvent event) {
		return handleMouseMovement(event, null);
	}

	public boolean handleMouseExited(MouseEvent event) {
		return handleMouseMovement(event, "handleMouseExited");
	}

	static private int sCurModifiers = 0;

	private boolean key(KeyEvent event, boolean isDown) {
		final VFramePeer peer = fPeer;
		if (peer == null) return false;
		// Menu command keys return false so they are left for menu handling; modifiers are
		// recorded in the static field for handleKeyModifiersChanged.
		if (event.isMenuCommand()) return false;
		sCurModifiers = event.getModifiers();
		int	charCode = event.getChar();	// Truncating!!
		int	keyCode = event.getKeyCode();
		int	modifiers = event.getModifiers();
		// Character and key codes are narrowed to bytes before reaching the peer, so values above
		// 255 lose their high bits.
		peer.handleKeys(event.getText(), (byte)charCode, (byte)keyCode, modifiers, isDown);
		return true;
	}

	public boolean handleKeyDown(KeyEvent event) {
		int result = 0;
		try {
			CarbonLock.acquire();
			// The raw event goes through the text services first; key is called only when that
			// returns nonzero, yet the event is always reported handled.
			result = TextServicesPrivFunctions.TSMProcessRawKeyEvent(event.getRef());
		} finally {
			CarbonLock.release();
		}
		if (result != 0) key(event, true);
		return true;
	}

	public boolean handleKeyRepeat(KeyEvent event) {
		int result = 0;
		try {
			CarbonLock.acquire();
			result = TextServicesPrivFunctions.TSMProcessRawKeyEvent(event.getRef());
		} finally {
			CarbonLock.release();
		}
		if (result != 0) key(event, true);
		return true;
	}

	public boolean handleKeyUp(KeyEvent event) {
		return key(event, false);
	}

	public boolean handleKeyModifiersChanged(KeyEvent event) {
		final VFramePeer peer = fPeer;
		if (peer == null) return false;
		int	modifiers = event.getModifiers();
		try {
			// Bits set before but clear now go out with isDown false, newly set bits with isDown
			// true: going from 0x0100 to 0x0300 sends 0x0200 as down.
			int	downBits = sCurModifiers & ~modifiers;
			if (downBits != 0) peer.handleKeys(null, (byte)0, (byte)0, downBits, false);
			int	upBits = modifiers & ~sCurModifiers;
			if (upBits != 0) peer.handleKeys(null, (byte)0, (byte)0, upBits, true);
		} finally {
			// Updated in finally so the stored modifiers stay current even if the peer throws.
			sCurModifiers = modifiers;
		}
		return false;
	}

	public boolean handleUnicodeForKeyEvent(TextInputEvent event) {
		return key(event.getKeyEvent(), true);
	}

	public boolean handleCommand(CommandEvent event) {
		Menu clientMenu = event.getMenu();
		if (clientMenu != null) {
			final VFramePeer peer = fPeer;
			if (peer != null) peer.handleMenu(clientMenu.getID(), event.getMenuItem(), 0);
			// A menu event always clears the menu bar highlight and is consumed, even when the
			// peer is already detached.
			com.apple.buckyball.app.Menu.clearMenuBarHighlight();
			return true;
		}
		return false;
	}

	RegionBuffer getWindowRegion(VFramePeer peer, short regionCode) {
		RegionBuffer result = null;

		CarbonLock.acquire();
		try {
			OpaqueStruct tempRgn = fWindow.getRegion(regionCode, null);
			try {
				// Empty regions return null; the native region is disposed in finally on both
				// paths.
				if (!QuickdrawFunctions.EmptyRgn(tempRgn.getPointer())) {
					result = VToolkit.nativeToJavaRegion(tempRgn.getPointer()).toRegionBuffer();
				} else {
					return null;
				}
			} finally {
				QuickdrawFunctions.DisposeRgn(tempRgn.getPointer());
			}

			Point windowPos = fWindow.getPosition(true);
			/*
			 * Shift the region by the offset between the peer's bounds and the
			 * window's position, in case the two origins differ.
			 */
			result.translate(peer.fBounds.x - windowPos.x, peer.fBounds.y - windowPos.y);
		} finally {
			CarbonLock.release();
		}
		return result;
	}

	RegionBuffer getWindowVisibleRegion() {
		RegionBuffer result = null;

		CarbonLock.acquire();
		try {
			OpaqueStruct tempRgn = fWindow.getVisibleRegion(null);
			try {
				if (!QuickdrawFunctions.EmptyRgn(tempRgn.getPointer())) {
					result = VToolkit.nativeToJavaRegion(tempRgn.getPointer()).toRegionBuffer();
				} else {
					return null;
				}
			} finally {
				QuickdrawFunctions.DisposeRgn(tempRgn.getPointer());
			}

			/* Move the region so that it is relative to the port's QuickDraw origin. */
			Point lOrigin = fWindow.getQDOrigin();
			// A QuickDraw origin of (10,20) shifts the region by (-10,-20).
			result.translate(-lOrigin.x, -lOrigin.y);
		} finally {
			CarbonLock.release();
		}

		return result;
	}

	/* Convert a tick count into a System.currentTimeMillis()-based time */
	static long ticksToMillis(int ticks) {
		// Ticks are counted at 60 per second from startup: 120 ticks after the startup reading
		// maps to startup time plus 2000 ms.
		long ticksSinceStartup = ticks - sTickStartupTime;
		long millis = (ticksSinceStartup * 1000) / 60;
		return sMilliStartupTime + millis;
	}

	/* Convert a time in seconds into a System.currentTimeMillis()-based time */
	static long secsToMillis(double secs) {
		// The startup tick count divided by 60 is subtracted as seconds: if it equals 100 seconds,
		// secs of 102.5 yields startup time plus 2500 ms.
		double ticksSinceStartup = secs - ((double) sTickStartupTime) / 60.0;
		long millis = (long) (ticksSinceStartup * 1000.0);
		return sMilliStartupTime + millis;
	}

	public abstract void checkUpdate();
}
