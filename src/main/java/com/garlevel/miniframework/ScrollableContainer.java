/*
 * Holds a tree of controls and runs two passes over it. measure works bottom-up, sizing each child
 * before the container sizes itself from them. layout works top-down, placing children inside the
 * container's final size and then setting the scroll limits. Drawing shifts the canvas per child
 * by its offset minus this container's scroll, and hit testing undoes that same shift, so the two
 * stay in step. The pointer and key methods keep the pressed, focused and dragging state in the
 * container they are called on, and expect press, drag and release in that order.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A container of controls: every layout's root and every box in it. Children are stacked
 * (vertically or horizontally, with a gap) or placed one by one by their alignment and offset.
 * The content scrolls when it is larger than a scrolling box. The root takes the pointer and key
 * input of the screen: a tap fires on release, on the deepest visible selectable control under
 * the finger, if the finger is still on it; a drag scrolls the scrolling box under it. Keys use the
 * J2ME game actions: UP/LEFT and DOWN/RIGHT move the focus, FIRE clicks the focused control.
 */
public class ScrollableContainer extends Control {

	static final int FLOW_NONE = 0, FLOW_V = 1, FLOW_H = 2;
	/**
	 * Game action codes as the J2ME Canvas numbers them; only keyPressed and keyReleased compare
	 * against them.
	 */
	private static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8;
	/**
	 * Pixels the finger may move from the press point on either axis before the gesture becomes a
	 * drag and the tap is dropped.
	 */
	private static final int DRAG_THRESHOLD = 10;

	protected Vector<Control> children = new Vector<Control>();
	int flow;
	int gap;
	/**
	 * Axis the content scrolls along, using the FLOW_ constants; FLOW_NONE means no scrolling and
	 * no clipping.
	 */
	int scroll;
	EventManager eventManager;

	/**
	 * Kept within 0..maxScroll by scrollBy; children are drawn and hit-tested shifted back by
	 * these.
	 */
	int scrollX, scrollY;
	private int maxScrollX, maxScrollY;
	private int backupScrollX, backupScrollY;
	/**
	 * additionalScroll lengthens the scroll range along the scroll axis; additionalHeight is added
	 * to the preferred height.
	 */
	private int additionalScroll, additionalHeight;

	// zoom: -1 not started, 0..9 running, 10 complete
	private int zoomStep = -1;

	// input state of the root
	private Control pressedControl, focusedControl;
	/**
	 * The scrolling box found at the press; a drag scrolls it even after the finger leaves it.
	 */
	private ScrollableContainer dragContainer;
	/**
	 * pressX/pressY feed the drag threshold; lastX/lastY let each drag step scroll by the movement
	 * since the previous event.
	 */
	private int pressX, pressY, lastX, lastY;
	private boolean dragging;

	private static Paint grayPaint;

