package com.tf.xcom.autocorrect;

import com.tf.common.control.MessageBox;
import com.tf.common.control.TFTextField;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.dlg.ResourceDialog;
import com.tf.common.util.StringResource;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * A resource dialog class which houses the AutoCorrect tabluar UI used
 * for editing and searching the AutoCorrect dictionary
 */
public class AutoCorrectDialog extends ResourceDialog implements ActionListener,
		ListSelectionListener {

    private static final long serialVersionUID = 8985954885330370487L;

    // Constants
   private static int COLUMN_WIDTH = 100;
    private static StringResource resourceBundle;

    // File dialog filters
    private static String[][] dictFilters;

    // Left Top Pane Components
    private JButton addButton;
    private JButton deleteButton;
    private JButton closeButton;
    private JButton importButton;
    private JButton exportButton;

    // Left Bottom Pane Components
    private JCheckBox autoChangeCheckBox;
    private JCheckBox beepCheckBox;

    // Right Pane Components
    private JTable table;
    private TableCellRenderer cellRenderer = new AutoCorrectTableCellRenderer(this, null);
    private JScrollPane tableScroll;
    private DialogTextField keyField; // "replace" field
    private JTextField valueField; // "with" field

    // Event Listeners
    private DocumentListener documentListener;

    // State flags
    private boolean updating = false;

    // Dictionary
    private AutoCorrector corrector;

    /**
     * Constructor for the AutoCorrectDialog which adds listeners and sets up the needed components
     * according to the given dictionary
     * 
     * @param frame			Parent frame
     * @param corrector	The autocorrect dictionary from which to populate the dialog (table).
     */
    public AutoCorrectDialog(Frame frame, AutoCorrector corrector) {
        super(frame, true);
        this.corrector = corrector;
        documentListener = new DialogDocumentListener(this, null);
        initialize();
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    }

    /* (non-Javadoc)
     * @see com.tf.common.dlg.ResourceDialog#loadResources()
     */
    protected void loadResources() {
        loadResource("com/tf/xcom/autocorrect/resources/AutoCorrectDialog.ui", "com.tf.common.dlg.resources.DialogResource", this
                .getClass().getClassLoader());
        resourceBundle = getResourceBundle();
        dictFilters = new String[][] { { resourceBundle.getString("AutoCorrectDialog.autoCorrectDicFilter"), "dct" } };
    }
    
    /* (non-Javadoc)
     * @see com.tf.common.dlg.ResourceDialog#bindComponents()
     */
    protected void bindComponents() {
    	
    	// Get references to native components for use later
        addButton = (JButton) findComponent("IDC_addButton");
        deleteButton = (JButton) findComponent("IDC_deleteButton");
        closeButton = (JButton) findComponent("IDC_closeButton");
        importButton = (JButton) findComponent("IDC_importButton");
        exportButton = (JButton) findComponent("IDC_exportButton");

        autoChangeCheckBox = (JCheckBox) findComponent("IDC_autoChangeCheckBox");
        beepCheckBox = (JCheckBox) findComponent("IDC_beepCheckBox");

        JPanel keyTFPanel = (JPanel) findComponent("IDC_keyTFPanel");
        keyTFPanel.setLayout(new BorderLayout());
        keyField = new DialogTextField(this, 30);
        keyTFPanel.add(keyField);

        JPanel valTFPanel = (JPanel) findComponent("IDC_valTFPanel");
        valTFPanel.setLayout(new BorderLayout());
        valueField = new TFTextField();
        Font f = UIManager.getFont("TextField.font");
        valueField.setFont(com.tf.common.font.FontUtil.getFont(f.getName(), f
                .getStyle(), f.getSize()));
        valTFPanel.add(valueField);

        tableScroll = (JScrollPane) findComponent("IDC_tableScrollPane");
        table = new JTable(corrector.getTableModel());
    }

    /**
     * Populates the table with the current dictionary and handles the setting 
     * of colors, scroll periods and the like
     */
    protected void configureTable() {

        // Can't add yet
        addButton.setEnabled(false);

        // Can't delete with nothing selected
        deleteButton.setEnabled(false);

        // Configure checkboxes based on current autocorrect preferences
        autoChangeCheckBox.setSelected(corrector.isEnabled());
        beepCheckBox.setSelected(corrector
                .isBeepOnCorrect());

        // Scrollbars
        tableScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        tableScroll.getViewport().add(table);

        // Configure table
        table.setGridColor(table.getGridColor().darker());
        table.getTableHeader().setPreferredSize(new Dimension(0, 0)); // hides the header
        table.getColumnModel().getColumn(0).setPreferredWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(0).setMaxWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(0).setMinWidth(COLUMN_WIDTH);

        // Allow selection of a single row
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(this);
    }

    protected void configureRenderers() {

        keyField.setPreferredSize(new Dimension(COLUMN_WIDTH, keyField
                .getPreferredSize().height));

        // cell renderer
        table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
    }

    protected void addListeners() {
        // button listeners
        addButton.addActionListener(this);
        deleteButton.addActionListener(this);
        closeButton.addActionListener(this);
        importButton.addActionListener(this);
        exportButton.addActionListener(this);

        // check box listeners
        autoChangeCheckBox.addActionListener(this);
        beepCheckBox.addActionListener(this);

        // text field listeners
        keyField.addActionListener(this);
        valueField.addActionListener(this);
        addDocumentListeners();

        // Key listener for Escape key
        table.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        table.getActionMap().put("escape",
                new EscapeKeyAction(this));
    }

    /**
     * Add a special listener to process window opened and window closing events
     * 
     * @param event
     *            window event
     */
    @Override
    protected void processWindowEvent(WindowEvent event) {
        if (event.getID() == WindowEvent.WINDOW_OPENED) {
            keyField.requestFocus();
        } else if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            table.setModel(new DefaultTableModel());
        }
        super.processWindowEvent(event);
    }

    /**
     * Adds an entry to the autocorrect dictionary. If the key (left column) already
     * exists in the dictionary the value is updated to match the current text.
     * This also scrolls the list to display the added/updated value.  
     */
    private void applyEntry() {
        corrector.addEntry(keyField.getText(),
                valueField.getText());
        int addedRow = corrector.findIndex(
                keyField.getText());
        scrollToRow(addedRow);
        table.setRowSelectionInterval(addedRow, addedRow);
    }

    /**
     * Removes the key/value pair associated with the current row selection 
     */
    private void deleteEntry() {
        int row = table.getSelectedRow();
        corrector.removeEntry(
                table.getModel().getValueAt(row, 0));
    }

    /**
     * Detaches the table from the dictionary model and disposes the dialog
     */
    private void closeDialog() {
        table.setModel(new DefaultTableModel());
        this.dispose();
    }

    /**
     * Attaches the current document listeners to this dialog's text fields
     */
    private void addDocumentListeners() {
        keyField.getDocument().addDocumentListener(documentListener);
        valueField.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Detaches the current document listeners from this dialog's text fields
     */
    private void removeDocumentListeners() {
        keyField.getDocument().removeDocumentListener(documentListener);
        valueField.getDocument().removeDocumentListener(documentListener);
    }

    /**
     * Refreshes the enabled/disabled state of the GUI components (Add button, table selection)
     * based on the current value of this dialog's input components. Also scrolls the
     * table to the row matching the entered key.
     */
    private void refreshState() {
        // should be no row selected
        table.clearSelection(); 
        
        String key = keyField.getText();
        String value = valueField.getText();
        final int row = corrector.findIndex(key);       

        // Pick the appropriate label (Add/Replace)
        if (row >= 0) {
                addButton.setText(resourceBundle.getString("AutoCorrectDialog.replaceButton"));
        } else {
        	addButton.setText(resourceBundle.getString("AutoCorrectDialog.addButton"));
        }

        // Can't add while left or right pane has empty text or untrimmed spaces
        if (key.equals("") || value.equals("") || !isTrimmed(key)) {
        	addButton.setEnabled(false);
        } else {
        	addButton.setEnabled(true);
        }

        // Scroll the pane to match user input
        if (key.length() > 0) {
        	scrollToRow(row); 
        }
    }
    
    /**
     * Tests whether the given string has no leading or trailing spaces
     * 
     * @param str		String to be checked for leading or trailing spaces
     * @return			true if trimmed
     */
    private boolean isTrimmed(String str) {
    	return str.equals(str.trim());
    }

    /**
     * Scrolls the table to a given row.  If a negative row is supplied, the position 
     * is the row where it would have been if it existed in the list.
     * 
     * @param row		The row number to scroll to.
     */
    private void scrollToRow(int row) {
        int visibleRow = row >= 0 ? row : -row - 1;
        Rectangle rowRect = table.getCellRect(visibleRow, 0, true);
        
        // If the table is past the end of the pane put it to the bottom, anchored by 
        // the selected entry. Otherwise set the scroll position to the top of the frame. 
        if (rowRect.y > table.getHeight() - tableScroll.getViewport().getHeight()) {
            table.scrollRectToVisible(rowRect);
        } else {
            Point pos = rowRect.getLocation();
            tableScroll.getViewport().setViewPosition(pos);
        }
    }

    /**
     * Handles the actions triggered by the dialog's buttons.
     */
    public void actionPerformed(ActionEvent event) {
        
    	Component comp = (Component) event.getSource();
        if (comp == addButton) { // "replace" or "add" depending...
            applyEntry();
        } else if (comp == deleteButton) {
            deleteEntry();
        } else if (comp == closeButton) {
            closeDialog();
        } else if (comp == importButton) {
            importDictionary();
        } else if (comp == exportButton) {
            exportDictionary();
        } else if (comp == autoChangeCheckBox) {
            corrector.setEnabled(autoChangeCheckBox.isSelected());
        } else if (comp == beepCheckBox) {
            corrector
                    .setBeepOnCorrect(beepCheckBox.isSelected());
        } else if ((comp == keyField || comp == valueField) && addButton.isEnabled()) { // enter pressed, as the Add button
            applyEntry();
        }
    }

    /**
     * Shows a file dialog and loads the chosen dictionary file into the table
     */
    private void importDictionary() {        
        IFileDialog fileDlg = createFileDialog(0);
        fileDlg.setVisible(true);     // this blocks until the dialog is closed

        if (fileDlg.getFile() == null) {
            return;
        }
        String fileName = fileDlg.getDirectory() + fileDlg.getFile();

        try {
            corrector.readDictionaryFile(fileName);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageBox.showMessage(this, resourceBundle.getString("AutoCorrectDialog.mesg.cannotImport"));
            return;
        }
                
        table.setModel(corrector.getTableModel());
        table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        keyField.setText(""); // none selected
        valueField.setText(""); // none selected

        table.getColumnModel().getColumn(0).setPreferredWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(0).setMaxWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(0).setMinWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(1).setPreferredWidth(185);
    }

    /**
     * Shows a file dialog and writes the current contents of the dictionary
     * to the chosen file
     */
    private void exportDictionary() {
        IFileDialog fileDlg = createFileDialog(1);
        fileDlg.setVisible(true); // this blocks until the dialog is closed

        if (fileDlg.getFile() == null) {
            return;
        }
        String fileName = fileDlg.getDirectory() + fileDlg.getFile();

        try {
            corrector.writeDictionaryFile(fileName);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageBox.showMessage(this, resourceBundle.getString("AutoCorrectDialog.mesg.cannotExport"));
        }
    }

    /**
     * Creates a file dialog for importing or exporting the dictionary
     * 
     * @param dialogType 0 to open (import), 1 to save (export)
     * @return a reference to a newly constructed IFileDialog instance
     */
    private IFileDialog createFileDialog(int dialogType) {
        String title = dialogType == 0 ?
        					resourceBundle.getString("AutoCorrectDialog.fileDialogTitle.import") :
        					resourceBundle.getString("AutoCorrectDialog.fileDialogTitle.export");

        IFileDialog fileDlg = FileDialogFactory.createFileDialog(this, title,
                dialogType,
                11);

        fileDlg.setFilters(dictFilters, 0);
        return fileDlg;
    }

    /**
     * Populates the key/value text fields and enables the delete button
     * based on the selected row
     * 
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e) {

        int selectedRow = table.getSelectedRow();

        if (selectedRow < 0) { // nothing is selected
            deleteButton.setEnabled(false);

        } else {
            removeDocumentListeners();

            addButton.setEnabled(false);
            deleteButton.setEnabled(true);

            keyField.setText((String)table.getModel().getValueAt(selectedRow, 0));
            valueField.setText((String)table.getModel().getValueAt(selectedRow, 1));
            keyField.selectAll();
            keyField.requestFocus();

            addDocumentListeners();
        }
    }

    /**
     * Package accessor to close the Auto-Correct Options dialog
     * 
     * @param dialog the dialog to close
     */
    static void closeFromEscape(AutoCorrectDialog dialog) {
        dialog.closeDialog();
    }

    /**
     * Package accessor to enable calling refreshState from document listeners
     * 
     * @param acDialog the dialog to refresh
     */
    static void refreshFromDocument(AutoCorrectDialog acDialog) {
        acDialog.refreshState();
    }

}
