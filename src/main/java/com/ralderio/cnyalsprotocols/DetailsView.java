/*
 * Shows one protocol page: the intent supplies a title and an HTML file name, and the page is
 * loaded from the app's files directory into a WebView.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class DetailsView extends Activity {

	String passedName;
	String passedURL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		passedName = (String) intent.getSerializableExtra("protocolname");
		passedURL = (String) intent.getSerializableExtra("htmlname");
		
		Context context = getApplicationContext();
		String localFilePath = context.getFilesDir().getAbsolutePath();
		
		String url = "file://" + localFilePath + "/" + passedURL;
		
		setContentView(R.layout.activity_details_view);
		
		WebView webview = (WebView) findViewById(R.id.detailsWebView);
		webview.loadUrl(url);
		
		setTitle(passedName);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.details_view, menu);
		return true;
	}
}
