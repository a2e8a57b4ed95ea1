/*
 * Builds a signing payload from BSDs, keeping their ids in list order; an empty list gives empty
 * ids.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.Bsd

fun List<Bsd>.toSignBsdDto(signatureCode: Int?) =
    SignBsdDto(
        localBsdIds = this.map { it.id },
        signatureCode = signatureCode
    )
