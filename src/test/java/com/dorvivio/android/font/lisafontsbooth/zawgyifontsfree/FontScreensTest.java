package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class FontScreensTest {
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	/**
	 * Only works for a view whose typeface came from a shadowed Typeface; a plain default typeface
	 * would not carry the asset path.
	 */
	static String font(TextView view) {
		return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
	}

	/**
	 * The mask lets other flags be set; only the CLEAR_TOP and NEW_TASK bits must both be present.
	 */
	static void assertTabScreenOnTop(Intent intent) {
		assertEquals(Lisa_Fonts_Tab_Activity.class.getName(), intent.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
		assertEquals(flags, intent.getFlags() & flags);
	}

	/**
	 * Expects one card per file in assets/fonts. Card 1 has the file name without ".ttf" as its
	 * label, and both of its texts use that font. Its frame is half the screen width minus 20, by
	 * a third of the width. Tapping the frame opens the preview, with the file name as the "item"
	 * extra.
	 */
	@Test
	public void gridShowsOneCardPerFontAndOpensItsPreview() throws Exception {
		Lisa_Fonts_Tab_Activity tabs = AppHost.launch().get();
		assertEquals("fonts/second breakfast.ttf", font(tabs.lisa_fonts_title));
		GridView grid = tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.list);
		String[] files = tabs.getAssets().list("fonts");
		// The later checks on card index 1 need that card to exist.
		assertTrue(files.length >= 3);
		assertEquals(files.length, grid.getAdapter().getCount());

		View card = grid.getAdapter().getView(1, null, grid);
		TextView label = card.findViewById(R.id.tvCategory);
		assertEquals(files[1].replace(".ttf", ""), label.getText().toString());
		assertEquals("fonts/" + files[1], font(label));
		assertEquals("fonts/" + files[1], font((TextView) card.findViewById(R.id.txt)));
		View frame = card.findViewById(R.id.fram);
		int width = tabs.getResources().getDisplayMetrics().widthPixels;
		// For example, a 480-pixel-wide screen gives a frame of 220 by 160 pixels.
		assertEquals(width / 2 - 20, frame.getLayoutParams().width);
		assertEquals(width / 3, frame.getLayoutParams().height);

		app.clearNextStartedActivities();
		frame.performClick();
		Intent preview = app.getNextStartedActivity();
		assertEquals(Lisa_Fonts_FontFlipActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(files[1], preview.getStringExtra("item"));
	}

	/**
	 * Expects the wake lock to be held only while the preview is resumed, and released on pause
	 * and on destroy. Typed text is mirrored into the preview. The tools panel toggles between
	 * VISIBLE and GONE, and the inverse button swaps colours and drawables each time it is
	 * pressed. Share finishes the preview and brings the tab screen back on top.
	 */
	@Test
	public void previewMirrorsTextSizesFlipsHoldsTheScreenOnlyInFrontAndGoesBack() throws Exception {
		String file = RuntimeEnvironment.getApplication().getAssets().list("fonts")[0];
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lisa_Fonts_FontFlipActivity.class).putExtra("item", file);
		ActivityController<Lisa_Fonts_FontFlipActivity> controller =
				Robolectric.buildActivity(Lisa_Fonts_FontFlipActivity.class, intent).setup();
		Lisa_Fonts_FontFlipActivity flip = controller.get();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		TextView preview = flip.findViewById(R.id.tv);
		assertEquals("fonts/" + file, font(preview));

		flip.lisa_fonts_ev.setText("Mingalaba");
		assertEquals("Mingalaba", preview.getText().toString());

		// Progress 5 is expected to give 25sp. The comparison is done in pixels through
		// applyDimension, so it holds at any screen density.
		flip.<android.widget.SeekBar>findViewById(R.id.seek1).setProgress(5);
		float sp25 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, flip.getResources().getDisplayMetrics());
		assertEquals(sp25, preview.getTextSize(), 0.01f);

		View panel = flip.findViewById(R.id.seek_lay);
		flip.findViewById(R.id.img).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		flip.findViewById(R.id.img).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		View inverse = flip.findViewById(R.id.button1);
		inverse.performClick();
		assertEquals(Color.WHITE, preview.getCurrentTextColor());
		assertEquals(R.drawable.textbg2, shadowOf(flip.lisa_fonts_rel.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.inverse_pressed, shadowOf(flip.lisa_fonts_inverse.getDrawable()).getCreatedFromResId());
		// The first inverse press is expected to leave entryInterstitialAd no longer loaded.
		assertFalse("interstitial shown", flip.entryInterstitialAd.isLoaded());
		inverse.performClick();
		assertEquals(Color.BLACK, preview.getCurrentTextColor());
		assertEquals(R.drawable.textbg1, shadowOf(flip.lisa_fonts_rel.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.inverse_unpressed, shadowOf(flip.lisa_fonts_inverse.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, flip.lisa_fonts_ev.getVisibility());

		// Pausing must release the lock, and resuming must take it again.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Reuses TabScreenTest's helper, since the preview has the same more popup as the tab
		// screen.
		Intent rate = TabScreenTest.popupRow(flip.findViewById(R.id.more), R.id.llRate);
		assertEquals("market://details?id=" + flip.getPackageName(), rate.getDataString());

		app.clearNextStartedActivities();
		flip.findViewById(R.id.share).performClick();
		assertTrue(flip.isFinishing());
		assertTabScreenOnTop(app.getNextStartedActivity());
		controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/**
	 * From the help tab, the help button opens the tab screen without CLEAR_TOP. Share finishes
	 * the help screen and brings the tabs back with CLEAR_TOP and NEW_TASK.
	 */
	@Test
	public void helpOpensTheTabsOrGoesBackToThem() throws Exception {
		Lisa_Fonts_Tab_Activity tabs = AppHost.launch().get();
		// Tab index 1 holds the help screen; the idle lets its activity start before it is
		// fetched.
		tabs.lisa_fonts_Tab.setCurrentTab(1);
		AppHost.idle();
		Lisa_Fonts_Help_Activity help = (Lisa_Fonts_Help_Activity) tabs.getLocalActivityManager().getCurrentActivity();

		app.clearNextStartedActivities();
		help.findViewById(R.id.helpbutton).performClick();
		Intent top = app.getNextStartedActivity();
		assertEquals(Lisa_Fonts_Tab_Activity.class.getName(), top.getComponent().getClassName());
		assertEquals(0, top.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		help.findViewById(R.id.share).performClick();
		assertTrue(help.isFinishing());
		assertTabScreenOnTop(app.getNextStartedActivity());
	}

	/**
	 * Passing the row back as convertView must return that same view, rebound to position 1's
	 * label and background.
	 */
	@Test
	public void listAdapterBindsLabelAndImageAndRebindsRecycledRows() {
		Context context = RuntimeEnvironment.getApplication();
		ListView list = new ListView(context);
		Lisa_Fonts_ListAdapter adapter = new Lisa_Fonts_ListAdapter(context, new String[] {"Fonts", "Help"},
				new int[] {R.drawable.font_presed, R.drawable.hint_presed});
		list.setAdapter(adapter);
		View row = adapter.getView(0, null, list);
		assertEquals("Fonts", ((TextView) row.findViewById(R.id.detail)).getText().toString());
		assertEquals(R.drawable.font_presed, shadowOf(row.findViewById(R.id.img).getBackground()).getCreatedFromResId());
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("Help", ((TextView) row.findViewById(R.id.detail)).getText().toString());
		assertEquals(R.drawable.hint_presed, shadowOf(row.findViewById(R.id.img).getBackground()).getCreatedFromResId());
	}
}
