package com.talriro.version;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 
 * This class is a facade. It shows details on the versions of modules --
 * including CAPS Servers -- that belong to a certain system/application.
 * 
 */

public class AboutPanel extends JPanel {

	private static final long serialVersionUID = 0;

	/** details about the module that table of contents */
	private ProductInfoPanel2 productPanel;

	/** detailed information about all versions */
	private VersionDetailsPanel detailsPanel = new VersionDetailsPanel();

	/**
	 * Constructs the about dialog by adding the product details panel and version
	 * details panel.
	 */
	public AboutPanel() {
		this(null, null);
	}

	/**
	 * Constructs the about dialog by adding the product details panel and version
	 * details panel.
	 * 
	 * @param logoPanel JPanel this is application/system specific. It should be
	 *           displayed on the left side of maincontents panel.
	 * @param appSpecificPanel JPanel this is application/system specific. It is
	 *           displayed if the user clicks on the "Show more ..." button.
	 */
	public AboutPanel(JPanel logoPanel, JPanel appSpecificPanel) {
		this.setLayout(new BorderLayout());
		productPanel = new ProductInfoPanel2(logoPanel, appSpecificPanel,
				detailsPanel);

		this.setLayout(new BorderLayout());
		this.add(productPanel, BorderLayout.CENTER);
	}

	/**
	 * Updates the versions panel. This is used if all components that belong to a
	 * certain system/application are not available to build the versions information
	 * at the start of the system/application itself.
	 */
	public void updateVersions() {
		productPanel.setVersionInfo(Versions.getProductName(),	Versions.getProductNameLogoResource(), Versions.getProductVersion(), Versions.getLimitTo(), Versions.getProductBuild());
		detailsPanel.setVersionInfo(Versions.getInfo());
	}
}
