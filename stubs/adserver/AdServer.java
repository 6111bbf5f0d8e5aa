/*
 * Stand-in for the ad server at adserver.example: answers /ad/get_ad.php and /ad/get_settings.php
 * with get_ad.json and get_settings.json, and any other /ad/ file, from a folder (stubs/adserver by
 * default), on loopback port 80 by default. Point adserver.example at 127.0.0.1 to use it.
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {
	public static HttpServer start(final int port, final File folder) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ad/", exchange -> {
			final File file = new File(folder, exchange.getRequestURI().getPath().substring(4).replace(".php", ".json"));
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				final byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/json");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(final String[] args) throws IOException {
		final int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		final File folder = new File(args.length > 1 ? args[1] : "stubs/adserver");
		start(port, folder);
		System.out.println("Ad server on 127.0.0.1:" + port + ", serving " + folder);
	}
}
