package com.garlevel.effectengine;

import com.garlevel.miniframework.ResourceManager;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Reads .effect files. The file is UTF-8 text, one record a line, fields split by spaces; blank
 * lines are skipped. Coordinates are pixels from the effect's origin (x right, y down); flags 1
 * and 2 mirror a frame about its origin's x and y.
 * <pre>
 * e id frames                       starts effect id, which lasts that many time frames; the shape
 *                                   records below belong to it
 * s id x y w h AARRGGBB [from to]   a filled rect
 * g id slot frame x y flags [from to]  frame of the GTantra in ResourceManager slot, origin at (x, y)
 * b id slot x y [from to]           the image in ResourceManager image slot, its top-left at (x, y)
 * </pre>
 * A shape is drawn in the time frames from..to (all when left out). Shape ids are looked up with
 * findShape; shapes nothing looks up have id 0. Sheets and images are taken from the slots while
 * the file is read, so the slots may be rebound afterwards.
 */
public class Util {

	public static EffectGroup loadEffect(byte[] data) {
		Vector<Effect> effects = new Vector<Effect>();
		Vector<ERect> shapes = new Vector<ERect>();
		int id = -1, frames = 0;
		String[] lines = new String(data, StandardCharsets.UTF_8).split("\n");
		for (int l = 0; l < lines.length; l++) {
			String[] t = lines[l].trim().split("\\s+");
			if (t[0].length() == 0) {
				continue;
			}
			if (t[0].equals("e")) {
				add(effects, id, frames, shapes);
				id = Integer.parseInt(t[1]);
				frames = Integer.parseInt(t[2]);
				shapes.removeAllElements();
				continue;
			}
			ERect s = new ERect();
			s.id = Integer.parseInt(t[1]);
			int n;
			switch (t[0].charAt(0)) {
			case 's':
				s.x = Integer.parseInt(t[2]);
				s.y = Integer.parseInt(t[3]);
				s.w = Integer.parseInt(t[4]);
				s.h = Integer.parseInt(t[5]);
				s.color = (int) Long.parseLong(t[6], 16);
				n = 7;
				break;
			case 'g':
				s.gt = ResourceManager.getInstance().getGTantraResource(Integer.parseInt(t[2]));
				s.frameId = Integer.parseInt(t[3]);
				s.x = Integer.parseInt(t[4]);
				s.y = Integer.parseInt(t[5]);
				s.flags = Integer.parseInt(t[6]);
				s.w = s.gt.getFrameWidth(s.frameId);
				s.h = s.gt.getFrameHeight(s.frameId);
				n = 7;
				break;
			default:
				s.image = ResourceManager.getInstance().getImageResource(Integer.parseInt(t[2]));
				s.x = Integer.parseInt(t[3]);
				s.y = Integer.parseInt(t[4]);
				s.w = s.image.getWidth();
				s.h = s.image.getHeight();
				n = 5;
				break;
			}
			s.from = t.length > n ? Integer.parseInt(t[n]) : 0;
			s.to = t.length > n ? Integer.parseInt(t[n + 1]) : Integer.MAX_VALUE;
			shapes.addElement(s);
		}
		add(effects, id, frames, shapes);
		EffectGroup group = new EffectGroup();
		group.effects = effects.toArray(new Effect[effects.size()]);
		return group;
	}

	private static void add(Vector<Effect> effects, int id, int frames, Vector<ERect> shapes) {
		if (id >= 0) {
			effects.setSize(Math.max(effects.size(), id + 1));
			effects.setElementAt(new Effect(id, frames, shapes.toArray(new ERect[shapes.size()])), id);
		}
	}

	public static ERect findShape(EffectGroup g, int shapeId) {
		for (int i = 0; i < g.effects.length; i++) {
			ERect[] shapes = g.effects[i].shapes;
			for (int j = 0; j < shapes.length; j++) {
				if (shapes[j].id == shapeId) {
					return shapes[j];
				}
			}
		}
		return null;
	}
}
