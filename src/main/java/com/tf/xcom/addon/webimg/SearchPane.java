/*
 * Builds the search form from a layout resource and wires the combo box, Go button and derivative
 * checkbox to listener objects. It turns the three license checkboxes into one numeric license
 * type and passes it with the query to SearchController. The listener classes reach the private
 * widgets through the static accessors, and they start searches through lookupTag and applyTag.
 * The combo box keeps a short query history, newest first, with no duplicates that differ only in
 * case.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.abs.UIPanel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * パネルレベルクラス
 */
public class SearchPane extends UIPanel {

    private static final long serialVersionUID = -2240586686837470932L;

    private WebImgDialog dialog;
    private SearchController searchController;
    
    private JComboBox searchCombo;
    private JButton goButton;

    private JCheckBox ncCheckBox;
    private JCheckBox derivativeCheckBox;
    private JCheckBox shareAlikeCheckBox;
    private JLabel ncDescLabel;
    private JLabel derivativeDescLabel;
    private JLabel shareAlikeDescLabel;
    private JLabel attributionsLabel;
    private JLabel licenseInfoLabel;
    private JLabel createLicenseLabel;
    
    private final int maxHistory = 5;

    public SearchPane(WebImgDialog dialog, SearchController searchController) {
        super();
        this.dialog = dialog;
        this.searchController = searchController;
        buildUi();
        addListeners();
    }
    
    private void buildUi() {
    	// Every findComponent call below needs the components this layout creates, so the layout
    	// must load first.
    	loadLayout("com/tf/xcom/addon/webimg/resources/SearchPane.ui", WebImgStrings.getBundle());
    	searchCombo = (JComboBox) findComponent("CID_CB_SEARCHFOR");
        searchCombo.setEditable(true);
        goButton = (JButton) findComponent("CID_BTN_GO");
        
        ncCheckBox = (JCheckBox) findComponent("CID_CK_NC");
        derivativeCheckBox = (JCheckBox) findComponent("CID_CK_DERIVATIVE");
        shareAlikeCheckBox = (JCheckBox) findComponent("CID_CK_SHAREALIKE");
        // startSearch reads share-alike only when derivative is selected, so share-alike starts
        // enabled only if derivative already is.
        shareAlikeCheckBox.setEnabled(derivativeCheckBox.isSelected());
        ncDescLabel = (JLabel) findComponent("CID_NC_DES");
        
        
        derivativeDescLabel = (JLabel) findComponent("CID_DERIVATIVE_DES");
        
        shareAlikeDescLabel = (JLabel) findComponent("CID_SHAREALIKE_DES");
        attributionsLabel = (JLabel) findComponent("CID_ATTRIBUTIONS");
        // This must run after the four description labels are looked up, because it sets their
        // fonts.
        setDescFonts();
        licenseInfoLabel = (JLabel) findComponent("CID_LICENSEINFO");
        createLicenseLabel = (JLabel) findComponent("CID_CREATELICENSE");
        
        licenseInfoLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        createLicenseLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // One delegate serves both link labels; it keeps no per-label state.
        CenteredLineLabelUI ui = new CenteredLineLabelUI(this);
        licenseInfoLabel.setUI(ui);
        createLicenseLabel.setUI(ui);
    }
    
    private void setDescFonts() {
        Font small = new Font("Dialog", Font.PLAIN, 10);
        ncDescLabel.setFont(small);
        derivativeDescLabel.setFont(small);
        shareAlikeDescLabel.setFont(small);
        attributionsLabel.setFont(small);
        ncDescLabel.setForeground(Color.GRAY);
        derivativeDescLabel.setForeground(Color.GRAY);
        shareAlikeDescLabel.setForeground(Color.GRAY);
        attributionsLabel.setForeground(Color.GRAY);
    }

