/*
 * Holds the table and column name strings for a local database and maps each table group to a
 * small marker object. Each object that extends the sealed class stands for one table and holds
 * only compile-time string constants: usually one table name, prefixed "table", and the column
 * names. The nested data classes form a parallel set, one per object, tied together only by the
 * marker interface. The companion's apply turns a table object into a fresh instance of its paired
 * data class. Adding a table means adding an object, a data class and a branch in apply, because
 * the exhaustive when there will not compile without it.
 */
package com.velmenia.dev.appmobile.data.database.constants

/**
 * The only subclasses are the objects declared below. The nested data classes do not extend this
 * class; they implement FieldConstantsConstant instead, so they can never be passed to apply.
 */
sealed class FieldConstants {
    /**
     * This marker interface has no members. It exists so apply can return any of the paired data
     * classes under one type.
     */
    interface FieldConstantsConstant

    /**
     * Every paired data class has this same shape: one mutable id with a default value, so apply
     * can build it with no arguments. Being a data class, two fresh instances of the same class
     * compare equal until one id is changed.
     */
    data class RoundGeneratedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    /**
     * This class drops the "Constant" suffix the others use, but it is still the pair of
     * BSD_TRACKDECHET in apply.
     */
    data class BsdTrackDechet(
        var id: String = ""
    ): FieldConstantsConstant

    data class SegmentRealisedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ContactConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ProducerProducingPlaceAssoConstant(
        var id: String = ""
    ): FieldConstantsConstant
    data class SelectedDriverConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class DriverConstant(
        var id: String = ""
    ): FieldConstantsConstant

    /**
     * This class also drops the "Constant" suffix; apply pairs it with SELECTED_VEHICLE.
     */
    data class SelectedVehicle(
        var id: String = ""
    ): FieldConstantsConstant

    data class VehicleConstant(
        var id: String = ""
    ): FieldConstantsConstant

    /**
     * This is the only paired class that apply builds with a named id argument rather than the
     * bare default constructor.
     */
    data class VehicleLocationConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class VehiclePositionConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class RoundRealisedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ProducingPlaceRealisedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ContainerCreatedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ContainerEstimateConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class ContainerRealisedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class RotationHistoryConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class EventCreatedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class EventRealisedConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class EventAttachmentAssoConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class AttachmentConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class LapOutletConstant(
        var id: String = ""
    ): FieldConstantsConstant

    data class OutletConstant(
        var id: String = ""
    ): FieldConstantsConstant

    /**
     * Each table object is a singleton, so apply's when matches it by identity. Because these are
     * const vals, their strings are inlined where they are used, so a renamed value changes the
     * column name at every call site.
     */
    object BSD_TRACKDECHET: FieldConstants() {
        const val tableBsdTrackDechet = "bsd_trackdechet"
        const val id = "id"
        const val isSigned = "is_signed"
        const val idProducingPlace = "id_producing_place"
    }

    object ROUND_GENERATED: FieldConstants() {
        const val id = "id"
        /**
         * This value is camelCase, unlike the snake_case strings used elsewhere. It has to be
         * written exactly as shown wherever the column is named.
         */
        const val vehicleIdPlanified = "vehicleIdPlanified"

        const val tableRoundGenerated = "round_generated"
        const val fieldLabel = "label"
    }

    object SEGMENT_REALISED: FieldConstants() {
        const val tableSegmentRealised = "segment_realised"
        const val idRoundRealisation = "id_round_realisation"
        const val date = "date"
        const val idSegmentRequest = "id_segment_request"
        const val state = "state"
        const val isCollected = "is_collected"
        const val id = "id"
        const val isSent = "is_sent"
    }

    object VEHICLE_LOCATION: FieldConstants() {
        const val tableVehicleLocation = "round_generated"
        const val fieldLabel = "label"
    }

