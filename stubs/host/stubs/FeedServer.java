// Stand-in for the feed server behind www.feeds.example, which can't be had here. It serves, from this machine,
// the feed document /data/data.xml written in FeedItem's tags, and the item's image /data/image.png.
// The app's fixed URL reaches it through the http.proxyHost and http.proxyPort settings that it sets.
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.cysatia.feed.FeedItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FeedServer
{
	public static final String IMAGE_URL = "http://www.feeds.example/data/image.png";
	public static final int IMAGE_SIZE = 64;

	private final HttpServer server;
	private final byte[] image;
	private byte[] document = new byte[0];

	public FeedServer() throws IOException
	{
		BufferedImage picture = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
		picture.getGraphics().fillOval(0, 0, IMAGE_SIZE, IMAGE_SIZE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		image = png.toByteArray();

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/**
	 * Publishes one item; an element whose value is null is left out
	 */
	public void publish(String guid, String type, String headline, String title, String body, String link, boolean withImage)
	{
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + FeedItem.ROOT_TAG + ">\n");
		element(xml, FeedItem.GUID_TAG, guid);
		element(xml, FeedItem.TYPE_TAG, type);
		element(xml, FeedItem.HEADLINE_TAG, headline);
		element(xml, FeedItem.TITLE_TAG, title);
		element(xml, FeedItem.BODY_TAG, body);
		element(xml, FeedItem.LINK_TAG, link);
		element(xml, FeedItem.IMAGE_TAG, withImage ? IMAGE_URL : null);
		document = xml.append("</" + FeedItem.ROOT_TAG + ">\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void element(StringBuilder xml, String tag, String value)
	{
		if (value != null)
			xml.append("  <").append(tag).append('>').append(value).append("</").append(tag).append(">\n");
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		byte[] body = path.equals("/data/data.xml") ? document : path.equals("/data/image.png") ? image : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		exchange.close();
	}

	public void stop()
	{
		server.stop(0);
	}
}
