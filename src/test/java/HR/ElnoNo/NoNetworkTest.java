package HR.ElnoNo;

import static HR.ElnoNo.Harness.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.concurrent.atomic.AtomicReference;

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

        AtomicReference<ElnoNo> frame = new AtomicReference<ElnoNo>();
        Harness.waitFor("the main window", () -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof ElnoNo && f.isShowing()) {
                    frame.set((ElnoNo) f);
                }
            }
            return frame.get() != null;
        }, 10);
        assertEquals(0, (int) edt(() -> frame.get().devicesTable.getRowCount() + frame.get().possibleTable.getRowCount()));
        assertTrue(edt(() -> frame.get().searchButton.isEnabled()));
        Harness.close(frame.get());
    }
}
