package com.brilabex.driving.licensing

/**
 * This exception is thrown if a license is not validated successfully.
 */
class InvalidLicenseException(message: String) : Exception(message)
