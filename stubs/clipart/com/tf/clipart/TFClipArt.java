/*
 * STAND-IN for the suite's clip art module (module CLIPART), a separate program this project
 * does not hold. ClipArtLauncher loads this class by name from the module folder and calls
 * showClipArt; the build compiles it into <build dir>/modules/CLIPART. It shows a small gallery
 * over the images of the folder that the system property tfo.clipart.dir names.
 */
package com.tf.clipart;

import com.tf.xcom.clipart.event.ClipArtEvent;
import com.tf.xcom.clipart.event.ClipArtListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

public class TFClipArt {

  /** The system property naming the folder of clip art images. */
  public static final String FOLDER_PROPERTY = "tfo.clipart.dir";

  /** The image types, numbered as the hosts number picture formats. */
  static final String[] EXTENSIONS = { "gif", "jpg", "jpeg", "bmp", "png" };
  static final int[] TYPES = { 0, 1, 1, 3, 4 };

  /**
   * Shows the gallery. Inserting an image fires onItemSelected with its bytes, type and name;
   * closing the gallery without one fires onItemCancelled. The standalone flag asks for nothing
   * that this stand-in does differently.
   */
  public static void showClipArt(Frame owner, boolean modal, final ClipArtListener listener,
      boolean standalone) {
    File[] files = new File(System.getProperty(FOLDER_PROPERTY, "clipart")).listFiles(
        f -> f.isFile() && typeOf(f.getName()) >= 0);
    if (files == null) {
      files = new File[0];
    }
    Arrays.sort(files);

    final JDialog dialog = new JDialog(owner, "Clip Art", modal);
    final JList<File> list = new JList<File>(files);
    final File[] chosen = new File[1];
    list.setName("clipArtList");
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
    list.setVisibleRowCount(-1);
    list.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList<?> l, Object value, int index,
          boolean selected, boolean focused) {
        File file = (File) value;
        super.getListCellRendererComponent(l, file.getName(), index, selected, focused);
        Image image = new ImageIcon(file.getPath()).getImage();
        setIcon(new ImageIcon(image.getScaledInstance(48, 48, Image.SCALE_SMOOTH)));
        setVerticalTextPosition(BOTTOM);
        setHorizontalTextPosition(CENTER);
        return this;
      }
    });

    final JButton insert = new JButton("Insert");
    insert.addActionListener(e -> {
      if (list.getSelectedValue() != null) {
        chosen[0] = list.getSelectedValue();
        dialog.dispose();
      }
    });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> dialog.dispose());
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          insert.doClick();
        }
      }
    });

    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        File file = chosen[0];
        if (file == null) {
          listener.onItemCancelled(new ClipArtEvent(dialog));
          return;
        }
        try {
          listener.onItemSelected(new ClipArtEvent(dialog, Files.readAllBytes(file.toPath()),
              typeOf(file.getName()), file.getName()));
        } catch (IOException ex) {
          ex.printStackTrace();
          listener.onItemCancelled(new ClipArtEvent(dialog));
        }
      }
    });

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(insert);
    buttons.add(cancel);
    dialog.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setSize(420, 320);
    dialog.setLocationRelativeTo(owner);
    dialog.setVisible(true);
  }

  static int typeOf(String name) {
    String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    int i = Arrays.asList(EXTENSIONS).indexOf(ext);
    return i < 0 ? -1 : TYPES[i];
  }
}