    /**
     * These column strings match DRIVER's id, firstname and lastname, with an extra is_sent
     * column.
     */
    object SELECTED_DRIVER: FieldConstants() {
        // SELECTED_DRIVER
        const val id = "id"
        const val firstname = "firstname"
        const val lastname = "lastname"
        const val tableSelectedDriver = "selected_driver"
        const val isSent = "is_sent"
    }

    /**
     * The columns mirror VEHICLE's one for one, plus is_sent. Keep the two lists in step if a
     * vehicle column is added.
     */
    object SELECTED_VEHICLE: FieldConstants() {
        // SELECTED_VEHICLE
        const val id = "id"
        const val label = "label"
        const val weight = "weight"
        const val height = "height"
        const val width = "width"
        const val length = "length"
        const val axle_weight = "axle_weight"
        const val maxSpeed = "max_speed"
        const val state = "state"
        const val tableSelectedVehicle = "selected_vehicle"
        const val isSent = "is_sent"
    }

    object VEHICLE: FieldConstants() {
        // VEHICLE
        const val id = "id"
        const val tableVehicle = "vehicle"
        const val label = "label"
        const val weight = "weight"
        const val height = "height"
        const val width = "width"
        const val length = "length"
        const val axle_weight = "axle_weight"
        const val maxSpeed = "max_speed"
        const val state = "state"
    }

    object DRIVER: FieldConstants() {
        const val id = "id"
        const val tableDriver = "driver"
        const val firstname = "firstname"
        const val lastname = "lastname"
    }

    /**
     * The id and speed constants here carry a "field" prefix, unlike the plain names in other
     * objects, so callers refer to them as fieldId and fieldSpeed.
     */
    object VEHICLE_POSITION: FieldConstants() {
        // VEHICLE_POSITION
        const val tableVehiclePosition = "vehicle_position"
        /**
         * The string id_round_realisation is shared by several objects below. It is the common
         * column name they use to refer to a realised round.
         */
        const val idRoundRealisation = "id_round_realisation"
        const val bearing = "bearing"
        const val precision = "precisionv"
        const val fieldSpeed = "speed"
        const val time = "time"

        const val fieldId = "id"
        const val latitude = "latitude"
        const val longitude = "longitude"

        const val isSent = "is_sent"
    }

    object ROUND_REALISED: FieldConstants() {
        // ROUND_REALISED
        const val tableRoundRealised = "round_realised"
        const val endDate = "end_date"
        const val startDate = "start_date"
        const val isValidated = "is_validated"
        const val idRoundGenerated = "id_round_generated"
        const val fuelAdded = "fuel_added"
        const val adBlue = "ad_blue"
        const val odoMeter = "odo_meter"
        const val remainingFuel = "remaining_fuel"
        const val comment = "comment"
        const val id = "id"
    }

    /**
     * The table constant comes first in this object, but all its members are independent
     * constants, so their order has no effect.
     */
    object PRODUCING_PLACE_REALISED: FieldConstants() {
        const val tableProducingPlaceRealised = "producing_place_realised"

        // PRODUCING_PLACE_REALISED
        const val idRoundRealisation = "id_round_realisation"
        const val date = "date"
        const val idProducingPlace = "id_producing_place"
        const val comment = "comment"
        /**
         * The Kotlin names say "Filename" but the stored column strings end in "_path"; queries
         * see only the strings.
         */
        const val pictureFilename = "picture_path"
        const val signatureFilename = "signature_path"
        const val isCollected = "is_collected"
        const val id = "id"
        const val isPictureSent = "is_picture_sent"
        const val isSignatureSent = "is_signature_sent"
        const val isSent = "is_sent"
    }

    object CONTAINER_CREATED: FieldConstants() {
        // CONTAINER_CREATED

        const val tableContainerCreated = "container_created"
        const val id = "id"
        const val serialNumber = "serial_number"
        const val label = "label"
        const val definitionLabel = "container_definition_label"
        const val capacity = "capacity"
        /**
         * The constant is named idProducingPlace, but its string is id_producing_place_realised.
         * It therefore names the same column string as idProducingPlaceRealised in
         * CONTAINER_ESTIMATE and CONTAINER_REALISED.
         */
        const val idProducingPlace = "id_producing_place_realised"
        const val isSent = "is_sent"
    }

