// Stand-in for the maker's Swing utility library: the window helpers that the About dialogs call.
package com.talriro.jfc.utility;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Helpers for dialogs and windows.
 */
public final class SomeUtilities {

	private SomeUtilities() {
	}

	/**
	 * Makes the Escape key close the dialog, as its close button does.
	 * @param dialog The dialog.
	 */
	public static void setEscape(final JDialog dialog) {
		dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
		dialog.getRootPane().getActionMap().put("escape", new AbstractAction() {
			private static final long serialVersionUID = 0L;

			public void actionPerformed(ActionEvent e) {
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	/**
	 * Gets the window that holds the component.
	 * @param component The component.
	 * @return The window, or <code>null</code> if the component is in none.
	 */
	public static Window getParentWindow(Component component) {
		return SwingUtilities.getWindowAncestor(component);
	}

	/**
	 * Centres the window on the screen.
	 * @param window The window.
	 */
	public static void centerWindow(Window window) {
		window.setLocationRelativeTo(null);
	}
}
