// Stand-in for the Facebook Audience Network's ad settings class d: a(hash) names a test device; no ad service here.
package com.facebook.ads;

public class d {

    public static void a(String deviceHash) {
    }
}
