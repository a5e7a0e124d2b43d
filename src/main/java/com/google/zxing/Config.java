/*
 * Holds the scan log tag and a set of integer codes. Each code name has its own value, so any two
 * codes can be told apart when compared.
 */
package com.google.zxing;

/**
 * Scan  zxing 常量
 */


public class Config {
    public static final String TAG = "ZXING";

    final static public int restart_preview = 1000;
    final static public int decode_succeeded = 1001;
    final static public int decode_failed = 1002;
    final static public int return_scan_result = 1003;
    final static public int launch_product_query = 1004;
    final static public int decode = 10005;
    final static public int quit = 10006;


}
