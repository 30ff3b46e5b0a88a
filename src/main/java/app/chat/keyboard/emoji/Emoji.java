/*
 * Holds one emoji as a drawable resource id, a name and a value; the constructor takes the name
 * before the value.
 */
package app.chat.keyboard.emoji;

public class Emoji {
    public int resId;
    public String value;
    public String name;

    public Emoji(int resId, String name, String value) {
        this.resId = resId;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
    public String getValue() {
        return value;
    }
    public int getResId() { return resId; }
}
