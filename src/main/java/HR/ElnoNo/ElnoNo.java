/*
 * Builds the main "Device Finder" window: a toolbar, a table of confirmed devices, a table of
 * possible devices, a progress bar with a status label, and File/Tools/Help menus. Construction
 * lays everything out, clears both tables and starts a scan. startScan checks the network, which
 * also fills the static address and subnet prefix, then runs a DeviceScanWorker with a progress
 * listener while Search and Assign IP are disabled. Picking a row in the devices table enables
 * Assign IP. assignIp then reads that row's IP and MAC and asks for the admin password until it
 * matches the stored hash or the user cancels, and only then opens AssignIpDialog. Small relay and
 * adapter classes call the static handlers at the end, passing this frame, so every UI event comes
 * back through those methods.
 */
package HR.ElnoNo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Several widgets and collections are package-private, so other classes in this package that hold
 * the frame can read or change them directly.
 */
public class ElnoNo extends JFrame {

    JXTable devicesTable;
    private JMenu fileMenu;
    private JMenu helpMenu;
    private JMenuBar menuBar;
    JXTable possibleTable;
    private JToolBar toolBar;
    private JMenu toolsMenu;
    private JMenuItem exitItem;
    private JMenuItem aboutItem;
    private JPanel devicesPanel;
    private JPanel possiblePanel;
    private JScrollPane devicesScroll;
    private JScrollPane possibleScroll;
    JProgressBar progressBar;
    JButton assignIpButton;
    JButton searchButton;
    JLabel statusLabel;
    JMenuItem assignIpItem;
    private JMenuItem searchItem;
    /**
     * Replaced with a fresh ProbeQueue on every startScan; because it is public and static, all
     * code sees only the most recent queue.
     */
    public static ProbeQueue scanner = null;
    /**
     * Set by isNetworkConnected to the local host's address text, for example 192.168.1.20.
     */
    private static String localAddress;
    private static String subnetPrefix;
    /**
     * Recreated on every startScan around the current scanner and subnetPrefix.
     */
    private static DeviceListener scanTask = null;
    /**
     * Holds the thread built around the current scanTask; reassigned on each scan start.
     */
    Thread scanThread = null;
    /**
     * Filled by assignIp from the selected row before the password prompt, then passed to the
     * dialog.
     */
    private String selectedIp = null;
    private String selectedMac = null;
    /**
     * Read by assignIp as a flat list where each IP entry is followed by that device's stored
     * password hash, for example [ip1, hash1, ip2, hash2]; the initial capacity is 256 entries.
     */
    ArrayList knownDevices = new ArrayList(256);
    private Toolkit toolkit;
    private Dimension screenSize;
    /**
     * Static, so every ElnoNo instance in the JVM shares this one DeviceState.
     */
    public static DeviceState state = new DeviceState();



