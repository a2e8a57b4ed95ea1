/*
 * Models a GeoJSON-style document: a collection of features, each with a geometry of coordinate
 * arrays and optional styling properties.
 */
package com.velmenia.dev.appmobile.formats

class GeoJsonFormat(
	val type: String,
	val features: Array<Feature>
) {
	class Feature(
		val type: String,
		val geometry: Geometry,
		val properties: Properties?
	)

	class Geometry(
		val type: String,
		val coordinates: Array<Array<Double>>
	)

	class Properties(
		val color: String,
		val width: Int,
		val borderHeight: Int,
		val borderColor: String,
		val transparency: Int
	)
}
