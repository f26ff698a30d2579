package com.tf.common.dlg;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JDialog;

import com.tf.common.abs.UILayout;
import com.tf.common.util.ResourceLoader;
import com.tf.common.util.StringResource;

/**
 * A dialog built from a <code>.ui</code> layout (see {@link UILayout}) in steps that
 * subclasses fill in: {@link #initialize()} runs loadResources, bindComponents,
 * configureTable, configureRenderers and addListeners in that order.
 */
public class ResourceDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private Map<String, Component> components = new HashMap<String, Component>();
	private StringResource resourceBundle;

	public ResourceDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	// ============================================================================
	// building
	// ============================================================================

	/**
	 * Builds the dialog: runs every step
	 */
	protected void initialize() {
		loadResources();
		bindComponents();
		configureTable();
		configureRenderers();
		addListeners();
	}

	/** Loads the layout and strings, see {@link #loadResource} */
	protected void loadResources() {
	}

	/** Fetches the components of the layout */
	protected void bindComponents() {
	}

	/** Sets up the tables */
	protected void configureTable() {
	}

	/** Sets up the renderers */
	protected void configureRenderers() {
	}

	/** Adds the listeners */
	protected void addListeners() {
	}

	/**
	 * Builds the layout into this dialog
	 * @param uiPath resource path of the .ui file
	 * @param bundleName base name of the bundle its keys name
	 * @param loader class loader of both
	 */
	protected void loadResource(String uiPath, String bundleName, ClassLoader loader) {
		resourceBundle = ResourceLoader.getLoader(bundleName, Locale.getDefault(), loader);
		components = UILayout.load(this, uiPath, loader, resourceBundle::getString);
	}

	/**
	 * @return the strings loaded by {@link #loadResource}
	 */
	protected StringResource getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * @param id
	 * @return the component of the layout with that id, or null
	 */
	public Component findComponent(String id) {
		return components.get(id);
	}
}
