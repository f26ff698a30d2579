/*
 * Runs an install task on the calling thread: launch stores the task in a static field, then
 * runInstaller calls its execute method.
 */
package com.tf.xcom.install;

import javax.swing.JFrame;

/**
 * An install launcher. Responsible for calling installing classes.
 * 
 */
@Deprecated
public class InstallLauncher {

	private static InstallTask installer;
	
	@Deprecated
	public static boolean launched = false;
	
	public static void launch(InstallTask installer, JFrame owner) {
		
		InstallLauncher.installer = installer;
		
		runInstaller();
	}
	
	private static void runInstaller() {
		
		installer.execute();
	}
}
