/*
 * Tells whether the device has a connected network, as the ConnectivityManager reports it.
 */
package addicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds one shared instance; callers reach it through getInstance and then ask isOnline with their
 * own context.
 */
public class Lisa_Fonts_AppStatusBanner {
	private static Lisa_Fonts_AppStatusBanner instance;

	/**
	 * Creates the instance on the first call and returns that same one afterwards; the context
	 * argument is not used.
	 */
	public static Lisa_Fonts_AppStatusBanner getInstance(Context context) {
		if (instance == null) {
			instance = new Lisa_Fonts_AppStatusBanner();
		}
		return instance;
	}

	/**
	 * A missing active network, as when the device is offline, gives false rather than an
	 * exception.
	 */
	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
