/*
 * Builds and tracks an outgoing Drag Manager drag from Transferable items. addItem only collects
 * wrapped items; track calls preTrack, which first copies any items not yet in the DragRef into
 * it. Each copied item gets its mapped flavors, with bytes where they are already at hand, plus a
 * MIME map flavor, and keeps one MimeToOSTypeMapper for later lookups. Only one drag is tracked at
 * a time: sCurrentDrag, guarded by the class object, names it. The shared send proc routes the
 * Drag Manager's data requests to that drag's sendData. postTrack records whether the drop was
 * accepted, resolves a file destination and clears sCurrentDrag.
 */
package com.apple.mrj.dnd;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.datatransfer.FlaggedTransferable;
import com.apple.mrj.datatransfer.MimeToOSTypeMapper;
import com.apple.mrj.datatransfer.Transfer;
import com.apple.mrj.datatransfer.TranslatedTransferable;
import com.apple.mrj.datatransfer.TranslationUtils;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.generated.DragSendDataClosureUPP;
import com.apple.mrj.macos.generated.DragSendDataInterface;
import com.apple.mrj.macos.toolbox.AEDesc;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

/**
* Methods specific to initiating drags.
*/
public final class OutgoingDrag extends Drag
{
    /**
     * Set by preTrack once this drag has been tracked.
     */
    private boolean fStartedDrag = false;
    private java.util.Vector fMimeMaps; // parallel to fItems; each item is MimeToOSTypeMapper
    private java.awt.Cursor fCursor; // shown while this drag is tracked; null leaves the cursor alone

    public java.awt.Cursor getCursor()
    {
        return fCursor;
    }

    public void setCursor(java.awt.Cursor cursor)
    {
        fCursor = cursor;
    }
    
    /**
    * Create a new OutgoingDrag.
    */
    OutgoingDrag()
    {
        // newDrag runs before the superclass constructor, so the DragRef exists when Drag receives
        // it.
        super(newDrag());
        synchronized (Toolbox.LOCK)
        {
            // Every OutgoingDrag installs the one static send proc; it finds the right drag
            // through sCurrentDrag.
            check(DragFunctions.SetDragSendProc(getRef(), sSendProc.getProc(), 0));
        }
    }
    
    private static int newDrag()
    {
        synchronized (Toolbox.LOCK)
        {
            check(DragFunctions.NewDrag(sOutInt));
            return sOutInt[0];
        }
    }
    
    public void finalize()
    {
        if (!isDisposed()) dispose();
    }
    
    /**
    * Dispose of this OutgoingDrag and the Drag Manager drag it holds. Once this is called, this
    * OutgoingDrag may not be used for anything.
    *
    * @exception IllegalStateException if this OutgoingDrag is being tracked presently.
    */
    public synchronized void dispose()
    {
        if (isDisposed()) return;
        // The lazily loaded class object is the monitor for sCurrentDrag; preTrack and
        // getCurrentOutgoingDrag lock the same object.
        synchronized (outgoingDragClass != null ? outgoingDragClass : (outgoingDragClass = loadClass("com.apple.mrj.dnd.OutgoingDrag")))
        {
            if (this == sCurrentDrag) throw new IllegalStateException("Cannot dispose OutgoingDrag that's being tracked");
        
            synchronized (Toolbox.LOCK)
            {
                short err = DragFunctions.DisposeDrag(getRef());
                if (err != 0)
                {
                    // A DisposeDrag error is only reported; super.dispose still runs.
                    System.err.println("Warning: DisposeDrag(" + getRef() + ") returned error " + err + " [com.apple.mrj.dnd.OutgoingDrag]");
                }
            }
            super.dispose();
        }
    }
    
    /**
    * Add an item to this Drag. Items are passed to the ToolBox under one-based index numbers
    * (the position of the item plus one) when the drag is tracked.
    *
    * @exception IllegalArgumentException if item is null.
    */
    public synchronized void addItem(Transferable item)
    {
        if (item == null) throw new IllegalArgumentException();
        if (fItems == null) fItems = new java.util.Vector(2);
        // Items are stored wrapped in TranslatedTransferable; getFlavorDataBeforeDrop unwraps them
        // by flavor.
        fItems.addElement(new TranslatedTransferable(item));
    }
    
