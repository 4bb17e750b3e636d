// Stand-in for an obfuscated AndroidX interface (not served here): a marker the merged holder implements.
package androidx.viewpager.widget

interface g_2
