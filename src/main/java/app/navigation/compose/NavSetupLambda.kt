/*
 * Builds one of three objects from a Context, chosen by variant. Variant 0 gets a controller from
 * p4.f_2.q and restores its state from a saved Bundle under the navigation controller keys:
 * navigator state, back stack, destination-id to back-stack-id pairs, saved back-stack deques and
 * the deep-link flag. Variant 1 creates a player view and a player, loads one raw resource as the
 * only media item, and replaces the player's existing holders and shuffle data with the new
 * source. It then computes a masked playback state and hands the player to the view. Variant 2
 * registers the context as a singleton in a module, and an Application is also bound to Context
 * under a text key.
 */
package app.navigation.compose

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.media3.datasource.RawResourceDataSource
import java.util.Collections
import java.util.Random
import B2.G_2
import D3.F_2
import F2.a0
import F2.h0_2
import M2.b0
import x7.H_2
import x7.Y_2

class NavSetupLambda(
    @JvmField val context: Context,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override fun invoke(savedState: Any?): Any? {
        when (variant) {
            0 -> {
                val bundle = savedState as Bundle?
                val navController = p4.f_2.q(context)
                if (bundle != null) {
                    // Set before any bundle value is read, so restored Parcelable entries load
                    // with navController.a's class loader.
                    bundle.classLoader = navController.a.classLoader
                }
                val controllerImpl = navController.b
                val backStackStates = controllerImpl.n
                if (bundle != null) {
                    // Each key is optional, and a missing key sets d or e to null rather than
                    // keeping an earlier value.
                    controllerImpl.d = if (bundle.containsKey("android-support-nav:controller:navigatorState"))
                        android.support.v4.media.session.b_2.E("android-support-nav:controller:navigatorState", bundle)
                    else null
                    controllerImpl.e = if (bundle.containsKey("android-support-nav:controller:backStack"))
                        android.support.v4.media.session.b_2.F("android-support-nav:controller:backStack", bundle)
                            .toArray(arrayOfNulls<Bundle>(0))
                    else null
                    // Cleared before refilling, so only back-stack states from this bundle remain.
                    backStackStates.clear()
                    // Both arrays must be present. They are paired by position, the n-th
                    // destination id with the n-th id, and an id equal to "" is stored as null.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                        && bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        if (destIds == null) {
                            // A key that exists but maps to null still ends here: ef.c_2.x is
                            // called with the key, then NullPointerException is thrown.
                            ef.c_2.x("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                        val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        if (ids == null) {
                            ef.c_2.x("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }
                        var index = 0
                        for (destId in destIds) {
                            val next = index + 1
                            controllerImpl.m.put(destId, if (ids[index] != "") ids[index] else null)
                            index = next
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (stateIds == null) {
                            ef.c_2.x("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        // Each listed id has its own key, the prefix plus the id, and ids without
                        // such a key are skipped. Each found list becomes a deque of E3.f_2 in its
                        // saved order.
                        for (stateId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:" + stateId
                            if (bundle.containsKey(key)) {
                                val savedStates = android.support.v4.media.session.b_2.F(
                                    "android-support-nav:controller:backStackStates:" + stateId, bundle
                                )
                                val deque = ArrayDeque<E3.f_2>(savedStates.size)
                                for (entryState in savedStates) {
                                    deque.addLast(E3.f_2(entryState as Bundle))
                                }
                                backStackStates.put(stateId, deque)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // null when the key is missing from the bundle
                    val restored: Boolean? =
                        if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    navController.e = restored ?: false
                }
                return navController
            }
            1 -> {
                savedState as Context
                val playerView = F_2(context)
                val playerBuilder = F2.o_2(context)
                // B2.a_2.h gets the negated t flag while t is still unset. t is then set to true
                // before F2.D_2 is built from the builder.
                B2.a_2.h(!playerBuilder.t)
                playerBuilder.t = true
                val player = F2.D_2(playerBuilder)
                val clippingBuilder = R.a_2()
                H_2.b
                Y_2.e
                val emptyList = Collections.EMPTY_LIST
                val emptyImmutableList = Y_2.e
                val liveBuilder = y2.s_2()
                val requestMetadata = y2.v_2.a
                // raw resource id
                val uri = RawResourceDataSource.buildRawResourceUri(2131886088)
                // localConfiguration stays null when no uri is returned, and the media item is
                // then built without it.
                val localConfiguration = if (uri != null) {
                    y2.u_2(uri, null, null, emptyList, emptyImmutableList, -9223372036854775807L)
                } else null
                // H_2.t wraps the single media item. The loop below turns each wrapped item into a
                // source through player.F.d.
                val mediaItems = H_2.t(
                    y2.x_2("", y2.r_2(clippingBuilder), localConfiguration, y2.t_2(liveBuilder), y2.A_2.B, requestMetadata)
                )
                player.K0()
                val mediaSources = ArrayList<Any?>()
                for (i in 0 until mediaItems.d) {
                    val mediaItem = mediaItems.get(i) as y2.x_2
                    mediaSources.add(player.F.d(mediaItem))
                }
                player.K0()
                player.s0(player.u0)
                player.D()
                player.W++
                val holders = player.D
                // All existing holders are removed from the end down, and the same count is then
                // taken out of the shuffle data.
                if (!holders.isEmpty()) {
                    val size = holders.size
                    for (i in size - 1 downTo 0) {
                        holders.removeAt(i)
                    }
                    val shuffleOrder = player.a0
                    val shuffled = shuffleOrder.b
                    // Values below size referred to removed holders and are dropped. Other
                    // non-negative values shift down by size and are packed in order, while
                    // negative values are copied unchanged. Example: shuffled [4, 1, 3, 0] with
                    // size 2 gives [2, 1].
                    val remaining = IntArray(shuffled.size - size)
                    var removedCount = 0
                    for (i in shuffled.indices) {
                        var value = shuffled[i]
                        if (value >= 0 && value < size) {
                            removedCount++
                        } else {
                            val target = i - removedCount
                            if (value >= 0) {
                                value -= size
                            }
                            remaining[target] = value
                        }
                    }
                    // The replacement gets a new Random seeded from the old object's generator.
                    player.a0 = b0(remaining, Random(shuffleOrder.a.nextLong()))
                }
                val holderList = ArrayList<Any?>()
                for (i in 0 until mediaSources.size) {
                    val holder = a0(mediaSources[i] as M2.a_2, player.E)
                    holderList.add(holder)
                    // Each holder is inserted at its own index, so holders follow the same order
                    // as mediaSources.
                    holders.add(i, F2.C_2(holder.b, holder.a))
                }
                // player.a0.a is called with the count of new holders before the timeline is built
                // from holders and a0.
                player.a0 = player.a0.a(holderList.size)
                val timeline = h0_2(holders, player.a0)
                val isEmpty = timeline.p()
                val windowCount = timeline.d
                if (!isEmpty && -1 >= windowCount) {
                    throw gd.e_2()
                }
                // firstWindowIndex comes from timeline.a with player.V. It is passed to x0 and to
                // the message sent below.
                val firstWindowIndex = timeline.a(player.V)
                val playbackInfo = player.w0(
                    player.u0, timeline, player.x0(timeline, firstWindowIndex, -9223372036854775807L)
                )
                val currentState = playbackInfo.e
                // The state starts at 2 and becomes 4 when the timeline is empty or the index is
                // at or past windowCount. An index of -1 or a current state of 1 keeps the current
                // state. Example: index 0, windowCount 1, state 3 and a non-empty timeline give 2.
                var playbackState = 2
                if (firstWindowIndex != -1 && currentState != 1) {
                    if (timeline.p() || firstWindowIndex >= windowCount) {
                        playbackState = 4
                    }
                } else {
                    playbackState = currentState
                }
                val maskedInfo = F2.D_2.v0(playbackInfo, playbackState)
                val startPositionUs = G_2.E(-9223372036854775807L)
                val shuffleOrder = player.a0
                // The new holder list, shuffle data, start window and start position are sent with
                // 17 through player.z.h, and b() is called on the result.
                player.z.h.a(17, F2.H_2(holderList, shuffleOrder, firstWindowIndex, startPositionUs)).b()
                // The third argument is true only when maskedInfo.b.a differs from the previous
                // u0's and the previous u0.a timeline is not empty.
                player.I0(
                    maskedInfo,
                    0,
                    !player.u0.b.a.equals(maskedInfo.b.a) && !player.u0.a.p(),
                    4,
                    player.p0(maskedInfo),
                    -1,
                    false
                )
                // Controls are turned off on the view. The player is attached only after K0, H0, r
                // and z0 have been called on it.
                playerView.setUseController(false)
                player.K0()
                player.H0(1, true)
                player.r(1)
                player.z0()
                playerView.setPlayer(player)
                return playerView
            }
            else -> {
                val module = savedState as gf.a_2
                // An Application context gets an Application singleton from R4.f_2 with 1, also
                // bound to Context. Any other context gets a Context singleton from R4.f_2 with 2
                // and no extra key.
                if (context is Application) {
                    val definition = R4.f_2(context, 1)
                    val scopeQualifier = lf.a_2.e
                    val kind = cf.b_2.Singleton
                    val beanDefinition = cf.a_2(scopeQualifier, Application::class, null, definition, kind)
                    val factory: ef.b_2 = ef.d_2(beanDefinition)
                    module.a(factory)
                    val contextClass = Context::class
                    val boundDefinition = factory.a
                    // Context is added to the definition's f set, and the factory is then also put
                    // into module.c under a text key.
                    boundDefinition.f = boundDefinition.f + contextClass
                    val qualifier = boundDefinition.c
                    val scope = boundDefinition.a
                    // The key joins, with colons, the text of of.a_2.a(Context::class), the
                    // qualifier's value and the scope. With no qualifier the middle part is "",
                    // giving two colons in a row.
                    val builder = StringBuilder().append(of.a_2.a(contextClass)).append(':')
                    var qualifierName = ""
                    if (qualifier != null) {
                        val value = qualifier.value
                        if (value != null) {
                            qualifierName = value
                        }
                    }
                    val mapping = builder.append(qualifierName).append(':').append(scope).toString()
                    module.c.put(mapping, factory)
                } else {
                    val definition = R4.f_2(context, 2)
                    val scopeQualifier = lf.a_2.e
                    val kind = cf.b_2.Singleton
                    val beanDefinition = cf.a_2(scopeQualifier, Context::class, null, definition, kind)
                    module.a(ef.d_2(beanDefinition))
                }
                return Unit
            }
        }
    }
}
