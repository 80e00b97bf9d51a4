package app.convert

import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response

/**
 * 通用响应体转换函数。
 */
fun Response.convertBody(rawType: Type, vararg types: Type): Any? {
    return ResponseConverter.convert(this, rawType, *types)
}

/**
 * Kotlin 调用的便捷重载，直接传入 KClass 类型参数。
 */
fun Response.convertBodyKotlin(rawType: KClass<*>, vararg types: Type): Any? {
    // 将 Kotlin KClass 转换为 Java Type 后委托给主函数
    val rawJavaType = rawType.java
    // The KClass is turned into its Java Class here, so both overloads reach the same converter.
    return convertBody(rawJavaType, *types)
}
