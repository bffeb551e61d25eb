package com.garlevel.gtantra;

/**
 * One running GAnim per animation of a sheet; getAnim returns the same instance every time.
 */
public class GAnimGroup {

	private GAnim[] anims;

	public GAnimGroup(GTantra gt) {
		anims = new GAnim[gt.anims.length];
		for (int i = 0; i < anims.length; i++) {
			if (gt.anims[i] != null) {
				anims[i] = new GAnim(gt, i);
			}
		}
	}

	public GAnim getAnim(int animId) {
		return anims[animId];
	}
}
