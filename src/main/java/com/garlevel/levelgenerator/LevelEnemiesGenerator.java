/*
 * Spawns zombies for a level from a wave table fetched by level id; a game loop calls
 * enemiesGenerate once per tick after loadLevel or setLevelArray. A row with more than one entry
 * is a batch: type flags, lane, direction flags, period and count. A one-entry row is either a
 * positive wait in ticks or a negative value meaning hold until no more than that many zombies
 * remain. When the table runs out, an endless table for the level is loaded if one exists.
 * Otherwise the level ends once no zombies are left. Spawned zombies go into one Vector, and
 * magicians also go into a second one.
 */
package com.garlevel.levelgenerator;

import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase1stTime;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.garlevel.zombiebusterssquad.zombie.ZombieBallonMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieBigBoss;
import com.garlevel.zombiebusterssquad.zombie.ZombieCandyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieFireMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieGranny;
import com.garlevel.zombiebusterssquad.zombie.ZombieJoe;
import com.garlevel.zombiebusterssquad.zombie.ZombieMagician;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;
import com.garlevel.zombiebusterssquad.zombie.ZombiePoliceMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieRugbyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieSkater;
import com.garlevel.zombiebusterssquad.zombie.ZombieTerrorist;

import java.util.Vector;

public class LevelEnemiesGenerator {

	/**
	 * Ticks between spawn steps. It is static, so every instance shares it. A value of 0 or below
	 * halts generation, and the completion handlers set it to -1.
	 */
	private static int WAIT_TIME = 1;

	
	/**
	 * Counts ticks up to WAIT_TIME. Setting it to WAIT_TIME makes the next tick fire at once,
	 * because the check pre-increments and then compares with >=.
	 */
	private int waitCouter;
	
	
	private int[][] levelArray; // the actual data to generate the enemies

	private byte totalWaves; // total enemy waves in this stage

	
	private int counterEnemiesWave; // current wave index
	

	private int counterSingleEnemiesType;
	// how many enemies of the current wave are still to be generated

	private Vector enemeisHolder;

	/**
	 * Magicians are added here and also to enemeisHolder, so the same object sits in both lists
	 * and this list is a subset of the other.
	 */
	private Vector enemeisMagician;
	
	/**
	 * Scratch buffer reused by every getZombieType call. Its 12 slots match the 12 flag bits
	 * tested there.
	 */
	static int[] toalZombies = new int[12];

	public LevelEnemiesGenerator() {
		enemeisHolder = new Vector();
		enemeisMagician = new Vector();
	}

	
	/**
	 * -1 means no hold. A positive value holds the waves until the zombie count falls to it. The
	 * value 10000 is set when the hero gets far from the nearest zombie, which ends the hold on
	 * the next tick whenever fewer than 10000 zombies exist.
	 */
	private int currentLockZombies = -1;
	/**
	 * Last measured distance from the hero to the nearest living zombie while a hold is active; -1
	 * when it is unknown or there is no hold.
	 */
	private int distanceZombiesAndHeroWaveLockOpen = -1;
	/**
	 * Resets all progress and clears both lists, then adds the tower-defending zombies before
	 * loading the wave table. It primes WAIT_TIME and the pending count from row 0. For example, a
	 * row 0 of {1, 2, 3, 20, 5} leaves five zombies of flag 1 pending, and all five spawn together
	 * on the 20th tick. A one-entry first row sets WAIT_TIME directly from its value.
	 */
	public void loadLevel(int levelId) {
		WAIT_TIME = 1;
		waitCouter=0;
		counterEnemiesWave = 0;
		counterSingleEnemiesType = 0;
		currentLockZombies = -1;
		distanceZombiesAndHeroWaveLockOpen = -1;
		enemeisHolder.removeAllElements();
		enemeisMagician.removeAllElements();
		enemiesGenerateNearZombieTower(levelId);
		
		levelArray = AbilitiesOfCharecterManagement.getLevelArray(levelId);
		if(levelArray != null){
			totalWaves = (byte) levelArray.length;
			if(levelArray[counterEnemiesWave].length != 1){
				counterSingleEnemiesType = levelArray[0][4]; // enemy count of the wave
				WAIT_TIME = levelArray[0][3] ; // then period
			}else{
				WAIT_TIME =  levelArray[counterEnemiesWave][0];
			}
		}
	
		 
	
	}
	
