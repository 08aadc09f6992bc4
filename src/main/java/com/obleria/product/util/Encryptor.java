package com.obleria.product.util;

import java.security.MessageDigest;

/**
 * Turns a password into the form sent to the server (pwd): the lower-case hex MD5 of its UTF-8
 * bytes, so the plain password never leaves the phone.
 */
public class Encryptor {

	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
