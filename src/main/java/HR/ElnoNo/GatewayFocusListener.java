package HR.ElnoNo;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Gateway Focus Listener
 */
final class GatewayFocusListener extends FocusAdapter {

	/**
	 * Shows a verdict for the gateway once focus leaves. It never touches the Next button.
	 */
	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	GatewayFocusListener(final AssignIpDialog owner) {
		dialog = owner;
	}

	/**
	 * Called when focus has left component. Shows whether the entered gateway
	 * is valid.
	 */
	@Override
	public final void focusLost(final FocusEvent e) {
		/* Proceed only if something is entered */
		if (dialog.gatewayField.getText().length() > 0) {
			/* Check if this is valid host address */
			if (dialog.isValidHostAddress(dialog.gatewayField.getText())) {
				dialog.gatewayStatus.setForeground(Color.blue);
				dialog.gatewayStatus.setText("Valid");
			} else {
				dialog.gatewayStatus.setForeground(Color.red);
				dialog.gatewayStatus.setText("Invalid");
			}
		} else {
			/* Remove status */
			dialog.gatewayStatus.setText("");
		}
	}

}
