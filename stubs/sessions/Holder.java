// Stand-in for an unknown library's worker holder (not served here): a worker that can be stopped and resumed.
package sessions;

/** The same worker holder as jobs.Holder, under this library's name. */
public class Holder extends jobs.Holder {
}
