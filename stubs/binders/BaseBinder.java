// Stand-in for DivKit's DivBaseBinder (not served here): binds the common properties of a div.
package binders;

public class BaseBinder {
}
