// Stand-in for AppCompat's ActionMode under a renamed name (not served so): the served abstract class.
package app.view;

public abstract class SupportActionMode extends androidx.appcompat.view.ActionMode {
}
