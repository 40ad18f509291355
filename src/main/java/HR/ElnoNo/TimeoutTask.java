/*
 * Fires once when the scan duration ends, marking the scan as timed out and stopping its timer.
 */
package HR.ElnoNo;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
	private ScanTimer scan;

	TimeoutTask(ScanTimer scan) {
		super();

		this.scan = scan;
	}

	@Override
	public final void run() {
		scan.timedOut = true;
		scan.timeoutTimer.cancel();
	}
}
