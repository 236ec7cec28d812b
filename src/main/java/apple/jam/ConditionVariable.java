package apple.jam;

/**
 * A condition that is signalled once: Wait blocks until Notify has been called, then returns at
 * once on every later call.
 */
public class ConditionVariable {

	private boolean itsSignalled;

	public synchronized void Wait() {
		while (!itsSignalled) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
	}

	public synchronized void Notify() {
		itsSignalled = true;
		notifyAll();
	}
}
