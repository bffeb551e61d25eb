/*
 * Shows 50 level boxes as swipeable pages of a 2×3 grid, with one dot per page, a title plate and
 * star ratings for each box. The constructor scales paddings and swipe limits, and load() loads
 * the images and then sizes the layout from them, so load() must run before paint or any input.
 * Pointer events set diffX, the page offset, and on release decide whether to switch page. Each
 * later paint call then moves diffX one step until the page settles. Taps, arrow keys and dot taps
 * all update selectedIndex and currentScreen; a tap on a box also calls the challenges menu's
 * levelSelected.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class GallaryScreen {

	/**
	 * The grid size per page; paintGallaryBox, checkSelectedBox and keyPressed derive row and
	 * column from these by division and modulo.
	 */
	public static final int	MAX_ROWS			= 2;
	public static final int	MAX_COLUMNS			= 3;
	
	/**
	 * How far diffX moves per paint frame after release: a quarter of the screen width, so a full
	 * page slide takes about four frames. Static, so every instance shares it and the last
	 * constructor call sets it.
	 */
	private static int				ANIMATION_MOVEMENT_SPEED;
	
	private static final int PADDING_OF_DOTS = Constant.portSingleValueOnWidth(5);
	private final boolean		VERTICAL_PADDING_FIXED		= true;
	private final boolean		HORIZONTAL_PADDING_FIXED	= true;

	private final boolean		DRAW_DOTS					= true;

	/**
	 * Holds base values of 20 and 10 until portCalculations scales them once per instance by the
	 * device scale factors.
	 */
	private int					VERTICAL_PADDING			= 20;
	private int					HORIZONTAL_PADDING			= 10;

	/**
	 * Index of the page being shown, from 0 to max_screens; box i sits on page i / totalBoxes.
	 */
	private int					currentScreen				= 0;

	private int					screenHeight;

	private int					screenWidth;

	private static int				TOP_START_Y;
	private static int				LEFT_START_X;

	/**
	 * Minimum swipe distance, 15% of the screen width, for a release to turn the page; for example
	 * 72 px on a 480 px screen.
	 */
	private static int				MOVEMENT_THREASHHOLD;

	/**
	 * Absolute level index from 0 to 49, not an index within the page; taps, keys and dot taps set
	 * it.
	 */
	public int						selectedIndex;

	/**
	 * Horizontal pixel offset of the shown page; positive while dragging right, which exposes the
	 * previous page on the left.
	 */
	private int					diffX;
	private int					lastX;
	private int					draggedX;
	/**
	 * Set on release and cleared on the next press; paint only advances the slide while it is
	 * true.
	 */
	private boolean				pointerReleased				= false;
	/**
	 * Chosen on release: true slides on to the neighbouring page, false slides back to offset 0.
	 */
	private boolean				hasSwitchedScreen			= false;
	/**
	 * While true, pointer press, drag and release are ignored, so a slide cannot be restarted
	 * midway.
	 */
	private boolean				isAnimating					= false;
	/**
	 * Drag and release do nothing unless a press came first; reset clears it again.
	 */
	private boolean				isFromPointerPress;

	private int					DOTS_Y_POSITION;

	private static Bitmap	unselectedDotImage;
	private static Bitmap	selectedDotImage;
	private static Bitmap	boxImage;

	/**
	 * One character per level, read by getMedalTypeMenuImg; '1' to '3' draw that many overlay
	 * stars, and other characters draw none.
	 */
	public StringBuffer strMedalsType		= new StringBuffer(
										"0000000000000000000000000000000000000000000000");

	private String title;

	public GallaryScreen(int width, int height, String title) {
		screenHeight = height;
		screenWidth = width;
		this.title = title;
		portCalculations();
	}

	public void load() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_SELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_LOCKED.loadImage();
		Constant.IMG_LEVEL_SELECTED.loadImage();
		Constant.IMG_LEVEL_BOX.loadImage();
		Constant.IMG_LEVEL_BOX_LOCK.loadImage();
		

		for (int i = 0; i < Constant.IMG_C_STAR.length; i++) {
			Constant.IMG_C_STAR[i].loadImage();
		}
		
		// The cached bitmaps must be set before calculateParameters, which measures boxImage and
		// selectedDotImage.
		boxImage = Constant.IMG_LEVEL_BOX.getImage();
		selectedDotImage = Constant.IMG_LEVEL_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_LEVEL_UNSELECTED_DOT.getImage();
		calculateParameters();

		reset();
	}

	/**
	 * Clears the images load() loaded and drops the cached bitmaps, so load() has to run again
	 * before the next paint.
	 */
	public void unload() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.clear();
		Constant.IMG_LEVEL_SELECTED_DOT.clear();
		Constant.IMG_LEVEL_LOCKED.clear();
		Constant.IMG_LEVEL_SELECTED.clear();
		Constant.IMG_CHALLENGE_ARROW.clear();
		Constant.IMG_LEVEL_BOX.clear();
		Constant.IMG_LEVEL_BOX_LOCK.clear();
		
		for (int i = 0; i < Constant.IMG_C_STAR.length; i++) {
			Constant.IMG_C_STAR[i].clear();
		}
		
		boxImage = null;
		selectedDotImage = null;
		unselectedDotImage = null;
	}

	private void portCalculations() {
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		MOVEMENT_THREASHHOLD = (15 * screenWidth) / 100;
		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constant.yScale);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING,
				Constant.xScale);
	}

	private void calculateParameters() {

		// Centres two box rows with one vertical gap between them; the factor 2 matches MAX_ROWS.
		TOP_START_Y = (screenHeight - (boxImage.getHeight() * 2 + VERTICAL_PADDING)) >> 1;

		// Centres three columns with two horizontal gaps; the factors 3 and 2 match MAX_COLUMNS.
		LEFT_START_X = (screenWidth - (boxImage.getWidth() * 3 + HORIZONTAL_PADDING * 2)) >> 1;

		totalBoxes = MAX_ROWS * MAX_COLUMNS;

		// max_screens is the index of the last page, not a page count: with 6 boxes per page, 50 /
		// 6 = 8 remainder 2, so there are pages 0 to 8 and page 8 holds levels 48 and 49; an exact
		// division drops the empty final page.
		if (50 % totalBoxes == 0) {
			max_screens = ((50 / totalBoxes)) - 1;
		} else {
			max_screens = (50 / totalBoxes);
		}
		
		DOTS_Y_POSITION = screenHeight - (TOP_START_Y) + ((TOP_START_Y - selectedDotImage.getHeight()) >> 1);

	}

	/**
	 * Shows the page that holds selectedIndex and drops any drag or slide; for example
	 * selectedIndex 13 gives page 13 / 6 = 2.
	 */
	public void reset() {
		currentScreen = 0;
		if (selectedIndex > (MAX_ROWS * MAX_COLUMNS - 1)) {
			currentScreen = selectedIndex / (MAX_ROWS * MAX_COLUMNS);
		}
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	int totalBoxes;
	int max_screens;

	/**
	 * Each call draws one frame and, after a release, moves the slide one step, so the slide's
	 * speed depends on how often paint is called.
	 */
	public void paint(Canvas canvas, Paint paint) {

		// A negative page index is pulled back to the page of selectedIndex.
		if (currentScreen < 0) {
			reset();
		}
		drawBgBoxes(canvas, paint);
		// paint current screen
		if (Math.abs((diffX)) > 0) {
			// While dragging right, the previous page is drawn one screen width to the left of the
			// shown one; while dragging left, the next page is drawn to the right. Either
			// neighbour is drawn only if it exists.
			if (diffX > 0) {
				paintGallaryBox(canvas, diffX, 0, currentScreen, paint);
				if (currentScreen > 0) {
					paintGallaryBox(canvas, diffX - screenWidth, 0,
							currentScreen - 1, paint);
				}
			} else {
				paintGallaryBox(canvas, diffX, 0, currentScreen, paint);
				if (currentScreen < max_screens) {
					paintGallaryBox(canvas, diffX + screenWidth, 0,
							currentScreen + 1, paint);
				}
			}

			// after release, either slide back into place or slide on to the neighbouring screen
			if (pointerReleased) {
				isAnimating = true;
				// Snap back: diffX moves toward 0 by the speed step. With width 480 the step is
				// 120, so diffX 50 becomes -70, the sign flips, and diffX is set to 0.
				if (!hasSwitchedScreen) {
					int sign = diffX / Math.abs(diffX);
					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}
					// The diffX == 0 test comes first, so the division after || never divides by
					// zero.
					if (diffX == 0 || sign != diffX / Math.abs(diffX)) {
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// Page turn: diffX moves away from 0 until it reaches a full screen width.
					// From -100 on a 480 px screen it goes -220, -340, -460, -580, and then the
					// next page becomes current.
					int sign = diffX / Math.abs(diffX);
					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}
					if (Math.abs(diffX) >= (screenWidth)) {
						if (diffX < 0) {
							currentScreen = currentScreen + 1;
						} else {
							currentScreen = currentScreen - 1;
						}
						diffX = 0;
						isAnimating = false;
					}
				}

			}
		} else {
			paintGallaryBox(canvas, 0, 0, currentScreen, paint);
		}

		drawDots(canvas, paint);
	}


	
	/**
	 * Sizes of the side tabs and of the title and dot plates; widthRect is a quarter of the full
	 * width.
	 */
	private int widthRect = Constant.WIDTH >> 2;
	private int heightRect = Constant.portSingleValueOnHeight(30);
	private int paddingTitle = Constant.portSingleValueOnHeight(10);

	/**
	 * Draws translucent black backing shapes: a band behind the grid, a strip at the bottom,
	 * corner tabs with slanted ends, a title plate above the band and a plate below it for the
	 * dots. It then draws the title centred on the upper plate.
	 */
	public void drawBgBoxes(Canvas canvas, Paint paint){
		paint.setColor(0xaa000000);
		// The band height is twice the box width, centred on the screen's vertical middle;
		// drawDots and pointerReleasedForDots place the dots from this same band edge.
		GraphicsUtil.fillRect(0, (Constant.HEIGHT >> 1) - ((boxImage.getWidth() * 2) >> 1), Constant.WIDTH, (boxImage.getWidth() *2), canvas, paint);
		GraphicsUtil.fillRect(0, Constant.HEIGHT - (boxImage.getHeight() >> 1), Constant.WIDTH, boxImage.getHeight(), canvas, paint);
		
		GraphicsUtil.fillRect(0, 0, widthRect, heightRect, canvas, paint);
		GraphicsUtil.fillTriangle(canvas, paint, widthRect, 0, widthRect + heightRect, 0, widthRect, heightRect);
		GraphicsUtil.fillRect(Constant.WIDTH - widthRect, 0, widthRect, heightRect, canvas, paint);
		GraphicsUtil.fillTriangle(canvas, paint, Constant.WIDTH - widthRect - heightRect, 0, Constant.WIDTH - widthRect, 0, Constant.WIDTH - widthRect, heightRect);
		
		// The title baseline sits one padding plus one font height above the grid band; the plate
		// around it is twice (padding + half font height) tall.
		int titleY = (Constant.HEIGHT >> 1) - ((boxImage.getWidth() * 2) >> 1) - paddingTitle - Constant.GFONT_MAIN.getFontHeight();
		int recHeight = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1)) << 1;
		int startY = titleY - (recHeight >> 1) + (Constant.GFONT_MAIN.getFontHeight() >> 1);
		int startX = (Constant.WIDTH >> 1) - (widthRect >> 1);
		GraphicsUtil.fillRect(startX, startY, widthRect, recHeight, canvas, paint);
		GraphicsUtil.fillTriangle(canvas, paint, startX - recHeight, startY + recHeight, startX, startY, startX, startY + recHeight);
		GraphicsUtil.fillTriangle(canvas, paint, startX + widthRect, startY, startX + widthRect, startY + recHeight, startX + widthRect + recHeight, startY + recHeight);
		paint.setColor(0xffffff00);
		Constant.GFONT_MAIN.setColor(2);
		Constant.GFONT_MAIN.drawString(canvas, title, (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN.getStringWidth(title)>>1), titleY, 0, paint);
		paint.setColor(0xaa000000);
		// The lower plate starts 2 px below the grid band's bottom edge, where the dots are drawn.
		startY = (Constant.HEIGHT >> 1) + ((boxImage.getWidth() * 2) >> 1) + 2;
		recHeight = (paddingTitle + (Constant.GFONT_MAIN.getFontHeight() >> 1)) << 1;
		startX = (Constant.WIDTH >> 1) - ((widthRect) >> 1);
		
		GraphicsUtil.fillRect(startX, startY, widthRect, recHeight, canvas, paint);
		GraphicsUtil.fillTriangle(canvas, paint, startX - recHeight, startY, startX, startY, startX, startY + recHeight);
		GraphicsUtil.fillTriangle(canvas, paint, startX + widthRect, startY, startX + widthRect + recHeight, startY, startX + widthRect, startY + recHeight);
	}
	
	/**
	 * Draws one dot per page, from 0 to max_screens, centred horizontally just below the grid
	 * band; the dot for currentScreen uses the selected image.
	 */
	private void drawDots(Canvas canvas, Paint paint) {
		
		int startY = (Constant.HEIGHT >> 1)
				+ ((boxImage.getWidth() * 2) >> 1) + (unselectedDotImage.getHeight() >> 1);
		
		// For 9 pages the row is 8 unselected widths, 8 gaps and 1 selected width; drawing adds a
		// gap after every dot, and only the last gap falls outside this centred width.
		int totalDotsLength = (max_screens * unselectedDotImage.getWidth())
				+ (max_screens * PADDING_OF_DOTS)
				+ selectedDotImage.getWidth();

		int startX = (screenWidth - totalDotsLength) >> 1;

		
		for (int screen = 0; screen <= max_screens; screen++) {
			if (screen == currentScreen) {
				GraphicsUtil.drawBitmap(canvas, selectedDotImage, startX, startY, 0, paint);
				startX += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				GraphicsUtil.drawBitmap(canvas, unselectedDotImage, startX, startY, 0, paint);
				startX += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}
	

	/**
	 * Draws the boxes of page screenIndex shifted by diffX and diffY, stopping at level 49 so the
	 * last page can be partly filled.
	 */
	private void paintGallaryBox(Canvas canvas, int diffX, int diffY,
			int screenIndex, Paint paint) {

		int startX = LEFT_START_X + diffX;
		int startY = TOP_START_Y + diffY;

		int startIndex = totalBoxes * screenIndex;
		int endIndex = (totalBoxes * screenIndex) + totalBoxes;

		for (int i = startIndex; i < endIndex && i < 50; i++) {
			int index = i - startIndex;

			// The offset within the page maps row-major onto the grid: offset 4 is row 1, column
			// 1.
			int yIndex = index / MAX_COLUMNS;
			int xIndex = index % MAX_COLUMNS;

			int x = startX + (xIndex * (boxImage.getWidth() + HORIZONTAL_PADDING));
			int y = startY + (yIndex * (boxImage.getHeight() + VERTICAL_PADDING));
			if (i >= 0) {
				drawBox(canvas, x, y, i, i > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES, paint);
			}
		}

	}

	/**
	 * Levels below MAX_UNLOCAKED_CHALLANGES get a box, or the selected image if selected, plus
	 * stars. Other levels get the lock box with a lock icon. Every box gets a 1-based number
	 * label, so index 9 shows "10".
	 */
	private void drawBox(Canvas canvas, int x, int y, int levelIndex,
			boolean levelLocked, Paint paint) {

		if (levelIndex < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
			if (levelIndex == selectedIndex) {
				GraphicsUtil.drawBitmap(
						canvas,
						Constant.IMG_LEVEL_SELECTED.getImage(),
						x - ((Constant.IMG_LEVEL_SELECTED.getWidth() - Constant.IMG_LEVEL_SELECTED.getWidth()) >> 1),
						y - ((Constant.IMG_LEVEL_SELECTED.getHeight() - Constant.IMG_LEVEL_SELECTED.getHeight()) >> 1),
						0, paint
				);
			} else {
				GraphicsUtil.drawBitmap(canvas, Constant.IMG_LEVEL_BOX.getImage(), x, y, 0, paint);
			}
			getMedalTypeMenuImg(canvas, levelIndex, x, y, paint);
			
		} else {
			// The lock icon is centred horizontally; vertically it starts a quarter of its height
			// above the box's middle.
			GraphicsUtil.drawBitmap(canvas, Constant.IMG_LEVEL_BOX_LOCK.getImage(), x, y, 0, paint);

			GraphicsUtil.drawBitmap(
					canvas,
					Constant.IMG_LEVEL_LOCKED.getImage(),
					x
							+ ((Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.IMG_LEVEL_LOCKED
									.getWidth() >> 1)),
					y
							+ ((Constant.IMG_LEVEL_BOX.getHeight() >> 1) - (Constant.IMG_LEVEL_LOCKED
									.getHeight() >> 2)), 0, paint
			);
		}
		
		// Draws a translucent backing behind the number. Its width is the label width plus one
		// character, and its left edge is half a character left of the text start.
		paint.setColor(0x66000000);
		GraphicsUtil.fillRect(x + (Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.GFONT_MAIN.getCharWidth('2') * ((""+(levelIndex + 1)).length()) >> 1) - (Constant.GFONT_MAIN.getCharWidth('2') >> 1), 
				y + (Constant.GFONT_MAIN.getFontHeight() >> 2),
				Constant.GFONT_MAIN.getStringWidth(""+(levelIndex + 1)) + Constant.GFONT_MAIN.getCharWidth('2'),
				Constant.GFONT_MAIN.getFontHeight() + (Constant.GFONT_MAIN.getFontHeight() >> 1) ,canvas,paint);
		
		paint.setColor(0xffffffff);
		Constant.GFONT_MAIN.setColor(0);
		// Centres the text by assuming every digit is as wide as '2'.
		Constant.GFONT_MAIN.drawString(canvas, ""+(levelIndex + 1), x + (Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (Constant.GFONT_MAIN.getCharWidth('2') * ((""+(levelIndex + 1)).length()) >> 1), y + (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, paint);

	}

		/**
		 * Divides maxScare * 100 by 20, 200 or 300, picked by bestScore being 0, 1 to 9, or at
		 * least 10. For example bestScore 5 and maxScare 40 give 4000 / 200 = 20; the result is
		 * truncated.
		 */
		public int getRatting(int bestScore, int maxScare) {
		int ratting = 0;

		if (bestScore == 0) {
			ratting = 20;
		} else if (bestScore < 10) {
			ratting = 200;
		} else if (bestScore >= 10) {
			ratting = 300;
		}
		// bestScore is always 0, below 10 or at least 10, so the divisor is never left at 0.
		ratting = (maxScare * 100) / ratting;

		return ratting;
	}
	
	/**
	 * Rates the heroes' remaining health as the characters '0' to '3' (codes 48 to 51), for
	 * storing in strMedalsType.
	 */
	public char getMedalType() {
		char medalType = 48;

		int health = ZombieBustersSquadEngine.getInstance().getHerosManager().getHealthReameningAllHeros();
		int healthTotal = ZombieBustersSquadEngine.getInstance().getHerosManager().getHealthTotalAllHeros();

		// For a total of 500, health 400 or more gives '3' and 200 or more gives '2'. Any health
		// of at least total / 100 gives '1', and with integer division a total under 100 makes
		// even health 0 give '1'.
		if (health >= (80 * healthTotal) / 100) {
			medalType = 51;
		} else if (health >= (40 * healthTotal) / 100) {
			medalType = 50;
		} else if (health >= (healthTotal / 100)) {
			medalType = 49;
		}

		return medalType;
	}
	
	/**
	 * Looks up the rating character for a level and draws its stars. A null buffer or an index
	 * outside it falls back to '0', so only the base stars are drawn.
	 */
	public void getMedalTypeMenuImg(Canvas canvas, int surviverIndex, int x, int y, Paint paint) {

		if(strMedalsType != null){

			if ((surviverIndex < strMedalsType.length()) && (surviverIndex >= 0)) {
				try {
					getMedalImg(canvas, strMedalsType.charAt(surviverIndex), x, y, paint);
				} catch (StringIndexOutOfBoundsException exp) {
					getMedalImg(canvas, 48, x, y, paint);
				}
			} else {
				getMedalImg(canvas, 48, x, y, paint);
			}
			
		}else{
			getMedalImg(canvas, 48, x, y, paint);
		}		
	}
	
	/**
	 * Draws three base stars from IMG_C_STAR[0] in a centred row near the box bottom, spaced one
	 * and one-eighth star widths apart. It then covers the leftmost one, two or three with
	 * IMG_C_STAR[1] for '1', '2' or '3'.
	 */
	public void getMedalImg(Canvas canvas, int ch, int x, int y, Paint paint) {
		int width = Constant.IMG_C_STAR[0].getWidth();
		int height = Constant.IMG_C_STAR[0].getHeight();
		
		// The first star starts one star-plus-gap left of a centred star, which puts the middle
		// star on the box's centre line.
		x += ((Constant.IMG_LEVEL_BOX.getWidth() >> 1) - (width >> 1)) - (width + (width >> 3));
		y += (Constant.IMG_LEVEL_BOX.getHeight() - (height + (height >> 1)));
		
		for (int i = 0; i < 3; i++) {
			GraphicsUtil.drawBitmap(canvas , Constant.IMG_C_STAR[0].getImage(), (x + (i * (width + (width >> 3)))), y, 0, paint);
		}
		
		switch (ch) {
			
			case 49:
				GraphicsUtil.drawBitmap(canvas , Constant.IMG_C_STAR[1].getImage(),  x, y, 0, paint);
			break;
			
			case 50:
				for (int i = 0; i < 2; i++) {
					GraphicsUtil.drawBitmap(canvas , Constant.IMG_C_STAR[1].getImage(), (x + (i * (width + (width >> 3)))), y, 0, paint);
				}
			break;
			
			case 51:
				for (int i = 0; i < 3; i++) {
					GraphicsUtil.drawBitmap(canvas , Constant.IMG_C_STAR[1].getImage(), (x + (i * (width + (width >> 3)))), y, 0, paint);
				}
			break;
		}
	}
	public void itemClicked(int index) {
		

	}

	/**
	 * Confirms a choice by telling the challenges menu a level was selected; only checkSelectedBox
	 * calls it, after setting selectedIndex.
	 */
	private void itemSelected(int index) {

		ZombieBustersSquadCanvas.getInstance().challengesMenu.levelSelected();
	}

	/**
	 * Hit-tests the current page at rest, ignoring diffX, and on the first box containing the
	 * point sets selectedIndex and fires itemSelected. A release with under 10 px of drag uses
	 * this.
	 */
	private void checkSelectedBox(int px, int py) {

		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;

		for (int i = startIndex; i < endIndex && i < 50; i++) {

			int index = i - startIndex;

			int yIndex = index / MAX_COLUMNS;
			int xIndex = index % MAX_COLUMNS;

			int x = startX
					+ (xIndex * (boxImage.getWidth() + HORIZONTAL_PADDING));
			int y = startY
					+ (yIndex * (boxImage.getHeight() + VERTICAL_PADDING));

			if (isInRect(x, y, boxImage.getWidth(), boxImage.getHeight(), px,
					py)) {
				selectedIndex = (i);
				itemSelected(i);
				break;
			}
		}
	}
	
	/**
	 * Like checkSelectedBox, but only plays the click sound and highlights the box; a press uses
	 * this so that only a tap, ending in a release, confirms the level.
	 */
	private void checkSelectedBoxWithoutFireEvent(int px, int py) {

		int startX = LEFT_START_X;
		int startY = TOP_START_Y;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;

		for (int i = startIndex; i < endIndex && i < 50; i++) {

			int index = i - startIndex;

			int yIndex = index / MAX_COLUMNS;
			int xIndex = index % MAX_COLUMNS;

			int x = startX + (xIndex * (boxImage.getWidth() + HORIZONTAL_PADDING));
			
			int y = startY + (yIndex * (boxImage.getHeight() + VERTICAL_PADDING));

			if (isInRect(x, y, boxImage.getWidth(), boxImage.getHeight(), px, py)) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
				selectedIndex = (i);
				break;
			} 
		}
	}
	
	/**
	 * Moves selectedIndex with the arrow keys. Keys are ignored when the selection lies past the
	 * end of the shown page or past level 49.
	 */
	public void keyPressed(int keyCode, int keyAction) {
		int endIndex = (totalBoxes * currentScreen) + totalBoxes;
		int tmpIndex = selectedIndex;
		if (tmpIndex < endIndex && tmpIndex < 50) {
			if (Util.isRightPressed(keyCode, keyAction)) {
				if (tmpIndex < 50 - 1) {
					tmpIndex++;
				}
				// moving right past the last column opens the next screen
				if ((tmpIndex) % MAX_COLUMNS == 0 && currentScreen < max_screens) {
					currentScreen = currentScreen + 1;
					
					// The +3 lands on the same row of the next page: from index 2, right gives 3,
					// so the page becomes 1 and the index 6; from 5 the index becomes 9. If that
					// passes 49, the first box of the new page is used instead, so 47 gives 48 and
					// then page 8 at index 48.
					tmpIndex = tmpIndex + (MAX_COLUMNS);
					if(50 <= tmpIndex){
						tmpIndex = currentScreen * (MAX_ROWS * MAX_COLUMNS);
					}
					
				}
			} else if (Util.isLeftPressed(keyCode, keyAction)) {

				if (tmpIndex > 0) {
					
					// moving left past the first column opens the previous screen
					if ((tmpIndex) % MAX_COLUMNS == 0 && currentScreen > 0) {
						// Mirrors the right move: index 6 on page 1 becomes 3 and then 2, the
						// top-right box of page 0.
						currentScreen = currentScreen - 1;
						tmpIndex = tmpIndex - (MAX_COLUMNS);
					}
					
					tmpIndex--;
				}
			} else if (Util.isUpPressed(keyCode, keyAction)) {
				// Up moves only if the box above is still on the current page, so the top row
				// stays put.
				if ((tmpIndex - MAX_COLUMNS) >= 0
						&& ((tmpIndex - MAX_COLUMNS) <= ((currentScreen + 1) * (MAX_ROWS * MAX_COLUMNS)))
						&& ((tmpIndex - MAX_COLUMNS) >= (currentScreen * (MAX_ROWS * MAX_COLUMNS)))) {
					tmpIndex -= MAX_COLUMNS;
				}
			} else if (Util.isDownPressed(keyCode, keyAction)) {
				if (tmpIndex + MAX_COLUMNS < 50) {
					// Down moves only if the box below is on the current page and is at most level
					// 49.
					if (((tmpIndex + MAX_COLUMNS) < ((currentScreen + 1) * (MAX_ROWS * MAX_COLUMNS)))) {
						tmpIndex += MAX_COLUMNS;
					}
				}
			}
		}
		selectedIndex = tmpIndex;
	}

	/**
	 * lastX is recorded even during a slide, but the rest is skipped so the running slide keeps
	 * its state.
	 */
	public void pointerPressed(int px, int py) {

		isFromPointerPress = true;
		lastX = px;

		if (isAnimating) {
			return;
		}

		pointerReleased = false;

		draggedX = px;
		diffX = 0;
		checkSelectedBoxWithoutFireEvent(px, py);
	}

	/**
	 * diffX is the distance from the press point, not a per-event delta.
	 */
	public void pointerDragged(int px, int py) {
		if (!isFromPointerPress) {
			return;
		}

		if (isAnimating) {
			return;
		}

		draggedX = px;
		diffX = draggedX - lastX;

		// At the first and last page the drag is held to half a screen width, so on a 480 px
		// screen a drag of +300 on page 0 shows only 240.
		if (diffX > 0 && currentScreen == 0) {
			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = (screenWidth >> 1);
			}
		}
		if (diffX < 0 && currentScreen >= max_screens) {
			if (Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = -(screenWidth >> 1);
			}
		}
	}

	/**
	 * Marks the release so paint starts the slide, treats a drag under 10 px as a tap, checks the
	 * dots, then decides whether the slide turns the page.
	 */
	public void pointerReleased(int px, int py) {
		if (!isFromPointerPress) {
			return;
		}

		if (isAnimating) {
			return;
		}
		pointerReleased = true;
		lastX = 0;
		draggedX = 0;

		if (Math.abs(diffX) < 10) {
			checkSelectedBox(px, py);
		}
		
		
		
		pointerReleasedForDots(px, py);
		

		// The page turns only past the threshold and only if a neighbour exists that way: on a 480
		// px screen, -100 on page 0 turns to page 1, while +100 on page 0 snaps back.
		if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {

			if (currentScreen > 0 && (diffX) > 0) {
				hasSwitchedScreen = true;
			} else if (currentScreen < max_screens && (diffX) < 0) {
				hasSwitchedScreen = true;

			} else {
				hasSwitchedScreen = false;
			}

		} else {
			hasSwitchedScreen = false;
		}
	}

	// a tapped dot jumps to its screen and shifts the selection by whole screens
	private void pointerReleasedForDots(int px, int py) {
		
		// Rebuilds the dot positions exactly as drawDots does, so each hit area lines up with its
		// drawn dot.
		int totalDotsLength = (max_screens * unselectedDotImage.getWidth())
				+ (max_screens * PADDING_OF_DOTS)
				+ selectedDotImage.getWidth();
		int startX = (screenWidth - totalDotsLength) >> 1;
		int dotsY = (Constant.HEIGHT >> 1)
				+ ((boxImage.getWidth() * 2) >> 1) + (unselectedDotImage.getHeight() >> 1);
		
		for (int screen = 0; screen <= max_screens; screen++) {
			if (screen == currentScreen) {
				// Every dot's hit area uses the selected-dot size, and all dots use
				// the same y as drawDots.
				if(Util.isInRect(
						startX,
						dotsY,
						selectedDotImage.getWidth(),
						selectedDotImage.getHeight(), px, py)){
					currentScreen = screen;
				}
				startX += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				if(Util.isInRect(
						startX,
						dotsY,
						selectedDotImage.getWidth(),
						selectedDotImage.getHeight(), px, py)){
					
					// The selection keeps its place within the page while the page changes: index
					// 2 with a tap on dot 3 becomes 2 + 3 * 6 = 20. A result past 49 becomes 49,
					// and a result below 1 becomes 0.
					if(currentScreen < screen){
						if(selectedIndex + (screen - currentScreen) * (MAX_ROWS * MAX_COLUMNS) < 50){
							selectedIndex = selectedIndex + (screen - currentScreen) * (MAX_ROWS * MAX_COLUMNS);
						}else{
							selectedIndex = 50 - 1;
						}
					}else if(currentScreen > screen){
						if(selectedIndex - (currentScreen - screen) * (MAX_ROWS * MAX_COLUMNS) > 0){
							selectedIndex = selectedIndex - (currentScreen - screen) * (MAX_ROWS * MAX_COLUMNS);
						}else{
							selectedIndex = 0;
						}
					}
					currentScreen = screen;
					
				}
				startX += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
		
	
	}
	
	/**
	 * All four edges count as inside: a box at x 10 with width 20 accepts px from 10 to 30.
	 */
	public static boolean isInRect(int rx, int ry, int rw, int rh, int px,
			int py) {
		return (px >= rx && px <= (rw + rx) && py >= ry && py <= (ry + rh));
	}
}
