/*
 * After each key release in the subnet field, clears its status label and enables Next if the
 * field holds any text. It never disables Next, even when the field is emptied.
 */
package HR.ElnoNo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Subnet Key Listener
 */
final class SubnetKeyListener extends KeyAdapter {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	SubnetKeyListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
		String subnetText = "";

		/* Check inputs */
		subnetText = dialog.subnetField.getText();
		dialog.subnetStatus.setText("");

		if (subnetText.length() > 0) {
			dialog.nextButton.setEnabled(true);
		}
	}
}
