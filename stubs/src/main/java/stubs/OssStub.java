package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for Aliyun OSS, which can't be reached here. It answers the two SDK calls that
 * 012_middle makes against an IP endpoint (path style): putObject (PUT /bucket/key) keeps the
 * bytes under the key, getBucketInfo (GET /bucket/?bucketInfo) answers the bucket with the
 * ExtranetEndpoint from its settings. Requests must be signed with the configured access key id.
 * Settings (system properties): oss.port (9002), oss.accessKeyId, oss.extranetEndpoint.
 */
public class OssStub {

    public static final String ACCESS_KEY_ID = System.getProperty("oss.accessKeyId", "stub-key-id");
    public static final String EXTRANET_ENDPOINT = System.getProperty("oss.extranetEndpoint", "localhost:9002");

    /** "bucket/key" -> content */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("oss.port", 9002));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", OssStub::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8).substring(1);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        // Only the key id prefix is checked and the signature after the colon is ignored, unlike
        // OSS, which verifies the signature.
        if (authorization == null || !authorization.startsWith("OSS " + ACCESS_KEY_ID + ":")) {
            answer(exchange, 403, error("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records."));
        } else if ("PUT".equals(exchange.getRequestMethod()) && slash > 0 && slash < path.length() - 1) {
            OBJECTS.put(path, exchange.getRequestBody().readAllBytes());
            // The ETag comes from the path, not from the stored bytes as in OSS.
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
            answer(exchange, 200, "");
        } else if ("GET".equals(exchange.getRequestMethod()) && "bucketInfo".equals(exchange.getRequestURI().getRawQuery())) {
            answer(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><BucketInfo><Bucket>"
                    + "<Name>" + bucket + "</Name><Location>oss-stub</Location>"
                    + "<ExtranetEndpoint>" + EXTRANET_ENDPOINT + "</ExtranetEndpoint>"
                    + "<IntranetEndpoint>" + EXTRANET_ENDPOINT + "</IntranetEndpoint>"
                    + "<CreationDate>2020-01-01T00:00:00.000Z</CreationDate>"
                    + "<AccessControlList><Grant>private</Grant></AccessControlList>"
                    + "</Bucket></BucketInfo>");
        } else {
            answer(exchange, 400, error("InvalidRequest", "Not supported by the stand-in"));
        }
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>stub</RequestId><HostId>stub</HostId></Error>";
    }

    private static void answer(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml");
        exchange.getResponseHeaders().add("x-oss-request-id", "stub");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
