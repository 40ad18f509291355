/*
 * Builds and shows a modal Swing form where the user chooses a static IP configuration or DHCP for
 * one device, identified by its MAC and current address. Separate listener classes in this package
 * keep a reference to the dialog and read and write its package-private fields directly. Key
 * listeners enable Next. Focus listeners label each field Valid or Invalid using the two regex
 * checks defined here. The Next listener validates the input, asks for confirmation and starts a
 * background worker. The applying flag is the shared state that decides whether Next applies the
 * settings or closes the dialog after an apply, and resetFields returns every control to the
 * editing state.
 */
package HR.ElnoNo;

import java.awt.Component;
import java.awt.Frame;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog for assigning a static IP configuration or DHCP mode to a device.
 */
public final class AssignIpDialog extends JDialog {

	/**
	 * Created in initComponents just before resetFields; no method of this class reads it after
	 * that.
	 */
	DeviceState										model;
	/**
	 * Current address of the target device; the Next listener passes it, together with deviceMac,
	 * to the worker that applies the settings.
	 */
	String												deviceIp;
	String												deviceMac;
	/**
	 * False while editing and true once the user has confirmed an apply. The Next listener reads
	 * it to choose between starting the worker and refreshing the owner then closing; Cancel and
	 * resetFields set it back to false.
	 */
	boolean												applying;
	/**
	 * The Next listener reaches the owner window's frame through this to reset and rescan results,
	 * so it must be non-null when Next is clicked in applying mode.
	 */
	DialogContext									owner;

	private JButton								cancelButton;
	private JLabel								rebootWarningLabel;
	/**
	 * Package-private, like the other unmarked controls, so the listener classes in this package
	 * can enable, read and update them directly.
	 */
	JButton												nextButton;
	JLabel												statusLabel;
	private javax.swing.ButtonGroup		ipModeGroup;
	JRadioButton									dhcpRadio;
	JRadioButton									staticRadio;
	private JLabel								gatewayLabel;
	JTextField										gatewayField;
	JTextField										ipField;
	private JLabel								ipLabel;
	private JLabel								subnetLabel;
	JTextField										subnetField;
	/**
	 * Updated by ProgressListener from the worker's progress property and set back to 0 by
	 * resetFields.
	 */
	JProgressBar									progressBar;
	private JLabel								settingsLabel;
	/**
	 * The three status labels show Valid in blue or Invalid in red beside their fields; the key
	 * listeners clear them while the user types.
	 */
	JLabel												gatewayStatus;
	JLabel												ipStatus;
	JLabel												subnetStatus;

	/**
	 * Builds the dialog and shows it. The dialog is always modal.
	 */
	public AssignIpDialog(
			final Frame parent,
			final boolean modal,
			final String deviceMac,
			final String deviceIp,
			final DialogContext orig) {

		// Passes true for modality whatever the modal argument holds, so the dialog is always
		// modal.
		super(parent, true);

		/* Assign arguments values */
		this.deviceIp = deviceIp;
		this.deviceMac = deviceMac;
		this.applying = false;
		this.owner = orig;

		initComponents();
		// For a modal dialog, setVisible(true) blocks until the dialog is hidden or disposed, so
		// the constructor returns only after the user closes it. All fields are assigned before
		// this call because the listeners run while it blocks.
		setVisible(true);
	}

