/*
 * Mutable int box whose public value can be changed in place.
 */
package app.model;

public class ValueHolder {

    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