	/**
	 * Resets the same state as loadLevel but adds no zombies and drops the wave table.
	 */
	public void unload() {
		WAIT_TIME = 1;
		waitCouter=0;
		counterEnemiesWave = 0;
		counterSingleEnemiesType = 0;
		currentLockZombies = -1;
		distanceZombiesAndHeroWaveLockOpen = -1;
		enemeisHolder.removeAllElements();
		enemeisMagician.removeAllElements();
		levelArray = null;
	}

	/**
	 * Advances one tick. It first resolves any zombie-count hold, then counts ticks. When
	 * WAIT_TIME is reached, it either spawns the pending batch of the current row or moves on to
	 * the next row.
	 */
	public  void enemiesGenerate() {
		if(HelpObjectiveBase1stTime.IS_ZOMBIE_WAVE_STOP){
			return;
		}
		// The hold is lifted early when the hero is farther than the set distance from the nearest
		// live zombie and objective entry 1, 8 or 9 is positive. The < 1000 test stops this branch
		// from firing again once the value has become 10000.
		if (currentLockZombies > 0  && distanceZombiesAndHeroWaveLockOpen != -1 && distanceZombiesAndHeroWaveLockOpen > AbilitiesOfCharecterManagement.DISTANCE_BETWEEN_ZOMBIES_AND_HERO_TO_WAVE_LOCK_OPEN && currentLockZombies < 1000 && ( AbilitiesOfCharecterManagement.objectivesLevel()[1] > 0 || AbilitiesOfCharecterManagement.objectivesLevel()[9] > 0 || AbilitiesOfCharecterManagement.objectivesLevel()[8] > 0 )) {
			currentLockZombies = 10000;
			distanceZombiesAndHeroWaveLockOpen = -1;
			
			
		} else if (currentLockZombies > 0) {
			// While more zombies remain than the hold allows, only the distance is refreshed and
			// the tick ends. For example, a row of -3 waits until no more than 3 zombies are left.
			if(enemeisHolder.size() > currentLockZombies){
				distanceZombiesAndHeroWaveLockOpen = minDistZombies();
				return;
			}
			currentLockZombies = -1;
			distanceZombiesAndHeroWaveLockOpen = -1;
			// Once the hold is released, a following one-entry row is consumed at once: a positive
			// value becomes the new wait and a negative one a new hold. This lets wait and hold
			// rows chain, and the tick count below still runs in the same call.
			if (counterEnemiesWave + 1 < levelArray.length && levelArray[counterEnemiesWave + 1].length == 1) {
				int[] waveData = levelArray[++counterEnemiesWave];
				if(waveData[0]> 0){// positive: wait time, otherwise zombie lock count
					WAIT_TIME = waveData[0];
				}else{
					currentLockZombies = -waveData[0];
				}
			}
		}
		
			
		// Stops here when spawning is halted. In level 0 it also stops while the help counter is
		// under 2, or after the last batch of the final row, which keeps level 0 from moving past
		// its final row.
		if (WAIT_TIME <= 0 || (Constant.CURRENT_LEVEL_ID == 0 && (HelpOnButton.COUNTER_HELP < 2 || counterSingleEnemiesType <= 0 && counterEnemiesWave >= levelArray.length - 1) )) {
			return;
		}
		
		// Counts ticks; with WAIT_TIME at 20 the body runs on every 20th call.
		if( ++waitCouter >= WAIT_TIME){
			waitCouter = 0;
			// if current enemy count is not complete
			long inBetweenDiff = 0;
			// Spawns every pending zombie of the current row in this single tick. inBetweenDiff
			// grows with each zombie, so the spacing comes from each zombie's own offset rather
			// than from separate ticks.
			if (counterSingleEnemiesType > 0) {
				while(counterSingleEnemiesType > 0){
					--counterSingleEnemiesType;
					
					// After the last zombie, waitCouter is set to WAIT_TIME so the next tick fires
					// straight away and advances to the next row.
					if(counterSingleEnemiesType <= 0){
						waitCouter = WAIT_TIME;
					}
					if(levelArray[counterEnemiesWave].length != 1){
						addZombies(levelArray[counterEnemiesWave][0],
								levelArray[counterEnemiesWave][1],
								levelArray[counterEnemiesWave][2],
								inBetweenDiff);
					} 
					// Offset step: the row's period times the type factor, shifted right by 14
					// bits as a fixed-point multiply, plus random jitter of up to
					// ZOMBIE_IN_BETWEEN_DIFF either way. For example, period 20 and factor 16384
					// give 20, so offsets run 0, about 20, about 40.
					inBetweenDiff += (((levelArray[counterEnemiesWave][3] * AbilitiesOfCharecterManagement.getZombieDiffInLevelWave(getZombieType(levelArray[counterEnemiesWave][0]))) >> 14) +
							 Util.getRandomNumber(-AbilitiesOfCharecterManagement.ZOMBIE_IN_BETWEEN_DIFF, AbilitiesOfCharecterManagement.ZOMBIE_IN_BETWEEN_DIFF));
				}
				return;
			}
			
	
			
			// Moves to the next row. A batch row loads its count and spawns the whole batch now
			// without changing WAIT_TIME, and waitCouter is primed so the next tick advances
			// again. Consecutive batch rows therefore spawn on consecutive firing ticks. A
			// one-entry row only sets a new wait or a new hold.
			if (levelArray != null && ++counterEnemiesWave < levelArray.length) {
				
				if (levelArray[counterEnemiesWave].length != 1){
					counterSingleEnemiesType = levelArray[counterEnemiesWave][4]; // enemy count of the wave
				
					waitCouter = WAIT_TIME;
					while(counterSingleEnemiesType > 0){
						--counterSingleEnemiesType;
						if(levelArray[counterEnemiesWave].length != 1){
							addZombies(levelArray[counterEnemiesWave][0],
									levelArray[counterEnemiesWave][1],
									levelArray[counterEnemiesWave][2],
									inBetweenDiff);
						} 
						
						inBetweenDiff += (((levelArray[counterEnemiesWave][3] * AbilitiesOfCharecterManagement.getZombieDiffInLevelWave(getZombieType(levelArray[counterEnemiesWave][0]))) >> 14) +
								 Util.getRandomNumber(-AbilitiesOfCharecterManagement.ZOMBIE_IN_BETWEEN_DIFF, AbilitiesOfCharecterManagement.ZOMBIE_IN_BETWEEN_DIFF));
						
					} 
				}else{
					if(levelArray[counterEnemiesWave][0] > 0){
						WAIT_TIME = levelArray[counterEnemiesWave][0];
					}else{
						currentLockZombies = -levelArray[counterEnemiesWave][0];
					}
				}
			}
			else {
				// Table exhausted. With no endless table, the level finishes through
				// onAllLevelComplete for id 50 and above or when no regular table exists, and
				// otherwise through onSingleLevelComplete. Both wait for an empty zombie list, and
				// priming waitCouter makes every later tick try again.
				waitCouter = WAIT_TIME;
				if(AbilitiesOfCharecterManagement.getEndLessLevelArray(Constant.CURRENT_LEVEL_ID) == null){
					if(Constant.CURRENT_LEVEL_ID >= 50 || AbilitiesOfCharecterManagement.getLevelArray(Constant.CURRENT_LEVEL_ID) == null){
						onAllLevelComplete(Constant.CURRENT_LEVEL_ID);
					}else{
						onSingleLevelComplete(Constant.CURRENT_LEVEL_ID);
					}
				}else{
									
					// An endless table restarts the wave state from its first row. It is fetched
					// again each time it runs out, so the level keeps looping. Unlike loadLevel, a
					// negative one-entry first row sets a hold here.
					levelArray = AbilitiesOfCharecterManagement.getEndLessLevelArray(Constant.CURRENT_LEVEL_ID);
					WAIT_TIME = 1;
					waitCouter=0;
					counterEnemiesWave = 0;
					counterSingleEnemiesType = 0;
					
					if (levelArray == null){

						return;
						}
					if(levelArray[counterEnemiesWave].length != 1){
						counterSingleEnemiesType = levelArray[counterEnemiesWave][4]; // enemy count of the wave
					
						WAIT_TIME = 	levelArray[counterEnemiesWave][3] ; // then period
					}else{
						if(levelArray[counterEnemiesWave][0] > 0){
							WAIT_TIME = levelArray[counterEnemiesWave][0];
						}else{
							currentLockZombies = -levelArray[counterEnemiesWave][0];
						}
					}
					
				}
				
			}
		}
		

	}
	
