/*
 * Passes each action event on to ElnoNo.aboutItemActionPerformed, together with the ElnoNo window
 * it was built with.
 */
package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ElnoNo's about handler.
 */
final class AboutItemRelay implements ActionListener {
    private ElnoNo ui;
    AboutItemRelay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.aboutItemActionPerformed(ui, evt);
    }
}
