package com.garlevel.effectengine;

/**
 * The effects of one .effect file, by id. getEffect hands out the shared instance of an id,
 * createEffect a new one with its own time, listener and colours.
 */
public class EffectGroup {

	Effect[] effects;

	public Effect getEffect(int id) {
		return effects[id];
	}

	public Effect createEffect(int id) {
		return new Effect(effects[id]);
	}

	public int getSize() {
		return effects.length;
	}
}
