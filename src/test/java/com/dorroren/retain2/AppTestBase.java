/*
 * Base for the app's console tests. Once, it starts the archive server in a child JVM on ports the
 * system picks, then reads the ports from the server's output. Before each test it launches a new
 * AppConsole and keeps the first screen. Subclasses send console lines through run and signIn,
 * which keep the latest screen in screen, and read stored log entries through logs.
 */
package com.dorroren.retain2;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Runs the app from its launcher, as the start does, against the archive server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Stays zero until the server has printed its address; a nonzero value makes later startServer
     * calls return at once.
     */
    private static int httpPort;
    private static int httpsPort;
    protected static Path forwards;
    protected AppConsole app;
    protected String screen;

    /**
     * Starts the server in a JVM of its own: the JDK's TLS server can't run beside the Conscrypt
     * provider that Robolectric installs for the app.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (httpPort != 0) return;
        // Temporary file passed to the server as its forwards log, so subclasses can read it.
        forwards = Files.createTempFile("forwards", ".log");
        // Uses the same java binary and class path as the tests, preferring surefire's when set;
        // port 0 lets the system choose free ports for both listeners.
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "archiveserver.ArchiveServer", "--http", "0", "--https", "0", "--forwards", forwards.toString())
                .redirectErrorStream(true).start();
        // Stops the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream()));
        for (String line; httpsPort == 0 && (line = lines.readLine()) != null; ) {
            Matcher port = Pattern.compile("(https?)://127.0.0.1:(\\d+)/").matcher(line);
            if (port.find() && port.group(1).equals("http")) httpPort = Integer.parseInt(port.group(2));
            else if (port.find(0)) httpsPort = Integer.parseInt(port.group(2));
        }
    }

    @Before
    public void launch() {
        // A fresh console for each test; start returns the splash screen followed by the screen
        // after it.
        app = new AppConsole();
        screen = app.start();
    }

    protected String http() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

    protected String https() {
        return "https://127.0.0.1:" + httpsPort + "/";
    }

    /** Runs the lines and keeps the last screen. */
    protected String run(String... lines) {
        // Only the screen after the last line is kept; the screens for earlier lines are dropped.
        for (String line : lines) {
            screen = app.exec(line);
        }
        return screen;
    }

    protected String signIn(String user, String password) {
        // Fills the sign-in form by field id names, points the app at the plain HTTP port, and
        // taps the button labelled Sign in.
        return run("type login " + user, "type password " + password, "type serverAddress " + http(), "tap Sign in");
    }

    /**
     * Event type and detail of every stored log entry, in the order the database returns them.
     */
    protected static List<String> logs() {
        return DorrorenApplication.get().getDorrorenDB().getLogs().stream()
                .map(log -> log.getEventType() + ": " + log.getDetail()).collect(Collectors.toList());
    }
}
