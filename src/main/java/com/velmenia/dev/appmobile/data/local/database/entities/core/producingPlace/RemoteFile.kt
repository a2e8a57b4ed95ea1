/*
 * Describes a file by id, filename and URL for covers, pictures and documents.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace

data class RemoteFile(val id:String,val filename:String,val url:String)
