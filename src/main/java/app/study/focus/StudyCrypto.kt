/*
 * Provides the study module's text encryption by passing every call straight to DesCrypto, so the
 * results, the Base64 form and the exceptions are exactly those of DesCrypto. It also exposes a
 * default key constant that callers can pass as the password. Nothing in this object reads that
 * constant itself.
 */
package app.study.focus

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object StudyCrypto {

    // 默认秘钥
    const val defaultKey = "PLACEHOLDER_DES_KEY"


    // 加密
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(text: String, password: String): String {
        return DesCrypto.encrypt(text, password)
    }

    // 解密
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Needs a password whose first 8 UTF-8 bytes match those of the password given to encrypt.
     */
    fun decrypt(encryptText: String, password: String): String {
        return DesCrypto.decrypt(encryptText, password)
    }

}
