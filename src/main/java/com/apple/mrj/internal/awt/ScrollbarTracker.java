/*
 * Drives mouse tracking of a native scrollbar control from a Java MouseEvent, calling the
 * subclass's action(part) while the user holds or drags. trackControl hit-tests the press point.
 * Parts below 128 go to __TrackControl, which loops until release: it rehighlights the part, posts
 * MOUSE_DRAGGED events on movement, calls action and pauses. Higher parts go to DragIndicator,
 * which drags the indicator live by moving the control's region. Toolbox calls run under
 * VToolkit.LOCK, and drawing calls set the window port and mark the control visible only for that
 * call.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.JManager.JMSessionImpl;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.AppearancePrivFunctions;
import com.apple.mrj.macos.generated.ControlConstants;
import com.apple.mrj.macos.generated.ControlDefinitionConstants;
import com.apple.mrj.macos.generated.ControlGetSoundRecStruct;
import com.apple.mrj.macos.generated.ControlsPrivConstants;
import com.apple.mrj.macos.generated.EventFunctions;
import com.apple.mrj.macos.generated.IndicatorDragConstraintStruct;
import com.apple.mrj.macos.generated.MacWindowFunctions;
import com.apple.mrj.macos.generated.MemoryFunctions;
import com.apple.mrj.macos.generated.PointStruct;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RectStruct;
import com.apple.mrj.macos.toolbox.ControlRef;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

abstract class ScrollbarTracker implements ControlConstants, ControlDefinitionConstants, ControlsPrivConstants {

	private static final boolean kSupportsLiveTracking = true;
	private static final boolean kAppearance110 = (VToolkit.getAppearanceVersion() >= 0x110);

	static int kFirstValue = 12;
	static int kEndValue = 0;
	static int kDecayValue = 48;
	/**
	 * With the starting values this is 48 / (12 - 0) = 4. __ScrollDelay adds it to the elapsed
	 * ticks, so the first delay divides by 4 rather than 0.
	 */
	static int kIntervalValue = kDecayValue / (kFirstValue - kEndValue);
	static long kIntervalMillis = 25;
	static long kThumbIntervalMillis = 50;

	private final Component fLocalComponent;
	private final VComponentPeer fPeer;
	private final ControlRef fControl;

	/**
	 * Parts at or above this value count as the draggable indicator; lower nonzero parts are
	 * tracked by __TrackControl.
	 */
	private static final short kIndicatorPartThreshold = 128;

	private final static short noErr = 0;

	public ScrollbarTracker(VComponentPeer peer, ControlRef control) {
		fPeer = peer;
		fControl = control;
		fLocalComponent = peer.getComponent();
	}

	public short trackControl(MouseEvent e) {
		PointStruct where = new PointStruct();
		int downPart = 0;
		short part;

		where.setH((short)e.getX());
		where.setV((short)e.getY());

		// When the press hits no part, 0 is returned without any tracking.
		part = TestControl(where);
		if (part == kControlNoPart)
			return (short)downPart;

		if (part < kIndicatorPartThreshold)
			downPart = __TrackControl(where, e.getModifiers());
		else {
			// DragIndicator's result is discarded, so an indicator drag always makes trackControl
			// return kControlNoPart.
			DragIndicator(where);
			downPart = kControlNoPart;
		}

		return (short)downPart;
	}

	protected abstract void action(short part);

	private boolean TestControlFeature(short feature) {
		synchronized(VToolkit.LOCK) {
			return fControl.testFeature(feature);
		}
	}

	private static void RecordAnimationTimeout() {
		synchronized(VToolkit.LOCK) {
			AppearancePrivFunctions.RecordAnimationTimeout();
		}
	}

	private void HiliteControl(short hiliteState) {
		fPeer.sync();
		synchronized(VToolkit.LOCK) {
			final GState state = ((GUIView)fPeer).setWindowPort();

			// The control is marked visible only while hilite draws and is hidden again at once.
			// The same bracket surrounds value changes, hit tests and region messages.
			fControl.setContrlVis((byte) 1);
			fControl.hilite(hiliteState);
			fControl.setContrlVis((byte) 0);

			state.restore();
		}
	}

	private int SendControlMessage(short what, byte[] variant) {
		synchronized(VToolkit.LOCK) {
			return fControl.sendMessage(what, variant);
		}
	}

	private int SendControlMessage(short what, int variant) {
		synchronized(VToolkit.LOCK) {
			return fControl.sendMessage(what, variant);
		}
	}

	private int GetControl32BitValue() {
		synchronized(VToolkit.LOCK) {
			return fControl.get32BitValue();
		}
	}

	private void SetControl32BitValue(int newValue) {
		fPeer.sync();
		synchronized(VToolkit.LOCK) {
			final GState state = ((GUIView)fPeer).setWindowPort();

			fControl.setContrlVis((byte) 1);
			fControl.set32BitValue(newValue);
			fControl.setContrlVis((byte) 0);

			state.restore();
		}
	}

	private short TestControl(PointStruct thePoint) {
		synchronized (VToolkit.LOCK) {
			fControl.setContrlVis((byte) 1);
			final short result = fControl.test(thePoint);
			fControl.setContrlVis((byte) 0);
			return result;
		}
	}

	private static boolean WaitMouseUp() {
		synchronized (VToolkit.LOCK) {
			return EventFunctions.WaitMouseUp();
		}
	}

	private void GetMouse(PointStruct point) {
		synchronized (VToolkit.LOCK) {
			// The peer's port is set so that GetMouse reports coordinates local to it. The port is
			// restored afterwards only in JManager one compatibility mode.
			fPeer.setPort(0);

			EventFunctions.GetMouse(point);

			if (JMSessionImpl.theJManagerOneCompatabilityMode)
				fPeer.restorePort();
		}
	}

	private static int TickCount() {
		synchronized (VToolkit.LOCK) {
			return EventFunctions.TickCount();
		}
	}

	private static boolean StillDown() {
		synchronized (VToolkit.LOCK) {
			return EventFunctions.StillDown();
		}
	}

	private static int NewRgn() {
		synchronized (VToolkit.LOCK) {
			return QuickdrawFunctions.NewRgn();
		}
	}

	private static void DisposeRgn(int rgn) {
		synchronized (VToolkit.LOCK) {
			QuickdrawFunctions.DisposeRgn(rgn);
		}
	}

	private static void CopyRgn(int src, int dst) {
		synchronized (VToolkit.LOCK) {
			QuickdrawFunctions.CopyRgn(src, dst);
		}
	}

	private static boolean EqualRgn(int a, int b) {
		synchronized (VToolkit.LOCK) {
			return QuickdrawFunctions.EqualRgn(a, b);
		}
	}

	public static void OffsetRgn(int r, short deltaX, short deltaY) {
		synchronized (VToolkit.LOCK) {
			QuickdrawFunctions.OffsetRgn(r, deltaX, deltaY);
		}
	}

	private static boolean PtInRect(PointStruct pt, RectStruct rect) {
		synchronized (VToolkit.LOCK) {
			return QuickdrawFunctions.PtInRect(pt, rect);
		}
	}

	private boolean PlayControlSound(short part, short action) {
		ControlGetSoundRecStruct csr = new ControlGetSoundRecStruct();
		int err;

		synchronized (VToolkit.LOCK) {
			csr.setPart(part);
			csr.setAction(action);
			csr.setSoundKind(0);
	
			// The control fills in the sound kind for this part and action. A nonzero error or a
			// returned kind of 0 gives false. Otherwise the result is true only if the theme sound
			// call returns 0.
			err = SendControlMessage((short) 34, csr.getByteArray());
			if (err == ScrollbarTracker.noErr) {
				if (csr.getSoundKind() == 0)
					return false;
	
				// action 5 starts the looping sound used while dragging the indicator
				if (csr.getAction() == 5)
					err = AppearancePrivFunctions.BeginThemeDragIndicatorSound(csr.getSoundKind(), fControl.getControlRef());
				else
					err = AppearancePrivFunctions.PlayThemeControlSound(csr.getSoundKind(), fControl.getControlRef());
	
				return err == 0;
			}
			else
				return false;
		}
	}

	private short __TrackControl(PointStruct startPt, int modifiers) {
		PointStruct trackPt = new PointStruct();
		trackPt.setH(startPt.getH());
		trackPt.setV(startPt.getV());

		Point mousePt = new Point(startPt.getH(), startPt.getV());

		Point oldMousePt = new Point(mousePt);
		int startTicks = TickCount();

		short downPart = 0;

		boolean animationSupported = kAppearance110 && TestControlFeature((short) 8192);

		boolean soundPlaying = false;

		short result = 0;
		short newPart = 0;
		short oldPart = 0;
		try {
			do {
				// The first part hit becomes downPart. Later, whenever the mouse is over any other
				// part, newPart is forced to 0, so only the pressed part stays highlighted and
				// acted on.
				newPart = TestControl(trackPt);
	
				if (downPart == 0)
					downPart = newPart;
	
				if (newPart !=  downPart)
					newPart = 0;
	
				// Sound state 1 starts once a part is pressed. After that, 2 or 3 plays each time
				// the mouse enters or leaves the pressed part. State 4 plays on exit only if
				// tracking ended inside it.
				if (animationSupported) {
					if (soundPlaying) {
						if (newPart != oldPart) {
							int state;
							if (newPart != 0)
								state = 2;
							else
								state = 3;
							PlayControlSound(downPart, (short) state);
						}
					}
					else if (downPart != 0) {
						soundPlaying = true;
						PlayControlSound(downPart, (short) 1);
					}
				}

				result = newPart;

				HiliteControl(oldPart = newPart);

				// mousePt starts at the press point and is updated only at the end of each pass,
				// so the first pass posts no drag. Later passes post one MOUSE_DRAGGED with click
				// count 1, and only if the point moved.
				if (!mousePt.equals(oldMousePt)) {
					oldMousePt = new Point(mousePt);
					VToolkit.postEvent(new MouseEvent(fLocalComponent, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), modifiers, mousePt.x, mousePt.y, 1, false));
				}

				int currentTicks = TickCount();

				// action receives 0 while the mouse is outside the pressed part.
				action(result);

				// arrows and page areas repeat with an accelerating delay
				if (result != 20 && result != 21 && result != 22 && result != 23)
					Thread.sleep(kThumbIntervalMillis);
				else
					__ScrollDelay(startTicks, currentTicks, (short) 0);

				// Reads the position for the next pass. The loop repeats until WaitMouseUp reports
				// the button released.
				GetMouse(trackPt);
				mousePt.setLocation(trackPt.getH(), trackPt.getV());
			} while (downPart < kIndicatorPartThreshold && WaitMouseUp());
		} catch (InterruptedException e) {
			// Interruption ends tracking as if outside the part, so the release sound is skipped.
			result = 0;
		} finally {
			if (downPart < kIndicatorPartThreshold) {
				HiliteControl((short) 0);
				if (soundPlaying && downPart == result)
					PlayControlSound(downPart, (short) 4);
			}
		}

		if (animationSupported)
			RecordAnimationTimeout();

		return result;
	}

	private short __ScrollDelay(int startTicks, int currentTicks, short last) throws InterruptedException {
		// The pause shrinks the longer the button is held. On the first pass the elapsed time is
		// 0, so nextTicks = current + 48/(0+4) = current + 12. After 44 ticks it is current +
		// 48/48 = current + 1. The wait polls every 25 ms and stops early on release.
		int nextTicks = currentTicks + kEndValue + kDecayValue / (currentTicks - startTicks + kIntervalValue);

		do {
			Thread.sleep(kIntervalMillis);
		} while (StillDown() && TickCount() < nextTicks);

		// The owning window's checkUpdate runs after each pause, between repeated actions.
		fPeer.getOwningWindow().checkUpdate();

		return 0;
	}

	private int DragIndicator(PointStruct startPt) {
		short result = 0;

		int value = GetControl32BitValue();

		// A live drag is tried only when message 7 with 0xffff returns 0. Otherwise the result
		// depends only on whether the value changed.
		if (SendControlMessage((short) 7, 0xffff) == 0)
			result = DragLiveIndicator(startPt);

		// Returns 129 if the live drag reported movement or the value differs from the one read
		// before.
		if (result != 0)
			return 129;

		if (GetControl32BitValue() != value)
			return 129;

		return 0;
	}

	private short DragLiveIndicator(PointStruct startPoint) {
		PointStruct currentPoint = new PointStruct();
		PointStruct lastPoint = new PointStruct();
		PointStruct delta = new PointStruct();
		boolean animationSupported = TestControlFeature((short) 8192);
		boolean soundPlaying = false;

		// An 18-byte native block holds the constraint record. Its limit rect's left and top are
		// seeded with the press point, and message 6 lets the control fill in limit, slop and
		// axis. The block is freed right after these are read.
		int sizeOfIndicatorDragConstraintStruct = 18;
		int pInfo = MemoryFunctions.NewPtr(sizeOfIndicatorDragConstraintStruct);
		IndicatorDragConstraintStruct info = new IndicatorDragConstraintStruct(pInfo);
		RectStruct limit = info.getLimitRect();
		limit.setLeft(startPoint.getH());
		limit.setTop(startPoint.getV());
		info.setLimitRect(limit);

		SendControlMessage((short) 6, info.getPointer());

		RectStruct slop = info.getSlopRect();
		limit = info.getLimitRect();

		short axis = info.getAxis();

		MemoryFunctions.DisposePtr(pInfo);

		boolean inSlop = false;

		int lastRgn = 0;
		int offsetRgn;

		QuickdrawFunctions.SetPt(lastPoint, startPoint.getH(), startPoint.getV());

		// If either region cannot be allocated, the drag is abandoned with 0. The first region is
		// freed when only the second fails.
		lastRgn = NewRgn();

		if (lastRgn == 0)
			return 0;

		offsetRgn = NewRgn();

		if (offsetRgn == 0) {
			DisposeRgn(lastRgn);
			return 0;
		}

		// Message 11 fills lastRgn, which then follows the indicator. offsetRgn holds its previous
		// state for comparison.
		SendControlMessage((short) 11, lastRgn);

		inSlop = true;

		// The value before the drag is kept so it can be restored when the mouse leaves the slop
		// rect or the thread is interrupted.
		int savedValue = GetControl32BitValue();
		try {
			HiliteControl((short) 129);
			action((short) 129);

			if (animationSupported && StillDown())
				soundPlaying = PlayControlSound((short) 129, (short) 5);

			final VFramePeer window = fPeer.getOwningWindow();

			while (StillDown()) {
				GetMouse(currentPoint);
	
				// Outside the slop rect the control snaps back to savedValue once, and stays there
				// until the mouse returns.
				if (PtInRect(currentPoint, slop)) {
					if (!inSlop)
						inSlop = true;
	
					// PinRect packs the pinned point as v in the high word, h in the low word
					int offset = MacWindowFunctions.PinRect(limit, currentPoint);
					QuickdrawFunctions.SetPt(currentPoint, (short) offset, (short) (offset >> 16));
	
					if (!QuickdrawFunctions.EqualPt(currentPoint, lastPoint)) {
						QuickdrawFunctions.SetPt(delta, currentPoint.getH(), currentPoint.getV());
	
						// delta becomes current minus last: a last point of (10,50) and a current
						// point of (10,58) give (0,8).
						QuickdrawFunctions.SubPt(lastPoint, delta);
	
						CopyRgn(lastRgn, offsetRgn);
	
						// Axis 1 keeps only the horizontal delta and axis 2 only the vertical
						// delta; any other value moves the region by both.
						if (axis == 1)
							OffsetRgn(lastRgn, delta.getH(), (short) 0);
						else if (axis == 2)
							OffsetRgn(lastRgn, (short) 0, delta.getV());
						else
							OffsetRgn(lastRgn, delta.getH(), delta.getV());
	
						// Message 26 is sent, and action runs, only when the offset region really
						// differs from its previous copy.
						if (!EqualRgn(offsetRgn, lastRgn)) {
							fPeer.sync();
							synchronized(VToolkit.LOCK) {
								final GState state = ((GUIView)fPeer).setWindowPort();
	
								fControl.setContrlVis((byte) 1);
								SendControlMessage((short) 26, lastRgn);
								fControl.setContrlVis((byte) 0);
	
								state.restore();
							}
	
							CopyRgn(lastRgn, offsetRgn);
	
							action((short) 129);
						}
	
						QuickdrawFunctions.SetPt(lastPoint, currentPoint.getH(), currentPoint.getV());
					}
				}
				else if (inSlop) {
					SetControl32BitValue(savedValue);
	
					inSlop = false;
	
					action((short) 129);
				}
	
				window.checkUpdate();
	
				// Polls every 50 ms until the button is released.
				Thread.sleep(kThumbIntervalMillis);
			}
		} catch (InterruptedException e) {
			SetControl32BitValue(savedValue);
		} finally {
			// On every exit, including interruption, both regions are freed, a started drag sound
			// is ended and the highlight is cleared.
			DisposeRgn(lastRgn);
			DisposeRgn(offsetRgn);

			if (soundPlaying)
				AppearanceFunctions.EndThemeDragSound();

			HiliteControl((short) 0);
		}

		// Returns 129 when the pointer ended inside the slop rect away from the start, or when the
		// value changed. lastPoint moves only on in-slop movement.
		if (!QuickdrawFunctions.EqualPt(startPoint, lastPoint) && inSlop)
			return 129;

		if (GetControl32BitValue() != savedValue)
			return 129;

		return 0;
	}
}
