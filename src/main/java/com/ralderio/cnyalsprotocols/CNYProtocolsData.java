/*
 * Reads the local protocols JSON from a path set beforehand and turns it into lists of string maps
 * for the list screens. loadProtocols must run after setJsonLocalFileName. It stores the
 * "protocols" object first, because parseforSections looks up each section name in it, and then
 * builds one list per category plus a separate hospital list. Parse errors are logged rather than
 * thrown, so callers get empty or partial lists, or null lists when the file could not be read.
 */
package com.ralderio.cnyalsprotocols;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CNYProtocolsData {
	
	private String jsonLocalFileName;
	
	/**
	 * Each map has the keys ProtocolName and HtmlName, and these lists are handed to other
	 * activities as intent extras.
	 */
	ArrayList<HashMap<String,String>> adultProtocolsList;
	ArrayList<HashMap<String,String>> adultCardiacProtocolsList;
	ArrayList<HashMap<String,String>> childProtocolsList;
	ArrayList<HashMap<String,String>> childCardiacProtocolsList;
	ArrayList<HashMap<String,String>> specialProtocolsList;
	ArrayList<HashMap<String,String>> chartsProtocolsList;
	
	/**
	 * Each map holds the seven hospital fields copied by parseHospitals.
	 */
	ArrayList<HashMap<String,String>> hospitalList;
	
	JSONObject json;
	JSONObject protocolsJSONObject;
	
	public void setJsonLocalFileName(String pInName) {
		jsonLocalFileName = pInName;
	}
	
	// Loads and parses the local protocols JSON.
	public void loadProtocols() {
		try {
			json = JSONFunctions.getJSONfromFile(jsonLocalFileName);
			if (json != null) {
				protocolsJSONObject = json.getJSONObject("protocols");
				// optJSONArray yields null when a key is absent; parseforSections then fails on
				// the null and returns an empty list, so one missing category does not stop the
				// others.
				adultProtocolsList = parseforSections(json.optJSONArray("AdultSections"));
				adultCardiacProtocolsList = parseforSections(json.optJSONArray("AdultCodeSections"));
				
				childProtocolsList = parseforSections(json.optJSONArray("PediatricSections"));
				childCardiacProtocolsList = parseforSections(json.optJSONArray("PediatricCodeSections"));
				
				specialProtocolsList = parseforSections(json.optJSONArray("SpecialProtocolsSections"));
				
				chartsProtocolsList = parseforSections(json.optJSONArray("ChartsProtocolsSections"));
				
				hospitalList = parseHospitals();
				
			}
		} catch (Exception e) {
			Log.e("CNY_Erorr", "Error parsing data " + e.toString());
		}
	}
	
	// Takes an array of section names and returns one map per protocol found in those sections.
	public ArrayList<HashMap<String,String>> parseforSections(JSONArray pIn) {
		ArrayList<HashMap<String,String>> returnList = new ArrayList<HashMap<String,String>>();
		try {
			// For example, names ["A","B"] with protocols {"A":[p1,p2],"B":[p3]} give three maps
			// in the order p1, p2, p3. An error stops the scan but keeps the maps already added.
			for (int i=0; i < pIn.length(); i++) {
				String pString = pIn.getString(i);
				Log.d("pstring", pString);
				JSONArray localProtocols = protocolsJSONObject.getJSONArray(pString);
				for (int j = 0; j < localProtocols.length(); j++) {
					JSONObject c = localProtocols.getJSONObject(j);
					String protocolName = c.getString("ProtocolName");
					String htmlName = c.getString("HtmlName");
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("ProtocolName", protocolName);
					map.put("HtmlName",htmlName);
					returnList.add(map);
				}
			}
		} catch (Exception e) {
			Log.e("JAMB_CNY_Erorr", "Error parsing Section data " + e.toString());
		}
		return returnList;
	}
	
	public ArrayList<HashMap<String,String>> parseHospitals() {
		ArrayList<HashMap<String,String>> returnList = new ArrayList<HashMap<String,String>>();
		// Take the hospitals array
		try {
			// Every hospital needs all seven keys; a missing key ends the loop but keeps the
			// hospitals parsed before it.
			JSONArray hospitalArray = json.getJSONArray("hospitals");
			for (int i=0; i < hospitalArray.length(); i++) {
				JSONObject h = hospitalArray.getJSONObject(i);
				
				String hospitalName = h.getString("HospitalName");
				String hospitalPhone = h.getString("EDPhone");
				String hospitalFax = h.getString("EDFax");
				String hospitalStrokeCenter = h.getString("StrokeCenter");
				String hospitalTraumaCenter = h.getString("TraumaCenter");
				String hospitalURL = h.getString("EDURL");
				String hospitalReceivingCode = h.getString("EDReceivingCode");
				
				HashMap<String,String> map = new HashMap<String,String>();
				
				map.put("HospitalName", hospitalName);
				map.put("EDPhone", hospitalPhone);
				map.put("EDFax", hospitalFax);
				map.put("StrokeCenter", hospitalStrokeCenter);
				map.put("TraumaCenter", hospitalTraumaCenter);
				map.put("EDURL", hospitalURL);
				map.put("EDReceivingCode", hospitalReceivingCode);
				
				returnList.add(map);
			}
		} catch (Exception e) {
			Log.e("JAMB_CNY_Erorr", "Error parsing Hospital data " + e.toString());
		}
		
		return returnList;
	}
}
