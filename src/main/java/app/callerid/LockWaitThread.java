package app.callerid;

/**
 * Thread that waits until BaseIntentReceiver.waiting is cleared, then runs onLockAcquired outside
 * the lock.
 */
public abstract class LockWaitThread extends Thread {
	private final static String logTag = LockWaitThread.class.getSimpleName();
	private final String threadName;

	public LockWaitThread(String threadName) {
		super();
		this.threadName = threadName;
	}

	@Override
	public void run() {
		super.run();
		synchronized (BaseIntentReceiver.lock) {
			Logger.debug(logTag, "Lock held by=" + threadName
					+ ", isHeldByCurrentThread="
					+ BaseIntentReceiver.lock.isHeldByCurrentThread());

			// The loop re-checks the flag after each wake-up, so spurious or unrelated
			// notifications do not end the wait early.
			while (BaseIntentReceiver.waiting == true && !isInterrupted()) {
				try {
					Logger.debug(logTag, "Thread " + threadName + " waiting...");
					BaseIntentReceiver.lock.wait();
				} catch (InterruptedException e) {
					// Restores the interrupt flag, which ends the loop and also runs
					// onInterrupted.
					interrupt();
					e.printStackTrace();
				}
			}
		}

		// Runs after the monitor is released, and also after an interrupt, so implementations must
		// handle both cases.
		onLockAcquired();
	}

	/**
	 * Called once the thread no longer waits on the shared lock.
	 */
	protected abstract void onLockAcquired();

	/**
	 * Interrupts this thread and prints a message to LogCat.
	 * 
	 * Breaks the wait on this threads' lock but not the lock itself.
	 */
	@Override
	public void interrupt() {
		super.interrupt();
		Logger.warning(logTag, "Interrupting thread: " + threadName);
		// Runs on the thread that calls interrupt, not necessarily on this thread.
		onInterrupted();
	}

	/**
	 * Callback that is triggered after the thread is interrupted.
	 */
	protected abstract void onInterrupted();
}
