/*
 * Copies each "progress" property change into ElnoNo's progress bar and ignores other properties;
 * the new value is unboxed from Integer, so it must not be null.
 */
package HR.ElnoNo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DeviceFinderProgressListener implements PropertyChangeListener {
    private ElnoNo ui;
    DeviceFinderProgressListener(ElnoNo ui) {
        this.ui=ui;
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            ui.progressBar.setValue(progress);
        }
    }

}
