package HR.ElnoNo;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * IP Focus Listener
 */
final class IpFocusListener extends FocusAdapter {

	/**
	 * Shows a verdict for the IP once focus leaves. Empty text clears the verdict, and Next is
	 * never changed here.
	 */
	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	IpFocusListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	/**
	 * Called when focus has left component. Shows whether the entered IP is
	 * valid.
	 */
	@Override
	public final void focusLost(final FocusEvent e) {
		/* Proceed only if something is entered */
		if (dialog.ipField.getText().length() > 0) {
			/* Check if this is valid host address */
			if (dialog.isValidHostAddress(dialog.ipField.getText())) {
				dialog.ipStatus.setForeground(Color.blue);
				dialog.ipStatus.setText("Valid");
			} else {
				dialog.ipStatus.setForeground(Color.red);
				dialog.ipStatus.setText("Invalid");
			}
		} else {
			/* Remove status */
			dialog.ipStatus.setText("");
		}
	}
}
