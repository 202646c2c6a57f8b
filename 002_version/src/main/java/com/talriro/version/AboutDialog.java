package com.talriro.version;

import com.talriro.jfc.utility.SomeUtilities;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class is used to show relevant information on the versions of all the modules
 * that belong to a certain system / application.
 * 
 *
 */
public final class AboutDialog extends JDialog {

	private static final long serialVersionUID = 0;

	/**
	 * Constructs a modal, non-resizable about dialog.
	 * 
	 * @param aboutpanel JPanel the panel that will provide details on the versions
	 * of all the modules of the given system/application
	 * @param parent JFrame
	 */
	public AboutDialog(JPanel aboutpanel, JFrame parent) {
		super(parent);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(Localization.getLabel("about") + " " + Versions.getProductName());
		this.setLayout(new BorderLayout());
		SomeUtilities.setEscape(this);
		getContentPane().add(aboutpanel, BorderLayout.CENTER);
		pack();
	}

}
