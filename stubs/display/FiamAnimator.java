// Stand-in for Firebase In-App Messaging's animator (not served here): the owner of the slide-in animation.
package display;

public class FiamAnimator {
}
