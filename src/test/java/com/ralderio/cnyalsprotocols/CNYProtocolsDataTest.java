/*
 * Checks how CNYProtocolsData turns CNY.json into lists. Each case writes JSON text to a temporary
 * file, points the data at that file and loads it, then reads the public lists.
 */
package com.ralderio.cnyalsprotocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CNYProtocolsDataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CNYProtocolsData load(String json) throws Exception {
		File file = new File(folder.getRoot(), "CNY.json");
		// A null json leaves no file, which covers a missing CNY.json.
		if (json != null) {
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(json);
			}
		}
		CNYProtocolsData data = new CNYProtocolsData();
		data.setJsonLocalFileName(file.getPath());
		data.loadProtocols();
		return data;
	}

	@Test
	public void listsStopAtAMissingSectionOrHospitalField() throws Exception {
		// Every other section list is empty, so only the adult sections and the hospitals add
		// entries.
		String sections = "\"PediatricSections\": [], \"PediatricCodeSections\": [], \"SpecialProtocolsSections\": [],"
				+ " \"ChartsProtocolsSections\": [], \"AdultCodeSections\": [],";
		CNYProtocolsData data = load("{" + sections + "\"AdultSections\": [\"A\", \"Gone\", \"B\"],"
				+ " \"protocols\": {\"A\": [{\"ProtocolName\": \"One\", \"HtmlName\": \"one.html\"}],"
				+ " \"B\": [{\"ProtocolName\": \"Two\", \"HtmlName\": \"two.html\"}]},"
				+ " \"hospitals\": [{\"HospitalName\": \"H\", \"EDPhone\": \"1\", \"EDFax\": \"2\", \"StrokeCenter\": \"S\","
				+ " \"TraumaCenter\": \"T\", \"EDURL\": \"geo:0,0\", \"EDReceivingCode\": \"R\"}, {\"HospitalName\": \"No phone\"}]}");

		// "Gone" has no entry under protocols, so building stops there and B's protocol is never
		// added; only One remains.
		assertEquals(1, data.adultProtocolsList.size());
		assertEquals("one.html", data.adultProtocolsList.get(0).get("HtmlName"));
		// The second hospital has nothing but its name, so the hospital list also stops at it.
		assertEquals(1, data.hospitalList.size());
		assertEquals("H", data.hospitalList.get(0).get("HospitalName"));
		assertEquals(0, data.childProtocolsList.size());
	}

	@Test
	public void missingOrBrokenCnyJsonLeavesNoLists() throws Exception {
		// A missing file and truncated JSON both leave the lists null, because nothing is built.
		assertNull(load(null).adultProtocolsList);
		assertNull(load("{\"lastModified\": ").hospitalList);
	}
}
