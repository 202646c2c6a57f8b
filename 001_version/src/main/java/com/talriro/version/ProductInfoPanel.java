package com.talriro.version;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * JPanel implementation used to show the product version. The product version data has
 * to be retrieved prior to calling <code>setVersionInfo()</code> which updates this
 * panel's contents.
 */
final class ProductInfoPanel extends JPanel {

	/**
	 * Automatically generated default <code>serialVersionUID</code>.
	 */
	private static final long serialVersionUID = 0L;
    

    private JLabel productName = new JLabel();	// Product name

    private JLabel productVersion = new JLabel();	// Product version
    
    private JLabel copyright1 = new JLabel();	// Copyright string #1
    
    private JLabel copyright2 = new JLabel();	// Copyright string #2
    
    private JPanel topPanel = new JPanel();
    
    /*
     * Constructor.
     */
    public ProductInfoPanel() {
    	super();
    
        this.setLayout(new BorderLayout());	// set the layout-manager
        this.setPreferredSize(new Dimension(500, 400));
        this.setMinimumSize(new Dimension(500, 400));

        // built-up top panel (used to display graphical logo)
        this.topPanel.setBackground(Color.white);
        // BorderLayout stretches NORTH and SOUTH components to the full width, so only the height
        // of 120 takes effect.
        this.topPanel.setPreferredSize(new Dimension(10, 120));
        this.topPanel.setLayout(new BorderLayout());
        
        // built-up bottom panel (displays version string and copyrights)
        JPanel bottomPanel = new JPanel();
        bottomPanel.setBackground(Color.white);
        // Only the height of 60 matters here, as with the top panel.
        bottomPanel.setPreferredSize(new Dimension(10, 60));
        
        // built-up product version panel
        this.productName.setText("");
        this.productName.setHorizontalAlignment(SwingConstants.CENTER);
        this.productName.setFont(new Font("Dialog", Font.PLAIN, 24));
        this.productName.setAlignmentX(0.5F);
        this.copyright1.setText("");
        this.copyright1.setHorizontalAlignment(SwingConstants.CENTER);
        this.copyright1.setFont(new Font("Dialog", Font.PLAIN, 16));
        this.productVersion.setText("");
        this.productVersion.setHorizontalAlignment(SwingConstants.CENTER);
        this.productVersion.setFont(new Font("Dialog", Font.PLAIN, 16));
        // Shows the localized label until setVersionInfo replaces it.
        this.copyright2.setText(Localization.getLabel("all_rights_reserved"));
        this.copyright2.setFont(new Font("Dialog", Font.PLAIN, 16));
        
        JPanel logoPanel = new JPanel();
        logoPanel.setLayout(new BorderLayout());
        logoPanel.setBackground(Color.white);
                
        // add top and bottom panels and place logo in center panel
        this.add(this.topPanel, BorderLayout.NORTH);
        this.topPanel.add(this.productName, BorderLayout.CENTER);
        this.topPanel.add(this.productVersion, BorderLayout.SOUTH);
        this.add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(this.copyright1, null);
        bottomPanel.add(this.copyright2, null);
        
        // Resolved relative to this class's package. If the resource is missing, the centre panel
        // stays empty.
        URL imgURL = getClass().getResource("logo.gif");
        if(imgURL != null) {
	        ImageIcon myImg = new ImageIcon(imgURL);
	        logoPanel.add(new JLabel(myImg), BorderLayout.CENTER);
	        // Re-lays out the panel after adding the label.
	        this.validate();
        }
        this.add(logoPanel, BorderLayout.CENTER);
    }
    
    
    /**
     * Updates this panel's contents. 
     * @param productName Name of the product to show.
     * @param productLogoResName Name of the resource that contains the product logo. The resource
     * file should be in the same directory as this class is located. Can be <code>null</code>,
     * in which case no logo is displayed.
     * @param version Product version, shown before <code>build</code>.
     * @param build Product build, shown after <code>version</code>.
     * @param copyright1 First copyright string.
     * @param copyright2 Second copyright string.
     */
    public void setVersionInfo(String productName,
    		                   String productLogoResName,
                               String version,
                               String build,
                               String copyright1,
                               String copyright2) {

        // build-up version string
        this.productName.setText(productName);
        
        // With a null name or a missing resource, the product name text stays in the top panel.
        if(productLogoResName!=null) {
	        // read logo resource file (relative to this package) and add it to the main panel
	        URL imgURL = getClass().getResource(productLogoResName);
	        if(imgURL != null) {
	        	ImageIcon myImg = new ImageIcon(imgURL);
	        	JLabel logoLabel = new JLabel(myImg);
	        	// The logo takes the name label's place. The name text is still set but no longer
	        	// shown.
	        	this.topPanel.remove(this.productName);
	        	this.topPanel.add(logoLabel, BorderLayout.CENTER);
	        	this.validate();
	        }
        }
        
        // Version and build are joined by one space. A null value appears as "null".
        this.productVersion.setText(version + " " + build);
        this.copyright1.setText(copyright1);
        this.copyright2.setText(copyright2);
    }
}
