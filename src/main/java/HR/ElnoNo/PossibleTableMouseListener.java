/*
 * Relays mouse clicks on the possible-devices table to the main window's static click handler,
 * passing the frame it was built with.
 */
package HR.ElnoNo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PossibleTableMouseListener extends MouseAdapter {

    private ElnoNo frame;

    PossibleTableMouseListener(ElnoNo df_frame) {
        frame = df_frame;

    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        ElnoNo.possibleTableMouseClicked(frame, event);
    }
}
