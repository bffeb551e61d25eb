/*
 * Holds every character the player must protect, updates and paints them each frame, and builds
 * them from the current level's objective settings. Towers and walkers share one vector. The
 * walkers' group values (count, x, speed, wait times) sit in static fields on DefendHeroDynamic,
 * and that group is advanced after the per-object pass. Emptying the list during update ends the
 * level as a lost challenge.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

import java.util.Vector;

public class DefendHeroObjectHolder {
	Vector<DefendHero> defendsObjs = new Vector<DefendHero>();
	public void load() {
		reset();
	}
	public void unload() {
		defendsObjs.removeAllElements();
	}
	public void reset() {
		defendsObjs.removeAllElements();
	}
	public void paint(Canvas canvas, Paint paint) {
		// Walks from the end, so objects added first are drawn last and appear over later ones.
		for (int i = defendsObjs.size()-1; i >=0; i--) {
			defendsObjs.elementAt(i).paint(canvas, paint);
		}
		
		DefendHeroDynamic.paintDynamicGroup(canvas, paint);	
	}
	public void update(){
		for (int i = 0; i < defendsObjs.size(); i++) {
			defendsObjs.elementAt(i).update();
			
			// An object that reports exit is dropped right after its own update. The i-- makes the
			// loop revisit the slot the next element shifted into.
			if (defendsObjs.elementAt(i).isExit()) {
				defendsObjs.removeElementAt(i);
				// Checked only right after a removal, so a list that is already empty when update
				// starts does not end the level.
				if (defendsObjs.size() <= 0) {
					ZombieBustersSquadEngine.getInstance().loadMiddleAd();
					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_LOST);					
				}
				i--;
			}
		}
		DefendHeroDynamic.updateDynamicGroup();
	}
	
	public void addDefendHeroObjectStatic(int x){
		// Index 4 of the level objectives is -1 when the level has no tower; any other value adds
		// one.
		if( AbilitiesOfCharecterManagement.objectivesLevel()[4]!=-1 ){
			DefendHeroStatic defendHeroStatic = new DefendHeroStatic(x);
			defendsObjs.add(defendHeroStatic);
		}
	}
	public void addDefendHeroObjectDynamic(int x, int counterObject){
		DefendHeroDynamic.COUNTER_DYNAMIC_OBJECT = 0;
		if( AbilitiesOfCharecterManagement.objectivesLevel()[5]!=-1 ){
			DefendHeroDynamic.COUNTER_DYNAMIC_OBJECT = AbilitiesOfCharecterManagement.objectivesLevel()[5];
			DefendHeroDynamic.X_DYNAMIC_GROUP = x;
			
			// A ported value of zero at index 3 makes the group walk with negative speed; any
			// other value keeps it positive.
			if(Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[3])==0){
				DefendHeroDynamic.SPEED_DYNAMIC_GROUP = -Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[0]);				
			}else{
				DefendHeroDynamic.SPEED_DYNAMIC_GROUP = Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[0]);
			}
			DefendHeroDynamic.WAIT_TIME_STAND = Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[1]);
			DefendHeroDynamic.WAIT_TIME_WALK = Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[2]);
			for (int i = 0; i < DefendHeroDynamic.COUNTER_DYNAMIC_OBJECT; i++) {
				int randX = Util.getRandomNumber(Constant.portSingleValueOnWidth(-20), Constant.portSingleValueOnWidth(20));
				try {
					// Type codes: 0 boy, 1 lady, 2 man, 3 old man. Any other code adds nothing for
					// that slot.
					if( AbilitiesOfCharecterManagement.dynamicCitizesType()[i]==0 ){
						DefendHeroDynamicBoy defendHeroDynamicBoy = new DefendHeroDynamicBoy(x+randX);
						defendsObjs.add(defendHeroDynamicBoy);
					} else if( AbilitiesOfCharecterManagement.dynamicCitizesType()[i]==2 ){
						DefendHeroDynamicMan defendHeroDynamicMan = new DefendHeroDynamicMan(x+randX);
						defendsObjs.add(defendHeroDynamicMan);
					}else if( AbilitiesOfCharecterManagement.dynamicCitizesType()[i]==1 ){
						defendsObjs.add(new DefendHeroDynamicLady(x+randX));
					}else if( AbilitiesOfCharecterManagement.dynamicCitizesType()[i]==3 ){
						defendsObjs.add(new DefendHeroDynamicOldMan(x+randX));
					}					
				} catch (Exception e) {
					// Any exception while picking a type, such as the type array being shorter
					// than the count, still adds a man for that slot.
					DefendHeroDynamicMan defendHeroDynamicMan = new DefendHeroDynamicMan(x+randX);
					defendsObjs.add(defendHeroDynamicMan);					
				}
			}
			
		}		
	}
	
	public Vector<DefendHero> getDefendsObjs() {
		return defendsObjs;
	}

	
}
