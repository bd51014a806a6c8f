/*
 * Suspending call that hands the key to b on the given store.
 */
package app.settings

import e0.J1_2

suspend fun writeDataStore(dataStore: J1_2, key: String) {
    dataStore.b(key)
}
