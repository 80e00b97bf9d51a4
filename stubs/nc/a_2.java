// Stand-in for the obfuscated type-keeping parser base of the music HTTP layer (an RxHttp-style TypeParser, not served): keeps the result type's arguments in types.
package nc;

import java.lang.reflect.Type;

public abstract class a_2<T> {
    protected final Type[] types;

    protected a_2(Type type) {
        this.types = new Type[]{type};
    }
}
