/*
 * Extracts and verifies the signer certificates of an APK that uses APK Signature Scheme v2. The
 * chain is getApkSignerCertificates, then verifySignatureBlock, then verifySigner for each signer,
 * then verifyIntegrity, then computeContentDigests. Signers share one map of content digests, and
 * the APK is re-hashed only after every signer has checked out. The file also holds unrelated
 * helpers: blank checks and structural equality checks over the parsing types, logging under the
 * FIAM.Display and OMIDLIB tags, argument and AdSession state checks, view layout helpers,
 * split-APK naming, gzip copying and a lazily built executor.
 */
@file:JvmName("l_2")

package com.google.android.material.internal

import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import apksig.ApkSigningException
import apksig.ChannelSection
import apksig.DataSource
import apksig.SignatureBlockInfo
import apksig.SignerCertificate
import com.bumptech.glide.c_2
import com.facebook.appevents.g_2
import com.google.gson.internal.bind.r_2
import comparators.ElementComparator
import app.engine.NamedThreadFactory
import expressions.ExpressionModeLiteral
import common.TaggedHolder
import ioutils.Streams
import json.JsonWriter
import omid.AdSession
import omidconfig.OmidFlags
import parsing.ColorParser
import parsing.ColorParserArray
import parsing.ColorParserGradient
import parsing.ColorParserImage
import parsing.ColorParserSolid
import parsing.ColorParserTheme
import parsing.ConfigBlock
import parsing.Entry
import parsing.EntryActionKindOne
import parsing.EntryActionKindTwo
import parsing.GradientSpreadPair
import parsing.GradientSpreadSingle
import parsing.KeyPair
import parsing.ListItem
import parsing.ListItemEmpty
import parsing.ListItemWithValue
import parsing.PairFields
import parsing.Ref
import parsing.RefPair
import parsing.RefSingle
import parsing.TripleValue
import parsing.Variant
import parsing.VariantPair
import parsing.VariantSingle
import parsing.VisibilityPair
import parsing.VisibilitySingle
import parsing.VisibilityTemplate
import parsing.VisibilityTriple
import preview.ScenePreviewLoader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.DigestException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

val objectPool = ElementComparator(3)

@JvmField var initialized = false

@JvmField var enabled = false

/**
 * A null pair counts as blank; otherwise both fields must pass g_2.X, the second field first, and
 * the first field is not checked if the second fails.
 */
fun isBlankPairFields(pair: PairFields?): Boolean {
    if (pair == null) return true
    return g_2.X(pair.second) && g_2.X(pair.first)
}

/**
 * Null is blank. A VariantPair puts both fields through g_2.Y, while a VariantSingle puts its one
 * field through g_2.X, so the two subtypes are not tested the same way.
 */
fun isBlankVariant(variant: Variant?): Boolean {
    if (variant == null) return true
    return when (variant) {
        is VariantPair -> g_2.Y(variant.value.second) && g_2.Y(variant.value.first)
        is VariantSingle -> g_2.X(variant.value.first)
    }
}

fun isBlankRef(ref: Ref?): Boolean {
    if (ref == null) return true
    return when (ref) {
        is RefPair -> g_2.X(ref.value.first) && g_2.X(ref.value.second)
        is RefSingle -> g_2.X(ref.value.first)
    }
}

/**
 * Null is blank. VisibilityTriple tests its first field and both fields of its nested second and
 * third values; the safe calls pass null to g_2.Y when a nested value is missing, so a triple with
 * absent nested parts is still checked.
 */
fun isBlankNode(node: VisibilityTemplate?): Boolean {
    if (node == null) return true
    return when (node) {
        is VisibilityPair -> g_2.X(node.value.second) && g_2.X(node.value.first)
        is VisibilitySingle -> g_2.Y(node.value.first)
        is VisibilityTriple -> {
            val data = node.value
            g_2.Y(data.first) &&
                g_2.Y(data.third?.second) &&
                g_2.Y(data.third?.first) &&
                g_2.Y(data.second?.second) &&
                g_2.Y(data.second?.first)
        }
    }
}

fun isBlankTriple(triple: TripleValue?): Boolean {
    if (triple == null) return true
    return g_2.X(triple.first) &&
        g_2.X(triple.third) &&
        g_2.X(triple.second)
}

/**
 * Used by layoutOrderedRange to decide whether indices run backwards.
 */
fun isLayoutRtl(view: View): Boolean =
    ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

@JvmName("G")
fun logDebug(msg: String?) {
    // Level 3 is Log.DEBUG, so nothing is written unless the FIAM.Display tag is loggable at debug
    // level.
    if (Log.isLoggable("FIAM.Display", 3)) {
        Log.d("FIAM.Display", msg)
    }
}

/**
 * Example: ("scale", 1.5f) logs "scale: 1.5", behind the same debug-level check.
 */
fun logDebugFloat(msg: String?, value: Float) = logDebug("$msg: $value")

/**
 * Example: ("pos", 1f, 2f) logs "pos: (1.0, 2.0)".
 */
@JvmName("I")
fun logDebugFloatPair(msg: String?, first: Float, second: Float) = logDebug("$msg: ($first, $second)")

@JvmName("J")
fun logError(msg: String?) {
    // Unlike the debug and info helpers, errors skip the isLoggable check and are written every
    // time.
    Log.e("FIAM.Display", msg)
}

fun logInfo(msg: String?) {
    // Level 4 is Log.INFO.
    if (Log.isLoggable("FIAM.Display", 4)) {
        Log.i("FIAM.Display", msg)
    }
}

@Throws(IOException::class)
fun writeJsonValue(value: ScenePreviewLoader, writer: JsonWriter) {
    r_2.z.c(writer, value)
}

/**
 * Created on the first read and reused after that. Assigning null makes the next read build a
 * fresh pool.
 */
var executor: ThreadPoolExecutor? = null
    get() {
        if (field == null) {
            // One core thread, one maximum thread and an unbounded queue mean tasks run one at a
            // time in submission order. allowCoreThreadTimeOut lets that thread exit after 10 idle
            // seconds, and a later submit starts a new one.
            field = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(),
                    NamedThreadFactory(4))
                .apply { allowCoreThreadTimeOut(true) }
        }
        return field
    }

/**
 * Finds the APK Signing Block through the ZIP end-of-central-directory record, takes the first v2
 * signature entry and returns one certificate array per signer, in signer order. Format problems
 * throw ApkSigningException. Signature and digest failures come out of the verify calls as
 * SecurityException.
 */
