package com.tf.common.control.impl;

/**
 * A modal open or save file dialog.
 */
public interface IFileDialog {

	/** @param directory the folder the dialog shows first */
	void setDirectory(String directory);

	/**
	 * @param filters <code>{description, extensions}</code> pairs, extensions separated by ';',
	 * <code>*</code> for every file
	 * @param index the filter selected first
	 */
	void setFilters(String[][] filters, int index);

	/** @param file the file name shown first */
	void setFile(String file);

	void setTitle(String title);

	/** Shows the dialog; blocks until it is closed */
	void setVisible(boolean visible);

	/** @return 0 when a file was chosen, 1 when cancelled */
	int getOption();

	/** @return the folder of the chosen file, ending with a separator */
	String getDirectory();

	/** @return the name of the chosen file, null when cancelled */
	String getFile();

	/** @return the index of the filter selected when the dialog closed */
	int getFilterIndex();
}
