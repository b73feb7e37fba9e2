/*
 * Encrypts and decrypts UTF-8 text with DES, keyed directly by the bytes of a password string, and
 * carries the ciphertext as Base64 text. Each call builds a fresh cipher and key, so the two
 * methods share no state and may be called in any order. decrypt only reverses encrypt when it is
 * given the same key.
 */
package app.study.focus

import com.huawei.hms.support.log.common.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DesCrypto {

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("DES")
        val keyFactory = SecretKeyFactory.getInstance("DES")
        // DESKeySpec uses only the first 8 bytes of the password's UTF-8 form, so passwords that
        // share those bytes give the same key. Fewer than 8 bytes throws InvalidKeyException.
        val secretKey = keyFactory.generateSecret(DESKeySpec(password.toByteArray(Charsets.UTF_8)))
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptBytes = cipher.doFinal(input.toByteArray(Charsets.UTF_8))
        return Base64.encode(encryptBytes)
    }


    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("DES")
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(DESKeySpec(password.toByteArray(Charsets.UTF_8)))
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val plainBytes = cipher.doFinal(Base64.decode(input))
        return String(plainBytes, Charsets.UTF_8)
    }

}
