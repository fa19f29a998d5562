/*
 * Exercises the main menu and the screens behind it after a first start, so every list comes from
 * the bundled CNY.json copied into the files directory. Each test reaches a screen by clicking
 * through Launch.click, then checks what that screen shows or which intent it starts.
 */
package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void firstStart() throws Exception {
		main = (MainActivity) Launch.startApp();
	}

	/**
	 * Asks the adapter for a fresh row with no view to reuse, so a row can be read before the list
	 * has been laid out.
	 */
	private static String rowText(ListActivity list, int position, int viewId) {
		ListView listView = list.getListView();
		View row = listView.getAdapter().getView(position, null, listView);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	private static void assertList(Activity list, String title, String... rows) {
		assertEquals(title, list.getTitle());
		// Both the row count and the order of the protocol names must match.
		assertEquals(rows.length, ((ListActivity) list).getListView().getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], rowText((ListActivity) list, i, R.id.listProtocolName));
		}
	}

	@Test
	public void mainMenuLoadsCnyJsonAndEachButtonOpensItsScreen() throws Exception {
		assertEquals(2, main.cPD.adultProtocolsList.size());
		assertEquals(2, main.cPD.hospitalList.size());

		// buttons[i] must open screens[i]; the four protocol lists all open ProtocolListActivity.
		int[] buttons = { R.id.mainAdultButton, R.id.mainChildButton, R.id.mainSpecialButton, R.id.mainChartsButton,
				R.id.mainToolsButton, R.id.mainMedConButton, R.id.mainCodeButton };
		Class<?>[] screens = { ProtocolListActivity.class, ProtocolListActivity.class, ProtocolListActivity.class,
				ProtocolListActivity.class, ToolsActivity.class, HospitalListActivity.class,
				SPCodePedorAdultActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the recorded queue, so each click is
			// checked against its own intent.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void protocolListsShowTheirSectionsProtocols() throws Exception {
		assertList(Launch.click(main, R.id.mainAdultButton), "Adult", "Adult Patient Care", "Adult Respiratory Distress");
		assertList(Launch.click(main, R.id.mainChildButton), "Child", "Pediatric Patient Care");
		assertList(Launch.click(main, R.id.mainSpecialButton), "Special", "Mass Casualty Incident");
		assertList(Launch.click(main, R.id.mainChartsButton), "Charts", "Vital Signs Chart");
	}

	@Test
	public void protocolRowOpensItsPage() throws Exception {
		ListActivity list = (ListActivity) Launch.click(main, R.id.mainAdultButton);
		// Row 1 is Adult Respiratory Distress, the second adult protocol.
		shadowOf(list.getListView()).performItemClick(1);
		Activity details = Launch.open(shadowOf(list).getNextStartedActivity());

		assertEquals("Adult Respiratory Distress", details.getTitle());
		WebView webView = (WebView) details.findViewById(R.id.detailsWebView);
		// The page is loaded from the files directory, where the first start copied it.
		assertEquals("file://" + main.getFilesDir().getAbsolutePath() + "/adult_respiratory.html",
				shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void codeButtonsOpenCardiacLists() throws Exception {
		Activity code = Launch.click(main, R.id.mainCodeButton);
		assertList(Launch.click(code, R.id.codeAdultButton), "Adult Cardiac", "Adult Cardiac Arrest");
		assertList(Launch.click(code, R.id.codePediButton), "Pedi Cardiac", "Pediatric Cardiac Arrest");
	}

	@Test
	public void hospitalRowsShowDetailsAndMapOrCall() throws Exception {
		ListActivity hospitals = (ListActivity) Launch.click(main, R.id.mainMedConButton);
		assertEquals(2, hospitals.getListView().getAdapter().getCount());
		// Row 1 is the second hospital. Its name is the map button's text and its phone number is
		// the call button's text. The stroke-center line sits in a view with the id
		// loadScreenTextViewLoading.
		assertEquals("Sample Community Hospital", rowText(hospitals, 1, R.id.hospitalMapButton));
		assertEquals("555-0200", rowText(hospitals, 1, R.id.hospitalPhoneButton));
		assertEquals("No Stroke Center", rowText(hospitals, 1, R.id.loadScreenTextViewLoading));
		assertEquals("Receiving Code 202", rowText(hospitals, 1, R.id.hospitalRecCodeTextView));
		assertEquals("No Trauma Center", rowText(hospitals, 1, R.id.hospitalTraumaTextView));

		// The rows that rowText builds stand outside the list, so populateItems builds the list's
		// own child rows, whose buttons carry the click listeners.
		shadowOf(hospitals.getListView()).populateItems();
		View row = hospitals.getListView().getChildAt(1);
		row.findViewById(R.id.hospitalMapButton).performClick();
		Intent map = shadowOf(hospitals).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map intent is a geo URI that searches for the hospital name, with spaces encoded as
		// plus signs.
		assertEquals(Uri.parse("geo:0,0?q=Sample+Community+Hospital"), map.getData());

		row.findViewById(R.id.hospitalPhoneButton).performClick();
		Intent call = shadowOf(hospitals).getNextStartedActivity();
		// ACTION_CALL with a tel URI of the row's phone number places the call rather than opening
		// the dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:555-0200"), call.getData());
	}
}
