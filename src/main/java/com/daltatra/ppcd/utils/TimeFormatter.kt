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

    /** text ("yyyy-MM-dd HH:mm:ss") shown with pattern; text as it is when it does not parse. */
    fun format(text: String, pattern: String): String =
        parse(text)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: text

    /** The year of a date string ("2021-05-01" or "2021"), or "" when there is none. */
    fun formatYear(text: String): String = text.take(4).takeIf { it.length == 4 && it.all(Char::isDigit) } ?: ""

    /** A play length ("h:mm:ss" or "mm:ss") in seconds; 0 when it does not parse. */
    fun parseDuration(text: String): Int =
        text.split(':').map { it.trim().toIntOrNull() ?: return 0 }.fold(0) { total, part -> total * 60 + part }

    /** text read with pattern as epoch millis; 0 when it does not parse. */
    fun parseToMillis(text: String, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.US).parse(text)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    /** A post or upload time as its day ("yyyy-MM-dd"); text as it is when it does not parse. */
    fun formatTime(text: String): String = format(text, "yyyy-MM-dd")

    fun format(text: String): String = formatTime(text)

    /** The date of text, or null when there is none or it does not parse. */
    fun toDate(text: String?): Date? = text?.let { parse(it) }
}
