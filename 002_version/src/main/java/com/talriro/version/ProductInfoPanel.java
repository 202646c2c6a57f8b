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
 * The panel that shows the Versions.
 * Panel contains the logo, product name, type of product like lite server or full server 
 * version build date and copyright information.
 * 
 *
 */

final class ProductInfoPanel extends JPanel {
  
  private static final long serialVersionUID = 0;

  /** This label displays the product name*/
  private JLabel lbProductName     = new JLabel();

  /** This label displays the product version */
  private JLabel lbProductVersion  = new JLabel();

  /** displays the product name and the version of this product (some products come in different versions) */
  private JLabel lbLimitTo         = new JLabel();

  /** copyright label on the GUI */
  private JLabel lbCopyright1      = new JLabel();

  /** second copyright label on the GUI */
  private JLabel lbCopyright2      = new JLabel();
  
  /** panel that shows the top part of the dialog (everything but logo) */
  private JPanel pnTop             = new JPanel();

  
  /**
   * Constructs the dialog.
   */
  public ProductInfoPanel() {
		this.setLayout(new BorderLayout());
		// Preferred and minimum size are both 500 by 400.
		this.setPreferredSize(new Dimension(500,400));
		this.setMinimumSize(new Dimension(500,400));

	  pnTop.setBackground(Color.white);
	  // BorderLayout uses only the height of NORTH and SOUTH children, so the width of 10 is
	  // ignored: the top band is 120 pixels high, the bottom one 60.
	  pnTop.setPreferredSize(new Dimension(10,120));
	  pnTop.setLayout(new BorderLayout());
	  JPanel pnBottom = new JPanel();	  
	  pnBottom.setBackground(Color.white);
	  pnBottom.setPreferredSize(new Dimension(10,60));
	  
	  // Labels start empty; setVersionInfo supplies the text.
	  lbProductName.setText("");
	  lbProductName.setHorizontalAlignment(SwingConstants.CENTER);
	  lbProductName.setFont(new Font("Dialog", Font.PLAIN, 24));
	  lbProductName.setAlignmentX(0.5F);
	  
	  lbCopyright1.setText("");
	  lbCopyright1.setHorizontalAlignment(SwingConstants.CENTER);
	  lbCopyright1.setFont(new Font("Dialog", Font.PLAIN, 16));
	  
	  lbProductVersion.setText("");
	  lbProductVersion.setHorizontalAlignment(SwingConstants.CENTER);
	  lbLimitTo.setText("");
	  lbLimitTo.setHorizontalAlignment(SwingConstants.CENTER);
	  lbProductVersion.setFont(new Font("Dialog", Font.PLAIN, 16));
	  
	  lbCopyright2.setText(Localization.getLabel("all_rights_reserved"));
	  lbCopyright2.setFont(new Font("Dialog", Font.PLAIN, 16));
	  
	  JPanel pnLogo = new JPanel();
	  pnLogo.setLayout(new BorderLayout());
	  pnLogo.setBackground(Color.white);

	// Resolved relative to this class's package. If absent, the centre stays empty and no error is
	// raised.
	URL imageURL = this.getClass().getResource("logo.gif");
	if(imageURL != null) {
		ImageIcon icon = new ImageIcon(imageURL);
		JLabel labelLogo = new JLabel(icon);
		pnLogo.add(labelLogo, BorderLayout.CENTER);
	}
	  pnTop.add(lbProductName, BorderLayout.NORTH);
	  pnTop.add(lbProductVersion, BorderLayout.CENTER);
	  pnTop.add(lbLimitTo, BorderLayout.SOUTH);
	  pnBottom.add(lbCopyright1,null);
	  pnBottom.add(lbCopyright2,null);
	  this.add(pnTop, java.awt.BorderLayout.NORTH);
	  this.add(pnLogo, java.awt.BorderLayout.CENTER);
	  this.add(pnBottom, java.awt.BorderLayout.SOUTH);
  }
    
    
  /**
  * Sets the version information for the dialog.
  * 
  * @param productName
  *            String product name
  * @param productLogo
  *            String resource name of the image which should be shown if there isn't already an instance of a panel that should contain it
  * @param productVersion
  *            String the product's version --usually in the form [major].[minor]
  * @param limitTo
  *            String product name and version type e.g. "lite version"
 * @param buildInfo
  *            String build date and time (as it was created)
  * @param copyright1
  *            String the first copyright information
  * @param copyright2
  *            String the second copyright information
  */
  public void setVersionInfo(String productName, String productLogo, String productVersion, String limitTo, String buildInfo,
                           String copyright1, String copyright2) {
	  lbProductName.setText(productName);
	  // A found logo replaces the name label in the north slot, so the product name is still set
	  // but no longer shown.
	  if(productLogo != null) {
		  URL imageURL = this.getClass().getResource(productLogo);
		  if(imageURL != null) {
			  ImageIcon icon = new ImageIcon(imageURL);
			  JLabel labelLogo = new JLabel(icon);
			  pnTop.remove(lbProductName);
			  pnTop.add(labelLogo, BorderLayout.NORTH);
			  // Lays the top panel out again after the components were swapped.
			  this.validate();
		  }
	  }
	  // Null parts show as "null"; "2.1" and "build 7" give "2.1 build 7".
	  lbProductVersion.setText(productVersion + " " + buildInfo);
	  lbCopyright1.setText(copyright1);
	  lbCopyright2.setText(copyright2);
	  lbLimitTo.setText(limitTo);
	}
 }
