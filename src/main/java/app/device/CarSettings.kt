/*
 * Holds a car's brand, model and year as an immutable message that CarSettingsAdapter encodes.
 * Every field defaults to an empty string or 0, so callers may pass only the parts they have. copy
 * replaces any of the three fields while carrying over a(), and equals, hashCode and toString all
 * cover the same three fields.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

/**
 * Information relevant to a user's car
 *
 * @param brand The car brand
 * @param model The car model
 * @param year The car's year
 */
class  CarSettings(
  @JvmField
  val brand: String = "",

  @JvmField
  val model: String = "",

  @JvmField
  val year: Int = 0,

  unknownFields: i_2 = i_2.d
) : j_2(ADAPTER, unknownFields) {
  fun copy(
    brand: String = this.brand,
    model: String = this.model,
    year: Int = this.year
  ): CarSettings = CarSettings(brand, model, year, a())

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CarSettings) return false
    if (a() != other.a()) return false
    if (brand != other.brand) return false
    if (model != other.model) return false
    if (year != other.year) return false
    return true
  }

  override fun hashCode(): Int {
    var result = c
    // While c is still 0, the hash starts as a().hashCode(), then is multiplied by 37 and has each
    // field's hash added in declaration order, and the result is stored in c.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + brand.hashCode()
      result = result * 37 + model.hashCode()
      result = result * 37 + year.hashCode()
      c = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """brand=$brand"""
    result += """model=$model"""
    result += """year=$year"""
    return result.joinToString(prefix = "CarSettings{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: m_2 = CarSettingsAdapter(
      fieldEncoding = f_2.LENGTH_DELIMITED,
      type = CarSettings::class,
      syntax = s_2.PROTO_3,
      identityValue = null
    
    )
  }
}
