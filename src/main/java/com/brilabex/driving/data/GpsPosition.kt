/*
 * Holds one GPS fix as eight doubles and makes it Parcelable so it can cross Android component
 * boundaries. The secondary constructor, used by CREATOR, rebuilds an instance by reading the
 * doubles back in the same order that writeToParcel writes them.
 */
package com.brilabex.driving.data

import android.os.Parcel
import android.os.Parcelable

data class GpsPosition(val timestamp: Double, val latitude: Double, val longitude: Double, val altitude: Double,
                  val horizontalAccuracy: Double, val verticalAccuracy: Double, val speed: Double, val course: Double
                  ) : Parcelable {
      /**
       * A Parcel stores bare doubles with no field names, so these reads must follow the exact
       * order of writeToParcel or the fields come back swapped.
       */
      constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
              parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
              parcel.readDouble()) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(timestamp)
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
            parcel.writeDouble(altitude)
            parcel.writeDouble(horizontalAccuracy)
            parcel.writeDouble(verticalAccuracy)
            parcel.writeDouble(speed)
            parcel.writeDouble(course)
      }

      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<GpsPosition> {
            override fun createFromParcel(parcel: Parcel): GpsPosition {
                  return GpsPosition(parcel)
            }

            /**
             * Returns a null-filled array of the requested size, which the Parcelable framework
             * fills.
             */
            override fun newArray(size: Int): Array<GpsPosition?> {
                  return arrayOfNulls(size)
            }
      }
}
