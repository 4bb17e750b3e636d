// Stand-in for an obfuscated Material listener interface (not served here): a marker the merged holder implements.
package com.google.android.material.button

interface a_2
