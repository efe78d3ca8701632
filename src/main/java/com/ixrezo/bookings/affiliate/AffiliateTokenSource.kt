/*
 * Keeps an affiliate token string in memory and persists it to a file in the app's private file
 * area through a FileCipher. Reading token loads from that file only while the cached value is
 * null, and any load failure makes the getter return null instead of throwing. Setting a non-null
 * value updates the cache and writes it out. loadAffiliateToken throws when the file is missing or
 * decrypts to null or empty, and deletes the file in the second case.
 */
package com.ixrezo.bookings.affiliate

import android.content.Context
import com.ixrezo.bookings.activity.BaseExpediaBookingApp
import com.ixrezo.bookings.androidcommon.utils.FileCipher
import com.ixrezo.bookings.androidcommon.utils.IoUtils
import java.io.File
import java.io.FileNotFoundException

class AffiliateTokenSource @JvmOverloads constructor(val context: Context, private val fileCipher: FileCipher = FileCipher("FILE_CIPHER_KEY_PLACEHOLDER")) {

    private companion object {
        val SAVED_INFO_FILENAME = "affiliate_token.dat"
    }

    private var cachedToken: String? = null

    var token: String?
        get() {
            // Lazily loads the token from the encrypted file on first access
            if (cachedToken == null) {
                try {
                    loadAffiliateToken()
                } catch (ex: Exception) {
                    // Exceptions from loadAffiliateToken, such as FileNotFoundException or
                    // IllegalArgumentException, are swallowed here, so callers only ever see null.
                    return null
                }
            }
            return cachedToken
        }
        set(value) {
            cachedToken = value
            // Assigning null clears only the in-memory value; the file is kept, so a new instance
            // would load the previous token again.
            if (value != null) {
                saveToken(value)
            }
        }

    private fun getUserFileHandle(): File {
        return context.getFileStreamPath(SAVED_INFO_FILENAME)
    }

    fun loadAffiliateToken(): String {
        val tokenFile = getUserFileHandle()
        if (tokenFile.exists()) {
            cachedToken = fileCipher.loadSecureData(tokenFile)
            if (cachedToken == null || cachedToken!!.isEmpty()) {
                // The unusable file is removed, so the next load fails with FileNotFoundException
                // instead of reading it again.
                tokenFile.delete()
                throw IllegalArgumentException("Contents of decrypted $SAVED_INFO_FILENAME file are null or empty")
            } else {
                return cachedToken!!
            }
        } else {
            throw FileNotFoundException("The file $SAVED_INFO_FILENAME doesn't exist.")
        }
    }


    fun saveToken(affiliateToken: String) {
        // When isRobolectric() is true, the plain string is written through IoUtils, and any write
        // error is rethrown as IllegalStateException.
        if (BaseExpediaBookingApp.isRobolectric()) {
            try {
                IoUtils.writeStringToFile(SAVED_INFO_FILENAME, affiliateToken, context)
            } catch (error: Exception) {
                throw IllegalStateException("Unable to save temp $SAVED_INFO_FILENAME file.")
            }
        } else {
            // saveSecureData runs only while the cipher reports isInitialized; otherwise this
            // branch persists nothing.
            if (fileCipher.isInitialized) {
                fileCipher.saveSecureData(getUserFileHandle(), affiliateToken)
            }
        }

        if (fileCipher.isInitialized) {
            fileCipher.saveSecureData(getUserFileHandle(), affiliateToken)
        }
    }
}
