/*
 * Builds the fixed picker and screening choices as CodeNameItem lists, a new list each call:
 * provinces one character each, and the other keys from code-name pairs with a "不限" item first.
 */
package com.pritatec.common.dao;

import com.pritatec.common.model.CodeNameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed choices of the pickers and screening lists, by key:
 * <ul>
 * <li>"ProvinceShort": the one-character province prefixes of plates (code = name);</li>
 * <li>"TruckType": 不限, then the truck types by code (1 厢式车, 2 平板车, 3 高栏车, 4 冷藏车);</li>
 * <li>"TruckLength": 不限, then lengths in metres as text ("23" is 23 metres and over);</li>
 * <li>"CargoWeight": 不限, then ranges of tons as "min-max" ("30-" is 30 tons and over).</li>
 * </ul>
 * The screening lists treat the first item, code "null", as no filter. An unknown key gives an
 * empty list.
 */
public class ScreeningItemLoader {

	/**
	 * 31 characters, so "ProvinceShort" gives 31 items and no "不限".
	 */
	private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
	/**
	 * Code and name alternate, so the length must stay even: each code sits at an even index with
	 * its name after it.
	 */
	private static final String[] TRUCK_TYPES = { "1", "厢式车", "2", "平板车", "3", "高栏车", "4", "冷藏车" };
	private static final String[] TRUCK_LENGTHS = { "4.2", "4.8", "5.0", "5.2", "5.8", "6.2", "6.8", "7.2",
			"8.6", "9.6", "10", "12.5", "13", "16", "17.5", "23" };
	private static final String[] CARGO_WEIGHTS = { "0-5", "5吨以下", "5-10", "5-10吨", "10-20", "10-20吨",
			"20-30", "20-30吨", "30-", "30吨以上" };

	public List<CodeNameItem> loadItems(String key) {
		List<CodeNameItem> items = new ArrayList<CodeNameItem>();
		if ("ProvinceShort".equals(key)) {
			for (int i = 0; i < PROVINCES.length(); i++) {
				// Each province is a single char, so one-char substrings split the string; "京"
				// becomes code "京", name "京".
				String name = PROVINCES.substring(i, i + 1);
				items.add(new CodeNameItem(name, name));
			}
			return items;
		}
		String[] pairs;
		if ("TruckType".equals(key)) {
			pairs = TRUCK_TYPES;
		} else if ("CargoWeight".equals(key)) {
			pairs = CARGO_WEIGHTS;
		} else if ("TruckLength".equals(key)) {
			// Pairs are built from the lengths: "4.2" gives ("4.2", "4.2米") and "23" gives ("23",
			// "23米以上"); the 16 lengths make 17 items with "不限".
			pairs = new String[TRUCK_LENGTHS.length * 2];
			for (int i = 0; i < TRUCK_LENGTHS.length; i++) {
				pairs[2 * i] = TRUCK_LENGTHS[i];
				pairs[2 * i + 1] = TRUCK_LENGTHS[i] + ("23".equals(TRUCK_LENGTHS[i]) ? "米以上" : "米");
			}
		} else {
			// Unknown keys return before "不限" is added, so the list stays empty.
			return items;
		}
		items.add(new CodeNameItem("null", "不限"));
		// Steps by two over the pairs: TRUCK_TYPES gives 4 items after "不限" and CARGO_WEIGHTS
		// gives 5.
		for (int i = 0; i < pairs.length; i += 2) {
			items.add(new CodeNameItem(pairs[i], pairs[i + 1]));
		}
		return items;
	}
}
