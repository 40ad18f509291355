package HR.ElnoNo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * DHCP Mode Focus Listener
 */
final class DhcpFocusListener extends FocusAdapter {

	private AssignIpDialog	dialog;

	/**
	 * Constructor
	 */
	DhcpFocusListener(final AssignIpDialog owner) {
		this.dialog = owner;
	}

	/**
	 * Gaining focus on the DHCP radio changes nothing. DHCP handling lives in DhcpModeListener.
	 */
	@Override
	public final void focusGained(final FocusEvent e) {
		/* Nothing to do */
	}
}
