// Stand-in for the song host that Lists.audio_links name, which can't be reached here: a small HTTP
// file server. Point the JVM's http.proxyHost/http.proxyPort at it and the app's own links reach it
// unchanged; it serves <folder>/<path of the link>, and 404 where there is no such file.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SongServer {

	private final HttpServer server;

	public SongServer(File folder) throws IOException {
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange -> {
			// A request through a proxy names the whole link; only its path picks the file.
			File file=new File(folder,exchange.getRequestURI().getPath());
			if(!file.isFile()) {
				exchange.sendResponseHeaders(404,-1);
			} else {
				exchange.sendResponseHeaders(200,file.length());
				try (OutputStream out=exchange.getResponseBody()) {
					Files.copy(file.toPath(),out);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}
}