@Throws(ApkSigningException::class, IOException::class)
fun getApkSignerCertificates(
        path: String
): Array<Array<X509Certificate>> {
    val apk = RandomAccessFile(path, "r")
    try {
        // Files shorter than 22 bytes skip the lookup and reach the "Not an APK" error below.
        val eocdAndOffsetInFile = if (apk.length() < 22L) {
            null
        } else {
            // The second lookup, with 65535, runs only when the first returns null.
            c_2.L0(apk, 0) ?: c_2.L0(apk, 65535)
        }

        if (eocdAndOffsetInFile == null) {
            throw ApkSigningException("Not an APK file: ZIP End of Central Directory record not found in" +
                    " file with ${apk.length()} bytes", 0)
        }

        // The pair's first element is cast to ByteBuffer and its second to Long; any other type
        // throws ClassCastException.
        val eocdBuf = eocdAndOffsetInFile.first as ByteBuffer
        val eocdOffset = eocdAndOffsetInFile.second as Long

        // The 4 bytes found 20 bytes before the EOCD are compared with the ZIP64 locator
        // signature. When the EOCD starts within the first 20 bytes, this test is skipped.
        val zip64EocdLocatorOffset = eocdOffset - 20L
        if (zip64EocdLocatorOffset >= 0) {
            apk.seek(zip64EocdLocatorOffset)
            // ZIP64 end of central directory locator signature
            if (apk.readInt() == 1347094023) {
                throw ApkSigningException("ZIP64 APK not supported", 0)
            }
        }

        c_2.M0(eocdBuf)

        // The mask reads the 32-bit field as unsigned, so a raw int of 0x80000000 becomes
        // 2147483648 instead of a negative offset.
        val cdStartOffset = eocdBuf.getInt(eocdBuf.position() + 16).toLong() and 0xffffffffL

        if (cdStartOffset >= eocdOffset) {
            throw ApkSigningException("ZIP Central Directory offset out of range: $cdStartOffset." +
                    " ZIP End of Central Directory offset: $eocdOffset", 0)
        }

        c_2.M0(eocdBuf)

        val cdSizeBytes = (eocdBuf.getInt(eocdBuf.position() + 12)).toLong() and 0xffffffffL
        val cdEndOffset: Long = cdStartOffset + cdSizeBytes

        // The central directory must end exactly where the EOCD begins. For example, a start of
        // 1000 and a size of 200 require an EOCD offset of 1200.
        if (cdEndOffset != eocdOffset) {
            throw ApkSigningException("ZIP Central Directory is not immediately followed by End of" +
                    " Central Directory", 0)
        }

        val cdStartOffsetActual: Long = cdStartOffset
        // The smallest signing block is an 8-byte size header plus the 24-byte footer, so fewer
        // than 32 bytes before the central directory cannot hold one.
        if (cdStartOffsetActual < 32L) {
            throw ApkSigningException(
                    "APK too small for APK Signing Block. ZIP Central Directory offset: $cdStartOffsetActual", 0)
        }

        val footer = ByteBuffer.allocate(24)
        footer.order(ByteOrder.LITTLE_ENDIAN)

        // The footer is the last 24 bytes before the central directory: an 8-byte size, then the
        // 16-byte magic checked below.
        apk.seek(cdStartOffsetActual - footer.capacity())
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity())

        // Magic "APK Sig Block 42" in little-endian order
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            throw ApkSigningException("No APK Signing Block before ZIP Central Directory", 0)
        }

        val apkSigBlockSizeInFooter = footer.getLong(0)

        // The stored size leaves out the leading 8-byte size field. The upper bound keeps size + 8
        // within Int for the buffer allocation below.
        if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > Int.MAX_VALUE - 8) {
            throw ApkSigningException("APK Signing Block size out of range: $apkSigBlockSizeInFooter", 0)
        }

        // Example: a footer size of 4088 gives a 4096-byte block starting 4096 bytes before the
        // central directory.
        val totalSize = (apkSigBlockSizeInFooter + 8).toInt()
        val apkSigBlockOffset = cdStartOffsetActual - totalSize

        if (apkSigBlockOffset < 0) {
            throw ApkSigningException("APK Signing Block offset out of range: $apkSigBlockOffset", 0)
        }

        val apkSigBlock = ByteBuffer.allocate(totalSize).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }

        apk.seek(apkSigBlockOffset)
        apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())

        // The copy of the size at the start of the block must equal the footer copy; a mismatch
        // means the computed block start is wrong.
        val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)

        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
            throw ApkSigningException("APK Signing Block sizes in header and footer do not match:" +
                    " $apkSigBlockSizeInHeader vs $apkSigBlockSizeInFooter", 0)
        }

        if (apkSigBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        }
        val pairsEnd = apkSigBlock.capacity() - 24
        if (pairsEnd < 8) {
            throw IllegalArgumentException("end < start: $pairsEnd < 8")
        }
        val capacity = apkSigBlock.capacity()
        if (pairsEnd > apkSigBlock.capacity()) {
            throw IllegalArgumentException("end > capacity: $pairsEnd > $capacity")
        }
        val originalLimit = apkSigBlock.limit()
        val originalPosition = apkSigBlock.position()
        // ID-value pairs lie between the 8-byte size header and the 24-byte footer
        val pairs = try {
            apkSigBlock.position(0)
            apkSigBlock.limit(pairsEnd)
            apkSigBlock.position(8)
            apkSigBlock.slice().apply { order(apkSigBlock.order()) }
        } finally {
            apkSigBlock.position(0)
            apkSigBlock.limit(originalLimit)
            apkSigBlock.position(originalPosition)
        }

        var entryCount = 0

        // Each entry is an 8-byte length, then a 4-byte ID, then length - 4 value bytes. The
        // length counts the ID, which is why values below 4 are rejected.
        while (pairs.hasRemaining()) {
            entryCount++
            if (pairs.remaining() < 8) {
                throw ApkSigningException(
                        "Insufficient data to read size of APK Signing Block entry #$entryCount", 0)
            }
            val lenLong = pairs.getLong()
            if (lenLong < 4 || lenLong > Int.MAX_VALUE) {
                throw ApkSigningException("APK Signing Block entry #$entryCount size out of range: $lenLong", 0)
            }

            val beforeStart = pairs.position()
            // The end is computed before the ID is read, so skipping an entry below does not
            // depend on how much of it was consumed.
            val entryEnd = beforeStart + lenLong.toInt()

            if (lenLong.toInt() > pairs.remaining()) {
                throw ApkSigningException(
                        "APK Signing Block entry #$entryCount size out of range: ${lenLong.toInt()}" +
                                ", available: ${pairs.remaining()}", 0)
            }

            val id = pairs.getInt()

            // APK Signature Scheme v2 block ID
            if (id == 1896449818) {
                // Example: an entry length of 1000 leaves 996 value bytes after the 4-byte ID.
                // sliceBuffer moves pairs past them.
                val signatureBlock = sliceBuffer(pairs, lenLong.toInt() - 4)
                val sectionInfo = SignatureBlockInfo(signatureBlock, apkSigBlockOffset, cdStartOffset, eocdOffset, eocdBuf)
                val certificates = verifySignatureBlock(apk.channel, sectionInfo)
                // Only the first v2 entry is used; entries after it are not read.
                apk.close()
                return certificates
            }
            // Entries with other IDs are skipped whole by jumping to their precomputed end.
            pairs.position(entryEnd)
        }

        throw ApkSigningException("No APK Signature Scheme v2 block in APK Signing Block", 0)
    } finally {
        try {
            // Closing a second time after the early close above is allowed. An IOException here is
            // dropped, so it cannot replace the exception already in flight.
            apk.close()
        } catch (e: IOException) {
            // Ignored: the file is only being released.
        }
    }
}

