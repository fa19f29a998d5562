/*
 * Checks the launcher screen's start-up against a local update site. Each later-start case builds
 * CNY.json and a page under a temporary folder, serves them over HTTP, and sends the app's
 * requests there through the JVM's proxy properties. It then runs the launcher until the next
 * screen opens and looks at the files directory and the stored lastModified.
 */
package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import updatesite.UpdateSite;

@RunWith(RobolectricTestRunner.class)
public class CNYLoadActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer site;

	@After
	public void stopSite() {
		// Proxy settings are JVM-wide system properties, so they are cleared after every test;
		// otherwise later tests would keep sending requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (site != null) {
			site.stop(0);
		}
	}

	/** Serves a CNY.json with that lastModified, adding a protocol page listed in its delta. */
	private void serveSite(String lastModified) throws Exception {
		// The server maps a request's path onto this folder, so files placed under apps/cny answer
		// the paths the app asks for.
		File cny = new File(folder.getRoot(), "apps/cny");
		cny.mkdirs();
		// Starts from the CNY.json that a first start copied into the files directory. Without
		// that start this returns null and the put below throws.
		JSONObject json = JSONFunctions.getJSONfromFile(context.getFilesDir() + "/CNY.json");
		json.put("lastModified", lastModified);
		json.getJSONObject("protocols").getJSONArray("Adult General")
				.put(new JSONObject().put("ProtocolName", "Adult New Page").put("HtmlName", "adult_new.html"));
		// The delta names the one page the app must fetch along with the newer CNY.json.
		json.put("delta", new JSONArray().put("http://www.protocols.example/apps/cny/adult_new.html"));
		try (FileWriter writer = new FileWriter(new File(cny, "CNY.json"))) {
			writer.write(json.toString());
		}
		try (FileWriter writer = new FileWriter(new File(cny, "adult_new.html"))) {
			writer.write("<html><body>New page</body></html>");
		}
		site = UpdateSite.start(folder.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	/** Starts the launcher and returns the screen it opens once its work is done. */
	private Intent startLauncher() throws Exception {
		return Launch.nextScreen(Robolectric.buildActivity(CNYLoadActivity.class).setup().get());
	}

	private String localLastModified() throws Exception {
		return JSONFunctions.getJSONfromFile(context.getFilesDir() + "/CNY.json").getString("lastModified");
	}

	@Test
	public void firstStartCopiesAssetsAndOpensMainMenu() throws Exception {
		Intent next = startLauncher();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(context.getFilesDir(), "CNY.json").isFile());
		assertTrue(new File(context.getFilesDir(), "adult_care.html").isFile());
		assertTrue(context.getSharedPreferences("JAMB_CNYALS", 0).getBoolean("JAMB_CNY_notFirstLoad", false));
		// The progress dialog from the first start must be dismissed by the time the next screen
		// opens.
		ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(shown.isShowing());
	}

	@Test
	public void laterStartDownloadsNewerFilesFromTheSite() throws Exception {
		Launch.startApp();
		serveSite("2026-12-01 00:00");

		Intent next = startLauncher();

		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("2026-12-01 00:00", localLastModified());
		assertTrue(new File(context.getFilesDir(), "adult_new.html").isFile());
		MainActivity main = (MainActivity) Launch.open(next);
		// The added entry shows up in the main menu's adult list, so MainActivity reads the
		// downloaded CNY.json and not just the older copy.
		assertEquals("Adult New Page", main.cPD.adultProtocolsList.get(1).get("ProtocolName"));
	}

	@Test
	public void laterStartKeepsItsCnyJsonUntilEveryPageArrives() throws Exception {
		Launch.startApp();
		serveSite("2026-12-01 00:00");
		File page = new File(folder.getRoot(), "apps/cny/adult_new.html");
		page.renameTo(new File(folder.getRoot(), "adult_new.html"));

		startLauncher();
		// With a page missing, the stored CNY.json keeps the bundled copy's lastModified, so the
		// next start sees the update as new again and retries it.
		assertEquals("2026-08-01 00:00", localLastModified());

		new File(folder.getRoot(), "adult_new.html").renameTo(page);
		startLauncher();
		assertEquals("2026-12-01 00:00", localLastModified());
		assertTrue(new File(context.getFilesDir(), "adult_new.html").isFile());
	}

	@Test
	public void laterStartWithNothingNewerOrNoSiteOpensMainMenuOnly() throws Exception {
		Launch.startApp();
		// This is the same lastModified as the stored copy, so there is nothing newer to take.
		serveSite("2026-08-01 00:00");
		assertEquals(MainActivity.class.getName(), startLauncher().getComponent().getClassName());

		// With the server stopped the request fails, and the launcher must still open the main
		// menu.
		site.stop(0);
		assertEquals(MainActivity.class.getName(), startLauncher().getComponent().getClassName());

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the launcher finishes within setup, so its next intent is read at
		// once instead of waiting in nextScreen.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity load = Robolectric.buildActivity(CNYLoadActivity.class).setup().get();
		assertTrue(load.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());

		// None of the three starts may have downloaded anything.
		assertFalse(new File(context.getFilesDir(), "adult_new.html").exists());
		assertEquals("2026-08-01 00:00", localLastModified());
	}
}
