/*
 * Drives the Assign IP flow against the DeviceStandIn process that Harness starts before each
 * test. assignIp selects a device row by MAC and answers the password prompts, enter fills the
 * three address fields, and applyAndRescan confirms, waits for the request to finish and then
 * waits for the search that Rescan starts. Each test then checks what DeviceStandIn printed and
 * which rows the window lists, both following from Harness.DEVICE_1 and DEVICE_2 changed only by
 * the settings sent.
 */
package HR.ElnoNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Assign IP, from the selected device to the search that follows, with the device stand-in.
 */
public class AssignIpTest extends Harness {

    /** Clicks the device's row and Assign IP, then answers the password prompts with these passwords. */
    private void assignIp(String mac, String... passwords) throws Exception {
        edt(() -> {
            // Column 2 holds the MAC. A press, release and click 5 px inside the cell lets the
            // table select the row through its own mouse handling, and the click is the event
            // DevicesTableMouseListener forwards.
            for (int r = 0; r < frame.devicesTable.getRowCount(); r++) {
                if (mac.equals(frame.devicesTable.getValueAt(r, 2))) {
                    Rectangle cell = frame.devicesTable.getCellRect(r, 2, true);
                    mouse(frame.devicesTable, MouseEvent.MOUSE_PRESSED, cell.x + 5, cell.y + 5);
                    mouse(frame.devicesTable, MouseEvent.MOUSE_RELEASED, cell.x + 5, cell.y + 5);
                    mouse(frame.devicesTable, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5);
                }
            }
            return null;
        });
        // Sent with later because the button opens a modal prompt; invokeAndWait would block here
        // until the prompt closed.
        later(() -> frame.assignIpButton.doClick());
        // Each entry answers one prompt, and null cancels it. Every password but the last must be
        // rejected, so an error dialog is dismissed before the next prompt; ("wrong", "secret")
        // gives prompt, wrong, error OK, prompt, secret.
        for (int i = 0; i < passwords.length; i++) {
            JDialog prompt = dialog("User Authentication");
            if (passwords[i] == null) {
                click(prompt, "Cancel");
                continue;
            }
            String password = passwords[i];
            // The prompt is modal, but its event loop still runs EDT tasks, so the text can be set
            // while it waits.
            SwingUtilities.invokeAndWait(
                    () -> ((JPasswordField) find(prompt, c -> c instanceof JPasswordField)).setText(password));
            click(prompt, "OK");
            if (i < passwords.length - 1) {
                click(dialog("Error Messsage"), "OK");
            }
        }
    }

    private void enter(AssignIpDialog dialog, String ip, String subnet, String gateway) throws Exception {
        edt(() -> {
            dialog.ipField.setText(ip);
            dialog.subnetField.setText(subnet);
            dialog.gatewayField.setText(gateway);
            // setText fires no key events, so a VK_1 release is sent to let the dialog's key
            // handling on the gateway field run, as typing would.
            key(dialog.gatewayField, KeyEvent.KEY_RELEASED, KeyEvent.VK_1);
            return null;
        });
    }

    /** Next, Yes, the progress up to Rescan, then Rescan and the search it starts. */
    private void applyAndRescan(AssignIpDialog dialog) throws Exception {
        later(() -> dialog.nextButton.doClick());
        click(dialog("Confirm your action"), "Yes");
        // The fields must be disabled while the request is under way, not only once it is done.
        waitFor("Sending Request", () -> dialog.statusLabel.getText().equals("Sending Request"), 10);
        assertFalse(edt(() -> dialog.ipField.isEnabled() || dialog.staticRadio.isEnabled() || dialog.dhcpRadio.isEnabled()));
        // The wait for Rescan is given 40 seconds, the longest in this class.
        waitFor("Rescan", () -> dialog.nextButton.getText().equals("Rescan") && dialog.nextButton.isEnabled(), 40);
        assertEquals("Done", edt(() -> dialog.statusLabel.getText()));
        // invokeAndWait is used here, unlike Next, because Rescan opens no modal dialog and must
        // have closed this one before the check below.
        SwingUtilities.invokeAndWait(() -> dialog.nextButton.doClick());
        assertFalse(edt(() -> dialog.isDisplayable()));
        waitForSearch(frame);
    }

