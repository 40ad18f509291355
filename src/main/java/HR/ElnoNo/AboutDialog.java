package HR.ElnoNo;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public final class AboutDialog extends JDialog {
	private JLabel bannerLabel;
    private JLabel logoLabel;
    private JLabel copyrightLabel;
    private JSeparator separator;
    private JLabel warningLabel;

	/**
	 * The modal argument is not used; the dialog is always modal, through both the super call and
	 * setModal. Because it is modal, the constructor does not return until the user closes the
	 * dialog.
	 */
	public AboutDialog(java.awt.Frame parent, boolean modal) {

		super(parent, true);

        bannerLabel = new JLabel();
        logoLabel = new JLabel();
        copyrightLabel = new JLabel();
        separator = new JSeparator();
        warningLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setModal(true);
        setName("About Dialog");
        setResizable(false);
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws a NullPointerException, so both images must be present in the HR/ElnoNo resource
        // folder.
        bannerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/HR/ElnoNo/Device_finder_banner.png"))); // NOI18N
        bannerLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(7, 7, 7), 2));
        bannerLabel.setPreferredSize(new java.awt.Dimension(600, 98));
        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/HR/ElnoNo/DF_logo_48_48_.png"))); // NOI18N
        copyrightLabel.setText("<html><b> <font size=\"5\">Device Finder</font> <br >1.1</b><br><br><font size=\"3\"><b>Copyright \u00a9 Acme Devices Corp. 2011-2012. All rights reserved.</b></font></html>");
        warningLabel.setText("<html>Warning:  The information disclosed herein was originated by, and is the property of, Acme Devices. Acme Devices reserves all patent, proprietary, design, use, sale,  manufacturing and reproduction rights thereto.</html>");
        warningLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bannerLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 604, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(logoLabel)
                                .add(18, 18, 18)
                                .add(copyrightLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 397, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(warningLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 572, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(layout.createSequentialGroup()
                                .add(separator)
                                .addContainerGap())))
        );
        layout.setVerticalGroup(
                    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(bannerLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(logoLabel)
                            .add(copyrightLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(separator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(warningLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 67, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        // pack must run before centring so the final size is known; passing null to
        // setLocationRelativeTo centres the dialog on the screen.
        pack();
		setLocationRelativeTo(null);
		// Kept last: on a modal dialog this call blocks, so any setup placed after it would run
		// only once the dialog closes, and closing disposes the window.
		setVisible(true);
	}
}