    object CONTAINER_ESTIMATE: FieldConstants() {
        // CONTAINER_ESTIMATE
        const val tableContainerEstimate = "container_estimate"
        const val id = "id"
        const val idRoundRealisation = "id_round_realisation"
        const val volume = "volume"
        const val idContainer = "id_container"
        const val date = "date"
        const val idProducingPlaceRealised = "id_producing_place_realised"
        const val isPictureSent = "is_picture_sent"
        const val isSignatureSent = "is_signature_sent"
        const val isSent = "is_sent"
    }

    /**
     * This object holds the longest column list here. Beside is_sent it carries the separate
     * picture, signature and collected flags.
     */
    object CONTAINER_REALISED: FieldConstants() {
        // CONTAINER_REALISED
        const val tableContainerRealised = "container_realised"
        const val id = "id"
        const val date = "date"
        const val entityNumber = "entity_number"
        const val volume = "volume"
        const val idContainer = "id_container"
        const val idProducingPlaceRealised = "id_producing_place_realised"
        const val comment = "comment"
        const val pictureFilename = "picture_path"
        const val signatureFilename = "signature_path"
        const val weight = "weight"
        const val isPictureSent = "is_picture_sent"
        const val isSignatureSent = "is_signature_sent"
        const val idDepot = "id_depot"
        const val isCollected = "is_collected"
        const val isSent = "is_sent"
    }

    object ROTATION_HISTORY: FieldConstants() {
        // ROTATION_HISTORY
        const val tableRotationHisotry = "rotation_history"
        const val id = "id"
        const val label = "label"
        const val idProducingPlace = "id_producing_place"
        const val idRoundRealisation = "id_round_realisation"
        const val idContainer = "id_container"
        const val isSent = "is_sent"
    }

    object EVENT_CREATED: FieldConstants() {
        // EVENT_CREATED
        const val tableCreatedEvent = "event_created"
        const val id = "id"
        const val idProducer = "id_producer"
        const val idProducingPlace = "id_producing_place"
        const val idContainer = "id_container"
        const val idRoundRealisation = "id_round_realisation"
        const val date = "date"
        const val isSent = "is_sent"
        const val pictureFilename = "picture_path"
        const val signatureFilename = "signature_path"
        const val idEventDefinition = "id_event_definition"
        const val isPictureSent = "is_picture_sent"
        const val isSignatureSent = "is_signature_sent"
        const val idDriver = "id_driver"
        const val longitude = "longitude"
        const val comment = "comment"
        const val isDelete = "is_delete"
    }

    object EVENT_REALISED: FieldConstants() {
        // EVENT_REALISED
        const val tableEventRealised = "event_realised"
        const val id = "id"
        const val idRoundRealisation = "id_round_realisation"
        const val idEvent = "id_event"
        const val comment = "comment"
        /**
         * Here the constant names use "FileName" with a capital N, while other objects use
         * "Filename", so code shared across tables cannot use one identifier for both.
         */
        const val signatureFileName = "signature_path"
        const val pictureFileName = "picture_path"
        const val isSent = "is_sent"
        const val measuredVolume = "measured_volume"
        const val isSignatureSent = "is_signature_sent"
        const val isPictureSent = "is_picture_sent"
        const val isValidated = "is_validated"
        const val visitedDate = "visited_date"
    }

    object EVENT_ATTACHMENT_ASSO: FieldConstants() {
        // EVENT_ATTACHMENT
         const val tableEventAttachmentAsso = "event_attachment"
        const val id = "id"
        const val idEvent = "id_event"
        const val idAttachment = "id_attachment"
        const val isDeleted = "is_deleted"
        const val isSent = "is_sent"
    }

