/*
 * Grants a one-time reward when storage holds "updatenow" equal to "true", in any letter case. The
 * key is removed before the toast is shown and 500 is passed to Constant.setXP_AMOUNT, so later
 * calls find nothing and do nothing. getInst lazily creates an instance that the static check does
 * not use.
 */
package com.garlevel.referllaltrick;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.zombiebusterssquad.Constant;

public class ReferralManager {

	static String updateNowKeyValue = "updatenow";
	static private ReferralManager inst;

	static public ReferralManager getInst() {
		if (inst == null) {
			inst = new ReferralManager();
		}
		return inst;
	}

	public static void checkTheReferralInstall() {
		Object updateVlue = GlobalStorage.getInstance().getValue(updateNowKeyValue);
		if (updateVlue != null && updateVlue.toString().equalsIgnoreCase("true")) {
			GlobalStorage.getInstance().remove(updateNowKeyValue);

			String toastMsg = "Thanks for update. 500 Coins rewarded!";
			GameActivity.getInstance().showToast(toastMsg);
			Constant.setXP_AMOUNT(500);
		}
	}
}
