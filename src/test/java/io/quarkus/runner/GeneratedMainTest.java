/*
 * Launches GeneratedMain in a separate JVM on port 18412 with the test classpath, waits for its
 * start message, makes one preflight request, then stops it and checks the output shows a clean
 * shutdown with no errors.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.*;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Runs the program in its own JVM, as java -jar does, and stops it with SIGTERM. */
class GeneratedMainTest {

    @Test
    void startsListensAndStopsGracefully() throws Exception {
        File log = File.createTempFile("http-service", ".log");
        // Only these options reach the child JVM, so the properties set in ApplicationImplTest do
        // not apply and CORS stays off.
        Process process = new ProcessBuilder("java", "-Dquarkus.http.port=18412", "-Dquarkus.shutdown.timeout=1s", "-cp",
                System.getProperty("java.class.path"), GeneratedMain.class.getName()).redirectErrorStream(true)
                .redirectOutput(log).start();
        // Polls up to 300 times at 100 ms, about 30 seconds, for the start message.
        for (int i = 0; i < 300 && !Files.readString(log.toPath()).contains("Listening on"); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(log.toPath()).contains("Listening on: http://0.0.0.0:18412"));
        HttpResponse<Void> preflight = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://localhost:18412/q/health")).method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://client.example").build(), HttpResponse.BodyHandlers.discarding());
        // With CORS off, no allow-origin header may appear on the preflight.
        assertFalse(preflight.headers().firstValue("access-control-allow-origin").isPresent());
        // On Unix, destroy() sends SIGTERM; the one-second shutdown timeout keeps the wait short.
        process.destroy();
        process.waitFor();
        String output = Files.readString(log.toPath());
        assertTrue(output.contains("stopped in"), output);
        assertFalse(output.contains("ERROR"), output);
    }
}
