package HR.ElnoNo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards hover enter and exit events to ElnoNo's search button handlers.
 */
final class SearchButtonHoverAdapter extends MouseAdapter{
    private ElnoNo ui;
    SearchButtonHoverAdapter(ElnoNo ui) {
        this.ui=ui;
    }
    @Override
    public final void mouseEntered(MouseEvent evt){
        ElnoNo.searchButtonMouseEntered(ui, evt);
    }
    @Override
    public final void mouseExited(MouseEvent evt){
        ElnoNo.searchButtonMouseExited(ui, evt);
    }
}
