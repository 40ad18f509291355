/*
 * Requests keyboard focus for a component as soon as it is added to a displayed hierarchy, such as
 * a field inside a dialog, then detaches itself.
 */
package HR.ElnoNo;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public final class FocusOnAncestorListener implements AncestorListener
{
	/**
	 * Neither constructor changes this, so it stays true and each listener fires only once.
	 */
	private boolean removeAfterFocus = true;

	public FocusOnAncestorListener() { this(true); }

	private FocusOnAncestorListener(boolean removeAfterFocus) { }

	@Override
	public final void ancestorRemoved(AncestorEvent e) { }

	@Override
	public final void ancestorMoved(AncestorEvent e) { }

	@Override
	public final void ancestorAdded(AncestorEvent e)
	{
		JComponent component = e.getComponent();
		component.requestFocusInWindow();

		if (removeAfterFocus)
			component.removeAncestorListener( this );
	}
}
