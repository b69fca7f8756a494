/*
 * Converts strings to and from Base64 through android.util.Base64, reading and writing text as
 * UTF-8. encodeWithRandomPrefix builds on randomString: it encodes once, puts six random pool
 * characters in front, and encodes that result again.
 */
package com.evbevo;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/** Base64 encode/decode utility */
public class Base64Utils {

    /**
     * 65 characters, so each nextInt pick lies in 0..64 and every pool character is equally
     * likely.
     */
    private static final String CHAR_POOL =
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ+/=";

    /** Generate a random string of the given length */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(CHAR_POOL.length());
            sb.append(CHAR_POOL.charAt(index));
        }
        return sb.toString();
    }

    /** Prepend random noise, then Base64 encode twice. */
    public static String encodeWithRandomPrefix(String input) {
        // Null or empty input gives an empty string here, whereas encodeBase64 and decodeBase64
        // return null for the same input.
        if (input == null || input.length() == 0) {
            return "";
        }

        try {
            byte[] raw = input.getBytes("UTF-8");
            // DEFAULT mode adds line breaks, so "ab" becomes "YWI=" followed by a newline, and
            // that newline is carried into the second pass.
            String first = new String(Base64.encode(raw, 0, raw.length, Base64.DEFAULT));
            // Prepend 6 random chars before the first Base64 output
            String prefixed = randomString(6) + first;
            byte[] second = prefixed.getBytes("UTF-8");
            return new String(Base64.encode(second, 0, second.length, Base64.DEFAULT));
        } catch (Exception e) {
            return "";
        }
    }

    public static String encodeBase64(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = data.getBytes("UTF-8");
            return new String(Base64.encode(bytes, 0, bytes.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decodeBase64(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = data.getBytes("UTF-8");
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // catch does not handle, so it reaches the caller.
            return new String(Base64.decode(bytes, 0, bytes.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

}
