package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TabControl;
import com.garlevel.miniframework.controls.TabPane;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Loads menu layouts and helps the screens that use them.
 * <p>
 * Layout file (.menuex): UTF-8 text, one control a line; blank lines and lines starting with # are
 * skipped. The first line is the root, which fills the screen. A line indented by more spaces than
 * the line above it is a child of that line's control, otherwise of the nearest line above with
 * fewer spaces. A line is: type id key=value ... (id - for none). Types: box (ScrollableContainer),
 * text (TextControl), multi (MultilineTextControl), image (ImageControl), toggle
 * (ToggleIconControl), tabs (TabControl, whose children are tab lines), tab (TabPane),
 * custom (CustomControl of class=, made with its int constructor when arg= is given). Sizes and
 * offsets are in design units (the designW x designH of the caller) and scaled to the screen;
 * images and fonts keep their own size. Keys:
 * <ul>
 * <li>x= y=: offset in the parent, added after the alignment</li>
 * <li>align=left|center|right, valign=top|center|bottom: place in the parent (default left/top,
 * centred across a stacking box)</li>
 * <li>w= h=: fixed size, or fill for the parent's inner size; without them the size wraps the
 * content</li>
 * <li>flow=v|h: the children are stacked vertically or horizontally, gap= apart; pad=: inner
 * margin; scroll=h|v: the children scroll inside the box</li>
 * <li>bg= sbg=: image slots of the background, and of the background while pressed, focused or
 * selected; frame=: PNG box slot of a framed background; fill=: ARGB colour (hex) under it</li>
 * <li>icon= (image, toggle, tab): image slot of the icon; icon2= (toggle, tab): the icon when
 * toggled or selected</li>
 * <li>font=: font slot; color=: colour index of the font; text=: the text, up to the end of the
 * line (the last key)</li>
 * <li>click=: the event id a tap fires (0 or 4; a toggle 1); without it the control takes no
 * tap</li>
 * <li>hidden: not shown</li>
 * </ul>
 * The images, fonts and boxes are taken from ResourceManager while the file loads, so the slots may
 * be changed or cleared afterwards.
 */
