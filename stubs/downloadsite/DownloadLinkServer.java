package downloadsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the download-link site that GeneratingDownloadLinks asks (POST url + sid, cookie
 * PHPSESSID), used by the tests and runnable by hand:
 * java -cp target/classes downloadsite.DownloadLinkServer <mediaDir> <port>
 * Every answer is computed from the media folder: files named "<video>_<width>x<height>.<ext>"
 * are the video's files, "<video>.jpg" its thumbnail. Files are served under GET /media/<file>.
 * Listens on 127.0.0.1 only; port 0 picks a free port.
 */
public class DownloadLinkServer {
    private final File mediaDir;
    private final HttpServer server;

    private DownloadLinkServer(File mediaDir, int port) throws IOException {
        this.mediaDir = mediaDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DownloadLinkServer start(File mediaDir, int port) throws IOException {
        return new DownloadLinkServer(mediaDir, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: DownloadLinkServer <mediaDir> <port>");
            System.exit(2);
        }
        DownloadLinkServer s = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Download-link site serving " + args[0] + " at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.equals("/") && method.equals("POST")) {
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // A session-checking site: the sid field and the PHPSESSID cookie are both required.
                if (form.getOrDefault("sid", "").isEmpty() || !hasSessionCookie(ex.getRequestHeaders().get("Cookie"))) {
                    send(ex, 403, "text/plain", "Forbidden".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page(videoName(form.getOrDefault("url", ""))).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String name = path.startsWith("/media/") && method.equals("GET") ? path.substring("/media/".length()) : "";
            File file = new File(mediaDir, name);
            if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        }
    }

    // The answer page; a video without media files gets no table, and no thumbnail unless it has one.
    private String page(String video) {
        String[] names = mediaDir.list();
        if (names == null) names = new String[0];
        Arrays.sort(names);
        Pattern media = Pattern.compile(Pattern.quote(video) + "_(\\d+x\\d+)\\.([A-Za-z0-9]+)");
        StringBuilder rows = new StringBuilder();
        String thumbnail = "";
        for (String name : names) {
            Matcher m = media.matcher(name);
            if (!video.isEmpty() && m.matches()) {
                rows.append("<tr><td>").append(m.group(1)).append("</td>")
                        .append("<td class=\"text-center\"><span class=\"btn btn-sm btn-outline-secondary\">").append(escape(m.group(2))).append("</span></td>")
                        .append("<td class=\"text-center\">").append(size(new File(mediaDir, name).length())).append("</td>")
                        .append("<td><a class=\"btn btn-sm btn-outline-danger shadow\" href=\"").append(escape(link(name))).append("\">Download</a></td></tr>\n");
            } else if (name.equals(video + ".jpg")) {
                thumbnail = link(name);
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Download</title></head><body>\n");
        if (rows.length() > 0 || !thumbnail.isEmpty()) {
            html.append("<img class=\"img-fluid mb-3\" src=\"").append(escape(thumbnail)).append("\" title=\"").append(escape(video)).append("\">\n");
        }
        if (rows.length() == 0) {
            html.append("<p>No downloads found for this video.</p>\n");
        } else {
            html.append("<div id=\"moreOptions\"><table class=\"table table-dark\"><tbody>\n").append(rows)
                    .append("</tbody></table></div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private String link(String file) {
        return url() + "media/" + URLEncoder.encode(file, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // The "v" query parameter if there is one, else the last path segment.
    static String videoName(String url) {
        String noFragment = url.split("#", 2)[0];
        String[] parts = noFragment.split("\\?", 2);
        if (parts.length == 2) {
            String v = parseForm(parts[1]).get("v");
            if (v != null) return v;
        }
        return decode(parts[0].substring(parts[0].lastIndexOf('/') + 1));
    }

    static String size(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1048576) return bytes / 1024 + " KB";
        return bytes / 1048576 + " MB";
    }

    private static boolean hasSessionCookie(List<String> headers) {
        if (headers == null) return false;
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("PHPSESSID=") && c.length() > "PHPSESSID=".length()) return true;
            }
        }
        return false;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.putIfAbsent(decode(kv[0]), kv.length == 2 ? decode(kv[1]) : "");
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // malformed %-escape: keep the text as it is
            return s;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
