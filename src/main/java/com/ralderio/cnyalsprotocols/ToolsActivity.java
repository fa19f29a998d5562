/*
 * Menu screen with four click handlers. Each one starts a single tool activity (GCS, converter, OB
 * or burns) and passes no extras.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class ToolsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tools, menu);
		return true;
	}

	/**
	 * Each handler ignores the tapped View, so it makes no difference which view triggers it.
	 */
	public void gcsClicked(View view) {

		// The application context is used to build the Intent, and nothing is put into it.
		Intent gcsView = new Intent(getApplicationContext(), GCSActivity.class);
		startActivity(gcsView);
	}

	public void converterClicked(View view) {

		Intent converterView = new Intent(getApplicationContext(),
				ToolsConverterActivity.class);
		startActivity(converterView);
	}

	public void obClicked(View view) {

		Intent obView = new Intent(getApplicationContext(),
				UPregnantActivity.class);
		startActivity(obView);

	}

	public void burnsClicked(View view) {

		Intent burnsView = new Intent(getApplicationContext(),
				UBurnActivity.class);
		startActivity(burnsView);

	}
}
