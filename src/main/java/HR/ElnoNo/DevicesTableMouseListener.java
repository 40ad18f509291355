/*
 * Passes each mouse click it hears to ElnoNo.devicesTableMouseAction with the window given at
 * construction; other mouse events do nothing.
 */
package HR.ElnoNo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DevicesTableMouseListener extends MouseAdapter {

    private ElnoNo frame;

    DevicesTableMouseListener(ElnoNo df_frame) {
        frame = df_frame;

    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        ElnoNo.devicesTableMouseAction(frame, event);
    }
}
