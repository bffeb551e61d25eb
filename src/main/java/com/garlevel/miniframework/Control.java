package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.layout.RelativeLayout;

import java.util.Hashtable;

/**
 * Base of every control of a layout. Positions are relative to the parent, sizes are the laid-out
 * ones; both are set by the parent when the container is realigned.
 */
public abstract class Control {

	static final int FILL = -2;

	protected int x, y;
	int width, height;
	int id = -1;
	ScrollableContainer parent;

	// layout settings from the file, in screen pixels
	int posX, posY;
	int alignX = -1, alignY = -1;
	protected int fixedWidth = -1;
	int fixedHeight = -1;
	protected int padX, padY;
	int topInBound;
	boolean skipParentWrapSizeCalc;

	boolean visible = true;
	boolean selectable;
	int eventId = -1;
	boolean grayScale;
	/** pressed by the pointer or focused by the keys */
	boolean pressed;
	/** a toggled toggle or the selected tab's button */
	protected boolean selected;

	Bitmap bg, selectionBg;
	int bgSlot = -1, selectionBgSlot = -1;
	CornersPNGBox box;
	Paint paintTintBox;
	int fillColor;

	private RelativeLayout relativeLocation = new RelativeLayout();

	private static Paint fillPaint = new Paint();

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** A fixed height that later realigns keep. */
	public void setHeight(int height) {
		fixedHeight = height;
		this.height = height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setGrayScale(boolean grayScale) {
		this.grayScale = grayScale;
	}

	public void setBgImage(Bitmap bg) {
		this.bg = bg;
	}

	public void setSelectionBgImage(Bitmap selectionBg) {
		this.selectionBg = selectionBg;
	}

	public void setPaintTintCornerPNG_BG(Paint paint) {
		paintTintBox = paint;
	}

	/** Extra offset added to the laid-out y; negative moves the control up. */
	public void setTopInBound(int topInBound) {
		this.topInBound = topInBound;
	}

	public RelativeLayout getRelativeLocation() {
		return relativeLocation;
	}

	public boolean isIsSelected() {
		return selected;
	}

	public int getPreferredWidth() {
		return Math.max(getContentWidth() + (padX << 1), Math.max(widthOf(bg), widthOf(selectionBg)));
	}

	public int getPreferredHeight() {
		return Math.max(getContentHeight() + (padY << 1), Math.max(heightOf(bg), heightOf(selectionBg)));
	}

	/** Paints this control and its children at its place on the screen. */
	public void paint(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.translate(Util.getActualX(this), Util.getActualY(this));
		paint.setAlpha(255);
		draw(canvas, paint);
		canvas.restore();
	}

	/** Draws the control with the canvas origin at its top-left corner. */
	protected void draw(Canvas canvas, Paint paint) {
		if (fillColor != 0) {
			fillPaint.setColor(fillColor);
			canvas.drawRect(0, 0, width, height, fillPaint);
		}
		if (box != null) {
			box.paint(canvas, width, height, paintTintBox != null ? paintTintBox : paint);
		}
		Bitmap b = (pressed || selected) && selectionBg != null ? selectionBg : bg;
		if (b != null) {
			canvas.drawBitmap(b, (width - b.getWidth()) >> 1, (height - b.getHeight()) >> 1, paint);
		}
		paintContent(canvas, paint);
	}

	protected int getContentWidth() {
		return 0;
	}

	protected int getContentHeight() {
		return 0;
	}

	protected void paintContent(Canvas canvas, Paint paint) {
	}

	/** Reads the keys of its type from a layout record. */
	protected void setAttributes(Hashtable<String, String> attributes) {
	}

	/** Swaps every image that was loaded from image slot slot. */
	protected void replaceImage(int slot, Bitmap bmp) {
		if (bgSlot == slot) {
			bg = bmp;
		}
		if (selectionBgSlot == slot) {
			selectionBg = bmp;
		}
	}

	protected void measure() {
		width = fixedWidth >= 0 ? fixedWidth : getPreferredWidth();
		height = fixedHeight >= 0 ? fixedHeight : getPreferredHeight();
	}

	/** The control under the point (relative to this control's top-left) that takes a tap. */
	protected Control getControlAt(int px, int py) {
		if (visible && selectable && px >= 0 && py >= 0 && px < width && py < height) {
			return this;
		}
		return null;
	}

	/** A tap or the fire key on this control: the root's EventManager gets its event. */
	protected void click() {
		Control root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		EventManager eventManager = ((ScrollableContainer) root).eventManager;
		if (eventManager != null) {
			eventManager.event(new Event(eventId, this));
		}
	}

	protected static int widthOf(Bitmap b) {
		return b == null ? 0 : b.getWidth();
	}

	protected static int heightOf(Bitmap b) {
		return b == null ? 0 : b.getHeight();
	}
}
