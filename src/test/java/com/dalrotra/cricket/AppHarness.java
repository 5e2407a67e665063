/*
 * Lets Robolectric tests run the whole app against a local feed server. The server is started once
 * as a separate JVM, its certificate authority is trusted, and the app's HTTP and HTTPS traffic is
 * routed through it by proxy system properties. Each re-route also clears the Volley singleton, so
 * the next request queue takes the new route. Tests then start the splash screen, follow the
 * activities it launches, tap drawer items and poll the main looper with idleUntil until an
 * expected state appears.
 */
package com.dalrotra.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotra.cricket.entity.NavigationItem;
import com.dalrotra.cricket.volley.VolleySingleton;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Test helper: points the app's network at a local port and drives the main looper. */
public final class AppHarness {
	/**
	 * Zero until the first feed() call. All three fields are filled together from the server's
	 * first output line and kept for the rest of the JVM.
	 */
	private static int sFeedPort;
	private static String sTrustStore;
	private static String sTrustStorePassword;

	/**
	 * The feed server stand-in, started once per test JVM as a process of its own (the host's TLS
	 * provider is not the JDK's), with the app's proxy set to it. Returns its port.
	 */
	public static int feed() throws Exception {
		if (sFeedPort == 0) {
			// Uses the same JVM binary as the tests, the compiled test classes as class path and
			// argument 0 for the port. Stderr is merged, so a startup error becomes the line
			// reported below.
			Process feed = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
					"-cp", "target/test-classes", "feed.FeedServer", "0").redirectErrorStream(true).start();
			// The hook ends the server process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(feed::destroy));
			// Blocks until the server prints its first line.
			String line = new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine();
			// String.valueOf turns a null line, from a process that ended silently, into the text
			// null, so the match fails with a message instead of a NullPointerException. A line
			// ending in ":41873 trust store <path> (password <word>)" gives port 41873.
			Matcher m = Pattern.compile(":(\\d+) trust store (\\S+) \\(password (\\S+)\\)").matcher(String.valueOf(line));
			if (!m.find()) {
				throw new IllegalStateException("feed server did not start: " + line);
			}
			sTrustStore = m.group(2);
			sTrustStorePassword = m.group(3);
			sFeedPort = Integer.parseInt(m.group(1));
		}
		// The stand-in's CA is trusted by every later https connection, also where an earlier
		// test already made the JVM's default TLS context.
		KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(sTrustStore)) {
			trust.load(in, sTrustStorePassword.toCharArray());
		}
		TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trusted.init(trust);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trusted.getTrustManagers(), null);
		// Only connections created after this call use the factory; proxyTo then points both
		// schemes at the server.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		proxyTo(sFeedPort);
		return sFeedPort;
	}

	/** Calls a test hook of the feed server stand-in ("reset", "update?version=2", ...) directly. */
	public static void feedControl(String hook) throws Exception {
		// Proxy.NO_PROXY sends this request straight to the server, even while the proxy
		// properties point at a closed port or a relay.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + feed() + "/control/" + hook)
				.openConnection(Proxy.NO_PROXY);
		if (connection.getResponseCode() != 200) {
			throw new AssertionError("feed control " + hook + ": " + connection.getResponseCode());
		}
		// Reading the body to its end completes the exchange.
		connection.getInputStream().readAllBytes();
	}

	/** Sends the app's requests to a port where nothing listens: no server answers. */
	public static void proxyToClosedPort() throws Exception {
		// Port 0 binds a free port; closing the socket right after leaves a port where connections
		// are refused.
		try (ServerSocket free = new ServerSocket(0)) {
			proxyTo(free.getLocalPort());
		}
	}

	/**
	 * Puts a relay of the test's own between the app's plain-http requests and the feed server:
	 * once open is counted down, each request target (path and query) goes through change, which
	 * gives the target to send on, or null for a 404. Returns the targets received, in order.
	 */
	public static List<String> relay(UnaryOperator<String> change, CountDownLatch open) throws Exception {
		int feed = feed();
		// A thread-safe list, because the relay thread appends while the test reads.
		List<String> seen = new CopyOnWriteArrayList<>();
		ServerSocket relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!relay.isClosed()) {
				try (Socket app = relay.accept()) {
					InputStream in = app.getInputStream();
					ByteArrayOutputStream head = new ByteArrayOutputStream();
					// Reads only the head, byte by byte, up to the blank line that ends it; a
					// stream that ends first drops this request.
					while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
						int c = in.read();
						if (c < 0) {
							throw new IOException("closed");
						}
						head.write(c);
					}
					String[] request = head.toString(StandardCharsets.ISO_8859_1).split(" ", 3);
					String target = request[1].replaceFirst("^http://[^/]*", "");
					// The target is recorded before the wait, so a held request already counts.
					seen.add(target);
					// The await's timeout result is ignored, so after 20 s the request goes on
					// even if open was never counted down.
					open.await(20, TimeUnit.SECONDS);
					String sent = change.apply(target);
					OutputStream out = app.getOutputStream();
					if (sent == null) {
						out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
						// continue leaves the try block, which closes the app's socket after the
						// 404.
						continue;
					}
					try (Socket server = new Socket(InetAddress.getLoopbackAddress(), feed)) {
						// Only the target in the request line changes; the headers go on
						// unchanged, and the answer is copied back until the server closes.
						server.getOutputStream().write((request[0] + " " + sent + " " + request[2]).getBytes(StandardCharsets.ISO_8859_1));
						server.getInputStream().transferTo(out);
					}
				} catch (Exception dropped) {
					// that request fails; the next one is served
				}
			}
		});
		// A daemon thread does not keep the JVM alive at the end of the run; connections are
		// served one at a time.
		accept.setDaemon(true);
		accept.start();
		proxyTo(relay.getLocalPort());
		return seen;
	}

	/** Sends every http and https request of the app through 127.0.0.1:port. */
	public static void proxyTo(int port) throws Exception {
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port));
		}
		System.setProperty("http.nonProxyHosts", "");
		// Each test has its own application: the request queue is built again from it.
		Field instance = VolleySingleton.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// Relies on a static field named mInstance; the next getInstance call builds a fresh
		// instance.
		instance.set(null, null);
	}

	/** Runs the main looper until the condition holds, or fails after 20 s. */
	public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// idle runs only what is queued on the main looper; the sleep gives network threads
			// real time to post their results.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a state reached in the last round
			// still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each requested start can be taken only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected a start of " + type.getSimpleName() + ", got " + intent);
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup drives create, start and resume with the captured intent, as a launch would.
		return controller.setup().get();
	}

	/** Starts the app at its launcher against the feed server stand-in; returns the main screen. */
	public static InstantMainActivity startMain() throws Exception {
		feed();
		InstantSplashscreenActivity splash = Robolectric.buildActivity(InstantSplashscreenActivity.class).setup().get();
		// peek leaves the intent in place for startNext to consume.
		idleUntil("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		return startNext(splash, InstantMainActivity.class);
	}

	/** Taps the drawer item with this label, as a person would. */
	public static void openDrawerItem(InstantMainActivity main, String label) {
		ListView drawer = main.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			// Matches the full content title exactly, and the first match wins.
			if (label.equals(((NavigationItem) drawer.getAdapter().getItem(i)).getContentTitle())) {
				drawer.performItemClick(null, i, i);
				// performItemClick runs onItemClick, and the idle commits the fragment transaction
				// it starts.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no drawer item " + label);
	}

	/** True when a shown view holds this text. */
	public static boolean shows(View view, String text) {
		// A hidden view hides its whole subtree, whatever that subtree holds.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
