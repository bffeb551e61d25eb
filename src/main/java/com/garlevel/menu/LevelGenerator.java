package com.garlevel.menu;

import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;

/**
 * This class controls all the aspects of the level
 * 
 * used for controling 
 * 1.level details
 *
 */
public class LevelGenerator {

	
	private boolean inLevelMode = false;
	
	
	public void reset(){
		inLevelMode = false;
	}
	
	
	/**
	 * to update the level in gallery screen it is unloked
	 */
	public void updateLevel(){
            // The 1-based number id + 1 is passed, and updateChallange stores it at medal slot id.
		ZombieBustersSquadCanvas.getInstance().getChallengesMenu().updateChallange(Constant.CURRENT_LEVEL_ID+1);
	}

    /**
     * @return true if the next level is unlocked
     */
    public boolean isNextLevelThere() {

        // MAX_UNLOCAKED_CHALLANGES is an exclusive bound on playable ids. With 3, ids 0 to 2 are
        // open, so from id 2 this returns false.
        if ((Constant.CURRENT_LEVEL_ID + 1) < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            return true;
        }
        return false;
    }

    /**
     * moves to the next level if it is unlocked
     */
    public void nextLevel() {
        if ((Constant.CURRENT_LEVEL_ID + 1) < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            // The level stays the same when the next one is locked.
            Constant.CURRENT_LEVEL_ID++;
        }
    }
        /**
         * in in game or in level mode
         * @return return the in inbetween state of game
         */
	public boolean isInLevelMode(){
		return inLevelMode;
	}

	/**
	 * to set the state of in inbetween game state
	 * @param inGameMode
	 */
	public void setInLevelMode(boolean inGameMode) {
		this.inLevelMode = inGameMode;
	}
	/**
         * which level have to be loadede
         * @param index current level id
         */
	public void setCurrentLevel(int index){
		// There is no range check; any id is accepted.
		Constant.CURRENT_LEVEL_ID = index;
	}
        /**
         * return the current level id
         * @return current level id
         */
	public int getCurrentLevel(){
		return Constant.CURRENT_LEVEL_ID;
	}
	
}
