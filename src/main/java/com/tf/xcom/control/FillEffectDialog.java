/*
 * Dialog for building a fill effect in four tabs (gradient, texture, pattern, picture), or only
 * the pattern tab in line mode. Every public entry point ends in showEffectDialogFull. That method
 * takes a cached dialog from obtainDialog and stores the starting colors and gradient stops in
 * static fields exposed by package getters. It then loads a clone of the current effect into its
 * pane and shows the dialog. When setVisible returns, the effect field is returned only if result
 * is 0, and result goes back to 1. Package listeners and controllers reach private state through
 * the static accessors at the end.
 */
package com.tf.xcom.control;

import com.tf.common.abs.UIResourceDialog;
import com.tf.common.control.MessageBox;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.imageutil.ImageData;
import com.tf.common.util.FileFilters;
import com.tf.common.util.ResourceLoader;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * FillEffectDialog.
 * <p>
 * 4가지의 EffectPane을 가진다. (gradientPane, texturePane, patternPane, imagePane)
 */
public class FillEffectDialog extends UIResourceDialog {
    private static final long serialVersionUID = 7672753577757285181L;

    /** mode fill */
    public static final int MODE_FILL = 1;
    /** mode line */
    public static final int MODE_LINE = 2;

    private static final int INDEX_NONE = 0;
    /**
     * Starting filter index for the image file dialog, before the user has picked one.
     */
    private static final int INDEX_FIRST = 1;
    
    private static ResourceLoader resources = ResourceLoader.getLoader(
        "com.tf.common.dlg.resources.DialogResource", Locale.getDefault(),
        FillEffectDialog.class.getClassLoader());
    /**
     * Image filter table, passed together with filterIndex each time the file dialog opens.
     */
    private static final String[][] fileFilters = FileFilters.getImageFilters();

    /**
     * One file dialog shared by all instances, built lazily on the first showFileDialog call.
     */
    private static IFileDialog fileDialog;
    /**
     * Static, so the folder approved in one dialog is the starting folder of the next; it can also
     * be set through setLastDirectory.
     */
    private static String lastDirectory;

    /**
     * Starting colors and gradient stops for the current showing. showEffectDialogFull writes them
     * and getStartColor, getEndColor, getColorPositions and getColorAlphas return them; being
     * static, every instance shares them.
     */
    private static Color startColor;
    private static Color endColor;
    private static int[] colorPositions;
    private static int[] colorAlphas;
    /**
     * Stays 1 until setResult changes it; only 0 makes showEffectDialogFull return the effect.
     */
    private int result = 1;
    
    /** MODE_FILL or MODE_LINE */
    private int mode;

    /**
     * Grid size from the caller (8 by 2 through showEffectDialogWithStops); obtainDialog builds a
     * new dialog when either value differs from the cached one.
     */
    private int columns;
    private int rows;

    /** gradientPaneController, texturePaneController, patternPaneController, imagePaneController */
    private EffectPane[] panes = new EffectPane[4];
    /**
     * The effect currently chosen; listeners replace it through setEffectOf, and
     * showEffectDialogFull returns it when result is 0.
     */
    private FillEffect effect;
    private JTabbedPane tabbedPane;
    private BorderedPreviewPane previewPane;

    private JButton okButton;
    /**
     * A single SelectButtonListener, handed out to package classes through getActionListener.
     */
    private ActionListener listener = new SelectButtonListener(this, null);

    /**
     * Kept per instance, so the file dialog reopens on the filter and file name chosen last.
     */
    private int filterIndex = INDEX_FIRST;
    private String fileName;

    /**
     * Held softly, so the cached dialog can be dropped under memory pressure; obtainDialog then
     * builds a new one.
     */
    private static transient SoftReference cachedDialog;

    /**
     * Create constructor
     */
    private FillEffectDialog(Frame frame, int mode, int work_columns, int work_rows) {
        super(frame, true);
        initialize(mode, work_columns, work_rows);
    }

    /**
     * Create constructor
     */
    private FillEffectDialog(Dialog frame, int mode, int work_columns, int work_rows) {
        super(frame, true);
        initialize(mode, work_columns, work_rows);
    }
    
