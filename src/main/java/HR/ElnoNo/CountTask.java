/*
 * Counts scan progress: each run adds one tick to its ScanTimer and stops the tick timer at the
 * target.
 */
package HR.ElnoNo;

import java.util.TimerTask;

final class CountTask extends TimerTask {
	private ScanTimer scan;

	CountTask(ScanTimer scan) {
		super();

		this.scan = scan;
	}

	@Override
	public final void run() {
		scan.tick();

		//Ten ticks per second of scan duration
		final int target = scan.durationSeconds * 10;

		// Same as ticks >= target; for a 10-second scan the timer stops once ticks reaches 100.
		if (scan.ticks > (target - 1))
		{
			scan.tickTimer.cancel();
			return;
		}
	}
}
