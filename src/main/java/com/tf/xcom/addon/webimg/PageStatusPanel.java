/*
 * Shows a "page / maxPage" counter at the right edge of a panel with a small empty border. It
 * starts as "0 / 0", and callers change it through setPageText.
 */
package com.tf.xcom.addon.webimg;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ステータスパネルの配置やテキストの表示を担当
 */
class PageStatusPanel extends JPanel {

    private static final long serialVersionUID = -6033236686738497508L;

    final WebImgDialog dialog;

    private JLabel label;
    
    public PageStatusPanel(WebImgDialog dialog) {
        super();
        this.dialog = dialog;
        buildUi();
        setPageText(0, 0);
    }
    
    private void buildUi () {
    	this.setLayout(new BorderLayout());
    	// The right inset of 17 pixels holds the counter back from the panel's right edge.
    	this.setBorder(BorderFactory.createEmptyBorder(1, 2, 2, 17));
    	label = new JLabel();
    	add(label, BorderLayout.EAST);
    }

    public void setPageText(int page, int maxPage) {
        label.setText(page + " / " + maxPage);
    }
}
