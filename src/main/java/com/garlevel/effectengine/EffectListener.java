/*
 * Effect.paint calls these after drawing, on each advance and on reaching the end.
 */
package com.garlevel.effectengine;

public interface EffectListener {

	void effectOver(Effect e);

	void effectTimeFrameChanged(int timeFrameId, Effect e);
}
