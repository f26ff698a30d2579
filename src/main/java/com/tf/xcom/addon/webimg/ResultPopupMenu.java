/*
 * Builds a right-click menu for one search result: a link item, a separator, a hidden tag header
 * and a fixed pool of ten hidden tag items. Every item reports to one LinkActionListener built
 * with this menu. ViewerPane sets the link's action command and the tags before each show. setTags
 * reuses the pool by showing, hiding and relabelling items, so items are never added or removed
 * after construction.
 */
package com.tf.xcom.addon.webimg;

import com.tf.common.control.BaseMenuItem;
import com.tf.common.control.BasePopupMenu;

import java.awt.Color;

/**
 * ポップアップメニュー
 */
class ResultPopupMenu extends BasePopupMenu {

    private static final long serialVersionUID = -1106586409920066487L;

    final ViewerPane viewer;
    
    private int maxItems = 10;
    
    private BaseMenuItem flickrItem;
    private BaseMenuItem tagHeaderItem;
    /**
     * The array size comes from maxItems when the field is initialised, which works because
     * maxItems is declared above it. Changing maxItems later does not resize this array.
     */
    private BaseMenuItem[] tagItems = new BaseMenuItem[maxItems];
    
    public ResultPopupMenu(ViewerPane viewer) {
        super();
        this.viewer = viewer;
        buildItems();
    }
	
	private void buildItems() {
		LinkActionListener linkListener = new LinkActionListener(this);
		flickrItem = new BaseMenuItem(WebImgStrings.GO_TO_FLICKR); 
    	flickrItem.addActionListener(linkListener);
    	add(flickrItem);
    	addSeparator();
    	tagHeaderItem = new BaseMenuItem(WebImgStrings.TAG_ITEM);
    	tagHeaderItem.setVisible(false);
    	add(tagHeaderItem);
    	for (int i = 0; i < maxItems; i ++) {
    		tagItems[i] = new BaseMenuItem();
    		tagItems[i].addActionListener(linkListener);
    		tagItems[i].setVisible(false);
    		add(tagItems[i]);
    	}
    }
    
    /**
     * Flickrのソースurlを渡すための
     * @param src
     */
    public void setFlickrCommand (String src) {
		flickrItem.setActionCommand(src);
	}

    /**
     * ポップアップのTagsをセットする
     * @param tags
     */
	public void setTags(String[] tags) {
		if (tags != null) {
			int tagLength = tags.length;
			if (tagLength == 0) hideTags();
			else {
			    // Tags beyond the pool are dropped: given 14 tags, only the first 10 are shown.
			    if (tagLength > maxItems) {
			        tagLength = maxItems;
			    }
				tagHeaderItem.setVisible(true);
				for (int i = 0; i < tagLength; i ++) {
					tagItems[i].setVisible(true);
					tagItems[i].setText(tags[i]);
					tagItems[i].setForeground(Color.GRAY);
				}
				// This hides slots that a longer earlier list left visible. For example, showing 3
				// tags after 7 hides slots 3 to 9.
				for (int i = tagLength; i < maxItems; i ++)
					tagItems[i].setVisible(false);
			}
		} else hideTags();
	}
	
	private void hideTags() {
		tagHeaderItem.setVisible(false);
		for (int i = 0; i < maxItems; i ++) tagItems[i].setVisible(false);
	}

	static BaseMenuItem getLinkItem(ResultPopupMenu menu) {
		return menu.flickrItem;
	}
}