	/**
	 * Helper function, that checks inputs for correctness. Returns true if the
	 * given address is a valid IP Address and false otherwise
	 */
	final boolean isValidHostAddress(final String str) {
		// Null or empty input is rejected before matching; without the null check, the matcher
		// call would throw a NullPointerException.
		if (str == null || str.length() <= 0) {
			return false;
		}

		Pattern p;
		Matcher m;

		p = Pattern
				.compile("^([01]?[1-9]\\d?|[0-1]?\\d?[1-9]|1[0-9][0-9]|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
		m = p.matcher(str);

		return m.matches();
	}

	/**
	 * Helper function, that checks inputs for correctness. Returns true if the
	 * given address is a valid Network Address and false otherwise
	 */
	final boolean isValidNetworkAddress(final String str) {
		if (str == null || str.length() <= 0) {
			return false;
		}

		Pattern p;
		Matcher m;

		p = Pattern
				.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
		m = p.matcher(str);

		return m.matches();
	}

	/**
	 * Creates the components, lays them out and resets the form.
	 */
	private void initComponents() {

		// Every control is created before any of them is configured or placed, because the layout
		// below refers to all of them.
		ipModeGroup = new javax.swing.ButtonGroup();
		rebootWarningLabel = new JLabel();
		staticRadio = new JRadioButton();
		settingsLabel = new JLabel();
		ipLabel = new JLabel();
		subnetLabel = new JLabel();
		gatewayLabel = new JLabel();
		dhcpRadio = new JRadioButton();
		nextButton = new JButton();
		cancelButton = new JButton();
		progressBar = new JProgressBar();
		ipStatus = new JLabel();
		subnetStatus = new JLabel();
		gatewayStatus = new JLabel();
		ipField = new JTextField();
		subnetField = new JTextField();
		gatewayField = new JTextField();
		statusLabel = new JLabel();

		// Closing the window disposes it directly, without running the Cancel listener.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		/* Set Window Title */
		this.setTitle("Assign " + "IP address");
		this.setBackground(new java.awt.Color(242, 241, 240));
		this.setFont(new java.awt.Font("Ubuntu", 0, 14)); // NOI18N
		this.setForeground(new java.awt.Color(76, 76, 76));
		this.setLocationByPlatform(true);
		this.setModal(true);
		this.setName("AssignNewIPDialog"); // NOI18N
		this.setResizable(false);

		rebootWarningLabel.setFont(new java.awt.Font("DejaVu Sans", 1, 14)); // NOI18N
		rebootWarningLabel
				.setText("This step will force reboot on device for settings to take effect.");

		/* Radio buttons */
		ipModeGroup.add(staticRadio);
		staticRadio.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		// Static mode is the default, and resetFields selects it again.
		staticRadio.setSelected(true);
		staticRadio.setText("Assign Static IP Address ");
		staticRadio
				.setToolTipText("<html>Please make sure that the IP Address you entered has not already been assigned <br /> to  any  other Device in your VLAN or LAN. If you are not sure, it is recommended  <br />  to choose the second option to avoid device  malfunction.</html>");
		// Choosing static mode re-enables the three fields and recomputes whether Next may be
		// clicked.
		staticRadio.addActionListener(new StaticModeListener(this));

		settingsLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 12));
		settingsLabel.setText("Enter New IP Settings ");
		ipLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
		ipLabel.setText("IP:");
		subnetLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
		subnetLabel.setText("SUBNET:");
		gatewayLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
		gatewayLabel.setText("GATEWAY:");

		ipModeGroup.add(dhcpRadio);
		dhcpRadio.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
		dhcpRadio.setText("Assign Dynamic IP using DHCP");
		dhcpRadio
				.setToolTipText("<html>Please make sure that the device is connected to the network router directly <br /> or through  switch. Do not connect the device directly to a computer when this <br /> option  is selected.  Doing so will assign  random  IP address to the device.</html>");
		// Choosing DHCP enables Next and disables the fields; the focus listener added on the next
		// line has an empty handler.
		dhcpRadio.addActionListener(new DhcpModeListener(this));
		dhcpRadio.addFocusListener(new DhcpFocusListener(this));

		nextButton.setFont(new java.awt.Font("DejaVu Sans", 1, 10));
		nextButton.setText("Next");
		// Next starts disabled and is enabled by typing into any field or by choosing DHCP.
		nextButton.setEnabled(false);
		nextButton.setMaximumSize(new java.awt.Dimension(65, 23));
		nextButton.setMinimumSize(new java.awt.Dimension(65, 23));
		nextButton.setPreferredSize(new java.awt.Dimension(65, 23));
		// One listener handles both stages: validating and starting the apply, and later
		// refreshing the owner and closing.
		nextButton.addActionListener(new NextButtonListener(this));

		cancelButton.setFont(new java.awt.Font("DejaVu Sans", 1, 10));
		cancelButton.setText("Cancel");
		// Cancel is never disabled, even during an apply; it clears applying and disposes the
		// dialog.
		cancelButton.addActionListener(new CancelButtonListener(this));

		progressBar.setBackground(java.awt.Color.white);
		progressBar.setFont(new java.awt.Font("SansSerif", 1, 12));
		progressBar.setForeground(new java.awt.Color(60, 94, 126));
		progressBar.setBorder(new javax.swing.border.SoftBevelBorder(
				javax.swing.border.BevelBorder.LOWERED, null,
				java.awt.Color.lightGray, null, null));
		progressBar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		// With string painting on, a non-null empty string makes the bar show no text instead of
		// the default percentage.
		progressBar.setString("");
		progressBar.setStringPainted(true);

