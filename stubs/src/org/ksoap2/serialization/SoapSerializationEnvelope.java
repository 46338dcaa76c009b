/*
 * Part of the ksoap2 stand-in: writes the request envelope around the output SoapObject and reads
 * the reply envelope, whose body holds either a Fault or the method's response element. The
 * response's first child is the method's result.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
	/**
	 * True puts the method's parameters in its namespace, as .NET services read them.
	 */
	public boolean dotNet;
	SoapObject bodyOut;
	Object bodyIn;

	/**
	 * The version argument is ignored in this stub, so the envelope always uses the SOAP 1.1
	 * namespace; ksoap2 keeps the version and takes its envelope namespaces from it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}

	public byte[] write() throws IOException, XmlPullParserException {
		XmlSerializer s = XmlPullParserFactory.newInstance().newSerializer();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		s.setOutput(out, "UTF-8");
		s.startDocument("UTF-8", null);
		s.setPrefix("soap", SoapEnvelope.ENV);
		s.startTag(SoapEnvelope.ENV, "Envelope");
		s.startTag(SoapEnvelope.ENV, "Body");
		s.setPrefix(dotNet ? "" : "n0", bodyOut.namespace);
		s.startTag(bodyOut.namespace, bodyOut.name);
		String childNamespace = dotNet ? bodyOut.namespace : "";
		for (PropertyInfo p : bodyOut.properties) {
			s.startTag(childNamespace, p.name).text(String.valueOf(p.value)).endTag(childNamespace, p.name);
		}
		s.endTag(bodyOut.namespace, bodyOut.name);
		s.endTag(SoapEnvelope.ENV, "Body");
		s.endTag(SoapEnvelope.ENV, "Envelope");
		s.endDocument();
		return out.toByteArray();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(in, null);
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName())
				&& SoapEnvelope.ENV.equals(p.getNamespace()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
		}
		p.nextTag();
		boolean fault = "Fault".equals(p.getName());
		Object response = read(p);
		if (!(response instanceof SoapObject)) {
			throw new XmlPullParserException("empty " + p.getName());
		}
		SoapObject body = (SoapObject) response;
		if (fault) {
			String faultstring = "SOAP Fault";
			for (PropertyInfo child : body.properties) {
				if ("faultstring".equals(child.name)) {
					faultstring = String.valueOf(child.value);
				}
			}
			bodyIn = new SoapFault(faultstring);
		} else {
			bodyIn = body.getPropertyCount() > 0 ? body.getProperty(0) : null;
		}
	}

	/**
	 * Reads the element at the parser's start tag up to its end tag.
	 */
	private static Object read(XmlPullParser p) throws IOException, XmlPullParserException {
		SoapObject element = new SoapObject(p.getNamespace(), p.getName());
		StringBuilder text = new StringBuilder();
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() == XmlPullParser.START_TAG) {
				PropertyInfo child = new PropertyInfo();
				child.setName(p.getName());
				child.setValue(read(p));
				element.addProperty(child);
			} else if (p.getEventType() == XmlPullParser.TEXT) {
				text.append(p.getText());
			} else {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
		// An element with only text comes back as a plain String in this stub, so getResponse can
		// give a String, whereas ksoap2 gives a SoapPrimitive for such a value.
		return element.getPropertyCount() > 0 ? element : text.toString();
	}
}
