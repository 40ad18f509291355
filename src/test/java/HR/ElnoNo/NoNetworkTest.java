/*
 * Starts the program where no address can be found. The "Network error!" message appears, Yes
 * retries and shows it again, and No leaves the window with both tables empty and Search enabled.
 * The class calls Harness's static helpers without extending it, so no DeviceStandIn process is
 * started.
 */
package HR.ElnoNo;

import static HR.ElnoNo.Harness.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * Runs where this machine's hostname resolves to no address (see the no-network execution in pom.xml).
 */
public class NoNetworkTest {

    @Test
    public void retryAsksAgainAndNoLeavesTheWindowEmpty() throws Exception {
        ElnoNo.main(new String[0]);
        JDialog first = Harness.dialog("Network error!");
        Harness.click(first, "Yes");
        Harness.waitFor("the first message to close", () -> !first.isShowing(), 10);
        Harness.click(Harness.dialog("Network error!"), "No");

        ElnoNo frame = Harness.mainWindow();
        assertEquals(0, (int) edt(() -> frame.devicesTable.getRowCount() + frame.possibleTable.getRowCount()));
        assertTrue(edt(() -> frame.searchButton.isEnabled()));
        Harness.close(frame);
    }
}
