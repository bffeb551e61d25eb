package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;

/**
 * A fan of half-transparent white triangles turning around a centre: each triangle fills half of
 * its sector. Painting leaves the paint's alpha changed.
 */
public class CircleEffectFan {

	private int centerX, centerY, radius, triangles;
	private int angle;

	public CircleEffectFan(int centerX, int centerY, int radius, int triangles) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
		this.triangles = triangles;
	}

	public void update() {
		angle = (angle + 4) % 360;
	}

	public void paint(Canvas canvas, Paint paint) {
		int sector = 360 / triangles;
		paint.setColor(0x80FFFFFF);
		for (int t = 0; t < triangles; t++) {
			int a = angle + t * sector;
			GraphicsUtil.fillTriangle(canvas, paint, centerX, centerY,
					centerX + ((radius * ProjectileMotion.cos(a)) >> 14), centerY + ((radius * ProjectileMotion.sin(a)) >> 14),
					centerX + ((radius * ProjectileMotion.cos(a + (sector >> 1))) >> 14),
					centerY + ((radius * ProjectileMotion.sin(a + (sector >> 1))) >> 14));
		}
	}
}
