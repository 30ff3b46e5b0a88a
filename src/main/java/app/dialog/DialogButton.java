/*
 * Pairs a dialog button's text with an integer style code.
 */
package app.dialog;

public class DialogButton {
    public CharSequence text;
    public int style;

    public DialogButton(CharSequence text, int style) {
        this.text = text;
        this.style = style;
    }
}
