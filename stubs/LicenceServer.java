// A stand-in for the carrier's licence server, which can't be had here. It ALWAYS refuses: the
// auth URL never answers retcode=1, so no licence check passes against it.
// Run: java stubs/LicenceServer.java 8123   (the descriptor's URL_CHECK: http://127.0.0.1:8123/check)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String here = "http://127.0.0.1:" + port;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The check URL (?gameid=...): return=0 hands out this server's auth URL and a sign-up URL.
		server.createContext("/check", ex -> answer(ex, "return=0;auth=" + here + "/auth?"
				+ ex.getRequestURI().getRawQuery() + ";wap=" + here + "/signup;"));
		// The auth URL, with the query POSTed: retcode=0, the user has not signed up.
		server.createContext("/auth", ex -> {
			ex.getRequestBody().readAllBytes();
			answer(ex, "retcode=0");
		});
		server.createContext("/signup", ex -> answer(ex, "No sign-up site here: this is a stand-in."));
		server.start();
		System.out.println("licence stand-in (always refuses) at " + here + "/check");
	}

	static void answer(HttpExchange ex, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
