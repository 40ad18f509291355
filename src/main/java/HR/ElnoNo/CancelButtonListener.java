package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel Button Action Listener
 */
final class CancelButtonListener implements ActionListener {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	CancelButtonListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	/**
	 * Disposes even during an apply. The worker is not referenced here, so this listener does not
	 * stop it.
	 */
	public final void actionPerformed(final ActionEvent e) {
		/* Clean up */
		dialog.applying = false;

		/* Dispose Dialog */
		dialog.dispose();
	}
}
