/*
 * Stand-in for the ad-management web service (ws_advmanagement.asmx), which can't be had here: a
 * small SOAP 1.1 server on a loopback port. It answers get_advdetail and the two app lists from
 * advmanagement.properties, counts request_clickcounter calls per clicked package and prints
 * them, and serves a placeholder PNG for every icon under /advmanagement/icons/. The app's URLs
 * name http://adv.example/; runs and tests point that host here as the JVM's HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so the request line holds the absolute URL.
 *
 * Run alone: java -cp target/test-classes advmanagement.AdvManagementServer [port [data file]]
 */
package advmanagement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AdvManagementServer {
	public static final String DATA = "stubs/server/advmanagement.properties";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	final Properties data;
	/** Clicks counted per clicked package. */
	public final Map<String, Integer> clicks = new ConcurrentHashMap<String, Integer>();
	private HttpServer server;

	public AdvManagementServer(Properties data) {
		this.data = data;
	}

	public static Properties load(String path) throws IOException {
		Properties data = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			data.load(in);
		}
		return data;
	}

	/** Starts on the given loopback port (0: any free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/advmanagement/icons/") && path.endsWith(".png")) {
				reply(exchange, 200, "image/png", icon(path));
				return;
			}
			Element call = firstElement(body(exchange.getRequestBody()));
			String method = call.getLocalName();
			String packagename = parameter(call, "packagename");
			String values;
			if (method.equals("request_clickcounter")) {
				int count = clicks.merge(packagename, 1, Integer::sum);
				System.out.println("click on " + packagename + " from " + parameter(call, "apppackagename")
						+ " (" + parameter(call, "type") + "): " + count);
				values = String.valueOf(count);
			} else {
				String key = method.equals("get_advdetail") ? "advdetail"
						: method.equals("get_app_packagename_listbanner_icon") ? "iconapps"
						: method.equals("get_app_packagename_listbanner") ? "bannerapps" : null;
				values = key == null ? null : data.getProperty(packagename + "." + key);
			}
			if (values == null) {
				reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
						+ "<faultstring>no " + escape(method) + " for " + escape(packagename) + "</faultstring></soap:Fault>"));
				return;
			}
			StringBuilder result = new StringBuilder();
			for (String value : values.split(",")) {
				result.append("<string>").append(escape(value.trim())).append("</string>");
			}
			reply(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + call.getNamespaceURI()
					+ "\"><" + method + "Result>" + result + "</" + method + "Result></" + method + "Response>"));
		} catch (Exception e) {
			reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The first element inside the SOAP Body of the request. */
	private static Element body(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("no element in " + parent.getNodeName());
	}

	private static String parameter(Element call, String name) {
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return null;
	}

	/** A solid square, its colour taken from the icon's name so that icons tell apart. */
	private static byte[] icon(String path) throws IOException {
		BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 96, 96);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		AdvManagementServer server = new AdvManagementServer(load(args.length > 1 ? args[1] : DATA));
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("ad-management stand-in on 127.0.0.1:" + port
				+ "; point http://adv.example/ here with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}
}
