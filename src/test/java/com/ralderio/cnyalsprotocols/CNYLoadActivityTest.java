package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CNYLoadActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartCopiesAssetsAndOpensMainMenu() throws Exception {
		Activity load = Robolectric.buildActivity(CNYLoadActivity.class).setup().get();
		Intent next = Launch.nextScreen(load);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(context.getFilesDir(), "CNY.json").isFile());
		assertTrue(new File(context.getFilesDir(), "adult_care.html").isFile());
		assertTrue(context.getSharedPreferences("JAMB_CNYALS", 0).getBoolean("JAMB_CNY_notFirstLoad", false));
		ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(shown.isShowing());
	}
}