/**
 * Content digest IDs are keys in the shared digest map. Each signature algorithm ID below maps to
 * one of them through getSignatureDigestType.
 */
private const val CONTENT_DIGEST_CHUNKED_SHA256 = 1
private const val CONTENT_DIGEST_CHUNKED_SHA512 = 2
private const val SIGNATURE_RSA_PSS_WITH_SHA256 = 0x0101
private const val SIGNATURE_RSA_PSS_WITH_SHA512 = 0x0102
private const val SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA256 = 0x0103
private const val SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA512 = 0x0104

private const val SIGNATURE_ECDSA_WITH_SHA256 = 0x0201
private const val SIGNATURE_ECDSA_WITH_SHA512 = 0x0202

private const val SIGNATURE_DSA_WITH_SHA256 = 0x0301

/**
 * Returns the digest length in bytes, 32 or 64. It sizes each chunk slot in computeContentDigests.
 */
fun getDigestOutputSize(digestAlgorithm: Int): Int {
    return when (digestAlgorithm) {
        CONTENT_DIGEST_CHUNKED_SHA256 -> 256 / 8
        CONTENT_DIGEST_CHUNKED_SHA512 -> 512 / 8
        else -> throw IllegalArgumentException(
                "Unknown content digest algorthm: $digestAlgorithm")
    }
}

/**
 * Several signature IDs share one digest type. For example, 0x0101, 0x0103, 0x0201 and 0x0301 all
 * map to chunked SHA-256. This lets a signer's signature choice be compared with another signer's
 * content digest.
 */
fun getSignatureDigestType(sigAlgorithm: Int): Int {
    when (sigAlgorithm) {
        SIGNATURE_RSA_PSS_WITH_SHA256, SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA256 ->
            return CONTENT_DIGEST_CHUNKED_SHA256
        SIGNATURE_RSA_PSS_WITH_SHA512, SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA512 ->
            return CONTENT_DIGEST_CHUNKED_SHA512
        SIGNATURE_ECDSA_WITH_SHA256 -> return CONTENT_DIGEST_CHUNKED_SHA256
        SIGNATURE_ECDSA_WITH_SHA512 -> return CONTENT_DIGEST_CHUNKED_SHA512
        SIGNATURE_DSA_WITH_SHA256 -> return CONTENT_DIGEST_CHUNKED_SHA256
        else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x${java.lang.Long.toHexString(sigAlgorithm.toLong())}")
    }
}

/**
 * Gives the JCA MessageDigest name for a content digest ID; any other ID throws
 * IllegalArgumentException.
 */
fun getDigestAlgorithmName(digestAlgorithm: Int): String {
    when (digestAlgorithm) {
        CONTENT_DIGEST_CHUNKED_SHA256 -> return "SHA-256"
        CONTENT_DIGEST_CHUNKED_SHA512 -> return "SHA-512"
        else -> throw IllegalArgumentException(
                "Unknown content digest algorthm: $digestAlgorithm")
    }
}

/**
 * 1 MiB. Every section is hashed in chunks of this size, and only a section's last chunk may be
 * shorter.
 */
private val MEBIBYTE = 1048576
private val CHUNK_SIZE_BYTES = MEBIBYTE

@Throws(java.nio.BufferUnderflowException::class)
fun sliceBuffer(source: ByteBuffer, length: Int): ByteBuffer {
    val limit = source.limit()
    val startPosition = source.position()
    val endPosition = startPosition + length

    // A negative length, or one large enough to wrap the sum below Int.MIN, makes the end fall
    // before the start. For example, position 10 with length -5 gives an end of 5, which is
    // rejected.
    if (endPosition < startPosition) {
        throw BufferUnderflowException()
    }

    if (endPosition > limit) {
        throw BufferUnderflowException()
    }

    // The limit is narrowed temporarily so slice() stops at the field end. The finally block
    // restores it even if slicing throws.
    source.limit(endPosition)
    return try {
        val result = source.slice()
        result.order(source.order())
        source.position(endPosition)
        result
    } finally {
        source.limit(limit)
    }
}

@Throws(IOException::class)
fun readLengthPrefixedBuffer(buffer: ByteBuffer): ByteBuffer {
    if (buffer.remaining() < 4) {
        throw IOException(
                "Remaining buffer too short to contain length of length-prefixed field." +
                        " Remaining: ${buffer.remaining()}")
    }

    val lenInt = buffer.getInt()
    // This case throws IllegalArgumentException, not IOException, so callers that catch only
    // IOException do not wrap it.
    if (lenInt < 0) {
        throw IllegalArgumentException("Negative length")
    }

    if (lenInt > buffer.remaining()) {
        throw IOException(
                "Length-prefixed field longer than remaining buffer." +
                        " Field length: $lenInt, remaining: ${buffer.remaining()}")
    }

    return sliceBuffer(buffer, lenInt)
}

// Writes the value little-endian into bytes 1..4, after the one-byte prefix.
fun writeLittleEndianInt(value: Int, target: ByteArray) {
    // target must have at least 5 bytes, or writing index 4 throws. Byte 0 is left for the
    // caller's prefix.
    target[1] = (value and 0xff).toByte()
    target[2] = ((value shr 8) and 0xff).toByte()
    target[3] = ((value shr 16) and 0xff).toByte()
    target[4] = (value shr 24).toByte()
}

@Throws(IOException::class)
fun readLengthPrefixedBytes(buffer: ByteBuffer): ByteArray {
    val lenInt = buffer.getInt()
    if (lenInt < 0) {
        throw IOException("Negative length")
    } else if (lenInt > buffer.remaining()) {
        throw IOException("Underflow while reading length-prefixed value. Length: $lenInt, " +
                "available: ${buffer.remaining()}")
    }
    return ByteArray(lenInt).also { buffer.get(it) }
}

/**
 * A signer block holds three length-prefixed fields in order: signed data, signatures and public
 * key. The method picks the strongest supported signature, checks it over the signed data, checks
 * that the signed digest list names the same algorithms, records that digest in the shared map,
 * and returns the certificates after checking that the first one carries the same public key.
 */
