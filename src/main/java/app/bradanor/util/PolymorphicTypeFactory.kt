/*
 * Gson factory that serializes UpdateState values as one of several registered subtypes, each
 * tagged by a unique label. All subtypes must be registered before create runs, because create
 * copies the maps into MultiTypeAdapter and later registrations are not seen.
 */
package app.bradanor.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import bluetooth.UpdateState

internal class PolymorphicTypeFactory : TypeAdapterFactory {
  val typesByLabel = mutableMapOf<String, Class<*>>()
  val labelsByType = mutableMapOf<Class<*>, String>()
  val baseType: Class<*> = UpdateState::class.java
  val typeLabel: String = "type"

  fun registerSubtype(subtype: Class<*>, label: String) {
    // Both maps must stay one-to-one, so a repeated class or label is rejected before either map
    // changes.
    if (subtype in labelsByType || label in typesByLabel) {
      throw IllegalArgumentException("types and labels must be unique")
    }
    typesByLabel[label] = subtype
    labelsByType[subtype] = label
  }

  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    // Only the exact base class is handled here; for other types Gson falls through to other
    // factories.
    if (type.rawType != baseType) return null

    // getDelegateAdapter skips this factory, so each subtype gets its ordinary adapter instead of
    // recursing back here.
    val labelToDelegate =
      typesByLabel.mapValuesTo(mutableMapOf()) { (_, v) ->
        gson.getDelegateAdapter(this, TypeToken.get(v))
      }

    val subtypeToDelegate =
      labelToDelegate.mapKeysTo(mutableMapOf()) { (k, _) ->
        typesByLabel.getValue(k)
      }

    @Suppress("UNCHECKED_CAST")
    return MultiTypeAdapter(
      this,
      labelToDelegate,
      subtypeToDelegate
    ).nullSafe() as TypeAdapter<T>
  }
}
