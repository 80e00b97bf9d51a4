// Kotlin's EnumEntriesKt under its obfuscated name (served in kotlin-stdlib): a(values) builds the
// entries list through kotlin.enums.EnumEntriesKt.enumEntries.
package ib;

public final class b_2 {
    private b_2() {
    }

    public static <E extends Enum<E>> a_2<E> a(E[] values) {
        return new a_2<>(kotlin.enums.EnumEntriesKt.enumEntries(values));
    }
}
