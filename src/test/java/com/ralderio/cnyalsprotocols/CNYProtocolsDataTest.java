package com.ralderio.cnyalsprotocols;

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
	public void missingOrBrokenCnyJsonLeavesNoLists() throws Exception {
		assertNull(load(null).adultProtocolsList);
		assertNull(load("{\"lastModified\": ").hospitalList);
	}
}
