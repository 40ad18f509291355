/*
 * Opens the main ElnoNo window maximized in both directions and shows it.
 */
package HR.ElnoNo;

import java.awt.Frame;

final class DeviceFinderLauncher implements Runnable {
    public final void run() {
        ElnoNo ui = new ElnoNo();
        ui.setExtendedState(Frame.MAXIMIZED_BOTH);
        ui.setVisible(true);
    }

}
