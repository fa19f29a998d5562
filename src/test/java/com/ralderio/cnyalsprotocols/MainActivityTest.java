package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mainMenuLoadsCnyJsonAndEachButtonOpensItsScreen() throws Exception {
		MainActivity main = (MainActivity) Launch.startApp();
		assertEquals(2, main.cPD.adultProtocolsList.size());
		assertEquals(2, main.cPD.hospitalList.size());

		int[] buttons = { R.id.mainAdultButton, R.id.mainChildButton, R.id.mainSpecialButton, R.id.mainChartsButton,
				R.id.mainToolsButton, R.id.mainMedConButton, R.id.mainCodeButton };
		Class<?>[] screens = { ProtocolListActivity.class, ProtocolListActivity.class, ProtocolListActivity.class,
				ProtocolListActivity.class, ToolsActivity.class, HospitalListActivity.class,
				SPCodePedorAdultActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
