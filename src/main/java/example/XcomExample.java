/*
 * Shows one library entry point in a window and prints to standard output whatever comes back from
 * it. main builds the frame on the event thread, and createEntry picks a builder by exact,
 * case-sensitive match on the first argument. Each builder wires a library component to a small
 * panel, a text field or a button made by button(). The static frame owns every dialog, and the
 * static effect is shared between the fill effect button and the preview that paints it.
 */
package example;

import com.tf.common.i18n.LocalizedItem;
import com.tf.xcom.addon.WindowHolder;
import com.tf.xcom.addon.event.InsertEvent;
import com.tf.xcom.addon.event.InsertEventAdapter;
import com.tf.xcom.autocorrect.AutoCorrector;
import com.tf.xcom.clipart.ClipArtLauncher;
import com.tf.xcom.clipart.event.ClipArtEvent;
import com.tf.xcom.clipart.event.ClipArtEventAdapter;
import com.tf.xcom.control.FillEffect;
import com.tf.xcom.control.FillEffectDialog;
import com.tf.xcom.control.ListNameRenderer;
import com.tf.xcom.control.RulerHost;
import com.tf.xcom.control.RulerPanel;
import com.tf.xcom.control.event.ControlEvent;
import com.tf.xcom.control.event.ControlEventListener;
import com.tf.xcom.font.FontCache;
import com.tf.xcom.nspeller.SpellChecker;
import com.tf.xcom.nspeller.SpellerControl;
import com.tf.xcom.pattern.PatternPainter;
import com.tf.xcom.util.TFXComUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * One short example of the library: plays the host's part for the entry point named on the
 * command line (ruler, autocorrect, filleffect, clipart, speller, webimg, painting) and prints
 * what comes back.
 */
public class XcomExample {
	// ============================================================================
	// static variables
	// ============================================================================

	private static JFrame frame;

	/**
	 * Null until the first fill effect dialog returns; it is passed into each later dialog call,
	 * and the preview paints nothing while it is null.
	 */
	private static FillEffect effect;

	// ============================================================================
	// public/protected methods
	// ============================================================================

