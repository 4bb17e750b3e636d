// Stand-in for a DivKit template type (not served here): only stored by the merged holder.
package templates

interface DurationTemplate
