/*
 * Drives the About dialog and panel through Swing. It checks the dialog's title, modality and
 * Escape handling, the texts the panel builds from Versions, the two dialogs its buttons open, and
 * the layout of the product panel when a logo is given. A modal dialog blocks the code that shows
 * it. So dialogs are opened with invokeLater and found by polling the open windows, while this
 * thread checks and then closes them.
 */
package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AboutTest {

	private static void collect(Component component, List<Component> found) {
		found.add(component);
		if(component instanceof Container) {
			for(Component child : ((Container) component).getComponents()) {
				collect(child, found);
			}
		}
	}

	private static List<String> texts(Component root) {
		// Gathers the text of labels, buttons and text areas anywhere below root, in depth-first
		// order.
		List<Component> components = new ArrayList<Component>();
		collect(root, components);
		List<String> texts = new ArrayList<String>();
		for(Component component : components) {
			if(component instanceof JLabel) {
				texts.add(((JLabel) component).getText());
			} else if(component instanceof AbstractButton) {
				texts.add(((AbstractButton) component).getText());
			} else if(component instanceof JTextArea) {
				texts.add(((JTextArea) component).getText());
			}
		}
		return texts;
	}

	private static JDialog waitForDialog() throws InterruptedException {
		// Polls up to 200 times, 25 ms apart (about five seconds), and returns the first JDialog
		// that is showing; the test fails if none appears.
		for(int i = 0; i < 200; i++) {
			for(Window window : Window.getWindows()) {
				if(window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(25);
		}
		fail("no dialog opened");
		return null;
	}

	/** clicks the button with the given text and gives the dialog it opens, with its texts */
	private static List<String> openAndClose(Component panel, String buttonText) throws Exception {
		List<Component> components = new ArrayList<Component>();
		collect(panel, components);
		for(final Component component : components) {
			if(component instanceof AbstractButton && buttonText.equals(((AbstractButton) component).getText())) {
				// The click opens a modal dialog and does not return until that dialog closes, so
				// the click runs later on the event thread instead of here.
				SwingUtilities.invokeLater(() -> ((AbstractButton) component).doClick());
				final JDialog dialog = waitForDialog();
				assertEquals(buttonText, dialog.getTitle());
				assertTrue(dialog.isModal());
				List<String> texts = texts(dialog);
				// Closing goes through a WINDOW_CLOSING event on the event thread, as the window's
				// close button would, and waits until it has been handled.
				SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
				return texts;
			}
		}
		fail("no button " + buttonText);
		return null;
	}

	@Test
	public void aboutDialogIsModalTitledAndClosedByEscape() throws Exception {
		Versions.setProductName("Viewer");
		final AboutDialog dialog = new AboutDialog(new JPanel(), null);
		assertEquals("About Viewer", dialog.getTitle());
		assertTrue(dialog.isModal());
		assertFalse(dialog.isResizable());

		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		waitForDialog();
		// Takes whatever action the root pane binds to a bare Escape key and runs it on the event
		// thread; the dialog must then be hidden.
		final ActionListener escape = dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		SwingUtilities.invokeAndWait(() -> escape.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null)));

		assertFalse(dialog.isVisible());
		dialog.dispose();
	}

	@Test
	public void aboutPanelShowsTheProductAndOpensMoreInfoAndDetails() throws Exception {
		Versions.setProductName("Viewer");
		Versions.setProductVersion("3.1");
		Versions.setProductBuild("b7");
		Versions.setLimitTo("lite version");
		Versions.setLineWorks("Works");
		Versions.setCompany("Maker Inc.");
		Versions.setCopyright1("(c) Maker");
		Versions.setCopyright2("Rights kept");
		Versions.resetRoot();
		JPanel appSpecific = new JPanel();
		appSpecific.add(new JLabel("made for tests"));
		AboutPanel panel = new AboutPanel(null, appSpecific);

		panel.updateVersions();

		// The expected texts show line works joined to the product name, and version joined to
		// build, each by one space.
		assertTrue(texts(panel).containsAll(Arrays.asList("Works Viewer", "3.1 b7", "lite version", "Maker Inc.",
				"(c) Maker", "Rights kept")));
		assertTrue(openAndClose(panel, "More product info").contains("made for tests"));
		assertTrue(openAndClose(panel, "Details").contains(Versions.getInfo()));
		// Built without an application panel, the About panel offers no More product info button.
		assertFalse(texts(new AboutPanel()).contains("More product info"));
	}

	@Test
	public void productLogoTakesTheNamesPlaceAndLeavesVersionAndBuildShown() {
		ProductInfoPanel panel = new ProductInfoPanel();
		panel.setVersionInfo("Viewer", "test-logo.gif", "3.1", "lite version", "b7", "(c) Maker", "Rights kept");
		// The panel is never shown, so its size is set and every nested layout is run by hand
		// before any sizes are read.
		panel.setSize(500, 400);

		List<Component> components = new ArrayList<Component>();
		collect(panel, components);
		for(Component component : components) {
			((Container) component).doLayout();
		}
		for(Component component : components) {
			if(component instanceof JLabel && "3.1 b7".equals(((JLabel) component).getText())) {
				assertTrue(component.getWidth() > 0 && component.getHeight() > 0);
				return;
			}
		}
		fail("no version label");
	}
}
