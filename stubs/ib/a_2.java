// Kotlin's EnumEntries under its obfuscated name (served in kotlin-stdlib): the enum's constants as
// a read-only list, handing on to kotlin.enums.EnumEntries.
package ib;

import java.util.AbstractList;

public final class a_2<E extends Enum<E>> extends AbstractList<E> {
    private final kotlin.enums.EnumEntries<E> entries;

    a_2(kotlin.enums.EnumEntries<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
