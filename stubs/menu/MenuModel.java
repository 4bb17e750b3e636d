// Stand-in for AppCompat's MenuBuilder (not served here): a menu being shown or prepared.
package menu;

public class MenuModel {
}
