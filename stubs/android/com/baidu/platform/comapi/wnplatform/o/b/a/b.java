package com.baidu.platform.comapi.wnplatform.o.b.a;

/**
 * Stand-in for an internal of the Baidu walking navigation SDK (held by o.b.b, which nothing calls).
 */
public class b {

    public String a() {
        return "";
    }
}
