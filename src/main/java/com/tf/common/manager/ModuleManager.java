package com.tf.common.manager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the suite's modules by name. A module is a folder of classes named after the module
 * (CLIPART, SPELLER ...) under the module folder that the system property
 * {@value #MODULE_DIR_PROPERTY} names; its classes are loaded from there.
 */
public class ModuleManager {
	// ============================================================================
	// static variables
	// ============================================================================

	/** The system property naming the module folder. */
	public static final String MODULE_DIR_PROPERTY = "tfo.module.dir";

	private static ModuleManager instance;

	// ============================================================================
	// member variables
	// ============================================================================

	/** module name -> class loader of the loaded module */
	private final Map<String, ClassLoader> modules = new LinkedHashMap<String, ClassLoader>();

	// ============================================================================
	// public/protected methods
	// ============================================================================

	public static synchronized ModuleManager getInstance() {
		if (instance == null) {
			instance = new ModuleManager();
		}
		return instance;
	}

	/**
	 * Loads the module of the given name from the module folder, so that {@link #loadClass}
	 * finds its classes.
	 * 
	 * @param name
	 *            the module name, the name of its folder
	 * @throws IOException
	 *             if the module folder holds no such module
	 */
	public synchronized void loadModule(String name) throws IOException {
		File folder = new File(System.getProperty(MODULE_DIR_PROPERTY, "modules"), name);
		if (!folder.isDirectory()) {
			modules.remove(name);
			throw new FileNotFoundException("module " + name + " not found: " + folder.getAbsolutePath());
		}
		if (!modules.containsKey(name)) {
			modules.put(name, new URLClassLoader(new URL[] { folder.toURI().toURL() }, ModuleManager.class.getClassLoader()));
		}
	}

	/**
	 * Loads a class of a loaded module.
	 * 
	 * @param className
	 *            the fully qualified class name
	 * @return the class
	 * @throws ClassNotFoundException
	 *             if no loaded module holds the class
	 */
	public synchronized Class<?> loadClass(String className) throws ClassNotFoundException {
		for (ClassLoader loader : modules.values()) {
			try {
				return loader.loadClass(className);
			} catch (ClassNotFoundException e) {
				// try the next module
			}
		}
		throw new ClassNotFoundException(className + " is in no loaded module " + modules.keySet());
	}
}