	/**
	 * Spawns one zombie at once for each row of the level's tower table. All of them use lane 3,
	 * the second entry is passed as direction, and the third entry, converted by
	 * portSingleValueOnWidth, is passed as the offset. A null table adds nothing.
	 */
	public void enemiesGenerateNearZombieTower(int levelId){
		int[][] levelArray = AbilitiesOfCharecterManagement.getZombieTowersDeffendArray(levelId);
		if(levelArray == null){
			return;
		}
		for (int i = 0; i < levelArray.length; i++) {
			addZombies(levelArray[i][0], 3, levelArray[i][1], Constant.portSingleValueOnWidth(levelArray[i][2]));
		}
	}

	/**
	 * Maps direction flags to 1 or 2. The value 3 flips the shared SPOWN_DIRECTION_IS toggle, so
	 * consecutive calls alternate sides. Other values with both low bits set pick a side at
	 * random, bit 2 alone gives 2, and anything else gives 1.
	 */
	public static int getZombieDirection(int flags) {
		
		if(flags == 3){
			// alternate the spawn side
			Constant.SPOWN_DIRECTION_IS = !Constant.SPOWN_DIRECTION_IS;
			if(Constant.SPOWN_DIRECTION_IS){
				return 2;
			}else{
				return 1;
			}
			
		}
		if ( (flags & 2) != 0 && (flags & 1) != 0) {
			if( Util.getRandomNumber(0, 2) == 0){
				return 2;
			}else{
				return 1;
			}
			
		} else if ((flags & 2) != 0) {
			return 2;
		} else {
			return 1;
		}
	}

