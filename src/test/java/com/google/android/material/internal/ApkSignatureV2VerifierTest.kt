/*
 * Tests this package's helpers: getApkSignerCertificates on signed, tampered and unsigned test
 * APKs, getSplitConfigName on split file names, and isBlankColorParser and isSameColorParser on
 * literal-valued color parsers. apk() copies a bundled resource into a temp file, optionally
 * corrupting one byte, and returns its path for the verifier.
 */
package com.google.android.material.internal

import apksig.ApkSigningException
import expressions.ExpressionModeLiteral
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import parsing.ColorParserGradient
import parsing.ColorParserSolid
import parsing.ColorParserTheme
import parsing.Fields
import parsing.RefSingle

class ApkSignatureV2VerifierTest {
    private fun apk(name: String, tamper: Boolean = false): String {
        // The !! makes a missing resource fail the test at once.
        val bytes = javaClass.getResourceAsStream("/apksig/$name")!!.readBytes()
        // Offset 156 holds the stored entry "hello" (before the signing block)
        if (tamper) bytes[156] = 'j'.code.toByte()
        // deleteOnExit removes the copy when the JVM ends.
        return File.createTempFile("apksig", ".apk").apply { deleteOnExit(); writeBytes(bytes) }.path
    }

    @Test
    fun v2SignedApkVerifiesWithItsCertificateAndTamperedOrUnsignedCopiesAreRefused() {
        // signers holds one certificate chain per signer; this APK has a single signer whose first
        // certificate is CN=Test.
        val signers = getApkSignerCertificates(apk("signed.apk"))
        assertEquals(1, signers.size)
        assertEquals("CN=Test", signers[0][0].subjectX500Principal.name)

        // Changing a covered content byte must surface as a content digest mismatch.
        val tampered = assertThrows(SecurityException::class.java) { getApkSignerCertificates(apk("signed.apk", true)) }
        assertTrue(tampered.message!!.contains("digest of contents did not verify"))
        // Without a signing block the verifier throws ApkSigningException instead.
        val unsigned = assertThrows(ApkSigningException::class.java) { getApkSignerCertificates(apk("unsigned.apk")) }
        assertTrue(unsigned.message!!.startsWith("No APK Signing Block"))
    }

    @Test
    fun splitNamesMapToConfigNames() {
        // A base master split maps to the empty name even with a _2 suffix; base-de becomes
        // config.de, a feature's master split the feature name, its other splits
        // feature.config.<qualifier>, and non-.apk names are rejected.
        assertEquals("", getSplitConfigName(File("base-master_2.apk")))
        assertEquals("config.de", getSplitConfigName(File("base-de.apk")))
        assertEquals("feature", getSplitConfigName(File("feature-master.apk")))
        assertEquals("feature.config.xxhdpi", getSplitConfigName(File("feature-xxhdpi.apk")))
        assertThrows(IllegalArgumentException::class.java) { getSplitConfigName(File("base-de.zip")) }
    }

    @Test
    fun constantAndEqualsHelpersCompareLiteralFields() {
        val red = ExpressionModeLiteral(0xff0000)
        // A solid parser with a literal field is blank and one holding a non-literal value is not;
        // the theme and gradient cases are blank when their given fields are literals or null.
        assertTrue(isBlankColorParser(ColorParserSolid(Fields(red))))
        assertFalse(isBlankColorParser(ColorParserSolid(Fields(Any()))))
        assertTrue(isBlankColorParser(ColorParserTheme(Fields(red, ExpressionModeLiteral(listOf(1))))))
        val gradient = ColorParserGradient(ColorParserGradient.Gradient(RefSingle(Fields(red)), null, ExpressionModeLiteral(listOf(1, 2)), null))
        assertTrue(isBlankColorParser(gradient))
        // Equality compares literal values, not instances: two separate 0xff0000 literals match,
        // differing values or parser kinds do not, and two nulls are equal.
        assertTrue(isSameColorParser(ColorParserSolid(Fields(red)), ColorParserSolid(Fields(ExpressionModeLiteral(0xff0000)))))
        assertFalse(isSameColorParser(ColorParserSolid(Fields(red)), ColorParserSolid(Fields(ExpressionModeLiteral(1)))))
        assertFalse(isSameColorParser(gradient, ColorParserSolid(Fields(red))))
        assertTrue(isSameColorParser(null, null))
    }
}
