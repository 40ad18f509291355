package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's search menu handler.
 */
final class DeviceFinderAction1100Relay implements ActionListener {
    private ElnoNo ui;
    DeviceFinderAction1100Relay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.searchItemActionPerformed(ui, evt);
    }
}
