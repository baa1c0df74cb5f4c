/*
 * Robolectric tests that drive the launcher activity by clicking its views, then check the intents
 * it starts, the dialogs it shows, its drawer state and whether it finishes. Each test must call
 * launch (or Start.launch) first, because every helper reads the home field it sets. click, dialog
 * and press work in sequence: a click opens an alert, and press answers it and drains the main
 * looper. drawerOpen then waits for the drawer's animation and closes it again, so each check
 * starts from a closed drawer.
 */
package com.mitatia.dimonde;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	/**
	 * Activity under test; each launch replaces it, so later helpers act on the newest instance.
	 */
	private Activity home;
	
	/**
	 * Writes _coins under "coins" in the "sh" preferences with a synchronous commit before
	 * starting, so the activity's setup already reads the new value; an empty string is stored as
	 * is, not removed.
	 */
	private Activity launch(String _coins) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("sh", 0).edit().putString("coins", _coins).commit();
		return home = Start.launch();
	}
	
	/**
	 * Asserts the package manager resolves the started intent, so each target must be declared in
	 * the manifest; if nothing was started the intent is null and the check fails.
	 */
	private Intent click(int _id) {
		home.findViewById(_id).performClick();
		Intent _intent = shadowOf(home).getNextStartedActivity();
		assertNotNull(home.getPackageManager().resolveActivity(_intent, 0));
		return _intent;
	}
	
	/**
	 * Checks the newest alert's title and message, then hands the dialog on to press.
	 */
	private AlertDialog dialog(int _id, String _title, String _message) {
		home.findViewById(_id).performClick();
		AlertDialog _dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(_title, shadowOf(_dialog).getTitle());
		assertEquals(_message, shadowOf(_dialog).getMessage());
		return _dialog;
	}
	
	/**
	 * Dialog button clicks reach their listeners through the main looper, so it is idled before
	 * the caller asserts on the drawer or on finishing.
	 */
	private void press(AlertDialog _dialog, int _button) {
		_dialog.getButton(_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Polls at most 50 times, advancing the looper 20 ms and drawing the window each time, because
	 * the drawer's slide only moves on when it is drawn; that gives about one second. It returns
	 * the final state, not whether it matched, and then closes without animation.
	 */
	private boolean drawerOpen(boolean _awaited) {
		DrawerLayout _drawer = home.findViewById(R.id._drawer);
		for (int _i = 0; _i < 50 && _drawer.isDrawerOpen(Gravity.START) != _awaited; _i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Start.draw(home.getWindow().getDecorView());
		}
		boolean _open = _drawer.isDrawerOpen(Gravity.START);
		_drawer.closeDrawer(Gravity.START, false);
		return _open;
	}
	
	@Test
	public void balanceShowsStoredCoinsOrZero() throws Exception {
		// "12.5" is shown verbatim, while an empty stored string shows "0".
		assertEquals("12.5", ((TextView) launch("12.5").findViewById(R.id.textview2)).getText().toString());
		assertEquals("0", ((TextView) launch("").findViewById(R.id.textview2)).getText().toString());
		// Clearing removes the key, covering the absent case apart from the empty string.
		RuntimeEnvironment.getApplication().getSharedPreferences("sh", 0).edit().clear().commit();
		assertEquals("0", ((TextView) Start.launch().findViewById(R.id.textview2)).getText().toString());
	}
	
	@Test
	public void buttonsStartTheirDeclaredActivities() throws Exception {
		launch("");
		// Parallel arrays: _ids[i] must start _targets[i], and three different views all lead to
		// ShareActivity.
		int[] _ids = {R.id.earn_point, R.id.play_here, R.id.button3, R.id.shar, R.id.learn, R.id.circleimageview4_share, R.id.textview4_share};
		Class<?>[] _targets = {EarnPointsActivity.class, JeuxWebviewActivity.class, RedeemActivity.class, ShareActivity.class, LearnMoreActivity.class, ShareActivity.class, ShareActivity.class};
		for (int _i = 0; _i < _ids.length; _i++) {
			assertEquals(_targets[_i].getName(), click(_ids[_i]).getComponent().getClassName());
		}
	}
	
	@Test
	public void drawerHomeStartsHome() throws Exception {
		launch("");
		for (int _id : new int[] {R.id.circleimageview2_accueil, R.id.page_dacceull}) {
			assertEquals(HomeActivity.class.getName(), click(_id).getComponent().getClassName());
		}
	}
	
	@Test
	public void drawerReportMailsAndFinishes() throws Exception {
		// A fresh launch per id is needed because each click finishes the activity.
		for (int _id : new int[] {R.id.rapport, R.id.rapport_tecn}) {
			launch("").findViewById(_id).performClick();
			Intent _intent = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, _intent.getAction());
			assertEquals("mailto:contact@mail.example", _intent.getDataString());
			assertTrue(home.isFinishing());
		}
	}
	
	@Test
	public void drawerAboutShowsInfoAndReopensDrawer() throws Exception {
		launch("");
		// One launch is enough here: neither button finishes, and drawerOpen leaves the drawer
		// closed for the next round.
		for (int _id : new int[] {R.id.circleimageview5_about, R.id.textview5_about}) {
			for (int _button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
				press(dialog(_id, "infos app", "تم انشاء التطبيق من قبل Alex Example"), _button);
				assertTrue(drawerOpen(true));
			}
		}
	}
	
	@Test
	public void drawerExitAsksThenFinishes() throws Exception {
		for (int _id : new int[] {R.id.circleimageview6_exit, R.id.textview7_exit}) {
			// Relaunched per id because the positive button finishes the activity.
			launch("");
			press(dialog(_id, "الخروج من التطبيق", "هل تريد الخروج بالتاكيد"), AlertDialog.BUTTON_NEGATIVE);
			assertTrue(drawerOpen(true));
			assertFalse(home.isFinishing());
			press(dialog(_id, "الخروج من التطبيق", "هل تريد الخروج بالتاكيد"), AlertDialog.BUTTON_POSITIVE);
			assertTrue(home.isFinishing());
		}
	}
	
	@Test
	public void backKeyClosesDrawerThenFinishes() throws Exception {
		launch("");
		((DrawerLayout) home.findViewById(R.id._drawer)).openDrawer(Gravity.START, false);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		// Passing false waits for the close to settle; false back means the first press only
		// closed the drawer.
		assertFalse(drawerOpen(false));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
	
	@Test
	public void toolbarIconOpensDrawer() throws Exception {
		ViewGroup _toolbar = launch("").findViewById(R.id._toolbar);
		// The navigation icon is an ImageButton child with no id to find it by, so every
		// ImageButton child is clicked.
		for (int _i = 0; _i < _toolbar.getChildCount(); _i++) {
			if (_toolbar.getChildAt(_i) instanceof ImageButton) _toolbar.getChildAt(_i).performClick();
		}
		assertTrue(drawerOpen(true));
	}
	
	@Test
	public void checkedPositionsAreOnlyTheCheckedOnes() throws Exception {
		ListView _list = new ListView(launch(""));
		// A standalone list; home only serves as its context.
		_list.setAdapter(new ArrayAdapter<>(home, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		_list.setItemChecked(0, true);
		_list.setItemChecked(1, true);
		_list.setItemChecked(1, false);
		_list.setItemChecked(2, true);
		// Position 1 stays in the checked array as false and must be skipped, so [0, 2] comes back
		// as doubles.
		assertEquals(Arrays.asList(0.0, 2.0), ((HomeActivity) home).getCheckedItemPositionsToArray(_list));
	}
}
