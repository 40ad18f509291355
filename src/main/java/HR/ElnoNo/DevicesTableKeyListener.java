/*
 * Passes each key release it hears to ElnoNo.devicesTableKeyAction with the window given at
 * construction; other key events do nothing.
 */
package HR.ElnoNo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DevicesTableKeyListener extends KeyAdapter {

    private ElnoNo frame;

    DevicesTableKeyListener(ElnoNo df_frame) {
        frame = df_frame;

    }

    @Override
    public final void keyReleased(KeyEvent event) {
        ElnoNo.devicesTableKeyAction(frame, event);
    }
}
