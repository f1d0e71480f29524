/*
 * Stand-in for the app's release host, which can't be reached from here (see README). It serves
 * the files of the folder given on its command line: GET /<version>/<file name> answers the
 * bytes of <folder>/<version>/<file name> with their Content-Length, anything else 404.
 * Run: java stubs/ReleaseServer.java <folder> <port>
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ReleaseServer {
  public static void main(String[] args) throws IOException {
    Path folder = Path.of(args[0]).toAbsolutePath().normalize();
    InetSocketAddress address =
        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[1]));
    HttpServer server = HttpServer.create(address, 0);
    server.createContext("/", exchange -> {
      // "/<version>/<file name>" splits into "", the version and the file name.
      String[] parts = exchange.getRequestURI().getPath().split("/");
      Path file = parts.length == 3 ? folder.resolve(parts[1]).resolve(parts[2]).normalize() : folder;
      if (exchange.getRequestMethod().equals("GET") && file.startsWith(folder)
          && Files.isRegularFile(file)) {
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
          body.write(bytes);
        }
      } else {
        exchange.sendResponseHeaders(404, -1);
      }
      exchange.close();
    });
    server.start();
    System.out.println("Serving " + folder + " on " + address);
  }
}
