/*
 * Tracks the cursor shown on screen and sets it by AWT cursor type, through theme cursor IDs when
 * the Appearance Manager is new enough, or else from built-in cursor arrays passed to the native
 * SetCursor. sCursor caches the type now shown, so repeated requests do nothing, and invalCursor
 * forces the next request through. setCursorComponent and cursorChanged pick the cursor of the
 * peer under the mouse, and while a drag is tracked only the drag cursor gets through. The wait
 * cursor starts an animator driven by a timer that steps frames under VToolkit.LOCK, and any other
 * cursor stops it.
 */
package com.apple.mrj.internal.awt;

import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.QuickdrawFunctions;
import com.apple.mrj.macos.libraries.InterfaceLib;

import java.awt.Component;
import java.awt.Cursor;

import sun.misc.Timeable;
import sun.misc.Timer;

class CursorManager implements InterfaceLib {

    private static final boolean DEBUG = false;

    /**
     * Number of AWT cursor types handled, 0 through 13; kRawCursors and kThemeCursors are both
     * indexed by type and have this many entries.
     */
    private static final int kNCursors = 14;

    // -----------------------------------------------------------------------------
    //      sCursor
    // -----------------------------------------------------------------------------
    // The cursor type currently shown and the component it was set for.
    // -1 means the shown cursor is unknown and must be set again.

    private static int sCursor = -1;
    private static VComponentPeer sCursorComponent = null;

    public static void setCursorComponent(VComponentPeer cursorComponent)
    {
        // The cursor is set again when the component changes or when the shown cursor was
        // invalidated; a null component gives the default cursor, type 0.
        if ((cursorComponent != sCursorComponent) || (sCursor == -1)) {
            sCursorComponent = cursorComponent;
            if (cursorComponent != null) {
                setCursor(cursorComponent.getCursor());
            } else {
                setCursor(null);
            }
        }

    } // setCursorComponent

    /**
     * The new host shows the cursor at once: the mouse is already over it, so no cursorChanged
     * call would come.
     */
    public static void setCursorComponent(VComponentPeer host, Cursor cursor)
    {
        sCursorComponent = host;
        // Compares by type, with null counting as type 0: going from a TEXT cursor (2) to null
        // sets the default, while a cursor of the type already shown does nothing.
        if (sCursor != ((cursor != null) ? cursor.getType() : 0)) {
            setCursor(cursor);
        }
    }

    static Component getCurrentComponent()
    {
        // Returns null when no component is tracked.
        return (sCursorComponent == null) ? null : sCursorComponent.getComponent();
    }

    // While a drag is tracked, setCursor shows only sDragCursor.
    private static boolean sIsDragging = false;
    private static Cursor sDragCursor = null;

    public static void setDragging(boolean dragging)
    {
        sIsDragging = dragging;
        // When the drag ends, the cursor of the component under the mouse comes back.
        if (!sIsDragging && sCursorComponent != null)
            setCursor(sCursorComponent.getCursor());
    }

    public static void setDragCursor(Cursor cursor)
    {
        sDragCursor = cursor;
    }

    public static void cursorChanged(VComponentPeer thePeer)
    {
        // The static is read once, so the null check, markInUse and doneUsingIt all act on the
        // same peer even if another thread changes sCursorComponent.
        VComponentPeer theComponentPeer = sCursorComponent;
        // If the peer can't be marked in use, the default cursor is shown and the cache is then
        // invalidated, so a later setCursorComponent call sets the cursor again.
        if ((theComponentPeer == null) || !((View) theComponentPeer).markInUse()) {
            // punt
            setCursor(null);
            invalCursor();
            return; 
        }
        try {
            // The finally releases the mark taken by markInUse even if getCursor throws.
            setCursor(theComponentPeer.getCursor());
        } finally {
            ((View) theComponentPeer).doneUsingIt();
        }

    } // cursorChanged