    /**
     * Add to the DragRef every item that isn't in it yet.
     */
    private void externalizeItems()
    {
    	if (fItems == null) return;
        int itemCount = getItemCount();
        if (fMimeMaps == null) fMimeMaps = new java.util.Vector(itemCount);
        // Starts from the items already in the DragRef, so tracking again adds only new ones: 3
        // items with 2 present adds only index 2, as Toolbox item 3.
        int itemIndex = countDragRefItems();
        while (itemIndex < itemCount)
        {
            addItemToDragRef(itemIndex);
       		itemIndex++;
        }
    }
    
    /**
     * Create a drag item in the DragRef corresponding to the item at the
     * specified index.
     */
    private void addItemToDragRef(int itemIndex)
    {
        int flags;
        byte[] mimemap;
        // Collects this item's flavor mappings; its map is sent as an extra flavor and kept in
        // fMimeMaps for sendData.
        MimeToOSTypeMapper mimeMap = new MimeToOSTypeMapper();
                                
        Transferable item = getItem(itemIndex);
        DataFlavor[] flavors = item.getTransferDataFlavors();
        for (int i = 0; i < flavors.length; i++)
            {
                DataFlavor flavor = flavors[i];
                // Flavors with no Toolbox type are not offered to the drag.
                MRJOSType itemType = mimeMap.mapFlavor(flavor);
                if (itemType != null)
                {
                    try
                    {
                        flags = 0;
                        if (item instanceof FlaggedTransferable)
                        {
                            flags = ((FlaggedTransferable)item).getDataFlavorFlags(flavor);
                            // flag bit 0x2 is never passed on to the ToolBox
                            flags &= ~2;
                        }
                        
                        // Hand the data over now where it is already available; a flavor without data is left null
                        byte[] rawdata = getFlavorDataBeforeDrop(item, flavor);
                        // Toolbox item numbers are one-based, hence itemIndex + 1.
                        addDragItemFlavor(itemIndex + 1, itemType.toInt(), rawdata, flags);
                    }
                    catch (java.awt.datatransfer.UnsupportedFlavorException ex) {}
                }
            }
        mimemap = mimeMap.getMimeMap();
        // The MIME map flavor is added only when the mapper produced a non-empty map.
        if (mimemap.length > 0)
            {
                addDragItemFlavor(itemIndex+1, MimeToOSTypeMapper.kTypeMimeMap.toInt(), mimemap, 0);
            }
        // Grows the vector so setElementAt is in range: size 0 and itemIndex 0 gives size 1.
        fMimeMaps.setSize(java.lang.Math.max(fMimeMaps.size(), itemIndex + 1));
        fMimeMaps.setElementAt(mimeMap, itemIndex);
    }
    
    private void addDragItemFlavor(int itemIndex, int itemType, byte[] data, int flags)
    {
        synchronized (Toolbox.LOCK)
        {
            // Null data is passed with length 0.
            check(DragFunctions.AddDragItemFlavor(getRef(), itemIndex, itemType, data, data != null ? data.length : 0, flags));
        }
    }
    
    private static byte[] getFlavorDataBeforeDrop(Transferable item, DataFlavor flavor)
        throws java.awt.datatransfer.UnsupportedFlavorException
    {
            // Finds the wrapped item that actually supplies this flavor.
            item = TranslatedTransferable.getSourceOfFlavor(item, flavor);
            if (item instanceof Transfer)
            {
                Object data = ((Transfer)item).getRawTransferData(flavor);
                if (data instanceof byte[])
                {
                    return (byte[])data;
                }
                else if (data instanceof java.io.InputStream)
                {
                    // Stream data is not read here; the flavor gets no bytes and sendData supplies
                    // them on request.
                    return null;
                }
                // otherwise, fall through to the default return of null
            }
        return null;
    }
    
