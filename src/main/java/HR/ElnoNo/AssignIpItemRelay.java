package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's assign IP menu handler.
 */
final class AssignIpItemRelay  implements ActionListener{
    private ElnoNo ui;

    AssignIpItemRelay(ElnoNo ui) {
        this.ui=ui;
    }

    public final void actionPerformed(ActionEvent evt) {
        ElnoNo.assignIpItemActionPerformed(ui, evt);
    }


}
