// Stand-in for Kotlin's kotlin.enums.EnumEntriesKt under the obfuscated name the app's enums use: a(values) is enumEntries(values).
package ib;

import java.util.AbstractList;

public final class b_2 {
    private b_2() {}

    public static <E> a_2<E> a(E[] values) {
        final E[] copy = values.clone();
        class Entries extends AbstractList<E> implements a_2<E> {
            @Override
            public E get(int index) {
                return copy[index];
            }

            @Override
            public int size() {
                return copy.length;
            }
        }
        return new Entries();
    }
}
