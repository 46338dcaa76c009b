/*
 * Values shared with the ad-rotation request: Lisa_Fonts_GetImageBanner sets PACKAGE_NAME from the
 * packagename resource before it sends it to the web service.
 */
package adsbanner;

public class Lisa_Fonts_Constants {
	public static String PACKAGE_NAME;
}
