// Stand-in for myTarget's MyTargetConfig (ad SDK, not served): the SDK's settings.
package com.my.target.common;

public class MyTargetConfig {
}
