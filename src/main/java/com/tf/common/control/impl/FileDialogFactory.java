/*
 * Builds IFileDialog objects that run on a Swing JFileChooser. A caller sets the directory,
 * filters and file name, calls setVisible(true) to show the dialog modally, and then reads the
 * option, file name, directory and filter index. Each filter is a {description, extensions} pair
 * that becomes an ExtensionFilter, which matches files by their lower-cased suffix. The dialog
 * keeps its own array of these filters so it can map the chooser's selected filter back to an
 * index.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Creates file dialogs.
 */
public class FileDialogFactory {

	/** type of a save dialog (0 is an open dialog) */
	private static final int SAVE = 1;

	/**
	 * @param owner the component the dialog is modal to
	 * @param title
	 * @param type 0 to open, 1 to save
	 * @param flags dialog style flags of the suite
	 * @return a new dialog
	 */
	public static IFileDialog createFileDialog(Component owner, String title, int type, int flags) {
		// Any type other than SAVE (1) gives an open dialog, because setVisible tests only for
		// SAVE.
		return new ChooserFileDialog(owner, title, type);
	}

	// ============================================================================
	// file dialog on a JFileChooser
	// ============================================================================

	private static class ChooserFileDialog implements IFileDialog {

		private final Component owner;
		private final JFileChooser chooser = new JFileChooser();
		private final int type;
		/**
		 * Starts empty, so getFilterIndex returns 0 until setFilters is called.
		 */
		private FileFilter[] filters = new FileFilter[0];
		/**
		 * Until the dialog is shown, getOption reports cancel.
		 */
		private int option = JFileChooser.CANCEL_OPTION;
		/**
		 * Holds only the bare file name, and stays null unless the last showing was approved with
		 * a selection.
		 */
		private String file;

		ChooserFileDialog(Component owner, String title, int type) {
			this.owner = owner;
			this.type = type;
			chooser.setDialogTitle(title);
		}

		public void setDirectory(String directory) {
			chooser.setCurrentDirectory(new File(directory));
		}

		public void setFilters(String[][] list, int index) {
			chooser.resetChoosableFileFilters();
			chooser.setAcceptAllFileFilterUsed(false);
			// Each row must have at least two entries, or the row lookup below throws
			// ArrayIndexOutOfBoundsException.
			filters = new FileFilter[list.length];
			for (int i = 0; i < list.length; i++) {
				filters[i] = new ExtensionFilter(list[i][0], list[i][1]);
				chooser.addChoosableFileFilter(filters[i]);
			}
			// An index outside the list leaves the chooser's own choice of filter in place.
			if (index >= 0 && index < filters.length) {
				chooser.setFileFilter(filters[index]);
			}
		}

		public void setFile(String name) {
			// The name is resolved against the current directory, so setDirectory should come
			// first.
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
		}

		public void setTitle(String title) {
			chooser.setDialogTitle(title);
		}

		public void setVisible(boolean visible) {
			if (!visible) {
				return;
			}
			// The call blocks until the user closes the dialog.
			option = type == SAVE ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner);
			File selected = chooser.getSelectedFile();
			file = option == JFileChooser.APPROVE_OPTION && selected != null ? selected.getName() : null;
		}

		public int getOption() {
			return option;
		}

		public String getDirectory() {
			File selected = chooser.getSelectedFile();
			// If the selected file is /home/u/a.png, this gives /home/u, and the method returns
			// "/home/u/".
			File dir = selected != null ? selected.getAbsoluteFile().getParentFile() : chooser.getCurrentDirectory();
			return dir == null ? null : dir.getPath() + File.separator;
		}

		public String getFile() {
			return file;
		}

		public int getFilterIndex() {
			FileFilter current = chooser.getFileFilter();
			for (int i = 0; i < filters.length; i++) {
				if (filters[i] == current) {
					return i;
				}
			}
			// A filter that is not one of ours reports 0, the same as the first filter.
			return 0;
		}
	}

	private static class ExtensionFilter extends FileFilter {

		private final String description;
		private final String[] extensions;

		ExtensionFilter(String description, String extensions) {
			this.description = description;
			// For example, "BMP;gif" becomes {"bmp", "gif"}.
			this.extensions = extensions.toLowerCase().split(";");
		}

		public boolean accept(File f) {
			if (f.isDirectory()) {
				// Directories always pass the filter so the user can still browse into them.
				return true;
			}
			String name = f.getName().toLowerCase();
			for (int i = 0; i < extensions.length; i++) {
				// "Photo.JPG" becomes "photo.jpg", which matches the extension "jpg".
				if (extensions[i].equals("*") || name.endsWith("." + extensions[i])) {
					return true;
				}
			}
			return false;
		}

		public String getDescription() {
			return description;
		}
	}
}
