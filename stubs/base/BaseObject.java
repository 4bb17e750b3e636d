// Stand-in for AndroidX data binding's BaseObservable (not served here): the base class of the observable holders.
package base;

public class BaseObject {
}
