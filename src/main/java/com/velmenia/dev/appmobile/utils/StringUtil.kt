package com.velmenia.dev.appmobile.utils

import com.velmenia.dev.appmobile.utils.extensions.uuid
import java.text.Normalizer

object StringUtil {
    private val UUID_REGEX = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    @JvmStatic
    fun createUUID(): String = uuid()

    /**
     * Accents are dropped and every run of other characters becomes "_": "Rue de l'Église" gives
     * "Rue_de_l_Eglise". Null gives "".
     */
    @JvmStatic
    fun formatForFilename(value: String?): String =
        Normalizer.normalize(value ?: "", Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .replace(Regex("[^A-Za-z0-9]+"), "_")
            .trim('_')

    @JvmStatic
    fun isFloat(value: String?): Boolean = value?.toFloatOrNull()?.isFinite() == true

    @JvmStatic
    fun validateUUID(value: String?): Boolean = value != null && UUID_REGEX.matches(value)

    /** Drops the first and last characters, e.g. the quotes around a JSON string body. */
    @JvmStatic
    fun removeFirstAndLast(value: String): String = if (value.length < 2) "" else value.substring(1, value.length - 1)
}
