/*
 * Keeps the active collectibles in one Vector, updating them front to back and painting them back
 * to front. update drops any collectible whose isDie() turns true. reset reads the level
 * objectives, clears the drop counters and the list, and starts the locatable chain when the level
 * asks for it.
 */
package com.garlevel.zombiebusterssquad.collectible;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

import java.util.Vector;

public class CollectibleManager {

	Vector<Collectible> collectiblesHolder = new Vector<Collectible>();

	public void reset() {
		// Index 6 of the level objectives gives the drop target. The byte cast wraps any value
		// above 127.
		CollectibleAfterZombieDie.TOTAL_COLLECTABLE = (byte) AbilitiesOfCharecterManagement.objectivesLevel()[6];
		CollectibleAfterZombieDie.COUNTER_COLLECTABLES = 0;
		CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE = 0;
		CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE_COLLECTED = 0;
		collectiblesHolder.removeAllElements();
				
		// Index 9 enables the locatable chain. Only the first location is spawned here; the rest
		// come from CollectibleLocatable.update. At least one location is needed, because index 0
		// is read immediately.
		if( AbilitiesOfCharecterManagement.objectivesLevel()[9]>0 && AbilitiesOfCharecterManagement.locateableLocation()!=null){
			CollectibleLocatable.TOTAL_LOCATABLE= (byte) AbilitiesOfCharecterManagement.locateableLocation().length;
			CollectibleLocatable.COUNTER_COLLECTABLES=0;
			addCollectibleLocatable(Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.locateableLocation()[CollectibleLocatable.COUNTER_COLLECTABLES]));
			++CollectibleLocatable.COUNTER_COLLECTABLES;
		}
	}

	public void paint(Canvas g, Paint paint) {
		// Painting back to front puts the earliest-added collectibles on top.
		for (int i = collectiblesHolder.size() - 1; i >= 0; i--) {
			Collectible collectible = collectiblesHolder.elementAt(i);
			collectible.paint(g, paint);
		}

	}

	public void update() {
		for (int i = 0; i < collectiblesHolder.size(); i++) {
			Collectible collectible = collectiblesHolder.elementAt(i);
			collectible.update();
			if (collectible.isDie()) {
				// Stepping i back stops the element that shifts into slot i from being skipped.
				collectiblesHolder.remove(i);
				--i;
			}

		}
	}

	public void addCollectibleAfterZombieDie(int x) {
		CollectibleAfterZombieDie collectibleLocal = new CollectibleAfterZombieDie(x);
		collectiblesHolder.addElement(collectibleLocal);
	}
	public void addCollectibleLocatable(int x) {
		CollectibleLocatable collectibleLocal = new CollectibleLocatable(x);
		collectiblesHolder.addElement(collectibleLocal);
	}
	

	public Vector<Collectible> getCollectiblesHolder() {
		return collectiblesHolder;
	}

}
