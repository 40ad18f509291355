package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's assign IP menu handler.
 */
final class DeviceFinderAction1200Relay  implements ActionListener{
    private ElnoNo ui;

    DeviceFinderAction1200Relay(ElnoNo ui) {
        this.ui=ui;
    }

    public final void actionPerformed(ActionEvent evt) {
        ElnoNo.assignIpItemActionPerformed(ui, evt);
    }


}
