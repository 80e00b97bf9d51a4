package app.convert

import app.network.HttpStatusException
import com.google.gson.Gson
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type
import okhttp3.Response

/**
 * Reads an OkHttp response body as JSON of type rawType<types…>; a status other than 2xx throws.
 */
object ResponseConverter {
    private val gson = Gson()

    fun convert(response: Response, rawType: Type, vararg types: Type): Any? {
        if (!response.isSuccessful) throw HttpStatusException(response.code, response.message)
        val body = response.body?.string() ?: return null
        val type = if (types.isEmpty()) rawType else `$Gson$Types`.newParameterizedTypeWithOwner(null, rawType, *types)
        return gson.fromJson<Any?>(body, type)
    }
}
