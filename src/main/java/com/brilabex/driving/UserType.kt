package com.brilabex.driving

/**
 * Kind of identity behind [Driving.Initializer.userId]. Stored by ordinal (LibSettings.userType).
 */
enum class UserType {
    User, Device
}
