/*
 * Parses hex text into bytes, two characters to a byte.
 */
package com.ly.heart_library;

public class Util {
    /** "164E" gives {0x16, 0x4E}. */
    public static byte[] hexStringToByte(String hex) {
        // An odd trailing character is dropped.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
