// Stand-in for the mobile ads SDK's AdMob adapter class (not served here): only named in a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