@Throws(IOException::class)
fun verifySigner(
    signerBlock: ByteBuffer,
    contentDigests: HashMap<Int, ByteArray?>,
    certFactory: CertificateFactory
): Array<X509Certificate> {
    val level1 = readLengthPrefixedBuffer(signerBlock)
    val level2 = readLengthPrefixedBuffer(signerBlock)
    val publicKeyBytes = readLengthPrefixedBytes(signerBlock)
    val sigAlgs = ArrayList<Int>()
    var bestSigAlgorithm: Int? = null
    var bestSigAlgorithmSignatureBytes: ByteArray? = null
    var count = 0

    // Every record's algorithm ID goes into sigAlgs, supported or not, so the list can be compared
    // with the signed digest records later.
    while (level2.hasRemaining()) {
        count++
        try {
            val signature = readLengthPrefixedBuffer(level2)

            // A record needs at least the 4-byte algorithm ID and a 4-byte length for the
            // signature bytes. This SecurityException is not one of the caught types, so it
            // propagates unwrapped.
            if (signature.remaining() < 8) {
                throw SecurityException("Signature record too short")
            }

            val sigAlgorithm = signature.getInt()
            sigAlgs.add(sigAlgorithm)
            if (sigAlgorithm != SIGNATURE_ECDSA_WITH_SHA256 &&
                sigAlgorithm != SIGNATURE_ECDSA_WITH_SHA512 &&
                sigAlgorithm != SIGNATURE_DSA_WITH_SHA256 &&
                sigAlgorithm != SIGNATURE_RSA_PSS_WITH_SHA256 &&
                sigAlgorithm != SIGNATURE_RSA_PSS_WITH_SHA512 &&
                sigAlgorithm != SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA256 &&
                sigAlgorithm != SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA512) {
                continue
            }

            // The first supported record wins, and a later one replaces it only when the current
            // pick uses SHA-256 and the newcomer does not. Example: records 0x0103 then 0x0202 end
            // with 0x0202; records 0x0202 then 0x0103 keep 0x0202. Signature bytes are read only
            // for the record picked.
            if ((bestSigAlgorithm == null) ||
                ((getSignatureDigestType(sigAlgorithm) != CONTENT_DIGEST_CHUNKED_SHA256) &&
                    (getSignatureDigestType((bestSigAlgorithm ?: -1)) == CONTENT_DIGEST_CHUNKED_SHA256))) {
                bestSigAlgorithm = sigAlgorithm
                bestSigAlgorithmSignatureBytes = readLengthPrefixedBytes(signature)
            }
        } catch (e: IOException) {
            throw SecurityException("Failed to parse signature record #$count", e)
        } catch (e: BufferUnderflowException) {
            throw SecurityException("Failed to parse signature record #$count", e)
        }
    }

    // A count of zero means the list was empty; otherwise every record used an unsupported ID.
    if (bestSigAlgorithm == null) {
        if (count == 0) {
            throw SecurityException("No signatures found")
        } else {
            throw SecurityException("No supported signatures found")
        }
    }

    val keyAlgorithm: String
    val contentSignaturePair: Pair<String, AlgorithmParameterSpec?>

    // The RSA-PSS cases pass a salt length equal to the digest size (32 or 64) and trailer field
    // 1. The other algorithms need no extra parameters.
    when (bestSigAlgorithm) {
        SIGNATURE_ECDSA_WITH_SHA256 -> {
            keyAlgorithm = "EC"
            contentSignaturePair = Pair.create("SHA256withECDSA", null as AlgorithmParameterSpec?)
        }
        SIGNATURE_ECDSA_WITH_SHA512 -> {
            keyAlgorithm = "EC"
            contentSignaturePair = Pair.create("SHA512withECDSA", null as AlgorithmParameterSpec?)
        }
        SIGNATURE_DSA_WITH_SHA256 -> {
            keyAlgorithm = "DSA"
            contentSignaturePair = Pair.create("SHA256withDSA", null as AlgorithmParameterSpec?)
        }
        SIGNATURE_RSA_PSS_WITH_SHA256 -> {
            keyAlgorithm = "RSA"
            contentSignaturePair = Pair.create("SHA256withRSA/PSS",
                PSSParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA256, 256 / 8, 1))
        }
        SIGNATURE_RSA_PSS_WITH_SHA512 -> {
            keyAlgorithm = "RSA"
            contentSignaturePair = Pair.create("SHA512withRSA/PSS",
                PSSParameterSpec("SHA-512", "MGF1",
                    MGF1ParameterSpec.SHA512, 512 / 8, 1))
        }
        SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA256 -> {
            keyAlgorithm = "RSA"
            contentSignaturePair = Pair.create("SHA256withRSA", null as AlgorithmParameterSpec?)
        }
        SIGNATURE_RSA_PKCS1_V1_5_WITH_SHA512 -> {
            keyAlgorithm = "RSA"
            contentSignaturePair = Pair.create("SHA512withRSA", null as AlgorithmParameterSpec?)
        }
        else -> {
            throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" +
                        java.lang.Long.toHexString((bestSigAlgorithm ?: -1).toLong()))
        }
    }

    val contentSigAlgorithm = contentSignaturePair.first
    val contentSigAlgorithmParams = contentSignaturePair.second
    // Each listed provider failure becomes a SecurityException that names the algorithm. A false
    // result, without an exception, is handled separately below.
    val verified = try {
        val publicKey = KeyFactory.getInstance(keyAlgorithm)
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
        Signature.getInstance(contentSigAlgorithm).run {
            initVerify(publicKey)
            if (contentSigAlgorithmParams != null) {
                setParameter(contentSigAlgorithmParams)
            }
            // Hashing consumes level1's remaining bytes. That is why level1 is rewound before it
            // is parsed again.
            update(level1)
            verify(bestSigAlgorithmSignatureBytes)
        }
    } catch (e: NoSuchAlgorithmException) {
        throw SecurityException("Failed to verify $contentSigAlgorithm signature", e)
    } catch (e: InvalidKeySpecException) {
        throw SecurityException("Failed to verify $contentSigAlgorithm signature", e)
    } catch (e: InvalidKeyException) {
        throw SecurityException("Failed to verify $contentSigAlgorithm signature", e)
    } catch (e: InvalidAlgorithmParameterException) {
        throw SecurityException("Failed to verify $contentSigAlgorithm signature", e)
    } catch (e: SignatureException) {
        throw SecurityException("Failed to verify $contentSigAlgorithm signature", e)
    }

    if (!verified) {
        throw SecurityException("$contentSigAlgorithm signature did not verify")
    }

    // clear() puts the position back to 0 and the limit back to capacity, so parsing restarts at
    // the start of the signed data.
    level1.clear()
    // The signed data starts with a length-prefixed list of digest records. Each record is an
    // algorithm ID followed by length-prefixed digest bytes, hence the 8-byte minimum below.
    val digests = readLengthPrefixedBuffer(level1)
    val signedSigAlgs = mutableListOf<Int>()

    var signedSignatureBytes: ByteArray? = null
    count = 0

    while (digests.hasRemaining()) {
        count++
        try {
            val digest = readLengthPrefixedBuffer(digests)

            if (digest.remaining() < 8) {
                throw IOException("Record too short")
            }

            val sigAlgorithm = digest.int
            signedSigAlgs.add(sigAlgorithm)

            // Only the digest for the chosen signature algorithm is kept. If no record matches,
            // the value stays null.
            if (sigAlgorithm == bestSigAlgorithm) {
                signedSignatureBytes = readLengthPrefixedBytes(digest)
            }
        } catch (e: IOException) {
            throw IOException("Failed to parse digest record #$count", e)
        } catch (e: BufferUnderflowException) {
            throw IOException("Failed to parse digest record #$count", e)
        }
    }

    // The lists must match in length, order and value, unsupported IDs included. For example,
    // [0x0103, 0x0202] against [0x0202, 0x0103] is rejected.
    if (sigAlgs != signedSigAlgs) {
        throw SecurityException("Signature algorithms don't match between digests and signatures" +
                " records")
    }

    val digestAlgorithm = getSignatureDigestType(bestSigAlgorithm ?: 0)
    // The map is shared by all signers in verifySignatureBlock. If an earlier signer stored a
    // different digest for the same digest type, this signer is rejected; the comparison is
    // constant-time.
    val previousSignerDigest = contentDigests.put(digestAlgorithm, signedSignatureBytes)
    if (previousSignerDigest != null &&
        !MessageDigest.isEqual(previousSignerDigest, signedSignatureBytes)) {
        throw SecurityException(
                getDigestAlgorithmName(digestAlgorithm) +
                        " contents digest does not match the digest specified by a preceding" +
                        " signer")
    }

    // After the digests, the signed data holds a length-prefixed list of length-prefixed DER
    // certificates. An IOException from reading one propagates unwrapped because that read is
    // outside the try.
    val certificates = readLengthPrefixedBuffer(level1)
    val certs = ArrayList<X509Certificate>()
    count = 0

    while (certificates.hasRemaining()) {
        count++
        val certBytes = readLengthPrefixedBytes(certificates)
        val cert: X509Certificate
        try {
            cert = certFactory.generateCertificate(ByteArrayInputStream(certBytes)) as X509Certificate
        } catch (e: CertificateException) {
            throw SecurityException("Failed to decode certificate #$count", e)
        }

        certs.add(SignerCertificate(cert, certBytes))
    }

    if (certs.isEmpty()) {
        throw SecurityException("No certificates listed")
    }

    // Only the first certificate is compared with the record's public key. It must match byte for
    // byte in its encoded form; the other certificates are returned unchecked.
    val certKey = certs[0].publicKey.encoded
    if (!Arrays.equals(publicKeyBytes, certKey)) {
        throw SecurityException("Public key mismatch between certificate and signature record")
    }

    return certs.toTypedArray()
}