    /**
     * Track the drag; returns whether the drop was accepted.
     */
    boolean track(Object source, byte[] event, int modifiers)
    {
        preTrack(source);
        
        // Starts as a nonzero code, so if TrackDrag throws, postTrack does not mark the drop
        // accepted.
        short err = -1857;
        try
        {
            synchronized (Toolbox.LOCK) {
                err = DragFunctions.TrackDrag(getRef(), event, modifiers);
            }
            // -1857 and -128 end tracking without an exception; track then returns false.
            if (!((err == -1857) || (err == -128)))
            {
                check(err);
            }
        }
        finally
        {
            postTrack(err);
        }
        // Only a zero result counts as an accepted drop.
        return (err == 0);
    }
    
    void preTrack(Object source)
    {
        externalizeItems();
        
        synchronized (outgoingDragClass != null ? outgoingDragClass : (outgoingDragClass = loadClass("com.apple.mrj.dnd.OutgoingDrag")))
        {
            // A second drag cannot start while one is tracked; this throws before fSource and the
            // flags change.
            if (sCurrentDrag != null) throw new IllegalStateException("Attempt to start a drag while a drag's in progress");
            sCurrentDrag = this;
        }
        
        fSource = source;
        fStartedDrag = true;
        // Reset on each track, so an earlier accepted drop does not carry over.
        fDropAccepted = false;
    }

    void postTrack(short err)
    {
        try
        {
            if (err == 0)
            {
                fDropAccepted = true;
                // The destination is looked up only for an accepted drop.
                resolveDestination();
            }
        }
        finally
        {
            // Cleared in finally, so a failure in resolveDestination does not block later drags.
            sCurrentDrag = null;
        }
    }
    
    // Send proc: the Drag Manager calls this when it needs flavor data of the current drag.
    private static final DragSendDataClosureUPP sSendProc = new DragSendDataClosureUPP(
        new DragSendDataInterface()
        {
            public short DragSendData(int theType, int flags, int theItemRef, int theDrag)
            {
                short result;
                // Serves only the drag being tracked; a request for any other DragRef gets -1850
                // below.
                if (sCurrentDrag != null && theDrag == sCurrentDrag.getRef())
                {
                    try
                    {
                        final int theItemRef_ = theItemRef;
                        final int theType_ = theType;
                        // sendData runs with Toolbox.LOCK released; its own Toolbox calls take the
                        // lock again one at a time.
                        Object pans = Toolbox.LOCK.releaseWhileCalling(new Toolbox.Callback() {
                            public Object run() throws Throwable
                            {
                                sCurrentDrag.sendData(theItemRef_, theType_);
                                return null;
                            }
                        });
                        // A Throwable returned from the callback is printed and rethrown so the
                        // catches below turn it into a result code.
                        if (pans instanceof Throwable)
                        {
                            System.err.println("DragSendDataProc caught exception:");
                            ((Throwable)pans).printStackTrace(System.err);
                            throw (Throwable)pans;
                        }
                        result = 0;
                    }
                    catch (IOException ex)
                    {
                        result = -1854;
                    }
                    catch (java.awt.datatransfer.UnsupportedFlavorException ex)
                    {
                        result = -1854;
                    }
                    catch (MacOSError macerr)
                    {
                        result = (short) macerr.getErrorNumber();
                    }
                    catch (IllegalArgumentException ex)
                    {
                        result = -1851;
                    }
                    catch (OutOfMemoryError ex)
                    {
                        result = -108;
                    }
                    catch (Throwable ex)
                    {
                        result = -1854;
                    }
                }
                else
                {
                    System.err.println(new StringBuffer("Yow! DragSendData called on wrong OutgoingDrag: theDrag=").append(theDrag).append(", sCurrentDrag=").append(sCurrentDrag != null ? String.valueOf(sCurrentDrag.getRef()) : "null").append("  [OutgoingDrag.java]").toString());
                    result = -1850;
                }
                return result;
            }
        });
        
    /**
     * The drag now being tracked; set in preTrack and cleared in postTrack.
     */
    private static OutgoingDrag sCurrentDrag = null;
    
