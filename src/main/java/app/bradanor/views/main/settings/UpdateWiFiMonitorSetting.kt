package app.bradanor.views.main.settings

import app.bradanor.proto.Database
import app.bradanor.proto.copy

// Settings transform that sets the Wi-Fi monitor flag.
internal fun updateWiFiMonitorSetting(value: Boolean): suspend (Database.Settings) -> Database.Settings = { old ->
    old.copy {
        // Only this field changes. The copy keeps every other setting from old.
        this.enableWiFiMonitor = value
    }
}