/**
 * Takes exactly three sources, in the order given, splits each into 1 MiB chunks and hashes every
 * chunk with each algorithm. Each chunk digest is written into a per-algorithm buffer, and the
 * result for each algorithm is one digest over that whole buffer, in the order of
 * digestAlgorithms.
 */
@Throws(java.security.DigestException::class)
fun computeContentDigests(digestAlgorithms: IntArray, contents: Array<DataSource>):
        Array<ByteArray> {

    // Ceiling division per section. Example: sections of 2.5 MiB, 1 MiB and 22 bytes give 3 + 1 +
    // 1 = 5 chunks. Only indices 0 to 2 of contents are read.
    var chunkCountLong: Long = 0
    for (i in 0 until 3) {
        val size = contents[i].size()
        chunkCountLong += (size + CHUNK_SIZE_BYTES - 1) / CHUNK_SIZE_BYTES
    }
    // Counts at or above 0x1fffff are rejected before any buffer is allocated.
    if (chunkCountLong >= 0x1fffff) {
        throw DigestException("Too many chunks: $chunkCountLong")
    }
    val chunkCount = chunkCountLong.toInt()

    // Layout: byte 0 is 0x5a, bytes 1 to 4 hold the little-endian chunk count, then one slot per
    // chunk. Example: 5 chunks with SHA-256 need 5 + 5 * 32 = 165 bytes.
    val chunkDigests: Array<ByteArray?> = Array(digestAlgorithms.size) { i ->
        val digestOutputSize = getDigestOutputSize(digestAlgorithms[i])
        ByteArray(5 + chunkCount * digestOutputSize).apply {
            this[0] = 0x5a
            writeLittleEndianInt(chunkCount, this)
        }
    }

    // This 5-byte header is reused for every chunk. Byte 0 stays 0xa5, and bytes 1 to 4 are
    // rewritten with that chunk's length before it is hashed.
    val chunk = ByteArray(5).apply { this[0] = 0xa5.toByte() }
    val digests = arrayOfNulls<MessageDigest>(digestAlgorithms.size)
    for (i in digestAlgorithms.indices) {
        val digestAlgorithm = getDigestAlgorithmName(digestAlgorithms[i])
        try {
            digests[i] = MessageDigest.getInstance(digestAlgorithm)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("$digestAlgorithm digest not supported", e)
        }
    }

    var chunkIndex = 0
    var contentIndex = 0
    val digestsCount = digestAlgorithms.size
    // chunkIndex keeps counting across sections, so the slots of all three sections follow one
    // another in a single buffer.
    while (contentIndex < 3) {
        var offset: Long = 0
        var remaining: Long = contents[contentIndex].size()
        while (remaining > 0) {
            // Example: 2.5 MiB remaining gives chunks of 1048576, 1048576 and 524288 bytes.
            val chunkSize = minOf(remaining, CHUNK_SIZE_BYTES.toLong()).toInt()
            writeLittleEndianInt(chunkSize, chunk)
            for (i in 0 until digestsCount) {
                digests[i]?.update(chunk)
            }

            try {
                // Each MessageDigest has already taken the header. The source is then given the
                // digests, offset and length of this chunk, and an IOException becomes a
                // DigestException naming the chunk and section.
                contents[contentIndex].updateDigest(digests, offset, chunkSize)
            } catch (e: java.io.IOException) {
                throw java.security.DigestException("Failed to digest chunk #$chunkIndex of" +
                        " section #$contentIndex", e)
            }

            for (i in digestAlgorithms.indices) {
                val digestAlgorithm = digestAlgorithms[i]
                val chunkDigest = chunkDigests[i]
                val expectedDigestSizeBytes = getDigestOutputSize(digestAlgorithm)
                // Example: chunk 2 with SHA-512 is written at 5 + 2 * 64 = 133.
                val outChunkOffset = 5 + chunkIndex * expectedDigestSizeBytes
                val digest = digests[i]
                // digest(buf, off, len) writes into the buffer and resets the MessageDigest, so
                // the next chunk starts from a clean state.
                val actualDigestSize =
                        digest?.digest(chunkDigest, outChunkOffset, expectedDigestSizeBytes) ?: 0

                if (actualDigestSize != expectedDigestSizeBytes) {
                    throw RuntimeException("Unexpected output size of ${digest?.algorithm} digest: "
                            + actualDigestSize)
                }
            }

            offset += chunkSize
            remaining -= chunkSize
            chunkIndex++
        }

        contentIndex++
    }

    // A new MessageDigest per algorithm hashes the full per-algorithm buffer; this top-level
    // digest is the value compared with the signers' statements.
    return digestAlgorithms.mapIndexed { i, digestAlgorithm ->
        val input = chunkDigests[i]
        val digestAlgorithmName = getDigestAlgorithmName(digestAlgorithm)
        try {
            MessageDigest.getInstance(digestAlgorithmName)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("$digestAlgorithmName digest not supported", e)
        }.digest(input)
    }.toTypedArray()
}

