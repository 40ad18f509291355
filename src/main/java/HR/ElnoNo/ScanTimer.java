/*
 * Tracks a scan of a given length: one Timer flags the timeout after that many seconds, and
 * another counts ten ticks a second, for example 100 ticks in 10 seconds.
 */
package HR.ElnoNo;

import java.util.Timer;

public final class ScanTimer {
	Timer timeoutTimer = null;
	Timer tickTimer = null;
	boolean timedOut = false;
	int durationSeconds = 0;
	int ticks = 0;

	public ScanTimer(int timeout) {
		this.durationSeconds = timeout;

		timedOut = false;

		timeoutTimer = new Timer();
		tickTimer = new Timer();
		timeoutTimer.schedule(new TimeoutTask(this), timeout * 1000);
		tickTimer.schedule(new CountTask(this), 0L, 100L);
	}

	final synchronized boolean isTimedOut() {
		return timedOut;
	}

	final synchronized void tick() {
		ticks += 1;
	}

	final synchronized int getTicks() {
		return ticks;
	}
}
