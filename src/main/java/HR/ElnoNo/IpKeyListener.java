/*
 * After each key release in the IP field, clears its status label and enables Next if the field
 * holds text. It never disables Next, even when the field is emptied.
 */
package HR.ElnoNo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * IP Key Listener
 */
final class IpKeyListener extends KeyAdapter {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	IpKeyListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
		String ipText = "";

		/* Check inputs */
		ipText = dialog.ipField.getText();
		dialog.ipStatus.setText("");

		if (ipText.length() > 0) {
			dialog.nextButton.setEnabled(true);
		}
	}
}
