package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * STAND-IN for the maker's update site (http://updates.example/android/...), which can't be had
 * here. It serves the files of a folder by their request path (upgrade.xml, the apk); a missing
 * file is a 404. The app reaches it unchanged through the JVM's proxy settings
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so the request path of
 * http://updates.example/android/com_gardabex_SDcleaner/upgrade.xml is the file
 * FOLDER/android/com_gardabex_SDcleaner/upgrade.xml.
 * Run: java -cp target/classes updateserver.UpdateServer PORT FOLDER
 */
public class UpdateServer {
  private final HttpServer server;

  /** Starts serving folder on 127.0.0.1:port (0 picks a free port). */
  public UpdateServer(int port, final File folder) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (file.isFile()) {
          byte[] body = Files.readAllBytes(file.toPath());
          exchange.sendResponseHeaders(200, body.length);
          exchange.getResponseBody().write(body);
        } else {
          exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
      }
    });
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), new File(args[1]));
    System.out.println("Serving " + args[1] + " on 127.0.0.1:" + server.getPort());
  }
}
