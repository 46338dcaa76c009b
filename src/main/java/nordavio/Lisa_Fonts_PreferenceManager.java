/*
 * Application subclass that, at startup, configures Universal Image Loader and opens the "cdemo"
 * preferences. It then exposes those preferences through static getters and setters used by the
 * banner task and the counter. The static fields are set only in onCreate, so every accessor
 * relies on the application having been created first. Each setter calls commit right away, which
 * writes to disk synchronously.
 */
package nordavio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;

public class Lisa_Fonts_PreferenceManager extends Application {

	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());

		try {
			// createPreference's body throws no IOException itself, and any caught one is ignored.
			createPreference();
		} catch (IOException e) {

		}

	}

	// Preference section

	static SharedPreferences preferences;
	/**
	 * One editor is shared by every setter, so all writes go through this single object.
	 */
	static SharedPreferences.Editor prefEditor;

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		// Disk-cache files are named by the MD5 hash of the image URI.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO loads the most recently requested image first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());

	}
	


	private void createPreference() throws IOException {
		preferences = getSharedPreferences("cdemo", MODE_PRIVATE);
		prefEditor = preferences.edit();
		prefEditor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	// getter setter section

	public static int getFixParam1() {
		// The fixparam pair holds the limits last received from the server, the varparam pair
		// holds the limits for the current cycle, and var1/var2 count items served in that cycle.
		return preferences.getInt("fixparam1", 0);
	}

	public static void setFixParam1(int x) {
		prefEditor.putInt("fixparam1", x);
		prefEditor.commit();
	}

	public static int getFixParam2() {
		return preferences.getInt("fixparam2", 0);
	}

	public static void setFixParam2(int x) {
		prefEditor.putInt("fixparam2", x);
		prefEditor.commit();
	}
	
	//fix variant
	public static int getFixVariant() {
		// Unlike the other ints, which default to 0, an unset variant reads as 1.
		return preferences.getInt("fixvariant", 1);
	}

	public static void setFixVariant(int x) {
		prefEditor.putInt("fixvariant", x);
		prefEditor.commit();
	}
	
	// fix priority
	public static int getFixPriority() {
		return preferences.getInt("fixpriority", 0);
	}

	public static void setFixPriority(int x) {
		prefEditor.putInt("fixpriority", x);
		prefEditor.commit();
	}
	
	// variable parameters
	public static int getVarParam1() {
		return preferences.getInt("varparam1", 0);
	}

	public static void setVarParam1(int x) {
		prefEditor.putInt("varparam1", x);
		prefEditor.commit();
	}
	
	public static int getVarParam2() {
		return preferences.getInt("varparam2", 0);
	}

	public static void setVarParam2(int x) {
		prefEditor.putInt("varparam2", x);
		prefEditor.commit();
	}
	
	// counters
	public static int getVarV1() {
		return preferences.getInt("var1", 0);
	}

	public static void setVarV1(int x) {
		prefEditor.putInt("var1", x);
		prefEditor.commit();
	}
	
	public static int getVarV2() {
		return preferences.getInt("var2", 0);
	}

	public static void setVarV2(int x) {
		prefEditor.putInt("var2", x);
		prefEditor.commit();
	}
	
	// boolean
	public static boolean getVReset() {
		// An unset vreset reads as true, so shifting is enabled until the counter clears it.
		return preferences.getBoolean("vreset", true);
	}

	public static void setVReset(boolean b) {
		prefEditor.putBoolean("vreset", b);
		prefEditor.commit();
	}

}
