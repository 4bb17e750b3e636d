// Stand-in for a DivKit text-binder dependency (not served here): passed to the binder, not read by it.
package app.div.config;

public class BinderConfig {
}
