// Stand-in for a shrunk ad-SDK base class (not served here): AdManager's superclass; no member is used.
package com.facebook.appevents;

public class n_2 {
}
