package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceFinderAction200Relay  implements ActionListener{
    private ElnoNo ui;
    DeviceFinderAction200Relay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.searchButtonActionPerformed(ui, evt);
    }
}
