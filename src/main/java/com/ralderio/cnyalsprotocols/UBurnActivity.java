package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Burn fluid calculator that turns the percent of body surface burned and the weight into mL for
 * the first 8 and first 24 hours.
 */
public class UBurnActivity extends Activity implements
		AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {
	EditText bsaPercentET;
	TextView first8TV;
	TextView first24TV;
	EditText weightET;
	SeekBar sb;
	int spinnerPosition = 0;
	
	/**
	 * Null until the first seek bar drag ends.
	 */
	Integer sbProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uburn);

		// gets UI Views
		bsaPercentET = (EditText) findViewById(R.id.toolsUBurnBSAPercentEditText);
		first8TV = (TextView) findViewById(R.id.toolsUBurnFirst8TextView);
		first24TV = (TextView) findViewById(R.id.toolsUBurnFirst24TextView);
		weightET = (EditText) findViewById(R.id.toolsUBurnWeightEditText);

		// sets min/max on bsa percent editText
		bsaPercentET.setFilters(new InputFilter[] { new InputFilterMinMax("0",
				"100") });

		// This local seek bar, not the field sb, is the one the text watcher below moves.
		SeekBar sb = (SeekBar) findViewById(R.id.toolsUBurnBSASeekBar);

		// Sets max and initial progress for seekBar
		sb.setMax(100);
		sb.setProgress(0);
		sb.setOnSeekBarChangeListener(this);

		// Spinner element
		Spinner spinner = (Spinner) findViewById(R.id.toolsUBurnWeightSpinner);

		// Spinner click listener
		spinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		categories.add("lbs- Pounds");
		categories.add("kg - Kilograms");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		
		// seekBar and editText watcher
		TextWatcher inputTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Out-of-range or unparseable text, such as an empty field after deleting, leaves
				// the seek bar where it is. The parse exception is only printed.
				String sbInputString = bsaPercentET.getText().toString();
				int newProgress;
				try {
					newProgress = Integer.parseInt(sbInputString);

					if (newProgress < 0 || newProgress > 100)
						return;

					sb.setProgress(newProgress);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		// adds the watcher to the bsa percent editText
		bsaPercentET.addTextChangedListener(inputTextWatcher);

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// user selected a Spinner item and position is saved
		spinnerPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onProgressChanged(SeekBar v, int progress, boolean isUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Text is synced only when a drag ends. setText fires the watcher, which sets the same
		// progress back, and onProgressChanged does nothing, so no loop forms.
		sbProgress = seekBar.getProgress();

		bsaPercentET.setText(Integer.toString(sbProgress));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.uburn, menu);
		return true;
	}

	public void onCalcClick(View view) {
		Float totalFluid24;
		Float fluid8;
		int bsa;
		Float weightConverted;

		// An empty percent or an empty or unfinished weight leaves the results as they are.
		try {
			Integer.parseInt(bsaPercentET.getText().toString());
			Float.parseFloat(weightET.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// Position 0 is pounds and 1 is kilograms, matching the spinner entry order.
		if (spinnerPosition == 0) {
			bsa = Integer.parseInt(bsaPercentET.getText().toString());

			Float weightFieldFloat = Float.parseFloat(weightET.getText()
					.toString());
			Log.d("tools_ob", "Weight = " + weightFieldFloat);

			// Converts weight from lbs to kg
			weightConverted = weightFieldFloat * 0.45359236f;
			Log.d("tools_ob","Weight Converted " + weightConverted);
			
			// Calculates fluid requirements
			totalFluid24 = 4 * bsa * weightConverted;
			fluid8 = totalFluid24 / 2;

			// sets totalFluid field to fluid amount
			first8TV.setText(Float.toString(fluid8) + "mL First 8 Hours");
			first24TV.setText(Float.toString(totalFluid24)
					+ "mL First 24 Hours");
		}
		
		if (spinnerPosition == 1) {
			bsa = Integer.parseInt(bsaPercentET.getText().toString());
			
			Float weightFieldFloat = Float.parseFloat(weightET.getText().toString());
			
			// Calculates fluid requirements
			totalFluid24 = bsa * 4.0f * weightFieldFloat;
			fluid8 = totalFluid24 / 2;

			// sets totalFluid field to fluid amount
			first8TV.setText(Float.toString(fluid8) + "mL First 8 Hours");
			first24TV.setText(Float.toString(totalFluid24)
					+ "mL First 24 Hours");
		}

		Log.d("Tools_OB", "Calc Click");
	}

}
