// Stand-in for AndroidX collection's SimpleArrayMap under a renamed package (not served so): the served map.
package collection;

import androidx.collection.SimpleArrayMap;

public class SimpleMap<K, V> extends SimpleArrayMap<K, V> {
}