    public static void invalCursor()
    {
        // -1 matches no cursor type, so the next setCursor call that passes the drag check reaches
        // the Toolbox.
        sCursor = -1;
        sCursorComponent = null;

    } // invalCursor

    /**
     * Synchronized on the class, like startWatch and stopWatch, so a cursor change and the start
     * or stop of the watch animation don't interleave.
     */
    public synchronized static void setCursor(Cursor cursor)
    {
        // We allow cursors passed to setCursor() to be out of date to avoid
        // thread syncing problems.
        if (sIsDragging && cursor != sDragCursor)
            return;

        // A null cursor means the default, type 0.
        int cursorNumber = ((cursor != null) ? cursor.getType() : 0); 

        // Types outside 0..13, such as CUSTOM_CURSOR (-1), fall back to the default.
        if ((cursorNumber < 0) || (cursorNumber > kNCursors-1)) {
            System.err.println("setCursor: Can't find cursor #"+cursorNumber);
            cursorNumber = 0; // default
        }

        // Returning here also leaves a running watch animation alone when the wait cursor is asked
        // for again.
        if (cursorNumber == sCursor) {
            return;
        }

        // Any cursor other than the wait cursor ends the animation before it is set; stopWatch
        // does nothing if no animator was ever made.
        if (cursorNumber != Cursor.WAIT_CURSOR) {
            stopWatch();
        }

        // -1 selects the raw cursor; it stays -1 when theme cursors are off or the table holds -1
        // for this type.
        int themeCursorID = -1;
        if (kUseThemeCursors) {
            themeCursorID = kThemeCursors[cursorNumber];
        }
        if (themeCursorID >= 0) {
            // A nonzero result means SetThemeCursor failed, so the raw cursor array is used
            // instead.
            if (AppearanceFunctions.SetThemeCursor(themeCursorID) != 0) {
                themeCursorID = -1;
            }
        }

        if (themeCursorID < 0) {
            SetCursor(kRawCursors[cursorNumber]); // Toolbox
        }

        // The animation starts only after the first cursor has been set.
        if (cursorNumber == Cursor.WAIT_CURSOR) {
            startWatch();
        }

        // Recorded last, so sCursor names a type only once that cursor has been set.
        sCursor = cursorNumber;

    } // setCursor

    // -----------------------------------------------------------------------------
    //      CursorAnimator
    // -----------------------------------------------------------------------------

    static class CursorAnimator implements Timeable {

        /**
         * Raw mode: frames are cycled from theCursors, and fThemeCursor set to -1 picks this mode
         * in tick.
         */
        CursorAnimator(long[][] theCursors)
        {
            fCursors = theCursors;
            fThemeCursor = -1;
            fTimer = new Timer(this, kAnimationRate);

        } // CursorAnimator

        /**
         * Theme mode: the Appearance Manager draws each step from the counter, and fCursors stays
         * null.
         */
        CursorAnimator(int theThemeCursor)
        {
            fThemeCursor = theThemeCursor;
            fTimer = new Timer(this, kAnimationRate);

        } //CursorAnimator

        public void start()
        {
            // tick advances before drawing, so with 8 frames the steps go 1, 2, ..., 7, then 8 % 8
            // = 0, back to the first frame.
            fCurrent = 0;
            fTimer.cont();
            // fRunning guards tick, so a tick that comes after stop draws nothing.
            fRunning = true;

        } // start

        public void stop()
        {
            fRunning = false;
            fTimer.stop();

        } // stop

        public void tick(Timer t)
        {
            if (fRunning) {
                // The Toolbox calls from the timer's tick are made while holding VToolkit.LOCK.
                synchronized (VToolkit.LOCK) {
                    if (fThemeCursor >= 0) {
                        // In theme mode the counter only grows and is passed as the animation
                        // step.
                        AppearanceFunctions.SetAnimatedThemeCursor(fThemeCursor, ++fCurrent);
                    } else {
                        fCurrent++;
                        fCurrent %= fCursors.length;
                        SetCursor(fCursors[fCurrent]); // Toolbox
                    }
                }
            }

        } // tick

