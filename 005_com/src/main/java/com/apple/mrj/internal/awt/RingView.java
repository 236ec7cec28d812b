/*
 * Draws a two-pixel highlight ring around a client component peer, either inside the client's own
 * area or outside it in the client's parent. setClient moves the ring in a fixed order: it erases,
 * hides and detaches the ring, then tailor sizes it and builds its region, and only then is it
 * re-added, given its frame and painted. clientReshaped re-runs tailor when the client's bounds
 * change.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.awt.region.Region;
import com.apple.mrj.internal.awt.region.RegionBuffer;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.generated.RGBColorStruct;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Rectangle;

class RingView extends GUIView {
	private static final boolean DEBUG = false;
	private VComponentPeer fClient;
	private boolean fOutside;
	private static RGBColorStruct sDragColor = new RGBColorStruct();
	public static final int kThickness = 2;
	
	/**
	 * Starts as a disabled 4 by 4 view at the origin; its real geometry comes from tailor once a
	 * client is set.
	 */
	public RingView() {
		super(0, 0, 4, 4, true);
		setEnabled(false);
		}
	
	public GUIView getClient() {
		return fClient;
		}
	
	public boolean isOutsideClient() {
		return fOutside;
		}
	
	/**
	 * Does nothing when the client is unchanged, even if outside differs. With a null client the
	 * ring stays hidden and detached.
	 */
	public void setClient(VComponentPeer client, boolean outside) {
		if (client != fClient) {
			{
				if (VToolkit.getAppearanceVersion() >= 0x110)
					AppearanceFunctions.PlayThemeSound(client != null ? 1685350505 : 1685353832);
				}

			// The ring is erased only while open, since erase draws into the port through the
			// current parent.
			if (isOpen()) erase();
			setVisible(false);
			remove();
			fClient = client;
			fOutside = outside;
			if (client != null) {
				View parent = client;
				if (outside) {
					View view2 = client.getParent();
					// An outside ring whose client has no parent falls back to the client itself
					// as parent.
					if (view2 != null)
						parent = view2;
					else {
						int i = 0;
						}
					}
				// tailor must run before addToView, because its result chooses what is passed
				// along with the parent.
				boolean isHeavyParent = tailor(parent);
				setVisible(true);
				addToView(parent, isHeavyParent ? null : client);
				setParentFrameRef(client.getOwningWindow().getViewFrameRef());
				paint();
				}
			}
		}
	
	public void removeFromClient() {
		setClient(null, false);
		}
	
	public void clientReshaped() {
		if (fClient != null)
			tailor(getParent());
		}
	
	/**
	 * Fills the view's whole local rectangle, (0,0) to its width and height, with the window's
	 * drag highlight color. An optional clip rectangle is applied first and reset in the finally
	 * block, while the port is always restored.
	 */
	public void paint(RectStruct a, boolean checkParentObscurity) {
		synchronized (VToolkit.LOCK) {
			setPort(16);
			if (a != null) QuickdrawFunctions.ClipRect(a);
			try {
				RectStruct r = new QDRectStruct();
				r.setRight((short) fBounds.width);
				r.setBottom((short) fBounds.height);
				DragFunctions.GetDragHiliteColor(getMacWindow(), sDragColor.getByteArray());
				QuickdrawFunctions.RGBForeColor(sDragColor);
				QuickdrawFunctions.PenMode((short) 8);
				QuickdrawFunctions.PaintRect(r);
			} finally {
				if (a != null)
					resetClip();
				restorePort();
				}
			}
		}
	
	private void erase() {
		synchronized (VToolkit.LOCK) {
			setPort(16);
			try {
				// The cast requires the parent to be a VComponentPeer, whose background color
				// paints over the ring.
				QuickdrawFunctions.RGBBackColor(((VComponentPeer) getParent()).getBackgroundRGB());
				RectStruct r = new QDRectStruct();
				r.setRight((short) fBounds.width);
				r.setBottom((short) fBounds.height);
				QuickdrawFunctions.EraseRect(r);
			} finally {
				restorePort();
				}
			}
		}
	
	/**
	 * Returns true when the ring is a cut-out region. Inside, a 50x30 client gives 0,0,50x30 minus
	 * hole 2,2,46x26, a two-pixel frame. Outside with a clipping child region, that region's
	 * bounds are framed the same way. Otherwise bounds 10,20,50x30 grow to 8,18,54x34 with the
	 * full region.
	 */
	protected boolean tailor(View parent) {
		boolean isHeavyParent = !fOutside;
		Rectangle gbounds = new Rectangle();
		((View) fClient).getBounds(gbounds);
		if (fOutside) {
			Region clipRgn = ((VComponentPeer) parent).getChildRegion();
			if (clipRgn != null && clipRgn != kUseFullRegion) {
				gbounds = clipRgn.getBounds();
				isHeavyParent = true;
				}
		} else {
			gbounds.y = 0;
			gbounds.x = 0;
			}
		Region ring;
		if (!isHeavyParent) {
			gbounds.grow(2, 2);
			ring = kUseFullRegion;
		} else {
			RegionBuffer ringrgn = new RegionBuffer(gbounds);
			Rectangle holeRect = new Rectangle(gbounds);
			holeRect.grow(-2,-2);
			ringrgn.subtract(new Region(holeRect));
			ring = ringrgn;
			}
		setGeometry(gbounds, null, ring, 1);
		return isHeavyParent;
		}
	}
