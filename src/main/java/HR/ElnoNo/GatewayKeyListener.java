/*
 * After each key release in the gateway field, clears its status label and enables Next if the
 * field holds any text. It never disables Next, even when the field is emptied.
 */
package HR.ElnoNo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Gateway Key Listener
 */
final class GatewayKeyListener extends KeyAdapter {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	GatewayKeyListener(final AssignIpDialog owner) {
		dialog = owner;
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
		String gatewayText = "";

		/* Check inputs */
		gatewayText = dialog.gatewayField.getText();
		dialog.gatewayStatus.setText("");

		if (gatewayText.length() > 0) {
			dialog.nextButton.setEnabled(true);
		}
	}
}
