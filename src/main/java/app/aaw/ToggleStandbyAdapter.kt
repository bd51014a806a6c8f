/*
 * Reads and writes ToggleStandby, which has no known tags. d passes every tag to n until h returns
 * -1 and builds the result from e(token), while f, g and j touch only a().
 */
package app.aaw

import kotlin.reflect.KClass

class ToggleStandbyAdapter(
  fieldEncoding: x9.f_2,
  type: KClass<*>,
  syntax: x9.s_2,
  identity: ToggleStandby?
) : x9.m_2<ToggleStandby>(
  fieldEncoding,
  type,
  syntax,
  identity
) {
  override  fun d(reader: x9.p_2): ToggleStandby  {
    val token = reader.d()
    var fieldTag = reader.h()
    while (fieldTag != -1) {
      reader.n(fieldTag)
      fieldTag = reader.h()
    }
    val unknownFields: Re.i_2 = reader.e(token)
    val result =  ToggleStandby(unknownFields= unknownFields)
    return result
  }

  override  fun f(writer: n3.b_2, value: ToggleStandby): kotlin.Unit  {
    writer.i(value.a())
  }

  override  fun g(writer: x9.r_2, value: ToggleStandby): kotlin.Unit  {
    writer.d(value.a())
  }

  override  fun j(value: ToggleStandby): kotlin.Int  {
    // The size is just a().e(), with no field entries added.
    return value.a().e()
  }
}
