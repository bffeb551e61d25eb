package com.garlevel.gtantra;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A sprite sheet read from a .GT file: modules (images), frames made of modules, collision rects
 * per frame, and animations (lists of frames, one frame a tick).
 * The file is UTF-8 text, one record a line, fields split by spaces; blank lines are
 * skipped. Coordinates are pixels from the frame origin (x right, y down).
 * <pre>
 * i name               an image asset (PNG at the asset root); images are numbered 0, 1, ... in order
 * m id image w h       module id: that image scaled to w x h
 * f id module x y      adds module to frame id, its top-left at (x, y)
 * r id x y w h         adds the next collision rect (index 0, 1, ...) to frame id
 * a id flags frame...  animation id; flags (1 mirror x, 2 mirror y) apply to every step
 * </pre>
 * In f and r records the id may be a range "a-b": the record is added to each of those frames.
 * In a records a frame "a-b" stands for the frames a, a+1, ..., b, and "a*n" for frame a shown n ticks.
 * A frame's size is the bounding box of its modules. Flags of DrawFrame and GAnim.render:
 * 1 mirrors about the origin's x, 2 about the origin's y.
 */
public class GTantra {

	/** Assets of the context last given to getFileByteData; the sheet images are read from it. */
	private static AssetManager assets;

	private Bitmap[] modules;
	/** Per frame: module, x, y, repeated. */
	private int[][] frames;
	/** Per frame: x, y, w, h of the bounding box. */
	private int[][] bounds;
	/** Per frame: x, y, w, h of each collision rect in turn. */
	private int[][] rects;
	/** Per animation: flags, then the frame ids. */
	int[][] anims;

	public GTantra() {
	}

