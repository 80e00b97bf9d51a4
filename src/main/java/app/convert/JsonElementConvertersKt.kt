package app.convert

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LazilyParsedNumber
import java.math.BigDecimal
import java.math.BigInteger

/**
 * JsonElement → Kotlin 标准类型 转换器
 *
 * 这里将 JSON 树 (JsonElement AST) 手动实例化为 LinkedHashMap、MutableList、原生类型。
 */

/**
 * 顶层入口：将 JsonElement 转换为 Kotlin 标准类型树。
 * 支持 List / Map 顶层类型
 */
fun JsonElement.toKotlinValue(): Any? {
    // JsonNull, and any other element kind, becomes null.
    return when (this) {
        is JsonObject -> toKotlinMap()
        is JsonArray -> toKotlinList()
        is JsonPrimitive -> toPrimitiveValue()
        else -> null
    }
}

fun JsonPrimitive.toPrimitiveValue(): Any {
    return when {
        // Numbers are checked before booleans and strings, so numeric primitives never come back
        // as String.
        isNumber -> asNumber.normalizeNumber()
        isBoolean -> asBoolean
        else -> asString
    }
}

fun JsonArray.toKotlinList(): MutableList<Any?> {
    // Presized to the array length; element order is kept.
    return ArrayList<Any?>(size()).apply {
        for (el in this@toKotlinList) add(el.toKotlinValue())
    }
}

fun JsonObject.toKotlinMap(): MutableMap<String, Any?> {
    // LinkedHashMap keeps the key order of the JSON object.
    return LinkedHashMap<String, Any?>().apply {
        for ((key, value) in entrySet()) this[key] = value.toKotlinValue()
    }
}

/**
 * 将 Gson 的 LazilyParsedNumber 转换为具体的数字类型。
 *
 * - 小数：尝试还原为 Double (若 toString 精确匹配)，否则使用 BigDecimal 保持精度
 * - 整数：尝试还原为 Long，否则使用 BigInteger 保持精度
 */
fun Number.normalizeNumber(): Number {
    return if (this is LazilyParsedNumber) {
        val text = toString()
        if (text.contains(".") || text.contains("e", ignoreCase = true)) {
            // 小数 → 先尝试 double，失败再 BigDecimal (保持精度)
            val d = toDouble()
            // "1.5" round-trips and stays Double; "1.50" prints back as "1.5", so
            // BigDecimal("1.50") keeps the scale.
            if (d.toString() == text) d else BigDecimal(text)
        } else {
            // 整数 → 尝试 long，失败再 BigInteger (保持精度)
            val l = toLong()
            // "12" becomes Long 12; "9223372036854775808" does not fit a Long, its Long text
            // differs, so BigInteger is used.
            if (l.toString() == text) l else BigInteger(text)
        }
    } else {
        this
    }
}
