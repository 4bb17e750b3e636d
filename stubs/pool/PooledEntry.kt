// Stand-in for Glide's pooled key/attributes entry (not served here): cleared before it goes back to the pool.
package pool

class PooledEntry(var key: Any?, var payload: Any?)
