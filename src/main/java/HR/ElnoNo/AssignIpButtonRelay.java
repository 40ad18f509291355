package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's assign IP button handler.
 */
final class AssignIpButtonRelay implements ActionListener {
    private ElnoNo ui;
    AssignIpButtonRelay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.assignIpButtonActionPerformed(ui, evt);
    }
}
