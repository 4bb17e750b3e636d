// Stand-in for androidx.datastore's actor consumeMessage type (not served here): handles one message.
package actor

typealias ConsumeMessage = suspend (Any?) -> Any?
