/*
 * Android passes each edit here, and filter rebuilds the text that the edit would leave. It
 * returns null to keep the edit, or an empty string to drop what the edit inserts.
 */
package com.ralderio.cnyalsprotocols;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit unless the text it leaves is empty or a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

	private int min;
	private int max;

	public InputFilterMinMax(String min, String max) {
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// For example, "10" with an appended "0" gives "100", which is kept for a range of 0 to
		// 100; another "0" gives "1000", which is dropped.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (result.length() == 0) {
			return null;
		}
		try {
			int input = Integer.parseInt(result);
			if (input >= min && input <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
		}
		return "";
	}
}
