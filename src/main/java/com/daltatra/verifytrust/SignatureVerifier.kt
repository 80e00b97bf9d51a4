/*
 * Reports whether any certificate that signed the installed package has a SHA-256 digest equal to
 * a fixed hex value. It reads the signers through the API the running Android version offers and
 * parses each one as X.509. It then hashes the certificate's DER encoding with sha256Hex. No
 * match, or any exception, gives false.
 */
package com.daltatra.verifytrust

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object SignatureVerifier {

    private fun sha256Hex(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun hasMatchingSignature(context: Context): Boolean {
        try {
            // On Android P (API 28) and later, signers come through GET_SIGNING_CERTIFICATES and
            // signingInfo; older releases use the deprecated GET_SIGNATURES.
            val packageInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
            }

            val signatures: Array<Signature>
            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // A null signingInfo throws here, and the catch below turns that into false.
                signatures = packageInfo.signingInfo!!.apkContentsSigners
            } else {
                signatures = packageInfo.signatures ?: return false
            }

            val certFactory = CertificateFactory.getInstance("X.509")

            for (signature in signatures) {
                val certStream = ByteArrayInputStream(signature.toByteArray())
                val certificate = certFactory.generateCertificate(certStream) as X509Certificate
                
                val certDer = certificate.encoded
                // One matching certificate is enough, so the loop returns as soon as a hash
                // matches.
                val certHash = sha256Hex(certDer)

                if (certHash.equals("6c04687bcce3baa2d2f63d522f55136dfa1c74a682848b672fc204a4f04f7d5e", ignoreCase = true)) {
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return false
    }
}