	public static byte[] getFileByteData(String path, Context ctx) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		assets = ctx.getAssets();
		return readAsset(path);
	}

	private static byte[] readAsset(String path) {
		try {
			InputStream in = assets.open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	public void Load(String name, byte[] data, boolean b) {
		Vector<Bitmap> images = new Vector<Bitmap>();
		Hashtable<Integer, Bitmap> mods = new Hashtable<Integer, Bitmap>();
		Hashtable<Integer, Vector<int[]>> frms = new Hashtable<Integer, Vector<int[]>>();
		Hashtable<Integer, Vector<int[]>> rcts = new Hashtable<Integer, Vector<int[]>>();
		Hashtable<Integer, int[]> anms = new Hashtable<Integer, int[]>();
		int maxFrame = -1, maxModule = -1, maxAnim = -1;
		String[] lines = new String(data, StandardCharsets.UTF_8).split("\n");
		for (int l = 0; l < lines.length; l++) {
			String[] t = lines[l].trim().split("\\s+");
			if (t[0].length() == 0) {
				continue;
			}
			switch (t[0].charAt(0)) {
			case 'i': {
				byte[] png = readAsset(t[1]);
				images.addElement(BitmapFactory.decodeByteArray(png, 0, png.length));
				break;
			}
			case 'm': {
				int id = Integer.parseInt(t[1]);
				Bitmap img = images.elementAt(Integer.parseInt(t[2]));
				mods.put(id, Bitmap.createScaledBitmap(img, Integer.parseInt(t[3]), Integer.parseInt(t[4]), false));
				maxModule = Math.max(maxModule, id);
				break;
			}
			case 'f':
			case 'r': {
				int[] range = range(t[1]);
				int[] v = new int[t.length - 2];
				for (int i = 0; i < v.length; i++) {
					v[i] = Integer.parseInt(t[i + 2]);
				}
				Hashtable<Integer, Vector<int[]>> table = t[0].charAt(0) == 'f' ? frms : rcts;
				for (int id = range[0]; id <= range[1]; id++) {
					if (table.get(id) == null) {
						table.put(id, new Vector<int[]>());
					}
					table.get(id).addElement(v);
				}
				maxFrame = Math.max(maxFrame, range[1]);
				break;
			}
			case 'a': {
				Vector<Integer> steps = new Vector<Integer>();
				steps.addElement(Integer.parseInt(t[2]));
				for (int i = 3; i < t.length; i++) {
					int star = t[i].indexOf('*');
					int[] range = range(star < 0 ? t[i] : t[i].substring(0, star));
					int times = star < 0 ? 1 : Integer.parseInt(t[i].substring(star + 1));
					for (int id = range[0]; id <= range[1]; id++) {
						for (int n = 0; n < times; n++) {
							steps.addElement(id);
						}
					}
				}
				int[] anim = new int[steps.size()];
				for (int i = 0; i < anim.length; i++) {
					anim[i] = steps.elementAt(i);
				}
				int id = Integer.parseInt(t[1]);
				anms.put(id, anim);
				maxAnim = Math.max(maxAnim, id);
				break;
			}
			}
		}
		modules = new Bitmap[maxModule + 1];
		for (int i = 0; i <= maxModule; i++) {
			modules[i] = mods.get(i);
		}
		frames = new int[maxFrame + 1][];
		bounds = new int[maxFrame + 1][];
		rects = new int[maxFrame + 1][];
		for (int i = 0; i <= maxFrame; i++) {
			frames[i] = flatten(frms.get(i));
			rects[i] = flatten(rcts.get(i));
			int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE;
			for (int p = 0; p < frames[i].length; p += 3) {
				Bitmap m = modules[frames[i][p]];
				x0 = Math.min(x0, frames[i][p + 1]);
				y0 = Math.min(y0, frames[i][p + 2]);
				x1 = Math.max(x1, frames[i][p + 1] + m.getWidth());
				y1 = Math.max(y1, frames[i][p + 2] + m.getHeight());
			}
			bounds[i] = frames[i].length == 0 ? new int[4] : new int[] { x0, y0, x1 - x0, y1 - y0 };
		}
		anims = new int[maxAnim + 1][];
		for (int i = 0; i <= maxAnim; i++) {
			anims[i] = anms.get(i);
		}
	}

	private static int[] range(String s) {
		int dash = s.indexOf('-', 1);
		if (dash < 0) {
			int v = Integer.parseInt(s);
			return new int[] { v, v };
		}
		return new int[] { Integer.parseInt(s.substring(0, dash)), Integer.parseInt(s.substring(dash + 1)) };
	}

	private static int[] flatten(Vector<int[]> parts) {
		if (parts == null) {
			return new int[0];
		}
		int n = 0;
		for (int i = 0; i < parts.size(); i++) {
			n += parts.elementAt(i).length;
		}
		int[] all = new int[n];
		n = 0;
		for (int i = 0; i < parts.size(); i++) {
			System.arraycopy(parts.elementAt(i), 0, all, n, parts.elementAt(i).length);
			n += parts.elementAt(i).length;
		}
		return all;
	}

	public void DrawFrame(Canvas c, int frameId, int x, int y, int flags, Paint p) {
		int[] parts = frames[frameId];
		c.save();
		c.scale((flags & 1) != 0 ? -1 : 1, (flags & 2) != 0 ? -1 : 1, x, y);
		for (int i = 0; i < parts.length; i += 3) {
			c.drawBitmap(modules[parts[i]], x + parts[i + 1], y + parts[i + 2], p);
		}
		c.restore();
	}

	public int getFrameWidth(int frameId) {
		return bounds[frameId][2];
	}

	public int getFrameHeight(int frameId) {
		return bounds[frameId][3];
	}

	public int[] getCollisionRect(int frameId, int[] out, int rectIndex) {
		if (out == null) {
			out = new int[4];
		}
		System.arraycopy(rects[frameId], rectIndex << 2, out, 0, 4);
		return out;
	}

	public Bitmap getModuleImage(int moduleId) {
		return modules[moduleId];
	}

	public void unload() {
		modules = null;
		frames = null;
		bounds = null;
		rects = null;
		anims = null;
	}
}
