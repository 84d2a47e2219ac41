package com.telroria.jixiangbao;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the server replacement (stubs/server/server.py) on 127.0.0.1, once per JVM, on a copy of
 * its data file, and points the app at it through the jxb.base_url setting that Constant.BASE_URL
 * reads. It must run before Constant is loaded.
 */
public final class ServerReplacement {

    private ServerReplacement() {
    }

    public static synchronized String start() throws IOException, InterruptedException {
        // When set, a server is already running in this JVM, so its address is returned as it is.
        String running = System.getProperty("jxb.base_url");
        if (running != null) {
            return running;
        }
        Path dir = Files.createTempDirectory("jxb-server");
        Path data = dir.resolve("data.json");
        // Tests change only this copy, never stubs/server/data.json.
        Files.copy(Paths.get("stubs/server/data.json"), data);
        Path log = dir.resolve("server.log");
        // Port 0 lets the server take a free port. Its address is then read back from the log.
        final Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0",
                "--data", data.toString()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Stops the server process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Set before polling, because lastValue finds the log through this property.
        System.setProperty("jxb.server_log", log.toString());
        System.setProperty("jxb.server_data", data.toString());
        // Polls up to 1000 times with 10 ms sleeps, about 10 seconds, for a "listening " line.
        for (int i = 0; i < 1000 && lastValue("listening ") == null; i++) {
            if (!process.isAlive()) {
                throw new IOException("server replacement stopped: " + Files.readString(log));
            }
            Thread.sleep(10);
        }
        String url = lastValue("listening ");
        if (url == null) {
            throw new IOException("server replacement did not start");
        }
        // Set only once the server answers, so a failed start is tried again on the next call.
        System.setProperty("jxb.base_url", url);
        return url;
    }

    /** The rest of the last line the server printed that starts with prefix, or null. */
    public static String lastValue(String prefix) {
        try {
            // The whole log is read on each call, and the newest matching line wins.
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("jxb.server_log")), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(prefix)) {
                    return lines.get(i).substring(prefix.length());
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
