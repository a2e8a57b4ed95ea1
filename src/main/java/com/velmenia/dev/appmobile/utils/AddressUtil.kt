package com.velmenia.dev.appmobile.utils

/**
 * Sépare une adresse complète en adresse principale et informations de code postal/ville.
 *
 * @param address L'adresse complète à séparer
 * @return Une paire contenant (adresse principale, code postal et ville) ou (adresse complète, "") si aucun code postal n'est trouvé
 */
fun extractMainAddressAndPostalInfo(address: String): Pair<String, String> {
    // Format : "adresse... CodePostal VILLE..."
    // On cherche le premier code postal (5 chiffres) et tout ce qui le suit
    val postalCodeRegex = """(.*?)(\b\d{5}\b.*)$""".toRegex(RegexOption.IGNORE_CASE)

    // The lazy first group stops at the first standalone five-digit run, e.g. "12 rue X 75001
    // Paris" gives ("12 rue X", "75001 Paris").
    val matchResult = postalCodeRegex.find(address.trim())

    return if (matchResult != null) {
        val mainAddress = matchResult.groupValues[1].trim()
        val postalInfo = matchResult.groupValues[2].trim()
        Pair(mainAddress, postalInfo)
    } else {
        Pair(address.trim(), "")
    }
}
