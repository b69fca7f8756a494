/*
 * Parses a decimal string to an int and returns 0 after printing a message on null, malformed or
 * out-of-range input.
 */
package com.elvolor.common.utils;

public class ConversionUtils {

    /**
     * 把String转换为int整形变量(转换失败时返回0)
     */
    public static int toInt(String text) {
        int number = 0;
        try {
            number = Integer.valueOf(text);
        }catch (Exception e) {
            System.out.println("string转换为int失败");
        }
        return number;
    }
}
