package com.tf.common.util;

/**
 * File filters for file dialogs: each filter is <code>{description, extensions}</code>,
 * the extensions separated by ';' (<code>*</code> accepts every file).
 */
public class FileFilters {

	/**
	 * @return the filters of the picture files the suite reads; index 0 is all files,
	 * index 1 all pictures, then one filter per format
	 */
	public static String[][] getImageFilters() {
		return new String[][] {
			{ "All Files (*.*)", "*" },
			{ "All Pictures", "bmp;gif;jpg;jpeg;png;wmf;emf;tif;tiff;pct;pict" },
			{ "Windows Bitmap (*.bmp)", "bmp" },
			{ "Graphics Interchange Format (*.gif)", "gif" },
			{ "JPEG File Interchange Format (*.jpg;*.jpeg)", "jpg;jpeg" },
			{ "Portable Network Graphics (*.png)", "png" },
			{ "Windows Metafile (*.wmf;*.emf)", "wmf;emf" },
			{ "Tagged Image File Format (*.tif;*.tiff)", "tif;tiff" },
			{ "Macintosh PICT (*.pct;*.pict)", "pct;pict" } };
	}
}