	// picks one zombie type among the bits set in flags
	public static int getZombieType(int flags) {

		// Collects each set bit into toalZombies in a fixed order, then returns the single match
		// or a random one. For example, flags 0x0003 collect 0x0001 and 0x0002, and one of them is
		// returned. Bits outside the twelve tested are ignored.
		int count = 0;

		if ((flags & 0x0001) != 0) {

			toalZombies[count] = 0x0001;

			count++;
		}

		if ((flags & 0x0002) != 0) {

			toalZombies[count] = 0x0002;

			count++;
		}

		if ((flags & 0x0200) != 0) {

			toalZombies[count] = 0x0200;

			count++;
		}

		if ((flags & 0x1000) != 0) {

			toalZombies[count] = 0x1000;

			count++;
		}

		if ((flags & 0x0008) != 0) {

			toalZombies[count] = 0x0008;

			count++;
		}

		if ((flags & 0x0010) != 0) {

			toalZombies[count] = 0x0010;

			count++;
		}

		if ((flags & 0x0800) != 0) {

			toalZombies[count] = 0x0800;

			count++;
		}

		if ((flags & 0x0400) != 0) {

			toalZombies[count] = 0x0400;

			count++;
		}

		if ((flags & 0x0020) != 0) {

			toalZombies[count] = 0x0020;

			count++;
		}

		if ((flags & 0x0080) != 0) {

			toalZombies[count] = 0x0080;

			count++;
		}

		if ((flags & 0x0100) != 0) {

			toalZombies[count] = 0x0100;

			count++;
		}

		if ((flags & 0x0004) != 0) {

			toalZombies[count] = 0x0004;

			count++;
		}

		// A single match skips the random call, so single-type rows use no random draws.
		if (count == 1) {
			return toalZombies[0];
		}
		return toalZombies[Util.getRandomNumber(0, count)];
	}

