/*
 * Takes an adult list and a child list of protocols from its Intent and keeps them for its two
 * button handlers. Each handler forwards one list to ProtocolListActivity with a fixed title,
 * using the "navHashMap" and "listTitle" keys that activity reads.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class SPCodePedorAdultActivity extends Activity {
	/**
	 * Both lists are set in onCreate and read later by the click handlers.
	 */
	ArrayList<HashMap<String, String>> adultArrayList;
	ArrayList<HashMap<String, String>> pediArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();

		adultArrayList = (ArrayList<HashMap<String, String>>) i
				.getSerializableExtra("adultCodeList");
		pediArrayList = (ArrayList<HashMap<String, String>>) i
				.getSerializableExtra("childCodeList");

		// Both extras must be present, because toString on a missing list fails before the layout
		// is set.
		Log.d("adult", adultArrayList.toString());
		Log.d("pedi", pediArrayList.toString());
		setContentView(R.layout.activity_spcode_pedor_adult);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.spcode_pedor_adult, menu);
		return true;
	}

	/**
	 * Public, with one View parameter, the form that a layout onClick attribute needs.
	 */
	public void codeAdultClicked(View view) {

		Intent i = new Intent(getApplicationContext(),
				ProtocolListActivity.class);
		i.putExtra("navHashMap", adultArrayList);
		i.putExtra("listTitle", "Adult Cardiac");
		startActivity(i);

	}

	public void codePediClicked(View view) {

		Intent i = new Intent(getApplicationContext(),
				ProtocolListActivity.class);
		// The child list goes out under the "Pedi Cardiac" title.
		i.putExtra("navHashMap", pediArrayList);
		i.putExtra("listTitle", "Pedi Cardiac");
		startActivity(i);
	}

}
