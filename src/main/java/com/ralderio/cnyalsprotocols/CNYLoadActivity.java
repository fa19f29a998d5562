/*
 * Launch screen that makes sure the app's files exist in internal storage before it opens
 * MainActivity. On the first start, marked by a missing preference flag, FirstFileDownload copies
 * every bundled asset into the files directory and then sets the flag. On later starts with a
 * network, NewFileChecker compares the lastModified value of the server manifest with the local
 * CNY.json. When the server is newer, UpdatedFilesDownload fetches each listed file and then the
 * manifest itself. Without a network it goes straight to MainActivity, and every path ends by
 * starting MainActivity and finishing this activity.
 */
package com.ralderio.cnyalsprotocols;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNYLoadActivity extends Activity {
	
	/**
	 * Preferences file that holds the first-load flag; the editor is created once in onCreate and
	 * committed later from FirstFileDownload's worker thread.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	/**
	 * The manifest URL ends in CNY.json, so downloadFromURL saves it under the same name that
	 * NewFileChecker and MainActivity read from the files directory.
	 */
	private String serverJSONURL = "http://www.protocols.example/apps/cny/CNY.json";
	
	/**
	 * Shared by the background tasks: NewFileChecker writes it, and UpdatedFilesDownload fetches
	 * it again instead of reusing the earlier value.
	 */
	private JSONObject jsonFromServer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cnyload);
		
		pref = getApplicationContext().getSharedPreferences("JAMB_CNYALS", Context.MODE_PRIVATE);
		editor = pref.edit();
		
		// A missing key reads as false, so a fresh install or cleared app data takes the
		// first-load branch.
		Boolean notFirstLoad = pref.getBoolean("JAMB_CNY_notFirstLoad", false);
		
		Log.d("JAMB_CNY_Debug", "notFirstLoad = " + notFirstLoad);
		
		if (notFirstLoad == false) {
			// Do Download
			new FirstFileDownload().execute();
		} else {
			// Check for internet connection, then load if connected.
			if (isInternetConnectionActive(getApplicationContext())) {
				Log.d("JAMB_CNY_Debug", "Connected");
				// This will check if new files exist, then download if they do.  
				new NewFileChecker().execute();
			} else {
				Log.d("JAMB_CNY_Debug", "Not Connected");
				loadMainView();
			}
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cnyload, menu);
        return true;
    }

	
	/**
	 * Returns true when the file does not exist, the inverse of File.exists, and the log line
	 * prints that inverted value.
	 */
	public boolean checkForFirst(String path, String filename) {
		boolean first;
		
		File fileTest = new File(path, filename);
		first = fileTest.exists();
		Log.d("JAMB_CNY_DEBUG", path + filename + " is " + !first);
		return !first;
	}
	
	/**
	 * Counts as connected only when there is an active network and it reports isConnected; a null
	 * NetworkInfo, meaning no active network, counts as offline.
	 */
	private boolean isInternetConnectionActive(Context context){
		Log.d("JAMB_InternetCheck", "Checking Connectivity");
		boolean connected = false;
		ConnectivityManager connManager =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()){
			connected = true;
		} else {
			Log.d("JAMB_InternetCheck", "NO! Connectivity");
			connected = false;
		}
		return connected;
    }
	
	// Returns whether the file was downloaded and saved.
	private boolean downloadFromURL(String aURL) {
		try {
			URL url = new URL(aURL);
			
			// The file name is the text after the last slash, so a URL ending in /a.html saves as
			// a.html in the files directory and replaces any file of that name.
			String fileName = aURL.substring(aURL.lastIndexOf('/')+1, aURL.length());
			Log.d("downloadURL", "File Name = " + fileName);
			
			File file = new File(getFilesDir(), fileName);
			
			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			
			// The buffer starts at 50 bytes and grows as needed. The whole body is held in memory,
			// so the target file is opened only after the read finishes, and a failed read leaves
			// any earlier copy untouched.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(baf.toByteArray());
			} finally {
				fos.close();
			}
			return true;
		} catch (IOException e) {
			Log.e("JAMB_CNY_Error", "Error: " + e);
			return false;
		}
	}

	/**
	 * Copies in 1024-byte chunks and writes only the count actually read on each pass; it leaves
	 * both streams open for the caller to close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while ((read = in.read(buffer)) != -1) {
	      out.write(buffer, 0, read);
	    }
	}
	
	private void loadMainView() {
		Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
		// The load screen finishes right after it starts MainActivity, so pressing Back on the
		// main screen does not return here.
		startActivityForResult(myIntent, 0);
		finish();
	}
	
	// Does the first file download
	private class FirstFileDownload extends AsyncTask<Void, Integer, String> {
		ProgressDialog progressDialog;
		
		protected void onPostExecute(String result) {
			progressDialog.cancel();
			loadMainView();
		}
		
		protected void onPreExecute() {
			//Create a new progress dialog
            progressDialog = new ProgressDialog(CNYLoadActivity.this);
            //Set the progress dialog to display a horizontal progress bar
            progressDialog.setMessage("Loading");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //Display the progress dialog
            progressDialog.show();
		}
		
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			progressDialog.setProgress(progress[0]);
		}
		
		/**
		 * Copies each top-level asset to getFilesDir()/name. A failure on one file is logged and
		 * the loop moves on, and the flag is set afterwards regardless, so later starts never
		 * repeat this copy.
		 */
		protected String doInBackground(Void... arg0) {
			Log.d("JAMB_CNY_Debug", "now downloading");
			AssetManager assetManager = getAssets();
			
			String[] files = null;
			try {
				files = assetManager.list("");
			} catch (IOException e) {
				 Log.e("tag", e.getMessage());
			}
			for (String filename : files) {
				try {
			        InputStream in = assetManager.open(filename);
			        String fullFileName = getFilesDir() + "/" + filename;
			        OutputStream out = new FileOutputStream(fullFileName);
			        copyFile(in, out);
			        in.close();
			        out.flush();
			        out.close();
			        Log.d("Retreat_Debug", "Writing File " + filename);
			    } catch(Exception e) {
			        Log.e("tag", e.getMessage());
			    }
			}
			
			// commit writes synchronously, which is acceptable here because this runs on the
			// worker thread.
			editor.putBoolean("JAMB_CNY_notFirstLoad", true);
			editor.commit(); // Marks the first load as done.
			Log.d("JAMB_CNY_Debug", "FirstLoad Set");
			
			return null;
		}
	}
	
	// Should be run asynchronously.
	private class NewFileChecker extends AsyncTask<Void, Integer, Boolean> {
		
		/**
		 * Runs on the UI thread after doInBackground and either starts the update download or
		 * opens MainActivity directly.
		 */
		protected void onPostExecute(Boolean filesChanged) {
			if (filesChanged) {
				Log.d("JAMB_CNY_Debug", "New Files Available");
				new UpdatedFilesDownload().execute();
			} else {
				Log.d("JAMB_CNY_Debug", "Go to App");
				Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
				startActivityForResult(myIntent, 0);
				finish();
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		/**
		 * Returns true only when both manifests were read and the local lastModified sorts
		 * strictly before the server value.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean newFiles = false;
			
			Context context = getApplicationContext();
			File fileDir = context.getFilesDir();
			String localFilePath = fileDir.getAbsolutePath();
			String localFileName = "/CNY.json";
			// Stays empty if the server fetch fails; any local string compares equal to or greater
			// than the empty string, so no update is triggered.
			String lastModifiedServer = "";
			
			try {
				// Try downloading filemanifest and then processing it here.
				jsonFromServer = JSONFunctions.getJSONfromURL(serverJSONURL);
				lastModifiedServer = jsonFromServer.getString("lastModified");
				Log.d("JAMB_CNY_Debug", "Server last modified " + lastModifiedServer);
		        
				Log.d("JAMB_CNY_Debug", "localFilePath " + localFilePath);
			} catch (Exception e) {
				Log.e("JAMB_CNY_ERROR", "Error parsing data "+e.toString());
			}
			try {
		        // Do the local file check here.
		        JSONObject jsonFromLocalFileObj = JSONFunctions.getJSONfromFile((localFilePath + localFileName));
		        Log.d("JAMB_CNY_Debug", "Json = " + jsonFromLocalFileObj);
		        
		        // When there is no readable local CNY.json, the result stays false and no update
		        // is attempted.
		        if (jsonFromLocalFileObj != null) {
		        	String lastModifiedLocal = jsonFromLocalFileObj.getString("lastModified");
		        	Log.d("JAMB_CNY_Debug", "Local Last Modified " + lastModifiedLocal);
		        	Log.d("JAMB_CNY_Debug", "Last Modified Compare " + lastModifiedLocal.compareTo(lastModifiedServer));
		        	// This is plain lexicographic String comparison: local "b" against server "c"
		        	// gives a negative value and marks new files, while equal strings give 0 and
		        	// skip the update.
		        	if (lastModifiedLocal.compareTo(lastModifiedServer) < 0) {
		        		newFiles = true;
		        	}
		        }
			} catch (Exception e) {
				Log.e("JAMB_CNY_ERROR", "Error parsing data "+e.toString());
			}
			return newFiles;
		}
	}

	private class UpdatedFilesDownload extends AsyncTask<Void, Integer, String> {
		ProgressDialog progressDialog;
		
		protected void onPostExecute(String result) {
			progressDialog.cancel();
			Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		}
		
		protected void onPreExecute() {
			// Create a new progress dialog
	        progressDialog = new ProgressDialog(CNYLoadActivity.this);
	        // Set the progress dialog to display a horizontal progress bar
	        progressDialog.setMessage("Updated Information Available. Downloading Information now");
	        progressDialog.setCancelable(false);
	        progressDialog.setIndeterminate(false);
	        progressDialog.setMax(100);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        // Display the progress dialog
	        progressDialog.show();
		}
		
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			progressDialog.setProgress(progress[0]);
		}
		
		/**
		 * Downloads every URL in the manifest's delta array in order and moves the bar after each
		 * one, then saves the manifest as the new local CNY.json.
		 */
		protected String doInBackground(Void... arg0) {
			Log.d("JAMB_CNY_Debug", "now downloading");
			try {
				// Try downloading filemanifest and then processing it here.
				jsonFromServer = JSONFunctions.getJSONfromURL(serverJSONURL);
			} catch (Exception e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
			}
			try {
				Log.d("SERVER JS", jsonFromServer.toString());
				JSONArray manifestJson = jsonFromServer.getJSONArray("delta");
				boolean allDownloaded = true;
				for (int i = 0; i < manifestJson.length(); i++) {
					String urlForFile = manifestJson.getString(i);
					Log.d("JAMB_CNY_Debug", "url is " + urlForFile);
					// The non-short-circuit &= still calls downloadFromURL for every later entry
					// after a failure, while remembering that one failed.
					allDownloaded &= downloadFromURL(urlForFile);
					// The bar shows the integer percent of entries done: with three entries it
					// steps to 33, 66 and 100.
					this.publishProgress((100 * (i + 1)) / manifestJson.length());
				}
				// Finally download the server JSON itself, once every file it lists has arrived,
				// so that a failed file is fetched again on the next start.
				if (allDownloaded) {
					// Once saved, the local lastModified equals the server value, so the next
					// NewFileChecker comparison gives 0 and skips the update.
					downloadFromURL(serverJSONURL);
				}
			} catch (JSONException e) {
				Log.e("JAMB_CNY_Error", "Error parsing data " + e.toString());
			}
			return null;
		}
	}
}
