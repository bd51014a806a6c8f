/*
 * Map store keyed by entity id unless another key function is given.
 */
package io.channel.plugin.android.store.state

import com.dordavel.channel.plugin.android.model.entity.UpdatableEntity
import com.dordavel.channel.plugin.android.util.CompareUtils

import io.channel.plugin.android.model.entity.Entity

internal class EntityMapState<E : Entity>(
    callback: (E) -> String = { it.id }
) : MapState<String, E>(callback) {
    // Two UpdatableEntity values are replaced only when CompareUtils.compare(old updatedAt, new
    // updatedAt) is zero or less; any other pair is always replaced.
    override fun canUpdate(oldbie: E, newbie: E): Boolean {
        return if (oldbie is UpdatableEntity && newbie is UpdatableEntity) {
            // 기존의 데이터가 새로운 데이터와 updatedAt 비교시 가장 최신의 데이터를 가져옴
            CompareUtils.compare(
                oldbie.updatedAt,
                newbie.updatedAt
            ) <= 0 } else true
    }
}
