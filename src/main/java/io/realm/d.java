/*
 * Adapts a managed list to Date elements: the untyped b(int) defers to the typed a(int), which
 * casts what b.f returns. a(Object) lets null through and rejects any other value that is not a
 * Date. The three write methods cast to Date before handing the value to b, so a non-Date value
 * that reaches them unchecked fails there with ClassCastException.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

// List operator for managed lists of Date values
final class d extends ManagedListOperator {

    @Override
    @Nullable
    public Object b(int location) {
        return a(location);
    }

    d(BaseRealm realm, OsList osList, Class<Date> clazz) {
        super(realm, osList, clazz);
    }

    @Nullable
    public Date a(int location) {
        return (Date)b.f(location);
    }

    @Override
    protected void a(@Nullable Object object) {
        if (object == null) {
            return;
        }
        if (!(object instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.Date", object.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        b.a((Date)value);
    }

    @Override
    public void a(int index, Object value) {
        b.a(index, (Date)value);
    }

    @Override
    protected void b(int index, Object value) {
        b.b(index, (Date)value);
    }

    @Override
    public boolean a() {
        return false;
    }
}
