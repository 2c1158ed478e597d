/*
 * Starts MainActivity through Device with native graphics, prints the credits, bet and winnings
 * texts and each reel's symbol, then draws the whole window into target/screen.png.
 */
package com.jalrinor.diamond;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android starts it and prints what the screen shows; run it with
 * mvn test -Dtest=Start. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Indexed by reel position, in the same order as Device's SEVEN to CHERRY constants.
	 */
	private static final String[] SYMBOLS = { "seven", "diamond", "triple bar", "double bar", "bar", "cherry" };

	@Test
	public void start() throws Exception {
		MainActivity activity = Device.start().get();
		System.out.println("credits  " + text(activity, R.id.txt_credits));
		System.out.println("bet      " + text(activity, R.id.txt_bet));
		System.out.println("winnings " + text(activity, R.id.txt_winnings));
		for (int id : new int[] { R.id.slot_1, R.id.slot_2, R.id.slot_3 }) {
			System.out.println("reel     " + SYMBOLS[((WheelView) activity.findViewById(id)).getCurrentItem()]);
		}
		View screen = activity.getWindow().getDecorView();
		// Native graphics mode lets draw render real pixels into the bitmap; a window of zero
		// width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
			// file even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot target/screen.png");
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
