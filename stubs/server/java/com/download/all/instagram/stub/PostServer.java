// Stand-in for the post-page and app-config servers: a small HTTPS server on 127.0.0.1:443 that
// serves post pages, their media and the app info from the files in stubs/server.
package com.download.all.instagram.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers, for every host name that the hosts file points here: GET /p/&lt;shortcode&gt;/ (a post
 * page from posts.json), /media/&lt;file&gt; (files in media/) and /insta/appinfo.json. Its state
 * is kept in system properties, so every class loader of the JVM (Robolectric sandboxes) shares it.
 */
public final class PostServer {
    private static final String KEY = "stub.postserver.";
    /** stubs/server, found through the hosts file setting. */
    private static final Path DIR = Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts"))
            .toAbsolutePath().getParent();
    private static final Pattern POST = Pattern.compile("/p/([^/]+)/?");

    /**
     * Starts the server, once per JVM, with the key of the trust store that the JVM settings name.
     */
    public static void start() {
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.getProperty(KEY + "started") != null) return;
            try {
                char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
                    keys.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "post-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.createContext("/", PostServer::handle);
                // The dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                props.setProperty(KEY + "started", "true");
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException("post server did not start", e);
            }
        }
    }

    /**
     * Makes /insta/appinfo.json report this versionCode; null: the file's value.
     */
    public static void setAppInfoVersionCode(Integer versionCode) {
        if (versionCode == null) System.clearProperty(KEY + "versionCode");
        else System.setProperty(KEY + "versionCode", versionCode.toString());
    }

    /**
     * Requests received so far for this path (such as "/p/SunsetPic01/"), on any host name.
     */
    public static int requestCount(String path) {
        return Integer.parseInt(System.getProperty(KEY + "count:" + path, "0"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (System.getProperties()) {
            System.setProperty(KEY + "count:" + path, String.valueOf(requestCount(path) + 1));
        }
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        Matcher post = POST.matcher(path);
        if (path.equals("/insta/appinfo.json")) {
            body = appInfo();
            type = "application/json";
        } else if (post.matches()) {
            body = postPage(post.group(1));
        } else if (path.startsWith("/media/")) {
            Path file = DIR.resolve("media").resolve(Paths.get(path).getFileName().toString());
            if (Files.isRegularFile(file)) body = Files.readAllBytes(file);
            type = URLConnection.guessContentTypeFromName(file.toString());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The page of a post in posts.json, its data in window._sharedData; null if there is none.
     */
    private static byte[] postPage(String shortcode) throws IOException {
        JsonObject post = read("posts.json").getAsJsonObject().getAsJsonObject(shortcode);
        if (post == null) return null;
        JsonObject media = post.deepCopy();
        JsonElement caption = media.remove("caption");
        JsonArray edges = new JsonArray();
        if (caption != null) edges.add(wrap("node", wrap("text", caption)));
        media.add("edge_media_to_caption", wrap("edges", edges));
        JsonArray postPage = new JsonArray();
        postPage.add(wrap("graphql", wrap("shortcode_media", media)));
        String json = new Gson().toJson(wrap("entry_data", wrap("PostPage", postPage)));
        return ("<!DOCTYPE html>\n<html><body>\n<script type=\"text/javascript\">window._sharedData = " + json
                + ";</script>\n</body></html>\n").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] appInfo() throws IOException {
        JsonObject info = read("appinfo.json").getAsJsonObject();
        String versionCode = System.getProperty(KEY + "versionCode");
        if (versionCode != null) info.addProperty("versionCode", Integer.parseInt(versionCode));
        return new Gson().toJson(info).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve(name))) {
            return JsonParser.parseReader(reader);
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }
}
