/*
 * Builds the level's static decoration towers from the level's list of x positions, each ported to
 * screen width. load simply calls reset, and reset clears the list and rebuilds it. unload lets
 * each building release its images and then empties the list. Buildings are painted back to front
 * and updated in order.
 */
package com.garlevel.zombiebusterssquad.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

import java.util.Vector;

public class DecorationBuildingObjetHolder {

	  Vector<DecorationBuilding> decorationBuldingObjs = new Vector<DecorationBuilding>();
	
	  
	  public void load() {
		  reset();
	  }

	public void unload() {
		// Each building releases its images before the list is emptied.
		for (int i = decorationBuldingObjs.size()-1; i >= 0; i--) {
			DecorationBuilding decorationBuldingObj = decorationBuldingObjs.elementAt(i);
			decorationBuldingObj.unload();
		}
		decorationBuldingObjs.removeAllElements();
	}

	public void reset() {
		// Unlike unload, this drops the buildings without calling their unload, so their images
		// stay loaded.
		decorationBuldingObjs.removeAllElements();
        addDecorationBuildingObject(); 
	}

	public void paint(Canvas g, Paint paint) {
		for (int i = decorationBuldingObjs.size()-1; i >= 0; i--) {
			DecorationBuilding decorationBuldingObj = decorationBuldingObjs.elementAt(i);
			decorationBuldingObj.paint(g,paint);
		}	
	}

	public void update() {
		for (int i = 0; i < decorationBuldingObjs.size(); i++) {
			DecorationBuilding decorationBuldingObj = decorationBuldingObjs.elementAt(i);
			decorationBuldingObj.update();
		}
	}
	
	public void addDecorationBuildingObject() {
		// A null array means the level has no decoration buildings. Each entry is a design-width x
		// that gets ported to screen width.
		if (AbilitiesOfCharecterManagement.setDecorationBuilding() != null) {
			int[] setDecorationBuilding = AbilitiesOfCharecterManagement
					.setDecorationBuilding();
			for (int i = 0; i < setDecorationBuilding.length; i++) {
				DecotionBuildingStatic decotionBuildingStatic = new DecotionBuildingStatic(
						Constant.portSingleValueOnWidth(setDecorationBuilding[i]));
				decorationBuldingObjs.add(decotionBuildingStatic);
			}
		}
	}

	public Vector<DecorationBuilding> getDefendsObjs() {
		return decorationBuldingObjs;
	}

}