    object CONTACT: FieldConstants() {
        // CONTACT
        const val tableContact = "contact"
        const val id = "id"
        const val firstname = "firstname"
        const val lastname = "lastname"
        const val phone = "phone"
    }

    object PRODUCER_PRODUCING_PLACE_ASSO: FieldConstants() {
        // PRODUCER_PRODUCING_PLACE_ASSO
        const val tableProducerProducingPlaceAssoConstant = "producer_producing_place_asso"
        const val id = "id"
        const val idContact = "id_contact"
        const val idProducingPlace  = "id_producing_place"
    }

    object ATTACHMENT: FieldConstants() {
        // ATTACHMENT
        const val tableAttachment = "attachment"
        const val id = "id"
        const val fileName = "file_name"
        const val isSent = "is_sent"
        const val isDeleted = "is_deleted"
    }

    object LAP_OUTLET: FieldConstants() {
        // LAP_OUTLET
        const val tableLapOutlet = "lap_outlet"
        const val idRoundRealisation = "id_round_realisation"
        const val idOutlet = "id_outlet"
        const val date = "date"
        const val comment = "comment"
        /**
         * This object names its file columns signaturePath and picturePath, matching the stored
         * strings, unlike the "Filename" constants elsewhere.
         */
        const val signaturePath = "signature_path"
        const val picturePath = "picture_path"
        const val weight = "weight"
        const val ticketNum = "ticket_num"
        const val isSent = "is_sent"
        const val isPictureSent = "is_picture_sent"
        const val isSignatureSent = "is_signature_sent"
        const val id = "id"
    }


    object OUTLET: FieldConstants() {
        // OUTLET
        const val tableOutlet = "outlet"
        const val id = "id"
        const val label = "label"
    }

    companion object {
        /**
         * Returns a new paired instance on every call, so changing one result's id does not affect
         * later calls. The when has no else branch; being an expression over a sealed type, it
         * must cover every object, and each of the 23 objects has its own branch. For example,
         * apply(CONTAINER_REALISED) lands on its branch and returns a fresh
         * ContainerRealisedConstant with the default id.
         */
        fun apply(type: FieldConstants): FieldConstantsConstant {
            return when (type) {
                ROUND_GENERATED -> RoundGeneratedConstant()

                SELECTED_DRIVER -> SelectedDriverConstant()
                SELECTED_VEHICLE -> SelectedVehicle()

                VEHICLE_POSITION -> VehiclePositionConstant()

                ROUND_REALISED -> RoundRealisedConstant()
                PRODUCING_PLACE_REALISED -> ProducingPlaceRealisedConstant()

                CONTAINER_CREATED -> ContainerCreatedConstant()
                CONTAINER_ESTIMATE -> ContainerEstimateConstant()
                CONTAINER_REALISED -> ContainerRealisedConstant()
                ROTATION_HISTORY -> RotationHistoryConstant()
                EVENT_CREATED -> EventCreatedConstant()
                EVENT_REALISED -> EventRealisedConstant()
                EVENT_ATTACHMENT_ASSO -> EventAttachmentAssoConstant()
                ATTACHMENT -> AttachmentConstant()

                LAP_OUTLET -> LapOutletConstant()

                BSD_TRACKDECHET -> BsdTrackDechet()
                CONTACT -> ContactConstant()
                PRODUCER_PRODUCING_PLACE_ASSO -> ProducerProducingPlaceAssoConstant()

                DRIVER -> DriverConstant()
                VEHICLE -> VehicleConstant()

                SEGMENT_REALISED -> SegmentRealisedConstant()

                // The named argument gives the same value as the default, so this branch behaves
                // like the others.
                VEHICLE_LOCATION -> VehicleLocationConstant(id = "")

                // OUTLET is the last branch. A new table object left out of this when stops the
                // file from compiling rather than failing at runtime.
                OUTLET -> OutletConstant()
            }
        }
    }
}
