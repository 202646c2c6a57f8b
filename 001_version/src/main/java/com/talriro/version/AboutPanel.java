package com.talriro.version;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel that integrates the version details panel and the product info panel.
 */
public class AboutPanel extends JPanel {

	/**
	 * Automatically generated default <code>serialVersionUID</code>.
	 */
	private static final long serialVersionUID = 0L;

	private JTabbedPane tabbedPane = new JTabbedPane();
	
	private ProductInfoPanel productPanel = new ProductInfoPanel();
	
	private VersionDetailsPanel versionPanel = new VersionDetailsPanel();
	
    
    /**
     * Default constructor that creates and initializes the contents of this panel.
     */
    public AboutPanel() {
        super();
        this.setLayout(new BorderLayout());	// set the layout-manager
        this.tabbedPane.add(this.productPanel, Localization.getLabel("info"));
        this.tabbedPane.add(this.versionPanel, Localization.getLabel("details"));
        this.add(tabbedPane, BorderLayout.CENTER);
    }

    
    /**
     * Gets the version information from the application class, using the following methods:<ul>
     * <li><code>Versions.getProductName()</code> for the product name,</li>
     * <li><code>Versions.getProductNameLogoResource()</code> for the product name/logo resource,</li>
     * <li><code>Versions.getProductVersion()</code> for the product version (x.y),</li>
     * <li><code>Versions.getProductBuild()</code> for the product build (b),</li>
     * <li><code>Versions.getCopyright1()</code> for the first copyright line and,</li>
     * <li><code>Versions.getCopyright2()</code> for the second copyright line,</li>
     * </ul> to update the panel
     * properties and contents.
     */
    public void updateVersions() {
    	this.productPanel.setVersionInfo(Versions.getProductName(),
    			                         Versions.getProductNameLogoResource(),
                                         Versions.getProductVersion(),
                                         Versions.getProductBuild(),
                                         Versions.getCopyright1(),
                                         Versions.getCopyright2());
    	this.versionPanel.setVersionInfo(Versions.getInfo());
    }
}
