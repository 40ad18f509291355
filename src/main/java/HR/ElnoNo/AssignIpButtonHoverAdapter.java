package HR.ElnoNo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards hover enter and exit events to ElnoNo's assign IP button handlers.
 */
final class AssignIpButtonHoverAdapter extends MouseAdapter {
    private ElnoNo ui;
    AssignIpButtonHoverAdapter(ElnoNo ui) {
        this.ui=ui;
    }
    @Override
    public final void mouseEntered(MouseEvent evt){
        ElnoNo.assignIpButtonMouseEntered(ui, evt);
    }
    @Override
    public final void mouseExited(MouseEvent evt){
        ElnoNo.assignIpButtonMouseExited(ui, evt);
    }
}
