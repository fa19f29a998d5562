/*
 * Both loaders open a stream, read all of it through readAll as UTF-8 text, and parse that text as
 * one JSON object. Any failure along the way is logged and turned into null, so callers must check
 * for null.
 */
package com.ralderio.cnyalsprotocols;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Reads a JSON object from a local file or a URL. Either returns null when the source can't be
 * read or parsed.
 */
public class JSONFunctions {

	public static JSONObject getJSONfromFile(String path) {
		try {
			return new JSONObject(readAll(new FileInputStream(path)));
		} catch (Exception e) {
			Log.e("JAMB_CNY_Error", "Error reading " + path + " " + e.toString());
			return null;
		}
	}

	public static JSONObject getJSONfromURL(String url) {
		try {
			return new JSONObject(readAll(new URL(url).openConnection().getInputStream()));
		} catch (Exception e) {
			Log.e("JAMB_CNY_Error", "Error reading " + url + " " + e.toString());
			return null;
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// Copies 1 KB chunks until read returns -1 at the end of the stream.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs even when a read throws, so the stream handed to readAll is closed either way.
			in.close();
		}
	}
}
