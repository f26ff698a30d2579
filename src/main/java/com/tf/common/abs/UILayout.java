package com.tf.common.abs;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.RootPaneContainer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a <code>.ui</code> layout file and builds its Swing tree into a container.
 * <p>
 * The file is XML. The root element <code>&lt;ui&gt;</code> applies to the target
 * container (the content pane when the target is a dialog or frame); each nested
 * <code>&lt;c&gt;</code> element creates one component and adds it to its parent:
 * <pre>
 * &lt;ui layout="border" title="Some.title.key"&gt;
 *   &lt;c class="javax.swing.JButton" id="okButton" text="Some.ok.key" constraints="South"/&gt;
 *   &lt;c class="javax.swing.JTabbedPane" id="tabs" constraints="Center"&gt;
 *     &lt;c class="javax.swing.JPanel" id="pane" constraints="Some.tab.key" layout="border"/&gt;
 *   &lt;/c&gt;
 * &lt;/ui&gt;
 * </pre>
 * Attributes:
 * <ul>
 * <li><code>class</code>: fully qualified name of a Component with a public no-argument constructor;</li>
 * <li><code>id</code>: the name {@link #load} maps to the component (also set with setName);</li>
 * <li><code>text</code>, <code>title</code>: keys looked up through the string source; text is set
 *     on labels and buttons, title becomes a TitledBorder (on the root of a dialog target: the
 *     window title);</li>
 * <li><code>layout</code>: border | flow | flow:left | flow:right | grid:ROWS,COLS | boxy | card;</li>
 * <li><code>constraints</code>: North/South/East/West/Center in a border parent, the card name in a card
 *     parent, the key of the tab title in a JTabbedPane parent; ignored elsewhere (a JScrollPane
 *     child becomes the viewport view);</li>
 * <li><code>width</code>/<code>height</code>: preferred size; <code>border="empty:T,L,B,R"</code>.</li>
 * </ul>
 */
public class UILayout {

	// ============================================================================
	// public methods
	// ============================================================================

	/**
	 * Builds the layout of a resource file into the target
	 * @param target the container the root element applies to
	 * @param path resource path of the .ui file, read through <code>loader</code>
	 * @param loader class loader for the resource and the component classes
	 * @param strings looks up the text of a key
	 * @return id -> component
	 */
	public static Map<String, Component> load(Container target, String path, ClassLoader loader,
			Function<String, String> strings) {
		InputStream in = loader.getResourceAsStream(path);
		if (in == null) {
			throw new IllegalArgumentException("UI resource not found: " + path);
		}
		try {
			return load(target, in, loader, strings);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Builds the layout read from a stream into the target
	 * @return id -> component
	 */
	public static Map<String, Component> load(Container target, InputStream in, ClassLoader loader,
			Function<String, String> strings) {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read UI layout", e);
		}
		Map<String, Component> components = new HashMap<String, Component>();
		Container container = target;
		if (target instanceof RootPaneContainer) {
			container = ((RootPaneContainer) target).getContentPane();
			String title = root.getAttribute("title");
			if (title.length() > 0 && target instanceof Dialog) {
				((Dialog) target).setTitle(strings.apply(title));
			}
			root.removeAttribute("title");
		}
		apply(container, root, strings);
		addChildren(container, root, loader, strings, components);
		return components;
	}

	// ============================================================================
	// private methods
	// ============================================================================

	private static void addChildren(Container parent, Element element, ClassLoader loader,
			Function<String, String> strings, Map<String, Component> components) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "c".equals(n.getNodeName())) {
				Element child = (Element) n;
				Component comp = create(child.getAttribute("class"), loader);
				String id = child.getAttribute("id");
				if (id.length() > 0) {
					comp.setName(id);
					components.put(id, comp);
				}
				apply(comp, child, strings);
				if (comp instanceof Container) {
					addChildren((Container) comp, child, loader, strings, components);
				}
				add(parent, comp, child.getAttribute("constraints"), strings);
			}
		}
	}

	private static Component create(String className, ClassLoader loader) {
		try {
			return (Component) Class.forName(className, true, loader).getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create UI component " + className, e);
		}
	}

	private static void add(Container parent, Component comp, String constraints,
			Function<String, String> strings) {
		if (parent instanceof JScrollPane) {
			((JScrollPane) parent).setViewportView(comp);
		} else if (parent instanceof JTabbedPane) {
			((JTabbedPane) parent).addTab(strings.apply(constraints), comp);
		} else if (parent.getLayout() instanceof BorderLayout || parent.getLayout() instanceof CardLayout) {
			parent.add(comp, constraints.length() > 0 ? constraints : BorderLayout.CENTER);
		} else {
			parent.add(comp);
		}
	}

	private static void apply(Component comp, Element e, Function<String, String> strings) {
		String value = e.getAttribute("layout");
		if (value.length() > 0 && comp instanceof Container) {
			((Container) comp).setLayout(createLayout((Container) comp, value));
		}
		value = e.getAttribute("text");
		if (value.length() > 0) {
			String text = strings.apply(value);
			if (comp instanceof JLabel) {
				((JLabel) comp).setText(text);
			} else if (comp instanceof AbstractButton) {
				((AbstractButton) comp).setText(text);
			}
		}
		value = e.getAttribute("title");
		if (value.length() > 0 && comp instanceof JComponent) {
			((JComponent) comp).setBorder(BorderFactory.createTitledBorder(strings.apply(value)));
		}
		value = e.getAttribute("border");
		if (value.startsWith("empty:") && comp instanceof JComponent) {
			int[] v = numbers(value.substring(6));
			((JComponent) comp).setBorder(BorderFactory.createEmptyBorder(v[0], v[1], v[2], v[3]));
		}
		String width = e.getAttribute("width");
		String height = e.getAttribute("height");
		if (width.length() > 0 || height.length() > 0) {
			Dimension size = comp.getPreferredSize();
			comp.setPreferredSize(new Dimension(
					width.length() > 0 ? Integer.parseInt(width.trim()) : size.width,
					height.length() > 0 ? Integer.parseInt(height.trim()) : size.height));
		}
	}

	private static LayoutManager createLayout(Container comp, String layout) {
		if (layout.equals("border")) {
			return new BorderLayout();
		} else if (layout.equals("flow")) {
			return new FlowLayout();
		} else if (layout.equals("flow:left")) {
			return new FlowLayout(FlowLayout.LEFT);
		} else if (layout.equals("flow:right")) {
			return new FlowLayout(FlowLayout.RIGHT);
		} else if (layout.startsWith("grid:")) {
			int[] v = numbers(layout.substring(5));
			return new GridLayout(v[0], v[1]);
		} else if (layout.equals("boxy")) {
			return new BoxLayout(comp, BoxLayout.Y_AXIS);
		} else if (layout.equals("card")) {
			return new CardLayout();
		}
		throw new IllegalArgumentException("Unknown layout: " + layout);
	}

	private static int[] numbers(String list) {
		String[] parts = list.split(",");
		int[] v = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			v[i] = Integer.parseInt(parts[i].trim());
		}
		return v;
	}
}
