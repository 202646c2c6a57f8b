package com.talriro.version;

import com.talriro.jfc.utility.SomeUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel shows version, copyright and other basic details of the product.
 *
 */
final class ProductInfoPanel2 extends JPanel {

	private static final long serialVersionUID = 0;

	private static final int LINE_GAP = 10;

	private JLabel lbProductName = new JLabel();
	private JLabel lbProductVersion = new JLabel();
	private JLabel lbLimitTo = new JLabel();
	private JLabel lbCopyright = new JLabel();
	private JLabel lbCompany = new JLabel();
	private JLabel lbAllRightsReserved = new JLabel();
	private JPanel pnAppSpecific = null;
	private JPanel pnDetails = null;

	/**
	 * Constructs the panel.
	 * 
	 * @param logoPanel JPanel the panel that holds the logo. It can also contain
	 *           additional elements.
	 * @param pnAppSpecific JPanel the panel that holds application specific
	 *           elements.
	 * @param pnDetails JPanel the panel that holds all submodule versions and
	 *           details
	 */
	ProductInfoPanel2(JPanel logoPanel, JPanel pnAppSpecific, JPanel pnDetails) {
		// These panels are shown in modal dialogs by the button listeners, not inside this panel.
		this.pnAppSpecific = pnAppSpecific;
		this.pnDetails = pnDetails;

		JPanel logo;
		/** the component that represents the product logo */
		if(logoPanel != null) {
			logo = logoPanel;
		}
		else {
			// Placeholder logo. Equal minimum, preferred and maximum sizes fix it at 150 by 250;
			// BorderLayout WEST keeps the width and may stretch the height.
			logo = new JPanel();
			logo.setBackground(Color.blue.brighter());
			logo.setMinimumSize(new Dimension(150, 250));
			logo.setPreferredSize(new Dimension(150, 250));
			logo.setMaximumSize(new Dimension(150, 250));
		}

		lbProductName.setFont(new Font("Verdana", Font.BOLD, 24));
		lbProductVersion.setFont(new Font("Verdana", Font.PLAIN, 12));
		lbLimitTo.setFont(new Font("Verdana", Font.PLAIN, 12));
		lbCompany.setFont(new Font("Verdana", Font.PLAIN, 12));
		lbCopyright.setFont(new Font("Verdana", Font.PLAIN, 12));
		lbAllRightsReserved.setFont(new Font("Verdana", Font.PLAIN, 12));

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));

		infoPanel.add(lbProductName);
		// LINE_GAP pixels of fixed vertical space between consecutive labels.
		infoPanel.add(Box.createRigidArea(new Dimension(0, LINE_GAP)));
		infoPanel.add(lbProductVersion);
		infoPanel.add(Box.createRigidArea(new Dimension(0, LINE_GAP)));
		infoPanel.add(lbLimitTo);
		infoPanel.add(Box.createRigidArea(new Dimension(0, LINE_GAP)));
		infoPanel.add(lbCompany);
		infoPanel.add(Box.createRigidArea(new Dimension(0, LINE_GAP)));
		infoPanel.add(lbCopyright);
		infoPanel.add(Box.createRigidArea(new Dimension(0, LINE_GAP)));
		infoPanel.add(lbAllRightsReserved);
		int border = 40;
		// Empty border: 40 pixels on top, 20 on the left, bottom and right.
		infoPanel.setBorder(BorderFactory.createEmptyBorder(border, border / 2, border / 2,
				border / 2));

		JPanel logoInfoPanel = new JPanel();
		logoInfoPanel.setLayout(new BorderLayout());
		logoInfoPanel.add(infoPanel, BorderLayout.CENTER);
		logoInfoPanel.add(logo, BorderLayout.WEST);

		/* Add the etched line on the buttom. */
		JPanel eline = new JPanel();
		// Only the height of 2 counts in the SOUTH slot; the etched line spans the full width.
		eline.setPreferredSize(new Dimension(150, 2));
		eline.setBorder(BorderFactory.createEtchedBorder());

		JPanel infoarea = new JPanel();
		infoarea.setLayout(new BorderLayout());
		infoarea.add(logoInfoPanel, BorderLayout.CENTER);
		infoarea.add(eline, BorderLayout.SOUTH);

		/* create the button panel */
		JPanel pnButtons = new JPanel();
		JButton btnProductDetails = new JButton(Localization.getLabel("more_product_info"));
		JButton btnDetails = new JButton(Localization.getLabel("details"));
		// The extra-info button is shown only when there is an app-specific panel, so its listener
		// never gets a null panel.
		if(this.pnAppSpecific != null) {
			pnButtons.add(btnProductDetails);
		}
		pnButtons.add(btnDetails);

		this.setLayout(new BorderLayout());
		this.add(infoarea, BorderLayout.CENTER);
		this.add(pnButtons, BorderLayout.SOUTH);

		btnProductDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window pWin = SomeUtilities.getParentWindow(ProductInfoPanel2.this);
				JDialog dlgDetail = new JDialog(pWin, Localization.getLabel("more_product_info"), Dialog.ModalityType.APPLICATION_MODAL);
				// Adding the panel takes it out of the dialog of any earlier click, so the same
				// panel is reused each time.
				dlgDetail.getContentPane().add(ProductInfoPanel2.this.pnAppSpecific);
				dlgDetail.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				SomeUtilities.setEscape(dlgDetail);
				dlgDetail.pack();
				SomeUtilities.centerWindow(dlgDetail);
				dlgDetail.setVisible(true);
				// The dialog is modal, so setVisible blocks until it is closed and dispose runs
				// only afterwards.
				dlgDetail.dispose();
			}
		});

		btnDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window pWin = SomeUtilities.getParentWindow(ProductInfoPanel2.this);
				JDialog dlgDetail = new JDialog(pWin, Localization.getLabel("details"), Dialog.ModalityType.APPLICATION_MODAL);
				dlgDetail.getContentPane().add(ProductInfoPanel2.this.pnDetails);
				dlgDetail.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				SomeUtilities.setEscape(dlgDetail);
				dlgDetail.pack();
				SomeUtilities.centerWindow(dlgDetail);
				dlgDetail.setVisible(true);
				dlgDetail.dispose();
			}
		});
	}

	/**
	 * Set the version information.
	 * 
	 * @param productName String system or application name
	 * @param productLogo String resource of the product logo
	 * @param productVersion String version in the form [major].[minor]
	 * @param limitTo String the kind of the product e.g. superviser, supervised,
	 *           lite version or full server
	 * @param buildInfo String build date and time
	 * 
	 */
	public void setVersionInfo(String productName, String productLogo, String productVersion, String limitTo, String buildInfo) {
		lbProductName.setText(Versions.getLineWorks() + " " + productName);
		lbProductVersion.setText(productVersion + " " + buildInfo);
		lbLimitTo.setText(limitTo);
		lbCopyright.setText(Versions.getCopyright1());
		lbCompany.setText(Versions.getCompany());
		lbAllRightsReserved.setText(Versions.getCopyright2());
	}
}
