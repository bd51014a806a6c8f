package app.devicepairing

import L6.G_2
import android.content.Context

class StorageAction(
    private val kind: Int,
    private val context: Context,
    private val value: String,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Kinds 0–4 behave alike; others return G_2.o's result, e.g. value "x" resolves to
            // files/datastore/x.
            0, 1, 2, 3, 4 -> {
                T9.f_2.E(context, value)
                return Unit
            }
            else -> {
                // Path of the datastore file named by [value] inside the app's files directory
                val absolutePath = context.filesDir.resolve("datastore/$value").absolutePath
                return G_2.o(absolutePath, false)
            }
        }
    }
}
