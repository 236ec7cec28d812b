/*
 * Batches drawing commands as a flat int array of opcode records and hands the whole batch to
 * native code in one flush call. Each push reserves space through setup, which writes a kUseState
 * record whenever the target PortState changes and flushes early when the buffer fills. An
 * optional daemon thread waits on the pipeline and flushes when a drawing opcode is pushed. Every
 * clear bumps a generation counter, empties held objects and finally disposes PortStates queued
 * for disposal. A static list of live pipelines lets flushAll drain them all.
 */
package com.apple.mrj.internal.awt;

import java.awt.AWTError;
import java.util.Vector;

final class QDPipeline implements Runnable {
	private static final boolean DEBUG = false;
	private static final boolean DEBUG_PUSH = false;
	private static final boolean DEBUG_COUNT = false;
	
	/**
	 * State opcodes sit below kDrawLine; they change port settings but never wake the flusher
	 * thread.
	 */
	public static final int
		kUseState = 0,
		kSetColor = 1,
		kSetTransferMode = 2,
		kSetClip = 3,
		kSetFont = 4;
	public static final int
		kDrawLine = 5,
		kFillRect = 6,
		kDrawRect = 7,
		kClearRect = 8,
		kFillRoundRect = 9,
		kDrawRoundRect = 10,
		kFillOval = 11,
		kDrawOval = 12,
		kFillArc = 13,
		kDrawArc = 14,
		kDrawImage = 15,
		kStretchImage = 16,
		kDrawChars = 17,
		kDrawBytes = 18,
		kDrawPolygon = 19,
		kDrawPolyline = 20,
		kFillPolygon = 21;
	
	/**
	 * A push whose opcode is at least this value wakes the flusher thread.
	 */
	private static final int kMinDrawingOpcode = kDrawLine;
	
	/**
	 * Indexed by opcode, so its order must match the constants 0 to 21.
	 */
	private static String[] kOpName = {
		"useState",
		"setColor", "setMode", "setClip", "setFont",
		"drawLine", "fillRect", "drawRect", "clearRect", "fillRoundRect", "drawRoundRect", "fillOval", "drawOval", "fillArc", "drawArc",
		"drawImage", "stretchImage", "drawChars", "drawBytes", "drawPolygon", "drawPolyline", "fillPolygon"
	};
	
	/**
	 * Records are an opcode followed by its arguments; fPos is the next free slot, or -9999 while
	 * a flush is running.
	 */
	private int[] fData;
	private int fPos;
	private Vector fObjects = new Vector();
	private PortState fCurState;
	/**
	 * Incremented on every clear and copied into a PortState when its kUseState record is written.
	 */
	private int fGeneration;
	/**
	 * reallyDispose is deferred until the buffer is cleared, because pending kUseState records
	 * carry these states' pointers.
	 */
	private Vector fToDispose = new Vector();
	private Thread fFlusher;
	private long fLastFlush;

static Vector sPipelines = new Vector();
	
	public QDPipeline() {
		this(false);
	}
	
	/**
	 * The flusher thread sleeps in run until a drawing push notifies it.
	 */
	public QDPipeline(boolean multithreaded) {
		fData = new int[kDefaultDataSize];
		if (multithreaded) {
			fFlusher = new Thread(VToolkit.getMainThreadGroup(), this, "QDPipeline");
			fFlusher.setPriority(Thread.NORM_PRIORITY);
			fFlusher.setDaemon(true);
			fFlusher.start();
		}

sPipelines.addElement(this);

		}
	
	/**
	 * After dispose fData and fObjects are null, so the pipeline must not be used again; the
	 * interrupt ends the flusher's run loop.
	 */
	public void dispose() {

sPipelines.removeElement(this);
		synchronized (this) {
		
		if (fFlusher != null) {
			fFlusher.interrupt();
			fFlusher = null;
			}
		_clear();
		fData = null;
		fObjects = null;
		}
		}
	
	public int getGeneration() {
		return fGeneration;
		}
	
	/**
	 * Holding the vector's lock stops pipelines being added or removed during the walk.
	 */
	public static void flushAll() {
		synchronized (sPipelines) {
			for (int i = sPipelines.size()-1; i >= 0; --i)
				((QDPipeline) sPipelines.elementAt(i)).flush();
			}
		}
		