	/**
	 * Used for wave rows: the flags are turned into one concrete type and one side before a zombie
	 * is built. A resolved value matching no case adds nothing.
	 */
	public void addZombies(int zombieType, int zombieLane, int zombieDirection, long inBetweenDiff) {

		zombieType = getZombieType(zombieType);

		zombieDirection = getZombieDirection(zombieDirection);

		switch (zombieType) {

		case 0x0001:
			enemeisHolder.addElement(new ZombieJoe(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0002:
			enemeisHolder.addElement(new ZombieBigBoss(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0004:
			enemeisHolder.addElement(new ZombieTerrorist(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0008:
			enemeisHolder.addElement(new ZombieFireMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0010:
			enemeisHolder.addElement(new ZombieGranny(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0020:
			enemeisHolder.addElement(new ZombiePoliceMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0080:
			enemeisHolder.addElement(new ZombieRugbyMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0100:
			enemeisHolder.addElement(new ZombieSkater(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0200:
			enemeisHolder.addElement(new ZombieBallonMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0400:
			enemeisHolder.addElement(new ZombieMiner(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0800:
			// The magician is the same object in both lists.
			ZombieMagician zombieMagician = new ZombieMagician(zombieLane, zombieDirection, inBetweenDiff);
			enemeisMagician.addElement(zombieMagician);
			enemeisHolder.addElement(zombieMagician);
			break;

		case 0x1000:
			enemeisHolder.addElement(new ZombieCandyMan(zombieLane, zombieDirection, inBetweenDiff));
			break;
		}

	}

	/**
	 * Unlike the long variant, it uses the type and direction exactly as given. A multi-bit flag
	 * value matches no case and adds nothing, and the direction reaches the zombie without
	 * mapping.
	 */
	public void addZombies(int zombieType, int zombieLane, int zombieDirection, int inBetweenDiff) {

		switch (zombieType) {

		case 0x0001:
			enemeisHolder.addElement(new ZombieJoe(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0002:
			enemeisHolder.addElement(new ZombieBigBoss(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0004:
			enemeisHolder.addElement(new ZombieTerrorist(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0008:
			enemeisHolder.addElement(new ZombieFireMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0010:
			enemeisHolder.addElement(new ZombieGranny(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0020:
			enemeisHolder.addElement(new ZombiePoliceMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0080:
			enemeisHolder.addElement(new ZombieRugbyMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0100:
			enemeisHolder.addElement(new ZombieSkater(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0200:
			enemeisHolder.addElement(new ZombieBallonMan(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0400:
			enemeisHolder.addElement(new ZombieMiner(zombieLane, zombieDirection, inBetweenDiff));
			break;

		case 0x0800:
			ZombieMagician zombieMagician = new ZombieMagician(zombieLane, zombieDirection, inBetweenDiff);
			enemeisMagician.addElement(zombieMagician);
			enemeisHolder.addElement(zombieMagician);
			break;

		case 0x1000:
			enemeisHolder.addElement(new ZombieCandyMan(zombieLane, zombieDirection, inBetweenDiff));
			break;
		}

	}

	/**
	 * Set the listner for interaction while play
	 * 
	 * @param levelGeneratorListner
	 *            : ILevelGeneratorListner
	 */
	public void setLevelGeneratorListner(ILevelGeneratorListner levelGeneratorListner) {
		this.levelGeneratorListner = levelGeneratorListner;
	}

	/**
	 * return the list of the zombies in Current Displaying level
	 * 
	 * @return : Vector
	 */
	public Vector getEnemeisHolder() {
		return enemeisHolder;
	}

	public Vector getEnemeisMagician() {
		
		return enemeisMagician;
	}

	ILevelGeneratorListner levelGeneratorListner;

	/**
	 * Ends the level only when no zombies remain. Setting WAIT_TIME to -1 makes later ticks stop
	 * at the WAIT_TIME check, so the listener is not notified again until the state is reset.
	 */
	private void onSingleLevelComplete(int currentLvl) {
		if (enemeisHolder.size() < 1) {
			WAIT_TIME = -1;
			if (levelGeneratorListner != null) {
				levelGeneratorListner.onSingleLevelComplete(Constant.CURRENT_LEVEL_ID);
			}
		}
	}

	/**
	 * Follows the same empty-list rule as onSingleLevelComplete but reports through
	 * onAllLevelComplete.
	 */
	private void onAllLevelComplete(int currentLvl) {
		if (enemeisHolder.size() < 1) {
			WAIT_TIME = -1;
			if (levelGeneratorListner != null) {
				levelGeneratorListner.onAllLevelComplete(Constant.CURRENT_LEVEL_ID);
			}
		}
	}

	public int getCounterEnemiesWave() {
		return counterEnemiesWave;
	}

	public byte getTotalWaves() {
		return totalWaves;
	}
	
	/**
	 * Primes the state from the given table like loadLevel, but leaves the hold state, both zombie
	 * lists and the tower zombies untouched.
	 */
	public void setLevelArray(int[][] levelArray){	
		WAIT_TIME = 1;
		waitCouter=0;
		counterEnemiesWave = 0;
		counterSingleEnemiesType = 0;
	
		this.levelArray = levelArray;
		
		if(levelArray != null){
			totalWaves = (byte) levelArray.length;
			if(levelArray[0].length != 1){
				counterSingleEnemiesType = levelArray[0][4]; 
				WAIT_TIME = levelArray[0][3] ; 
			}else{
				WAIT_TIME =  levelArray[0][0];
			}
		}
	}
	
	public int[][] getLevelArray(){
		return levelArray;
	}
	
	/**
	 * Scans the zombie list of the generator held by the engine singleton for the living zombie
	 * nearest the hero on the x axis. It returns -1 when no live zombie is closer than the
	 * starting bound of 50000.
	 */
	private int minDistZombies() {
		int minDist = 50000;	
		
		for(int index=0 ; index < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() ; index++) {
			Zombie zombie = ((Zombie)ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(index));
			if(zombie.getHealth() > 0 && minDist >= Math.abs(Heros.getX_HeroPositionOnMap() - zombie.getX())) {
				minDist = Math.abs(Heros.getX_HeroPositionOnMap() - zombie.getX());
			}			
		}
		if(minDist != 50000){
			return minDist;
		}else{
			return -1;
		}
	}
}
