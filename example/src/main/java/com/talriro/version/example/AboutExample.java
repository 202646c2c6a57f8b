package com.talriro.version.example;

import com.talriro.caps.DefaultServer;
import com.talriro.caps.ServerConfig;
import com.talriro.version.AboutDialog;
import com.talriro.version.AboutPanel;
import com.talriro.version.CapsServerRegistry;
import com.talriro.version.HTMLGeneratorVersionInfoVisitor;
import com.talriro.version.Versions;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A short program that uses the library: it sets its product data, registers a CAPS server,
 * prints its version text, writes VersionInfo.html and shows its About dialog.
 */
public final class AboutExample {

	private AboutExample() {
	}

	/**
	 * Runs the example; it ends when the About dialog is closed.
	 * @param args not used
	 */
	public static void main(String[] args) {
		Versions.setProductName("Example Viewer");
		Versions.setProductVersion("1.2");
		Versions.setProductBuild("build 345");
		Versions.setLimitTo("lite version");
		Versions.setLineWorks("TalriRo");
		Versions.setCompany("Example Company");

		DefaultServer server = new DefaultServer(new ServerConfig("localhost", (short) 4711),
				new String[] {"ExampleServer", "core", "storage"},
				new String[] {"2.0", "2.0.1", "1.4"},
				new short[] {2, 0, 0});
		CapsServerRegistry.getInstance().register("example server", server);
		DefaultServer.serve(server);
		CapsServerRegistry.getInstance().register("example server by class name", DefaultServer.class.getName());

		System.out.println(Versions.getInfo());
		Versions.getRoot().acceptVisitor(HTMLGeneratorVersionInfoVisitor.getInstance());

		JPanel appSpecificPanel = new JPanel();
		appSpecificPanel.add(new JLabel("Example Viewer: made for the example data"));
		AboutPanel aboutPanel = new AboutPanel(null, appSpecificPanel);
		aboutPanel.updateVersions();
		AboutDialog dialog = new AboutDialog(aboutPanel, null);
		dialog.setVisible(true);
		dialog.dispose();
	}
}
