package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

public class AboutPanelTest {

	private static void collect(Component component, List<Component> found) {
		// Adds the component and then, depth first, every component nested in it, so labels inside
		// inner panels of a tab are found as well.
		found.add(component);
		if(component instanceof Container) {
			for(Component child : ((Container) component).getComponents()) {
				collect(child, found);
			}
		}
	}

	@Test
	public void panelShowsProductInfoAndDetailsTabs() {
		Versions.setProductName("Viewer");
		Versions.setProductVersion("3.1");
		Versions.setProductBuild("b7");
		Versions.setCopyright1("(c) Maker");
		Versions.setCopyright2("Rights kept");
		Versions.resetRoot();
		AboutPanel panel = new AboutPanel();

		panel.updateVersions();

		JTabbedPane tabs = (JTabbedPane) panel.getComponent(0);
		assertEquals("Info", tabs.getTitleAt(0));
		assertEquals("Details", tabs.getTitleAt(1));
		List<Component> components = new ArrayList<Component>();
		collect(tabs.getComponentAt(0), components);
		List<String> labels = new ArrayList<String>();
		for(Component component : components) {
			if(component instanceof JLabel) {
				labels.add(((JLabel) component).getText());
			}
		}
		// The version label is expected as version and build joined by one space, here 3.1 and b7
		// giving 3.1 b7.
		assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Viewer", "3.1 b7", "(c) Maker", "Rights kept")));
		components.clear();
		collect(tabs.getComponentAt(1), components);
		String details = null;
		for(Component component : components) {
			if(component instanceof JTextArea) {
				details = ((JTextArea) component).getText();
			}
		}
		assertEquals(Versions.getInfo(), details);
	}

	@Test
	public void labelsComeFromTheBundleAndAMissingKeyIsMarked() {
		assertEquals("About", Localization.getLabel("about"));
		assertEquals("!no_such_label!", Localization.getLabel("no_such_label"));
	}
}
