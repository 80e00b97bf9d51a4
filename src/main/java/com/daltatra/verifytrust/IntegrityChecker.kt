/*
 * Hashes classes.dex inside the installed APK with SHA-256 and compares the hex digest, ignoring
 * case, to a fixed value. The outcome is returned as an IntegrityResult. passed starts false and
 * is set true only on a match. A mismatch stores the computed hex in detail. A missing file, a
 * missing entry or any exception leaves passed false and detail empty, and each case is logged.
 */
package com.daltatra.verifytrust

import android.content.Context
import android.util.Log
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipFile

object IntegrityChecker {

    fun verifyApk(context: Context): IntegrityResult {
        val result = IntegrityResult(false)
        
        try {
            val apkPath = context.packageCodePath
            val apkFile = File(apkPath)
            
            if (!apkFile.exists()) {
                Log.e("IntegrityCheck", "APK file not found: $apkPath")
                return result
            }
            
            val zipFile = ZipFile(apkFile)
            // Only this one dex entry is hashed; any other dex files in the APK are not read.
            val dexEntry = zipFile.getEntry("classes.dex")
            
            if (dexEntry == null) {
                Log.e("IntegrityCheck", "classes.dex not found in APK")
                zipFile.close()
                return result
            }
            
            val digest = MessageDigest.getInstance("SHA-256")
            val inputStream = zipFile.getInputStream(dexEntry)
            
            inputStream.use { stream ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                
                // The entry is read in 4 KB chunks, so it is never held in memory whole; read
                // returns -1 only at end of stream.
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            
            zipFile.close()
            
            val hashBytes = digest.digest()
            // %02x gives two lowercase hex digits per byte, so byte -1 becomes "ff" and the 32
            // digest bytes give 64 characters.
            val hexString = hashBytes.joinToString("") { "%02x".format(it) }
            
            Log.d("IntegrityCheck", "classes.dex SHA-256: $hexString")
            
            if (hexString.equals("fa7750130000bb1f9be5b714ca64901b5e511348263ca91c44c593fedbeb9bbf", ignoreCase = true)) {
                Log.d("IntegrityCheck", "Integrity check passed")
                result.passed = true
            } else {
                Log.e("IntegrityCheck", "Integrity check failed! APK may have been repacked.")
                result.detail = hexString
            }
        } catch (exception: Exception) {
            Log.e("IntegrityCheck", "Integrity check exception: ${exception.message}", exception)
        }

        return result
    }
}
