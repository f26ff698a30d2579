/*
 * Shows one page of search results in a WebImageList with paging and insert buttons, and passes
 * each paging press to SearchController. The controller receives this pane as its result panel. An
 * image is inserted by selecting it and pressing Insert, by double-clicking, or by pressing Enter
 * or Space; each path ends in insertSelected. Right-clicking opens a ResultPopupMenu filled with
 * the item's source URL and tags. setImageArray, replaceImage and clearImages all change the list
 * under one static lock, so they never interleave.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.abs.UIPanel;
import com.tf.common.swing.IconLoader;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtil;
import com.tf.common.util.TFSystemUtil;
import com.tf.io.webimg.WebImage;
import com.tf.xcom.addon.webimg.viewer.WebImageItem;
import com.tf.xcom.addon.webimg.viewer.WebImageList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * パネルレベルクラス
 */
public class ViewerPane extends UIPanel
        implements MouseListener, ActionListener, KeyListener {

    private static final long serialVersionUID = 6335442220622622547L;

    private WebImgDialog dialog;
    private WebImageList list;
    
    private JButton firstButton;
    private JButton prevFiveButton; // 5個上
    private JButton prevButton; // 1個上
    private JButton nextButton; // 1個下
    private JButton nextFiveButton; // 5個下
    private JButton insertButton;
    private JButton lastButton;
    
    private ResultPopupMenu popupMenu;
    private SearchController searchController;
    
    private String query; 

    /**
     * The lock is static, so it orders list updates across every ViewerPane instance, not only
     * this one.
     */
    private static Object lock = new Object();
    
    /**
     * These three values are used only by preferredButtonSize, which runs only on Mac with the
     * default look and feel.
     */
    private int minHeight =  29;
    private int horizontalPadding = 30;
    private int verticalPadding = 15;

    /** ページのアドレス (後ろにタグ) */
    private static final String TAG_URL = "http://www.flickr.com/photos/tags/";

	/**
	 * コンストラクタ
	 * 
	 * @param dialog 親ダイアログ
	 * @param searchController 検索結果パネルコントローラ
	 */
    @SuppressWarnings("hiding")
    public ViewerPane(WebImgDialog dialog, SearchController searchController) {
        this.dialog = dialog;
        this.searchController = searchController;
        searchController.setResultPanel(this);
        buildUi();
        addListeners();
        // 最初空にしておく
        setImageArray(new WebImage[0]);
        // The menu is built last, after the list's listeners are attached; this is why
        // mousePressed checks for a null menu.
        createPopupMenu();
    }

    /**
     * ＵＩの生成
     */
    private void buildUi() {
    	// The components looked up below come from this layout, so it must load first.
    	loadLayout("com/tf/xcom/addon/webimg/resources/ViewerPane.ui", WebImgStrings.getBundle());
    	
    	setOpaque(true);
    	setBackground(Color.WHITE);

    	list = new WebImageList();
        final JPanel mainPanel = (JPanel) findComponent("CID_MAIN");
        mainPanel.setOpaque(true);
        mainPanel.setBackground(Color.WHITE);
        
        final JPanel northPanel = (JPanel) findComponent("CID_NORTH");
        northPanel.setOpaque(true);
        northPanel.setBackground(Color.WHITE);
        
        JLabel lblLogo = (JLabel) findComponent("CID_LB_FLICKRLOGO");
        lblLogo.setIcon(IconLoader.loadIcon("com/tf/xcom/addon/webimg/images/image_flickr.png", ViewerPane.class));

        final JPanel centerPanel = (JPanel) findComponent("CID_CENTER");
        // Under BorderLayout, the list alone fills the centre panel.
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(list);
        
        firstButton = (JButton) findComponent("CID_BTN_FIRST");
        prevFiveButton = (JButton) findComponent("CID_BTN_PREFIVE");
        prevButton = (JButton) findComponent("CID_BTN_PRE");
        nextButton = (JButton) findComponent("CID_BTN_NEXT");
        nextFiveButton = (JButton) findComponent("CID_BTN_NEXTFIVE");
        insertButton = (JButton) findComponent("CID_BTN_INSERT");
        lastButton = (JButton) findComponent("CID_BTN_LAST");
        
        firstButton.setToolTipText(WebImgStrings.FIRST_TOOLTIP);
        prevFiveButton.setToolTipText(WebImgStrings.PREVIOUS_FIVE_TOOLTIP);
        prevButton.setToolTipText(WebImgStrings.PREVIOUS_TOOLTIP);
        nextButton.setToolTipText(WebImgStrings.NEXT_TOOLTIP);
        nextFiveButton.setToolTipText(WebImgStrings.NEXT_FIVE_TOOLTIP);
        lastButton.setToolTipText(WebImgStrings.LAST_TOOLTIP);
        
        // Custom button sizes apply only on Mac with the default look and feel; on other setups
        // the layout's sizes stay.
        if(PlatformUtil.isMac() && !TFUIManager.isCustomLookAndFeel()) {
        	applyButtonSizes();
        }
        // The command strings set here are the ones actionPerformed dispatches on.
        registerActions();
        
        final JPanel southPanel = (JPanel) findComponent("CID_SOUTH");
        southPanel.setOpaque(true);
        southPanel.setBackground(Color.WHITE);
        
        final JPanel statusPanel = (JPanel) findComponent("CID_STATUS");
        statusPanel.setOpaque(true);
        statusPanel.setBackground(Color.WHITE);

        // The status panel gets the same white styling as the others but starts hidden.
        statusPanel.setVisible(false);
    }
    
    /**
     * Mac用にボタンのサイズを調整する.
     */
    private void applyButtonSizes() {
        firstButton.setPreferredSize(preferredButtonSize(firstButton));
        prevFiveButton.setPreferredSize(preferredButtonSize(prevFiveButton));
        prevButton.setPreferredSize(preferredButtonSize(prevButton));
        nextButton.setPreferredSize(preferredButtonSize(nextButton));
        nextFiveButton.setPreferredSize(preferredButtonSize(nextFiveButton));
        insertButton.setPreferredSize(preferredButtonSize(insertButton));
        lastButton.setPreferredSize(preferredButtonSize(lastButton));
        firstButton.setOpaque(false);
        prevFiveButton.setOpaque(false);
        prevButton.setOpaque(false);
        nextButton.setOpaque(false);
        nextFiveButton.setOpaque(false);
        insertButton.setOpaque(false);
        lastButton.setOpaque(false);
    }
    
    private void addListeners() {
    	list.addMouseListener(this);
    	list.addKeyListener(this);
    }
    
    /**
     * ポップアップメニューを生成する.
     */
    private void createPopupMenu() {
    	popupMenu = new ResultPopupMenu(this);
    }
    
    /**
     * ボタンの適切なサイズを返す.
     * @param comp
     * @return
     */
    private Dimension preferredButtonSize(JComponent comp) {
    	// Width is the text width plus 30. Height is 29 for fonts shorter than 29 pixels,
    	// otherwise the font height plus 15. For example, 60-pixel text gives 90 x 29 with a
    	// 15-pixel font and 90 x 45 with a 30-pixel font.
    	Dimension d = new Dimension();
    	AbstractButton b = (AbstractButton) comp;
    	FontMetrics fm = comp.getFontMetrics(comp.getFont());
    	d.width = fm.stringWidth(b.getText()) + horizontalPadding;
        if (fm.getHeight() < minHeight) {
        	d.height = minHeight;
        } else {
        	d.height = fm.getHeight() + verticalPadding;
        }
    	return d;
    }
    
    /**
     * 各ボタンのアクションを登録する.
     */
    private void registerActions() {
    	firstButton.setActionCommand("first");
    	prevFiveButton.setActionCommand("prefive");
    	prevButton.setActionCommand("pre");
    	nextButton.setActionCommand("next");
    	nextFiveButton.setActionCommand("nextfive");
    	insertButton.setActionCommand("insert");
    	lastButton.setActionCommand("last");
    	firstButton.addActionListener(this);
    	prevFiveButton.addActionListener(this);
    	prevButton.addActionListener(this);
    	nextButton.addActionListener(this);
    	nextFiveButton.addActionListener(this);
    	insertButton.addActionListener(this);
    	lastButton.addActionListener(this);
    }
    
    /**
     * A null command returns early. Any other command, known or not, reaches the final focus
     * request, and that cast requires the event source to be a JComponent.
     */
    public void actionPerformed(ActionEvent e) {
    	String command = e.getActionCommand();
    	if (command == null) return;
    	if (command.equals("first")) searchController.firstPage();
    	else if (command.equals("prefive")) searchController.skipBack();
    	else if (command.equals("pre")) searchController.previousPage();
    	else if (command.equals("next")) searchController.nextPage();
    	else if (command.equals("nextfive")) searchController.skipForward();
    	else if (command.equals("insert")) insertSelected();
    	else if (command.equals("last")) searchController.lastPage();
		((javax.swing.JComponent)e.getSource()).requestFocus();
    }
    
    /**
     * 選択中のアイテムをドキュメント内に挿入する.
     */
    private void insertSelected() {
    	// Nothing happens unless the controller has a query, an item is selected and the item has
    	// a source image. The query field is assigned only here.
    	query = searchController.getQuery();
    	if (query == null) return;
    	Object o = list.getSelectedValue();
    	if (o == null) return;
    	WebImage source = ((WebImageItem) o).getSource();
    	if (source == null) return;
    	String path = source.getImagePath();	// 画像本体のパス
        searchController.insertImage(path);
    }

    /**
     * 各ボタンのenabledを一律に設定.
     * @param enabled
     */
	public void setControlsEnabled(boolean enabled) {
    	firstButton.setEnabled(enabled);
    	prevFiveButton.setEnabled(enabled);
    	prevButton.setEnabled(enabled);
    	nextButton.setEnabled(enabled);
    	nextFiveButton.setEnabled(enabled);
    	insertButton.setEnabled(enabled);
    	lastButton.setEnabled(enabled);
	}
	
    /**
     * List本体にアイテムをセットする
     * @param images
     */
	private void setImageArray(WebImage[] images) {
        // All items are built first, then the list's contents are replaced in one setImages call
        // while the lock is held.
        synchronized (lock) {
        	WebImageItem item = null;
        	List<WebImageItem> items = new ArrayList<WebImageItem>();
    		for (int i = 0; i < images.length; i++) {
    			item = new WebImageItem(images[i]);
    			items.add(item);
    		}
    		list.setImages(items);
    	}
    }

    /**
     * listの特定のインデックスのアイテムを入れ替える
     * @param index
     * @param image
     */
    public void replaceImage (int index, WebImage image) {
        synchronized (lock) {
	        WebImageItem item = new WebImageItem(image);
	        // An index at or past the model's size is ignored, so a replacement for a list that
	        // has since shrunk is dropped. The casts require the list model to be a
	        // DefaultListModel.
	        if ( ((DefaultListModel) list.getModel()).getSize() > index)
	            ((DefaultListModel) list.getModel()).set(index, item);
        }
    }
    
    /**
     * 配列で渡されたWebImagesを基にwebImageList内のImageItemの表示内容を更新します。
     * 
     * @param images 表示内容が更新されたWebImageの配列
     */
    public void updateImages(WebImage[] images) {
    	// A null or empty array leaves the current items in place; clearImages is the way to empty
    	// the list.
    	if (images == null || images.length <= 0)
    		return;
    	setImageArray(images);
    }
    
    /**
     * Listの中身を空にする
     *
     */
    public void clearImages () {
        synchronized (lock) {
        	((DefaultListModel) list.getModel()).clear();
        }
    }

    public void mouseClicked(MouseEvent me) {  }
    public void mouseEntered(MouseEvent me) { }
    public void mouseExited(MouseEvent me) { }
    /**
     * On a popup trigger, a press within the list's bounds first selects the item nearest the
     * pointer, so the menu describes that item. Any other press with a click count of 2 inserts
     * the selected image.
     */
    public void mousePressed(MouseEvent me) { 
		if (isPopupTrigger(me)) {
            if (list.contains(me.getX(), me.getY())) {
                int index = list.locationToIndex(me.getPoint());
                list.setSelectedIndex(index);
            }
            // No menu appears while nothing is selected, for example when an empty list makes
            // locationToIndex return -1.
            if (list.getSelectedIndex() == -1 || popupMenu == null){ return; }
            Object o = list.getSelectedValue();
            if (o == null) return;
            popupMenu.setFlickrCommand(sourceOf(o));
            popupMenu.setTags(tagsOf(o));
            popupMenu.setPopupOption(false);
            popupMenu.show(list, me.getX(), me.getY());
		} else {
			if (me.getClickCount() == 2) {
				this.insertSelected();
			}
		}
    }
    public void mouseReleased(MouseEvent me) { }
    
    /**
     * Tagの配列を返す
     * @param o
     * @return
     */
    private String[] tagsOf (Object o) {
    	// Looks the tags up by the image's id through the controller. setTags hides all tag items
    	// if the result is null.
    	return searchController.getTags(((WebImageItem) o).getSource().getId());
    }
    
    /**
     * Flickrのソースurlを返す
     * @param o
     * @return
     */
    private String sourceOf(Object o) {
    	return ((WebImageItem) o).getSource().getSourceUrl();
    }
    
    /**
     * PopUpトリガーかどうかの判定
     * @param e
     * @return
     */
    private boolean isPopupTrigger (MouseEvent e) {
    	// A right-button press on any platform, or a press with Control held on Mac OS X, counts
    	// as a popup trigger.
    	return (SwingUtilities.isRightMouseButton(e) ||
    			(PlatformUtil.isMacOSX() && e.isControlDown()));
    }
    public void keyTyped(KeyEvent arg0) {
    }
    public void keyPressed(KeyEvent e) {
		// Enter or Space inserts the selected image, with the dialog in its busy state while
		// insertSelected runs on this thread.
		if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
			dialog.startBusy();
			insertSelected();
			dialog.endBusy();
			
		}
    }
    public void keyReleased(KeyEvent arg0) {
    }

    /**
     * タグのページをブラウザで開く
     * @param tag
     */
    void openUrl(String tag) {
    	try {
    		// The tag is appended as given to the tag page address. An IOException from the
    		// browser call is printed and not passed to the caller.
    		TFSystemUtil.browse(TAG_URL + tag);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
}
