/*
 * Starts the API stub server as a child java process and gathers its stdout lines into a log that
 * is shared across Robolectric sandboxes. It also advances the main looper in step with wall time
 * so that responses from the network can land. start must come before log, answered, smsCode and
 * logIn, because these all read that log or send requests to the process. idleUntil is the polling
 * loop the other waits use: it runs the looper, checks the condition, then sleeps in real time.
 */
package com.fenvivex.hurong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvivex.hurong.HRModel.MyCenter.LoginModel;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.fenvivex.hurong.utils.UrlUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.time.Duration;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the API stand-in (stubs/server/ApiStub.java) as its own process for the tests, and lets a test
 * wait on the main looper while the network and the stand-in work.
 */
public final class StandIn {
    // Kept in the system properties: each Robolectric sandbox loads this class anew, and one stand-in
    // serves the whole test JVM.
    @SuppressWarnings("unchecked")
    private static final List<String> LOG = (List<String>) System.getProperties()
            .computeIfAbsent("standin.log", k -> new CopyOnWriteArrayList<String>());

    private StandIn() {
    }

    /** Starts the stand-in once per test JVM; env entries are NAME=VALUE pairs (e.g. STUB_VERSION_CODE=407). */
    public static synchronized void start(String... env) throws Exception {
        // The process is kept in a system property for the same reason as LOG; once it is stopped
        // or dead, the next call starts a new one.
        Process process = (Process) System.getProperties().get("standin.process");
        if (process != null && process.isAlive()) {
            return;
        }
        // java runs the .java file straight from source; stderr is merged into stdout so that
        // startup errors reach LOG.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/ApiStub.java").redirectErrorStream(true);
        for (String e : env) {
            // Each entry is split at its first '=', so the value may itself contain '='. Env
            // entries apply only when a new process is started, not when one is already running.
            pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        }
        // Clearing the log before the new process starts means the ready line waited for below
        // comes from this run.
        LOG.clear();
        process = pb.start();
        System.getProperties().put("standin.process", process);
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    LOG.add(line);
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread keeps the reader from holding the JVM open after the tests.
        reader.setDaemon(true);
        reader.start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandIn::stop));
        // The loop polls every 100 ms for up to 60 s. It fails early if the process exits, and the
        // failure message includes the lines logged so far.
        long end = System.currentTimeMillis() + 60000;
        while (LOG.stream().noneMatch(l -> l.contains("ApiStub ready"))) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                fail("the API stand-in did not start: " + LOG);
            }
            Thread.sleep(100);
        }
    }

    public static synchronized void stop() {
        // Removing the property lets a later start launch a fresh process.
        Process process = (Process) System.getProperties().remove("standin.process");
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** The stand-in's log lines so far (one a request). */
    public static List<String> log() {
        // Returns a snapshot, so callers can stream over it while new lines arrive.
        return new ArrayList<>(LOG);
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds, or fails after 20 s. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper clock advances 50 ms per pass, so posted delays and timeouts inside the
            // app elapse at about wall speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Boolean.TRUE.equals treats a null answer from the condition as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, so no value is returned after the 20 s timeout.
                fail("timed out waiting for " + what);
            }
            // The real sleep gives network and stub threads time to work between looper passes.
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the stand-in got a request for the path and its answer had time to arrive. */
    public static void answered(final String path) throws Exception {
        // Only lines starting with "REQ" count, so other log lines that mention the path do not
        // end the wait.
        idleUntil("a request for " + path, () -> log().stream().anyMatch(l -> l.startsWith("REQ") && l.contains(path)));
        final long settle = System.currentTimeMillis() + 500;
        // Running the looper for 500 ms more lets the response be delivered to the app's
        // callbacks.
        idleUntil("the answer to " + path, () -> System.currentTimeMillis() > settle);
    }

    /** Waits for the stand-in's SMS log line for the phone and returns the last code sent to it. */
    public static String smsCode(final String phone) throws Exception {
        // The trailing space in the prefix keeps one phone number from matching a longer number
        // that starts with it.
        idleUntil("the SMS code for " + phone, () -> log().stream().anyMatch(l -> l.startsWith("SMS phone=" + phone + " ")));
        // reduce((a, b) -> b) keeps the last matching line, so a re-sent code wins over an earlier
        // one.
        String line = log().stream().filter(l -> l.startsWith("SMS phone=" + phone + " ")).reduce((a, b) -> b).get();
        // The 5 skips the "code=" text, so a line ending " code=123456" yields "123456".
        return line.substring(line.indexOf("code=") + 5).trim();
    }

    /** Logs the stand-in's made-up user in through the app's own LoginModel, as the login screen does. */
    public static void logIn() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Both listener callbacks are empty; success is detected through the stored secret id
        // instead.
        new LoginModel(context).AccountLogin(ToolUtils.getFullApiUrl(context, UrlUtils.LOGIN_URL), "13800000001", "abc12345",
                new LoginModel.onLoginListener() {
                    @Override
                    public void onSuccess(LoginUserInfo loginUserInfo) {
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                    }
                });
        // Login counts as done once ToolUtils has a non-empty secret id for the app context.
        idleUntil("the login", () -> ToolUtils.getSecretId(context).length() > 0);
    }
}
