/*
 * Launches the app through AppHost before each test, then checks the tab screen's start state, tab
 * switching, the more popup and Back. background(tab) returns the resource id that a tab's
 * background drawable was made from. This id is how the selected and unselected look is asserted.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabWidget;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import nordavio.Lisa_Fonts_PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {
	ActivityController<Lisa_Fonts_Tab_Activity> controller;
	Lisa_Fonts_Tab_Activity tabs;
	TabWidget widget;
	ShadowApplication app;

	@Before
	public void start() throws Exception {
		controller = AppHost.launch();
		tabs = controller.get();
		widget = tabs.lisa_fonts_Tab.getTabWidget();
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	int background(int tab) {
		return shadowOf(widget.getChildAt(tab).getBackground()).getCreatedFromResId();
	}

	/**
	 * Expects the manifest's Application to be Lisa_Fonts_PreferenceManager, with the image loader
	 * initialised and VReset set. It also expects four tabs on the fonts grid, a banner AdView and
	 * an interstitial that is already loaded.
	 */
	@Test
	public void startShowsFourTabsOnTheFontsGrid() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Lisa_Fonts_PreferenceManager);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(Lisa_Fonts_PreferenceManager.getVReset());
		assertEquals(4, widget.getTabCount());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Lisa_Fonts_MainActivity);
		assertEquals(tabs.getString(R.string.main_title), tabs.lisa_fonts_title.getText().toString());
		// Each tab is a quarter of the screen width tall; for example, a 480-pixel-wide screen
		// gives 120 pixels.
		assertEquals(tabs.getResources().getDisplayMetrics().widthPixels / 4, widget.getChildAt(3).getLayoutParams().height);
		assertEquals(R.drawable.font_presed, background(0));
		assertEquals(R.drawable.hint_unpresed, background(1));
		assertTrue(tabs.findViewById(R.id.adView) instanceof AdView);
		assertTrue(tabs.entryInterstitialAd.isLoaded());
	}

	@Test
	public void tabsSwitchTitleAndLookAndTheFourthOpensDisplaySettings() {
		widget.getChildTabViewAt(1).performClick();
		AppHost.idle();
		assertEquals(tabs.getString(R.string.hint_title), tabs.lisa_fonts_title.getText().toString());
		assertEquals(R.drawable.hint_presed, background(1));
		assertEquals(R.drawable.font_unpresed, background(0));
		// Switching to the help tab is expected to leave the interstitial no longer loaded.
		assertFalse("interstitial shown", tabs.entryInterstitialAd.isLoaded());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Lisa_Fonts_Help_Activity);

		widget.getChildTabViewAt(2).performClick();
		AppHost.idle();
		assertEquals(tabs.getString(R.string.more_fonts), tabs.lisa_fonts_title.getText().toString());
		assertEquals(R.drawable.morefont_presed, background(2));

		app.clearNextStartedActivities();
		// The fourth tab starts the display settings in a new task, while the title goes back to
		// the main one.
		widget.getChildTabViewAt(3).performClick();
		AppHost.idle();
		Intent settings = app.getNextStartedActivity();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, settings.getAction());
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(tabs.getString(R.string.main_title), tabs.lisa_fonts_title.getText().toString());
		assertEquals(R.drawable.setting_presed, background(3));

		// After a pause and resume, the screen is expected to be back on tab 0.
		controller.pause().resume();
		assertEquals(0, tabs.lisa_fonts_Tab.getCurrentTab());
	}

	/** Opens the popup of the given more button, taps its row and returns what that started. */
	static Intent popupRow(View more, int row) {
		// popupRow is static, so it takes its own shadow. Clearing the recorded starts just before
		// the row tap makes the returned intent that row's own.
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		more.performClick();
		PopupWindow popup = app.getLatestPopupWindow();
		assertTrue(popup.isShowing());
		app.clearNextStartedActivities();
		popup.getContentView().findViewById(row).performClick();
		assertFalse(popup.isShowing());
		return app.getNextStartedActivity();
	}

	/**
	 * The llSetting row shares a chooser-wrapped text with the app name and the store link. The
	 * llRate row opens the market page, and the llMore row opens the more string as a URI.
	 */
	@Test
	public void morePopupSharesRatesAndLinks() {
		View more = tabs.findViewById(R.id.more);
		Intent chooser = popupRow(more, R.id.llSetting);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(tabs.getString(R.string.app_name)));
		assertTrue(text, text.endsWith("details?id=" + tabs.getPackageName()));

		Intent rate = popupRow(more, R.id.llRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + tabs.getPackageName(), rate.getDataString());

		Intent link = popupRow(more, R.id.llMore);
		assertEquals(tabs.getString(R.string.more), link.getDataString());
	}

	/**
	 * Back is expected to start the home screen and to leave the tab screen unfinished.
	 */
	@Test
	public void backGoesHomeAndKeepsTheTabs() {
		app.clearNextStartedActivities();
		tabs.onBackPressed();
		Intent home = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(tabs.isFinishing());
	}
}
