/*
 * Adapts a managed list to Double elements: the untyped b(int) defers to the typed a(int), which
 * casts what b.f returns to Double. a(Object) accepts null or any Number, and each write method
 * converts through doubleValue, so an Integer 3 is stored as 3.0.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

// List operator for managed lists of Double values
final class e extends ManagedListOperator {

    @Override
    @Nullable
    public Object b(int location) {
        return a(location);
    }

    e(BaseRealm realm, OsList osList, Class<Double> clazz) {
        super(realm, osList, clazz);
    }

    @Nullable
    public Double a(int location) {
        return (Double)b.f(location);
    }

    @Override
    protected void a(@Nullable Object object) {
        if (object == null) {
            return;
        }
        if (!(object instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number", object.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        // The conversion can round: a Long of 2^53 + 1 becomes the double 2^53.
        b.a(((Number)value).doubleValue());
    }

    @Override
    public void a(int index, Object value) {
        b.a(index, ((Number)value).doubleValue());
    }

    @Override
    protected void b(int index, Object value) {
        b.b(index, ((Number)value).doubleValue());
    }

    @Override
    public boolean a() {
        return false;
    }
}
