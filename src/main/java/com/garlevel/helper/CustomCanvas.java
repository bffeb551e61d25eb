/*
 * Abstract base for a screen that paints its own content and then draws two soft keys on top, a
 * left and a right one, each either an ImageLoadInfo image or a String label. Pointer input enters
 * through the final call methods. A press is first hit-tested against the visible soft keys, and a
 * hit is remembered in isPointerPressed and lsk_1_rsk_2 instead of being passed to the subclass.
 * The release that follows fires listener.listenSoftKeys if it lands on the same key. Every other
 * event falls through to the abstract handlers, and setListener must be called before a soft key
 * can be released.
 */
package com.garlevel.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.adaptor.CustomEventListener;

public abstract class CustomCanvas {

	protected CustomEventListener listener;

	protected GFont gfont;
	/**
	 * The runtime type selects both drawing and hit testing: ImageLoadInfo or String are handled,
	 * while null or any other type makes the key inert.
	 */
	protected Object lskObj, rskObj;

	protected boolean visible_lsk = true, visible_rsk = true;

	protected int space = 6;
	protected int imgSpace = 3;
	/**
	 * 1 marks the left key and 2 the right; it is only read while isPointerPressed is true.
	 */
	protected int lsk_1_rsk_2 = 1;

	/**
	 * Set by a press that hits a soft key and cleared by the next press or release, so drags and
	 * the highlight depend on it.
	 */
	protected boolean isPointerPressed = false;

	public CustomCanvas(Object lskObj, Object rskObj) {
		this.lskObj = lskObj;
		this.rskObj = rskObj;
		gfont = Constant.GFONT_MAIN;

		// Both paddings are rescaled by screen height once here, so all later layout arithmetic
		// works in device pixels.
		imgSpace = Constant.portSingleValueOnHeight(imgSpace);
		space = Constant.portSingleValueOnHeight(space);
	}

	public void setGfont(GFont gfont) {
		this.gfont = gfont;
	}

	protected abstract void paint(Canvas canvas, Paint paint);

	protected abstract void pointerPressed(int x, int y, int index);

	protected abstract void pointerReleased(int x, int y, int index);

	protected abstract void pointerDragged(int x, int y, int index);

	/**
	 * The subclass content is painted first so the soft keys always land on top of it.
	 */
	public final void paintUi(Canvas canvas, Paint paint) {

		paint(canvas, paint);
		paintSoftKey(canvas, paint);
	}

	public int getSoftKeyHeight() {
		return gfont.getFontHeight();
	}