/**
 * Runs verifySigner on every signer in the block, in order, then hashes the APK once against the
 * merged digest map. The returned array keeps the signer order.
 */
fun verifySignatureBlock(apk: FileChannel, signatureBlockInfo: SignatureBlockInfo): Array<Array<X509Certificate>> {
    val contentDigests = HashMap<Int, ByteArray?>()
    val signerCertificates = mutableListOf<Array<X509Certificate>>()

    val certFactory = try {
        CertificateFactory.getInstance("X.509")
    } catch (e: CertificateException) {
        throw RuntimeException("Failed to obtain X.509 CertificateFactory", e)
    }

    // The signers field must itself be one length-prefixed list of length-prefixed signer blocks.
    val signers = try {
        readLengthPrefixedBuffer(signatureBlockInfo.signers)
    } catch (e: IOException) {
        throw SecurityException("Failed to read list of signers", e)
    }

    var signerCount = 0
    // Any parse or verify failure is wrapped with the 1-based index of the signer, and the first
    // failure stops the loop.
    while (signers.hasRemaining()) {
        signerCount++
        try {
            val signer = readLengthPrefixedBuffer(signers)
            signerCertificates.add(verifySigner(signer, contentDigests, certFactory))
        } catch (e: IOException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        } catch (e: java.nio.BufferUnderflowException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        } catch (e: SecurityException) {
            throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
        }
    }

    // An empty signer list is rejected here, after the loop.
    if (signerCount <= 0) {
        throw SecurityException("No signers found")
    }

    if (contentDigests.isEmpty()) {
        throw SecurityException("No content digests found")
    }

    // Called only after every signer passed. A mismatch in any stored digest type throws
    // SecurityException.
    verifyIntegrity(
            contentDigests,
            apk,
            signatureBlockInfo.signingBlockOffset,
            signatureBlockInfo.centralDirOffset,
            signatureBlockInfo.eocdOffset,
            signatureBlockInfo.eocdBuffer
    )

    return signerCertificates.toTypedArray()
}

/**
 * Hashes three sections with every digest type that a signer declared: the bytes before the
 * signing block, the span from the central directory to the EOCD, and an EOCD copy whose central
 * directory offset is set to the signing block offset. Each result must equal the stored
 * statement.
 */
private fun verifyIntegrity(
        statements: HashMap<Int, ByteArray?>,
        apk: FileChannel,
        signingBlockOffset: Long,
        dataBlockOffset: Long,
        eocdOffset: Long,
        eocdBuffer: ByteBuffer
) {
    if (statements.isEmpty()) {
        throw SecurityException("No digests provided")
    }
    val expectedDigests = statements
    // The signing block itself lies between the first two sections and is not hashed.
    val beforeSigningBlockChannel = ChannelSection(apk, 0, signingBlockOffset)
    val afterSigningBlockChannel = ChannelSection(apk, dataBlockOffset, eocdOffset - dataBlockOffset)
    // duplicate() keeps its own position and limit but shares bytes, so the putInt below also
    // changes the caller's eocdBuffer contents.
    val buffer = eocdBuffer.duplicate()
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    c_2.M0(buffer)

    val position = buffer.position()

    // The digested EOCD must point its central directory offset at the signing block
    val offset = position + 16
    // The offset must fit an unsigned 32-bit field. toInt() then keeps its bit pattern; 3000000000
    // is stored as a negative Int with the same bytes.
    if (signingBlockOffset < 0 || signingBlockOffset > 4294967295L) {
        throw IllegalArgumentException("uint32 value of out range: $signingBlockOffset")
    }
    buffer.putInt(buffer.position() + offset, signingBlockOffset.toInt())

    val middleChannelByteBuffer = TaggedHolder(buffer)
    // The order comes from HashMap iteration. Index i of digestAlgorithms matches index i of the
    // computed results, whatever that order is.
    val digestAlgorithms = IntArray(expectedDigests.size)
    var digestAlgorithmCount = 0
    for (digestAlgorithm in expectedDigests.keys) {
        digestAlgorithms[digestAlgorithmCount++] = digestAlgorithm
    }

    // The order of the sections sets the order of the chunk digests and must stay fixed.
    val contents = arrayOf<DataSource>(
            beforeSigningBlockChannel,
            afterSigningBlockChannel,
            middleChannelByteBuffer)

    val actualContentDigests = try {
        computeContentDigests(digestAlgorithms, contents)
    } catch (e: DigestException) {
        throw SecurityException("Failed to compute digest(s) of contents", e)
    }

    // Every declared digest type must match; the first mismatch throws. The comparison is
    // constant-time.
    for (i in digestAlgorithms.indices) {
        val digestAlgorithm = digestAlgorithms[i]
        val expectedDigest = expectedDigests[digestAlgorithm]
        val actualDigest = actualContentDigests[i]
        if (!MessageDigest.isEqual(expectedDigest, actualDigest)) {
            throw SecurityException(
                    getDigestAlgorithmName(digestAlgorithm) + " digest of contents did not verify")
        }
    }
}

/**
 * Example: bytes 0x34, 0x12 at offset give 0x1234. Masking with 0xff stops sign extension of bytes
 * above 0x7f.
 */
fun readUnsignedShortLe(bytes: ByteArray, offset: Int): Int {
    return (bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8)
}

/**
 * Turns a split APK file name into a config split name. Examples: "base-master.apk" gives "",
 * "base-xxhdpi_3.apk" gives "config.xxhdpi", "feature-de.apk" gives "feature.config.de", and
 * "feature-master_2.apk" gives "feature".
 */
fun getSplitConfigName(file: File): String {
    if (!file.name.endsWith(".apk")) {
        throw IllegalArgumentException("Non-apk found in splits directory.")
    }
    // Removes a trailing "_<digits>" version together with the first ".apk" found.
    val cleanName = file.name
        .replaceFirst("(_\\d+)?\\.apk".toRegex(), "")

    // replace changes every occurrence, so a name with several "-" or "base-" parts has all of
    // them rewritten.
    return when {
        cleanName == "base-master" || cleanName == "base-main" -> ""
        cleanName.startsWith("base-") -> {
            cleanName.replace("base-", "config.")
        }
        else -> cleanName.replace("-", ".config.")
            .replace(".config.master", "")
            .replace(".config.main", "")
    }

}

fun checkArgumentNotNull(value: Any?, message: String?) {
    if (value == null) {
        throw IllegalArgumentException(message)
    }
}

/**
 * The error is written under the OMIDLIB tag with the exception attached, whatever the flag value.
 */
@JvmName("d")
fun logOmidError(message: String?, exception: Exception?) {
    if (OmidFlags.debugEnabled) {
        TextUtils.isEmpty(message)
    }
    Log.e("OMIDLIB", message, exception)
}

fun checkArgumentNotEmpty(value: String?, message: String?) {
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException(message)
    }
}

fun checkNotFinished(session: AdSession) {
    if (session.finished) {
        throw IllegalStateException("AdSession is finished")
    }
}

/**
 * Checks started first, then not finished, so a session that never started fails with the "not
 * started" message even if it is finished.
 */
