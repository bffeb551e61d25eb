/*
 * Custom control that draws one cash-pack image, chosen by the constructor's index, with an
 * optional rotating effect behind it. The constructor loads the image, sizes the triangle radii to
 * the image width, and creates effect 22 from the engine's blast effect group. paint draws the
 * image at the control origin. When DailyRewards.init has set showEffect, paint also advances the
 * angle and draws the effect at the image centre. paintTringLeEffect draws a fan of translucent
 * triangles using the same angle. The preferred size equals the image size.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class Rewards extends CustomControl { 
	
	boolean showEffect = false;
	 Effect effectCircle;
	
	public boolean isShowEffect() {
		return showEffect;
	}

	public void setShowEffect(boolean showEffect) {
		this.showEffect = showEffect;
	} 

	private ImageLoadInfo cardImage;
	
	public Rewards(int rewardCount) {
        // Indices 0 to 4 pick packs 1 to 5; any other value falls back to pack 1.
        switch (rewardCount) {
            case 0:
                cardImage = Constant.IMG_CASH_PACK_1;
                break;
            case 1:
                cardImage = Constant.IMG_CASH_PACK_2;
                break;
            case 2:
                cardImage = Constant.IMG_CASH_PACK_3;
                break;
            case 3: 	
                cardImage = Constant.IMG_CASH_PACK_4;
               
                break;
            case 4: 	
                cardImage = Constant.IMG_CASH_PACK_5;
               
                break;
            default:
            	 cardImage = Constant.IMG_CASH_PACK_1; 
                break;
        }
        cardImage.loadImage();
        
        rotatingAngle = 10;
        tringlesCount = 6;
		// Both radii equal the image width, so the triangle fan is circular.
		RADIUS1 = cardImage.getWidth();
        RADIUS2 = cardImage.getWidth();
        // With 6 triangles this gives (360 / 6) / 2 = 30 degrees, half of each 60-degree step.
        tringleWidth = (360 / tringlesCount) /2;
        
        // If creating the effect throws, the trace is printed and construction still completes.
        try {
        	effectCircle = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(22);
        	effectCircle.reset();
        	
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
    }
	/**
	 * Spacing values scaled through Constant.portSingleValueOnWidth for the screen width.
	 */
	public static int PADDING =  Constant.portSingleValueOnWidth(18);
	public static int DISTANCE = Constant.portSingleValueOnWidth(10);
	
	@Override
	public int getClassCode() {
		return -1;
	}
	@Override
	public void init() {
		
		
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setAlpha(255);
		canvas.drawBitmap(cardImage.getImage(), 0,0, paint);
		if(showEffect){
			// Adds 4 degrees per painted frame and wraps to 0 at 360, so 358 becomes 362 and is
			// then reset to 0, not 2.
			rotatingAngle +=4;
	        if (rotatingAngle >= 360) {
	            rotatingAngle = 0;
	        }
	        // Drawn at half the width and half the height, which is the centre of the image.
	        effectCircle.paint(canvas, getPreferredWidth()>>1, cardImage.getHeight()>>1, true,rotatingAngle, 0,0,0,
	        		paint);		
		}
		
	}

	int rotatingAngle = 10;
	int tringlesCount = 6;
	int RADIUS1 = 0;
    int RADIUS2 = 0;
    int tringleWidth ;
    int paading = 4;
    
    public void paintTringLeEffect(Canvas g,Paint paint, int x, int y) { 

        // Shares rotatingAngle with paint, so calling both methods advances it by 4 and by 10 per
        // frame.
        rotatingAngle += 10;
        if (rotatingAngle >= 360) {
            rotatingAngle = 0;
        }
        int rAngle = rotatingAngle;
        
       
        for (int t = 0; t < tringlesCount; t++) {
        	
            // Each triangle begins 60 degrees after the previous one. From angle 20 the starts are
            // 80, 140 and so on up to 380, so the first one begins 60 degrees past the stored
            // angle.
            int rotAngle = rAngle + (360 / tringlesCount);
            rAngle = rotAngle;

            // trig values are fixed-point, scaled by 2^14
            int x1 = x + ((RADIUS1 * ProjectileMotion.cos(rAngle)) >> 14);
            int y1 = y + ((RADIUS2 * ProjectileMotion.sin(rAngle)) >> 14);

            // The second edge is tringleWidth (30 degrees) further round. With RADIUS1 64 and a
            // cosine of 16384 at 0 degrees, the offset is 64 * 16384 >> 14 = 64 pixels.
            int x2 = x + ((RADIUS1 * ProjectileMotion.cos(rAngle + tringleWidth)) >> 14);
            int y2 = y + ((RADIUS2 * ProjectileMotion.sin(rAngle + tringleWidth)) >> 14);

            // Half-transparent white, set again for every triangle.
            paint.setColor(0x80ffffff);
            
           
            GraphicsUtil.fillTriangle(g, paint, x, y, x1, y1, x2, y2);
        }

        
    }
	
	@Override
	public int getPreferredHeight() { 
		return cardImage.getHeight();
	}
	@Override
	public int getPreferredWidth() { 
		return cardImage.getWidth();
	}
 

}
