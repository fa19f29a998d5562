/*
 * Pregnancy date calculator screen: the user picks either a last menstrual period or a due date,
 * and the screen shows the other date, the gestational age in weeks and days, and a trimester.
 * Both buttons open the same date dialog with one shared listener, and a mode flag set by the
 * button tells updateDisplay which calculation to run. The picked date is kept so the next dialog
 * opens on it, while a separate copy of today's date is captured when the screen is created.
 * Gestational age is hidden whenever it falls outside 0 to 315 days.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class UPregnantActivity extends Activity {
	
	public static final int Date_dialog_id = 1;
	
	static final int DATE_DIALOG_ID = 999;
	
	TextView topLabel;
	
	private DatePicker dpResult;
	/**
	 * Mode read by updateDisplay: 1 means the picked date is the last period, 2 means it is the
	 * due date.
	 */
	private int whichButtonClicked = 1;
	
	private long gestage;
	private long weeks;
	private long days;
	
	TextView gestAgeTV;
	TextView trimesterTV;
	TextView dueDateTV;
	
	/**
	 * Last picked date, with a zero-based month as Calendar gives it; it also seeds the next
	 * dialog.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	
	/**
	 * Captured once in onCreate, so it is not refreshed while the screen stays open.
	 */
	private int todayYear;
	private int todayMonth;
	private int todayDay;	
	private long dueDate;
	
	SimpleDateFormat dateFormat1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upregnant);
		
		Calendar cal = Calendar.getInstance();
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
		
		todayYear = cal.get(Calendar.YEAR);
		todayMonth = cal.get(Calendar.MONTH);
		todayDay = cal.get(Calendar.DAY_OF_MONTH);
		
		dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");

		gestAgeTV = (TextView) findViewById(R.id.toolsOBGestAgeTextView); // display gestational age
		trimesterTV = (TextView) findViewById(R.id.toolsOBTrimesterTextView);
		dueDateTV = (TextView) findViewById(R.id.toolsOBDueDateTextView);
		topLabel = (TextView) findViewById(R.id.toolsOBDueDateLabelTV);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.upregnant, menu);
		return true;
	}
	
	public void lastPeriodClicked(View view) {
		whichButtonClicked = 1;
		DatePickerDialog DPD = new DatePickerDialog(this, mDateSetListener, currentYear, currentMonth, currentDay);
		DPD.show();
	}
	
	public void dueDateClicked(View view) {
		whichButtonClicked = 2;
		DatePickerDialog DPD = new DatePickerDialog(this, mDateSetListener, currentYear, currentMonth, currentDay);
		DPD.show();
	}

	/**
	 * Only clears the outputs; the mode and the last picked date are kept for the next dialog.
	 */
	public void resetClicked(View view) {
		topLabel.setText("Estimated Due Date:");
		gestAgeTV.setText("");
		trimesterTV.setText("");
		dueDateTV.setText("");
	}
	
	public void changeLabels() {
		
	}
	
	/**
	 * Shared by both buttons, so the result depends on which button last set whichButtonClicked.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonthOfYear, int selectedDayOfMonth) {
			currentYear = selectedYear;
			currentMonth = selectedMonthOfYear;
			currentDay = selectedDayOfMonth;
			updateDisplay();
		}
	};

	private void updateDisplay() {
		Log.d("TOOLS_OB", "Date set as " + currentMonth + "-" + currentDay);
		if (whichButtonClicked == 1) {
			// clicked Last Menstrual Period
			topLabel.setText("Estimated Due Date:");			
			
			try {
				// Calendar months are zero-based, the "MM" pattern is one-based
				Date date1 = dateFormat1.parse((currentMonth + 1) + "/" + currentDay + "/" + currentYear);
				
				Date date2 = dateFormat1.parse((todayMonth + 1) + "/" + todayDay + "/" + todayYear);
				
				// Milliseconds between midnight of the picked date and midnight of today; positive
				// when the period date is in the past.
				Long gestage = date2.getTime() - date1.getTime();
				
			    // Joda months are one-based, hence the +1; the time is fixed at 13:00 local.
			    DateTime dpDateTime = new DateTime(currentYear, (currentMonth + 1), currentDay, 13, 0);
			    
				// 280 days is 40 weeks after the last period.
				DateTime dueDateJoda = dpDateTime.plusDays(280);
				
				DateTimeFormatter fmt = DateTimeFormat.forPattern("E, MMMM d, yyyy");
				
				DateTime now = new DateTime();
				
				// The limit below is 315 × 86,400 = 27,216,000 seconds.
				gestage = gestage/1000; // divided by 1000 to match difference in seconds
				
				// Don't allow pregnancies older than 315 days (45wks) or younger than 0 days
				if (gestage >= 27216000) {
					gestAgeTV.setText("");
					trimesterTV.setText("");
				}
				else if (gestage <= -1){
					gestAgeTV.setText("");
					trimesterTV.setText("");					
				}
				else {
					// The range check keeps this under a year, so dropping the years field loses
					// nothing; only weeks and days are printed.
					Period gestPeriod = new Period(dpDateTime, now, PeriodType.yearWeekDay());
					PeriodFormatter formatter = new PeriodFormatterBuilder().appendWeeks().appendSuffix(" week(s)")
							.appendDays().appendSuffix(" day(s)").toFormatter();
					Weeks gestWeeks = Weeks.weeksBetween(dpDateTime, now);
					// Whole weeks, truncated, which changeTrimester reads.
					weeks = gestWeeks.getWeeks();
					gestAgeTV.setText(formatter.print(gestPeriod));
					changeTrimester();
				}

				// The due date is shown even when the gestational age is blanked as out of range.
				dueDateTV.setText(fmt.print(dueDateJoda));
				
			} catch (ParseException e) {
				Log.e("JAMB_CNY_Error", e.toString());
			}
			
		}
		else if (whichButtonClicked == 2) {
			// clicked Due Date
			
			topLabel.setText("Last Menstrual Period:");
			
			try {
				// Calendar months are zero-based, the "MM" pattern is one-based
				Date date1 = dateFormat1.parse((currentMonth + 1) + "/" + currentDay + "/" + currentYear);
				
				Date date2 = dateFormat1.parse((todayMonth + 1) + "/" + todayDay + "/" + todayYear);
				
				Long gestage;
				
					// Only logged; the range check in this mode uses gestSeconds.
					gestage = date1.getTime() - date2.getTime();
				
				Log.d("TOOLS_OB", "gestage = " + gestage);
				
			    DateTime dpDateTime = new DateTime(currentYear, (currentMonth + 1), currentDay, 13, 0);
				
					DateTime now = new DateTime();
					DateTime dueDateJoda;
				
					// Derives the last period by going back 40 weeks. For example, a due date 100
					// days ahead gives a period date 180 days ago.
					dueDateJoda = dpDateTime.minusDays(280);
				
				DateTimeFormatter fmt = DateTimeFormat.forPattern("E, MMMM d, yyyy");
				
				// For that example this is about 180 × 86,400 = 15,552,000 seconds, inside the
				// range, giving 25 weeks 5 days.
				Seconds gestSeconds = Seconds.secondsBetween(dueDateJoda, now);
				Log.d("Tools_OB", "Gest Seconds = " + gestSeconds.getSeconds());
				
				// Don't allow pregnancies older than 315 days (45wks) or younger than 0 days
				if (gestSeconds.getSeconds() >= 27216000) {
					gestAgeTV.setText("");
					trimesterTV.setText("");
				}
				else if (gestSeconds.getSeconds() <= -1){
					gestAgeTV.setText("");
					trimesterTV.setText("");					
				}
				else {
					Period gestPeriod = new Period(dueDateJoda, now, PeriodType.yearWeekDay());
					PeriodFormatter formatter = new PeriodFormatterBuilder().appendWeeks().appendSuffix(" week(s)")
						.appendDays().appendSuffix(" day(s)").toFormatter();
					Weeks gestWeeks = Weeks.weeksBetween(dueDateJoda, now);
					weeks = gestWeeks.getWeeks();
					gestAgeTV.setText(formatter.print(gestPeriod));
					changeTrimester();
				}

				// In this mode the field shows the derived last period date, matching the
				// relabeled top label.
				dueDateTV.setText(fmt.print(dueDateJoda));
				
			} catch (ParseException e) {
				Log.e("JAMB_CNY_Error", e.toString());
			}			
			
			
		}
		
	
	}
	
	/**
	 * Bands are 0–12, 13–27 and 28–42 weeks, then 43 and up. The 315-day limit makes the last band
	 * at most about 43–44 weeks; the 25-week example above reads "Second Trimester".
	 */
	public void changeTrimester() {
		if (weeks <= 12) {
			trimesterTV.setText("First Trimester");
		}
		else if (weeks >= 13 && weeks <= 27) {
			trimesterTV.setText("Second Trimester");
		}
		else if (weeks >= 28 && weeks <= 42) {
			trimesterTV.setText("Third Trimester");
		}
		else if (weeks >= 43) {
			trimesterTV.setText("Post Dates");
		}
	}

}
