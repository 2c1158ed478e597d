/*
 * Callback that Dialog invokes whenever its watch-video dialog is dismissed.
 */
package com.jalrinor.diamond;

public interface Reinitsounds {
		public void reinintialisesound();
	}
