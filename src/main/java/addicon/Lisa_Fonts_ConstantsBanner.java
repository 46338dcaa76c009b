/*
 * Values shared by the more-apps tab and its web service calls: the package name sent as the
 * request parameter, and the two app lists last fetched (null when the call failed).
 */
package addicon;

public class Lisa_Fonts_ConstantsBanner {
	public static String PACKAGE_NAME;
	public static String[] apppackagenamelisticon;
	public static String[] apppackagenamelistbanner;
}
