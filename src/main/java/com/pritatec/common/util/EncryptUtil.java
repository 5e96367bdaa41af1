/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes the digest as hex.
 */
package com.pritatec.common.util;

import java.security.MessageDigest;

/**
 * The password transform sent to the server: MD5, lower-case hex.
 */
public class EncryptUtil {

	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// "%02x" pads each byte to two digits, so the result is always 32 characters; b & 0xff
			// makes negative bytes print as 80 to ff.
			for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including null text, comes out as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
