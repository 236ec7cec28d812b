/*
 * Implements the system Clipboard over the Scrap Manager in both directions. setContents clears
 * the scrap and converts every flavor of the caller's Transferable that maps to an OSType into
 * bytes. It adds a MIME-to-OSType map as one more flavor and puts everything on the current scrap,
 * registering itself as promise keeper. getContents returns the caller's own Transferable while
 * the scrap is unchanged; otherwise it wraps a ScrapTransfer that lists the scrap's flavors and
 * reads their data on demand. Whenever the scrap is found replaced, currentScrapChanged tells the
 * previous ClipboardOwner and drops the cached contents and maps.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.datatransfer.MimeToOSTypeMapper;
import com.apple.mrj.datatransfer.OSTypeToMimeMapper;
import com.apple.mrj.datatransfer.Transfer;
import com.apple.mrj.datatransfer.TranslatedTransferable;
import com.apple.mrj.datatransfer.TranslationUtils;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.ScrapFunctions;
import com.apple.mrj.macos.generated.ScrapPromiseKeeperClosureUPP;
import com.apple.mrj.macos.generated.ScrapPromiseKeeperInterface;
import com.apple.mrj.macos.toolbox.MacOSError;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * The system Clipboard, backed by the Mac OS Scrap Manager.
 */

class VClipboard extends Clipboard implements ScrapPromiseKeeperInterface, NotifyConstants {
    private final static boolean DEBUG = false;
    
    private static final boolean kUseNativeScrap = true;
    private static final boolean kUsePromises = false;
    
    /* Promise keeper callback registered with the Scrap Manager. */
    private ScrapPromiseKeeperClosureUPP fPromiseKeeperUPP = new ScrapPromiseKeeperClosureUPP(this);
    /**
     * Reference of the scrap this object last put or read; it is reset to 0 by clear and compared
     * with the current scrap to detect replacement.
     */
    private int fCurScrap;
    
    private ClipboardOwner fOwner; /* Client's ClipboardOwner. */
    private Transferable fContents; /* Client's Transferable. */
    /**
     * The client's Transferable wrapped for translation; the flavors, data and flags put on the
     * scrap are read through it.
     */
    private TranslatedTransferable fXContents;
    /**
     * Maps DataFlavors to OSTypes for the current contents; its serialized form is put as a flavor
     * of its own.
     */
    private MimeToOSTypeMapper fMimeToOSTypeMap;
    
    VClipboard() {
        super("System");
    }
    
    public void finalize() throws Throwable {
        fPromiseKeeperUPP.dispose();
        super.finalize();
    }
    
