/*
 * open turns an intent into a running activity, and nextScreen waits until an activity has started
 * its successor. click and startApp chain these two, so other tests can walk from screen to screen
 * by the intents each screen starts.
 */
package com.ralderio.cnyalsprotocols;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app on Robolectric's phone as a user would open it. mvn test -Dtest=Launch
 * starts the launcher activity (-Dstarts=2 starts it twice, the second a later start), lets it run
 * until it opens its next screen, opens that screen and prints it with the words on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reads the starts system property, or 1 when it is not set.
		int starts = Integer.getInteger("starts", 1);
		for (int i = 1; i <= starts; i++) {
			// Every pass runs in the same app files directory, so the second pass finds what the
			// first one left and acts as a later start.
			Activity next = startApp();
			System.out.println("Start " + i + ": " + next.getClass().getSimpleName() + " \"" + next.getTitle()
					+ "\", CNY.json lastModified "
					+ JSONFunctions.getJSONfromFile(context.getFilesDir() + "/CNY.json").getString("lastModified"));
			printButtons(next.getWindow().getDecorView());
		}
	}

	/** Starts the manifest's launcher activity and, once it is done, the screen that it opens. */
	static Activity startApp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return open(nextScreen(open(launcher)));
	}

	/** Starts the activity that the intent names, as the phone would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component name; a class that is not an Activity makes
		// asSubclass throw ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the view and opens the screen that the click started. */
	static Activity click(Activity screen, int viewId) throws Exception {
		screen.findViewById(viewId).performClick();
		// getNextStartedActivity gives null when the click started nothing, and open then fails on
		// it.
		return open(shadowOf(screen).getNextStartedActivity());
	}

	/** Runs the main looper while the activity's background work goes on, until it opens its next screen. */
	static Intent nextScreen(Activity activity) throws InterruptedException {
		// Runs up to 600 rounds of 50 ms, about 30 seconds. idle runs what the background work
		// posted to the main thread, and the sleep gives that work time to go on. If the activity
		// never finishes, whatever it last started is returned, possibly null.
		for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Walks the view tree depth first; a Button is printed and not searched further.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
