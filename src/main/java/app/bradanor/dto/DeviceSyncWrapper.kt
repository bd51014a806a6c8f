/*
 * Pairs a protobuf Database.Device with a flag marking that data stale.
 */
package app.bradanor.dto

import app.bradanor.proto.Database

data class DeviceSyncWrapper(
        val isStale: Boolean,
        val data: Database.Device
)
