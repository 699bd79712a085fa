/*
 * Stand-in (stubs/) for the app's own web API, which can't be had here: one HTTPS server on a
 * loopback port that keeps its records in memory (Store) and answers the actions that the app's
 * jobs call, each result computed from the request and the records; the chat socket
 * (wss://chat-service.example/ws) is ChatService.
 *
 * The app's URLs stay as written (https://api.example/..., https://forum.example/...). start()
 * points every *.example host at this server: it installs a ProxySelector that sends *.example
 * through the server (which tunnels and serves the request itself, with a certificate for the
 * *.example names made at start) and a trust store holding that certificate. The system property
 * "sailboat.api.stub" is the setting: start() sets it to the server's address; a JVM where it is
 * set before start() names a port to use ("127.0.0.1:PORT"). The tests and the README's start
 * command call start(). The storage host of the media uploads (upload.qiniup.com) is routed and
 * served the same way (PublishActions.upload); the app store's stored files are served on the
 * media host (https://media.example/..., AppActions.file).
 */
package stub.api;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer extends Dispatcher implements Closeable {
    public static final String SETTING = "sailboat.api.stub";

    private static ApiServer running;

    public final Store store = new Store();
    private final MockWebServer server = new MockWebServer();
    private final Actions actions = new Actions(store);

    /** The posts of the post detail (PostActions), for the tests that make posts to show. */
    public PostActions posts() {
        return actions.posts;
    }

    /** The favourite folders (CommunityActions), for the tests that make folders to show. */
    public CommunityActions community() {
        return actions.community;
    }

    /** The live rooms (LiveActions), for the tests that open a room. */
    public LiveActions live() {
        return actions.live;
    }

    /** The photo activities' records (PhotoActions), for the tests that vote and submit. */
    public PhotoActions photos() {
        return actions.photos;
    }

    /** The apps that app_create made and their versions (AppActions). */
    public AppActions apps() {
        return actions.apps;
    }

    /** The posts that publish_topic made and what their forms sent (PublishActions). */
    public PublishActions publishes() {
        return actions.publishes;
    }

    /** The QR login requests (LoginActions), for the tests that scan and confirm one. */
    public LoginActions logins() {
        return actions.logins;
    }

    /** The discover page's categories, category posts and featured posts (home). */
    public DiscoverActions discover() {
        return actions.discover;
    }
    private final ChatService chat = new ChatService(store);

    /** The chat messages that the socket stand-in keeps between two users, oldest first. */
    public List<JSONObject> chatMessages(int user, int peer) {
        return chat.between(user, peer);
    }

    /** Starts the server once per JVM and points the *.example hosts at it. */
    public static synchronized ApiServer start() throws IOException {
        if (running != null) {
            return running;
        }
        ApiServer api = new ApiServer();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("example")
                .addSubjectAlternativeName("*.example")
                .addSubjectAlternativeName("*.forum.example")
                .addSubjectAlternativeName("*.service.example")
                .addSubjectAlternativeName("*.notice-host.example")
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(PublishActions.UPLOAD_HOST)
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        api.server.useHttps(serverCertificates.sslSocketFactory(), true);
        api.server.setDispatcher(api);
        String setting = System.getProperty(SETTING, "");
        int port = setting.contains(":") ? Integer.parseInt(setting.substring(setting.indexOf(':') + 1)) : 0;
        api.server.start(InetAddress.getLoopbackAddress(), port);
        trust(certificate);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), api.server.getPort());
        ProxySelector fallback = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.equals("example") || host.endsWith(".example") || host.equals(PublishActions.UPLOAD_HOST))) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, address));
                }
                return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        System.setProperty(SETTING, "127.0.0.1:" + api.server.getPort());
        running = api;
        return api;
    }

    /** Adds the server's certificate to a trust store that the JVM's TLS clients read. */
    private static void trust(HeldCertificate certificate) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("sailboat-api-stub", certificate.certificate());
            String javaHome = System.getProperty("java.home");
            File cacerts = new File(javaHome, "lib/security/cacerts");
            if (cacerts.isFile()) {
                KeyStore system = KeyStore.getInstance(KeyStore.getDefaultType());
                try (java.io.InputStream in = new java.io.FileInputStream(cacerts)) {
                    system.load(in, "changeit".toCharArray());
                }
                for (String alias : Collections.list(system.aliases())) {
                    store.setCertificateEntry(alias, system.getCertificate(alias));
                }
            }
            File file = File.createTempFile("sailboat-api-stub", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "sailboat".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "sailboat");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IOException("cannot write the stand-in's trust store", e);
        }
    }

    /** Set on a connection's thread when its CONNECT is answered: the next peek ends the tunnel. */
    private final ThreadLocal<Boolean> tunnelOpened = ThreadLocal.withInitial(() -> false);

    /**
     * Each connection starts as a proxy tunnel (CONNECT) that turns into TLS. The server asks
     * peek() before and after each request of the tunnel; once the CONNECT is answered, the
     * answer is "no longer in the tunnel", so the same socket goes on in TLS.
     */
    @Override
    public MockResponse peek() {
        if (tunnelOpened.get()) {
            tunnelOpened.set(false);
            return new MockResponse();
        }
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            tunnelOpened.set(true);
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        Map<String, String> params = params(request);
        String host = request.getHeader("Host");
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        String action = params.get("action");
        if (host != null && host.startsWith("chat-service.example") && path.equals("/ws")) {
            return new MockResponse().withWebSocketUpgrade(chat.listener());
        }
        if (path.startsWith(PhotoActions.IMAGE_PATH)) {
            PhotoActions.Work work = actions.photos.image(path);
            if (work == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse()
                    .setResponseCode(200)
                    .setHeader("Content-Type", work.contentType)
                    .setBody(new okio.Buffer().write(work.image));
        }
        byte[] appFile = request.getRequestUrl() != null && "media.example".equals(request.getRequestUrl().host()) ? actions.apps.file(path) : null;
        if (appFile != null) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new okio.Buffer().write(appFile));
        }
        if (request.getRequestUrl() != null && PublishActions.UPLOAD_HOST.equals(request.getRequestUrl().host())) {
            Object[] stored = actions.publishes.upload(params);
            return new MockResponse().setResponseCode((Integer) stored[0])
                    .setHeader("Content-Type", "application/json").setBody((String) stored[1]);
        }
        if ("check_update".equals(action)) {
            // The app names its version in a header, which check_update compares.
            params.put("appversion", request.getHeader("appversion"));
        }
        JSONObject body;
        try {
            if (action == null) {
                body = Actions.error(404, "no action at " + host + path);
            } else {
                body = "get_conversations".equals(action) ? chat.conversations(params, request.getHeader("token"))
                        : actions.handle(action, params, request.getHeader("token"));
            }
        } catch (JSONException e) {
            body = Actions.error(500, e.getMessage());
        }
        return new MockResponse()
                .setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** The query's parameters, then the form's or the JSON body's fields. */
    static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        if (request.getRequestUrl() != null) {
            for (String name : request.getRequestUrl().queryParameterNames()) {
                params.put(name, request.getRequestUrl().queryParameter(name));
            }
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(request, type, params);
            return params;
        }
        String text = request.getBody().readUtf8();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } else if (type != null && type.startsWith("application/json")) {
            try {
                JSONObject json = new JSONObject(text);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, String.valueOf(json.get(key)));
                }
            } catch (JSONException ignored) {
                // not JSON after all: only the query counts
            }
        }
        return params;
    }

    /**
     * A multipart form's fields: text parts as they are, file parts (those with a filename) as
     * base64 of their bytes, with their type under "<name>.content_type".
     */
    private static void multipart(RecordedRequest request, String type, Map<String, String> params) {
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(type);
        String boundary = mediaType == null ? null : mediaType.parameter("boundary");
        if (boundary == null) {
            return;
        }
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), boundary)) {
            for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                String name = dispositionParameter(disposition, "name");
                if (name == null) {
                    continue;
                }
                if (dispositionParameter(disposition, "filename") != null) {
                    params.put(name, Base64.getEncoder().encodeToString(part.body().readByteArray()));
                    String partType = part.headers().get("Content-Type");
                    params.put(name + ".content_type", partType == null ? "" : partType);
                } else {
                    params.put(name, part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            // a broken form: the fields read so far count
        }
    }

    /** One parameter (name="value") of a Content-Disposition header, or null. */
    private static String dispositionParameter(String disposition, String parameter) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(parameter + "=")) {
                String value = trimmed.substring(parameter.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2 ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    public String address() {
        return "127.0.0.1:" + server.getPort();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