        private long[][] fCursors;
        private int fThemeCursor;
        private int fCurrent;
        private Timer fTimer;
        private boolean fRunning;
        /**
         * Timer period; 250 milliseconds gives four steps a second.
         */
        private static long kAnimationRate = 250;

    } // class CursorAnimator

    // -----------------------------------------------------------------------------
    //      startWatch
    // -----------------------------------------------------------------------------

    private static synchronized void startWatch() {
        // The animator and its frames are built once, on first use, and reused by later calls.
        if (sAnimator == null) {
            if (!kUseThemeCursors) {
                // Frame 0 is the built-in watch; frames 1 to 7 come from cursor resources
                // kWatchResources through kWatchResources + 6.
                kWatches[0] = kWatch;

                for (int i = 1; i < 8; i++) {
                    // 9 longs hold 72 bytes, enough for the 68 bytes of a QuickDraw Cursor record
                    // copied below: two 16×16 bitmaps and a hot spot.
                    kWatches[i] = new long[9];
                    int cNumber = kWatchResources + i - 1;
                    int theHandle = QuickdrawFunctions.GetCursor((short) cNumber);
                    // A missing resource only prints a message; that frame keeps its zero-filled
                    // array and stays in the cycle.
                    if (theHandle == 0) {
                        // FALLBACK: cursor resources not installed
                            System.err.println("startWatch: Can't load cursor "+cNumber);
                    } else {
                        ArrayCopy.copyHandleToArray(theHandle, 0, kWatches[i], 0, 68);
                    }
                }

                sAnimator = new CursorAnimator(kWatches);
            } else {
                // 7 is the same ID that kThemeCursors holds for the wait cursor.
                sAnimator = new CursorAnimator(7);
            }
        }

        // Runs on every call, so each start resets the frame counter.
        sAnimator.start();

    } // startWatch

    // -----------------------------------------------------------------------------
    //      stopWatch
    // -----------------------------------------------------------------------------
    // Stops the wait cursor animation, if one was started.

    private static synchronized void stopWatch()
    {
        if (sAnimator != null) {
            sAnimator.stop();
        }

    } // stopWatch

    // -----------------------------------------------------------------------------
    //      SetCursor
    // -----------------------------------------------------------------------------

    private static native void SetCursor(final long[] cursor);

    // QuickDraw cursor descriptions for built-in cursors

    private static long[]
        kArrow = new long[] {  // arrow
            17592588704768L,
            2161761906526789568L,
            2296869895272403328L,
            108087215703195648L,
            3458826087478345216L,
            4539698244447387616L,
            4607252754249825216L,
            3729017737450619104L,
            281487861612544L
            };

    private static long[]
        kIBeam = new long[] {  // I-beam
            891715475015205120L,
            72058693566333184L,
            72058693566333184L,
            72058693591501920L,
            0,0,0,0,
            1125929971613696L
            };

    private static long[]
        kCross = new long[] {  // crosshair
            288234774265332736L,
            288511713756578816L,
            288234774265332736L,
            0,0,0,0,0,
            1407396358389760L
            };

    private static long[]
        kWatch = new long[] { // watch
            4539697694678990592L,
            4647860228077945952L,
            -7178596791510613888L,
            4539697694678990592L,
            4539697694678990592L,
            9187624444225454016L,
            -17733194119872640L,
            4539697694678990592L,
            2251834173423616L
            };

    private static long[]
        kHand = new long[] { // pointing hand
            252206801892672704L,
            342278796322839726L,
            5524548998167465987L,
            577313999163884550L,
            252210100477888448L,
            558454877021863934L,
            9223160927400959999L,
            1152657613360334846L,
            30064771072L
            };