    public synchronized void setContents(Transferable content, ClipboardOwner owner) {
        class ScrapBuf {
            MRJOSType flavor;
            int flags;
            byte[] data;
        };
        
        // Clearing runs before the new owner is stored, so lostOwnership reaches the previous
        // owner with the previous contents.
        clear();
        fContents = content;
        fOwner = owner;
        fXContents = new TranslatedTransferable(fContents);
        fMimeToOSTypeMap = new MimeToOSTypeMapper(); /* for this clipboard instance */
        
        /* Collect the data for every flavor that maps to an OSType. */
        DataFlavor[] flavors = fXContents.getTransferDataFlavors();
        // Slot i belongs to flavor i and stays null when that flavor has no OSType or its data
        // cannot be read; the extra last slot holds the MIME map, and null slots are skipped when
        // putting.
        ScrapBuf[] scrapInfo = new ScrapBuf[flavors.length+1]; /* one extra slot for the MIME map */
        for (int i = 0; i < flavors.length; ++i)
        {
            DataFlavor flavor = flavors[i];
            MRJOSType osType = fMimeToOSTypeMap.mapFlavor(flavor);
            if (osType != null)
            {
                try
                {
                    Object data = fXContents.getTransferData(flavor);
                    byte[] bytes = TranslationUtils.toByteArray(data);
                    scrapInfo[i] = new ScrapBuf();
                    scrapInfo[i].flavor = osType;
                    // Flags come from the translated Transferable with the bit of value 2 cleared.
                    scrapInfo[i].flags = fXContents.getDataFlavorFlags(flavor) & ~2;
                    scrapInfo[i].data = bytes;
                }
                catch (IOException e)
                {
                    // A flavor whose data fails to convert is reported and left out, while the
                    // remaining flavors are still put.
                    System.err.println("Couldn't write data flavor " + flavor + " to clipboard:");
                    e.printStackTrace(System.err);
                    /* Don't record anything, leaving data for this flavor NULL */
                }
                catch (UnsupportedFlavorException e)
                {
                    /* That flavor isn't in the TranslatedTransferable. */
                }
            }
        }
        /* Put the MIME-to-OSTypeMap as the last flavor. */
        {
            byte[] data = fMimeToOSTypeMap.getMimeMap();
            if (data.length > 0) /* No use putting out an empty flavor. */
            {
                scrapInfo[flavors.length] = new ScrapBuf();
                scrapInfo[flavors.length].flavor = MimeToOSTypeMapper.kTypeMimeMap;
                scrapInfo[flavors.length].flags = 0;
                scrapInfo[flavors.length].data = data;
            }
        }
        
        try {
            CarbonLock.acquire();
            // Read after clearing, so it names the scrap the flavors are about to go on;
            // ScrapPromiseKeeper later checks calls against it.
            fCurScrap = getCurrentScrapRef();
            if (scrapInfo != null)
            {
                check(ScrapFunctions.SetScrapPromiseKeeper(fCurScrap, fPromiseKeeperUPP.getProc(), 0));
                for (int i = 0; i < scrapInfo.length; ++i)
                {
                    ScrapBuf buf = scrapInfo[i];
                    if (buf != null)
                    {
                        int dataLen = buf.data != null ? buf.data.length : -1;
                        check(ScrapFunctions.PutScrapFlavor(fCurScrap, buf.flavor.toInt(), buf.flags, dataLen, buf.data));
                    }
                }
            }
        } finally {
            CarbonLock.release();
        }
    }

    /**
     * Called by the Scrap Manager to supply one flavor of the scrap this object put. It returns 0
     * on success, and every exception is turned into a Mac OS result code rather than being
     * thrown.
     */
    public synchronized int ScrapPromiseKeeper(int theScrap, int theType, int reserved) {
        short resultCode;
        if (theScrap == fCurScrap)
        {
            try {
                final MRJOSType flavor = new MRJOSType(theType);
                // The lock is given up while keepPromise runs, since fetching transfer data calls
                // into the client's Transferable; keepPromise takes the lock again itself for
                // PutScrapFlavor.
                Object result = CarbonLock.releaseWhileCalling(new CarbonLock.Callback() {
                    public Object run() throws Throwable
                    {
                        keepPromise(flavor);
                        return null;
                    }
                });
                // A Throwable returned as the result is rethrown so the catches below turn it into
                // a code: -4992, which check names as an error accessing flavor data, for I/O and
                // any unmatched error, and a MacOSError's own number.
                if (result instanceof Throwable)
                {
                    System.err.println("ScrapPromiseKeeper caught exception:");
                    ((Throwable) result).printStackTrace(System.err);
                    throw (Throwable) result;
                }
                resultCode = 0; // noErr
            }
            catch (IOException e)
            {
                resultCode = ((short) -4992);
            }
            catch (UnsupportedFlavorException e)
            {
                resultCode = ((short) -102); // noTypeErr
            }
            catch (MacOSError e)
            {
                resultCode = (short) e.getErrorNumber();
            }
            catch (IllegalArgumentException e)
            {
                resultCode = ((short) -50); // paramErr
            }
            catch (OutOfMemoryError e)
            {
                resultCode = ((short) -108); // memFullErr
            }
            catch (Throwable e)
            {
                resultCode = ((short) -4992);
            }
        }
        else
        {
            // A call for another scrap gets -4990, which check reports as an unknown scrap
            // reference number.
            System.out.println("Yow! VClipboard ScrapRef mismatch: mine is " + fCurScrap + ", promise keeper called with " + theScrap);
            resultCode = ((short) -4990);
        }
        return resultCode;
    }
    
