// Stand-in for the app's update site, http://www.protocols.example/apps/cny/, which can't be had here:
// a small static file server on this machine. It serves the files under one folder by the request's
// path (folder/apps/cny/CNY.json for /apps/cny/CNY.json) and answers 404 for what is not there. The
// app reaches it as the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the URL
// in CNYLoadActivity stays as written: the proxy-form request is answered by its path.
// Start: java stubs/updatesite/UpdateSite.java FOLDER PORT
package updatesite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UpdateSite {

	/** Serves the folder on 127.0.0.1 at the port, or at a free one for port 0. */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Update site: " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