    /**
     * initialize panel etc...
     * @param mode
     * @param work_columns
     * @param work_rows
     */
    private void initialize(int mode, int work_columns, int work_rows) {
        this.mode = mode;
        this.columns = work_columns;
        this.rows = work_rows;

        //------------------------------
        //set UI resource
        //------------------------------
        String resourceName = "com/tf/xcom/control/resources/TFFillEffectDialog.ui";
        String bundleName = "com.tf.common.dlg.resources.DialogResource";
        ClassLoader loader = getClass().getClassLoader();
        // Must run first, because every findComponent call below looks up components by the ids
        // this UI definition provides.
        loadUI(resourceName, bundleName, loader);
        
        //------------------------------
        //initialize property 
        //------------------------------
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        
        //------------------------------
        //set controller
        //------------------------------
        panes[0] = new GradientPaneController(this);
        panes[1] = new TexturePaneController(this);
        panes[2] = new PatternPaneController(this);
        panes[3] = new ImagePaneController(this);
        
        //------------------------------
        //initialize bottom buttons
        //------------------------------
        okButton = (JButton) findComponent("okButton");
        // Starts disabled; other package classes reach it through getOkButton.
        okButton.setEnabled(false);
        okButton.addActionListener(new CloseDialogListener(this));
        // set okButton default button
        getRootPane().setDefaultButton(okButton);
        JButton cancelButton = (JButton) findComponent("cancelButton");
        cancelButton.addActionListener(new HideDialogListener(this));

        //------------------------------
        //initialize tab-panel
        //------------------------------
        tabbedPane = (JTabbedPane) findComponent("tabbedPane");
        tabbedPane.addChangeListener(new SelectionChangeListener(this));
        
        JPanel previewPaneContainer = (JPanel) findComponent("previewPaneContainer");
        previewPaneContainer.setLayout(new BorderLayout());
        previewPane = new BorderedPreviewPane(this);
        previewPaneContainer.add(previewPane);
    }
        
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_OPENED) {
            // Deferred with invokeLater so the FocusRequestRunnable runs after the opening event
            // has been handled.
            SwingUtilities.invokeLater(new FocusRequestRunnable(this));
        }
    }

    private void setMode(int mode) {
        this.mode = mode;

        // Tabs are rebuilt on each mode change; in line mode the pattern tab sits at index 0, so
        // tab indexes match effect types only in fill mode.
        tabbedPane.removeAll();
        
        if (mode == MODE_FILL) {
        	tabbedPane.addTab(resources.getString("TFFillEffectDialog.tab.gradient"), (JComponent) findComponent("gradientPane"));
        	tabbedPane.addTab(resources.getString("TFFillEffectDialog.tab.texture"), (JComponent) findComponent("texturePane"));
        	tabbedPane.addTab(resources.getString("TFFillEffectDialog.tab.pattern"), (JComponent) findComponent("patternPane"));
        	tabbedPane.addTab(resources.getString("TFFillEffectDialog.tab.picture"), (JComponent) findComponent("imagePane"));
        } else {
          // in case of line, pattern only
        	tabbedPane.addTab(resources.getString("TFFillEffectDialog.tab.pattern"), (JComponent) findComponent("patternPane"));
        }
        
        tabbedPane.updateUI();
    }

    private IFileDialog createFileDialog() {
        return FileDialogFactory.createFileDialog(this, "Select Image file", 0, 11);
    }
    
    private Frame findParentFrame() {
        // Walks the parent chain up to the nearest Frame and returns null when there is none.
        Container p = getParent();
        while (p != null) {
            if (p instanceof Frame) {
                return (Frame) p;
            }

            p = p.getParent();
        }

        return null;
    }

    /**
     * displays the file dialog and handles the action result
     */
    private String showFileDialog(String title) {
    	String ret = null;
        // Created on first use and reused afterwards; before each showing it gets the last folder,
        // filter and file name back.
        if (fileDialog == null) {
            fileDialog = createFileDialog();
        }
        
        if (lastDirectory != null) {
            fileDialog.setDirectory(lastDirectory);
        }

        fileDialog.setFilters(fileFilters, filterIndex);

        if (fileName != null) {
            fileDialog.setFile(fileName);
        }

        fileDialog.setTitle(title);
        fileDialog.setVisible(true);
        
        // Option 0 means approval; on any other option, or when the directory or file is missing,
        // null is returned and the remembered filter, name and folder stay unchanged.
        if (fileDialog.getOption() == 0) {//APPROVE
            if (fileDialog.getDirectory() != null && fileDialog.getFile() != null) {
                
                filterIndex = fileDialog.getFilterIndex();
                fileName = fileDialog.getFile();
                
                lastDirectory = fileDialog.getDirectory();
                // The path is the directory and file name joined as given, e.g. "/img/" and
                // "a.png" give "/img/a.png".
                ret = lastDirectory + fileDialog.getFile();
                
            } 
        }
        
        return ret;
    }
    
    private ImageData loadImage(String path) {
    	// A null path, as from a cancelled file dialog, returns null without showing a message.
    	if (path == null) {
    		return null;
    	}
    	
    	int type = detectImageFormat(path);
	    ImageData data = null;
		// Each failure shows a message box and leaves data null: an unknown extension, unreadable
		// bytes, or any Throwable raised while building the ImageData.
		if (type == -1) {
		    MessageBox.showMessage(this, resources.getString("TFFillEffectDialog.mesg.unsupportedImageFormat"), getTitle(), 0);
	    } else {
	    	byte[] bytes = readFileBytes(path);
	    	if (bytes == null) {
            MessageBox.showMessage(this, resources.getString("TFFillEffectDialog.mesg.cannotReadImage"), getTitle(), 0);
	    	} else {
				try {
					data = new ImageData(bytes, type);
				} catch (Throwable t) {
					System.out.println("TFFillEffectDialog.getPictureBoard()..." + t);
					MessageBox.showMessage(this, resources.getString("TFFillEffectDialog.mesg.cannotReadImage"), getTitle(), 0);
				}
	    	}
	    }
    	
    	return data;
    }
    
	private static byte[] readFileBytes(String path) {
		if (path == null) {
			return null;
		}
		
		XFile file = new XFile(path);
		byte[] data = null;
		try {
			// An IOException is printed and null is returned, which loadImage reports as an
			// unreadable image.
			data = XFUtil.readBytes(file);
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		
		return data;
	}
	
	private static int detectImageFormat(String path) {
		// Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole path
		// is tested and "photo" yields -1; "a/Pic.JPEG" becomes "jpeg" and yields 1.
		int position = path.lastIndexOf('.')+1;
		String ext = path.substring(position);
		ext = ext.toLowerCase();
		int data;
		// Maps each known extension to the format code passed to ImageData; any other extension
		// gives -1.
		if (ext.equals("bmp")) {
			data = 3;
		} else if (ext.equals("gif")) {
			data = 0;
		} else if (ext.equals("jpg") || ext.equals("jpeg")) {
			data = 1;
		} else if (ext.equals("png")) {
			data = 4;
		} else if (ext.equals("wmf") || ext.equals("emf")) {
			data = 2;
		} else if (ext.equals("tif") || ext.equals("tiff")) {
			data = 9;
		} else if (ext.equals("pct") || ext.equals("pict")) {
			data = 8;
		} else {
			data = -1;
		}
		
		return data;
	}

    private int getResult() {
        return result;
    }

    private FillEffect getEffect() {
        return effect;
    }

    private void applyEffect(FillEffect newEffect) {
        // Every pane is reset first, so afterwards only the pane matching the new effect holds
        // data.
        for (int i = 0; i < panes.length; i++) {
            panes[i].reset();
        }
        
        if (newEffect == null) {
            // A null effect clears the selection without repainting the preview.
            effect = null;
        } else {
            // getType() must be 0 to 3 here, because it indexes the four-slot panes array.
            panes[newEffect.getType()].setEffect(newEffect);
            effect = newEffect;
            previewPane.repaint();
        }
    }

    private static Color colorOrDefault(Color c, Color defaultColor) {
        return (c != null) ? c : defaultColor;
    }

    private static Window findWindow(Component c) {
        // Uses the component itself when it is a Window, otherwise its window ancestor, which is
        // null if it has none.
        return (c instanceof Window) ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    private static FillEffectDialog obtainDialog(Window owner, int mode, int columns, int rows) {
        FillEffectDialog dialog = null;
        // Reuses the cached dialog unless it was never made, has been cleared, has another parent,
        // or has another grid size. The assignment inside the condition loads dialog from the
        // cache while testing it.
        boolean alwaysReload = cachedDialog == null
                            || (dialog = (FillEffectDialog) cachedDialog.get()) == null
                            || owner != dialog.getParent()
                            || columns != dialog.columns || rows != dialog.rows;

        if (alwaysReload) {
            cachedDialog = new SoftReference(dialog = createDialog(owner, mode, columns, rows));
        }

        // A mode change alone does not rebuild the dialog; the tabs are swapped and the dialog
        // repacked. A freshly created dialog already matches and skips this.
        if (dialog.mode != mode) {
            dialog.setMode(mode);
            dialog.pack();
        }

        return dialog;
    }

    private static FillEffectDialog createDialog(Window owner, int mode, int columns, int rows) {
        System.err.println("TFFillEffectDialog recreated...");

        FillEffectDialog dialog;

        // The owner must be a Frame or a Dialog; any other Window fails the cast.
        if (owner instanceof Frame) {
            dialog = new FillEffectDialog((Frame) owner, mode, columns, rows);
        } else {
            dialog = new FillEffectDialog((Dialog) owner, mode, columns, rows);
        }

        dialog.setMode(mode);
        dialog.pack();
        // Centred on the owner only when created; a reused dialog keeps its last position.
        dialog.setLocationRelativeTo(owner);

        return dialog;
    }

    static FillEffect showEffectDialogFor(TFXColorChooser chooser, int mode) {
        FillEffect currentEffect = chooser.getEffect();
        Color startColor = null;
        Color endColor = null;

        // Colors are derived only when there is no current effect; otherwise they stay null, and
        // showEffectDialogFull takes them from the effect instead.
        if (currentEffect == null) {
            //------------------------------
            // set startColor and endColor
            //------------------------------
            Color defaultColor = Color.blue;
            // Example: with getDefaultColor() null, getColor() red and getFillColor() null,
            // startColorDefault is blue and endColorDefault red, so startColor and endColor both
            // end up red.
            Color startColorDefault = colorOrDefault(chooser.getDefaultColor(), defaultColor);
            Color endColorDefault = colorOrDefault(chooser.getColor(), startColorDefault);

            startColor = colorOrDefault(chooser.getFillColor(), endColorDefault);
            endColor   = colorOrDefault(chooser.getColor(), Color.white);
        }

        return showEffectDialog(chooser, currentEffect, startColor, endColor, mode);
    }

    public static FillEffect showEffectDialog(Component parent, FillEffect currentEffect,
                                              Color startColor, Color endColor, int mode) {
        return showEffectDialogWithStops(parent, currentEffect, startColor, endColor, null, null, mode);
    }
    
    public static FillEffect showEffectDialogWithStops(Component parent, FillEffect currentEffect,
                                              Color startColor, Color endColor, 
                                              int[] stops, int[] opacities, int mode) {
        // Uses a grid of 8 columns by 2 rows.
        return showEffectDialogFull(parent, currentEffect, startColor, endColor, 
                               stops, opacities, mode, 8, 2);
    }
    
    public static FillEffect showEffectDialogFull(Component parent, FillEffect currentEffect,
            Color _startColor, Color _endColor, 
            int[] positions, int[] opacities, 
            int mode,
            int columns, int rows) {
        
        FillEffectDialog dialog = obtainDialog(findWindow(parent), mode, columns, rows);

        // Without an effect the dialog opens empty with the caller's colors. A null positions or
        // opacities argument keeps the array left by an earlier call.
        if (currentEffect == null) {
            startColor = _startColor;
            endColor = _endColor;
            
            if(null != positions) {
            	FillEffectDialog.colorPositions = positions;
            }
            
            if(null != opacities) {
            	FillEffectDialog.colorAlphas = opacities;
            }
            
            dialog.applyEffect(null);
        } else {
            startColor = currentEffect.getColor1();
            endColor = currentEffect.getColor2();
                        
            if(null != positions) {
            	FillEffectDialog.colorPositions = positions;
            }
            
            if(null != opacities) {
            	FillEffectDialog.colorAlphas = opacities;
            }
            
            // Colors come from the effect and the color arguments are ignored; the panes get a
            // clone, not the caller's object.
            dialog.applyEffect((FillEffect) currentEffect.clone());
        }

        // The tab is chosen by type only in fill mode, where tab order matches type codes; line
        // mode has just the pattern tab.
        if (mode == MODE_FILL && currentEffect != null) {
            dialog.tabbedPane.setSelectedIndex(currentEffect.getType());
        }
        
        if (MODE_LINE == mode) {
        	dialog.setTitle(resources.getString("TFFillEffectDialog.title.line"));
        } else {
        	dialog.setTitle(resources.getString("TFFillEffectDialog.title"));
        }

        dialog.setVisible(true);

        //---------------------------------
        // The modal dialog returns...
        //---------------------------------
        FillEffect result = null;
        
        if (dialog.getResult() == 0) {
            result = dialog.getEffect();
        }
        // Put back to 1, so the next showing counts as cancelled unless setResult is called again.
        dialog.result = 1;

        return result;
    }

    public static void setLastDirectory(String path) {
        lastDirectory = path;
    }

    public static String getLastDirectory() {
        return lastDirectory;
    }

	/**
	 * The static accessors below let package classes read and change private state; setResult
	 * returns its argument.
	 */
	static int setResult(FillEffectDialog inst, int result) {
		inst.result = result;
		return result;
	}

	static JTabbedPane getTabs(FillEffectDialog inst) {
		return inst.tabbedPane;
	}

	static FillEffect setEffectOf(FillEffectDialog inst, FillEffect effect) {
		inst.effect = effect;
		return effect;
	}

	static EffectPane[] getPanes(FillEffectDialog inst) {
		return inst.panes;
	}

	static BorderedPreviewPane getPreviewPane(FillEffectDialog inst) {
		return inst.previewPane;
	}

	static JButton getOkButton(FillEffectDialog inst) {
		return inst.okButton;
		
		
	}

	static FillEffect getEffectOf(FillEffectDialog inst) {
		return inst.effect;
	}

	/**
	 * Each numbered findComponentN accessor forwards the given id unchanged to findComponent.
	 */
	static Object findComponent1(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static ActionListener getActionListener(FillEffectDialog inst) {
		return inst.listener;
	}

	static Object findComponent2(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent3(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent4(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent5(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent6(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}
	
	static Object findComponent7(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static int getColumns(FillEffectDialog inst) {
		return inst.columns;
	}

	static int getRows(FillEffectDialog inst) {
		return inst.rows;
	}

	static Object findComponent8(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent9(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent10(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent11(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}
	
	static Object findComponent12(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}
	
	static Object findComponent13(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent14(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent15(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	/**
	 * Values from the most recent showEffectDialogFull call, shared across all instances.
	 */
	static Color getStartColor() {
		return FillEffectDialog.startColor;
	}

	static Color getEndColor() {
		return FillEffectDialog.endColor;
	}

	static int[] getColorPositions() {
		return FillEffectDialog.colorPositions;
	}

	static int[] getColorAlphas() {
		return FillEffectDialog.colorAlphas;
	}

	static Object findComponent16(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent17(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent18(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static ResourceLoader getResources() {
		return FillEffectDialog.resources;
	}

	/**
	 * Returns null on cancel; loadPicture accepts that null and returns null, so the two calls can
	 * be chained.
	 */
	static String chooseFile(FillEffectDialog inst, String title) {
		return inst.showFileDialog(title);
	}

	static ImageData loadPicture(FillEffectDialog inst, String path) {
		return inst.loadImage(path);
	}

	static Object findComponent19(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent20(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent21(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent22(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

	static Object findComponent23(FillEffectDialog inst, String id) {
		return inst.findComponent(id);
	}

}
