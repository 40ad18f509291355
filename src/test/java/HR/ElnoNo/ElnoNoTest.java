/*
 * Checks the main window with the two HR devices and one older device that Harness starts before
 * each test. It covers the search at startup and a repeated one, key and mouse handling on the
 * devices table and toolbar, and the About and Exit menu items.
 */
package HR.ElnoNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * What the main window does, with the device stand-in on the stand-in LAN.
 */
public class ElnoNoTest extends Harness {

    private void assertDevicesListed() throws Exception {
        // HR replies fill devicesTable with all seven columns. The older device's reply carries
        // only a MAC, so it lands in possibleTable with Unknown in each column but address and
        // MAC.
        assertEquals(Arrays.asList(
                row("127.0.0.3", "DHCP", "00:1b:2c:00:00:01", "HR-100", "Lobby", "Rack 1", "2.1"),
                row("127.0.0.4", "Static", "00:1b:2c:00:00:02", "HR-200", "Hall", "Rack 2", "3.0")),
                rows(frame.devicesTable));
        assertEquals(Arrays.asList(
                row("127.0.0.1", "Unknown", "00:20:4a:00:00:07", "Unknown", "Unknown", "Unknown", "Unknown")),
                rows(frame.possibleTable));
    }

    @Test
    public void startSearchesByItselfAndSearchFindsTheDevicesAgain() throws Exception {
        assertEquals("Device Finder", frame.getTitle());
        assertDevicesListed();

        // The state is read in the same EDT task as the click, so no other EDT work runs in
        // between: the click itself must clear both tables, disable Search and show Searching.
        boolean[] duringSearch = edt(() -> {
            frame.searchButton.doClick();
            return new boolean[] { frame.devicesTable.getRowCount() == 0, frame.possibleTable.getRowCount() == 0,
                    frame.searchButton.isEnabled(), frame.statusLabel.getText().equals("Searching") };
        });
        assertTrue(Arrays.equals(new boolean[] { true, true, false, true }, duringSearch));
        waitForSearch(frame);
        assertDevicesListed();
    }

    @Test
    public void aKeyOnASelectedDeviceEnablesAssignIp() throws Exception {
        // a key with no row selected changes nothing
        SwingUtilities.invokeAndWait(() -> key(frame.devicesTable, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT));
        // After the startup search both Assign IP controls start disabled, and a key with no
        // selection must leave them so.
        assertFalse(edt(() -> frame.assignIpButton.isEnabled() || frame.assignIpItem.isEnabled()));

        // With focus on the table, the press moves the selection down through the table's own key
        // binding, and the release is what DevicesTableKeyListener forwards.
        edt(() -> {
            frame.devicesTable.requestFocusInWindow();
            key(frame.devicesTable, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
            key(frame.devicesTable, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
            return null;
        });
        assertTrue(edt(() -> frame.devicesTable.getSelectedRow() >= 0));
        assertTrue(edt(() -> frame.assignIpButton.isEnabled() && frame.assignIpItem.isEnabled()));
    }

    @Test
    public void toolbarButtonsLightUpUnderTheMouseWhileEnabled() throws Exception {
        // Entering fills the enabled search button's content area and leaving clears it; the
        // disabled Assign IP button must stay unfilled.
        boolean[] lit = edt(() -> {
            mouse(frame.searchButton, MouseEvent.MOUSE_ENTERED, 5, 5);
            boolean searchEntered = frame.searchButton.isContentAreaFilled();
            mouse(frame.searchButton, MouseEvent.MOUSE_EXITED, 5, 5);
            boolean searchExited = frame.searchButton.isContentAreaFilled();
            // Assign IP stays disabled until a device is selected
            mouse(frame.assignIpButton, MouseEvent.MOUSE_ENTERED, 5, 5);
            boolean disabledEntered = frame.assignIpButton.isContentAreaFilled();
            return new boolean[] { searchEntered, searchExited, disabledEntered };
        });
        assertTrue(Arrays.equals(new boolean[] { true, false, false }, lit));
    }

    @Test
    public void helpAboutOpensTheAboutDialog() throws Exception {
        // Harness.find reads a JMenu's popup items, so About is found and clicked without opening
        // the Help menu.
        click(frame.getJMenuBar(), "About");
        JDialog about = dialog("About");
        assertTrue(about instanceof AboutDialog);
        SwingUtilities.invokeAndWait(() -> about.dispose());
    }

    @Test
    public void fileExitClosesTheProgram() throws Exception {
        // Exit must dispose of the window within 10 seconds.
        click(frame.getJMenuBar(), "Exit");
        waitFor("the window to close", () -> !frame.isDisplayable(), 10);
    }
}
