package com.tf.common.swing;

import javax.swing.SwingWorker;

/**
 * A task run in a background thread whose result is handed over on the event dispatch thread
 * (the surface of {@link SwingWorker}: <code>execute</code>, <code>doInBackground</code>,
 * <code>done</code>, <code>get</code>, <code>cancel</code>, <code>isCancelled</code>, <code>isDone</code>).
 */
public abstract class BackgroundWorker extends SwingWorker<Object, Object> {
}
