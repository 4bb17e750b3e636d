// Stand-in for an SDK's bind request (not served here): the service a bind asks for.
package app.binding;

public class BindRequest {
    public final String action;

    public BindRequest(String action) {
        this.action = action;
    }
}
