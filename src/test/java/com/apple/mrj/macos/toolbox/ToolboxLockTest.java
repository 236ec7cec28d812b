package com.apple.mrj.macos.toolbox;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ToolboxLockTest {

	/**
	 * The drag's send-data callback releases the Toolbox lock while Java code produces the data:
	 * another thread must get the lock meanwhile, and the caller holds it again afterwards.
	 */
	@Test
	void releasesTheLockWhileTheCallbackRuns() throws Exception {
		final CountDownLatch otherThreadGotLock = new CountDownLatch(1);
		Thread other = new Thread() {
			public void run() {
				synchronized (Toolbox.LOCK) {
					otherThreadGotLock.countDown();
				}
			}
		};
		Object result;
		synchronized (Toolbox.LOCK) {
			synchronized (Toolbox.LOCK) {
				result = Toolbox.LOCK.releaseWhileCalling(new Toolbox.Callback() {
					public Object run() throws Throwable {
						other.start();
						return Boolean.valueOf(otherThreadGotLock.await(10, TimeUnit.SECONDS));
					}
				});
				assertTrue(Thread.holdsLock(Toolbox.LOCK));
			}
		}
		assertSame(Boolean.TRUE, result);
	}

	@Test
	void returnsWhatTheCallbackThrows() {
		final IOException failure = new IOException("no data");
		Toolbox.Callback callback = new Toolbox.Callback() {
			public Object run() throws Throwable {
				throw failure;
			}
		};
		assertSame(failure, Toolbox.LOCK.releaseWhileCalling(callback));
		synchronized (Toolbox.LOCK) {
			assertSame(failure, Toolbox.LOCK.releaseWhileCalling(callback));
		}
	}
}
