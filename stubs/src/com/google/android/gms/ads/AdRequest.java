/*
 * Stand-in for the mobile ads SDK's AdRequest (no registry reached here serves the SDK). A request
 * carries nothing: the stand-in ads load without asking any server.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