    private void keepPromise(MRJOSType theType) throws IOException, UnsupportedFlavorException {
        Object data;
        int flags;
        // The MIME map pseudo-flavor is answered from the mapper itself, with flags 0 as when
        // setContents put it.
        if (MimeToOSTypeMapper.kTypeMimeMap.equals(theType)) /* the MIME map pseudo flavor */
        {
            data = fMimeToOSTypeMap.getMimeMap();
            flags = 0;
        }
        else
        {
            // Any other OSType is mapped back to its DataFlavor, and its data and flags come from
            // the translated Transferable; here the flags are passed unmasked.
            DataFlavor flavor = fMimeToOSTypeMap.unmapFlavor(theType);
            data = fXContents.getTransferData(flavor);
            flags = fXContents.getDataFlavorFlags(flavor);
        }
        byte[] bytes = TranslationUtils.toByteArray(data);
        try {
            CarbonLock.acquire();
            check(ScrapFunctions.PutScrapFlavor(fCurScrap, theType.toInt(), flags, bytes.length, bytes));
        } finally {
            CarbonLock.release();
        }
    }
    
    public synchronized Transferable getContents(Object requestor) {
        /* If the scrap ref has changed, create a new Transferable. */
        int curScrapRef;
        try {
            CarbonLock.acquire();
            curScrapRef = getCurrentScrapRef();
            // Right after setContents the stored reference matches the current scrap, so a local
            // request gets back the very Transferable that was set, with no conversion.
            if ((curScrapRef == fCurScrap) && (fContents != null))
                return fContents;
        } finally {
            CarbonLock.release();
        }
        // The scrap was replaced or nothing is cached: the old owner is notified, and a fresh
        // ScrapTransfer snapshots the current scrap.
        fCurScrap = curScrapRef;
        currentScrapChanged();
        fContents = new TranslatedTransferable(new ScrapTransfer(fCurScrap));
        return fContents;
    }

    public synchronized void notify(int event) {
        /* Re-check the current scrap on these notifications. */
        if ((event == 2) || (event == 3))
        {
            // Only event codes 2 and 3 trigger this check; a changed scrap notifies the owner and
            // drops the cache, so the next getContents rebuilds it.
            int curScrapRef = getCurrentScrapRef();
            if (curScrapRef != fCurScrap)
            {
                fCurScrap = curScrapRef;
                currentScrapChanged();
            }
        }
    }
    
    /**
     * Clears the system scrap and forgets our current contents,
     * notifying the current ClipboardOwner.
     */
    private void clear() {
        try {
            CarbonLock.acquire();
            check(ScrapFunctions.ClearCurrentScrap());
            // The stored reference is reset before the owner is told; setContents replaces it
            // right after putting.
            fCurScrap = 0;
            currentScrapChanged();
        } finally {
            CarbonLock.release();
        }
    }
    
    /**
     * One-element out parameter shared by every instance and by ScrapTransfer; the shown code
     * fills and reads it only while holding CarbonLock, reading each value before the next call
     * overwrites it.
     */
    private static int[] sIntBuf = new int[1]; // scratch integer
    
    static int getCurrentScrapRef() {
        try {
            CarbonLock.acquire();
            check(ScrapFunctions.GetCurrentScrap(sIntBuf));
            return sIntBuf[0];
        } finally {
            CarbonLock.release();
        }
    }
    
    private void currentScrapChanged() {
        if (fOwner != null)
        {
            // The owner is handed the contents it is losing before fContents is cleared, and is
            // told only once because fOwner is then nulled.
            fOwner.lostOwnership(this, fContents);
            fOwner = null;
        }
        fContents = null;
        fXContents = null;
        fMimeToOSTypeMap = null;
    }
    
    /**
     * Throws an exception for a non-zero Scrap Manager result code.
     */
    public static void check(int err) {
        // Zero means success; each known code becomes an exception that ScrapPromiseKeeper maps
        // back, e.g. -108 becomes OutOfMemoryError and returns as -108.
        if (err == 0) return;
        switch (err)
        {
        case -4997: throw new MacOSError(err, "Illegal flavor flags");
        case -4992: throw new MacOSError(err, "Error accessing scrap flavor data");
        case -4990: throw new IllegalArgumentException("Unknown scrap reference number");
        case -4989: throw new IllegalArgumentException("Duplicate scrap flavor type");
        case -108: throw new OutOfMemoryError("Not enough memory for Clipboard operation");
        case -102: throw new IllegalArgumentException("Unknown scrap flavor type");
        case -50: throw new IllegalArgumentException("Illegal argument (paramErr) to Mac OS Scrap Manager function");
        default: throw new MacOSError(err, "Error from Scrap Manager");
        }
    }
    
