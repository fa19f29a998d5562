/*
 * Lists the hospitals passed in by MainActivity, one row per map. Buttons in each row open the
 * hospital's web address or place a call to its emergency department. The button handlers work out
 * their row's position from the list view and read the matching map from hospitalArrayList.
 */
package com.ralderio.cnyalsprotocols;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HospitalListActivity extends ListActivity {

	ArrayList<HashMap<String,String>> hospitalArrayList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		hospitalArrayList = (ArrayList<HashMap<String, String>>) i.getSerializableExtra("hospitalArrayList");
		
		// Keys and view IDs pair up by position, so StrokeCenter fills loadScreenTextViewLoading
		// and EDReceivingCode fills hospitalRecCodeTextView.
		ListAdapter adapter = new SimpleAdapter(this, hospitalArrayList, R.layout.activity_hospital_list, new String[] {"HospitalName", "EDPhone", "StrokeCenter", "EDReceivingCode", "TraumaCenter" }, new int[] {R.id.hospitalMapButton, R.id.hospitalPhoneButton, R.id.loadScreenTextViewLoading, R.id.hospitalRecCodeTextView, R.id.hospitalTraumaTextView});
		setListAdapter(adapter);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hospital_list, menu);
        return true;
    }
    
    public void onMapClick(View v) {
    	// Assumes the button's parent is the row view the ListView knows about; the position then
    	// indexes the same list the adapter shows.
    	int position = getListView().getPositionForView((View) v.getParent());
    	
        Uri uri = Uri.parse(hospitalArrayList.get(position).get("EDURL"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    
    public void onPhoneClick(View v) {
    	int position = getListView().getPositionForView((View) v.getParent());
    	HashMap<String,String> ourHashMap = hospitalArrayList.get(position);
    	String phoneNum = "tel:" + ourHashMap.get("EDPhone");
    	
    	Log.d("HospitalListActivity", "Phone Num = " + ourHashMap.get("EDPhone"));
    	
    	// ACTION_CALL places the call directly rather than opening the dialer, which Android
    	// allows only with the CALL_PHONE permission.
    	Intent callIntent = new Intent(Intent.ACTION_CALL);
    	callIntent.setData(Uri.parse(phoneNum));
    	startActivity(callIntent);
    }
    
	/**
	 * Only logs the click; the row actions come from the buttons.
	 */
	public void onListItemClick(ListView parent, View v, int position, long id) {
		Log.d("HospitalListActivity", "Position clicked, row " + position);
		Log.d("HospitalListActivity", "View clicked  " + v.toString());
	}
	
}
