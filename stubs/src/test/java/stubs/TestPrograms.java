/*
 * Launches another module's packaged jar as a child process, polls its Dubbo port every half
 * second for up to three minutes, and registers a shutdown hook that stops it; the HTTP helpers
 * share one client that never follows redirects, so tests can read Location and Set-Cookie from
 * the first response.
 */
package stubs;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

/**
 * Test support: starts another program from its built jar, and plain HTTP calls that do not
 * follow redirects.
 */
public final class TestPrograms {

    private static final HttpClient CLIENT = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    private TestPrograms() {
    }

    /**
     * Starts {@code ../module/target/module.jar} and waits until its Dubbo port answers; the
     * process ends with the test JVM.
     */
    public static Process start(String module, int dubboPort) throws Exception {
        Path jar = Paths.get("..", module, "target", module + ".jar");
        if (!Files.exists(jar)) {
            throw new IllegalStateException(jar + " is missing: package the programs before the tests");
        }
        Process process = new ProcessBuilder("java", "-Ddubbo.network.interface.ignored=.*", "-jar", jar.toString())
                .redirectErrorStream(true).redirectOutput(new File("target", module + ".log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> stop(process)));
        long deadline = System.currentTimeMillis() + 180_000;
        while (!answers(dubboPort)) {
            if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException(module + " did not start, see target/" + module + ".log");
            }
            Thread.sleep(500);
        }
        Thread.sleep(2000);
        return process;
    }

    public static void stop(Process process) {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static HttpResponse<String> get(String url, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(url)).GET(), headers);
    }

    public static HttpResponse<String> post(String url, String form, String... headers) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(url)).POST(HttpRequest.BodyPublishers.ofString(form))
                .header("Content-Type", "application/x-www-form-urlencoded"), headers);
    }

    public static HttpResponse<String> send(HttpRequest.Builder builder, String... headers) throws Exception {
        if (headers.length > 0) {
            builder.headers(headers);
        }
        return CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The value of a cookie the response sets, or null.
     */
    public static String cookie(HttpResponse<?> response, String name) {
        Optional<String> header = response.headers().allValues("Set-Cookie").stream()
                .filter(value -> value.startsWith(name + "=")).findFirst();
        return header.map(value -> value.substring(name.length() + 1).split(";")[0]).orElse(null);
    }

    public static String location(HttpResponse<?> response) {
        return response.headers().firstValue("Location").orElse(null);
    }
}
