// Stand-in for the AppLovin adapter of Google Mobile Ads mediation (not served here): the class its extras are registered under.
package com.applovin.mediation;

public class ApplovinAdapter {
}
