/*
 * Resolves the launcher activity for the package from the manifest, builds it through Robolectric
 * with that intent, and prints what the first screen shows. Output covers the activity class, the
 * title, each tab, each drawer row and the labels of the pad buttons on screen. It asserts
 * nothing; its only result is the printed text.
 */
package com.galrofen.bx.board.common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, inside Robolectric, and prints what its first screen shows.
 * Not a test: run it with  mvn -q test -Dtest=BoardLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class BoardLauncher {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tortelio.royalapp");
		// The class is loaded by the name the intent carries, so the printed screen is whatever
		// the manifest launches.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();

		ActionBar bar = activity.getActionBar();
		System.out.println("Started " + main.getName());
		System.out.println("Title: " + bar.getTitle());
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("Tab: " + bar.getTabAt(i).getText());
		}
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			System.out.println("Drawer: " + ((TextView) row.findViewById(R.id.drawer_item_text)).getText());
		}
		StringBuilder pad = new StringBuilder("Pad:");
		// Starts at the pad layout's parent, matching the tests' tap helper, so buttons in sibling
		// rows are listed too.
		collectLabels((View) activity.findViewById(R.id.board_pad_linear_layout).getParent(), pad);
		System.out.println(pad);
	}

	/**
	 * Visits views depth-first and appends each button's text in order. isShown() skips buttons
	 * that are hidden themselves or through a parent, such as 00 when it is GONE.
	 */
	private static void collectLabels(View view, StringBuilder out) {
		if (view instanceof Button && view.isShown()) {
			out.append(' ').append(((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectLabels(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
