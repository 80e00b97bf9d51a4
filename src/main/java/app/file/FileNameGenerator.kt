package app.file

import java.security.MessageDigest

/**
 * A download URL to the file name it is saved under: the MD5 of the URL with the URL's file
 * extension kept (the lyrics reader picks its parser by extension).
 */
class FileNameGenerator : com.danikula.videocache.file.FileNameGenerator {
    override fun generate(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val path = url.substringBefore('?').substringAfterLast('/')
        val ext = path.substringAfterLast('.', "")
        return if (ext.isEmpty()) md5 else "$md5.$ext"
    }
}
