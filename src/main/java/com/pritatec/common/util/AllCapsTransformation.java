/*
 * Shows lowercase ASCII letters as uppercase in a text field through Android's
 * ReplacementTransformationMethod, which maps each char of getOriginal to the char at the same
 * index of getReplacement.
 */
package com.pritatec.common.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters a to z of a text field as A to Z; the text itself is left as typed.
 */
public class AllCapsTransformation extends ReplacementTransformationMethod {

	/**
	 * Index i of LOWER maps to index i of UPPER, so 'q' shows as 'Q'; digits, other letters and
	 * other scripts show as typed.
	 */
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
