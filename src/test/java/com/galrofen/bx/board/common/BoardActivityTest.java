/*
 * Drives BoardActivity under Robolectric through its number pad, registry list, table drawer,
 * notification icon, settings screen, reset menu and saved state. After each step the tests check
 * the board, the action bar title, toasts and list adapters. Helpers build the activity and run
 * its posted work, walk the view tree to find views, and tap pad buttons by their label. The
 * controller field links start() to tests that later pause, restart, save or destroy the activity,
 * so those tests must call start() first. Tables are read straight from BoardContext by index,
 * where index 0 is table "Mesa 1".
 */
package com.galrofen.bx.board.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.settings.BoardCommonSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BoardActivityTest {

	/**
	 * Set by start() and used by tests that drive the lifecycle; it is null until start() runs.
	 */
	private ActivityController<BoardActivity> controller;

	/**
	 * setup() takes the activity through create, start and resume. The idle that follows runs
	 * whatever the activity posted before any assertion looks at it.
	 */
	private BoardActivity start() {
		controller = Robolectric.buildActivity(BoardActivity.class).setup();
		idle();
		return controller.get();
	}

	/**
	 * Runs the tasks queued on the main looper, such as posted UI work and dialog shows, so that
	 * the next check sees their effect.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * commit() writes synchronously, so an activity built after this call can read American mode.
	 */
	private static void americanMode() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_key_american_mode", true).commit();
	}

	/**
	 * Depth-first search that tests a view before its children and visits children in order. It
	 * returns the first match, or null when nothing matches.
	 */
	private static View find(View view, Predicate<View> wanted) {
		if (wanted.test(view)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), wanted);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Looks the item up in the ActionMenuView actually on screen, so its visibility is the one the
	 * user sees. If there is no ActionMenuView, bar is null and the call fails.
	 */
	private static MenuItem notificationItem(BoardActivity act) {
		ActionMenuView bar = (ActionMenuView) find(act.getWindow().getDecorView(), v -> v instanceof ActionMenuView);
		return bar.getMenu().findItem(R.id.action_notification);
	}

	/**
	 * The search starts at the pad layout's parent, so buttons in sibling rows are found too.
	 * Labels must match exactly, so tapping 5 never hits "15". A number with no button makes find
	 * return null, and performClick then throws.
	 */
	private static void tap(BoardActivity act, Integer... numbers) {
		View pad = (View) act.findViewById(R.id.board_pad_linear_layout).getParent();
		for (int n : numbers) {
			find(pad, v -> v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(n))).performClick();
		}
	}

	private static View doubleZero(BoardActivity act) {
		return act.findViewById(R.id.board_pad_btn_zero_double);
	}

	private static List<BoardNumber> spins(BoardNumber... numbers) {
		return Arrays.asList(numbers);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Compares icons by the R.drawable id that the shadow records as the drawable's source.
	 */
	private static int iconOf(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The first idle lets the dialog from the previous click appear. The second lets the work
	 * behind its positive button finish.
	 */
	private static void confirm() {
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Resolves the manifest launcher for the package and checks the first screen: "Mesa 1", the
	 * PAD and REGISTRY tabs, and ten tables in the drawer.
	 */
	@Test
	public void launchIntentOpensTableOneWithTabsAndDrawer() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tortelio.royalapp");
		assertEquals(BoardActivity.class.getName(), launch.getComponent().getClassName());
		BoardActivity act = Robolectric.buildActivity(BoardActivity.class, launch).setup().get();

		ActionBar bar = act.getActionBar();
		assertEquals("Mesa 1", bar.getTitle());
		assertEquals("PAD", bar.getTabAt(0).getText());
		assertEquals("REGISTRY", bar.getTabAt(1).getText());
		assertEquals(2, bar.getTabCount());
		assertEquals(10, ((ListView) act.findViewById(R.id.left_drawer)).getAdapter().getCount());
	}

	@Test
	public void padAddsNumbersNewestFirstAndHidesDoubleZero() {
		BoardActivity act = start();
		// American mode is off by default, so the 00 button is GONE.
		assertEquals(View.GONE, doubleZero(act).getVisibility());

		tap(act, 5, 17);
		act.findViewById(R.id.board_pad_btn_zero).performClick();

		// Taps 5, 17 and then 0 are stored newest first: 0, 17, 5.
		assertEquals(spins(BoardNumber.N0, BoardNumber.N17, BoardNumber.N05), act.getBoard().getList());
		assertEquals("Añadido el 0", ShadowToast.getTextOfLatestToast());
		// Once the table has spins, its count appears in parentheses in the title and in drawer
		// row 0.
		assertEquals("Mesa 1 (3)", act.getActionBar().getTitle());
		ListView drawer = (ListView) act.findViewById(R.id.left_drawer);
		assertEquals("3", text(drawer.getAdapter().getView(0, null, drawer), R.id.drawer_item_count));
	}

	@Test
	public void registryShowsEachSpinAndDeletes() {
		americanMode();
		BoardActivity act = start();
		TextView count = (TextView) act.findViewById(R.id.board_registry_et_count);
		assertEquals("Ningún número", count.getText().toString());

		tap(act, 8);
		assertEquals("1 número", count.getText().toString());
		tap(act, 19);
		doubleZero(act).performClick();
		assertEquals("3 números", count.getText().toString());

		ListView list = (ListView) act.findViewById(R.id.fragment_board_registry_list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		// Row 0 is the newest spin, 00. It uses the zero text view and the zero icon in the dozen
		// slot.
		View zero = adapter.getView(0, null, list);
		assertEquals("00", text(zero, R.id.board_registry_item_num_zero));
		assertEquals(View.VISIBLE, zero.findViewById(R.id.board_registry_item_num_zero).getVisibility());
		assertEquals(R.drawable.royal_icon_zero, iconOf(zero, R.id.board_registry_item_dozen_img));
		// 19 is red, high, odd, first column and second dozen, and the black text view is hidden.
		View red = adapter.getView(1, null, list);
		assertEquals("19", text(red, R.id.board_registry_item_num_red));
		assertEquals(View.GONE, red.findViewById(R.id.board_registry_item_num_black).getVisibility());
		assertEquals(R.drawable.royal_icon_high, iconOf(red, R.id.board_registry_item_size_img));
		assertEquals(R.drawable.royal_icon_odd, iconOf(red, R.id.board_registry_item_parity_img));
		assertEquals(R.drawable.royal_icon_c1, iconOf(red, R.id.board_registry_item_column_img));
		assertEquals(R.drawable.royal_icon_d2, iconOf(red, R.id.board_registry_item_dozen_img));
		View black = adapter.getView(2, null, list);
		assertEquals("8", text(black, R.id.board_registry_item_num_black));
		assertEquals(R.drawable.royal_icon_low, iconOf(black, R.id.board_registry_item_size_img));
		assertEquals(R.drawable.royal_icon_even, iconOf(black, R.id.board_registry_item_parity_img));

		// Delete last removes the newest spin, 00, and leaves 19 and 8.
		act.findViewById(R.id.board_registry_btn_delete_last).performClick();
		assertEquals(spins(BoardNumber.N19, BoardNumber.N08), act.getBoard().getList());
		assertEquals("Último número borrado", ShadowToast.getTextOfLatestToast());
		assertEquals(2, adapter.getCount());

		act.findViewById(R.id.board_registry_btn_delete_all).performClick();
		// Delete all only asks for confirmation; the list is still full until confirm() clicks the
		// positive button.
		assertEquals(2, act.getBoard().getList().size());
		confirm();
		assertTrue(act.getBoard().getList().isEmpty());
		assertEquals("Ningún número", count.getText().toString());

		// With an empty table, delete last shows a toast and does nothing else.
		act.findViewById(R.id.board_registry_btn_delete_last).performClick();
		assertEquals("No hay números que borrar", ShadowToast.getTextOfLatestToast());

		FragmentManager fragments = act.getSupportFragmentManager();
		// "android:switcher:" + pager id + ":1" is the tag FragmentPagerAdapter gives page 1, the
		// registry.
		Fragment registry = fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		// Detaching and reattaching rebuilds the fragment's view. Tapping 6 then shows the count
		// on the new view.
		fragments.beginTransaction().detach(registry).commit();
		fragments.beginTransaction().attach(registry).commit();
		fragments.executePendingTransactions();
		tap(act, 6);
		assertEquals("1 número", text(registry.getView(), R.id.board_registry_et_count));
		// With the registry fragment removed, tapping 7 still updates the activity's adapter to 6
		// and 7, a count of 2.
		fragments.beginTransaction().remove(registry).commit();
		fragments.executePendingTransactions();
		tap(act, 7);
		assertEquals(2, act.mRegistryListAdapter.getCount());
	}

	@Test
	public void drawerSwitchesTableAndDropsTheOldOne() {
		BoardActivity act = start();
		tap(act, 4);
		ListView drawer = (ListView) act.findViewById(R.id.left_drawer);
		// Drawer positions start at 0, so position 2 opens the table with id 3. Its empty list
		// gives a title with no count.
		drawer.performItemClick(null, 2, 2);
		idle();

		assertEquals(Integer.valueOf(3), act.getBoard().getId());
		assertEquals("Mesa 3", act.getActionBar().getTitle());
		assertEquals("Mesa 3", ShadowToast.getTextOfLatestToast());
		assertEquals(0, act.mRegistryListAdapter.getCount());

		// Index 0 is the old table 1. Adding to it changes neither the title nor the registry, so
		// the activity no longer follows that table.
		BoardContext.getBoard(0).add(BoardNumber.N09);
		assertEquals("Mesa 3", act.getActionBar().getTitle());
		assertEquals(0, act.mRegistryListAdapter.getCount());
		tap(act, 7);
		assertEquals(1, act.mRegistryListAdapter.getCount());
		assertEquals("Mesa 3 (1)", act.getActionBar().getTitle());
	}

	@Test
	public void missingValuesRaiseTheNotificationDialog() {
		BoardActivity act = start();
		Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
		// 1, 3, 5 and 7 are four red, odd, low spins, one below the alert level, so nothing
		// vibrates and the icon stays hidden.
		tap(act, 1, 3, 5, 7);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(notificationItem(act).isVisible());

		// The fifth such spin shows the icon and starts a vibration, which has ended after one
		// more second on the looper.
		tap(act, 9);
		assertTrue(notificationItem(act).isVisible());
		assertTrue(shadowOf(vibrator).isVibrating());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(shadowOf(vibrator).isVibrating());

		shadowOf(act).clickMenuItem(R.id.action_notification);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.fragment_dialog_notifications_linear_list);
		ListAdapter adapter = list.getAdapter();
		// The three rows are color, parity and half, each missing its other value for 5 spins.
		// Only visible titles are prefixed.
		assertEquals(3, adapter.getCount());
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView title = (TextView) row.findViewById(R.id.fragment_dialog_notifications_item_title);
			if (title.getVisibility() == View.VISIBLE) shown.append(title.getText()).append(": ");
			shown.append(text(row, R.id.fragment_dialog_notifications_item_text)).append("; ");
		}
		assertEquals("Color: 5 tiradas sin Negro; Paridad: 5 tiradas sin Par; Mitad: 5 tiradas sin Pasa (19-36); ",
				shown.toString());

		// 13 is black, which clears color without a new vibration. 26 is even and high, which
		// clears everything and hides the icon.
		tap(act, 13);
		assertFalse(shadowOf(vibrator).isVibrating());
		tap(act, 26);
		assertFalse(act.getBoard().hasNotifications());
		assertFalse(notificationItem(act).isVisible());
	}

	@Test
	public void settingsChangedOnTheSettingsScreenApplyOnReturn() {
		BoardActivity act = start();
		shadowOf(act).clickMenuItem(R.id.action_settings);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(BoardPreferenceActivity.class.getName(), next.getComponent().getClassName());

		// The board activity is paused and stopped while the settings screen, built from the
		// started intent, writes through its own preferences.
		controller.pause().stop();
		PreferenceActivity settings = Robolectric.buildActivity(BoardPreferenceActivity.class, next).setup().get();
		assertNotNull(settings.findPreference("pref_key_american_mode"));
		assertNotNull(settings.findPreference("pref_key_alert_2"));
		settings.findPreference("pref_key_alert_1").getSharedPreferences().edit()
				.putBoolean("pref_key_american_mode", true).putString("pref_key_alert_1", "2").commit();
		// After restart and resume, alert 1 reads 2 and the 00 button is visible and adds "00".
		controller.restart().resume();
		idle();

		assertEquals(2, BoardCommonSettings.getParam(1));
		assertEquals(View.VISIBLE, doubleZero(act).getVisibility());
		doubleZero(act).performClick();
		assertEquals(spins(BoardNumber.N00), act.getBoard().getList());
		assertEquals("Añadido el 00", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetEmptiesEveryTableAfterConfirming() {
		BoardActivity act = start();
		tap(act, 12, 13);
		// Index 5 fills table 6 directly, to show that reset reaches tables the activity is not
		// showing.
		BoardContext.getBoard(5).add(BoardNumber.N30);

		shadowOf(act).clickMenuItem(R.id.action_reset);
		// Before confirmation the current table still holds both spins. After it, all ten are
		// empty and the title has no count.
		assertEquals(2, act.getBoard().getList().size());
		confirm();

		for (int i = 0; i < 10; i++) {
			assertTrue(BoardContext.getBoard(i).getList().isEmpty());
		}
		assertEquals("Mesa 1", act.getActionBar().getTitle());
	}

	@Test
	public void savedTablesComeBackInANewActivity() {
		BoardActivity act = start();
		tap(act, 30);
		((ListView) act.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		tap(act, 14, 2);

		Bundle state = new Bundle();
		controller.saveInstanceState(state).pause().stop().destroy();
		// The new activity, built from the saved Bundle, reopens table 2 with its spins, and table
		// 1 still holds 30.
		ActivityController<BoardActivity> second = Robolectric.buildActivity(BoardActivity.class).setup(state);
		BoardActivity again = second.get();

		assertEquals(Integer.valueOf(2), again.getBoard().getId());
		assertEquals(spins(BoardNumber.N02, BoardNumber.N14), again.getBoard().getList());
		assertEquals(spins(BoardNumber.N30), BoardContext.getBoard(0).getList());
		assertEquals("Mesa 2 (2)", again.getActionBar().getTitle());

		// After 25 is tapped, back is pressed and the activity destroyed, a fresh activity without
		// a Bundle is built. Table 2 still holds all three spins.
		tap(again, 25);
		again.onBackPressed();
		second.pause().stop().destroy();
		Robolectric.buildActivity(BoardActivity.class).setup();
		assertEquals(spins(BoardNumber.N25, BoardNumber.N02, BoardNumber.N14), BoardContext.getBoard(1).getList());
	}
}
