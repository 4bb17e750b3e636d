// Stand-in for Glide's LocalUriFetcher (not served here): opens a content URI through a ContentResolver.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class a_2(private val resolver: ContentResolver, private val uri: Uri, private val kind: Int) : e_2 {
    override fun loadData() = resolver.openInputStream(uri)
}
