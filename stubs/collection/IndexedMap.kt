// Stand-in for AndroidX collection's LongSparseArray under a renamed package: hands on to the served androidx.collection.LongSparseArray.
package collection

typealias IndexedMap = androidx.collection.LongSparseArray<Any?>
