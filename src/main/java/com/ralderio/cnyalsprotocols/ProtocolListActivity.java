/*
 * Shows a list of protocols handed in by the launching Intent, one row per map, each row showing
 * that map's "ProtocolName" value. Tapping a row opens DetailsView with that row's name and
 * "HtmlName". The list field is filled in onCreate and read again by the click handler, where the
 * row position indexes straight into it.
 */
package com.ralderio.cnyalsprotocols;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtocolListActivity extends ListActivity {
	/**
	 * Filled only in onCreate; its order matches the row order, so a clicked position maps
	 * directly to one entry.
	 */
	ArrayList<HashMap<String, String>> navHashMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();

		navHashMap = (ArrayList<HashMap<String, String>>) i
				.getSerializableExtra("navHashMap");

		setTitle((String) i.getSerializableExtra("listTitle"));

		// Calling toString here fails if the "navHashMap" extra is absent, so callers must always
		// supply it.
		Log.d("JAMB_CNY_ProtocolListActivity", navHashMap.toString());

		// Each map becomes one row, and only its "ProtocolName" key is bound, into
		// listProtocolName.
		ListAdapter adapter = new SimpleAdapter(this, navHashMap,
				R.layout.protocol_list_item, new String[] { "ProtocolName" },
				new int[] { R.id.listProtocolName });

		setListAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.protocol_list, menu);
		return true;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// get selected item
		HashMap<String, String> protHash = navHashMap.get(position);

		Log.d("NavClick", String.valueOf(position));
		Log.d("NavClick", protHash.get("HtmlName"));
		// Launching new Activity on selecting single List Item
		Intent i = new Intent(getApplicationContext(), DetailsView.class);
		// sending data to new activity
		i.putExtra("protocolname", protHash.get("ProtocolName"));
		// The extras use lowercase keys, which differ from the map keys they are read from.
		i.putExtra("htmlname", protHash.get("HtmlName"));
		startActivity(i);

	}

}