fun checkStarted(session: AdSession) {
    if (!session.started) {
        throw IllegalStateException("AdSession is not started")
    }
    checkNotFinished(session)
}

/**
 * Two nulls are equal, and different subtypes are unequal. Within a subtype, fields are compared
 * through g_2.H or g_2.I, and nested refs and list items use the matching isSame helper.
 */
fun isSameColorParser(left: ColorParser?, right: ColorParser?): Boolean {
    if (left == null) return right == null
    return when (left) {
        is ColorParserSolid -> right is ColorParserSolid && g_2.H(left.value.first, right.value.first)
        is ColorParserImage -> {
            val data = left.value
            // A null item list is treated as empty, so null and an empty list compare equal.
            val items = data.fourth ?: emptyList()
            if (right !is ColorParserImage) return false
            val other = right.value
            if (!g_2.H(data.first, other.first) || !g_2.H(data.second, other.second) ||
                !g_2.H(data.third, other.third)) {
                return false
            }
            val otherItems = other.fourth ?: emptyList()
            // Lists must have the same size and match element by element in order.
            if (items.size != otherItems.size) return false
            items.forEachIndexed { index, item ->
                if (!isSameListItem(item, otherItems[index])) return false
            }
            g_2.H(data.fifth, other.fifth) && g_2.H(data.sixth, other.sixth) &&
                g_2.H(data.seventh, other.seventh)
        }
        is ColorParserTheme -> {
            if (right !is ColorParserTheme) return false
            g_2.H(left.value.first, right.value.first) && g_2.I(left.value.second, right.value.second)
        }
        is ColorParserGradient -> {
            if (right !is ColorParserGradient) return false
            val data = left.value
            val other = right.value
            if (!isSameRef(data.first, other.first) || !isSameRef(data.second, other.second) ||
                !g_2.I(data.third, other.third)) {
                return false
            }
            val spread = data.fourth
            val otherSpread = other.fourth
            // A null spread on the left equals only a null spread on the right; otherwise both
            // spreads must be the same subtype with equal fields.
            when (spread) {
                null -> otherSpread == null
                is GradientSpreadPair -> {
                    if (otherSpread !is GradientSpreadPair) return false
                    g_2.H(spread.value.first, otherSpread.value.first) &&
                        g_2.H(spread.value.second, otherSpread.value.second)
                }
                is GradientSpreadSingle ->
                    otherSpread is GradientSpreadSingle &&
                        g_2.H(spread.value.first, otherSpread.value.first)
            }
        }
        is ColorParserArray -> {
            if (right !is ColorParserArray) return false
            val data = left.value
            val other = right.value
            if (!g_2.H(data.first, other.first)) return false
            val size = data.second
            val otherSize = other.second
            // Two null sizes end the comparison early as equal. If only one is null, the safe
            // calls pass null fields to g_2.H.
            if (size == null && otherSize == null) return true
            g_2.H(size?.second, otherSize?.second) &&
                g_2.H(size?.fourth, otherSize?.fourth) &&
                g_2.H(size?.third, otherSize?.third) &&
                g_2.H(size?.first, otherSize?.first)
        }
    }
}

/**
 * Two nulls are equal. If only one side is null, the result depends on g_2.H receiving null for
 * that side's fields.
 */
fun isSameKeyPair(left: KeyPair?, right: KeyPair?): Boolean {
    if (left == null && right == null) return true
    return g_2.H(left?.first, right?.first) && g_2.H(left?.second, right?.second)
}

/**
 * Compares the first body field, then the action, then the body's third field. The action must be
 * null on both sides or the same subtype, and any field mismatch returns false at once.
 */
fun isSameEntry(left: Entry?, right: Entry?): Boolean {
    if (left == null) return right == null
    if (right == null) return false
    val body = left.second
    if (!g_2.H(body.first, right.second.first)) return false
    val action = body.second
    val otherAction = right.second.second
    when (action) {
        null -> if (otherAction != null) return false
        is EntryActionKindOne -> {
            if (otherAction !is EntryActionKindOne) return false
            val data = action.value
            val otherData = otherAction.value
            if (!g_2.H(data.first, otherData.first)) return false
            if (!isSameTriple(data.fifth, otherData.fifth)) return false
            if (!isSamePairFields(data.fourth, otherData.fourth)) return false
            if (!isSamePairFields(data.third, otherData.third)) return false
            if (!isSamePairFields(data.second, otherData.second)) return false
        }
        is EntryActionKindTwo -> {
            if (otherAction !is EntryActionKindTwo) return false
            val data = action.value
            val otherData = otherAction.value
            if (!g_2.H(data.first, otherData.first)) return false
            if (!isSameTriple(data.third, otherData.third)) return false
            if (!isSamePairFields(data.second, otherData.second)) return false
        }
    }
    return isSameTriple(body.third, right.second.third)
}

/**
 * Two nulls are equal. If only one is null, all six fields are compared against null through
 * g_2.H.
 */
fun isSameConfigBlock(left: ConfigBlock?, right: ConfigBlock?): Boolean {
    if (left == null && right == null) return true
    return g_2.H(left?.third, right?.third) &&
        g_2.H(left?.sixth, right?.sixth) &&
        g_2.H(left?.fourth, right?.fourth) &&
        g_2.H(left?.first, right?.first) &&
        g_2.H(left?.fifth, right?.fifth) &&
        g_2.H(left?.second, right?.second)
}

/**
 * ListItemEmpty instances always equal each other, and ListItemWithValue compares only its first
 * field.
 */
fun isSameListItem(left: ListItem?, right: ListItem?): Boolean {
    return when (left) {
        null -> right == null
        is ListItemEmpty -> right is ListItemEmpty
        is ListItemWithValue ->
            right is ListItemWithValue && g_2.H(left.value.first, right.value.first)
    }
}

fun isSamePairFields(left: PairFields?, right: PairFields?): Boolean {
    if (left == null && right == null) return true
    return g_2.H(left?.second, right?.second) && g_2.H(left?.first, right?.first)
}

/**
 * Different subtypes are unequal, and two nulls are equal.
 */
fun isSameVariant(left: Variant?, right: Variant?): Boolean {
    return when (left) {
        null -> right == null
        is VariantPair -> {
            if (right !is VariantPair) return false
            g_2.H(left.value.second, right.value.second) && g_2.H(left.value.first, right.value.first)
        }
        is VariantSingle -> right is VariantSingle && g_2.H(left.value.first, right.value.first)
    }
}

fun isSameRef(left: Ref?, right: Ref?): Boolean {
    return when (left) {
        null -> right == null
        is RefPair -> {
            if (right !is RefPair) return false
            g_2.H(left.value.first, right.value.first) && g_2.H(left.value.second, right.value.second)
        }
        is RefSingle -> right is RefSingle && g_2.H(left.value.first, right.value.first)
    }
}

/**
 * For VisibilityTriple, a missing nested second or third value is passed to g_2.H as null fields
 * on that side.
 */
