package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import advmanagement.AdvManagementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not a test: starts the ad-management stand-in on this machine, has
 * Robolectric create the manifest's Application and launcher activity, saves a picture of the
 * screen as target/app-start.png and prints the title and the number of tabs.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		AdvManagementServer server = AppHost.startServer(null);
		try {
			Lisa_Fonts_Tab_Activity tabs = AppHost.launch().get();
			View screen = tabs.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("title: " + tabs.lisa_fonts_title.getText() + "; tabs: "
					+ tabs.lisa_fonts_Tab.getTabWidget().getTabCount() + "; picture: target/app-start.png");
		} finally {
			server.stop();
			AppHost.clearProxy();
		}
	}
}
