package com.tf.io;

import java.io.File;

/**
 * A file of the suite's file system.
 */
public class XFile extends File {

	private static final long serialVersionUID = 1L;

	public XFile(String path) {
		super(path);
	}
}
