// Stand-in for Okio's Options (renamed, not served so): holds the trie that selectPrefix walks.
package io.okio

class Options(@JvmField val trie: IntArray)
