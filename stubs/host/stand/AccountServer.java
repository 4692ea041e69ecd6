// Stand-in for the app's account server, the cloud sign-in service: answers the endpoints that
// net/ApiService and the app's own OkHttp posts call, over HTTP on 127.0.0.1:80 (api.nas.example,
// api.example, nasapi.example, nasapi.vendor.example) and HTTPS on 127.0.0.1:443 (nasapi.example,
// the feedback post), with a certificate this run trusts. It also serves the pages the app opens,
// uploaded avatars and the published apk. The state lives in AccountStore.
package stand;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class AccountServer implements Closeable {
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern RANGE_START = Pattern.compile("bytes=(\\d+)-");
    /** The pages the app opens in its WebView: name → title and text. */
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("/tips.html", new String[]{"Tips",
                "Before you start, read the service agreement and the privacy policy. Agree to go on and log in."});
        PAGES.put("/help.html", new String[]{"Help center",
                "Put your phone and the NAS on the same network, log in, then add the NAS from My devices."});
        PAGES.put("/service_agreement.html", new String[]{"Service agreement",
                "By using this app you agree to use the NAS and its account service lawfully."});
        PAGES.put("/WeiKu_SerAgreement.html", PAGES.get("/service_agreement.html"));
        PAGES.put("/privacyPolicy.html", new String[]{"Privacy policy",
                "Your files stay on your NAS. The account service keeps your phone number, nickname and devices."});
    }

    private final AccountStore store = new AccountStore();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    private AccountServer() {
    }

    /** Starts on 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS). */
    public static AccountServer start() throws IOException {
        return start(80, 443);
    }

    public static AccountServer start(int httpPort, int httpsPort) throws IOException {
        AccountServer server = new AccountServer();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("nasapi.example")
                .addSubjectAlternativeName("nasapi.example")
                .addSubjectAlternativeName("localhost")
                .build();
        trust(certificate);
        server.https.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), false);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.answer(request);
            }
        };
        server.http.setDispatcher(dispatcher);
        server.https.setDispatcher(dispatcher);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server.http.start(loopback, httpPort);
        server.https.start(loopback, httpsPort);
        return server;
    }

    @Override
    public void close() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    /**
     * Registers a user and returns its uuid; password null means none is set yet (the app then
     * asks for one after an SMS login).
     */
    public String addUser(String phone, String password) {
        synchronized (store) {
            return store.addUser(phone, password).uuid;
        }
    }

    /** Makes a device known to the server, bound to nobody. */
    public void addDevice(String sn, String model, String p2pId) {
        synchronized (store) {
            store.addDevice(sn, model, p2pId);
        }
    }

    /** Binds a registered user to a known device: the first one bound becomes its host. */
    public void bindDevice(String sn, String phone) {
        synchronized (store) {
            store.bindDevice(sn, phone);
        }
    }

    public void setDeviceOnline(String sn, boolean online) {
        synchronized (store) {
            store.setDeviceOnline(sn, online);
        }
    }

    public void addDeviceMessage(String sn, int type, String title, String content) {
        synchronized (store) {
            store.addMessage(sn, null, type, title, content);
        }
    }

    /** An app message to one user, or to everyone when phone is null. */
    public void addAppMessage(String phone, int type, String title, String content) {
        synchronized (store) {
            store.addMessage(null, phone, type, title, content);
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    public void addAppRelease(int versionCode, String versionName, String comment, byte[] apk) {
        synchronized (store) {
            store.addAppRelease(versionCode, versionName, comment, apk);
        }
    }

    public void addFirmwareRelease(String model, String versionName, String comment) {
        synchronized (store) {
            store.addFirmwareRelease(model, versionName, comment);
        }
    }

    /** The feedback received, each with user, type, body, phone and the number of pictures. */
    public List<JsonObject> feedback() {
        synchronized (store) {
            return store.feedback();
        }
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        synchronized (store) {
            if ("GET".equals(request.getMethod())) {
                return get(path, request);
            }
            if (!"POST".equals(request.getMethod())) {
                return new MockResponse().setResponseCode(405);
            }
            AccountStore.Form form;
            try {
                form = readForm(request);
            } catch (IOException e) {
                return json(400, AccountStore.fail("Unreadable form: " + e.getMessage()));
            }
            String token = request.getHeader("access_token");
            AccountStore.Client caller = store.client(token == null || token.isEmpty() ? form.get("access_token") : token);
            if (caller == null && AccountStore.SIGNED_IN.contains(path)) {
                JsonObject reply = AccountStore.fail("Your login has expired, log in again");
                reply.addProperty("error", "unauthorized");
                return json(401, reply);
            }
            String host = request.getHeader("Host");
            String base = url.scheme() + "://" + (host != null ? host : url.host());
            JsonObject reply = store.reply(path, form, caller, base);
            return reply == null ? new MockResponse().setResponseCode(404) : json(200, reply);
        }
    }

    private MockResponse get(String path, RecordedRequest request) {
        String[] page = PAGES.get(path);
        if (page != null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                    + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
        }
        if (path.startsWith("/avatar/")) {
            AccountStore.User user = store.userByUuid(path.substring("/avatar/".length()));
            if (user != null && user.avatar != null) {
                return new MockResponse().setHeader("Content-Type", user.avatarType)
                        .setBody(new Buffer().write(user.avatar));
            }
        }
        AccountStore.Release release = store.appRelease();
        if (release != null && release.apk != null && path.equals("/app/" + release.name + ".apk")) {
            return apk(release.apk, request.getHeader("Range"));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The apk, whole or from the offset of a "Range: bytes=N-" header. */
    private static MockResponse apk(byte[] apk, String range) {
        Matcher matcher = range == null ? null : RANGE_START.matcher(range);
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setHeader("Accept-Ranges", "bytes");
        if (matcher == null || !matcher.find()) {
            return response.setBody(new Buffer().write(apk));
        }
        int start = (int) Math.min(Long.parseLong(matcher.group(1)), apk.length);
        return response.setResponseCode(206)
                .setHeader("Content-Range", "bytes " + start + "-" + (apk.length - 1) + "/" + apk.length)
                .setBody(new Buffer().write(apk, start, apk.length - start));
    }

    private static AccountStore.Form readForm(RecordedRequest request) throws IOException {
        AccountStore.Form form = new AccountStore.Form();
        String contentType = request.getHeader("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type == null || !"multipart".equals(type.type()) || type.parameter("boundary") == null) {
            return form;
        }
        try (MultipartReader reader = new MultipartReader(request.getBody(), type.parameter("boundary"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = PART_NAME.matcher(disposition == null ? "" : disposition);
                byte[] bytes = part.body().readByteArray();
                if (!name.find()) {
                    continue;
                }
                Matcher fileName = FILE_NAME.matcher(disposition);
                if (fileName.find()) {
                    AccountStore.Upload upload = new AccountStore.Upload();
                    upload.name = name.group(1);
                    upload.fileName = fileName.group(1);
                    String partType = part.headers().get("Content-Type");
                    upload.type = partType == null ? "application/octet-stream" : partType;
                    upload.bytes = bytes;
                    form.files.add(upload);
                } else {
                    form.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static MockResponse json(int code, JsonObject reply) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.toString());
    }

    /**
     * Makes this JVM trust the certificate: a PKCS12 trust store holding it becomes the default one,
     * which OkHttp's platform trust manager reads when a client is built.
     */
    private static void trust(HeldCertificate certificate) throws IOException {
        char[] password = "changeit".toCharArray();
        File file = File.createTempFile("account-server-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("nasapi.example", certificate.certificate());
            keyStore.store(out, password);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
