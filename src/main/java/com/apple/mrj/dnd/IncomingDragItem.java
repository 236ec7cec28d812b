/*
 * Wraps one item of an incoming Drag Manager drag as a Transfer whose flavor list is built up
 * front but whose bytes are fetched only when asked for. The constructor resolves the item
 * reference and reads the item's MIME map flavor if it has one. It then maps each Toolbox flavor
 * type to a DataFlavor, records its flags and freezes the list. getPromiseData hands out a
 * buffered DragFlavorInputStream that pulls data from the drag in chunks at a running offset.
 * Every Toolbox call writes into the shared Drag.sOutInt/sOutShort arrays, so each call and the
 * read of its result sit in one Toolbox.LOCK block.
 */
package com.apple.mrj.dnd;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.datatransfer.MimeToOSTypeMapper;
import com.apple.mrj.datatransfer.OSTypeToMimeMapper;
import com.apple.mrj.datatransfer.Transfer;
import com.apple.mrj.macos.generated.DragFunctions;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class IncomingDragItem extends Transfer
{
    /**
     * Drag reference; dispose sets it to zero, after which checkRef throws and reads fail with
     * IOException.
     */
    private int fRef;
    private final int fItemRef;
    private OSTypeToMimeMapper fMimeMap;
    
    /**
     * Make an IncomingDragItem that calls into the ToolBox for data (and
     * does so lazily, on demand).
     */
    IncomingDragItem(int dragRef, int itemIndex)
    {
        fRef = dragRef;
        
        // Get the MIME-to-OSType map for this item
        int mimeMapFlavor = MimeToOSTypeMapper.kTypeMimeMap.toInt();
        byte[] mimeMapData = null;
        synchronized (Toolbox.LOCK) {
            // The Toolbox numbers items from one, so the zero-based itemIndex 0 asks for item 1.
            Drag.check(DragFunctions.GetDragItemReferenceNumber(dragRef, (short)(itemIndex + 1), Drag.sOutInt));
            fItemRef = Drag.sOutInt[0];
            short error = DragFunctions.GetFlavorDataSize(dragRef, fItemRef, mimeMapFlavor, Drag.sOutInt);
            // On -1852 the map read is skipped and mimeMapData stays null for the mapper below;
            // any other result is checked and the map bytes are read.
            if (error != -1852)
            {
                Drag.check(error);
                // The size must be taken from sOutInt before GetFlavorData reuses the array.
                mimeMapData = new byte[Drag.sOutInt[0]];
                Drag.check(DragFunctions.GetFlavorData(dragRef, fItemRef, mimeMapFlavor, mimeMapData, Drag.sOutInt, 0));
            } 
        }
        
        // Create OSType-to-MIME map
        try
        {
            fMimeMap = new OSTypeToMimeMapper(mimeMapData);
        }
        catch (java.io.IOException ex)
        {
            System.err.println("Unexpected error reading MIME mapping from drag:");
            ex.printStackTrace(System.err);
            // A map that fails to parse falls back to a mapper built without drag data, so the
            // item still gets flavors.
            fMimeMap = new OSTypeToMimeMapper();
        }
        
        // init flavors
        int flags;
        DataFlavor dataFlavor;
        short flavorIndex;
        short lastFlavor;
        synchronized (Toolbox.LOCK) {
            Drag.check(DragFunctions.CountDragItemFlavors(dragRef, fItemRef, Drag.sOutShort));
            lastFlavor = Drag.sOutShort[0];
            flavorIndex = 1;
        }
        // Toolbox flavor indexes run from 1 to lastFlavor inclusive; a count of zero skips the
        // loop and leaves no flavors.
        while (flavorIndex <= lastFlavor)
        {
            MRJOSType itemType;
            synchronized (Toolbox.LOCK) {
                Drag.check(DragFunctions.GetFlavorType(dragRef, fItemRef, flavorIndex, Drag.sOutInt));
                itemType = new MRJOSType(Drag.sOutInt[0]);
                Drag.check(DragFunctions.GetFlavorFlags(dragRef, fItemRef, itemType.toInt(), Drag.sOutInt));
                flags = Drag.sOutInt[0];
            }
            // A type the mapper cannot turn into a DataFlavor is left out of this item's flavor
            // list.
            dataFlavor = fMimeMap.mapOSType(itemType);
            
            if (dataFlavor != null)
            {
                addFlavor(dataFlavor, null);
                try
                {
                    setDataFlavorFlags(dataFlavor, flags);
                }
                catch (java.awt.datatransfer.UnsupportedFlavorException ex) {}
            }
            flavorIndex++;
        }
        
        // Frozen only after every flavor and its flags are in place.
        freeze();
    }
    
    synchronized void dispose()
    {
        fRef = 0;
    }
    
    private void checkRef()
    {
        if (fRef == 0) throw new IllegalStateException("Drag has been disposed");
    }
    
    protected Object getPromiseData(DataFlavor df)
        throws java.io.IOException
    {
        // Flavors with no Toolbox type mapping are handled by the superclass instead of the drag.
        MRJOSType type = fMimeMap.unmapFlavor(df);
        if (type == null)
        {
            return super.getPromiseData(df);
        }
        checkRef();
        // Buffering lets small reads share one Toolbox fetch instead of one call per byte.
        return new BufferedInputStream(new DragFlavorInputStream(this, type.toInt()));
    }
    
    static class DragFlavorInputStream extends InputStream
    {
        private final IncomingDragItem owner;
        private int fFlavor;
        /**
         * fLength is the flavor's total size from construction; fPos is the offset of the next
         * byte to fetch.
         */
        private int fLength;
        private int fPos;
        
        DragFlavorInputStream(IncomingDragItem owner, int flavor)
            throws java.io.IOException
        {
            this.owner = owner;
            this.fFlavor = flavor;
            synchronized (Toolbox.LOCK) {
                // A -1854 result becomes an IOException; other errors go through Drag.check.
                short err = DragFunctions.GetFlavorDataSize(owner.fRef, owner.fItemRef, flavor, Drag.sOutInt);
                if (err == -1854)
                {
                    throw new java.io.IOException("Can't get flavor data");
                }
                Drag.check(err);
                fLength = Drag.sOutInt[0];
            }
        }
        
        public int read() throws java.io.IOException
        {
            byte[] buf = new byte[1];
            if (read(buf, 0, 1) >= 1)
            {
                // Masking keeps the value in 0..255, so a 0xFF byte is not mistaken for the -1 end
                // marker.
                return buf[0] & 0xFF;
            }
            return -1;
        }
        
        public int read(byte[] data, int offset, int maxlen) throws java.io.IOException
        {
            synchronized (Toolbox.LOCK)
            {
                if (owner.fRef == 0) throw new IOException("Drag has been disposed, data is no longer available");
                
                if (fPos >= fLength) return -1; // EOF
                // Clamp to the room left in data: length 10, offset 4, maxlen 100 gives 6.
                maxlen = Math.min(maxlen, data.length - offset);
                if (maxlen < 0) throw new IllegalArgumentException();
                if (maxlen > 0)
                {
                    owner.checkRef();
                    // sOutInt goes in as the number of bytes wanted and comes back as the number
                    // delivered.
                    Drag.sOutInt[0] = maxlen;
                    // The Toolbox writes from index 0, so a nonzero offset reads into a temporary
                    // array that is then copied into place.
                    byte[] dest = (offset == 0) ? data : new byte[maxlen];
                    short err = DragFunctions.GetFlavorData(owner.fRef, owner.fItemRef, fFlavor, dest, Drag.sOutInt, fPos);
                    if (err == -1854) throw new IOException("Can't get drag flavor data");
                    
                    Drag.check(err);
                    maxlen = Drag.sOutInt[0];
                    if (dest != data) System.arraycopy(dest, 0, data, offset, maxlen);
                    fPos += maxlen;
                }
                
                // A request for zero bytes, or a fetch that delivers none, is reported as -1.
                if (maxlen == 0)
                {
                    maxlen = -1;
                }
                return maxlen;
            }
        }
        
        public long skip(long amt) throws java.io.IOException
        {
            // Skipping is clamped to what remains: fLength 100, fPos 90, amt 50 moves fPos to 100
            // and returns 10.
            amt = Math.min(amt, (fLength - fPos));
            fPos += amt;
            return amt;
        }
    }
}
