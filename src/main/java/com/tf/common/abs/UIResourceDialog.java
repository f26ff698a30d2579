package com.tf.common.abs;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JDialog;

import com.tf.common.util.ResourceLoader;

/**
 * A dialog whose contents are read from a <code>.ui</code> layout (see {@link UILayout}).
 */
public class UIResourceDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private Map<String, Component> components = new HashMap<String, Component>();

	public UIResourceDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public UIResourceDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * Builds the layout into this dialog
	 * @param uiPath resource path of the .ui file
	 * @param bundleName base name of the bundle its keys name
	 * @param loader class loader of both
	 */
	protected void loadUI(String uiPath, String bundleName, ClassLoader loader) {
		ResourceLoader strings = ResourceLoader.getLoader(bundleName, Locale.getDefault(), loader);
		components = UILayout.load(this, uiPath, loader, strings::getString);
	}

	/**
	 * @param id
	 * @return the component of the layout with that id, or null
	 */
	public Component findComponent(String id) {
		return components.get(id);
	}
}
