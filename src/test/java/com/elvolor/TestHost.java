package com.elvolor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the host does for tests and the start: waits for requests to come back, reads the screen. */
public final class TestHost {

	private TestHost() {
	}

	/**
	 * Runs the main looper until the background work (requests to the stand-in server, image loads)
	 * has posted its results and nothing due is left for a while.
	 */
	public static void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		while (quiet < 8 && System.currentTimeMillis() < end) {
			main.idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			quiet = main.isIdle() ? quiet + 1 : 0;
		}
		main.idle();
	}

	/** Settles until done holds (work behind a sleeping thread, e.g. a network wait), 20 s at most. */
	public static boolean await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			settle();
		}
		return done.getAsBoolean();
	}

	/** The texts of the TextViews that are shown under root, in layout order. */
	public static List<String> shownTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
