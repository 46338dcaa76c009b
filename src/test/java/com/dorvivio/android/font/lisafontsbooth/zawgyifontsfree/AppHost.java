package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import advmanagement.AdvManagementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the host does, and the ad-management stand-in behind the proxy setting that
 * points http://adv.example/ at it.
 */
public class AppHost {

	/** Creates, starts and resumes the manifest's launcher activity. */
	@SuppressWarnings("unchecked")
	public static ActivityController<Lisa_Fonts_Tab_Activity> launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		ActivityController<Lisa_Fonts_Tab_Activity> controller =
				(ActivityController<Lisa_Fonts_Tab_Activity>) Robolectric.buildActivity(type, launcher).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
		}
	}

	/** Starts the stand-in on this machine with the given data, or the shipped data file. */
	public static AdvManagementServer startServer(Properties data) throws Exception {
		AdvManagementServer server = new AdvManagementServer(
				data != null ? data : AdvManagementServer.load(AdvManagementServer.DATA));
		proxyTo(server.start(0));
		return server;
	}

	/** Points http://adv.example/ at the given loopback port. */
	public static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points http://adv.example/ at a loopback port where nothing listens. */
	public static void proxyToNoService() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxyTo(socket.getLocalPort());
		}
	}

	public static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
