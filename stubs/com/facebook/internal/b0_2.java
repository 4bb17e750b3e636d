// Stand-in for emoji2's MetadataRepoLoaderCallback, obfuscated (not served here): keeps the failure a load reported.
package com.facebook.internal;

public class b0_2 {
    public volatile Throwable failure;

    public void I(Throwable t) {
        failure = t;
    }
}
