package HR.ElnoNo;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Subnet Focus Listener
 */
final class SubnetFocusListener extends FocusAdapter {

	/**
	 * Shows a verdict for the subnet once focus leaves. Empty text clears the verdict, and Next is
	 * never changed here.
	 */
	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	SubnetFocusListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	/**
	 * Called when focus has left component. Shows whether the entered subnet
	 * is valid.
	 */
	@Override
	public final void focusLost(final FocusEvent e) {
		/* Proceed only if something is entered */
		if (dialog.subnetField.getText().length() > 0) {
			/* Check if this is valid network address */
			if (dialog.isValidNetworkAddress(dialog.subnetField.getText())) {
				dialog.subnetStatus.setForeground(Color.blue);
				dialog.subnetStatus.setText("Valid");
			} else {
				dialog.subnetStatus.setForeground(Color.red);
				dialog.subnetStatus.setText("Invalid");
			}
		} else {
			/* Remove status */
			dialog.subnetStatus.setText("");
		}
	}
}
