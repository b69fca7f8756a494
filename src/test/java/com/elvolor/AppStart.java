package com.elvolor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import backend.BackendServer;

import com.evbevo.SystemBarConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The program's start (README): Android is the host, Robolectric stands in for it. Starts the
 * stand-in server, launches an activity (-Dactivity, the launcher by default; string extras as
 * -Dextra.name=value), lets the requests settle and -Dseconds of clock time pass, prints the
 * texts on the screen and writes a PNG of it (-Dpng, target/screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		try {
			Class<? extends Activity> type = Class.forName(System.getProperty("activity",
					"com.elbeno.MainActivity")).asSubclass(Activity.class);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
			for (String name : System.getProperties().stringPropertyNames()) {
				if (name.startsWith("extra.")) {
					intent.putExtra(name.substring(6), System.getProperty(name));
				}
			}
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// A device hands the window the status bar's inset; Robolectric doesn't, so content that
			// fits the system windows would start under the status-bar tint. Do the host's part: the
			// content moves below the bar, and the window draws its status-bar colour there.
			Insets bar = Insets.of(0, new SystemBarConfig(activity, true, false).getStatusBarHeight(), 0, 0);
			activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
					.setInsets(WindowInsets.Type.statusBars(), bar)
					.setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), bar).build());
			TestHost.settle();
			for (long i = Long.getLong("seconds", 0); i > 0; i--) {
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				TestHost.settle();
			}
			View screen = activity.getWindow().getDecorView();
			System.out.println("== " + type.getName());
			for (String text : TestHost.shownTexts(screen)) {
				System.out.println(text);
			}
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			BackendServer.stop();
		}
	}
}