	/**
	 * The parent link lets click climb to the root and lets getActualX/getActualY sum the offsets
	 * of the enclosing boxes.
	 */
	void add(Control c) {
		c.parent = this;
		children.addElement(c);
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public void paintUI(Canvas canvas, Paint paint) {
		paint(canvas, paint);
	}

	public void cleanup() {
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof ScrollableContainer) {
				((ScrollableContainer) children.elementAt(i)).cleanup();
			}
		}
		children.removeAllElements();
		eventManager = null;
		pressedControl = focusedControl = null;
		dragContainer = null;
		bg = selectionBg = null;
		box = null;
	}

	/** Sets a position in the parent that survives the realigns that follow. */
	public void setPoistion(int x, int y) {
		posX = this.x = x;
		posY = this.y = y;
		// Alignment 0 makes align add nothing, so a later layout puts the box at the parent's
		// border plus this offset, or at the stacking cursor plus it on a parent's flow axis.
		alignX = alignY = 0;
	}

	/** Extra scroll range after the end of the content, along the scroll direction. */
	public void setAdditionalScrollY(int additionalScroll) {
		this.additionalScroll = additionalScroll;
	}

	public void setAdditionalHeight(int additionalHeight) {
		this.additionalHeight = additionalHeight;
	}

	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrapSizeCalc = skip;
	}

	public void takeScrollBackup() {
		backupScrollX = scrollX;
		backupScrollY = scrollY;
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof ScrollableContainer) {
				((ScrollableContainer) children.elementAt(i)).takeScrollBackup();
			}
		}
	}

	public void restoreScrollBackup() {
		// Clamped because a layout since the backup may have lowered the limit: a backup of 300
		// with a limit now of 120 restores 120.
		scrollX = Math.min(backupScrollX, maxScrollX);
		scrollY = Math.min(backupScrollY, maxScrollY);
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof ScrollableContainer) {
				((ScrollableContainer) children.elementAt(i)).restoreScrollBackup();
			}
		}
	}

	public void resetZoomAnim() {
		zoomStep = -1;
	}

	/** Shows the container and zooms it in from nothing to full size about its centre. */
	public void doZoomEffect() {
		visible = true;
		// Starting only from -1 means a call while zooming or after it does nothing; resetZoomAnim
		// must come first to replay.
		if (zoomStep < 0) {
			zoomStep = 0;
		}
	}

	public boolean isZoomAnimationComplete() {
		// zoomStep advances once per draw, so the zoom completes after ten draws of this
		// container.
		return zoomStep >= 10;
	}

	void resetInput() {
		pressed = false;
		pressedControl = focusedControl = null;
		dragContainer = null;
		// Scroll offsets go back to zero too, so a shown screen starts at the top.
		scrollX = scrollY = 0;
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			c.pressed = false;
			if (c instanceof ScrollableContainer) {
				((ScrollableContainer) c).resetInput();
			}
		}
	}

	/** Swaps every image of this tree that was loaded from image slot slot. */
	public void replaceImageResource(int slot, Bitmap bmp) {
		replaceImage(slot, bmp);
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			if (c instanceof ScrollableContainer) {
				((ScrollableContainer) c).replaceImageResource(slot, bmp);
			} else {
				c.replaceImage(slot, bmp);
			}
		}
	}

	// ---- layout ----

	private int borderX() {
		// Inner margin: padding plus the frame's border thickness, taken from its top-left corner
		// piece.
		return padX + (box != null ? box.getBorderWidth() : 0);
	}

	private int borderY() {
		return padY + (box != null ? box.getBorderHeight() : 0);
	}

	@Override
	protected void measure() {
		// Children first, because the preferred size below reads their laid-out widths and
		// heights.
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).measure();
		}
		super.measure();
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(contentExtent(true) + (borderX() << 1), Math.max(widthOf(bg), widthOf(selectionBg)));
	}

	@Override
	public int getPreferredHeight() {
		return Math.max(contentExtent(false) + (borderY() << 1), Math.max(heightOf(bg), heightOf(selectionBg)))
				+ additionalHeight;
	}

	/** Width (or height) that the children take up. */
	private int contentExtent(boolean horizontal) {
		// Along the stacking axis the sizes add up with a gap between counted children: heights
		// 20, 30, 10 with gap 5 give 70. Across it, or with no flow, the largest wins; with no
		// flow the offset's absolute value is added, so width 40 at x=-15 counts as 55.
		int extent = 0, count = 0;
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			if (c.skipParentWrapSizeCalc) {
				continue;
			}
			int size = horizontal ? c.width : c.height;
			if ((flow == FLOW_H && horizontal) || (flow == FLOW_V && !horizontal)) {
				extent += size + (count++ > 0 ? gap : 0);
			} else {
				extent = Math.max(extent, size + (flow == FLOW_NONE ? Math.abs(horizontal ? c.posX : c.posY) : 0));
			}
		}
		return extent;
	}

	/** Places the children inside the laid-out size of this container, then their children. */
	protected void layout() {
		int bx = borderX(), by = borderY();
		int innerW = width - (bx << 1), innerH = height - (by << 1);
		int cursor = flow == FLOW_H ? bx : by;
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			// FILL replaces the measured size with the inner size; this child's own children are
			// placed within it by the recursive call below.
			if (c.fixedWidth == FILL) {
				c.width = innerW;
			}
			if (c.fixedHeight == FILL) {
				c.height = innerH;
			}
			// A stacking box centres its children across the flow; along it the cursor below
			// overrides the alignment.
			int defaultAlign = flow == FLOW_NONE ? 0 : 1;
			// Inner width 100, child width 40, centred: align gives 30, then the border and x
			// offset are added.
			c.x = bx + align(c.alignX < 0 ? defaultAlign : c.alignX, innerW - c.width) + c.posX;
			c.y = by + align(c.alignY < 0 ? defaultAlign : c.alignY, innerH - c.height) + c.posY;
			if (flow == FLOW_V) {
				c.y = cursor + c.posY;
				// A skipped child sits at the cursor without advancing it, so the next sibling
				// lands on top of it.
				if (!c.skipParentWrapSizeCalc) {
					cursor += c.height + gap;
				}
			} else if (flow == FLOW_H) {
				c.x = cursor + c.posX;
				if (!c.skipParentWrapSizeCalc) {
					cursor += c.width + gap;
				}
			}
			c.y += c.topInBound;
		}
		// A second pass, so a child placed beside a sibling sees that sibling's final position;
		// relation 1 puts it just right of the referenced control, searched for in this
		// container's subtree.
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			int refId = c.getRelativeLocation().getRelativeControlX();
			if (refId >= 0 && c.getRelativeLocation().getRelativeRelationX() == 1) {
				Control ref = Util.findControl(this, refId);
				c.x = ref.x + ref.width;
			}
			// Recursing after this child is placed and sized lets its children use its final size.
			if (c instanceof ScrollableContainer) {
				((ScrollableContainer) c).layout();
			}
		}
		// Content 500, additionalScroll 20, inner height 400 give a limit of 120; content that
		// fits gives 0.
		maxScrollX = scroll == FLOW_H ? Math.max(0, contentExtent(true) + additionalScroll - innerW) : 0;
		maxScrollY = scroll == FLOW_V ? Math.max(0, contentExtent(false) + additionalScroll - innerH) : 0;
		// Re-clamps the current offsets to the new limits.
		scrollBy(0, 0);
	}

	private static int align(int align, int space) {
		// A child larger than the space gets a negative offset, so a centred one overhangs both
		// sides equally.
		return align == 1 ? space >> 1 : align == 2 ? space : 0;
	}

	void scrollBy(int dx, int dy) {
		scrollX = Math.max(0, Math.min(maxScrollX, scrollX + dx));
		scrollY = Math.max(0, Math.min(maxScrollY, scrollY + dy));
	}

	// ---- painting ----

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		canvas.save();
		if (zoomStep >= 0 && zoomStep < 10) {
			// The step advances before scaling, so the first draw scales to 0.1 and the tenth to
			// full size.
			zoomStep++;
			canvas.scale(zoomStep / 10f, zoomStep / 10f, width >> 1, height >> 1);
		}
		super.draw(canvas, paint);
		if (scroll != FLOW_NONE) {
			// Only scrolling boxes clip, so children of other boxes may draw past their edges.
			canvas.clipRect(0, 0, width, height);
		}
		for (int i = 0; i < children.size(); i++) {
			Control c = children.elementAt(i);
			if (!c.visible) {
				continue;
			}
			// restoreToCount with this count undoes both the translation and any gray layer in one
			// step.
			int count = canvas.save();
			canvas.translate(c.x - scrollX, c.y - scrollY);
			if (c.grayScale) {
				// The child draws into an offscreen layer that the desaturating filter turns gray
				// when the layer is restored.
				canvas.saveLayer(null, getGrayPaint());
			}
			// draw rather than paint, since paint would translate to the absolute screen position
			// again.
			c.draw(canvas, paint);
			canvas.restoreToCount(count);
		}
		canvas.restore();
	}

	private static Paint getGrayPaint() {
		if (grayPaint == null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			grayPaint = new Paint();
			grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		return grayPaint;
	}

	// ---- input ----

	@Override
	protected Control getControlAt(int px, int py) {
		if (!visible || px < 0 || py < 0 || px >= width || py >= height) {
			return null;
		}
		// Last-added children are drawn on top, so they are tested first; the coordinate change
		// mirrors the translate in draw.
		for (int i = children.size() - 1; i >= 0; i--) {
			Control c = children.elementAt(i);
			Control hit = c.getControlAt(px - c.x + scrollX, py - c.y + scrollY);
			if (hit != null) {
				return hit;
			}
		}
		// A selectable box takes the tap only when none of its children does.
		return selectable ? this : null;
	}

	/** The deepest scrolling box that holds the point. */
	private ScrollableContainer getScrollContainerAt(int px, int py) {
		if (!visible || px < 0 || py < 0 || px >= width || py >= height) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Control c = children.elementAt(i);
			if (c instanceof ScrollableContainer) {
				ScrollableContainer hit = ((ScrollableContainer) c).getScrollContainerAt(px - c.x + scrollX, py - c.y + scrollY);
				if (hit != null) {
					return hit;
				}
			}
		}
		// Boxes that do not scroll are passed through, so the innermost scrolling one wins.
		return scroll != FLOW_NONE ? this : null;
	}

	public void pointerPressed(int x, int y) {
		int px = x - Util.getActualX(this), py = y - Util.getActualY(this);
		pressX = lastX = x;
		pressY = lastY = y;
		dragging = false;
		dragContainer = getScrollContainerAt(px, py);
		pressedControl = getControlAt(px, py);
		if (pressedControl != null) {
			pressedControl.pressed = true;
		}
	}

	public void pointerDragged(int x, int y) {
		// Once set, dragging lasts until the next press, and the dropped control means the release
		// fires nothing.
		if (!dragging && (Math.abs(x - pressX) > DRAG_THRESHOLD || Math.abs(y - pressY) > DRAG_THRESHOLD)) {
			dragging = true;
			if (pressedControl != null) {
				pressedControl.pressed = false;
				pressedControl = null;
			}
		}
		if (dragging && dragContainer != null) {
			// A finger moving from y 300 to 285 calls scrollBy(0, 15), so the content follows it
			// up.
			dragContainer.scrollBy(lastX - x, lastY - y);
		}
		lastX = x;
		lastY = y;
	}

	public void pointerReleased(int x, int y) {
		Control c = pressedControl;
		pressedControl = null;
		dragContainer = null;
		if (c == null) {
			return;
		}
		c.pressed = false;
		// Hit-testing again at the release point cancels the tap when the finger ends on another
		// control.
		if (getControlAt(x - Util.getActualX(this), y - Util.getActualY(this)) == c) {
			// the handler may free this screen, so nothing is touched after it
			c.click();
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		// FIRE gives 0 here and is handled on release instead.
		int step = gameAction == UP || gameAction == LEFT ? -1 : gameAction == DOWN || gameAction == RIGHT ? 1 : 0;
		if (step == 0) {
			return;
		}
		Vector<Control> focusable = new Vector<Control>();
		// Focus order is depth-first tree order, rebuilt on every key so visibility changes take
		// effect.
		collectSelectable(this, focusable);
		if (focusable.isEmpty()) {
			return;
		}
		int index = focusable.indexOf(focusedControl);
		// With no focus, or a focused control no longer listed, the first gets it; otherwise it
		// wraps: 4 controls, index 0, step -1 gives 3.
		index = index < 0 ? 0 : (index + step + focusable.size()) % focusable.size();
		if (focusedControl != null) {
			focusedControl.pressed = false;
		}
		focusedControl = focusable.elementAt(index);
		focusedControl.pressed = true;
	}

	public void keyReleased(int keyCode, int gameAction) {
		if (gameAction == FIRE && focusedControl != null) {
			focusedControl.click();
		}
	}

	private static void collectSelectable(Control c, Vector<Control> out) {
		// A hidden box skips its whole subtree; a visible box is listed before its children.
		if (!c.visible) {
			return;
		}
		if (c.selectable) {
			out.addElement(c);
		}
		if (c instanceof ScrollableContainer) {
			Vector<Control> list = ((ScrollableContainer) c).children;
			for (int i = 0; i < list.size(); i++) {
				collectSelectable(list.elementAt(i), out);
			}
		}
	}
}