		ipStatus.setFont(new java.awt.Font("Tahoma", 1, 9));
		subnetStatus.setFont(new java.awt.Font("Tahoma", 1, 9));
		gatewayStatus.setFont(new java.awt.Font("Tahoma", 1, 9));

		ipField.setBackground(javax.swing.UIManager.getDefaults().getColor(
				"TextField.highlight"));
		ipField.setFont(new java.awt.Font("SansSerif", 1, 14));
		// Each field gets a focus listener, which labels it Valid or Invalid when focus leaves,
		// and a key listener, which clears the label and enables Next when the field is not empty.
		ipField.addFocusListener(new IpFocusListener(this));
		ipField.addKeyListener(new IpKeyListener(this));

		subnetField.setBackground(javax.swing.UIManager.getDefaults().getColor(
				"TextField.highlight"));
		subnetField.setFont(new java.awt.Font("SansSerif", 1, 14));
		// The subnet's focus listener uses the network-address rule, which allows a zero first
		// octet.
		subnetField.addFocusListener(new SubnetFocusListener(this));
		subnetField.addKeyListener(new SubnetKeyListener(this));

		gatewayField.setBackground(javax.swing.UIManager.getDefaults().getColor(
				"TextField.highlight"));
		gatewayField.setFont(new java.awt.Font("SansSerif", 1, 14));
		gatewayField.addFocusListener(new GatewayFocusListener(this));
		gatewayField.addKeyListener(new GatewayKeyListener(this));

		statusLabel.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
		statusLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

