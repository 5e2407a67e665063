package com.dalrotra.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Test
	public void splashWithoutServerShowsErrorDialogAndRetryAsksAgain() throws Exception {
		// A port that takes connections and closes them: no feed server answers there.
		AtomicInteger requests = new AtomicInteger();
		try (ServerSocket dead = new ServerSocket(0)) {
			Thread acceptor = new Thread(() -> {
				while (!dead.isClosed()) {
					try (Socket s = dead.accept()) {
						requests.incrementAndGet();
					} catch (IOException closed) {
					}
				}
			});
			acceptor.setDaemon(true);
			acceptor.start();
			AppHarness.proxyTo(dead.getLocalPort());

			InstantSplashscreenActivity splash = Robolectric.buildActivity(InstantSplashscreenActivity.class).setup().get();
			AppHarness.idleUntil("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			String title = org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
			assertTrue(title, title.equals("No Network") || title.equals("Could not get Data"));
			Button retry = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			assertEquals("Retry", retry.getText().toString());
			assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

			int before = requests.get();
			retry.performClick();
			AppHarness.idleUntil("a second config request", () -> requests.get() > before);
			assertTrue(!splash.isFinishing());
		}
	}

	@Test
	public void givenResourceIdsMatchTheCompiledResources() throws IOException {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Pattern use = Pattern.compile("(?<![\\w.])R\\.(layout|id|menu|drawable|string|color|array|bool)\\.(\\w+)");
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java") && !f.endsWith("R.java"))::iterator) {
				Matcher m = use.matcher(new String(Files.readAllBytes(file)));
				while (m.find()) {
					int id;
					try {
						id = R.class.getClassLoader().loadClass("com.dalrotra.cricket.R$" + m.group(1)).getField(m.group(2)).getInt(null);
					} catch (ReflectiveOperationException e) {
						throw new AssertionError(file + ": " + m.group(), e);
					}
					String compiled;
					try {
						compiled = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
					} catch (Resources.NotFoundException e) {
						compiled = "missing";
					}
					assertEquals(file + ": " + m.group(), m.group(1) + "/" + m.group(2), compiled);
				}
			}
		}
	}
}
