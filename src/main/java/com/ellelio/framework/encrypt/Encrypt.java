/*
 * Wraps a native library that produces the strings used in requests. getEncryptParams turns a
 * parameter map into a sorted key=value query string. It passes that string, a key and the app
 * version name to the native routine and returns the routine's result.
 */
package com.ellelio.framework.encrypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.Logger;

/**
 * 用于数据请求中的加密服务
 */
public class Encrypt {

    static {
        // Runs when the class is first used. If the library cannot be loaded, class initialisation
        // fails and none of these methods can be reached.
        System.loadLibrary("encrypt");
    }

    public native static String native_encrypt(byte[] key);

    public native static String native_decrypt(byte[] confkey, byte[] uid, byte[] model);

    /**
     * 加密整个key，得到密文
     */
    public static String encryptKey(final String key) {
        // getBytes uses the platform default charset, here and in decryptKey.
        return native_encrypt(key.getBytes());
    }

    /**
     * 解密密文key
     *
     * @param key        加密key
     * @param confkey    解密密钥
     * @param appVersion 版本号
     */
    public static String decryptKey(String key, String confkey, String appVersion) {
        return native_decrypt(key.getBytes(),confkey.getBytes(), appVersion.getBytes());
    }

    /**
     * Entries are sorted by key and joined as key=value with &, so {b=2, a=1} becomes a=1&b=2, and
     * an empty map gives an empty string. Values are written through their toString, and a null
     * key compares equal to every other key.
     */
    public static String getEncryptParams(String url, Map m, String key) {
        List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(m.entrySet());
        Collections.sort(mappingList, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> mapping1, Map.Entry<String, Object> mapping2) {
                if (mapping1.getKey() == null || mapping2.getKey() == null) {
                    return 0;
                }
                return mapping1.getKey().compareTo(mapping2.getKey());
            }
        });
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, Object> mappingA : mappingList) {
            String k = mappingA.getKey();
            Object v = mappingA.getValue();
            builder.append(k).append("=").append(v).append("&");
        }
        String paramsStr = builder.toString();
        if (paramsStr.endsWith("&")) {
            paramsStr = paramsStr.substring(0, paramsStr.length() - 1);
        }
        Logger.info("BIKEHTTP", "secret original url:" + url + "  " + paramsStr);
        // The query string goes in as the first argument of the native call and the supplied key
        // as the second.
        String ret = Encrypt.decryptKey(paramsStr, key, AppUtils.getVersionName());
        Logger.info("BIKEHTTP", "secret url:" + url + "  " + ret);
        return ret;
    }

}
