// Stand-in for a library's int holder (not served here): one mutable int.
package app.state;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
