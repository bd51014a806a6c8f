/*
 * A single flow collector whose emit behaviour is chosen by an integer case index, with two
 * untyped slots whose meaning depends on that case. Each case casts primary and secondary to what
 * it needs: a downstream collector, a mutable Ref counter or holder, a worker, or a state object.
 * Some cases filter or transform values before passing them on. Others keep running state across
 * emissions, such as press counts, interaction lists and controllers. A wrong pairing of index and
 * slot types fails with a ClassCastException only when the first value arrives, not at
 * construction.
 */
package app.bradanor.background

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Network
import android.os.Build
import app.bradanor.R
import app.bradanor.util.BytesMessage
import app.bradanor.util.JsonEventParser
import app.bradanor.util.TextMessageEvent
import app.bradanor.util.WebSocketEvent
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker
import bluetooth.BtDevice
import bluetooth.DownloadStatus
import bluetooth.StatusEvent
import bluetooth.UpdateState
import protocol.StatusKind
import M.d_2
import M.e_2
import M.f_2
import M.g_2
import M.h_2
import M.j_2
import M.k
import M.l
import M.m_2
import java.io.Reader
import java.io.StringReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class MultiCaseCollector : FlowCollector<Any?> {
 /**
  * Selects the branch in emit. Values 0 to 14 have their own branches, and any other value falls
  * through to the predicate-matching default.
  */
 @JvmField
 val caseIndex: Int
 @JvmField
 val primary: Any?
 @JvmField
 val secondary: Any?

 constructor(caseIndex: Int, primary: Any?, secondary: Any?) {
  this.caseIndex = caseIndex
  this.primary = primary
  this.secondary = secondary
 }

 /**
  * Shortcut for case 15. The counter is shared by reference, so the code that creates the
  * collector can read it after collection.
  */
 constructor(counter: Ref.IntRef, flowCollector: FlowCollector<Any?>) {
  this.caseIndex = 15
  this.secondary = counter
  this.primary = flowCollector
 }

override suspend fun emit(value: Any?): Unit {
  when (caseIndex) {
   // Skips the first value, then forwards the rest.
         15 -> {
          val s = secondary as Ref.IntRef

 // Once the counter reaches 1 it is no longer incremented, so every later value is forwarded.
 if (s.element >= 1) {
  (primary as FlowCollector<Any?>).emit(value)
 } else {
 s.element++
 }
         }

   0 -> {
   val out = primary as FlowCollector<Any?>
   val network = value as Network?
   val caps = network?.let {
   (secondary as NetworkResolver).connectivityManager.getNetworkCapabilities(it)
   }
   // A null network or missing capabilities gives the fixed fallback UpdateConfig(true, false). If
   // both checked capabilities are present, the result is UpdateConfig(false, false).
   val value = if (caps != null) {
   val isManualDn = !caps.hasCapability(11)
   val hasTransportVpn = caps.hasCapability(15)
   val isMobileUp = !hasTransportVpn
   UpdateConfig(isManualDn, isMobileUp)
  } else {
  UpdateConfig(isManualDn = true, isMobileUp = false)
  }
   out.emit(value)
   }

   // Re-emits the bonded device list on every intent; the intent's contents are ignored.
        1 -> {
         (primary as FlowCollector<Any?>).emit((secondary as BluetoothDeviceManager).bondedDevices)
        }

          2 -> {
              val u = value as h_2

              // The list persists across emissions. Removal matches by equality, so removing an
              // entry that is not present leaves the list unchanged.
              val interactions = primary as ArrayList<Any?>
              val b = secondary as h0.W_2

               if (u is d_2) {
                  interactions.add(u)
              } else if (u is e_2) {
                  interactions.remove(u.a)
              }

              // For example, adding a d_2 and then receiving an e_2 whose a is that same d_2
              // empties the list and sets the value to false.
              b.value = !interactions.isEmpty()
          }
          3 -> {
               val u = value as h_2
               val sDisc = secondary as V.Z_2
               val holder = primary as F.F_2
               // f_2, d_2 and k values are added to the holder. The other listed types remove
               // their a from it, and any other type leaves the holder unchanged.
               val isWifiUp = u is f_2 || u is d_2 || u is k
               if (isWifiUp) {
                   holder.a(u)
               }  else if (u is g_2) {
                  holder.i(u.a)
               } else if (u is e_2) {
                  holder.i(u.a)
               } else if (u is l) {
                  holder.i(u.a)
               } else if (u is j_2) {
                   holder.i(u.a)
               }

               val resultList = holder.a
               val v = holder.b
               var capabilitiesFlag = 0

               // Only the first holder.b entries are scanned. The flag is rebuilt from scratch on
               // every emission.
               for (resultIndex in 0 until v) {
                   val capability = resultList[resultIndex] as h_2

                   if (capability is f_2) {
                    // Bits combine across entries. For example, a holder containing one d_2 and
                    // one k gives 1 or 4 = 5.
                    capabilitiesFlag = capabilitiesFlag or 2
                   }  else if (capability is d_2) {
                       capabilitiesFlag = capabilitiesFlag or 1
                   } else if (capability is k) {
                    capabilitiesFlag = capabilitiesFlag or 4
                   }
               }

               sDisc.b.g(capabilitiesFlag)
          }
          4 -> {
        val progress = (value as Number).toInt()
        (primary as OTADownloadWorker).reportProgress(DownloadStatus.DOWNLOADING, secondary as String, R.string.progress_downloading, progress)
        }
     5 -> {
      val counter = (value as Number).toInt()
      val wrapper = secondary as Ref.ObjectRef<*>
      // The device is read from the ref when each value arrives, so a device placed in the ref
      // after construction is used.
      val btDevice = wrapper.element as BtDevice
    (primary as OTAUpdateWorker).reportProgress(DownloadStatus.UPDATING, btDevice.name, 2131952551, counter)
 }
        6 -> {
            val u = value as z0.b_2
            val obj = primary as I.d_2

            val uValue = u.a

            // The mask clears the top bit of each 32-bit half before the value is compared with
            // the marker.
            val primaryValue = (obj.d() as z0.b_2).a and 0x7fffffff_7fffffffL

            // 9205357640488583168 packs two NaN floats and marks an unset value.
            if (primaryValue != 9205357640488583168L
                && (uValue and 0x7fffffff_7fffffffL) != 9205357640488583168L
                && java.lang.Float.intBitsToFloat(((obj.d() as z0.b_2).a and 0xffffffffL).toInt()) != java.lang.Float.intBitsToFloat(
                    (uValue and 0xffffffffL)
                        .toInt()
                )
            ) {
                // Reached only when neither value is the marker and the floats in the low 32 bits
                // differ. The update is then handed to the secondary scope instead of being
                // applied here.
                ue.E_2.A(
                    secondary as ue.B_2,
                    null,
                    null,
                    Df.D_2(obj, uValue, null, 2),
                    3
                )
            } else {

                // When either value is the marker, or the low-half floats are equal, the new value
                // is stored directly.
                obj.e(z0.b_2(uValue))

            }
        }
   7 -> {
       val out = primary as FlowCollector<Any?>
       val u = value as Intent
       val device: BluetoothDevice?
       if (Build.VERSION.SDK_INT >= 33) {
           // On API 33 and above the device is read through a helper. Older versions read the
           // extra by its string key.
           device = io.channel.plugin.android.feature.lounge.a_2.g(u)
       } else {
           device = u.getParcelableExtra<BluetoothDevice?>("android.bluetooth.device.extra.DEVICE")
       }
       // An intent without a device extra makes this cast throw instead of being skipped.
       val deviceObj = device as BluetoothDevice
       if (deviceObj.address == (secondary as BluetoothDevice).address) {
           out.emit(value)
       }
   }
   8 -> {
       val u = secondary as JsonEventParser

       val out = primary as FlowCollector<Any?>
       val event = value as WebSocketEvent
       // Text frames are parsed into UpdateState through the shared parser's reader. Byte frames
       // throw, and any other event type emits null.
       val obj = if (event is TextMessageEvent) {
           val b = u.gsonHolder
           val text = event.text
           val gson = b.a as m9.n_2
           val reader: Reader = StringReader(text)
           gson.b(reader, t9.a_2<UpdateState>(UpdateState::class.java))
       } else {
           if (event is BytesMessage) {
               throw UnsupportedOperationException("JSON can only by read as string")
           }
           null
       }

        out.emit(obj)

    }
9 -> {
            val u = value as h_2
            val obj = primary as d0.a_2
if (u is k) {
    // The factory result is cached in obj.h, so it is built at most once per object. Each k still
    // creates a fresh controller from it.
    var animatorController = obj.h
    if (animatorController == null) {
                    animatorController = a.a_2.b(obj.g)
                    obj.h = animatorController
                }

                val controller = animatorController.a(obj)

            controller.b(u, obj.c, obj.x, obj.y, (obj.e.value as A0.r_2).a, (obj.f.value as d0.e_2).d, obj.z)

                obj.r.value = controller
            } else if (u is l) {


                // The l and j_2 cases act only on the controller stored by the last k. If none has
                // been stored, they do nothing.
                val controller = obj.r.value as d0.i_2?
                if (controller != null) {
                    controller.d()
                }
            } else {
                if (u is j_2) {

                    val controller2 = obj.r.value as d0.i_2?
                    if (controller2 != null) {
                        controller2.d()
                    }
} else  {
     obj.b.b(u, secondary as ue.B_2)
 }
        }
       }
10 -> {
        val u = value as h_2
val obj = primary as d0.b_2
        if (u is m_2) {
        // While obj.J is false, m_2 values are queued in obj.K instead of being handled
        // immediately.
        if (obj.J) {
        obj.F0(u)
} else {
val pendingInteractions = obj.K
pendingInteractions.a(u)
   }
} else {
val scope = secondary as ue.B_2
var k = obj.G
if (k != null) {
k.b(u, scope)
} else {
val holder = obj.C
val r = obj.F
 // A new controller is created only if obj.G is unset. S0.f_2.m(obj) runs before it is stored and
 // receives its first value.
 var animatorController = D0.a_2(r, holder)
S0.f_2.m(obj)
obj.G = animatorController
animatorController.b(u, scope)
}
 }
        }
   // Counts presses still in progress and redraws when the pressed state flips.
   11 -> {
           val u: h_2 = value as h_2
           val pressCount = primary as Ref.IntRef

           if (u is k) {
               pressCount.element++
           } else if (u is l) {
               pressCount.element--
           } else if (u is j_2) {
               pressCount.element--
           }
           // For example, two k values followed by one l leave the count at 1, so the state stays
           // pressed and no update is triggered.
           val pressed = pressCount.element > 0

           val node = secondary as e0.d2
           if (node.D != pressed) {
               node.D = pressed
               S0.f_2.n(node)
           }
           }
   12 -> {
   val state = value as l4.c_2
    (primary as l4.f_2).a(secondary as p4.q_2, state)
    }
   13 -> {
       val out = primary as FlowCollector<Any?>
       // Kinds are compared by identity (===), not equality.
       if ((value as StatusEvent).kind === secondary as StatusKind) {
           out.emit(value)
       }
   }
    // Records a failure thrown downstream before rethrowing it.
    14 -> {
            try {
                (primary as FlowCollector<Any?>).emit(value)
            } catch (throwable: Throwable) {
                (secondary as Ref.ObjectRef<Any?>).element = throwable
                // Because Throwable is caught, cancellation exceptions are recorded as well.
                throw throwable
            }
        }

  else ->   {
            // Stores the first value that matches the predicate and aborts the flow.
            if ((primary as suspend (Any?) -> Boolean).invoke(value)) {
                (secondary as Ref.ObjectRef<Any?>).element = value
                // The thrown value is built with this collector as its argument.
                throw ye.a_2(this)
            }
   }
}
 }
}