    private void addListeners() {
    	LinkMouseListener linkListener = new LinkMouseListener(this);
        licenseInfoLabel.addMouseListener(linkListener);
        createLicenseLabel.addMouseListener(linkListener);
        ComboActionListener comboListener = new ComboActionListener(this);
        searchCombo.addActionListener(comboListener);
        goButton.addActionListener(comboListener);
        derivativeCheckBox.addActionListener(comboListener);
        // Key presses in the editable combo's text editor go to EnterKeyListener, apart from the
        // combo's own action events.
        searchCombo.getEditor().getEditorComponent().addKeyListener(
                new EnterKeyListener(this));
    }

    /**
     * Drops every whitespace character anywhere in the string, not only at the ends. lookupTag
     * uses the resulting length to tell blank input from real text.
     */
    private String removeWhitespace(String str) {
        char[] oldArr = str.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < oldArr.length; i++) {
            if (!Character.isWhitespace(oldArr[i])) {
                sb.append(oldArr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 検索ボックスのアイテムリストに文字列を加える
     * 加える時に重複チェックを行う
     */
    public void addSearchText(String query) {
        // Blank and whitespace-only queries never enter the history.
        if (query == null || query.trim().equals("")) {
            return;
        }
        for (int i = 0; i < searchCombo.getItemCount(); i ++) {
            // A query that differs only in case selects the existing entry instead of adding a
            // duplicate, and the history order stays the same.
            if (query.equalsIgnoreCase((String) searchCombo.getItemAt(i))) {
                searchCombo.setSelectedIndex(i); return;
            }
        }
        searchCombo.insertItemAt(query, 0);
        searchCombo.setSelectedIndex(0);
        // The history keeps at most maxHistory entries: inserting a sixth pushes the oldest, now
        // at index 5, out.
        if ((searchCombo.getItemCount()) > maxHistory ) {
            searchCombo.removeItemAt(maxHistory);
        }
    }
    
    public void setControlsEnabled(boolean enabled) {
    	goButton.setEnabled(enabled);
    }
    
    /**
     * Maps the checkboxes to a license type, which stays 4 when neither non-commercial nor
     * derivative is checked. Non-commercial with derivative and share-alike gives 1;
     * non-commercial with derivative gives 3; non-commercial alone gives 2. Derivative with
     * share-alike gives 5; derivative alone gives 6.
     */
    private void startSearch(String query) {
    	int licenseType = 4;
    	if (ncCheckBox.isSelected()) {
    		if (derivativeCheckBox.isSelected()) {
        		if (shareAlikeCheckBox.isSelected()) 
        			licenseType = 1;
        		else licenseType = 3;
    		} else {
    			licenseType = 2;
    		}
    	} else {
    		if (derivativeCheckBox.isSelected()) {
    			if (shareAlikeCheckBox.isSelected()) licenseType = 5;
    			else licenseType = 6;
    		}
    		//else おなじ
    	}
    	searchController.search(query, licenseType);
    }

    // accessors used by the listeners
    static JComboBox getSearchBox(SearchPane panel) {
        return panel.searchCombo;
    }

    static JButton getGoButton(SearchPane panel) {
        return panel.goButton;
    }

    static JCheckBox getDerivativeCheckBox(SearchPane panel) {
        return panel.derivativeCheckBox;
    }

    static JCheckBox getShareAlikeCheckBox(SearchPane panel) {
        return panel.shareAlikeCheckBox;
    }

    static WebImgDialog getDialog(SearchPane panel) {
        return panel.dialog;
    }

    static JLabel getLicenseLink(SearchPane panel) {
        return panel.licenseInfoLabel;
    }

    static JLabel getCreateLicenseLink(SearchPane panel) {
        return panel.createLicenseLabel;
    }

    /**
     * 検索する文字列を返す. 空白だけなら null
     */
    static String lookupTag(SearchPane panel, String text) {
        // Returns the text unchanged, spaces included, when it has any non-whitespace character.
        // Returns null for null or blank input.
        return (text == null || panel.removeWhitespace(text).length() == 0) ? null : text;
    }

    /**
     * Searches for the tag using the license type from the current checkbox states.
     */
    static void applyTag(SearchPane panel, String tag) {
        panel.startSearch(tag);
    }
}
