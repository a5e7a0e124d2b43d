/*
 * Lazily created singleton held by the nested class a; it forwards b, c and d to one helper object
 * and e to a second one.
 */
package com.baidu.platform.comapi.wnplatform.o.b;

public class b {
    private com.baidu.platform.comapi.wnplatform.o.b.a.a a_4 = new com.baidu.platform.comapi.wnplatform.o.b.a.a();
    private com.baidu.platform.comapi.wnplatform.o.b.a.b b_3 = new com.baidu.platform.comapi.wnplatform.o.b.a.b();

    private b() {}

    public static b a() {
        return a.a;
    }

    public int b() {
        return a_4.a();
    }

    public int c() {
        return a_4.b();
    }

    public float d() {
        return a_4.c();
    }

    public String e() {
        return b_3.a();
    }

    /**
     * The holder builds the instance the first time a() reads a.a, and the JVM's class
     * initialization ensures this happens once.
     */
    static class a {
        private static b a = new b();
    }
}
