package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's search menu handler.
 */
final class SearchItemRelay implements ActionListener {
    private ElnoNo ui;
    SearchItemRelay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.searchItemActionPerformed(ui, evt);
    }
}
