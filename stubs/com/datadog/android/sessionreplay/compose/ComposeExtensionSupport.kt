// Stand-in for com.datadoghq:dd-sdk-android-session-replay-compose (not served): names Compose support for the
// session replay stand-in.
package com.datadog.android.sessionreplay.compose

import com.datadog.android.sessionreplay.ExtensionSupport

class ComposeExtensionSupport : ExtensionSupport {
    override fun name() = "compose"
}
