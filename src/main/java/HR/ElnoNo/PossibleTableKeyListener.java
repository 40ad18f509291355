package HR.ElnoNo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to ElnoNo's possible table handler.
 */
final class PossibleTableKeyListener extends KeyAdapter {
    private ElnoNo ui;
    PossibleTableKeyListener(ElnoNo ui) {
        this.ui=ui;
    }
    @Override
    public final void keyReleased(KeyEvent evt){
        ElnoNo.possibleTableKeyAction(ui, evt);
    }

}
