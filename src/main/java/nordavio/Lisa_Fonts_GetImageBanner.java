/*
 * Fetches ad-rotation settings from a SOAP web service in the background and, back on the UI
 * thread, saves them into the shared preferences that Lisa_Fonts_ParamCounter reads. onPreExecute
 * copies the package-name resource into Lisa_Fonts_Constants.PACKAGE_NAME, doInBackground sends
 * that value as the only request parameter, and onPostExecute parses the first three reply values.
 * Any network, parse or fault error makes doInBackground return null, and a null result leaves the
 * stored settings untouched.
 */
package nordavio;

import adsbanner.Lisa_Fonts_Constants;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;

import com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Lisa_Fonts_GetImageBanner extends AsyncTask<Void, Void, String[]> {
	/**
	 * Built once in the constructor and applied on the worker thread in doInBackground, so
	 * StrictMode does not flag the network call made there.
	 */
	final StrictMode.ThreadPolicy policy;
	Context ctx;
	public Lisa_Fonts_GetImageBanner(Context context) {
		policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		ctx = context;
	}

	protected void onPreExecute() {
		try {
			// This must run before doInBackground, because the request reads PACKAGE_NAME. The
			// catch repeats the same lookup, so if the lookup fails a second time, that exception
			// escapes.
			Lisa_Fonts_Constants.PACKAGE_NAME = ctx.getResources().getString(R.string.packagename);
		}
		catch(Exception e)
		{
			Lisa_Fonts_Constants.PACKAGE_NAME = ctx.getResources().getString(R.string.packagename);
		}
	}

	@Override
	public String[] doInBackground(Void... params) {
		StrictMode.setThreadPolicy(policy);
		
		String SOAP_ACTION = "ns_advmanagement/get_advdetail";
		String METHOD_NAME = "get_advdetail";
		String NAMESPACE = "ns_advmanagement";
		String URL = "http://adv.example/advmanagement/ws_advmanagement.asmx";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		PropertyInfo piPackageName = new PropertyInfo();
		piPackageName.setName("packagename");
		piPackageName.setValue(Lisa_Fonts_Constants.PACKAGE_NAME);

		request.addProperty(piPackageName);
		envelope.setOutputSoapObject(request);

		// Selects .NET-style encoding to match the .asmx endpoint.
		envelope.dotNet = true;
		HttpTransportSE  androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}  
		catch(SocketTimeoutException e)
		{
			// Timeouts, other I/O errors and unparsable XML all return null, so onPostExecute
			// skips its update.
			return null;
		}
		catch (IOException e) {
			return null;
		}
		catch (XmlPullParserException  e) {
			return null;
		}
		try
		{
		SoapObject result = (SoapObject) envelope
				.getResponse();
		// Each top-level property of the response becomes one string, kept in server order.
		// onPostExecute reads index 0, 1 and 2 as param1, param2 and variant.
		String[] values = new String[result.getPropertyCount()];
		for (int i = 0; i < result.getPropertyCount(); i++) {
				values[i] = result.getProperty(i).toString();
			}
		return values;
		}
		catch (SoapFault   soapFault) {
				return null;
			}
		catch(Exception e)
		{
			// Any other failure also maps to null. This includes a ClassCastException when the
			// response is not a SoapObject.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		// Null means the call failed. Otherwise the first three entries must parse as ints; a reply
		// with fewer entries, or with one that is not a number, changes nothing.
		if(result!=null && result.length>=3){
		int param1, param2, variant;
		try {
			param1 = Integer.parseInt(result[0]);
			param2 = Integer.parseInt(result[1]);
			variant = Integer.parseInt(result[2]);
		} catch (NumberFormatException e) {
			return;
		}
		// Only a change in param1 or param2 triggers a rewrite, so a new variant on its own is
		// ignored. Example: with 3 and 2 stored, a reply of 3, 2, 4 changes nothing. A reply of 5,
		// 2, 4 stores fixed and cycle limits of 5 and 2 and variant 4, zeroes both counters and
		// sets vreset.
		if(Lisa_Fonts_PreferenceManager.getFixParam1() != param1 || Lisa_Fonts_PreferenceManager.getFixParam2() != param2  )
		{
			
			// store fixed values
			Lisa_Fonts_PreferenceManager.setFixParam1(param1);
			// store counter starting value
			Lisa_Fonts_PreferenceManager.setVarParam1(param1);
			// Counters and the reset flag are cleared so that Lisa_Fonts_ParamCounter starts a
			// fresh cycle against the new limits.
			Lisa_Fonts_PreferenceManager.setVarV1(0);
			Lisa_Fonts_PreferenceManager.setVarV2(0);
			Lisa_Fonts_PreferenceManager.setVReset(true);
			// store fixed values
			Lisa_Fonts_PreferenceManager.setFixParam2(param2);
			// store counter starting value
			Lisa_Fonts_PreferenceManager.setVarParam2(param2);
			Lisa_Fonts_PreferenceManager.setVarV1(0);
			Lisa_Fonts_PreferenceManager.setVarV2(0);
			Lisa_Fonts_PreferenceManager.setVReset(true);
			Lisa_Fonts_PreferenceManager.setFixVariant(variant);
			Lisa_Fonts_PreferenceManager.setVarV1(0);
			Lisa_Fonts_PreferenceManager.setVarV2(0);
			Lisa_Fonts_PreferenceManager.setVReset(true);
		}
		}
	}
}
