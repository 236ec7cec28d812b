package sun.awt.macos;

/**
 * A unit of work queued to an MEventDispatcher and run on its thread by post(). Queues chain the
 * items through getNext and setNext.
 */
public abstract class MDispatchable {

	private MDispatchable itsNext;

	public abstract void post();

	/**
	 * Input events may go to a queue of their own, ahead of updates.
	 */
	public boolean isInputEvent() {
		return false;
	}

	/**
	 * Whether this item merges into the pending one, so that it need not be queued itself.
	 */
	public boolean collapse(MDispatchable pending) {
		return false;
	}

	public MDispatchable getNext() {
		return itsNext;
	}

	public void setNext(MDispatchable next) {
		itsNext = next;
	}
}
