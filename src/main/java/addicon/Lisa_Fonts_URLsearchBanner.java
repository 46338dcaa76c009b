/*
 * Fetches this app's lists of promoted apps from the ad-management web service, the same way
 * nordavio.Lisa_Fonts_GetImageBanner asks it for get_advdetail: one SOAP call per list, with
 * Lisa_Fonts_ConstantsBanner.PACKAGE_NAME as the packagename parameter. Each value of the reply
 * becomes one string, in server order. A failed call, a fault or a reply that is not a list gives
 * null.
 */
package addicon;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Lisa_Fonts_URLsearchBanner {
	static final String NAMESPACE = "ns_advmanagement";
	static final String URL = "http://adv.example/advmanagement/ws_advmanagement.asmx";

	/**
	 * Package names of the apps whose icons the more-apps tab shows.
	 */
	public String[] get_app_packagename_listbanner_icon() {
		return call("get_app_packagename_listbanner_icon", "packagename", Lisa_Fonts_ConstantsBanner.PACKAGE_NAME);
	}

	/**
	 * Package names of the apps promoted in banners.
	 */
	public String[] get_app_packagename_listbanner() {
		return call("get_app_packagename_listbanner", "packagename", Lisa_Fonts_ConstantsBanner.PACKAGE_NAME);
	}

	/**
	 * Calls the web service method with the given parameter names and values, in pairs.
	 */
	static String[] call(String method, String... namesAndValues) {
		SoapObject request = new SoapObject(NAMESPACE, method);
		for (int i = 0; i < namesAndValues.length; i += 2) {
			PropertyInfo property = new PropertyInfo();
			property.setName(namesAndValues[i]);
			property.setValue(namesAndValues[i + 1]);
			request.addProperty(property);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		try {
			new HttpTransportSE(URL).call(NAMESPACE + "/" + method, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			String[] values = new String[result.getPropertyCount()];
			for (int i = 0; i < values.length; i++) {
				values[i] = result.getProperty(i).toString();
			}
			return values;
		} catch (Exception e) {
			return null;
		}
	}
}
