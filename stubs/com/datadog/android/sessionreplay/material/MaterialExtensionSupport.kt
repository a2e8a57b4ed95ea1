// Stand-in for com.datadoghq:dd-sdk-android-session-replay-material (not served): names Material support for the
// session replay stand-in.
package com.datadog.android.sessionreplay.material

import com.datadog.android.sessionreplay.ExtensionSupport

class MaterialExtensionSupport : ExtensionSupport {
    override fun name() = "material"
}
