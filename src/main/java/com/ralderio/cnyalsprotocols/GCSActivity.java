/*
 * Glasgow Coma Scale calculator in which plus and minus handlers step the eye, verbal and motor
 * scores and refresh the text views. gcsNum is kept equal to the sum of the three scores by
 * changing it in the same step as a component, starting from the maximums 4 + 5 + 6 = 15.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class GCSActivity extends Activity {
	
	private static final String[] eyeArray = {"1 - Does not open eyes", "2 - Opens eyes to painful stimuli", "3 - Opens eyes to verbal stimuli", "4 - Opens eyes spontaneously"};
	private static final String[] verbalArray = {"1 - Makes no sounds", "2 - Incomprehensible sounds", "3 - Utters inappropriate words", "4 - Confused, disoriented", "5 - Oriented, converses normally"};
	private static final String[] motorArray = {"1 - Makes no movements", "2 - Extension to painful stimuli (decerebrate response)", "3 - Abnormal flexion to painful stimuli (decorticate response)", "4 - Flexion / Withdrawal to painful stimuli", "5 - Localizes painful stimuli", "6 - Obeys commands"};
	private static final int eyeMax = 4;
	private static final int verbalMax = 5;
	private static final int motorMax = 6;
	private static final int gcsMax = 15;
	
	/**
	 * Each score stays between 1 and its maximum, so the total ranges from 3 to 15.
	 */
	int eyeNum = eyeMax;
	int verbalNum = verbalMax;
	int motorNum = motorMax;
	int gcsNum = gcsMax;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcs);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gc, menu);
		return true;
	}
	
	public void verbalMinusClick(View view) {
		// At the bound the click does nothing, so both the component and the total stay unchanged.
		if (verbalNum > 1) {
			verbalNum--;
			gcsNum--;
			updateDisplay();
		}
	}
	
	public void verbalPlusClick(View view) {
		if (verbalNum < verbalMax) {
			verbalNum++;
			gcsNum++;
			updateDisplay();
		}
	}
	
	public void eyeMinusClick(View view) {
		if (eyeNum > 1) {
			eyeNum--;
			gcsNum--;
			updateDisplay();
		}
	}
	
	public void eyePlusClick(View view) {
		if (eyeNum < eyeMax) {
			eyeNum++;
			gcsNum++;
			updateDisplay();
		}
	}
	
	public void motorMinusClick(View view) {
		if (motorNum > 1) {
			motorNum--;
			gcsNum--;
			updateDisplay();
		}
	}
	
	public void motorPlusClick(View view) {
		if (motorNum < motorMax) {
			motorNum++;
			gcsNum++;
			updateDisplay();
		}
	}
	
	/**
	 * Looks up the views again on every call and rewrites all four, so any handler can call it
	 * after a single change.
	 */
	public void updateDisplay() {
		TextView eyeTV = (TextView) findViewById(R.id.gcsEyeNumberTextView);
		TextView verbalTV = (TextView) findViewById(R.id.gcsVerbalNumberTextView);
		TextView motorTV = (TextView) findViewById(R.id.gcsMotorNumberTextView);
		TextView gcsTV = (TextView) findViewById(R.id.gcsGCSNumberTextView);
		
		// Scores start at 1 and arrays at 0, so eye score 3 shows eyeArray[2], "3 - Opens eyes to
		// verbal stimuli".
		eyeTV.setText(eyeArray[eyeNum - 1]);
		verbalTV.setText(verbalArray[verbalNum - 1]);
		motorTV.setText(motorArray[motorNum - 1]);
		gcsTV.setText("" + gcsNum);
		
	}
}
