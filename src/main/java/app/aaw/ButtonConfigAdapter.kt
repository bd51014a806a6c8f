/*
 * Converts ButtonConfig to and from a tagged stream, using tags 1 to 4 for single, double, triple
 * and long press, each nested through Action2.ADAPTER. d reads tags until h returns -1. f and g
 * write the same parts in opposite orders, and j adds up their sizes.
 */
package app.aaw

import kotlin.reflect.KClass

class ButtonConfigAdapter(
  fieldEncoding: x9.f_2,
  type: KClass<*>,
  syntax: x9.s_2,
  identity: ButtonConfig?
) : x9.m_2<ButtonConfig>(
  fieldEncoding,
  type,
  syntax,
  identity
) {
  override  fun d(reader: x9.p_2): ButtonConfig  {
    // The token from d() is handed back to e() after the loop, and what e() returns becomes the
    // unknownFields of the new config.
    val token = reader.d()
    var singlePress: Action2? = null
    var doublePress: Action2? = null
    var triplePress: Action2? = null
    var longPress: Action2? = null
    var fieldTag = reader.h()
    while (fieldTag != -1) {
      // A repeated tag overwrites the earlier value, so the last one read wins; any other tag is
      // passed to n.
      when (fieldTag) {
        1 -> singlePress = Action2.ADAPTER.d(reader)
        2 -> doublePress = Action2.ADAPTER.d(reader)
        3 -> triplePress = Action2.ADAPTER.d(reader)
        4 -> longPress = Action2.ADAPTER.d(reader)
        else -> reader.n(fieldTag)
      }
      fieldTag = reader.h()
    }
    val unknownFields: Re.i_2 = reader.e(token)
    val result =  ButtonConfig(
        singlePress = singlePress, 
        doublePress = doublePress, 
        triplePress = triplePress, 
        longPress = longPress,
        unknownFields= unknownFields
    )
    return result
  }

  override  fun f(writer: n3.b_2, value: ButtonConfig): kotlin.Unit  {
    Action2.ADAPTER.h(writer,1,value.singlePress)
    Action2.ADAPTER.h(writer,2,value.doublePress)
    Action2.ADAPTER.h(writer,3,value.triplePress)
    Action2.ADAPTER.h(writer,4,value.longPress)
    writer.i(value.a())
  }

  override  fun g(writer: x9.r_2, value: ButtonConfig): kotlin.Unit  {
    // g emits a() first and then tags 4 down to 1, the exact reverse of the order in f.
    writer.d(value.a())
    Action2.ADAPTER.i(writer,4,value.longPress)
    Action2.ADAPTER.i(writer,3,value.triplePress)
    Action2.ADAPTER.i(writer,2,value.doublePress)
    Action2.ADAPTER.i(writer,1,value.singlePress)
  }

  override  fun j(value: ButtonConfig): kotlin.Int  {
    var size = 0
    size += value.a().e()
    size += Action2.ADAPTER.k(1,value.singlePress)
    size += Action2.ADAPTER.k(2,value.doublePress)
    size += Action2.ADAPTER.k(3,value.triplePress)
    size += Action2.ADAPTER.k(4,value.longPress)
    return size
  }
}
