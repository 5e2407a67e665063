/*
 * Walks the app screen by screen. For up to six screens it waits for the current activity to
 * request the next one or for a dialog, prints the visible view tree and saves a screenshot, and
 * it also captures the drawer when the screen has one. A shown dialog ends the walk after its
 * views are printed, and so does an intent without a component or no intent at all.
 */
package com.dalrotra.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the launcher activity through the manifest's
 * application, with the feed server stand-in (stubs/feed) as the network, unless -Dfeed=none.
 * Follows each screen the app opens, prints its views and saves a screenshot in target/screens.
 * Run with: mvn test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

	@Test
	public void start() throws Exception {
		if ("none".equals(System.getProperty("feed"))) {
			// Requests then find nothing listening, which makes the app take its offline paths.
			AppHarness.proxyToClosedPort();
		} else {
			System.out.println("feed server stand-in on port " + AppHarness.feed());
		}
		Activity screen = Robolectric.buildActivity(InstantSplashscreenActivity.class).setup().get();
		for (int step = 0; step < 6 && screen != null; step++) {
			Activity current = screen;
			// Each screen gets 8 s, and the wait ends early once a next activity is requested or
			// any dialog exists.
			long end = System.currentTimeMillis() + 8000;
			Intent next = null;
			while (System.currentTimeMillis() < end && next == null && ShadowDialog.getLatestDialog() == null) {
				shadowOf(Looper.getMainLooper()).idle();
				// peek leaves the intent for the getNextStartedActivity call below.
				next = shadowOf(current).peekNextStartedActivity();
				Thread.sleep(50);
			}
			shadowOf(Looper.getMainLooper()).idle();
			print(current, step + "");
			// The drawer opens and closes without animation, so the drawer screenshot shows it
			// fully open; that step's name gets a -drawer suffix.
			View drawer = current.findViewById(R.id.drawer_layout);
			if (drawer instanceof DrawerLayout) {
				((DrawerLayout) drawer).openDrawer(GravityCompat.START, false);
				shadowOf(Looper.getMainLooper()).idle();
				print(current, step + "-drawer");
				((DrawerLayout) drawer).closeDrawer(GravityCompat.START, false);
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog:");
				print(dialog.getWindow().getDecorView(), "  ");
				return;
			}
			next = shadowOf(current).getNextStartedActivity();
			// An intent with no component, such as a browser view, ends the walk; otherwise the
			// named class is built and set up as a launch would do it.
			screen = next == null || next.getComponent() == null ? null
					: (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void print(Activity activity, String step) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("screen " + step + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(root, "  ");
		// The decor view must already be laid out. The qualifiers give 360 by 640 dp at xhdpi,
		// which is 720 by 1280 pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Example: step 0 on the splash screen is saved as 0-InstantSplashscreenActivity.png.
		File file = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + file);
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		try {
			// Ids made in code have no resource entry, so the lookup throws and the view is
			// printed without an id.
			id = view.getId() == View.NO_ID || view.getId() == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException unnamed) {
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Views with neither an id nor text are not printed, but their children still are.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
