// Stand-in for in-app messaging's InAppMessagingDismissType (not served here): how a message went away.
package fiamapi

enum class DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