    static OutgoingDrag getCurrentOutgoingDrag()
    {
        synchronized (outgoingDragClass != null ? outgoingDragClass : (outgoingDragClass = loadClass("com.apple.mrj.dnd.OutgoingDrag")))
        {
            return sCurrentDrag;
        }
    }
    
    private void resolveDestination()
    {
        AEDescStruct location = new AEDescStruct();
        AEDesc url = null;
        try
        {
            synchronized (Toolbox.LOCK) {
                // Fills location with the descriptor of where the drop landed.
                check(DragFunctions.GetDropLocation(getRef(), location.getByteArray()));
            }
            // typeNull: no drop location
            if (location.getDescriptorType() != AEDataModelConstants.typeNull)
            {
                url = new AEDesc();
                short err;
                synchronized (Toolbox.LOCK) {
                    // Only a location that can be coerced to a file spec sets a destination; any
                    // error leaves it unset.
                    err = AEDataModelFunctions.AECoerceDesc(location, AEDataModelConstants.typeFSS, url);
                }
                if (err == 0)
                {
                    FSSpec fss = url.ToFSSpec();
                    if (fss != null)
                    {
                        setDestination(fss.toFile());
                    }
                }
            }
        }
        finally
        {
            synchronized (Toolbox.LOCK) {
                // Both descriptors are disposed even if the lookup or coercion throws.
                AEDataModelFunctions.AEDisposeDesc(location);
                if (url != null) AEDataModelFunctions.AEDisposeDesc(url);
            }
        }
    }
    
    void sendData(int itemref, int type)
        throws IOException, java.awt.datatransfer.UnsupportedFlavorException
    {
        // find the item index for this item ref
        int itemIndex = getItemCount() - 1;
        synchronized (Toolbox.LOCK)
        {
            while (itemIndex >= 0)
            {
                check(DragFunctions.GetDragItemReferenceNumber(getRef(), (short)(itemIndex + 1), sOutInt));
                if (sOutInt[0] == itemref)
                {
                    break;
                }
                itemIndex--;
            }
        }
        if (itemIndex < 0) throw new IllegalArgumentException("Bad drag itemRef " + itemref);
        MimeToOSTypeMapper mimeMap = (MimeToOSTypeMapper)fMimeMaps.elementAt(itemIndex); // fMimeMaps is parallel to the items
        Object data;
        
        // the MIME map flavor is served by the mapper itself
        if (MimeToOSTypeMapper.kTypeMimeMap.equals(type))
        {
            data = mimeMap.getMimeMap();
        }
        else
        {
            // Other types are mapped back to the DataFlavor they came from and read from the item.
            DataFlavor flavor = mimeMap.unmapFlavor(new MRJOSType(type));
            data = getItem(itemIndex).getTransferData(flavor);
        }
        if (data instanceof java.io.InputStream)
        {
            java.io.InputStream in = (java.io.InputStream)data;
            try
            {
                // Streams are copied in 4096-byte chunks at a running offset: 10000 bytes go out
                // at offsets 0, 4096 and 8192 with counts 4096, 4096 and 1808.
                byte[] buf = new byte[4096];
                int off = 0;
                while (true)
                {
                    int n = in.read(buf);
                    if (n < 0) break;
                    synchronized (Toolbox.LOCK) {
                        check(DragFunctions.SetDragItemFlavorData(getRef(), itemref, type, buf, n, off));
                        off += n;
                    }
                }
            }
            finally
            {
                // The stream is closed even when a Toolbox call fails mid-copy.
                in.close();
            }
        }
        else
        {
            // Non-stream data is converted to bytes and set in one call at offset 0.
            byte[] bytes = TranslationUtils.toByteArray(data);
            synchronized (Toolbox.LOCK) {
                check(DragFunctions.SetDragItemFlavorData(getRef(), itemref, type, bytes, bytes.length, 0));
            }
        }
    }
    
    /**
     * Cached by loadClass on first use; serves as the lock object for sCurrentDrag.
     */
    static Class outgoingDragClass;
    
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is rethrown as an Error, since callers do not declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
