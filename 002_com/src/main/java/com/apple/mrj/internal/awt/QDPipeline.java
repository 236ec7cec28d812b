/*
 * Numbers QuickDraw port operations as int opcodes and keeps, for each pipeline, an int data
 * buffer, an object list, an optional flusher thread and an entry in a static list of live
 * pipelines. Opcodes 0 to 4 change port state (use state, color, transfer mode, clip, font), and
 * opcodes 5 to 21 draw. The constructor allocates the buffer, can start a daemon thread that runs
 * this object's run(), and registers the pipeline in sPipelines. dispose() undoes those steps and
 * drops the buffer and the object list.
 */
package com.apple.mrj.internal.awt;

import java.util.Vector;

public final class QDPipeline implements Runnable {
	static final private boolean DEBUG = false;
	static final private boolean DEBUG_PUSH = false;
	static final private boolean DEBUG_COUNT = false;

	// Opcode values
	static public final int kUseState = 0;
	static public final int kSetColor = 1;
	static public final int kSetTransferMode = 2;
	static public final int kSetClip = 3;
	static public final int kSetFont = 4;

	//-- Anything less than kMinDrawingOpcode doesn't count as drawing ------
		static public final int kDrawLine = 5;
		static public final int kFillRect = 6;
		static public final int kDrawRect = 7;
		static public final int kClearRect = 8;
		static public final int kFillRoundRect = 9;
		static public final int kDrawRoundRect = 10;
		static public final int kFillOval = 11;
		static public final int kDrawOval = 12;
		static public final int kFillArc = 13;
		static public final int kDrawArc = 14;
		static public final int kDrawImage = 15;
		static public final int kStretchImage = 16;
		static public final int kDrawChars = 17;
		static public final int kDrawBytes = 18;
		static public final int kDrawPolygon = 19;
		static public final int kDrawPolyline = 20;
		static public final int kFillPolygon = 21;

	/**
	 * Splits state opcodes from drawing opcodes. kUseState through kSetFont (0 to 4) only change
	 * state, and kDrawLine (5) and above draw.
	 */
	static private final int kMinDrawingOpcode = 5;
	
	/**
	 * Indexed by opcode value, so the entries must stay in the same order as the constants. For
	 * example, kOpName[kFillRect] is kOpName[6], which is "fillRect".
	 */
	static private String kOpName[] = {		// Opcode names, indexed by opcode
		"useState",
		"setColor",
		"setMode",
		"setClip",
		"setFont",
		"drawLine",
		"fillRect",
		"drawRect",
		"clearRect",
		"fillRoundRect",
		"drawRoundRect",
		"fillOval",
		"drawOval",
		"fillArc",
		"drawArc",
		"drawImage",
		"stretchImage",
		"drawChars",
		"drawBytes",
		"drawPolygon",
		"drawPolyline",
		"fillPolygon",
	};
	
	static public void flushAll() {
	}

	// -------------------------------------------------------------------------
	private Vector fObjects = new Vector();
	private PortState fCurState;
	private int fGeneration;
	private Vector fToDispose = new Vector();
	private Thread fFlusher;
	private long fLastFlush;
	/**
	 * Shared by all instances: each constructor adds its pipeline here and dispose() removes it,
	 * so the list holds every pipeline not yet disposed.
	 */
	static Vector sPipelines = new Vector();
	
	public QDPipeline() {
		this(false);
	}

	/**
	 * When useThread is true, starts a daemon thread in the toolkit's main thread group whose body
	 * is this object's run(). Because it is a daemon, the thread does not keep the VM alive.
	 */
	public QDPipeline(boolean useThread) {
		// The buffer starts at kDefaultDataSize (100) ints.
		fData = new int[kDefaultDataSize];

		if (useThread) {
			fFlusher = new Thread(VToolkit.getMainThreadGroup(), this, "QDPipeline");
			fFlusher.setPriority(Thread.NORM_PRIORITY);
			fFlusher.setDaemon(true);
			fFlusher.start();
		}
		
		sPipelines.addElement(this);
	}

	/**
	 * Synchronized like the push methods, so it cannot run in the middle of one. Interrupting
	 * fFlusher wakes a thread blocked in wait(), as in runOLD, with InterruptedException.
	 */
	synchronized public void dispose() {
		sPipelines.removeElement(this);

		if (fFlusher != null) {
			fFlusher.interrupt();
			fFlusher = null;
		}
		clear();
		fData = null;
		fObjects = null;
	}
	
	public int getGeneration() {
		return fGeneration;
	}
	
	public void flush() {
	}

	int flushAndSetup(PortState ps, int opcode) {
		return 0;
	}
	
	public void clear() {
	}
	
	private void _clear() {
	}
	
	public void run() {
	}
	
	/**
	 * Waits for a notify on this pipeline and then flushes, repeating. Any Throwable except
	 * ThreadDeath and interruption is printed, and the outer loop resumes waiting. ThreadDeath is
	 * rethrown so that stopping the thread still works. Interruption returns and ends the loop.
	 */
	public void runOLD() {
		// Keep flushing after errors; stop only when interrupted
		while (true) {
			try {
				while (true) {
					synchronized (this) {
						// wait() needs this object's monitor, hence the synchronized block;
						// flush() runs after the block, outside the monitor.
						wait();
					}
					flush();
				}
			}
			catch (ThreadDeath e) {
				throw e;
			}
			catch (InterruptedException x) {
				return;
			}
			catch (Throwable e) {
				System.err.println("***Error flushing QDPipeline:");
				e.printStackTrace(System.err);
			}
		}
	}
	
	/**
	 * Push an operation on the pipeline.
	 */
	synchronized public void push(PortState ps, int op, int id) {
	}

	synchronized public void push(PortState ps, int op, int id, int a1) {
	}

	synchronized public void push(PortState ps, int op, int id, int a1, int a2) {
	}

	synchronized public void push(PortState ps, int op, int id, int a1, int a2, int a3) {
	}

	synchronized public void push(PortState ps, int op, int id, int a1, int a2, int a3, int a4) {
	}

	synchronized public void push(PortState ps, int op, int id, int a1, int a2, int a3, int a4, int a5) {
	}
	
	synchronized public void push(PortState ps, int op, int id, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9) {
	}
	
	synchronized public boolean push(PortState ps, int op, int id, int length, char chars[], int off, int len) {
		return true;
	}

	synchronized public boolean push(PortState ps, int op, int id, int length, byte bytes[], int off, int len) {
		return true;
	}

	synchronized public boolean push(PortState ps, int op, int id, int length, int xPoints[], int yPoints[], int nPoints) {
		return true;
	}

	synchronized public void pushObject(Object o) {
	}

	public void registerForDisposal(PortState ps) {
	}
	
	private int fData[];
	private int fPos;

	static final private int kDefaultDataSize = 100;
	static final private int kMaxDataSize = 4000;

	private int setup(PortState ps, int opcode) {
		return 0;
	}
	
	static private int sInstCount;
	static private int sLastCount;
	static private int sMaxCount;
	static private long sLastTime;

	/**
	 * Adds count to the running total and prints the new total. It stores the total as sLastCount,
	 * raises sMaxCount if the total is larger, and stores the call time in sLastTime.
	 */
	static private synchronized void instCount(int count) {
		sInstCount += count;
		long now = System.currentTimeMillis();
		System.out.println("QDPipeline: now " + sInstCount + " instances");
		sLastTime = now;
		sLastCount = sInstCount;
		sMaxCount = Math.max(sMaxCount, sInstCount);
	}

}