	public void flush() {
		// The unlocked check skips locking when empty; it is repeated under the lock. A failed
		// batch is still discarded by _clear.
		if (fPos > 0) {
			synchronized (this) {
				if (fPos > 0) {
					int n = fPos;
					fPos = -9999;
					fCurState = null;
					try {
						synchronized (VToolkit.LOCK) {
							VAWTDirect.QDPipeline_Flush(fData, n);
							}
						} catch (ThreadDeath td) {
							throw td;
						} catch (JManager1Exception e) {
						} catch (Throwable t) {
							System.err.println("Caught exception flushing pipeline:");
							t.printStackTrace(System.err);
						} finally {
							_clear();
						}
					}
				}
		}

		}
	
	/**
	 * Sends pending records and sets up the given state in one native call; with nothing pending
	 * it only sets up. Returns 0 if an exception was swallowed; errors and runtime exceptions are
	 * printed, then rethrown after the buffer is cleared.
	 */
	int flushAndSetup(PortState state, int rio) {
		if (fPos > 0) {
			int rval = 0;
			int n = fPos;
			fPos = -9999;
			fCurState = null;
			try {
				rval = VAWTDirect.QDPipeline_FlushAndSetup(fData, n, state.getPointer(), rio);
			} catch (JManager1Exception e) {
			} catch (Throwable t) {
				System.err.println("Warning: Error thrown from QDPipeline_FlushAndSetup:");
				t.printStackTrace(System.err);
				if (t instanceof Error) throw (Error) t;
				if (t instanceof RuntimeException) throw (RuntimeException) t;
			}
			finally {
				_clear();
			}
			return rval;

		} else {
			return VAWTDirect.PortState_Setup(state.getPointer(), rio);
		}
		}
	
	/**
	 * Discards pending records without drawing them.
	 */
	public void clear() {
		if (fPos > 0)
			synchronized (this) {
				_clear();
				}
		}
	
	private void _clear() {
		fPos = 0;
		fCurState = null;
		fLastFlush = System.currentTimeMillis();
		++fGeneration;
		fObjects.removeAllElements();
		synchronized (fToDispose) {
			for (int i = fToDispose.size()-1; i >= 0; --i)
				((PortState) fToDispose.elementAt(i)).reallyDispose();
			fToDispose.removeAllElements();
			}
		}
	
	/**
	 * Each notify triggers one flush; the interrupt from dispose ends the loop, and other failures
	 * are printed before waiting again.
	 */
	public void run() {
		while (true)
			try {
				synchronized (this) {
					wait();
					}
				flush();
			} catch (ThreadDeath td) {
				throw td;
			} catch (InterruptedException ie) {
				break;
			} catch (JManager1Exception e) {
			} catch (Throwable t) {
				System.err.println("***Error flushing QDPipeline:");
				t.printStackTrace(System.err);
				}
		}
	
