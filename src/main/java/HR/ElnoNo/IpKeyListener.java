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

	/**
	 * Every key release clears the verdict. Non-empty text enables Next without validating. Empty
	 * text leaves Next unchanged.
	 */
	@Override
	public final void keyReleased(final KeyEvent e) {
		String tempStr1 = "";

		/* Check inputs */
		tempStr1 = dialog.ipField.getText();
		dialog.ipStatus.setText("");

		if (tempStr1.length() > 0) {
			dialog.nextButton.setEnabled(true);
		}
	}
}
