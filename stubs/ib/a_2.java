// Stand-in for Kotlin's kotlin.enums.EnumEntries under the obfuscated name the app's enums use: the list of an enum's constants.
package ib;

import java.util.List;

public interface a_2<E> extends List<E> {
}
