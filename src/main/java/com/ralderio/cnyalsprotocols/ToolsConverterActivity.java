package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-way unit converter. The spinner picks the unit pair, the field that last had focus is the
 * source, and the other field receives the result.
 */
public class ToolsConverterActivity extends Activity implements
		AdapterView.OnItemSelectedListener {

	private EditText editText1;
	private EditText editText2;
	// variable to hold if editText 1(1) or 2(2) is in focus
	int e1ore2 = 1;

	// position of the spinner
	int spinnerPosition = 0;

	// conversion variables
	float sourceValue = 0, resultValue = 0;
	/**
	 * Each case sets these again before use, so their values carry nothing from one conversion to
	 * the next.
	 */
	float multiplier1 = 0;
	float multiplier2 = 0;

	// Labels of the spinner
	private static final String[] label1Array = { "lbs", "mL", "mg", "Cº",
			"inch", "mcg" };
	/**
	 * The index must match the spinner entry order built in onCreate and the switch cases in
	 * convertAction, from 0 lbs/kg through 5 mcg/mg.
	 */
	private static final String[] label2Array = { "kg", "L", "g", "Fº", "cm",
			"mg" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools_converter);

		// Gets edittext views
		editText1 = (EditText) findViewById(R.id.toolsConverterEditText1);
		editText2 = (EditText) findViewById(R.id.toolsConverterEditText2);

		// Converts the values when the user hits the "done" button
		editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					convertAction();
				}
				// Returning false leaves the Done action unconsumed, so the keyboard's default
				// handling still runs after the conversion.
				return false;
			}
		});
		// Keeps track of whether EditText1 is in focus
		editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus loss is ignored, so e1ore2 keeps naming the last field focused even after
				// focus moves to the spinner or button.
				if (hasFocus == true) {
					e1ore2 = 1;
				}
			}
		});

		// Converts the values when the user hits the "done" button
		editText2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					convertAction();
				}
				return false;
			}
		});

		// Keeps track of whether EditText2 is in focus
		editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					e1ore2 = 2;
				}
			}
		});

		// Spinner element
		Spinner spinner = (Spinner) findViewById(R.id.toolsConverterSpinner);

		// Spinner click listener
		spinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();

		// The order here sets the spinner position that indexes both label arrays and the switch
		// in convertAction.
		categories.add("lbs to kg");
		categories.add("mL to L");
		categories.add("mg to g");
		categories.add("Cº to Fº");
		categories.add("inch to cm");
		categories.add("mcg to mg");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tools_converter, menu);
		return true;
	}

	/**
	 * On selecting a spinner item
	 * */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// On selecting a spinner item
		String item = parent.getItemAtPosition(position).toString();

		TextView editLabel1 = (TextView) findViewById(R.id.toolsConverterLabel1);
		TextView editLabel2 = (TextView) findViewById(R.id.toolsConverterLabel2);

		editLabel1.setText(label1Array[position]);
		editLabel2.setText(label2Array[position]);
		// Showing selected spinner item
		Toast.makeText(parent.getContext(),
				"Selected: " + item + " e1= " + editText1.getText().toString(),
				Toast.LENGTH_LONG).show();
		// Stored here because convertAction reads it at click time rather than asking the spinner.
		spinnerPosition = position;

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	// OnClick listener for the Convert button
	public void onConverterClicked(View view) {
		convertAction();
	}

	// Convert the values in the editTexts
	public void convertAction() {
		Log.d("tools_converter", "converter clicked");
		// An empty or unfinished number in the source field leaves both fields as they are.
		try {
			Float.parseFloat((e1ore2 == 1 ? editText1 : editText2).getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// When e1ore2 == 1 the left field is converted into the right one. Otherwise the right
		// field is converted back into the left.
		switch (spinnerPosition) {
		// lbs to kg
		case 0:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				// 10 lbs * 0.45359236 ≈ 4.536 kg, and the reverse divides by the same factor.
				multiplier1 = 0.45359236f;
				resultValue = sourceValue * multiplier1;
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				multiplier2 = 0.45359236f;
				resultValue = sourceValue / multiplier2;
				editText1.setText("" + resultValue);
			}
			break;
		// mL to L
		case 1:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				multiplier1 = 1000;
				resultValue = sourceValue / multiplier1;
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				multiplier2 = 1000;
				resultValue = sourceValue * multiplier2;
				editText1.setText("" + resultValue);
			}
			break;
		// mg to g
		case 2:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				multiplier1 = 1000;
				resultValue = sourceValue / multiplier1;
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				multiplier2 = 1000;
				resultValue = sourceValue * multiplier2;
				editText1.setText("" + resultValue);
			}
			break;
		// Cº to Fº
		case 3:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				// 100 ºC * 1.8 + 32 = 212 ºF, and the reverse gives (212 - 32) / 1.8 = 100.
				resultValue = (float) (sourceValue * 1.8 + 32);
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				resultValue = (float) ((sourceValue - 32) / 1.8);
				editText1.setText("" + resultValue);
			}
			break;
		// inch to cm
		case 4:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				// 2 inch * 2.54 = 5.08 cm.
				resultValue = (float) (sourceValue * 2.54);
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				resultValue = (float) (sourceValue / 2.54);
				editText1.setText("" + resultValue);
			}
			break;
		// mcg to mg
		case 5:
			if (e1ore2 == 1) {
				sourceValue = Float.parseFloat(editText1.getText().toString());
				// 500 mcg * .001 = 0.5 mg, and dividing by .001 reverses it.
				resultValue = (float) (sourceValue * .001);
				editText2.setText("" + resultValue);
			} else {
				sourceValue = Float.parseFloat(editText2.getText().toString());
				resultValue = (float) (sourceValue / .001);
				editText1.setText("" + resultValue);
			}
			break;

		}

	}
}
