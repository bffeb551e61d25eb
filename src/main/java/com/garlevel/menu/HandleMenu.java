/*
 * A text menu that slides its rows in from the right and then lets the player pick one by keys or
 * touch. reset() recomputes the layout and restarts the slide; each paint() first advances the
 * slide through animationMenu() and then draws the rows. Until the slide ends, rows are drawn at
 * animTextX and taps are ignored. The vertical start is kept in a static field, so the most recent
 * reset() of any menu decides it, and Credits reads it too.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;

/**
 * This class handles the text menu 
 * 
 * used for controling 
 * 1.main menu
 *
 */
public class HandleMenu extends CustomCanvas {

	protected int direction = 0;
	/**
	 * Top y of the first row, shared by every instance; for example, a char height of 20 gives a
	 * row step of 30, four rows give 120, and an 800 px screen gives 400 - 60 = 340.
	 */
	public static int MAIN_MENU_START_Y ; 
	protected int animBoxX;
	protected int animTextX;
        protected int textHeight;
	public static final int FILL_STEP = 5;
	protected boolean animate = true;
	int noOfLineDisplay = 0;
	
	/**
	 * For two-entry rows, picks which of the two strings is shown and hit-tested; toggleMenu()
	 * flips it between 0 and 1.
	 */
	protected int[] indexes;
	
	protected String[][] elements;
	
	protected GFont gfont;
	
	public HandleMenu(GFont gfont, String[][] elements, Object lskObj, Object rskObj){
		super(lskObj, rskObj);
		indexes = new int[elements.length];
		this.elements = elements;
		this.gfont = gfont;
		reset();
	}
	
	public void reset() {
		// The box starts one screen plus a step to the left and the text the same distance to the
		// right, so both begin off screen.
		animBoxX = -(Constant.WIDTH + FILL_STEP);
		animTextX = (Constant.WIDTH + FILL_STEP);
		animate = true;
                textHeight = ((gfont.getCharHeight('A'))+(gfont.getCharHeight('A') >> 1)) * elements.length ;
		MAIN_MENU_START_Y = (Constant.HEIGHT>>1) - (textHeight >>1 );
	}

	protected void paint(Canvas graphics, Paint paint) {
		animationMenu(graphics, paint);
		int textX = MAIN_MENU_START_Y ;
		for (int i = 0; i < elements.length; i++) {
			
			paint.setColor(0xffff0000);
			// highlight the selected item
			if (direction == i) {
				gfont.setColor(2);
			} else {
                           gfont.setColor(0);

			}
			// Only rows with one or two entries are drawn; a row of any other length leaves a gap
			// but still takes its vertical step.
			if(elements[i].length == 1) {
				if (animate) {
					gfont.drawString(graphics, elements[i][0], animTextX, textX, 20, paint);
				} else {
					gfont.drawString(graphics, elements[i][0], Constant.WIDTH>>1, textX, 20, paint);
				}
			} else if(elements[i].length == 2) {
				if (animate) {
					gfont.drawString(graphics, elements[i][indexes[i]], animTextX, textX, 20, paint);
				} else {
					gfont.drawString(graphics, elements[i][indexes[i]], Constant.WIDTH>>1, textX, 20, paint);
				}
			}
			textX += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
                        
		}
		gfont.setColor(-1);
	}

	protected void keyPressed(int keyCode, int gameAction) {
		if (Util.isUpPressed(keyCode, gameAction)) {
			// Up and down wrap around, so Up on the first row selects the last one.
			direction = (direction > 0) ? (direction - 1) : (elements.length - 1);
		} else if(Util.isDownPressed(keyCode, gameAction)) {
			direction = (direction < (elements.length - 1)) ? (direction + 1) : 0;
		} else if (Util.isFirePressed(keyCode, gameAction)) {
			if(listener != null) {
				listener.listenMenu(direction);
			}
                        
		}
	}

	
	
	public void pointerPressed(int x, int y, int multi){
		
		// Taps during the slide are dropped, because the rows are not yet at their centred hit
		// positions.
		if(animate){
			return;
		}
		
		int menuItemY = MAIN_MENU_START_Y ;
		for (int i = 0; i < elements.length; i++) {
			// The hit box is centred like the drawn text and starts half a char height above the
			// row y, which matches the spacing used in paint().
			int x1 = (Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]])) >> 1;
			int y1 =menuItemY- (gfont.getCharHeight('A') >> 1);
			int width = gfont.getStringWidth(elements[i][indexes[i]]);
			int height =gfont.getStringHeight(elements[i][indexes[i]])+ (gfont.getCharHeight('A') >> 1);
			
			if(Util.isInRect(x1, y1, width, height, x, y)){
				direction = i;
				if(listener != null) {
					listener.itemClicked(direction);
				}
			}
			
			menuItemY += (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
		}
	}
	
	public void pointerDragged(int x, int y, int multi) {
		
	}
	protected void toggleMenu(){
		if(elements[direction].length == 2){
			indexes[direction] = (indexes[direction] == 0) ? 1 : 0;
		}
	}
	
	protected void pointerReleased(int x, int y, int multi) {
		
	}
	
	public void animationMenu(Canvas g, Paint paint) {
            if(animate){
                // animBoxX is never drawn here and serves only to time the slide; with WIDTH 480
                // it moves -485, -389, -293, -197, -101 and stops at -101, which is past the limit
                // of -(60 + 5 + 120) = -185. That is four frames, and meanwhile the text moves
                // from 485 to 101.
                animBoxX += Constant.WIDTH / FILL_STEP;
                animTextX -= Constant.WIDTH / FILL_STEP;
               
                if(animBoxX >= -(((Constant.WIDTH>>3) + FILL_STEP) + (Constant.WIDTH >> 2))){
                        animate = false;
                }
            }
	}
	
    }
