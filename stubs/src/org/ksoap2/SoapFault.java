/*
 * Part of the ksoap2 stand-in: the Fault a SOAP service answered with, its faultstring as message.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
