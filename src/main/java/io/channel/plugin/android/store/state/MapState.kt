/*
 * Keyed store whose keys come from callback; with no callback, add, set, remove and upsert store
 * or remove nothing. add, set, upsert, remove and clear post after changing the map, removeByKey
 * posts only if a key was present, and reset clears silently. canUpdate is the hook subclasses
 * override to reject stale items.
 */
package io.channel.plugin.android.store.state

import java.util.concurrent.ConcurrentHashMap

internal open class MapState<K, V>(private val callback: ((V) -> K)? = null) : BaseState<Map<K, V>>() {
    private var map: ConcurrentHashMap<K, V> = ConcurrentHashMap()

    /**
     * Decides per item into a scratch map, then writes the winners in one putAll. For example, if
     * key "a" is stored and canUpdate returns false, an incoming "a" is dropped unless isReplace
     * is true.
     */
    private fun addOperation(collection: Collection<V>, isReplace: Boolean) {
        val shadow = HashMap<K, V>()

        for (item in collection) {
            // Items whose callback is missing produce no key and are skipped.
            callback?.invoke(item)?.let { key ->
                val origin = get(key)
                if (origin != null) {
                    if (isReplace || canUpdate(origin, item)) {
                        shadow[key] = item
                    }
                } else {
                    shadow[key] = item
                }
            }
        }

        map.putAll(shadow)
    }

    /**
     * A null collection does nothing and posts nothing.
     */
    fun add(collection: Collection<V>?) {
        collection?.let { collection ->
            addOperation(collection, false)
            this@MapState.post()
        }
    }

    open fun canUpdate(oldbie: V, newbie: V): Boolean {
        // override 해서 동작 수행이 필요할 때 구현
        return true
    }

    fun clear() {
        map.clear()
        post()
    }

    /**
     * Returns the removed value, or null if the item, callback or stored entry is missing; it
     * posts whenever a key was found, even if nothing was stored.
     */
    fun remove(item: V?): V? {
        return item?.let {
            callback?.invoke(item)
        }?.let { key ->
            val origin = map.remove(key)
            post()
            origin
        }
    }

    /**
     * Posts only if an entry was actually removed.
     */
    fun removeByKey(id: K?) {
        id?.takeIf {
            map.remove(it) != null
        }?.let {
            post()
        }
    }

    override fun reset() {
        map.clear()
    }

    /**
     * After both loops and the replacing addOperation, the map holds exactly the items from
     * collection that yield a key.
     */
    fun set(collection: Collection<V>?) {
        collection?.let { collection ->
            val shadow = map.keys

            for (item in collection) {
               callback?.invoke(item)?.let { key ->
                   shadow.remove(key)
               }
            }

            for (key in shadow) {
                map.remove(key)
            }

            this.addOperation(collection, true)
            post()
        }
    }

    /**
     * Returns true only when the item was stored and posted; a null item, a null key or a rejected
     * canUpdate gives false.
     */
    fun upsert(item: V?): Boolean {
        return item?.let {
            callback?.invoke(item)?.let { key ->
                val origin = get(key)

                if (origin == null || canUpdate(origin, item)) {
                    map[key] = item
                    post()
                    true
                } else false
            }
        } ?: false
    }

    override fun get(): Map<K, V> {
        return map
    }

    /**
     * A null or absent key gives null.
     */
    operator fun get(key: K?): V? {
        return if (key != null && map.containsKey(key)) {
            map[key]
        } else null
    }
}
