/*
 * Reports a tap on a promoted app to the ad-management web service in the background: the tapped
 * package, the package of the app it was shown in, and where it was shown ("icon").
 */
package addicon;

import android.os.AsyncTask;

public class Lisa_Fonts_Request_clickcounter extends AsyncTask<Void, Void, String[]> {
	final String clickedPackage, appPackage, type;

	public Lisa_Fonts_Request_clickcounter(String clickedPackage, String appPackage, String type) {
		this.clickedPackage = clickedPackage;
		this.appPackage = appPackage;
		this.type = type;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return Lisa_Fonts_URLsearchBanner.call("request_clickcounter", "packagename", clickedPackage,
				"apppackagename", appPackage, "type", type);
	}
}