	/**
	 * The first argument is the opcode; setup returns the slot where the record starts.
	 */
	public synchronized void push(PortState state, int a, int b) {
		int n;
		int[] d;
		n = setup(state, 2);
		d = fData;
		d[n++] = a;
		d[n] = b;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c) {
		int n;
		int[] d;
		n = setup(state, 3);
		d = fData;
		d[n++] = a;
		d[n++] = b;
		d[n] = c;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c, int d) {
		int n;
		int[] e;
		n = setup(state, 4);
		e = fData;
		e[n++] = a;
		e[n++] = b;
		e[n++] = c;
		e[n] = d;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c, int d, int e) {
		int n;
		int[] f;
		n = setup(state, 5);
		f = fData;
		f[n++] = a;
		f[n++] = b;
		f[n++] = c;
		f[n++] = d;
		f[n] = e;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c, int d, int e, int f) {
		int n;
		int[] g;
		n = setup(state, 6);
		g = fData;
		g[n++] = a;
		g[n++] = b;
		g[n++] = c;
		g[n++] = d;
		g[n++] = e;
		g[n] = f;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c, int d, int e, int f, int g) {
		int n;
		int[] h;
		n = setup(state, 7);
		h = fData;
		h[n++] = a;
		h[n++] = b;
		h[n++] = c;
		h[n++] = d;
		h[n++] = e;
		h[n++] = f;
		h[n] = g;
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	public synchronized void push(PortState state, int a, int b, int c, int d, int e, int f, int g, int h, int i, int j, int k) {
		int n;
		int[] l;
		n = setup(state, 11);
		l = fData;
		l[n++] = a;
		l[n++] = b;
		l[n++] = c;
		l[n++] = d;
		l[n++] = e;
		l[n++] = f;
		l[n++] = g;
		l[n++] = h;
		l[n++] = i;
		l[n++] = j;
		l[n] = k; 
		if (fFlusher != null && a >= kMinDrawingOpcode) notify();
		}
	
	/**
	 * Needs four header ints plus one int per char; a run of 3997 chars needs 4001, above 3998, so
	 * false is returned and nothing is pushed.
	 */
	public synchronized boolean push(PortState state, int op, int x, int y, char[] chars, int start, int length) {
		int n = 4 + length;
		if (n > kMaxDataSize-2) return false;
		n = setup(state, n);
		int[] data = fData;
		data[n++] = op;
		data[n++] = x;
		data[n++] = y;
		data[n++] = length;
		while (length-- > 0) data[n++] = chars[start++];
		if (fFlusher != null && op >= kMinDrawingOpcode) notify();
		return true;
		}
	
	public synchronized boolean push(PortState state, int op, int x, int y, byte[] bytes, int start, int length) {
		int n = 4 + length;
		if (n > kMaxDataSize-2) return false;
		n = setup(state, n);
		int[] data = fData;
		data[n++] = op;
		data[n++] = x;
		data[n++] = y;
		data[n++] = length;
		while (length-- > 0) data[n++] = bytes[start++];
		if (fFlusher != null && op >= kMinDrawingOpcode) notify();
		return true;
		}
	
	/**
	 * All x coordinates are stored before all y coordinates; unlike other pushes this wakes the
	 * flusher for any opcode.
	 */
	public synchronized boolean push(PortState state, int op, int x, int y, int[] xPoints, int[] yPoints, int nPoints) {
		int n = 4 + nPoints + nPoints;
		if (n > kMaxDataSize-2) return false;
		n = setup(state, n);
		int[] data = fData;
		data[n++] = op;
		data[n++] = x;
		data[n++] = y;
		data[n++] = nPoints;
		System.arraycopy(xPoints, 0, data, n, nPoints);
		System.arraycopy(yPoints, 0, data, n+nPoints, nPoints);
		if (fFlusher != null) notify();
		return true;
		}
	
	public synchronized void pushObject(Object obj) {
		fObjects.addElement(obj);
		}
	
	public void registerForDisposal(PortState ps) {
		fToDispose.addElement(ps);
		}
	
	/**
	 * Two slots stay free for a kUseState record. With size 100, pos 95 and count 5, 100 exceeds
	 * 98, so the buffer flushes and grows to min(max(200,7),4000) = 200.
	 */
	private int setup(PortState state, int count) {
		int pos = fPos, size = fData.length;
		if (pos + count > size-2) {
			flush();
			pos = 0;
			int newSize = Math.min(Math.max(2*size, count+2), kMaxDataSize);
			if (newSize > size) {
				try {
					// If allocation fails the old, now empty, array is reused.
					fData = new int[newSize];
				} catch (OutOfMemoryError e) {}
				}
			}
		if (state != fCurState) {
			// A negative position means a flush is in progress, so no state record can be written.
			if (pos < 0) {
				VToolkit.debugStr("Cannot push data to pipeline during a flush!");
				throw new AWTError("Cannot push data to pipeline during a flush");
				}
			fData[pos++] = kUseState;
			fData[pos++] = state.getPointer();
			fCurState = state;
			state.fPipeGen = fGeneration;
			}
		fPos = pos + count;
		return pos;
		}
	
	private static final int 
		kDefaultDataSize = 100,
		kMaxDataSize = 4000;

private static int sInstCount, sLastCount, sMaxCount;
private static long sLastTime;
	
	private static synchronized void instCount(int n) { 
		sInstCount += n;
		long now = System.currentTimeMillis();
System.out.println("QDPipeline: now " + sInstCount + " instances");
		sLastTime = now;
		sLastCount = sInstCount;
		sMaxCount = Math.max(sMaxCount, sInstCount);
		}
	
	}
