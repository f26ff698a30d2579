package com.tf.xcom.install;

/**
 * An interface for install support.
 * 
 */
public interface InstallTask {

	/**
	 * Does the actual installing task.
	 */
	public void execute();
}
