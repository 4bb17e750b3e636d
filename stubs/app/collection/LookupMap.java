// Stand-in for androidx.collection.SimpleArrayMap under a renamed name (not served so): the served map itself.
package app.collection;

import androidx.collection.SimpleArrayMap;

public class LookupMap extends SimpleArrayMap<Object, Object> {
}