    /**
     * Creates and configures every widget, then clears the tables and starts the first scan, so a
     * search begins as soon as the frame exists. If the network check fails, the retry prompt
     * appears before this constructor returns.
     */
    public ElnoNo() {
        //"Main" constructor

        //Obtain display characteristics:
        toolkit = Toolkit.getDefaultToolkit();
        screenSize = toolkit.getScreenSize();

        //Set tooltip timer default longer than 1 min:
        ToolTipManager.sharedInstance().setDismissDelay(120000);

        // Alias for this; all setup below goes through it.
        ElnoNo frame = this;

        toolBar = new JToolBar();
        frame.searchButton = new JButton();
        frame.assignIpButton = new JButton();

        // One centring renderer is shared by all seven columns of both tables.
        DefaultTableCellRenderer renderer;
        (renderer = new DefaultTableCellRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        frame.devicesPanel = new JPanel();
        frame.devicesScroll = new JScrollPane();
        frame.devicesTable = new JXTable();
        frame.progressBar = new JProgressBar();
        frame.statusLabel = new JLabel();
        frame.possiblePanel = new JPanel();
        frame.possibleScroll = new JScrollPane();
        frame.possibleTable = new JXTable();
        frame.menuBar = new JMenuBar();
        frame.fileMenu = new JMenu();
        frame.exitItem = new JMenuItem();
        frame.toolsMenu = new JMenu();
        frame.searchItem = new JMenuItem();
        frame.assignIpItem = new JMenuItem();
        frame.helpMenu = new JMenu();
        frame.aboutItem = new JMenuItem();
        // The window's close button ends the JVM, whereas the Exit menu item only calls dispose.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle("Device Finder");
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The PNG must be on the classpath at this path; otherwise getResource returns null and
        // the ImageIcon constructor throws.
        frame.setIconImage(new javax.swing.ImageIcon(frame.getClass().getResource("/HR/ElnoNo/DF_logo_32_32_.png")).getImage());
        frame.setName("Main_Frame");

        frame.toolBar.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Dialog", 0, 12), new java.awt.Color(242, 241, 240)));
        frame.toolBar.setFloatable(false);
        frame.toolBar.setRollover(true);
        frame.toolBar.setPreferredSize(new java.awt.Dimension(400, 62));

        frame.searchButton.setBackground(new java.awt.Color(242, 241, 240));
        frame.searchButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        frame.searchButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/HR/ElnoNo/63.png")));
        frame.searchButton.setText(" Search ");
        frame.searchButton.setToolTipText("Scan network to find Hall Research products");
        frame.searchButton.setActionCommand("Search  ");
        frame.searchButton.setBorder(null);
        frame.searchButton.setContentAreaFilled(false);
        frame.searchButton.setFocusPainted(false);
        frame.searchButton.setFocusable(false);
        frame.searchButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.searchButton.setIconTextGap(2);
        frame.searchButton.setMaximumSize(new java.awt.Dimension(60, 50));
        frame.searchButton.setPreferredSize(new java.awt.Dimension(60, 50));
        frame.searchButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The hover adapter fills the button only while it is enabled, and the action relay
        // restarts the search.
        frame.searchButton.addMouseListener(new SearchButtonHoverAdapter(frame));
        frame.searchButton.addActionListener(new SearchButtonRelay(frame));
        frame.toolBar.add(frame.searchButton);

        frame.assignIpButton.setBackground(new java.awt.Color(242, 241, 240));
        frame.assignIpButton.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        frame.assignIpButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/HR/ElnoNo/71.png")));
        frame.assignIpButton.setText("Assign IP");
        frame.assignIpButton.setToolTipText("Assign  new IP address to highlighted device");
        frame.assignIpButton.setBorder(null);
        frame.assignIpButton.setContentAreaFilled(false);
        // Starts disabled and stays so until a row of the devices table is selected by mouse or
        // keyboard.
        frame.assignIpButton.setEnabled(false);
        frame.assignIpButton.setFocusPainted(false);
        frame.assignIpButton.setFocusable(false);
        frame.assignIpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.assignIpButton.setIconTextGap(2);
        frame.assignIpButton.setMaximumSize(new java.awt.Dimension(60, 50));
        frame.assignIpButton.setPreferredSize(new java.awt.Dimension(60, 50));
        frame.assignIpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        frame.assignIpButton.addMouseListener(new AssignIpButtonHoverAdapter(frame));
        frame.assignIpButton.addActionListener(new AssignIpButtonRelay(frame));
        frame.toolBar.add(frame.assignIpButton);

        frame.devicesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "HR Devices", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("DejaVu Sans", 1, 10)));
        frame.devicesPanel.setToolTipText("List of Hall  Research products found on your local network.");
        frame.devicesPanel.setName("HR Devices");
        frame.devicesPanel.setPreferredSize(new java.awt.Dimension(1000, 580));