	public static void main(final String[] args) {
		// Swing objects are created and shown on the event dispatch thread; main itself returns at
		// once.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Extra arguments beyond the first are ignored.
				String entry = args.length > 0 ? args[0] : "painting";
				frame = new JFrame("xcom example: " + entry);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// frame is assigned before the entry is built, so the button actions, which read
				// it only when clicked, always find an owner.
				frame.getContentPane().add(createEntry(entry));
				frame.setSize(640, 400);
				frame.setVisible(true);
			}
		});
	}

	// ============================================================================
	// private methods
	// ============================================================================

	private static JComponent createEntry(String entry) {
		if (entry.equals("ruler")) {
			return createRuler();
		} else if (entry.equals("autocorrect")) {
			return createAutoCorrect();
		} else if (entry.equals("filleffect")) {
			return createFillEffect();
		} else if (entry.equals("clipart")) {
			return button("Clip Art...", new Runnable() {
				public void run() {
					// The listener prints the selected item's name, type and byte count, or a line
					// on cancel.
					ClipArtLauncher.show(frame, true, new ClipArtEventAdapter() {
						public void onItemSelected(ClipArtEvent e) {
							System.out.println("clip art: " + e.getName() + ", type " + e.getType() + ", "
									+ e.getData().length + " bytes");
						}

						public void onItemCancelled(ClipArtEvent e) {
							System.out.println("clip art: cancelled");
						}
					}, false);
				}
			});
		} else if (entry.equals("speller")) {
			return createSpeller();
		} else if (entry.equals("webimg")) {
			return button("Web Images...", new Runnable() {
				public void run() {
					// Each inserted image prints its index, MIME type and byte count.
					WindowHolder.show(frame, new InsertEventAdapter() {
						public void onInsert(InsertEvent e) {
							System.out.println("web image " + e.getIndex() + ": " + e.getMimeType() + ", "
									+ e.getData().length + " bytes");
						}
					});
				}
			});
		} else if (entry.equals("painting")) {
			return createPainting();
		}
		// The exception is thrown inside run() on the event thread, so the frame created in main
		// is never sized or shown.
		throw new IllegalArgumentException("unknown entry: " + entry);
	}

	private static JComponent createRuler() {
		JPanel view = new RulerView();
		final RulerPanel ruler = new RulerPanel(RulerPanel.ORIENT_HORIZONTAL, 0, 0, 600, 0, 40, 40);
		ruler.setPreferredSize(new Dimension(600, 24));
		// The view must implement RulerHost, which RulerView does, to serve as the ruler's host.
		ruler.setHostComponent(view);
		ruler.setTrackingEnabled(true);
		ruler.addRulerListener(new ControlEventListener() {
			public void onOpen(ControlEvent e) { print("onOpen"); }
			public void onClose(ControlEvent e) { print("onClose"); }
			public void onChange(ControlEvent e) { print("onChange"); }
			public void onSelect(ControlEvent e) { print("onSelect"); }
			public void onFocus(ControlEvent e) { print("onFocus"); }
			public void onBlur(ControlEvent e) { print("onBlur"); }
			public void onRemove(ControlEvent e) { print("onRemove"); }

			// Every callback prints the whole current state of the four stop lists rather than
			// details of the event, so any change shows up in the next line printed.
			private void print(String callback) {
				System.out.println("ruler " + callback + ": tabs " + Arrays.toString(ruler.getTabStops()) + ", indents "
						+ Arrays.toString(ruler.getIndentStops()) + ", margins " + Arrays.toString(ruler.getMarginStops())
						+ ", columns " + Arrays.toString(ruler.getColumns()));
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(ruler, BorderLayout.NORTH);
		panel.add(view);
		return panel;
	}

	private static JComponent createAutoCorrect() {
		final JTextField field = new JTextField();
		field.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Correction is tried only when a space key is released, so it runs once after
				// each finished word.
				if (e.getKeyChar() == ' ') {
					String corrected = AutoCorrector.getInstance().correct(field.getText(), false);
					// A null result leaves the text as typed.
					if (corrected != null) {
						field.setText(corrected);
					}
				}
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(field, BorderLayout.NORTH);
		panel.add(button("AutoCorrect Options...", new Runnable() {
			public void run() {
				// The options dialog comes from the shared AutoCorrector instance and is owned by
				// the frame.
				AutoCorrector.getInstance().showDialog(frame);
			}
		}), BorderLayout.SOUTH);
		return panel;
	}

	private static JComponent createFillEffect() {
		final JPanel preview = new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (effect != null) {
					effect.draw((Graphics2D) g, getBounds());
				}
			}
		};
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(preview);
		panel.add(button("Fill Effect...", new Runnable() {
			public void run() {
				// Whatever the dialog returns replaces the shown effect; a null result blanks the
				// preview through the check in paintComponent.
				effect = FillEffectDialog.showEffectDialog(frame, effect, Color.blue, Color.white,
						FillEffectDialog.MODE_FILL);
				System.out.println("fill effect: " + effect);
				preview.repaint();
			}
		}), BorderLayout.SOUTH);
		return panel;
	}

	private static JComponent createSpeller() {
		final JTextField field = new JTextField("Ths text has a mispelt word.");
		final SpellerControl control = new SpellerControl() {
			public String getText() { return field.getText(); }
			public void setText(String text) { field.setText(text); }
			// \b on both sides makes only whole words match, and Pattern.quote makes regex
			// characters in the word match literally. UNICODE_CHARACTER_CLASS lets \b treat
			// non-ASCII letters as word characters.
			public void select(String word) {
				// the word as a whole word, after the current selection
				Matcher m = Pattern.compile("\\b" + Pattern.quote(word) + "\\b", Pattern.UNICODE_CHARACTER_CLASS)
						.matcher(field.getText());
				// The search starts at the end of the current selection, so repeated words are
				// visited in order: in "the cat the" with 0 to 3 selected, find(3) selects 8 to
				// 11. When no match is found, the selection stays as it is.
				if (m.find(field.getSelectionEnd())) {
					field.select(m.start(), m.end());
				}
			}
			public void check() {}
			// With nothing selected, replaceSelection inserts at the caret.
			public void replace(String text) { field.replaceSelection(text); }
			public void stop() { System.out.println("speller: " + field.getText()); }
			// Collapsing the selection to 0 makes the next select search from the start of the
			// text.
			public void reset() { field.select(0, 0); }
			public String getSelection() { return field.getSelectedText(); }
		};
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(field, BorderLayout.NORTH);
		panel.add(button("Check Spelling...", new Runnable() {
			public void run() {
				SpellChecker.getInstance().check(frame, control);
			}
		}), BorderLayout.SOUTH);
		return panel;
	}

	private static JComponent createPainting() {
		// Both results are printed once, when the panel is built.
		System.out.println("roman 1999: " + TFXComUtil.toRoman(1999, 0));
		System.out.println("metrics: " + FontCache.getMetrics("SansSerif", 0, 12).getHeight());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// The size is read on each paint, so the pattern follows resizes with a 10-pixel
				// margin on every side.
				PatternPainter.drawPattern(g, 10, 10, getWidth() - 20, getHeight() - 20, Color.red, Color.yellow, (byte) 5);
			}
		});
		Object[] languages = new Object[3];
		String[] codes = { "en", "ko", "ja" };
		for (int i = 0; i < codes.length; i++) {
			final Locale locale = new Locale(codes[i]);
			// Each lambda captures its own final locale; getDisplayName() uses the default locale,
			// so "ko" shows as "Korean" under an English default.
			languages[i] = (LocalizedItem) () -> locale.getDisplayName();
		}
		JList names = new JList(languages);
		names.setCellRenderer(new ListNameRenderer());
		panel.add(names, BorderLayout.EAST);
		return panel;
	}

	private static JButton button(String text, final Runnable action) {
		JButton button = new JButton(text);
		// Action listeners fire on the event thread, so each action runs there.
		button.addActionListener(e -> action.run());
		return button;
	}

	// ============================================================================
	// inner classes
	// ============================================================================

	/**
	 * The document view under the ruler; the ruler draws its guide line on it.
	 */
	private static class RulerView extends JPanel implements RulerHost {
		private static final long serialVersionUID = 1L;

		RulerView() {
			setBackground(Color.white);
		}
	}
}
