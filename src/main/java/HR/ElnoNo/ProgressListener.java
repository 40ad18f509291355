/*
 * Copies each progress property change from the worker into the dialog's progress bar and ignores
 * changes to every other property.
 */
package HR.ElnoNo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Mirrors the worker's progress in the dialog's progress bar.
 */
final class ProgressListener implements PropertyChangeListener {
	private AssignIpDialog	dialog;

	ProgressListener(final AssignIpDialog d) {
		dialog = d;
	}

	public final void propertyChange(final PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			// The cast and unboxing assume the progress value is a non-null Integer.
			int progress = (Integer) evt.getNewValue();
			dialog.progressBar.setValue(progress);
		}
	}
}
