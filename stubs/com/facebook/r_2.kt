// Stand-in for the Facebook SDK's shrunk GraphRequest.KeyValueSerializer (not served): takes one key and value.
package com.facebook

interface r_2 {
    fun a(key: String?, value: String)
}
