// Gson's JsonArray under the obfuscated name net/rentarex/PostJsonArrayRequest imports.
package com.google.gson

typealias e_2 = JsonArray
