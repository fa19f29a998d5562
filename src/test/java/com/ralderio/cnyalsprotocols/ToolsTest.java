/*
 * Drives each tool screen from the tools menu by clicking, typing and picking as a user would,
 * then reads back the text the screen shows. Spinner choices and date dialogs need the main looper
 * idled before their results appear. The pregnancy cases work out expected values from today's
 * date, so they move with the clock.
 */
package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private Activity tools;

	@Before
	public void openTools() {
		// The tools menu is built on its own, with no launcher or CNY.json behind it.
		tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
	}

	private static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	/**
	 * setSelection reports the new item through a posted callback, so the looper is idled before
	 * the screen is read.
	 */
	private static void select(Activity screen, int spinnerId, int position) {
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void toolsMenuOpensEachTool() throws Exception {
		assertTrue(Launch.click(tools, R.id.toolsGCSButton) instanceof GCSActivity);
		assertTrue(Launch.click(tools, R.id.toolsConverterButton) instanceof ToolsConverterActivity);
		assertTrue(Launch.click(tools, R.id.toolsBurnButton) instanceof UBurnActivity);
		assertTrue(Launch.click(tools, R.id.toolsOBWheelButton) instanceof UPregnantActivity);
	}

	@Test
	public void glasgowComaScaleStaysWithinItsBounds() throws Exception {
		Activity gcs = Launch.click(tools, R.id.toolsGCSButton);
		// After plus, the eyes show 4 and the total shows 15, so verbal and motor must stand at
		// their tops of 5 and 6.
		gcs.findViewById(R.id.gcsEyePlusButton).performClick();
		assertEquals("4 - Opens eyes spontaneously", text(gcs, R.id.gcsEyeNumberTextView));
		assertEquals("15", text(gcs, R.id.gcsGCSNumberTextView));

		gcs.findViewById(R.id.gcsEyeMinusButton).performClick();
		assertEquals("3 - Opens eyes to verbal stimuli", text(gcs, R.id.gcsEyeNumberTextView));
		// Six minus presses from 6 pass 1 after five presses, so the sixth shows that motor stays
		// at 1.
		for (int i = 0; i < 6; i++) {
			gcs.findViewById(R.id.gcsMotorMinusButton).performClick();
		}
		assertEquals("1 - Makes no movements", text(gcs, R.id.gcsMotorNumberTextView));
		gcs.findViewById(R.id.Button02).performClick();
		gcs.findViewById(R.id.Button02).performClick();
		gcs.findViewById(R.id.Button01).performClick();
		assertEquals("4 - Confused, disoriented", text(gcs, R.id.gcsVerbalNumberTextView));
		gcs.findViewById(R.id.gcsMotorPlusButton).performClick();
		assertEquals("2 - Extension to painful stimuli (decerebrate response)", text(gcs, R.id.gcsMotorNumberTextView));
		// The total is 3 for eyes, plus 4 for verbal, plus 2 for motor, which is 9.
		assertEquals("9", text(gcs, R.id.gcsGCSNumberTextView));
	}

	@Test
	public void converterTurnsEitherFieldIntoTheOtherForEachPair() throws Exception {
		Activity converter = Launch.click(tools, R.id.toolsConverterButton);
		EditText field1 = (EditText) converter.findViewById(R.id.toolsConverterEditText1);
		EditText field2 = (EditText) converter.findViewById(R.id.toolsConverterEditText2);
		// Each row gives the two labels the spinner item sets, an amount for field1, and the text
		// field2 must show. For example, 100 °C gives 100 × 1.8 + 32 = 212.0 °F, and 2 inches give
		// 5.08 cm.
		String[][] pairs = { { "lbs", "kg", "10", "4.5359235" }, { "mL", "L", "1500", "1.5" }, { "mg", "g", "250", "0.25" },
				{ "Cº", "Fº", "100", "212.0" }, { "inch", "cm", "2", "5.08" }, { "mcg", "mg", "500", "0.5" } };
		for (int i = 0; i < pairs.length; i++) {
			select(converter, R.id.toolsConverterSpinner, i);
			assertEquals(pairs[i][0], text(converter, R.id.toolsConverterLabel1));
			assertEquals(pairs[i][1], text(converter, R.id.toolsConverterLabel2));
			// Field1 holds focus when Convert is pressed here; the last part gives field2 focus to
			// convert the other way.
			field1.requestFocus();
			field1.setText(pairs[i][2]);
			converter.findViewById(R.id.toolsConverterConvertButton).performClick();
			assertEquals(pairs[i][3], field2.getText().toString());
		}

		// The spinner is still on mcg and mg, so 32 mg in field2 becomes 32 × 1000 = 32000.0 mcg
		// in field1. This time the keyboard's Done action triggers it rather than the button.
		field2.requestFocus();
		field2.setText("32");
		field2.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("32000.0", field1.getText().toString());

		// With field2 empty, neither Done nor Convert changes field1, which keeps 32000.0.
		field2.setText("");
		field2.onEditorAction(EditorInfo.IME_ACTION_DONE);
		converter.findViewById(R.id.toolsConverterConvertButton).performClick();
		assertEquals("32000.0", field1.getText().toString());
	}

	@Test
	public void burnFluidsFromPercentAndWeight() throws Exception {
		Activity burns = Launch.click(tools, R.id.toolsBurnButton);
		EditText percent = (EditText) burns.findViewById(R.id.toolsUBurnBSAPercentEditText);
		SeekBar seekBar = (SeekBar) burns.findViewById(R.id.toolsUBurnBSASeekBar);
		// Typing a percent moves the seek bar to that value.
		percent.setText("45");
		assertEquals(45, seekBar.getProgress());

		// setProgress alone does not call the stop-tracking callback, so it is called by hand; the
		// percent field takes the bar's value at that point.
		seekBar.setProgress(20);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals("20", percent.getText().toString());

		((EditText) burns.findViewById(R.id.toolsUBurnWeightEditText)).setText("150");
		burns.findViewById(R.id.toolsUBurnCalculateButton).performClick();
		// The numbers fit 4 mL per kg per percent over 24 hours, with half given in the first 8
		// and 150 taken as pounds. 150 lb is about 68.04 kg, and 4 × 68.04 × 20 ≈ 5443.1 mL, so
		// the first 8 hours get ≈ 2721.6 mL.
		assertEquals("2721.5542mL First 8 Hours", text(burns, R.id.toolsUBurnFirst8TextView));
		assertEquals("5443.1084mL First 24 Hours", text(burns, R.id.toolsUBurnFirst24TextView));

		select(burns, R.id.toolsUBurnWeightSpinner, 1);
		((EditText) burns.findViewById(R.id.toolsUBurnWeightEditText)).setText("70");
		burns.findViewById(R.id.toolsUBurnCalculateButton).performClick();
		// Item 1 takes kilograms: 4 × 70 × 20 = 5600 mL, and half of that is 2800 mL.
		assertEquals("2800.0mL First 8 Hours", text(burns, R.id.toolsUBurnFirst8TextView));
		assertEquals("5600.0mL First 24 Hours", text(burns, R.id.toolsUBurnFirst24TextView));

		((EditText) burns.findViewById(R.id.toolsUBurnWeightEditText)).setText("70.5");
		burns.findViewById(R.id.toolsUBurnCalculateButton).performClick();
		// Decimal weights are accepted: 4 × 70.5 × 20 = 5640 mL.
		assertEquals("5640.0mL First 24 Hours", text(burns, R.id.toolsUBurnFirst24TextView));

		((EditText) burns.findViewById(R.id.toolsUBurnWeightEditText)).setText("");
		burns.findViewById(R.id.toolsUBurnCalculateButton).performClick();
		percent.setText("");
		select(burns, R.id.toolsUBurnWeightSpinner, 0);
		burns.findViewById(R.id.toolsUBurnCalculateButton).performClick();
		assertEquals("5640.0mL First 24 Hours", text(burns, R.id.toolsUBurnFirst24TextView));
	}

	@Test
	public void percentFieldTakesOnlyWholeNumbersFrom0To100() throws Exception {
		Activity burns = Launch.click(tools, R.id.toolsBurnButton);
		EditText percent = (EditText) burns.findViewById(R.id.toolsUBurnBSAPercentEditText);
		// The field refuses text outside the whole numbers 0 to 100: 101 is above the range and -1
		// is below it, so each setText leaves the field empty.
		percent.setText("101");
		assertEquals("", percent.getText().toString());
		percent.setText("-1");
		assertEquals("", percent.getText().toString());
		// Appends are judged by the text they leave: 10 and then 100 are kept, while a further 0
		// would make 1000 and is dropped.
		percent.append("10");
		percent.append("0");
		assertEquals("100", percent.getText().toString());
		percent.append("0");
		assertEquals("100", percent.getText().toString());
		// Clearing always goes through, since empty text is allowed.
		percent.getText().clear();
		assertEquals("", percent.getText().toString());
		percent.setText("0");
		assertEquals("0", percent.getText().toString());
	}

	private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("EEE, MMMM d, yyyy");

	/** Presses the button and sets the date the days from today in the date dialog that it opens. */
	private static void pickDate(Activity ob, int buttonId, int daysFromToday) {
		ob.findViewById(buttonId).performClick();
		LocalDate date = LocalDate.now().plusDays(daysFromToday);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a 0-based month, hence the minus 1. The positive button then sets the
		// date, and idling runs what that posts.
		dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pregnancyDatesFromLastPeriodOrDueDate() throws Exception {
		Activity ob = Launch.click(tools, R.id.toolsOBWheelButton);
		// A last period 100 days ago puts the due date 280 days after it, which is 180 days from
		// today. The age is 100 days, or 14 weeks 2 days, and the pattern also accepts 1 day.
		pickDate(ob, R.id.toolsOBLastPeriodButton, -100);
		assertEquals("Estimated Due Date:", text(ob, R.id.toolsOBDueDateLabelTV));
		assertEquals(LocalDate.now().plusDays(180).format(SHOWN), text(ob, R.id.toolsOBDueDateTextView));
		assertTrue(text(ob, R.id.toolsOBGestAgeTextView).matches("14 week\\(s\\)[12] day\\(s\\)"));
		assertEquals("Second Trimester", text(ob, R.id.toolsOBTrimesterTextView));

		// A due date 100 days ahead puts the last period 280 days before it, which is 180 days
		// ago. The age is 180 days, or 25 weeks 5 days, and the pattern also accepts 4 days.
		pickDate(ob, R.id.toolsOBDueDateButton, 100);
		assertEquals("Last Menstrual Period:", text(ob, R.id.toolsOBDueDateLabelTV));
		assertEquals(LocalDate.now().minusDays(180).format(SHOWN), text(ob, R.id.toolsOBDueDateTextView));
		assertTrue(text(ob, R.id.toolsOBGestAgeTextView).matches("25 week\\(s\\)[45] day\\(s\\)"));

		// Reset clears every result and puts the due-date label back.
		ob.findViewById(R.id.toolsOBResetButton).performClick();
		assertEquals("Estimated Due Date:", text(ob, R.id.toolsOBDueDateLabelTV));
		assertEquals("", text(ob, R.id.toolsOBDueDateTextView));
		assertEquals("", text(ob, R.id.toolsOBGestAgeTextView));
		assertEquals("", text(ob, R.id.toolsOBTrimesterTextView));
	}

	@Test
	public void trimesterBoundsAndOutOfRangeAges() throws Exception {
		Activity ob = Launch.click(tools, R.id.toolsOBWheelButton);
		// Each pair of ages straddles a boundary: 88 and 94 days around first to second trimester,
		// 192 and 199 around second to third, and 297 and 304 around third to post dates.
		int[] daysAgo = { 88, 94, 192, 199, 297, 304 };
		String[] trimesters = { "First Trimester", "Second Trimester", "Second Trimester", "Third Trimester",
				"Third Trimester", "Post Dates" };
		for (int i = 0; i < daysAgo.length; i++) {
			pickDate(ob, R.id.toolsOBLastPeriodButton, -daysAgo[i]);
			assertEquals(trimesters[i], text(ob, R.id.toolsOBTrimesterTextView));
		}

		// The first two cases are last periods 10 days ahead and 320 days back. Due dates 290 days
		// ahead and 40 days back put the last period at those same two points. All four must give
		// no age and no trimester.
		int[][] outOfRange = { { R.id.toolsOBLastPeriodButton, 10 }, { R.id.toolsOBLastPeriodButton, -320 },
				{ R.id.toolsOBDueDateButton, 290 }, { R.id.toolsOBDueDateButton, -40 } };
		for (int[] pick : outOfRange) {
			pickDate(ob, pick[0], pick[1]);
			assertEquals("", text(ob, R.id.toolsOBGestAgeTextView));
			assertEquals("", text(ob, R.id.toolsOBTrimesterTextView));
			// The computed date is still shown even when the age is out of range.
			assertTrue(text(ob, R.id.toolsOBDueDateTextView).length() > 0);
		}
	}
}