public class Util {

	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW, int screenH,
			boolean isTouch) throws Exception {
		String[] lines = new String(data, "UTF-8").split("\n");
		Vector<Control> stack = new Vector<Control>();
		Vector<Integer> indents = new Vector<Integer>();
		ScrollableContainer root = null;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].replace("\r", "");
			String record = line.trim();
			if (record.length() == 0 || record.startsWith("#")) {
				continue;
			}
			int indent = line.indexOf(record.charAt(0));
			Hashtable<String, String> attributes = new Hashtable<String, String>();
			int textAt = record.indexOf("text=");
			if (textAt >= 0) {
				attributes.put("text", record.substring(textAt + 5));
				record = record.substring(0, textAt);
			}
			String[] words = record.trim().split(" +");
			for (int j = 2; j < words.length; j++) {
				int eq = words[j].indexOf('=');
				attributes.put(eq < 0 ? words[j] : words[j].substring(0, eq), eq < 0 ? "" : words[j].substring(eq + 1));
			}
			Control c = createControl(words[0], attributes);
			c.id = "-".equals(words[1]) ? -1 : Integer.parseInt(words[1]);
			setCommonAttributes(c, attributes, designW, designH, screenW, screenH);
			c.setAttributes(attributes);

			while (!indents.isEmpty() && indents.lastElement() >= indent) {
				indents.removeElementAt(indents.size() - 1);
				stack.removeElementAt(stack.size() - 1);
			}
			if (stack.isEmpty()) {
				root = (ScrollableContainer) c;
			} else {
				ScrollableContainer parent = (ScrollableContainer) stack.lastElement();
				parent.add(c);
				if (c instanceof TabPane) {
					parent.add(((TabPane) c).getTabButton());
				}
			}
			stack.addElement(c);
			indents.addElement(indent);
		}
		root.fixedWidth = screenW;
		root.fixedHeight = screenH;
		reallignContainer(root);
		return root;
	}

	private static Control createControl(String type, Hashtable<String, String> attributes) throws Exception {
		if (type.equals("box")) {
			return new ScrollableContainer();
		} else if (type.equals("text")) {
			return new TextControl();
		} else if (type.equals("multi")) {
			return new MultilineTextControl();
		} else if (type.equals("image")) {
			return new ImageControl();
		} else if (type.equals("toggle")) {
			return new ToggleIconControl();
		} else if (type.equals("tabs")) {
			return new TabControl();
		} else if (type.equals("tab")) {
			return new TabPane();
		} else if (type.equals("custom")) {
			Class<?> customClass = Class.forName(attributes.get("class"));
			if (attributes.containsKey("arg")) {
				return (CustomControl) customClass.getConstructor(int.class).newInstance(Integer.parseInt(attributes.get("arg")));
			}
			return (CustomControl) customClass.getConstructor().newInstance();
		}
		throw new Exception("unknown control type " + type);
	}

	private static void setCommonAttributes(Control c, Hashtable<String, String> a, int designW, int designH, int screenW,
			int screenH) {
		ResourceManager resources = ResourceManager.getInstance();
		c.posX = scale(a.get("x"), screenW, designW, 0);
		c.posY = scale(a.get("y"), screenH, designH, 0);
		c.alignX = position(a.get("align"), "left", "center", "right");
		c.alignY = position(a.get("valign"), "top", "center", "bottom");
		c.fixedWidth = "fill".equals(a.get("w")) ? Control.FILL : scale(a.get("w"), screenW, designW, -1);
		c.fixedHeight = "fill".equals(a.get("h")) ? Control.FILL : scale(a.get("h"), screenH, designH, -1);
		c.padX = scale(a.get("pad"), screenW, designW, 0);
		c.padY = scale(a.get("pad"), screenH, designH, 0);
		if (a.containsKey("click")) {
			c.selectable = true;
			c.eventId = Integer.parseInt(a.get("click"));
		}
		c.visible = !a.containsKey("hidden");
		if (a.containsKey("bg")) {
			c.bgSlot = Integer.parseInt(a.get("bg"));
			c.bg = resources.getImageResource(c.bgSlot);
		}
		if (a.containsKey("sbg")) {
			c.selectionBgSlot = Integer.parseInt(a.get("sbg"));
			c.selectionBg = resources.getImageResource(c.selectionBgSlot);
		}
		if (a.containsKey("frame")) {
			c.box = resources.getPNGBoxResource(Integer.parseInt(a.get("frame")));
		}
		if (a.containsKey("fill")) {
			c.fillColor = (int) Long.parseLong(a.get("fill"), 16);
		}
		if (c instanceof ScrollableContainer) {
			ScrollableContainer box = (ScrollableContainer) c;
			box.flow = Math.max(0, position(a.get("flow"), "", "v", "h"));
			box.scroll = Math.max(0, position(a.get("scroll"), "", "v", "h"));
			box.gap = box.flow == ScrollableContainer.FLOW_H ? scale(a.get("gap"), screenW, designW, 0)
					: scale(a.get("gap"), screenH, designH, 0);
		}
	}

	private static int scale(String value, int screen, int design, int none) {
		return value == null ? none : Math.round(Integer.parseInt(value) * screen / (float) design);
	}

	/** 0, 1 or 2 for the three names, -1 when the key is absent. */
	private static int position(String value, String first, String second, String third) {
		return value == null ? -1 : value.equals(third) ? 2 : value.equals(second) ? 1 : 0;
	}

	/** Depth-first search from root, root included; hidden controls and unselected tabs included. */
	public static Control findControl(Control root, int id) {
		if (root.id == id) {
			return root;
		}
		if (root instanceof ScrollableContainer) {
			Vector<Control> children = ((ScrollableContainer) root).children;
			for (int i = 0; i < children.size(); i++) {
				Control found = findControl(children.elementAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Measures the tree again (texts, visibility, sizes may have changed) and places it. */
	public static void reallignContainer(ScrollableContainer container) {
		container.measure();
		container.layout();
	}

	/** Clears the pressed and focused control and the scroll offsets before a screen shows again. */
	public static void prepareDisplay(ScrollableContainer container) {
		container.resetInput();
	}

	public static int getActualX(Control c) {
		int x = c.x;
		for (ScrollableContainer p = c.parent; p != null; p = p.parent) {
			x += p.x - p.scrollX;
		}
		return x;
	}

	public static int getActualY(Control c) {
		int y = c.y;
		for (ScrollableContainer p = c.parent; p != null; p = p.parent) {
			y += p.y - p.scrollY;
		}
		return y;
	}

	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
