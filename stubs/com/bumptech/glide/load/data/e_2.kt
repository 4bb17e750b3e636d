// Stand-in for Glide's DataFetcher (not served here): opens the data it stands for.
package com.bumptech.glide.load.data

import java.io.InputStream

interface e_2 {
    fun loadData(): InputStream?
}