	public void paintSoftKey(Canvas canvas, Paint paint) {
        paint.setColor(Color.WHITE);
		gfont.setColor(0);
		if (visible_lsk) {

			if (lskObj != null) {
				if (lskObj instanceof ImageLoadInfo) {
					// Image keys are drawn only during GAME_PLAY, although callPointerPressed
					// hit-tests them in every state.
					if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
						ImageLoadInfo imageLoadInfo = (ImageLoadInfo) lskObj;

						// The selected background is shown only while this key is the one being
						// held; the icon is then drawn over either background.
						if (isPointerPressed && lsk_1_rsk_2 == 1) {
							GraphicsUtil.drawBitmap(canvas, Constant.IMG_BUTTON_SELECTED.getImage(), imgSpace,
									Constant.HEIGHT - (imageLoadInfo.getHeight() + imgSpace), 0, paint);

						} else {
							GraphicsUtil.drawBitmap(canvas, Constant.IMG_BUTTON_DISELECTED.getImage(), imgSpace,
									Constant.HEIGHT - (imageLoadInfo.getHeight() + imgSpace), 0, paint);

						}
						GraphicsUtil.drawBitmap(canvas, imageLoadInfo.getImage(), imgSpace,
								Constant.HEIGHT - (imageLoadInfo.getHeight() + imgSpace), 0, paint);

					}
				} else if (lskObj instanceof String) {
					String temp_lskObj = ((String) lskObj);
					// The label sits one and a half font heights above the bottom; with a font
					// height of 20 the y value is HEIGHT - 30.
					gfont.drawString(canvas, temp_lskObj, 2,
							Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 5, paint);
					if( isPointerPressed && lsk_1_rsk_2 == 1){
						paint.setColor(Color.rgb(255, 211, 0));
						// The highlight width is estimated as character count times the width of
						// 'A'. space >> 8 is 0 for any space below 256, so the box starts at the
						// left edge.
						GraphicsUtil.drawRect(space >> 8,
								Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), 
								(temp_lskObj.length() *  gfont.getCharWidth('A'))+ (space >> 4), gfont.getCharHeight('A')+ space,	canvas, paint);
					}
				}
			}
		}
		if (visible_rsk) {

			if (rskObj != null) {
				if (rskObj instanceof ImageLoadInfo) {
					if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
						ImageLoadInfo imageLoadInfo = (ImageLoadInfo) rskObj;

						if (isPointerPressed && lsk_1_rsk_2 == 2) {
							// The right image key sits in the top-right corner, imgSpace from the
							// top, unlike the left one at the bottom.
							GraphicsUtil.drawBitmap(canvas, Constant.IMG_BUTTON_SELECTED.getImage(),
									Constant.WIDTH - (imageLoadInfo.getWidth() + imgSpace), imgSpace, 0, paint);

						} else {
							GraphicsUtil.drawBitmap(canvas, Constant.IMG_BUTTON_DISELECTED.getImage(),
									Constant.WIDTH - (imageLoadInfo.getWidth() + imgSpace), imgSpace, 0, paint);

						}
						GraphicsUtil.drawBitmap(canvas, imageLoadInfo.getImage(),
								Constant.WIDTH - (imageLoadInfo.getWidth() + imgSpace), imgSpace, 0, paint);

					}
				} else if (rskObj instanceof String) {
					String temp_rskObj = ((String) rskObj);
					gfont.drawString(canvas, temp_rskObj, Constant.WIDTH - (space >> 1),
							Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 6, paint);
					if( isPointerPressed && lsk_1_rsk_2 == 2){
						paint.setColor(Color.rgb(255, 211, 0));
						// Unlike the left highlight, this box uses the measured string width, so
						// it fits proportional text.
						GraphicsUtil.drawRect(Constant.WIDTH - ( gfont.getStringWidth(temp_rskObj) + (space >> 1)),
								Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), 
								gfont.getStringWidth(temp_rskObj) + (space >> 4), gfont.getCharHeight('A')+ space,	canvas, paint);
					}
				}
			}
		}

	}

	/**
	 * While a soft key is held, drags are dropped so the subclass does not act on a gesture that
	 * began on a key.
	 */
	public final void callPointerDragged(int x, int y, int index) {
		if (!isPointerPressed) {
			pointerDragged(x, y, index);
			return;
		}
	}

	/**
	 * Clearing the flag first means a press that misses every key leaves no stale selection; the
	 * left key is tested before the right one, and a hit returns before the subclass sees the
	 * press.
	 */
	public final void callPointerPressed(int x, int y, int index) {
		isPointerPressed = false;
		if (visible_lsk) {

			if (lskObj != null) {
				if (lskObj instanceof ImageLoadInfo) {
					ImageLoadInfo imageLoadInfo = (ImageLoadInfo) lskObj;

					if (Util.isInRect(imgSpace,
							Constant.HEIGHT - (imageLoadInfo.getHeight() + imgSpace),
							imageLoadInfo.getWidth() + imgSpace, imageLoadInfo.getHeight() + imgSpace, x, y)) {
						lsk_1_rsk_2 = 1;
						isPointerPressed = true;
						return;
					}
				} else if (lskObj instanceof String) {
					String temp_lskObj = ((String) lskObj);

					// The left label hit box spans two font heights above the bottom edge; with a
					// font height of 20 it runs from HEIGHT - 40 to HEIGHT.
					if (Util.isInRect(space >> 1,
							Constant.HEIGHT - (gfont.getFontHeight() << 1),
							gfont.getStringWidth(temp_lskObj),
							gfont.getFontHeight() << 1, x, y)) {
						lsk_1_rsk_2 = 1;
						isPointerPressed = true;
						return;
					}
				}
			}
		}
		if (visible_rsk) {

			if (rskObj != null) {
				if (rskObj instanceof ImageLoadInfo) {
					ImageLoadInfo imageLoadInfo = (ImageLoadInfo) rskObj;

					if (Util.isInRect(Constant.WIDTH - (imageLoadInfo.getWidth() + imgSpace), imgSpace,
							imageLoadInfo.getWidth() + imgSpace, imageLoadInfo.getHeight() + imgSpace, x, y)) {
						lsk_1_rsk_2 = 2;
						isPointerPressed = true;
						return;
					}
				} else if (rskObj instanceof String) {
					String temp_rskObj = ((String) rskObj);

					// The right label box starts 1.25 string widths left of the right edge and is
					// two string widths wide. With a width of 80 it starts at WIDTH - 100 with
					// width 160, so it reaches past the screen edge.
					if (Util.isInRect(Constant.WIDTH - ((gfont.getStringWidth(temp_rskObj)) + (gfont.getStringWidth(temp_rskObj) >> 2)),
							Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)),
							(gfont.getStringWidth(temp_rskObj) << 1), (gfont.getFontHeight()) << 1,
							x, y)) {
						lsk_1_rsk_2 = 2;
						isPointerPressed = true;
						return;
					}
				}
			}
		}

		pointerPressed(x, y, index);
	}

	/**
	 * A held key fires only if the release falls inside that same key's press hit box: 0 for left,
	 * 1 for right. A release that lands elsewhere, or on a key hidden meanwhile, goes to
	 * pointerReleased instead.
	 */
	public final void callPointerReleased(int x, int y, int index) {

		if (isPointerPressed) {
			isPointerPressed = false;

			if (visible_lsk && lsk_1_rsk_2 == 1) {
				if (lskObj != null) {
					if (lskObj instanceof ImageLoadInfo) {
						ImageLoadInfo imageLoadInfo = (ImageLoadInfo) lskObj;
						if (Util.isInRect(imgSpace,
								Constant.HEIGHT - (imageLoadInfo.getHeight() + imgSpace),
								imageLoadInfo.getWidth() + imgSpace, imageLoadInfo.getHeight() + imgSpace, x, y)) {
							listener.listenSoftKeys(0);
							return;
						}
					} else if (lskObj instanceof String) {
						String temp_lskObj = ((String) lskObj);
						if (Util.isInRect(space >> 1,
								Constant.HEIGHT - (gfont.getFontHeight() << 1),
								gfont.getStringWidth(temp_lskObj),
								gfont.getFontHeight() << 1, x, y)) {
							listener.listenSoftKeys(0);
							return;
						}
					}
				}
			}
			if (visible_rsk && lsk_1_rsk_2 == 2) {
				if (rskObj != null) {
					if (rskObj instanceof ImageLoadInfo) {
						ImageLoadInfo imageLoadInfo = (ImageLoadInfo) rskObj;

						if (Util.isInRect(Constant.WIDTH - (imageLoadInfo.getWidth() + imgSpace),
								imgSpace,
								imageLoadInfo.getWidth() + imgSpace, imageLoadInfo.getHeight() + imgSpace, x, y)) {
							listener.listenSoftKeys(1);
							return;
						}
					} else if (rskObj instanceof String) {
						String temp_rskObj = ((String) rskObj);

						if (Util.isInRect(Constant.WIDTH - ((gfont.getStringWidth(temp_rskObj)) + (gfont.getStringWidth(temp_rskObj) >> 2)),
								Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)),
								 (gfont.getStringWidth(temp_rskObj) << 1), (gfont.getFontHeight())<< 1,
								x, y)) {
							listener.listenSoftKeys(1);
							return;
						}
					}
				}
			}
		}
		pointerReleased(x, y, index);

	}

	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the right key has a setter here; visible_lsk is protected, so subclasses change it
	 * directly.
	 */
	public void setVisible_rsk(boolean state) {
		visible_rsk = state;
	}
}
