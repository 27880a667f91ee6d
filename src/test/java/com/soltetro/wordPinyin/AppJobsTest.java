/*
 * Drives the whole app under Robolectric: each test starts WordPinyinActivity, types into its
 * query field, taps rows and menu items, and follows the Intents it starts into
 * MyFavouriteActivity and AboutUsActivity. Results are checked on screen, in toasts and dialogs,
 * and directly in the SQLite file the app copies into its data folder, whose general table holds
 * db_version and the Gson-serialised saved_query list. The helpers hide looper idling, menu
 * creation and database access.
 */
package com.soltetro.wordPinyin;

import static android.os.Looper.getMainLooper;
import static android.view.Window.FEATURE_OPTIONS_PANEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.gson.Gson;
import com.soltetro.wordPinyin.history.HistoryManager;
import com.soltetro.wordPinyin.model.SavedQueryResultList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Each job of the app, started from the launcher activity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	/**
	 * Path the app's database is expected at; the tests open it directly to read and change the
	 * general and pinyin tables.
	 */
	private static final String DB = Environment.getDataDirectory()
			+ "/data/com.soltetro.wordPinyin/databases/pinyin.mp3";

	/**
	 * Controller of the most recently started main activity; start replaces it, so later lifecycle
	 * calls act on that one.
	 */
	private ActivityController<WordPinyinActivity> main;

	@Before
	public void freshCopy() {
		// the data folder outlives a test, and HistoryManager the activity that made it
		new File(DB).delete();
		HistoryManager.resetInstance();
	}

	@Test
	public void startShowsQueryListAdAndMenuAndCopiesDatabase() {
		WordPinyinActivity activity = start();
		assertTrue(activity.findViewById(R.id.main_query_et).isShown());
		assertTrue(activity.findViewById(R.id.main_list).isShown());
		assertTrue(((LinearLayout) activity.findViewById(R.id.admob_container)).getChildAt(0) instanceof AdView);
		Menu menu = menu(activity);
		assertEquals(getString(R.string.menu_fav), menu.findItem(R.id.menu_fav_btn).getTitle());
		assertEquals(getString(R.string.menu_setting), menu.findItem(R.id.menu_setting_btn).getTitle());
		// Preparing again must not add items: the menu still holds exactly two entries.
		activity.onPreparePanel(FEATURE_OPTIONS_PANEL, null, menu);
		assertEquals(2, menu.size());
		assertEquals("1", general("db_version"));
		main.pause().stop().destroy();
	}

	@Test
	public void lookUpListsFoundCharactersWithToneMarks() {
		ListView list = type(start(), "你好");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("你 nǐ", row(list, 0));
		assertEquals("好 hǎo, hào", row(list, 1));

		// Typing again replaces the list; the Latin letter gets no row, so 国 lands at index 1, and
		// a text with some hits shows no toast.
		list = type(main.get(), "中a国人");
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("国 guó", row(list, 1));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void noResultToastsOnlyWhenTextHasNotShrunk() {
		WordPinyinActivity activity = start();
		assertEquals(0, type(activity, "abc").getAdapter().getCount());
		assertEquals(getString(R.string.toast_no_result), ShadowToast.getTextOfLatestToast());
		// Shortening the text to ab finds nothing but shows no further toast, nor does clearing
		// it, so the count stays at one.
		type(activity, "ab");
		assertEquals(0, type(activity, "").getAdapter().getCount());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void startCopiesDatabaseAgainWhenVersionIsNotOne() {
		start();
		main.pause().stop().destroy();
		// Marks the copy as another version and changes one entry; the next start must copy the
		// file again, restoring the readings of 好.
		sql("UPDATE general SET data = '2' WHERE _id = 'db_version'",
				"UPDATE pinyin SET components = 'xx1' WHERE _id = '好'");
		assertEquals("好 hǎo, hào", row(type(start(), "好"), 0));
		assertEquals("1", general("db_version"));
		main.pause().stop().destroy();

		// A missing version row also counts as not 1 and brings a fresh copy.
		sql("DELETE FROM general WHERE _id = 'db_version'");
		start();
		assertEquals("1", general("db_version"));
		main.pause().stop().destroy();
	}

	@Test
	public void tapSavesResultAndTapAgainRemovesIt() {
		ListView list = type(start(), "你好");
		tap(list, 1);
		assertEquals(getString(R.string.toast_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(marked(list, 1));
		assertFalse(marked(list, 0));
		// The stored saved_query row, read straight from the database, holds only the tapped
		// entry.
		assertEquals("好", saved().getSavedList().get(0).getSource());

		tap(list, 1);
		assertEquals(getString(R.string.toast_removed), ShadowToast.getTextOfLatestToast());
		assertFalse(marked(list, 1));
		assertTrue(saved().getSavedList().isEmpty());
	}

	@Test
	public void savedListIsReadBackAfterRestart() {
		tap(type(start(), "好"), 0);
		main.pause().stop().destroy();

		ListView list = type(start(), "好");
		assertTrue(marked(list, 0));
		tap(list, 0);
		assertEquals(getString(R.string.toast_removed), ShadowToast.getTextOfLatestToast());
		assertTrue(saved().getSavedList().isEmpty());
		main.pause().stop().destroy();

		// With an empty saved_query value the app still starts and saves a new entry.
		sql("UPDATE general SET data = '' WHERE _id = 'saved_query'");
		tap(type(start(), "好"), 0);
		assertEquals("好", saved().getSavedList().get(0).getSource());
	}

	@Test
	public void favouritesListsSavedEntries() {
		ListView list = (ListView) favourites().findViewById(R.id.bookmark_list);
		// Rows come in saving order: 你 was tapped before 好.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("你 nǐ", row(list, 0));
		assertEquals("好 hǎo, hào", row(list, 1));
	}

	@Test
	public void deleteOneAsksFirstAndRemovesTappedRow() {
		ListView list = (ListView) favourites().findViewById(R.id.bookmark_list);
		// The view argument is null: only the position and id reach the list's click listener.
		list.performItemClick(null, 0, 0);
		assertEquals(getString(R.string.dialog_delete_this_record), dialogMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(getString(R.string.toast_item_removed), ShadowToast.getTextOfLatestToast());
		// Only the first row, 你, is removed; 好 remains on screen and in the stored list.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("好 hǎo, hào", row(list, 0));
		assertEquals("好", saved().getSavedList().get(0).getSource());
	}

	@Test
	public void clearAllAsksFirstAndEmptiesList() {
		MyFavouriteActivity favourites = favourites();
		ListView list = (ListView) favourites.findViewById(R.id.bookmark_list);
		select(favourites, R.id.menu_trash_btn);
		assertEquals(getString(R.string.dialog_delete_all_records), dialogMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());

		select(favourites, R.id.menu_trash_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(getString(R.string.toast_all_items_removed), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(saved().getSavedList().isEmpty());
	}

	@Test
	public void rateButtonOpensStorePage() {
		// The settings item starts AboutUsActivity, and the captured Intent is used to build it.
		Intent about = select(start(), R.id.menu_setting_btn);
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals(getString(R.string.rate), activity.rateButton.getText().toString());
		activity.rateButton.performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.soltetro.wordPinyin", rate.getDataString());
	}

	private WordPinyinActivity start() {
		// setup runs create, start, resume and visible, so the activity is on screen when it is
		// returned.
		main = Robolectric.buildActivity(WordPinyinActivity.class).setup();
		return main.get();
	}

	/** Saves 你 and 好 from the main screen, then opens the favourites screen from its menu. */
	private MyFavouriteActivity favourites() {
		ListView list = type(start(), "你好");
		tap(list, 0);
		tap(list, 1);
		Intent intent = select(main.get(), R.id.menu_fav_btn);
		return Robolectric.buildActivity(MyFavouriteActivity.class, intent).setup().get();
	}

	private static ListView type(WordPinyinActivity activity, String text) {
		activity.queryInput.setText(text);
		// Advances the paused main looper by 200 ms, so work the text change posts with a delay up
		// to that runs before the list is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		return (ListView) activity.findViewById(R.id.main_list);
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(null, position, position);
		// Runs whatever the click posted to the main thread before the test checks toasts or rows.
		shadowOf(getMainLooper()).idle();
	}

	private static String row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row, so the text read does not
		// depend on ListView layout.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.result_item_source)).getText() + " "
				+ ((TextView) row.findViewById(R.id.result_item_result)).getText();
	}

	private static boolean marked(ListView list, int position) {
		// setBackgroundColor leaves a ColorDrawable, so the cast holds for marked and unmarked
		// rows alike; an unmarked row has color 0.
		ColorDrawable background = (ColorDrawable) list.getAdapter().getView(position, null, list).getBackground();
		return background.getColor() == list.getResources().getColor(R.color.saved_row);
	}

	private static Menu menu(Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		// Fills the menu through the panel callbacks the framework calls, then prepares it so any
		// visibility changes apply.
		activity.onCreatePanelMenu(FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	/** Picks a menu item as the action bar does and returns the activity it started, if any. */
	private static Intent select(Activity activity, int itemId) {
		activity.onMenuItemSelected(FEATURE_OPTIONS_PANEL, menu(activity).findItem(itemId));
		// Gives null when the item started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		// Lets the dialog's click handler, and any toast it posts, run.
		shadowOf(getMainLooper()).idle();
	}

	private static String getString(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}

	private static String general(String id) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
		// Opens its own read-only handle on the file, so it works after the activity is destroyed;
		// a missing row gives null.
		try (Cursor cursor = db.rawQuery("SELECT data FROM general WHERE _id = ?", new String[] { id })) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			db.close();
		}
	}

	private static SavedQueryResultList saved() {
		// Parses the same JSON the app stored; Gson returns null for a null string, so this needs
		// the saved_query row to exist.
		return new Gson().fromJson(general("saved_query"), SavedQueryResultList.class);
	}

	private static void sql(String... statements) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
		for (String statement : statements) {
			// Statements run in the given order on one writable handle, which is closed at the
			// end.
			db.execSQL(statement);
		}
		db.close();
	}
}