    private static long[]
        kMove = new long[] { // closed hand == move
            108115460037813834L,
            1318730372376795137L,
            -8646277956726808572L,
            1154056235034084360L,
            108117109736226810L,
            2305596716461588479L,
            -422219981373444L,
            2304734667266852856L,
            2251834173423616L
            };

    private static long[]
        kResizeNE = new long[] { // resize top-right north/east
            248L,
            33777512617607624L,
            1405157169103379968L,
            2233785415175766016L,
            66847228L,
            70932777033020412L,
            4597119156863647488L,
            4575727315274694656L,
            1970359196712960L
            };

    private static long[]
        kResizeN = new long[] { // resize north
            1099570350016L,
            1143918153701524352L,
            252205427482169312L,
            558450202101415936L,
            72061442458652640L,
            2301409744100788160L,
            558454876082282480L,
            1143922826625941760L,
            1970354901745664L
            };

    private static long[]
        kResizeE = new long[] { // resize east
            0,
            580990844362588158L,
            4610586610014093312L,
            0,
            69209136L,
            2033445585469505535L,
            9222879438939098160L,
            297237575406452736L,
            1970354901745664L
            };

    private static long[]
        kResizeNW = new long[] { // resize top-left north/west
            1040202752L,
            4323523812650910608L,
            139612619256365552L,
            0,
            140189863280128L,
            9079396523256080376L,
            4897666759461962744L,
            574208952489738240L,
            1688875630067712L
            };

    /**
     * Indexed by AWT cursor type: SW_RESIZE (4) and NE_RESIZE (7) share kResizeNE, SE (5) and NW
     * (6) share kResizeNW, N and S share kResizeN, and W and E share kResizeE.
     */
    private static long[] kRawCursors[] = {
        kArrow,
        kCross,
        kIBeam,
        kWatch,
        kResizeNE,
        kResizeNW,
        kResizeNW,
        kResizeNE,
        kResizeN,
        kResizeN,
        kResizeE,
        kResizeE,
        kHand,
        kMove,
        };


    /**
     * Fixed when the class loads; theme cursors are used only if the reported Appearance Manager
     * version is at least this value.
     */
    private static final boolean kUseThemeCursors = (VToolkit.getAppearanceVersion() >= 0x110); // 1.1

    // Appearance Manager theme cursor IDs, -1 where the raw cursor is used
    private static int kThemeCursors[] = new int[kNCursors];
    static {
        // Entries of -1 make setCursor use the matching kRawCursors array instead of a theme
        // cursor.
        kThemeCursors[0] = 0;
        kThemeCursors[Cursor.CROSSHAIR_CURSOR	] = 5;
        kThemeCursors[Cursor.TEXT_CURSOR		] = 4;
        kThemeCursors[Cursor.WAIT_CURSOR		] = 7;
        kThemeCursors[Cursor.SW_RESIZE_CURSOR   ] = -1;
        kThemeCursors[Cursor.NW_RESIZE_CURSOR   ] = -1;
        kThemeCursors[Cursor.NE_RESIZE_CURSOR   ] = -1;
        kThemeCursors[Cursor.SE_RESIZE_CURSOR   ] = -1;
        kThemeCursors[Cursor.N_RESIZE_CURSOR    ] = -1;
        kThemeCursors[Cursor.S_RESIZE_CURSOR    ] = -1;
        kThemeCursors[Cursor.W_RESIZE_CURSOR    ] = -1;
        kThemeCursors[Cursor.E_RESIZE_CURSOR    ] = -1;
        kThemeCursors[Cursor.HAND_CURSOR        ] = 10;
        kThemeCursors[Cursor.MOVE_CURSOR        ] = 8;
    }


    /**
     * Made by startWatch on first use and kept afterwards.
     */
    static private CursorAnimator sAnimator;

    /**
     * Eight frames: the built-in watch plus seven loaded from resources; filled only when theme
     * cursors are off.
     */
    static private final long[][] kWatches = new long[8][];

    // resource ID of the first animated watch cursor
    private static final int kWatchResources = -6078;

} // class CursorManager
