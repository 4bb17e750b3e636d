// Stand-in for AndroidX collection's ArrayMap under a renamed package: hands on to the served androidx.collection.ArrayMap.
package collection

typealias CompactMap = androidx.collection.ArrayMap<Any?, Any?>