        // Starts with no rows. The header texts matter: assignIp and getSelectedMac find the IP
        // and MAC columns by searching these names with contains.
        frame.devicesTable.setModel(new DevicesTableModel(frame, new Object[][]{}, new String[]{
                    "IPv4 Address", "IP Type", "Mac Address", "Model ", "Name", "Location", "Firmware Version"
                }));
        frame.devicesTable.setToolTipText("");
        frame.devicesTable.setEditable(false);
        frame.devicesTable.setFont(new java.awt.Font("DejaVu Sans", 1, 12));
        frame.devicesTable.setGridColor(new java.awt.Color(184, 207, 229));
        frame.devicesTable.setRowHeight(21);
        frame.devicesTable.setShowGrid(true);
        frame.devicesTable.setVisibleRowCount(50);
        // Both listeners enable the Assign IP button and menu item once a row is selected.
        frame.devicesTable.addMouseListener(new DevicesTableMouseListener(frame));
        frame.devicesTable.addKeyListener(new DevicesTableKeyListener(frame));
        frame.devicesScroll.setViewportView(frame.devicesTable);
        // Single selection ensures the selected row gives exactly one IP and one MAC to assign.
        frame.devicesTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // Columns 0 to 6 match the seven headers above; changing the header list means changing
        // these index lines too.
        frame.devicesTable.getColumnModel().getColumn(0).setCellRenderer(renderer);//center Ip column
        frame.devicesTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        frame.devicesTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        frame.devicesTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        frame.devicesTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        frame.devicesTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        frame.devicesTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        ((ColumnHeaderRenderer) frame.devicesTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        final GroupLayout devicesLayout = new GroupLayout(frame.devicesPanel);
        frame.devicesPanel.setLayout(devicesLayout);
        devicesLayout.setHorizontalGroup(
                devicesLayout.createParallelGroup(GroupLayout.LEADING).add(frame.devicesScroll, GroupLayout.DEFAULT_SIZE, 988, Short.MAX_VALUE));
        devicesLayout.setVerticalGroup(
                devicesLayout.createParallelGroup(GroupLayout.LEADING).add(frame.devicesScroll, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE));

        frame.progressBar.setFont(new java.awt.Font("SansSerif", 1, 12));
        frame.progressBar.setForeground(new java.awt.Color(60, 94, 126));//blue
        // The maximum is 95, so a progress value of 95 draws a full bar.
        frame.progressBar.setMaximum(95);
        frame.progressBar.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, Color.lightGray, null, null));
        frame.progressBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // With string painting on and an empty string, the bar shows no text until a string is
        // set.
        frame.progressBar.setString("");
        frame.progressBar.setStringPainted(true);

        frame.statusLabel.setFont(new java.awt.Font("Tahoma", 1, 9));
        // resetResults replaces this text with "Searching" during construction.
        frame.statusLabel.setText("searching");

        frame.possiblePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Possible HR Devices (likely to be Hall Research products with outdated firmware)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("DejaVu Sans", 1, 10)));
        frame.possiblePanel.setToolTipText("List of probable  Hall Research products found on your local network. ");
        frame.possiblePanel.setPreferredSize(new java.awt.Dimension(1000, 580));

        // Uses the same seven headers as the devices table, so rows can be laid out the same way
        // in both.
        frame.possibleTable.setModel(new PossibleDevicesTableModel(frame, new Object[][]{}, new String[]{"IPv4 Address", "IP Type", "Mac Address", "Model ", "Name", "Location", "Firmware Version"}));
        frame.possibleTable.setToolTipText("");
        frame.possibleTable.setEditable(false);
        // Not focusable, and row selection is off at the next step, so this table only displays
        // rows; its handlers do nothing.
        frame.possibleTable.setFocusable(false);
        frame.possibleTable.setFont(new java.awt.Font("DejaVu Sans", 1, 12));
        frame.possibleTable.setGridColor(new java.awt.Color(184, 207, 229));
        frame.possibleTable.setRowHeight(21);
        frame.possibleTable.setRowSelectionAllowed(false);
        frame.possibleTable.setShowGrid(true);
        frame.possibleTable.addMouseListener(new PossibleTableMouseListener(frame));
        frame.possibleTable.addKeyListener(new PossibleTableKeyListener(frame));
        frame.possibleScroll.setViewportView(frame.possibleTable);
        frame.possibleTable.getColumnModel().getColumn(0).setCellRenderer(renderer);//Ip column centering
        frame.possibleTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        frame.possibleTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        frame.possibleTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        frame.possibleTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        frame.possibleTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        frame.possibleTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        ((ColumnHeaderRenderer) frame.possibleTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        final GroupLayout possibleLayout = new GroupLayout(frame.possiblePanel);
        frame.possiblePanel.setLayout(possibleLayout);
        possibleLayout.setHorizontalGroup(possibleLayout.createParallelGroup(GroupLayout.LEADING).add(frame.possibleScroll, GroupLayout.DEFAULT_SIZE, 988, Short.MAX_VALUE));
        possibleLayout.setVerticalGroup(possibleLayout.createParallelGroup(GroupLayout.LEADING).add(frame.possibleScroll, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE));

        frame.fileMenu.setMnemonic('f');
        frame.fileMenu.setText("File");
        // Ctrl+Q triggers Exit, which disposes the frame.
        frame.exitItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
        frame.exitItem.setFont(new java.awt.Font("SansSerif", 0, 12));
        frame.exitItem.setMnemonic('E');
        frame.exitItem.setText("Exit");
        frame.exitItem.setPreferredSize(new java.awt.Dimension(125, 21));
        frame.exitItem.addActionListener(new ExitItemRelay(frame));
        frame.fileMenu.add(frame.exitItem);
        frame.menuBar.add(frame.fileMenu);

        frame.toolsMenu.setMnemonic('t');
        frame.toolsMenu.setText("Tools");
        // F5 runs the same restartSearch as the toolbar Search button.
        frame.searchItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        frame.searchItem.setFont(new java.awt.Font("SansSerif", 0, 12));
        frame.searchItem.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/HR/ElnoNo/63_s.png")));
        frame.searchItem.setMnemonic('S');
        frame.searchItem.setText("Search");
        frame.searchItem.setPreferredSize(new java.awt.Dimension(145, 23));
        frame.searchItem.addActionListener(new SearchItemRelay(frame));
        frame.toolsMenu.add(frame.searchItem);
        // F7 runs assignIp; the item is disabled until a device row has been picked.
        frame.assignIpItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        frame.assignIpItem.setFont(new java.awt.Font("SansSerif", 0, 12));
        frame.assignIpItem.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/HR/ElnoNo/71_s.png")));
        frame.assignIpItem.setMnemonic('A');
        frame.assignIpItem.setText("Assign IP");
        frame.assignIpItem.setPreferredSize(new java.awt.Dimension(145, 23));
        frame.assignIpItem.addActionListener(new AssignIpItemRelay(frame));
        frame.toolsMenu.add(frame.assignIpItem);
        frame.menuBar.add(frame.toolsMenu);

        frame.helpMenu.setMnemonic('h');
        frame.helpMenu.setText("Help");
        // F1 opens the About dialog.
        frame.aboutItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        frame.aboutItem.setFont(new java.awt.Font("SansSerif", 0, 12));
        frame.aboutItem.setMnemonic('A');
        frame.aboutItem.setText("About  ");
        frame.aboutItem.setPreferredSize(new java.awt.Dimension(135, 21));
        frame.aboutItem.addActionListener(new AboutItemRelay(frame));
        frame.helpMenu.add(frame.aboutItem);
        frame.menuBar.add(frame.helpMenu);
        frame.setJMenuBar(frame.menuBar);

        // Vertically, the order is the toolbar at a fixed 53 pixels, then the devices panel, the
        // possible panel, and the progress bar beside the status label; extra height goes to the
        // two panels since their maximum is unbounded.
        final GroupLayout layout = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(frame.devicesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(frame.possiblePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(frame.toolBar, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(frame.progressBar, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(frame.statusLabel).add(18, 18, 18)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(frame.toolBar, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(frame.devicesPanel, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(frame.possiblePanel, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.CENTER).add(frame.statusLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE).add(frame.progressBar, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        // Sizes the frame from the preferred sizes before the tables are cleared and the first
        // scan starts.
        pack();
        resetResults();
        startScan();
    }

    /**
     * Method "assignIp" initiates dialog box for IP assignment.
     */
    final void assignIp() {
        ElnoNo frame = this;
        int column;

        // Searches the headers for the IPv4 column so that column order does not matter. If no
        // header matches, the loop ends with column equal to the count and scanIP stays null.
        for (column = 0; column < frame.devicesTable.getColumnCount(); column++) {

            if ((frame.devicesTable.getColumnName(column).contains("IPv4 Address"))) {
                break;
            }
        }
        String scanIP = null;
        if (column < devicesTable.getColumnCount()) {
            // Reads the IP from the selected row; the Assign IP controls are only enabled after a
            // row has been selected.
            scanIP = (String) (frame.devicesTable.getValueAt(devicesTable.getSelectedRow(), column));
        }
        selectedIp = scanIP;
        // Finds the MAC with the same header search, applied to the same selected row.
        selectedMac = getSelectedMac().toString();
        Object device_pswd = null;
        // lastIndexOf compares with equals, so only an exact string match counts; if an IP appears
        // more than once, the hash after the last occurrence is used.
        if (knownDevices.lastIndexOf(selectedIp) >= 0) {
            //the stored password hash follows the device's IP in the list; stays null if the IP is unknown
            device_pswd = knownDevices.get(knownDevices.lastIndexOf(selectedIp) + 1);
        }

        Boolean loggedin = false;
        // Keeps prompting. Cancel or close ends the loop with loggedin false, a match ends it with
        // loggedin true, and a mismatch shows an error and asks again.
        while (true) {
            String entered_pswd;
            entered_pswd = promptPassword();

            if (entered_pswd == null) {
                break;
            }
            else if (verifyPassword(entered_pswd, device_pswd, "MD5")) {
                //show assign ip dialog box
                loggedin = true;
                break;

            }
            else { //wrong password
                JOptionPane.showMessageDialog(this, "Wrong Password!", "Error Messsage", JOptionPane.ERROR_MESSAGE);
            }
        }
      
        // The dialog is built only after a successful login, with this frame, modal flag true, the
        // selected MAC and IP, and the frame wrapped in a DialogContext.
        if (loggedin) {
            DialogContext options = new DialogContext(this);
            new AssignIpDialog(this, true, selectedMac, selectedIp, options);
        }
    }

    /**
     * Method "restartSearch" restart's search action.
     */
    final void restartSearch() {
        // Clears any fill the hover adapter left on the button before clearing results and
        // scanning again.
        searchButton.setContentAreaFilled(false);
        resetResults();
        startScan();
    }

    // The main() method
    public static void main(String[] args) {
        //create and launch a new ElnoNo window:
        SwingUtilities.invokeLater(new DeviceFinderLauncher());
    }

    /**
     * Empties both tables, sets the status to "Searching" and shows the progress bar; it changes
     * no control's enabled state.
     */
    public final void resetResults() {
        ElnoNo frame = this;
        frame.searchButton.setContentAreaFilled(false);
        frame.assignIpButton.setContentAreaFilled(false);
        // Only requests a garbage collection; the JVM may ignore it.
        System.gc();

        // The cast relies on the devices model being a DefaultTableModel; removing from the last
        // row down drains it one row per pass until it is empty.
        DefaultTableModel table_model = (DefaultTableModel) frame.devicesTable.getModel();
        while (table_model.getRowCount() > 0) table_model.removeRow(table_model.getRowCount() - 1);
        DefaultTableModel possible_table_model = (DefaultTableModel) frame.possibleTable.getModel();
        while (possible_table_model.getRowCount() > 0) possible_table_model.removeRow(possible_table_model.getRowCount() - 1);

        frame.statusLabel.setText("Searching");
        frame.progressBar.setVisible(true);
    }

    /**
     * Reports false when the local host lookup throws, when no network interface is found for the
     * address, or when the address is 127.0.0.1. As a side effect it sets localAddress and
     * subnetPrefix, even when it then reports false.
     */
    private static boolean isNetworkConnected() {
        InetAddress ip = null;
        String interfaceName = null;
        //try to detect if the network is connected like this:
        try {
            if ((ip = InetAddress.getLocalHost()) != null) {//no exception yet

                localAddress = subnetPrefix = ip.getHostAddress();
                if (subnetPrefix != null) {
                    subnetPrefix = subnetPrefix.substring(0, subnetPrefix.lastIndexOf("."));
                    subnetPrefix += ".";//get out net prefix xx.xx.xx.
                }//if address not null

                NetworkInterface interface_;
                if ((interface_ = NetworkInterface.getByInetAddress(ip)) != null) {
                    //get physical network interface id
                    interfaceName = interface_.getName();
                }
            }
        }
        catch (Exception e) {
            //something went wrong:
            return false;
        }

        // A loopback address, or an address with no matching interface, counts as not connected.
        if (ip != null && (interfaceName == null || ip.getHostAddress().contentEquals("127.0.0.1"))) {
            return false;
        }

        return true;
    }//isNetworkConnected method

    /**
     * On a connected network, builds a fresh probe queue and listener for the current prefix,
     * disables the search and assign controls, and runs a DeviceScanWorker. On failure it asks to
     * retry; Yes clears the results and calls startScan again, one call deeper for each retry,
     * until the network is found or the user answers No.
     */
    public final void startScan() {
        ElnoNo frame = this;
        if (isNetworkConnected()) {
            //disable controls for starting of the network scan process
            DeviceScanWorker worker = new DeviceScanWorker(this);
            // The static scanner and scanTask are replaced each time, so a new scan drops its
            // references to the previous queue and listener.
            scanner = new ProbeQueue();
            scanTask = new DeviceListener(scanner, subnetPrefix);

            // enableControls turns Search back on later. Assign IP stays off until a row is picked
            // again.
            frame.searchButton.setEnabled(false);
            frame.assignIpButton.setEnabled(false);
            frame.assignIpItem.setEnabled(false);
            frame.searchItem.setEnabled(false);

            scanThread = new Thread(scanTask);
            // The progress listener is registered before execute, so the worker's early property
            // changes reach it.
            worker.addPropertyChangeListener(new DeviceFinderProgressListener(this));
            worker.execute();

        }//if network ready
        else {//network is not connected:
            int repeat = JOptionPane.showConfirmDialog(this, "System is not connected to network.\nClick Yes to try again or No to close this window.\nRetry?", "Network error!", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
           

            // Any answer other than Yes, including closing the prompt, just returns and leaves the
            // window without a running scan.
            if (repeat == JOptionPane.YES_OPTION) {
                //restart trying things:
                frame.searchButton.setContentAreaFilled(false);
                resetResults();
                startScan();
            }
        }//else network is not available
    }//startScan method

    /**
     * Re-enables the Search button, Search menu item and status label; it does not enable the
     * Assign IP controls.
     */
    public final void enableControls() {
        ElnoNo frame = this;
        frame.searchButton.setEnabled(true);
        frame.statusLabel.setEnabled(true);
        frame.searchItem.setEnabled(true);
    }

    /**
     * Asks the user for the admin password.
     *
     * @return the entered password, "" if empty, or null if the dialog was cancelled
     */
    private String promptPassword() {

        String result = null;
        // A two-by-two grid holding the label and the password field becomes the prompt's message.
        final JPanel match_panel = new JPanel(new GridLayout(2, 2));
        final JPasswordField match_field = new JPasswordField();
        match_panel.add(new JLabel("Enter admin password:"));

        // The ancestor listener is attached while the field is not yet inside a window, so it sees
        // the field being added to the dialog.
        match_field.addAncestorListener(new FocusOnAncestorListener());
        match_panel.add(match_field);

        int match_option = JOptionPane.showConfirmDialog(this, match_panel, "User Authentication", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);

        // Closing the prompt with its X is treated the same as Cancel, so the caller gets null and
        // stops asking.
        if (match_option == JOptionPane.CANCEL_OPTION || match_option == JOptionPane.CLOSED_OPTION) {
            //pressed cancel or closed with X button:
            result = null; //ignored
        }
        else if (match_option == JOptionPane.OK_OPTION) {
            //if the password field was empty, return "":
            try {
                // A zero-length entry gives "" rather than null, so the caller can tell OK with
                // nothing typed apart from cancel.
                if (match_field.getPassword().length > 0) result = new String(match_field.getPassword());
                else result = "";
            }
            catch (NullPointerException n) {
                result = "";
            }
        }

        return result;
    }

    /**
     * Compares the entered password with the expected one, either as an MD5 hex digest or as plain text.
     *
     * @param password
     * @param expected
     * @param algorithm "MD5" or "NO_ENC"
     * @return true if the password matches
     */
    private static boolean verifyPassword(final String password, final Object expected, final String algorithm) {

        // The stored value is compared through its string form.
        String expected_pswd = expected.toString();
        String pswd_enc = null;
        byte digest[];
        // matches treats its argument as a regular expression, so this branch runs only when
        // algorithm is exactly MD5.
        if (algorithm.matches("MD5")) {

            digest = null;
            pswd_enc = null;

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // The password bytes come from the platform default charset.
                md.update(password.getBytes());
                digest = md.digest();

            }
            catch (Exception e) {
                // MD5 is always available
            }

            StringBuffer hexString = new StringBuffer();
            int i = 0;

            //hex-encode the digest:
            while (i < digest.length) {

                // Masking with 0xFF maps the signed byte to 0..255. For example, byte -1 gives
                // "ff", and byte 10 gives "a", which is padded to "0a". So the 16 MD5 bytes always
                // give 32 lowercase hex characters.
                String hashString = Integer.toHexString(0xFF & digest[i]);

                if (hashString.length() == 1) {
                    hexString.append('0');
                }

                hexString.append(hashString);
                // Rebuilt on every pass, so after the loop it holds the whole hex digest.
                pswd_enc = hexString.toString();

                i++;
            }//while generating encoded password

            // Compares the first 32 characters case-sensitively, so the stored hash must be in
            // lowercase hex; a stored value shorter than 32 characters never matches.
            boolean verified = pswd_enc.regionMatches(0, expected_pswd, 0, 32);

            if (verified) {
                return true;
            }
            else {
                return false;
            }
        }
        else if (algorithm.matches("NO_ENC")) {
            // NO_ENC compares the entry with the stored text as plain strings.
            if (password.contentEquals(expected_pswd)) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            //request of unknown algorithm:
            return false;
        }
    }

    /**
     * Method gets mac address of device selected for ip assignment.
     */
    private Object getSelectedMac() {

        Object result = null;

        //finding Mac column 
        int mac_column;
        // Same header search as in assignIp; the result stays null when no header contains "Mac
        // Address".
        for (mac_column = 0; mac_column < devicesTable.getColumnCount(); mac_column++) {

            if ((devicesTable.getColumnName(mac_column).contains("Mac Address"))) {
                break;
            }
        }
        if (mac_column < devicesTable.getColumnCount()) {
            result = devicesTable.getValueAt(devicesTable.getSelectedRow(), mac_column);
        }

        return result;
    }

    /**
     * The hover fill is applied only while the button is enabled, so it does not light up while a
     * scan has it disabled.
     */
    static void searchButtonMouseEntered(ElnoNo frame, MouseEvent event) {
        if (frame.searchButton.isEnabled()) {
            frame.searchButton.setContentAreaFilled(true);
        }
    }

    /**
     * Removes the hover fill when the pointer leaves, again only while the button is enabled.
     */
    static void searchButtonMouseExited(ElnoNo frame, MouseEvent event) {
        if (frame.searchButton.isEnabled()) {
            frame.searchButton.setContentAreaFilled(false);
        }
    }

    /**
     * Same path as the Search menu item: clear the results and start a new scan.
     */
    static void searchButtonActionPerformed(ElnoNo frame, ActionEvent event) {
        frame.restartSearch();
    }

    /**
     * Same enabled-only hover fill as the Search button, applied to Assign IP.
     */
    static void assignIpButtonMouseEntered(ElnoNo frame, MouseEvent event) {
        if (frame.assignIpButton.isEnabled()) {
            frame.assignIpButton.setContentAreaFilled(true);
        }
    }

    static void assignIpButtonMouseExited(ElnoNo frame, MouseEvent event) {
        if (frame.assignIpButton.isEnabled()) {
            frame.assignIpButton.setContentAreaFilled(false);
        }
    }

    /**
     * Starts the password prompt and assignment for the selected device row.
     */
    static void assignIpButtonActionPerformed(ElnoNo frame, ActionEvent event) {
        frame.assignIp();
    }

    static void devicesTableMouseAction(ElnoNo frame, MouseEvent event) {
        //a selected device can be given a new IP
        if (frame.devicesTable.getSelectedRow() >= 0) {
            frame.assignIpButton.setEnabled(true);
            frame.assignIpItem.setEnabled(true);
        }
    }

    /**
     * Keyboard actions enable Assign IP the same way a click does, as long as some row is
     * selected.
     */
    static void devicesTableKeyAction(ElnoNo frame, KeyEvent event) {
        if (frame.devicesTable.getSelectedRow() >= 0) {
            frame.assignIpButton.setEnabled(true);
            frame.assignIpItem.setEnabled(true);
        }
    }

    /**
     * Both handlers for the possible table are empty, so events there change nothing.
     */
    static void possibleTableMouseClicked(ElnoNo frame, MouseEvent event) {}

    static void possibleTableKeyAction(ElnoNo frame, KeyEvent event) {}

    /**
     * Releases the frame with dispose rather than calling System.exit as the close button does.
     */
    static void exitItemActionPerformed(ElnoNo frame, ActionEvent event) {
        frame.dispose();
    }

    static void searchItemActionPerformed(ElnoNo frame, ActionEvent event) {
        frame.restartSearch();
    }

    static void assignIpItemActionPerformed(ElnoNo frame, ActionEvent event) {
        frame.assignIp();
    }

    /**
     * Creates the About dialog, passing this frame and true.
     */
    static void aboutItemActionPerformed(ElnoNo frame, ActionEvent event) {
        new AboutDialog(frame, true);
    }
}
