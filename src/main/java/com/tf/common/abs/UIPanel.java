package com.tf.common.abs;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import com.tf.common.util.TFResourceBundle;

/**
 * A panel whose contents are read from a <code>.ui</code> layout (see {@link UILayout}).
 */
public class UIPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Map<String, Component> components = new HashMap<String, Component>();

	/**
	 * Builds the layout into this panel
	 * @param path resource path of the .ui file
	 * @param bundle the strings its keys name
	 */
	public void loadLayout(String path, TFResourceBundle bundle) {
		components = UILayout.load(this, path, getClass().getClassLoader(), bundle::getString);
	}

	/**
	 * @param id
	 * @return the component of the layout with that id, or null
	 */
	public Component findComponent(String id) {
		return components.get(id);
	}
}