		// Horizontally, one branch holds the labels, the 177-pixel fields and the 158-pixel status
		// labels, with the 76-pixel Next and Cancel buttons right-aligned below them. A second
		// branch left-aligns the progress bar, the radios, the status line and the warning. The
		// wider branch sets the dialog width.
		final GroupLayout layout = new GroupLayout(getContentPane());
		this.getContentPane().setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(
																GroupLayout.TRAILING,
																layout
																		.createSequentialGroup()
																		.add(0, 0, Short.MAX_VALUE)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								GroupLayout.TRAILING,
																								layout
																										.createSequentialGroup()
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING)
																														.add(
																																GroupLayout.TRAILING,
																																settingsLabel)
																														.add(
																																GroupLayout.TRAILING,
																																ipLabel))
																										.addPreferredGap(
																												LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING)
																														.add(
																																ipField,
																																GroupLayout.PREFERRED_SIZE,
																																177,
																																GroupLayout.PREFERRED_SIZE)
																														.add(
																																subnetField,
																																GroupLayout.PREFERRED_SIZE,
																																177,
																																GroupLayout.PREFERRED_SIZE)
																														.add(
																																gatewayField,
																																GroupLayout.PREFERRED_SIZE,
																																177,
																																GroupLayout.PREFERRED_SIZE))
																										.add(
																												15,
																												15,
																												15)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING)
																														.add(
																																gatewayStatus,
																																GroupLayout.PREFERRED_SIZE,
																																158,
																																GroupLayout.PREFERRED_SIZE)
																														.add(
																																subnetStatus,
																																GroupLayout.PREFERRED_SIZE,
																																158,
																																GroupLayout.PREFERRED_SIZE)
																														.add(
																																ipStatus,
																																GroupLayout.PREFERRED_SIZE,
																																158,
																																GroupLayout.PREFERRED_SIZE)))
																						.add(
																								GroupLayout.TRAILING,
																								layout
																										.createSequentialGroup()
																										.add(
																												gatewayLabel)
																										.add(
																												362,
																												362,
																												362))
																						.add(
																								GroupLayout.TRAILING,
																								layout
																										.createSequentialGroup()
																										.add(
																												subnetLabel)
																										.add(
																												362,
																												362,
																												362))
																						.add(
																								GroupLayout.TRAILING,
																								layout
																										.createSequentialGroup()
																										.add(
																												nextButton,
																												GroupLayout.PREFERRED_SIZE,
																												76,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												LayoutStyle.RELATED)
																										.add(
																												cancelButton,
																												GroupLayout.PREFERRED_SIZE,
																												76,
																												GroupLayout.PREFERRED_SIZE)
																										.add(
																												12,
																												12,
																												12))))
														.add(
																layout
																		.createSequentialGroup()
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								progressBar,
																								GroupLayout.PREFERRED_SIZE,
																								565,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								staticRadio,
																								GroupLayout.PREFERRED_SIZE,
																								209,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								dhcpRadio,
																								GroupLayout.PREFERRED_SIZE,
																								248,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								statusLabel,
																								GroupLayout.PREFERRED_SIZE,
																								311,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								rebootWarningLabel))
																		.addContainerGap()))));
		// Makes Cancel and Next the same width.
		layout.linkSize(new Component[] { cancelButton, nextButton },
				GroupLayout.HORIZONTAL);
		// Vertically, the rows run: warning, static radio, settings label, the three field rows
		// each centered on its label, DHCP radio, a stretchable gap of at least 28, the buttons,
		// then the progress bar and the status line.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												rebootWarningLabel,
												GroupLayout.PREFERRED_SIZE,
												18,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												staticRadio,
												GroupLayout.PREFERRED_SIZE,
												34,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												settingsLabel,
												GroupLayout.PREFERRED_SIZE,
												23,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.CENTER)
														.add(
																ipField,
																GroupLayout.PREFERRED_SIZE,
																19,
																GroupLayout.PREFERRED_SIZE)
														.add(ipLabel).add(
																ipStatus,
																GroupLayout.PREFERRED_SIZE,
																15,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.CENTER)
														.add(
																subnetField,
																GroupLayout.PREFERRED_SIZE,
																19,
																GroupLayout.PREFERRED_SIZE)
														.add(
																subnetStatus,
																GroupLayout.PREFERRED_SIZE,
																15,
																GroupLayout.PREFERRED_SIZE).add(
																subnetLabel))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.CENTER)
														.add(
																gatewayField,
																GroupLayout.PREFERRED_SIZE,
																19,
																GroupLayout.PREFERRED_SIZE)
														.add(gatewayLabel).add(
																gatewayStatus,
																GroupLayout.PREFERRED_SIZE,
																15,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(dhcpRadio, GroupLayout.PREFERRED_SIZE,
												36, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED, 28,
												Short.MAX_VALUE)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.CENTER)
														.add(cancelButton).add(
																nextButton,
																GroupLayout.PREFERRED_SIZE,
																24,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(progressBar, GroupLayout.PREFERRED_SIZE,
												18, GroupLayout.PREFERRED_SIZE)
										.add(2, 2, 2)
										.add(statusLabel, GroupLayout.PREFERRED_SIZE,
												11, GroupLayout.PREFERRED_SIZE).add(
												5, 5, 5)));
		// Makes Cancel and Next the same height.
		layout.linkSize(new Component[] { cancelButton, nextButton },
				GroupLayout.VERTICAL);

		/* Accessible description for screen readers */
		staticRadio
				.getAccessibleContext()
				.setAccessibleDescription(
						"<html>Please make sure that, IP Address you entered has not already been assigned <br /> to any  other Device in your VLAN or LAN. If you are not sure, it is recommended to choose<br /> 2nd option to avoid device  malfunctioning.</html>");

		// Sizes the dialog to the preferred sizes of the layout; setResizable(false) keeps that
		// size.
		this.pack();

		model = new DeviceState();
		// Runs after pack, so the form is laid out before focus is requested on the IP field and
		// the controls are put into the editing state.
		resetFields();

		// Center dialog
		this.setLocationRelativeTo(null);
	} // End InitComponents

	/**
	 * Puts the form into its initial editing state.
	 */
	private void resetFields() {
		// Leaves applying mode, so the next click on Next validates instead of closing.
		applying = false;
		staticRadio.setSelected(true);

		ipField.setEditable(true);
		ipField.setEnabled(true);
		ipField.setText("");
		// Focus goes to the IP field once the window receives focus.
		ipField.requestFocusInWindow();

		subnetField.setEditable(true);
		subnetField.setEnabled(true);
		subnetField.setText("");

		gatewayField.setEditable(true);
		gatewayField.setEnabled(true);
		gatewayField.setText("");

		nextButton.setText("Next");
		// Next stays disabled until a field is typed into or DHCP is chosen, matching what the key
		// and DHCP listeners do.
		nextButton.setEnabled(false);
		cancelButton.setEnabled(true);

		ipStatus.setText("");
		gatewayStatus.setText("");
		subnetStatus.setText("");
		statusLabel.setText("");
		// Clears any progress left from an earlier apply.
		progressBar.setValue(0);
	}
}
