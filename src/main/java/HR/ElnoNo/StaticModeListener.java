/*
 * Handles selection of the static-IP radio. It re-enables the three address fields, focuses the IP
 * field and enables Next only when all three fields already hold valid addresses, disabling it
 * otherwise.
 */
package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Static Mode Action Listener
 */
final class StaticModeListener implements ActionListener {
	private AssignIpDialog	dialog;

	StaticModeListener(final AssignIpDialog owner) {
		dialog = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent e) {
		String ipText;
		String subnetText;
		String gatewayText;
		boolean isValid;
		isValid = false;

		/* Check inputs */
		ipText = dialog.ipField.getText();
		subnetText = dialog.subnetField.getText();
		gatewayText = dialog.gatewayField.getText();

		if (dialog.staticRadio.isSelected()) {
			/* Enable input fields */
			dialog.ipField.setEnabled(true);
			dialog.subnetField.setEnabled(true);
			dialog.gatewayField.setEnabled(true);

			/* Request Focus */
			dialog.ipField.requestFocus();

			// An empty field skips the regex checks and leaves isValid false, so Next is disabled.
			if (ipText.length() > 0 && subnetText.length() > 0
					&& gatewayText.length() > 0) {
				if (dialog.isValidHostAddress(ipText)
						&& dialog.isValidHostAddress(subnetText)
						&& dialog.isValidHostAddress(gatewayText)) {
					isValid = true;
				}
			}

			/* Enable Next button only for valid input */
			if (isValid) {
				dialog.nextButton.setEnabled(true);
			} else {
				dialog.nextButton.setEnabled(false);
			}
		}
	}
}
