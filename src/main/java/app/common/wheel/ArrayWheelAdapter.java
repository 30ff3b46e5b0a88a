package app.common.wheel;

import com.aldator.view.WheelAdapter;

/**
 * Wheel adapter over an array. The type picks the unit shown after each value: 0 year, 1 month,
 * 2 day; other types show the bare value.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private static final String[] UNITS = {"年", "月", "日"};

    private final T[] items;
    private final String unit;

    public ArrayWheelAdapter(int type, T[] items) {
        this.items = items;
        this.unit = type >= 0 && type < UNITS.length ? UNITS[type] : "";
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        return items[index] + unit;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (T item : items) {
            max = Math.max(max, String.valueOf(item).length() + unit.length());
        }
        return max;
    }
}
