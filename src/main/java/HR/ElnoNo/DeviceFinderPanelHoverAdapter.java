package HR.ElnoNo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards hover enter and exit events to ElnoNo's cmenu handlers.
 */
final class DeviceFinderPanelHoverAdapter extends MouseAdapter {
    private ElnoNo ui;
    DeviceFinderPanelHoverAdapter(ElnoNo ui) {
        this.ui=ui;
    }
    @Override
    public final void mouseEntered(MouseEvent evt){
        ui.cmenuMouseEntered(evt);
    }
    @Override
    public final void mouseExited(MouseEvent evt){
        ui.cmenuMouseExited(evt);
    }
}