    @Test
    public void aStaticAddressReachesTheDeviceAndTheRescanShowsIt() throws Exception {
        // DEVICE_1's password is secret, so the first answer fails and costs one error dialog.
        assignIp("00:1b:2c:00:00:01", "wrong", "secret");
        AssignIpDialog dialog = (AssignIpDialog) dialog("Assign IP address");
        enter(dialog, "127.0.0.9", "255.0.0.0", "127.0.0.1");
        later(() -> dialog.nextButton.doClick());
        JDialog confirm = dialog("Confirm your action");
        assertEquals(Arrays.asList("Valid", "Valid", "Valid"), edt(() -> Arrays.asList(dialog.ipStatus.getText(),
                dialog.subnetStatus.getText(), dialog.gatewayStatus.getText())));
        // No leaves the dialog open, so applyAndRescan can press Next again.
        click(confirm, "No");
        applyAndRescan(dialog);

        // DeviceStandIn.apply prints the third §-separated part of MAC§SIPAD§ip~subnet~gateway~§§,
        // hence the trailing tilde.
        assertTrue(printed().contains("applied to 00:1b:2c:00:00:01: Static 127.0.0.9~255.0.0.0~127.0.0.1~"));
        assertEquals(Arrays.asList(
                row("127.0.0.4", "Static", "00:1b:2c:00:00:02", "HR-200", "Hall", "Rack 2", "3.0"),
                row("127.0.0.9", "Static", "00:1b:2c:00:00:01", "HR-100", "Lobby", "Rack 1", "2.1")),
                rows(frame.devicesTable));
    }

    @Test
    public void dhcpReachesTheDeviceAndTheRescanShowsIt() throws Exception {
        // DEVICE_2's password is admin, so one answer is enough and no error dialog appears.
        assignIp("00:1b:2c:00:00:02", "admin");
        AssignIpDialog dialog = (AssignIpDialog) dialog("Assign IP address");
        // No enter call: with DHCP no addresses are sent, as the printed line shows.
        SwingUtilities.invokeAndWait(() -> dialog.dhcpRadio.doClick());
        applyAndRescan(dialog);

        assertTrue(printed().contains("applied to 00:1b:2c:00:00:02: DHCP"));
        // Device 1 was DHCP already; device 2 goes from Static to DHCP and keeps its address.
        assertEquals(Arrays.asList(
                row("127.0.0.3", "DHCP", "00:1b:2c:00:00:01", "HR-100", "Lobby", "Rack 1", "2.1"),
                row("127.0.0.4", "DHCP", "00:1b:2c:00:00:02", "HR-200", "Hall", "Rack 2", "3.0")),
                rows(frame.devicesTable));
    }

    @Test
    public void invalidEntriesAndCancelSendNothing() throws Exception {
        // Cancel on the password prompt opens no dialog: the next Assign IP asks for the password again
        assignIp("00:1b:2c:00:00:01", (String) null);
        assignIp("00:1b:2c:00:00:01", "secret");
        AssignIpDialog dialog = (AssignIpDialog) dialog("Assign IP address");

        assertEquals(Arrays.asList(true, true, true, false, false, false, false, false),
                Arrays.asList(dialog.isValidHostAddress("1.0.0.0"), dialog.isValidHostAddress("255.255.255.255"),
                        dialog.isValidNetworkAddress("0.0.0.0"), dialog.isValidHostAddress("0.1.1.1"),
                        dialog.isValidHostAddress("256.1.1.1"), dialog.isValidHostAddress("1.1.1"),
                        dialog.isValidNetworkAddress("255.255.256.0"), dialog.isValidNetworkAddress("")));

        // 300 is out of range, so only the IP status should read Invalid.
        enter(dialog, "300.1.1.1", "255.0.0.0", "127.0.0.1");
        // invokeAndWait is used because invalid input must open no confirmation, as checked just
        // below.
        SwingUtilities.invokeAndWait(() -> dialog.nextButton.doClick());
        assertEquals(Arrays.asList("Invalid", "Valid", "Valid"), edt(() -> Arrays.asList(dialog.ipStatus.getText(),
                dialog.subnetStatus.getText(), dialog.gatewayStatus.getText())));
        assertNull(edt(() -> showing("Confirm your action")));
        click(dialog, "Cancel");
        waitFor("the dialog to close", () -> !dialog.isDisplayable(), 10);
        // Both request forms carry IPAD, in SIPAD and DIPAD, so its absence means no settings
        // request reached DeviceStandIn.
        assertFalse(printed().contains("IPAD"));
    }
}
