/*
 * Keeps one lazily created instance per Store subclass in a shared map, and destroy() resets each
 * instance created so far. Subclasses expose get(), which calls getInstance with their own class.
 * Instances are built by reflection through a no-argument constructor.
 */
package io.channel.plugin.android.store.base

import java.util.concurrent.ConcurrentHashMap

internal abstract class Store {
    abstract fun reset()

    companion object {
        private val instances: MutableMap<Class<out Store>, Store> = ConcurrentHashMap()

        @JvmStatic
        fun destroy() {
            synchronized(instances) {
                for (value in instances.values)
                    value.reset()
            }
        }

        fun <T: Store>getInstance(clazz: Class<T>): T {
            // Checked once without the lock so that existing instances skip synchronization, then
            // again inside it so that two racing threads create only one instance.
            if(instances[clazz] == null) {
                synchronized(instances) {
                    if (instances[clazz] == null) {
                        try {
                            val newStore = clazz.newInstance()
                            instances[clazz] = newStore
                            return newStore as T
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Returns whatever the map holds, which is null if reflective creation failed.
            return instances[clazz] as T
        }
    }
}
