/*
 * Holds the level's walls, towers and destroyable objects in one vector, which reset rebuilds from
 * the level tables in AbilitiesOfCharecterManagement. Each frame, update advances every entry and
 * drops dead ones. paint draws the non-tower entries plus the side pieces of standing towers,
 * while paintTowerOnly draws tower bodies, so the caller can layer the two passes. unload clears
 * the shared images and empties the list.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;

import java.util.Vector;

public class WallsHolder {

	Vector<IWall> walls = new Vector<IWall>();


	public void reset() {
		// Static counters and the tower flag are cleared before any tower is built, so
		// IS_TOWER_PRESENT ends up true only if a WallTower constructor runs below.
		WallTower.COUNTER_DISTROY_TOWER = 0;
		WallRIP.COUNTER_DISTROYBLE_OBJECTS = 0;
		WallTower.IS_TOWER_PRESENT = false ;
		walls.removeAllElements();
		
// A null position array counts as empty through the loop condition; each position is scaled with
// portSingleValueOnWidth.
for (int i = 0; AbilitiesOfCharecterManagement.getWallsInLevel() != null &&  i < AbilitiesOfCharecterManagement.getWallsInLevel().length; i++) {
			
			WallRaser wallRaser = new WallRaser(Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.getWallsInLevel()[i] )) ;
			walls.addElement(wallRaser);
			if(Constant.CURRENT_LEVEL_ID == 1){
				// On level 1 the existing help indications are cleared before each wall's button
				// help is added.
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpIndication().removeAllElements();
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButtonWithWall(wallRaser.getX(),wallRaser.getY(), Constant.IMG_BUTTON_DISELECTED.getWidth(), Constant.IMG_BUTTON_DISELECTED.getHeight(), 45,true,AbilitiesOfCharecterManagement.infoHelpOnButtonStr(4), wallRaser);
			}
		}
		
		if(AbilitiesOfCharecterManagement.objectivesLevel()[8]!= -1){
			for (int i = 0; AbilitiesOfCharecterManagement.getWallsDistroyable_N_ObjectInLevel() != null && i < AbilitiesOfCharecterManagement.getWallsDistroyable_N_ObjectInLevel().length; i++) {
				
				WallRIP wallRaser = new WallRIP(Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.getWallsDistroyable_N_ObjectInLevel()[i] )) ;
				walls.addElement(wallRaser);
			}
		}
		
		if(AbilitiesOfCharecterManagement.objectivesLevel()[7]!= -1){

			for (int i = 0; AbilitiesOfCharecterManagement.getZombieTowersInLevel() != null && i < AbilitiesOfCharecterManagement.getZombieTowersInLevel().length; i++){
				
				WallTower wallRaser = new WallTower((Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.getZombieTowersInLevel()[i] ))) ;
				walls.addElement(wallRaser);			
			}
		}		
		// add the wall at the end
		if(BackGround.DISTANCE_TRAVALED > 0){
			WallStop wallStop = new WallStop(); 
			walls.addElement(wallStop);
		}
		
	}


	public void unload() {
		Constant.IMG_WALL_RASER.clear();
		
		Constant.IMG_TOWER_ZOMBIE.clear();
		for (int i = 0; i < Constant.IMG_WALL_STOP.length; i++) {
			Constant.IMG_WALL_STOP[i].clear();
		}

		walls.removeAllElements();
	}

	public void load() {
	}

	public void paint(Canvas canvas, Paint paint) {

		// Reverse order draws later entries first and earlier ones on top. Towers get only their
		// side pieces here, and none once health is 0 or less; their bodies come from
		// paintTowerOnly.
		for (int i = walls.size()-1; i >=0; i--) {
			if(!(walls.elementAt(i) instanceof WallTower)){
				walls.elementAt(i).paint(canvas,paint);
			}else{
				if(walls.elementAt(i).getHealth() >0 ){
					((WallTower) walls.elementAt(i)).paint(canvas,paint , true );
				}
			}
			
		}
		
	}
	
	public void paintTowerOnly(Canvas canvas, Paint paint) {

		for (int i = walls.size()-1; i >=0; i--) {
			if(walls.elementAt(i) instanceof WallTower ){
				walls.elementAt(i).paint(canvas,paint);
			}
		}
		
	}

	public void update() {
		
		for (int i = 0; i < walls.size(); i++) {
			walls.elementAt(i).update();
			if (walls.elementAt(i).isDie()) {
				// Removing index 2 shifts index 3 into slot 2, so --i makes the loop update that
				// slot next instead of skipping it.
				walls.removeElementAt(i);
				--i;
			}
		}
	}

	/**
	 * Returns the holder's own vector, so changes made by callers affect this holder.
	 */
	public Vector<IWall> walls() {

		return walls;
	}
}
