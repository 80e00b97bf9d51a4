package com.daltatra.ppcd.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The server's date-time strings ("yyyy-MM-dd HH:mm:ss").
 */
object TimeFormatter {
    /** The date, or null when the text does not parse. */
    fun parse(text: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text)
    } catch (e: ParseException) {
        null
    }
}
