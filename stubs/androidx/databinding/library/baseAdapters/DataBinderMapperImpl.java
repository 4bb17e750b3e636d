// Stand-in for the data-binding adapters library's mapper (not served here): it maps no layouts.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl {
}
