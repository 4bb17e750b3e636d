// Stand-in for gRPC's Metadata (not served here): request headers by name.
package rpc

class Headers : LinkedHashMap<String, String>()
