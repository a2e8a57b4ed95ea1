/*
 * Builds an InterventionRealisedDto from a live-update pojo by copying its ids, state and dates,
 * and by keeping only the pictures and signature flagged shouldSend, each reduced to its fileMeta.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.shouldSend
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedLiveUpdatePojo

fun RoutePartRealisedLiveUpdatePojo.toInterventionRealisedDto(): InterventionRealisedDto {
	return InterventionRealisedDto(
		id = this.routePartRealised.id,
		idInterventionPlanified = this.routePart.idPlanified!!,
		state = this.routePartRealised.state,
		visitedAt = this.routePartRealised.visitDate,
		validatedAt = this.routePartRealised.doneDate,
		pictures = this.pictures.mapNotNull { // filter
			if (it.shouldSend) it // filter
			else null
		}.mapNotNull { // mapping to FileMeta
			it.fileMeta // mapping to FileMeta
		},
		signature = this.signature?.let { signature ->
			if (signature.shouldSend) signature
			else null
		}?.fileMeta // mapping to FileMeta
	)
}
