/*
 * Passes each action event on to ElnoNo.searchButtonActionPerformed with the window it was
 * constructed with.
 */
package HR.ElnoNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchButtonRelay  implements ActionListener{
    private ElnoNo ui;
    SearchButtonRelay(ElnoNo ui) {
        this.ui=ui;
    }
    public final void actionPerformed(ActionEvent evt){
        ElnoNo.searchButtonActionPerformed(ui, evt);
    }
}