    // A Transfer backed by the flavors of one scrap; data is fetched on demand.
    static class ScrapTransfer extends Transfer {
        /**
         * The scrap this snapshot belongs to; every data read first checks it is still the current
         * scrap.
         */
        private int fRef;
        private OSTypeToMimeMapper fMimeMap; // for current scrap
        
        ScrapTransfer(int currentScrapRef) {
            this.fRef = currentScrapRef;
            byte[] mimeMapData = null;
            int count;
            MRJOSType[] types;
            int[] flags;
            try {
                CarbonLock.acquire();
                // The first call gives the flavor count for sizing the info array; the list call
                // then writes back how many entries it filled, and that count bounds the loop.
                check(ScrapFunctions.GetScrapFlavorCount(fRef, sIntBuf));
                int flavorCount = sIntBuf[0];
                ScrapFlavorInfoArray flavorInfo = new ScrapFlavorInfoArray(flavorCount);
                check(ScrapFunctions.GetScrapFlavorInfoList(fRef, sIntBuf, flavorInfo.getArray()));
                count = sIntBuf[0];
                types = new MRJOSType[count];
                flags = new int[count];
                for (int i = 0; i < count; ++i)
                {
                    types[i] = new MRJOSType(flavorInfo.getFlavorType(i));
                    flags[i] = flavorInfo.getFlavorFlags(i);
                    if (MimeToOSTypeMapper.kTypeMimeMap.equals(types[i]))
                    {
                        // The MIME map is read at once because turning every other OSType into a
                        // DataFlavor depends on it.
                        mimeMapData = privGetFlavorData(types[i]);
                    }
                }
            } finally {
                CarbonLock.release();
            }
            try {
                // With no map flavor on the scrap, the mapper is built from null data.
                fMimeMap = new OSTypeToMimeMapper(mimeMapData);
            } catch (IOException e) {
                System.err.println("Unexpected error reading MIME mapping from scrap:");
                e.printStackTrace(System.err);
                // fall back to an empty MIME mapping
                fMimeMap = new OSTypeToMimeMapper();
            }
            for (int i = 0; i < count; ++i)
            {
                DataFlavor flavor = fMimeMap.mapOSType(types[i]);
                if (flavor != null)
                {
                    // Only flavors the MIME map can name are offered, with null data that
                    // getPromiseData reads when asked for.
                    addFlavor(flavor, null); // data will be fetched on demand
                    try
                    {
                        setDataFlavorFlags(flavor, flags[i]);
                    }
                    catch (UnsupportedFlavorException e)
                    {
                        // that flavor is unknown to us
                    }
                }
            }
            freeze(); // disallow later additions
        }
        
        /**
         * Override the default getPromiseData(DataFlavor) method, to grab any
         * available data from the current scrap by OSType.
         */
        protected Object getPromiseData(DataFlavor flavor) throws IOException {
            // A flavor with no OSType falls back to the inherited behaviour.
            MRJOSType flavorType = fMimeMap.unmapFlavor(flavor);
            if (flavorType == null)
                return super.getPromiseData(flavor);
            else
                return privGetFlavorData(flavorType);
        }

        private byte[] privGetFlavorData(MRJOSType flavorType) {
            // Read the data for one flavor from our scrap.
            try {
                CarbonLock.acquire();
                // Make sure the scrap hasn't been replaced since we were created.
                if (getCurrentScrapRef() != fRef)
                    throw new IllegalStateException("Clipboard contents have changed");
                byte[] buffer;
                
                // The size is queried first so the buffer is exact, and the data call then fills
                // it.
                check(ScrapFunctions.GetScrapFlavorSize(fRef, flavorType.toInt(), sIntBuf));
                buffer = new byte[sIntBuf[0]];
                check(ScrapFunctions.GetScrapFlavorData(fRef, flavorType.toInt(), sIntBuf, buffer));
                return buffer;
            } finally {
                CarbonLock.release();
            }
        }
    }
}
