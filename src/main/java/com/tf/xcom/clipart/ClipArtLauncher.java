/*
 * Opens the clip art window by loading the CLIPART module and reflectively calling showClipArt on
 * com.tf.clipart.TFClipArt. Constructing a launcher does the work. With doInstall set and a JFrame
 * owner, it passes itself to InstallLauncher as an InstallTask, whose execute callback shows the
 * window with the stored arguments. Otherwise it shows the window at once. Failures while loading
 * or invoking are printed or traced, not thrown.
 */
package com.tf.xcom.clipart;

import com.tf.common.manager.ModuleManager;
import com.tf.xcom.clipart.event.ClipArtListener;
import com.tf.xcom.install.InstallLauncher;
import com.tf.xcom.install.InstallTask;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.swing.JFrame;

public class ClipArtLauncher implements InstallTask {

  /*
   * Member Variables
   */

  Frame frame;
  boolean modal;
  ClipArtListener listener;
  boolean standalone;

  /*
   * Factory Methods and Constructors
   */

  public static void show(Frame frame, boolean modal, ClipArtListener listener, boolean standalone) {
    // The instance is discarded because the constructor performs the launch.
    new ClipArtLauncher(frame, modal, listener, standalone);
  }

  public static void show(Frame frame, boolean modal, ClipArtListener listener, boolean standalone,
      boolean doInstall) {
    new ClipArtLauncher(frame, modal, listener, standalone, doInstall);
  }

  ClipArtLauncher(Frame frame, boolean modal, ClipArtListener listener, boolean standalone) {
    this(frame, modal, listener, standalone, true);
  }

  /**
   * @param doInstall     whether to go through the installer first
   */
  ClipArtLauncher(Frame frame, boolean modal, ClipArtListener listener, boolean standalone,
      boolean doInstall) {
    this.frame = frame;
    this.modal = modal;
    this.listener = listener;
    this.standalone = standalone;

    if (doInstall) {
      // A null or non-JFrame frame skips the installer, since InstallLauncher.launch takes a
      // JFrame.
      if (frame == null || false == frame instanceof JFrame) {
        installAndShow(this.frame, this.modal, this.listener, this.standalone);
      } else {
        InstallLauncher.launch(this, (JFrame) frame);
      }
    } else {
      installAndShow(this.frame, this.modal, this.listener, this.standalone);
    }
  }

  /**
   * InstallTask callback, which uses the fields saved by the constructor.
   */
  public void execute() {
    com.tf.common.debug.DebugLog.trace("invokeUI");
    installAndShow(frame, modal, listener, standalone);
  }

  public void installAndShow(Frame frame, boolean modal, ClipArtListener listener, boolean standalone) {
    try {
      com.tf.common.debug.DebugLog.trace("install package");
      // A failure here is printed, but the class lookup below is still attempted.
      ModuleManager.getInstance().loadModule("CLIPART");
    } catch (Throwable e) {
      e.printStackTrace(System.out);
    }

    try {
      com.tf.common.debug.DebugLog.trace("get Class Instance");
      Class clazz = ModuleManager.getInstance().loadClass("com.tf.clipart.TFClipArt");

      Method showMethod = clazz.getMethod("showClipArt", new Class[] {
          Frame.class, boolean.class, ClipArtListener.class, boolean.class
      });
      // The flags are boxed because Method.invoke takes objects; it unboxes them to match the
      // boolean parameters.
      Object[] params = new Object[] {
          frame, new Boolean(modal), listener, new Boolean(standalone)
      };

      if (Modifier.isStatic(showMethod.getModifiers())) {
        showMethod.invoke(null, params);
      } else {
        // An instance method needs an accessible no-argument constructor on the loaded class.
        showMethod.invoke(clazz.newInstance(), params);
      }
    } catch (Throwable th) {
      // Any failure in the lookup or inside the invoked method is only traced.
      com.tf.common.debug.DebugLog.trace(th.toString());
    }
  }
}
