/*
 * Attaches a DecimalInputFilter to an EditText, so typing is refused once it would leave more than
 * two digits after the decimal point. Any filters the field already had are kept.
 */
package com.pritatec.common.util;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextUtil {

	/**
	 * 增加过滤器
	 * @param editText
	 */
	public static void addDecimalFilter(EditText editText) {
		DecimalInputFilter decfilter = new DecimalInputFilter();
		InputFilter[] filters = editText.getFilters();
		if (filters != null) {
			// The new filter goes last, so existing filters such as a length limit run before it.
			// Calling this twice on one field appends a second instance.
			InputFilter[] newFilters = new InputFilter[filters.length + 1];
			for (int i = 0; i < filters.length; i++) {
				newFilters[i] = filters[i];
			}
			newFilters[filters.length] = decfilter;
			editText.setFilters(newFilters);
		} else {
			editText.setFilters(new InputFilter[] { decfilter });
		}
	}
	
	/**
	 * setup, limitDecimal and limitDecimalInput all just call addDecimalFilter.
	 */
	public static void setup(EditText editText) {
		addDecimalFilter(editText);
	}

	public static void limitDecimal(EditText editText) {
		addDecimalFilter(editText);
	}

	public static void limitDecimalInput(EditText editText) {
		addDecimalFilter(editText);
	}

}
