/*
 * Checks how Lisa_Fonts_GetImageBanner stores the get_advdetail reply in
 * Lisa_Fonts_PreferenceManager, and how counterCal serves "a" or "b" and moves its counters and
 * limits. fetchSettings runs the task to the end and then drains the main looper, so the
 * assertions see everything the task finished. Tests that start the local ad-management server
 * point the JVM's HTTP proxy at it, and the proxy is cleared after each test.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import static nordavio.Lisa_Fonts_ParamCounter.counterCal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import advmanagement.AdvManagementServer;
import nordavio.Lisa_Fonts_GetImageBanner;
import nordavio.Lisa_Fonts_PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

	/**
	 * The proxy settings are JVM-wide system properties, so clearing them stops a stopped server's
	 * port from reaching the next test.
	 */
	@After
	public void clearProxy() {
		AppHost.clearProxy();
	}

	/**
	 * Waits at most ten seconds for the background part, then idles the main looper so that work
	 * posted there runs before any assertion.
	 */
	static void fetchSettings() throws Exception {
		Lisa_Fonts_GetImageBanner task = new Lisa_Fonts_GetImageBanner(RuntimeEnvironment.getApplication());
		task.execute();
		task.get(10, TimeUnit.SECONDS);
		AppHost.idle();
	}

	@Test
	public void aChangedReplyIsStoredAndAnUnchangedOneChangesNothing() throws Exception {
		AdvManagementServer server = AppHost.startServer(null);
		try {
			// Seeding the counter with 4 and the flag with false lets the next assertions prove a
			// store happened: the counter goes to 0 and the flag to true.
			Lisa_Fonts_PreferenceManager.setVarV1(4);
			Lisa_Fonts_PreferenceManager.setVReset(false);
			fetchSettings();
			assertEquals(5, Lisa_Fonts_PreferenceManager.getFixParam1());
			assertEquals(2, Lisa_Fonts_PreferenceManager.getFixParam2());
			assertEquals(1, Lisa_Fonts_PreferenceManager.getFixVariant());
			assertEquals(5, Lisa_Fonts_PreferenceManager.getVarParam1());
			assertEquals(2, Lisa_Fonts_PreferenceManager.getVarParam2());
			assertEquals(0, Lisa_Fonts_PreferenceManager.getVarV1());
			assertTrue(Lisa_Fonts_PreferenceManager.getVReset());

			// The server sends the same reply again, so the counter 3 and the flag false set here
			// are expected to stay untouched.
			Lisa_Fonts_PreferenceManager.setVarV1(3);
			Lisa_Fonts_PreferenceManager.setVReset(false);
			fetchSettings();
			assertEquals(3, Lisa_Fonts_PreferenceManager.getVarV1());
			assertFalse(Lisa_Fonts_PreferenceManager.getVReset());
		} finally {
			server.stop();
		}
	}

	/**
	 * Three failures must each leave fixParam1 at 7 and varV1 at 3: no listener on the port, a
	 * SOAP fault, and replies with too few values ("5,2") or a value that is not a number
	 * ("5,x,1").
	 */
	@Test
	public void noServiceAFaultOrAnUnusableReplyLeavesThePreferences() throws Exception {
		Lisa_Fonts_PreferenceManager.setFixParam1(7);
		Lisa_Fonts_PreferenceManager.setVarV1(3);
		AppHost.proxyToNoService();
		fetchSettings();
		assertEquals(7, Lisa_Fonts_PreferenceManager.getFixParam1());

		// With empty data the server finds no advdetail entry and answers with a fault.
		Properties data = new Properties();
		AdvManagementServer server = AppHost.startServer(data);
		try {
			fetchSettings();
			assertEquals(7, Lisa_Fonts_PreferenceManager.getFixParam1());
			assertEquals(3, Lisa_Fonts_PreferenceManager.getVarV1());

			// The server looks up packagename plus ".advdetail", and this test keys that entry by
			// the app's package name.
			String detail = RuntimeEnvironment.getApplication().getPackageName() + ".advdetail";
			for (String reply : new String[] {"5,2", "5,x,1"}) {
				data.setProperty(detail, reply);
				fetchSettings();
				assertEquals(7, Lisa_Fonts_PreferenceManager.getFixParam1());
				assertEquals(3, Lisa_Fonts_PreferenceManager.getVarV1());
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * The expectations pin what each argument combination yields. With limits 3 and 2, a first and
	 * fifth argument of 0 serves "a"; a fifth argument of 1, or a first argument of 3, serves "b".
	 * With the first two arguments both at their limits, the cycle ends: a last argument of true
	 * swaps the limits to 2 and 3, and false gives 3 and 2. A sixth argument of 4 gives 3 and 2
	 * and leaves VReset false.
	 */
	@Test
	public void counterServesAThenBAndShiftsTheLimitsAtTheEndOfACycle() {
		Lisa_Fonts_PreferenceManager.setFixParam1(3);
		Lisa_Fonts_PreferenceManager.setFixParam2(2);
		assertEquals("a", counterCal(0, 0, 3, 2, 0, 1, true));
		assertEquals(1, Lisa_Fonts_PreferenceManager.getVarV1());
		assertEquals("b", counterCal(0, 0, 3, 2, 1, 1, true));
		assertEquals("b", counterCal(3, 0, 3, 2, 0, 1, true));
		assertEquals(1, Lisa_Fonts_PreferenceManager.getVarV2());

		assertEquals("b", counterCal(3, 1, 3, 2, 0, 1, true));
		assertLimitsAndCountersReset(2, 3);
		counterCal(3, 1, 3, 2, 0, 1, false);
		assertLimitsAndCountersReset(3, 2);

		counterCal(3, 1, 3, 2, 0, 4, true);
		assertLimitsAndCountersReset(3, 2);
		assertFalse(Lisa_Fonts_PreferenceManager.getVReset());
	}

	/**
	 * Checks the stored limits and expects both counters to be back at 0.
	 */
	static void assertLimitsAndCountersReset(int param1, int param2) {
		assertEquals(param1, Lisa_Fonts_PreferenceManager.getVarParam1());
		assertEquals(param2, Lisa_Fonts_PreferenceManager.getVarParam2());
		assertEquals(0, Lisa_Fonts_PreferenceManager.getVarV1());
		assertEquals(0, Lisa_Fonts_PreferenceManager.getVarV2());
	}
}
