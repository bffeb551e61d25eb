package com.garlevel.levelgenerator;

/**
 * Told by LevelEnemiesGenerator when the waves of a level, or of the whole game, are done.
 */
public interface ILevelGeneratorListner {

	void onSingleLevelComplete(int levelId);

	void onAllLevelComplete(int levelId);
}
