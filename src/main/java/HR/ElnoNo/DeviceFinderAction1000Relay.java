package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's exit handler.
 */
final class DeviceFinderAction1000Relay implements ActionListener {
    private ElnoNo ui;
    DeviceFinderAction1000Relay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.exitItemActionPerformed(ui, evt);
    }
}
