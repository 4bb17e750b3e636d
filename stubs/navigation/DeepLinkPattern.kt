// Stand-in for AndroidX Navigation's NavDeepLink argument lists (not served so): path, query and fragment argument names.
package navigation

class QueryParam(val argumentNames: List<String>)

class DeepLinkPattern(val pathArgs: List<String>, val queryArgs: Lazy<Map<String, QueryParam>>, val fragmentArgs: Lazy<List<String>>)
