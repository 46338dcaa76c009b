/*
 * Stand-in for the ksoap2 SOAP client (no registry reached here serves it): a small SOAP 1.1 client
 * over HTTP, written from what this app calls. This class names the SOAP version.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