fun isSameNode(left: VisibilityTemplate?, right: VisibilityTemplate?): Boolean {
    return when (left) {
        null -> right == null
        is VisibilityPair -> {
            if (right !is VisibilityPair) return false
            g_2.H(left.value.second, right.value.second) && g_2.H(left.value.first, right.value.first)
        }
        is VisibilitySingle -> right is VisibilitySingle && g_2.H(left.value.first, right.value.first)
        is VisibilityTriple -> {
            if (right !is VisibilityTriple) return false
            val data = left.value
            val other = right.value
            g_2.H(data.first, other.first) &&
                g_2.H(data.third?.second, other.third?.second) &&
                g_2.H(data.third?.first, other.third?.first) &&
                g_2.H(data.second?.second, other.second?.second) &&
                g_2.H(data.second?.first, other.second?.first)
        }
    }
}

/**
 * As with the other pair-style helpers, one null side is compared field by field against nulls.
 */
fun isSameTriple(left: TripleValue?, right: TripleValue?): Boolean {
    if (left == null && right == null) return true
    return g_2.H(left?.first, right?.first) &&
        g_2.H(left?.third, right?.third) &&
        g_2.H(left?.second, right?.second)
}

// Returns the outermost ancestor (or the view itself) that has no size yet or awaits layout.
fun findOutermostPendingLayoutView(view: View?): View? {
    var current = view
    var result: View? = null
    // Every match overwrites result, so inner matches give way to outer ones. The walk stops at
    // the first parent that is not a View. It returns null for a null view or when nothing
    // matches.
    while (current != null) {
        if (!hasNonZeroSize(current) || current.isLayoutRequested) {
            result = current
        }
        current = current.parent as? View
    }
    return result
}

// Indices start until start + count, reversed for right-to-left layouts.
fun layoutOrderedRange(view: View, start: Int, count: Int): IntProgression {
    // Example: start 2 and count 3 give 2, 3, 4, or 4, 3, 2 in right-to-left layouts. A count of 0
    // gives an empty progression in both directions.
    val end = count + start
    return if (isLayoutRtl(view)) {
        (end - 1) downTo start
    } else {
        start until end
    }
}

/**
 * Only direct children of the toolbar are scanned. TextUtils.equals compares content, and two
 * nulls match.
 */
fun findTextViewsWithText(toolbar: Toolbar, text: CharSequence?): ArrayList<TextView> {
    val result = ArrayList<TextView>()
    for (i in 0 until toolbar.childCount) {
        val child = toolbar.getChildAt(i)
        if (child is TextView) {
            if (TextUtils.equals(child.text, text)) {
                result.add(child)
            }
        }
    }
    return result
}

/**
 * Copies input into file as gzip. The input stream is not closed here; the caller keeps it. An
 * existing file is overwritten.
 */
@Throws(IOException::class)
fun gzipToFile(input: InputStream, file: File) {
    val buffer = ByteArray(8192)
    var output: GZIPOutputStream? = null
    try {
        output = GZIPOutputStream(FileOutputStream(file))
        while (true) {
            // The copy ends at the first read that returns 0 or less.
            val read = input.read(buffer)
            if (read <= 0) {
                break
            }
            output.write(buffer, 0, read)
        }
        // finish() writes the gzip trailer before the quiet close; without it the file would be
        // incomplete.
        output.finish()
    } finally {
        // Runs even when a write fails. output is still null if the file stream could not be
        // opened.
        Streams.closeQuietly(output)
    }
}

/**
 * Either dimension is enough, so a 0 by 100 view counts as having a size.
 */
fun hasNonZeroSize(view: View): Boolean = view.width > 0 || view.height > 0

/**
 * Null is blank. Each subtype checks all of its fields, and ColorParserTheme and
 * ColorParserGradient also require their expression mode to be an ExpressionModeLiteral instance.
 */
fun isBlankColorParser(parser: ColorParser?): Boolean {
    if (parser == null) return true
    return when (parser) {
        is ColorParserSolid -> g_2.X(parser.value.first)
        is ColorParserImage -> {
            val data = parser.value
            g_2.X(data.first) && g_2.X(data.second) && g_2.X(data.third) &&
                (data.fourth?.all { isBlankListItem(it) } ?: true) &&
                g_2.X(data.fifth) && g_2.X(data.sixth) && g_2.X(data.seventh)
        }
        is ColorParserTheme -> g_2.X(parser.value.first) && parser.value.second is ExpressionModeLiteral
        is ColorParserGradient -> {
            val data = parser.value
            // The gradient is blank only if both refs are blank and the mode is literal; only then
            // is the spread checked, with a null spread counting as blank.
            if (!isBlankRef(data.first) || !isBlankRef(data.second) || data.third !is ExpressionModeLiteral) {
                false
            } else {
                when (val spread = data.fourth) {
                    null -> true
                    is GradientSpreadPair -> g_2.X(spread.value.first) && g_2.X(spread.value.second)
                    is GradientSpreadSingle -> g_2.X(spread.value.first)
                }
            }
        }
        is ColorParserArray -> {
            val data = parser.value
            val size = data.second
            // A null size counts as blank. Otherwise all four of its fields must pass g_2.X.
            g_2.X(data.first) && (size == null ||
                g_2.X(size.second) && g_2.X(size.fourth) && g_2.X(size.third) && g_2.X(size.first))
        }
    }
}

/**
 * Null is blank. The first body field must pass g_2.X, the action (if any) must be blank field by
 * field, and the body's third field decides the result.
 */
fun isBlankEntry(entry: Entry?): Boolean {
    if (entry == null) return true
    val body = entry.second
    if (!g_2.X(body.first)) return false
    when (val action = body.second) {
        null -> {}
        is EntryActionKindOne -> {
            val data = action.value
            if (!g_2.Y(data.first) || !isBlankTriple(data.fifth) || !isBlankPairFields(data.fourth) ||
                !isBlankPairFields(data.third) || !isBlankPairFields(data.second)) {
                return false
            }
        }
        is EntryActionKindTwo -> {
            val data = action.value
            if (!g_2.Y(data.first)) return false
            val triple = data.third
            // Read as (triple present and not blank) or (pair fields not blank): a null triple is
            // accepted, and the pair fields must be blank either way.
            if (triple != null && !isBlankTriple(triple) || !isBlankPairFields(data.second)) {
                return false
            }
        }
    }
    return isBlankTriple(body.third)
}

/**
 * Four fields go through g_2.X and the fifth and second through g_2.Y; all six must pass.
 */
fun isBlankConfigBlock(block: ConfigBlock?): Boolean {
    if (block == null) return true
    return g_2.X(block.third) && g_2.X(block.sixth) &&
        g_2.X(block.fourth) && g_2.X(block.first) &&
        g_2.Y(block.fifth) && g_2.Y(block.second)
}

/**
 * Null and ListItemEmpty are blank; a ListItemWithValue is blank only when its first field passes
 * g_2.X.
 */
fun isBlankListItem(item: ListItem?): Boolean {
    return when (item) {
        null, is ListItemEmpty -> true
        is ListItemWithValue -> g_2.X(item.value.first)
    }
}
