package com.jalrinor.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsReelsCreditsAndBet() {
		MainActivity activity = Device.start().get();
		assertEquals("250", ((TextView) activity.findViewById(R.id.txt_credits)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.txt_bet)).getText().toString());
		assertEquals("0", ((TextView) activity.findViewById(R.id.txt_winnings)).getText().toString());
		for (int id : new int[] { R.id.slot_1, R.id.slot_2, R.id.slot_3 }) {
			WheelView wheel = (WheelView) activity.findViewById(id);
			assertEquals(3, wheel.getChildCount());
			assertTrue(wheel.getCurrentItem() >= 0 && wheel.getCurrentItem() < 6);
		}
	}
}
