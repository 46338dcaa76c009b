/*
 * Drives the third tab, which fetches promoted apps from the local ad-management server and lists
 * them in a grid. Lisa_Fonts_Utils.packageisLoad and packArr are static, so firstVisit clears them
 * before each test. Without that, a list kept from an earlier test would be reused. After each
 * test, any server that was started is stopped and the proxy is cleared.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import advmanagement.AdvManagementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
	Context context = RuntimeEnvironment.getApplication();
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
	AdvManagementServer server;

	@Before
	public void firstVisit() {
		Lisa_Fonts_Utils.packageisLoad = false;
		Lisa_Fonts_Utils.packArr = null;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
		AppHost.clearProxy();
	}

	/**
	 * Tab index 2 is the apps tab. The idle lets its activity start, and its grid is returned
	 * before the fetch ends.
	 */
	GridView openAppsTab() throws Exception {
		Lisa_Fonts_Tab_Activity tabs = AppHost.launch().get();
		tabs.lisa_fonts_Tab.setCurrentTab(2);
		AppHost.idle();
		return tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.app_list);
	}

	/**
	 * Marking com.android.settings as installed drops it from the list: the recreate test, which
	 * skips that step, sees four apps here and not three. Tapping a cell opens its store page and
	 * sends one click count to the server. A second screen built afterwards shows the three apps
	 * at once from the list it kept.
	 */
	@Test
	public void listsAppsNotInstalledCountsTheTapAndOpensTheStore() throws Exception {
		server = AppHost.startServer(null);
		shadowOf(context.getPackageManager()).addPackage("com.android.settings");
		GridView grid = openAppsTab();
		// The list is fetched in the background, so the test polls until the adapter is set.
		AppHost.idleUntil(() -> grid.getAdapter() != null);
		assertEquals(Arrays.asList("com.example.fontcatalog", "com.example.textstudio", "com.example.calligraphy"),
				Lisa_Fonts_Utils.packArr);
		assertEquals(3, grid.getAdapter().getCount());

		View cell = grid.getAdapter().getView(1, null, grid);
		ImageView icon = cell.findViewById(R.id.icon);
		// The icon loads asynchronously, so the test waits until a bitmap replaces whatever the
		// cell shows first.
		AppHost.idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((ImageView) cell.findViewById(R.id.img)).getDrawable());

		app.clearNextStartedActivities();
		cell.performClick();
		assertEquals("market://details?id=com.example.textstudio", app.getNextStartedActivity().getDataString());
		// The click count is sent in the background and counted on the server, so the test polls
		// the server's map.
		AppHost.idleUntil(() -> server.clicks.containsKey("com.example.textstudio"));
		assertEquals(1, (int) server.clicks.get("com.example.textstudio"));

		Lisa_Fonts_TabActivity_3 again = Robolectric.buildActivity(Lisa_Fonts_TabActivity_3.class).setup().get();
		assertEquals(3, again.lisa_fonts_grid.getAdapter().getCount());
	}

	/**
	 * overrideExecutor holds each AsyncTask's background work in fetches, so the fetch finishes
	 * only after the screen is recreated. The new screen is still expected to show all four apps.
	 */
	@Test
	public void aScreenRecreatedDuringTheFetchShowsTheList() throws Exception {
		server = AppHost.startServer(null);
		List<Runnable> fetches = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		ActivityController<Lisa_Fonts_TabActivity_3> controller =
				Robolectric.buildActivity(Lisa_Fonts_TabActivity_3.class).setup();
		controller.recreate();
		AppHost.idle();
		fetches.forEach(Runnable::run);
		AppHost.idle();
		assertEquals(4, controller.get().lisa_fonts_grid.getCount());
		controller.destroy();
	}

	@Test
	public void aFailedListShowsNoGrid() throws Exception {
		// No service listens, so the fetch fails. The flag drops back to false and no adapter is
		// set.
		AppHost.proxyToNoService();
		GridView grid = openAppsTab();
		AppHost.idleUntil(() -> !Lisa_Fonts_Utils.packageisLoad);
		assertNull(grid.getAdapter());
	}

	/**
	 * With no active network, the screen shows a toast, starts no fetch and sets no adapter.
	 */
	@Test
	public void offlineAsksForInternet() throws Exception {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GridView grid = openAppsTab();
		assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
		assertNull(grid.getAdapter());
		assertFalse(Lisa_Fonts_Utils.packageisLoad);
	}
}
