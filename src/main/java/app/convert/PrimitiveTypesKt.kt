/*
 * Maps a reflected Type that is a primitive Class, such as int or void, to its boxed wrapper
 * Class; any other Type, including parameterized or array types and wrapper classes, comes back
 * unchanged.
 */
package app.convert

import java.lang.reflect.Type

/**
 * 将基本类型 Class（如 int、long、double）转换为对应的包装类型。
 */
fun Type.toWrapperType(): Type {
    if (this !is Class<*> || !isPrimitive) return this
    return when (name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> this
    }
}
