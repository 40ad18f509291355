/*
 * Passes each action event on to ElnoNo.exitItemActionPerformed, together with the ElnoNo window
 * it was built with.
 */
package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's exit handler.
 */
final class ExitItemRelay implements ActionListener {
    private ElnoNo ui;
    ExitItemRelay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.exitItemActionPerformed(ui, evt);
    }
}
