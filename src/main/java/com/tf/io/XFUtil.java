/*
 * Opens streams on XFiles and reads them whole. Because XFile is a File, the plain file streams
 * and NIO take it directly.
 */
package com.tf.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Reading and writing XFiles.
 */
public class XFUtil {

	public static InputStream getInputStream(XFile file) throws IOException {
		return new FileInputStream(file);
	}

	public static OutputStream getOutputStream(XFile file) throws IOException {
		return new FileOutputStream(file);
	}

	public static byte[] readBytes(XFile file) throws IOException {
		// Loads the whole file into memory in one call.
		return Files.readAllBytes(file.toPath());
	}
}
