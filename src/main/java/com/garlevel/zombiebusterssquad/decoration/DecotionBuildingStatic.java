/*
 * A decoration tower anchored at map x, with its bottom edge on background layer 1. The
 * constructor loads one of two tower image sets at random. It stacks a top piece and repeated
 * middle pieces until the stack reaches half the screen height, then records the resulting height
 * and width. paint draws that stack upward from y, with a box image and a building-type image
 * centred on the tower. When isInDamage is set, it draws everything through a tint paint whose
 * colour filter changes each frame. update does nothing.
 */
package com.garlevel.zombiebusterssquad.decoration;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class DecotionBuildingStatic extends DecorationBuilding {

	private ImageLoadInfo imgBuildingType;
	private ImageLoadInfo[] img;
	private boolean isInDamage = false;
	private int couterPaintAlfa;
	private Paint paintTint;

	public DecotionBuildingStatic(int x) {
		super(x);
		// Placeholder sizes; load replaces both with the size of the stacked images.
		height = Constant.portSingleValueOnHeight(40);
		width = Constant.portSingleValueOnWidth(20);
		// The bottom edge is taken from the y of background layer 1.
		y = ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getY();
		load();
		paintTint = new Paint();
		paintTint.setColor(0x77FA0000);

	}

	private void load() {
		Constant.IMG_BUILDING_BOX.loadImage();
		Constant.IMG_DECORATION_BUILD_OBJ.loadImage();
		imgBuildingType = Constant.IMG_DECORATION_BUILD_OBJ;
		ImageLoadInfo [] imgBuildingParts ;
		// An even random value picks tower set 1 and an odd value picks set 2. In each set, index
		// 0 is the top piece and index 1 the repeated middle piece.
		if (Util.getRandomNumber(0, 100) % 2 == 0) {
			imgBuildingParts = Constant.IMG_TOWER_HERO_1;
		} else {

			imgBuildingParts = Constant.IMG_TOWER_HERO_2;
		}
		for(int i=0;i<imgBuildingParts.length;i++){
			imgBuildingParts[i].loadImage();
		}
		// For example, with a top piece 100 high, a middle piece 80 high and HEIGHT 800, h grows
		// 100, 180, 260, 340, 420. That stops at count 5 with a height of 420, at least half the
		// screen.
		int h = 0;
		h += imgBuildingParts[0].getHeight();
		int count = 1;
		// stack middle parts until the tower reaches half the screen height
		while (h < Constant.HEIGHT >> 1) {
			h += imgBuildingParts[1].getHeight();
			count++;
		}

		height = h;
		// The middle-piece width is used to centre the stack on x.
		width = imgBuildingParts[1].getWidth();

		img = new ImageLoadInfo[count];

		img[0] = imgBuildingParts[0];
		
		for (int i = 1; i < img.length; i++) {
		
			img[i] = imgBuildingParts[1];

		}

	}



	@Override
	public void unload() {
		// Entries are the shared top and middle images from Constant, so this clears them for every
		// building using that set.
		for(int i=0;i<img.length;i++){
			img[i].clear();
		}
		Constant.IMG_BUILDING_BOX.clear();
		Constant.IMG_DECORATION_BUILD_OBJ.clear();
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (isInDamage) {
			
			// Each tinted frame lowers the counter by 10. Starting from 30, frames use 30, 20, 10,
			// 0, -10, -20 and then the default filter at -30, after which the counter is -40 and
			// tinting ends.
			switch (couterPaintAlfa) {
			case 30:
			case -20:
				paintTint.setColorFilter(new LightingColorFilter(0x05FF0000,
						0x660000));
				break;
			case 20:
			case -10:
				paintTint.setColorFilter(new LightingColorFilter(0x08FF0000,
						0x550000));
				break;
			case 10:
			case 0:
				paintTint.setColorFilter(new LightingColorFilter(0x10FF0000,
						0x440000));
				break;
			default:
				paintTint.setColorFilter(new LightingColorFilter(0x11FF0000,
						0x330000));
				break;
			}
			couterPaintAlfa -= 10;
			if (couterPaintAlfa < -30) {
				isInDamage = false;
			}
			// Starting at y - height puts the bottom of the stack at y.
			int yImg = y - height;
			canvas.drawBitmap(img[0].getImage(), x - Constant.X_CAM
					- (width >> 1), yImg, paintTint);
			yImg += img[0].getHeight();
			// Every middle entry holds the same image, so drawing in reverse order does not change
			// the picture.
			for (int i = img.length - 1; i >= 1; i--) {
				canvas.drawBitmap(img[i].getImage(), x - Constant.X_CAM
						- (width >> 1), yImg, paintTint);
				yImg += img[i].getHeight();
			}
			// The box and the building-type image are centred on x and on the tower's vertical
			// middle, y - height/2.
			canvas.drawBitmap(Constant.IMG_BUILDING_BOX.getImage(), x
					- (Constant.IMG_BUILDING_BOX.getWidth() >> 1)
					- Constant.X_CAM, y
					- ((height >> 1) + (Constant.IMG_BUILDING_BOX.getHeight() >> 1)),paintTint);

			canvas.drawBitmap(imgBuildingType.getImage(), x
					- (imgBuildingType.getWidth() >> 1) - Constant.X_CAM, y
					- ((height >> 1) + (imgBuildingType.getHeight() >> 1)),paintTint);

		} else {

			// Same layout as the damage branch, but drawn with the caller's paint.
			int yImg = y - height;
			canvas.drawBitmap(img[0].getImage(), x - Constant.X_CAM
					- (width >> 1), yImg, paint);
			yImg += img[0].getHeight();
			for (int i = img.length - 1; i >= 1; i--) {
				canvas.drawBitmap(img[i].getImage(), x - Constant.X_CAM
						- (width >> 1), yImg, paint);
				yImg += img[i].getHeight();
			}
			canvas.drawBitmap(Constant.IMG_BUILDING_BOX.getImage(), x
					- (Constant.IMG_BUILDING_BOX.getWidth() >> 1)
					- Constant.X_CAM, y
					- ((height >> 1) + (Constant.IMG_BUILDING_BOX.getHeight() >> 1)),
					paint);

			canvas.drawBitmap(imgBuildingType.getImage(), x
					- (imgBuildingType.getWidth() >> 1) - Constant.X_CAM,
					y - ((height >> 1) + (imgBuildingType.getHeight() >> 1)),
					paint);
		}
	
	}

	

	@Override
	public void update() {

	}
}
