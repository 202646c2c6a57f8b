package com.talriro.version;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * JPanel implementation used to show the detailed product version(s). 
 * Until version details are loaded, this panel displays a placeholder text.
 * Call the method <code>setVersionInfo()</code> to display the details.
 */
class VersionDetailsPanel extends JPanel {

	/**
	 * Automatically generated default <code>serialVersionUID</code>.
	 */
	private static final long serialVersionUID = 0L;

	private JTextArea textArea = new JTextArea();
	
	private JScrollPane scrollPane = new JScrollPane();
	
	/**
     * Constructor.
     */
    public VersionDetailsPanel() {
    	super();
    
        this.setLayout(new BorderLayout());	// set the layout-manager
        this.textArea.setText("fetching version information...");
        this.setPreferredSize(new Dimension(400, 300));

        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
        this.textArea.setTabSize(2);
        this.textArea.setAutoscrolls(false);
        this.textArea.setEditable(false);
        this.scrollPane = new JScrollPane(this.textArea);
        this.add(this.scrollPane, BorderLayout.CENTER);
    }
    
    
    /**
     * Updates this panel's contents with new version information. 
     * @param text Text to display in this panel.
     */
    public void setVersionInfo(String text) {
    	this.textArea.setText(text);
		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JScrollBar vsBar = scrollPane.getVerticalScrollBar();
					if(vsBar != null) {
						vsBar.setValue(vsBar.getMinimum());
					}
				}
		});
     }
}
