// Stand-in for a library marker interface (not served here): implemented by the merged holders, declares nothing.
package callbacks

interface Callback
