// Stand-in for DivKit's binder holder (not served here): holds a view binder.
package holders

class BinderHolder(val binder: Any?)
