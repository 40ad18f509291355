/*
 * Drives the two-stage Next button of the IP dialog. In editing mode it validates the static
 * fields, or accepts DHCP directly, then asks for confirmation, locks the form, sets applying and
 * starts an AssignIpWorker whose progress is shown by a ProgressListener. When Next is clicked
 * while applying is true, it clears the flag, resets and rescans the owner frame's results and
 * disposes the dialog.
 */
package HR.ElnoNo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Next Button Action Listener
 */
final class NextButtonListener implements ActionListener {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	NextButtonListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		// Disabled first to block repeated clicks. If validation fails, Next stays off until a key
		// listener or a mode change enables it again.
		dialog.nextButton.setEnabled(false);

		/* Check if we are applying the settings or closing after they were applied */
		AssignIpWorker task = null;
		if (!dialog.applying) {
			/* Editing mode */
			boolean confirm = false;
			String ipText;
			String subnetText;
			String gatewayText;

			/* Check inputs */
			if (dialog.staticRadio.isSelected()) {
				ipText = dialog.ipField.getText();
				subnetText = dialog.subnetField.getText();
				gatewayText = dialog.gatewayField.getText();

				if (dialog.isValidHostAddress(ipText)) {
					dialog.ipStatus.setForeground(Color.blue);
					dialog.ipStatus.setText("Valid");
				} else {
					dialog.ipStatus.setForeground(Color.red);
					dialog.ipStatus.setText("Invalid");
				}
				if (dialog.isValidNetworkAddress(subnetText)) {
					dialog.subnetStatus.setForeground(Color.blue);
					dialog.subnetStatus.setText("Valid");
				} else {
					dialog.subnetStatus.setForeground(Color.red);
					dialog.subnetStatus.setText("Invalid");
				}
				if (dialog.isValidHostAddress(gatewayText)) {
					dialog.gatewayStatus.setForeground(Color.blue);
					dialog.gatewayStatus.setText("Valid");
				} else {
					dialog.gatewayStatus.setForeground(Color.red);
					dialog.gatewayStatus.setText("Invalid");
				}

				if (dialog.isValidHostAddress(ipText)
						&& dialog.isValidNetworkAddress(subnetText)
						&& dialog.isValidHostAddress(gatewayText)) {
					confirm = true;
				}
			} else if (dialog.dhcpRadio.isSelected()) {
				// DHCP needs no input, so it goes straight to confirmation.
				confirm = true;
			}

			/* Check if user wants to continue */
			if (confirm) {
				int confirmDialogResult;

				confirmDialogResult = JOptionPane.showConfirmDialog(dialog,
						"Do you want to apply new " + "\nsettings and reboot the device?",
						"Confirm your action", JOptionPane.YES_NO_OPTION);

				// Only YES starts the apply. NO, or closing the confirmation, returns to editing with
				// Next enabled.
				if (confirmDialogResult == JOptionPane.YES_OPTION) {
					/* Store current state */
					dialog.applying = true;

					/* Disable fields */
					dialog.ipField.setEditable(false);
					dialog.subnetField.setEditable(false);
					dialog.gatewayField.setEditable(false);
					dialog.ipField.setEnabled(false);
					dialog.subnetField.setEnabled(false);
					dialog.gatewayField.setEnabled(false);
					dialog.nextButton.setEnabled(false);
					dialog.staticRadio.setEnabled(false);
					dialog.dhcpRadio.setEnabled(false);

					/* Prepare IP Data for submission */
					String ipData = null;
					String modeData = null;
					if (dialog.staticRadio.isSelected()) {
						ipData = dialog.ipField.getText() + "~" + dialog.subnetField.getText()
								+ "~" + dialog.gatewayField.getText() + "~";
						modeData = "static";
						task = new AssignIpWorker(dialog, dialog.deviceMac,
								dialog.deviceIp, ipData, modeData, dialog);
					} else if (dialog.dhcpRadio.isSelected()) {
						ipData = "DHCP";
						modeData = "dynamic";
						dialog.ipStatus.setText("");
						dialog.subnetStatus.setText("");
						dialog.gatewayStatus.setText("");
						task = new AssignIpWorker(dialog, dialog.deviceMac,
								dialog.deviceIp, ipData, modeData, dialog);
					}

					/* Call SwingWorker thread */
					task.addPropertyChangeListener(new ProgressListener(dialog));
					// The worker is started only after the form is locked and applying is set, so
					// any click on Next that follows takes the close branch.
					task.execute();
				} else {
					/* Re-enable Next button */
					dialog.applying = false;
					dialog.nextButton.setEnabled(true);
				}
			}
		} else if (dialog.applying) {
			/* Apply mode, and thread is done */
			dialog.applying = false;

			/* Refresh the owner window before closing */
			dialog.owner.frame.searchButton.setContentAreaFilled(false);
			// Clears the owner frame's results and starts a new scan before this dialog is
			// disposed.
			dialog.owner.frame.resetResults();
			dialog.owner.frame.startScan();
			dialog.dispose();
		}
	}
}
