/*
 * Main menu that loads the local CNY.json once in onCreate and hands the parsed lists to the
 * screens its buttons open. Each click handler puts one or two lists from the shared
 * CNYProtocolsData into intent extras, adds a title for ProtocolListActivity, and starts the
 * target activity.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class MainActivity extends Activity {

	CNYProtocolsData cPD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cPD = new CNYProtocolsData();
		
		Context context = getApplicationContext();
		String localFilePath = context.getFilesDir().getAbsolutePath();
		// This is the same path CNYLoadActivity writes to, since it saves the manifest under the
		// last segment of its URL.
		String jsonFileName = localFilePath + "/CNY.json";
		
		cPD.setJsonLocalFileName(jsonFileName);
		// Parsing runs on the UI thread before the layout is set; if the file was missing, the
		// lists stay null and the handlers pass those nulls on.
		cPD.loadProtocols();
		
		setContentView(R.layout.activity_main);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void adultClicked(View view) {
		Intent showAdultList = new Intent(getApplicationContext(), ProtocolListActivity.class);
		showAdultList.putExtra("navHashMap", cPD.adultProtocolsList);
		showAdultList.putExtra("listTitle", "Adult");
		startActivity(showAdultList);
	}
	
	public void childClicked(View view) {
		Intent showChildList = new Intent(getApplicationContext(), ProtocolListActivity.class);
		showChildList.putExtra("navHashMap", cPD.childProtocolsList);
		showChildList.putExtra("listTitle", "Child");
		startActivity(showChildList);
	}
	
	public void specialClicked(View view) {
		Intent showSpecialList = new Intent(getApplicationContext(), ProtocolListActivity.class);
		showSpecialList.putExtra("navHashMap", cPD.specialProtocolsList);
		showSpecialList.putExtra("listTitle", "Special");
		startActivity(showSpecialList);
	}
	
	public void  chartsClicked(View view) {
		Intent showChartsList = new Intent(getApplicationContext(), ProtocolListActivity.class);
		showChartsList.putExtra("navHashMap", cPD.chartsProtocolsList);
		showChartsList.putExtra("listTitle", "Charts");
		startActivity(showChartsList);
	}
	
	public void toolsClicked(View view) {
		Intent showTools = new Intent(getApplicationContext(), ToolsActivity.class);
		startActivity(showTools);
	}
	
	public void medConClicked(View view) {
		Intent showMedConList = new Intent(getApplicationContext(), HospitalListActivity.class);
		// ArrayList and HashMap are Serializable, which lets putExtra accept the list;
		// HospitalListActivity reads it back with getSerializableExtra.
		showMedConList.putExtra("hospitalArrayList", cPD.hospitalList);
		startActivity(showMedConList);
	}
	
	/**
	 * Unlike the other handlers, this one sends two lists, the adult and pediatric code sections,
	 * under separate keys.
	 */
	public void codeClicked(View view) {
		Intent showCodeView = new Intent(getApplicationContext(), SPCodePedorAdultActivity.class);
		showCodeView.putExtra("adultCodeList", cPD.adultCardiacProtocolsList);
		showCodeView.putExtra("childCodeList", cPD.childCardiacProtocolsList);
		startActivity(showCodeView);
	}
}
