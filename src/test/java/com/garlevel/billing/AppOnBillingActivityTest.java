package com.garlevel.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.TestGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOnBillingActivityTest {

	@Test
	public void aPurchaseEndsUnpaidAndGrantsNothing() {
		TestGameActivity activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		activity.doPurchase(0);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.purchaseFailed);
		assertNull(activity.paidSku);
		assertFalse(GameActivity.premiumVesion);
		assertNull(GlobalStorage.getInstance().getValue("premium"));
	}
}
