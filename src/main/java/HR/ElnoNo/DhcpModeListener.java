/*
 * Reacts to the DHCP radio: when it is selected, Next becomes clickable without any typed input
 * and the three address fields are disabled, because DHCP mode submits no addresses.
 */
package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DHCP Mode Action Listener
 */
final class DhcpModeListener implements ActionListener {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	DhcpModeListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	public final void actionPerformed(final ActionEvent e) {
		if (this.dialog.dhcpRadio.isSelected()) {
			/* Enable Next Button */
			this.dialog.nextButton.setEnabled(true);

			/* Disable input fields */
			this.dialog.ipField.setEnabled(false);
			this.dialog.subnetField.setEnabled(false);
			this.dialog.gatewayField.setEnabled(false);
		}
	}
}
