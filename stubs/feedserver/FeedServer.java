/*
 * Stand-in for the app's categories feed server, which can't be had here: a small working server
 * on this machine's loopback that serves the feed from a data folder. Each folder in it is a
 * category (its name, category.png and one folder per certificate); each certificate folder holds
 * certificate.json, its images and display.jpg.
 *
 * Run: java stubs/feedserver/FeedServer.java [port] [data folder]   (8089, stubs/feedserver/data)
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/feedserver/data");
        start(port, data);
        System.out.println("Feed stand-in on http://127.0.0.1:" + port + "/categories, serving " + data);
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (IOException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File data) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            if (path[i].startsWith(".")) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
        }
        if (path[0].equals("categories")) {
            StringBuilder json = new StringBuilder("{\"categories\":{");
            File[] categories = folders(data);
            for (int i = 0; i < categories.length; i++) {
                String name = categories[i].getName();
                json.append(i > 0 ? "," : "").append('"').append(i).append("\":{\"id\":").append(i + 1)
                        .append(",\"name\":").append(quote(name))
                        .append(",\"category_image\":").append(quote(base + "/files/" + encode(name) + "/category.png"))
                        .append(",\"category_json\":").append(quote(base + "/category/" + encode(name))).append('}');
            }
            send(exchange, 200, "application/json", json.append("}}").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path[0].equals("category") && path.length == 2 && new File(data, path[1]).isDirectory()) {
            StringBuilder json = new StringBuilder("{\"certificates\":{");
            File[] certificates = folders(new File(data, path[1]));
            for (int i = 0; i < certificates.length; i++) {
                String prefix = encode(path[1]) + "/" + encode(certificates[i].getName());
                json.append(i > 0 ? "," : "").append('"').append(i).append("\":{\"id\":").append(i + 1)
                        .append(",\"name\":").append(quote(certificates[i].getName()))
                        .append(",\"display_img\":").append(quote(base + "/files/" + prefix + "/display.jpg"))
                        .append(",\"zip_path\":").append(quote(base + "/zip/" + prefix)).append('}');
            }
            send(exchange, 200, "application/json", json.append("}}").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path[0].equals("files") && path.length > 1 && new File(data, join(path)).isFile()) {
            File file = new File(data, join(path));
            send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
        } else if (path[0].equals("zip") && path.length == 3 && new File(data, join(path)).isDirectory()) {
            File folder = new File(data, join(path));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(folder.getName() + "/"));
                for (File file : folder.listFiles(File::isFile)) {
                    zip.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                }
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static File[] folders(File parent) {
        File[] folders = parent.listFiles(File::isDirectory);
        java.util.Arrays.sort(folders);
        return folders;
    }

    /** The path after its first part, as a path under the data folder. */
    private static String join(String[] path) {
        return String.join(File.separator, java.util.Arrays.copyOfRange(path, 1, path.length));
    }

    private static String encode(String part) {
        return URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
