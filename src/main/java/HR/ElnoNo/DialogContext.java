/*
 * Wraps the main window so assignIp can hand it to the address dialog in one object.
 */
package HR.ElnoNo;

public final class DialogContext {

    final ElnoNo frame;

    DialogContext(ElnoNo main_frame) {

        this.frame = main_frame;
    }
}
