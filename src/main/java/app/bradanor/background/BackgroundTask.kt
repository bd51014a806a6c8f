/*
 * Runs one of many unrelated coroutine bodies, chosen by the kind code fixed at construction, from
 * up to five untyped slots. The bodies include bonding a Bluetooth device, loading routes once a
 * device manager is ready, sending a bug report, loading shortcuts, running a firmware upgrade,
 * tying a block to a lifecycle, registering a recomposer and sending a device request. Each
 * constructor writes its arguments into particular slots, and the matching branch of invoke casts
 * the same slots back. A constructor and its branch must therefore agree on slot positions, or
 * invoke fails with a ClassCastException. In most branches the receiver passed to invoke is the
 * coroutine scope the body runs in.
 */
package app.bradanor.background

import android.app.Activity
import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.bradanor.util.FirmwareImage
import app.bradanor.worker.ObdUpdateWorker
import bugreport.BugReportStatus
import config.ConfigSource
import config.ConfigTarget
import connection.DeviceConnection
import device.DeviceRequest
import device.PairedDevice
import device.UpdateStatus
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import protocol.ResponseKind
import report.ReportForm
import settings.SettingsState
import shortcuts.ShortcutsState
import shortcuts.ShortcutsViewModel
import startup.ReadyPredicate
import switchphone.SwitchPhoneStates
import switchphone.SwitchPhoneViewModel
import ui.StartNavOptions
import ui.applySettings
import update.FirmwareFileReader
import update.FirmwareRequest
import upgrade.UpgradeCallback

class BackgroundTask : suspend (Any?) -> Any? {
	/**
	 * Selects the branch in invoke. Codes 2, 3, 6, 7, 12, 14, 16 and 17 are fixed by typed
	 * constructors. The other codes depend on the caller passing a code that matches the slot
	 * layout.
	 */
	private val kind: Int
	/**
	 * Slot meaning depends on kind. For kind 12 only fifth is set, and for kind 17 first, fourth
	 * and fifth hold the connection, request and response kind.
	 */
	private var first: Any? = null
	private var second: Any? = null
	private var third: Any? = null
	private var fourth: Any? = null
	private var fifth: Any? = null

	/**
	 * Layout for kind 2: fourth holds the manager, second the repository, third the nav controller
	 * and fifth the routes state; first stays null.
	 */
	constructor(manager: BluetoothDeviceManager, routeRepository: RouteRepository, navController: E3.y_2, routes: MutableState<*>) {
		kind = 2
		fourth = manager
		second = routeRepository
		third = navController
		fifth = routes
	}

	/**
	 * Kind 3 leaves first and second null and reads only third, fourth and fifth.
	 */
	constructor(seekableState: I.a0, targetState: Any?, transition: I.w0_2) {
		kind = 3
		fourth = seekableState
		third = targetState
		fifth = transition
	}

	/**
	 * Kind 6 leaves third null.
	 */
	constructor(pointerInput: M0.v_2, onEvent: Function3<*, *, *, *>, onEnd: Function1<*, *>, handler: L.d0_2) {
		kind = 6
		first = pointerInput
		second = onEvent
		fourth = onEnd
		fifth = handler
	}

	constructor(viewModel: ShortcutsViewModel, activity: Activity, items: MutableState<*>, uiState: MutableState<*>) {
		kind = 7
		second = viewModel
		third = activity
		fourth = items
		fifth = uiState
	}

	/**
	 * Kind 14 reads the lifecycle from third, the scope from fourth and the block from fifth.
	 */
	constructor(lifecycle: androidx.lifecycle.r_2, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
		kind = 14
		third = lifecycle
		fourth = scope
		fifth = block
	}

	constructor(worker: ObdUpdateWorker) {
		kind = 12
		fifth = worker
	}

	/**
	 * Kind 16 leaves first and third null.
	 */
	constructor(recomposer: h0.q0_2, frameClock: h0.p0_2, recomposerInfo: h0.T_2) {
		kind = 16
		second = recomposer
		fourth = frameClock
		fifth = recomposerInfo
	}

	/**
	 * Stores into fourth and fifth only, the layout read by the kind 0 branch (manager, address)
	 * and the kind 15 branch (list in fourth).
	 */
	constructor(value: Any?, extra: Serializable, kind: Int) {
		this.kind = kind
		fourth = value
		fifth = extra
	}

	/**
	 * Skips third, matching branches such as 1, which reads navigator, back stack, progress and
	 * flag from first, second, fourth and fifth.
	 */
	constructor(value1: Any?, value2: Any?, value3: Any?, value4: Any?, kind: Int) {
		this.kind = kind
		first = value1
		second = value2
		fourth = value3
		fifth = value4
	}

	constructor(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?, kind: Int) {
		this.kind = kind
		first = value1
		second = value2
		third = value3
		fourth = value4
		fifth = value5
	}

	/**
	 * The text goes into fifth and the state into fourth, which is the layout kinds 4 and 9 read:
	 * a String in fifth and a MutableState in fourth.
	 */
	constructor(value1: Any?, text: String, value2: Any?, value3: Any?, state: MutableState<*>, kind: Int) {
		this.kind = kind
		first = value1
		fifth = text
		second = value2
		third = value3
		fourth = state
	}

	constructor(connection: DeviceConnection, request: DeviceRequest, responseKind: ResponseKind) {
		kind = 17
		first = connection
		fourth = request
		fifth = responseKind
	}

	/**
	 * Returns the value of the chosen branch: the bonded device for 0, the receiver for an empty
	 * list in 15, the awaited response for the else branch, and Unit for most others.
	 */
	override suspend fun invoke(receiver: Any?): Any? {
		return when (kind) {
			0 -> {
				val manager = fourth as BluetoothDeviceManager
				val address = fifth as String
				val scope = receiver as CoroutineScope
				val device = manager.bluetoothManager.adapter.getRemoteDevice(address)
				// An already bonded device is returned at once, with no waiter started and no bond
				// requested.
				if (device.bondState == BluetoothDevice.BOND_BONDED) {
					return device
				}
				// The waiter is started before createBond is called, so it is already running when
				// the bond attempt begins. A fixed 1000 ms pause separates the two.
				val bonded = scope.async(block = BondWaitTask(manager, address, null, 1))
				delay(1000L)
				// When createBond returns false, check throws IllegalStateException with the
				// address, and the body ends before awaiting.
				check(device.createBond()) { "Could not create bond to $address" }
				bonded.await() as BluetoothDevice
			}
			1 -> {
				val progress = fourth as h0.a0
				val inPredictiveBack = fifth as MutableState<Boolean>
				val navigator = first as F3.i_2
				val backStack = second as MutableState<List<E3.e_2>>
				val backEvents = receiver as Flow<*>
				var entry: E3.e_2? = null
				// Back navigation is only prepared when there is an entry below the top. With a
				// single entry, entry stays null and no navigator calls are made.
				if (backStack.value.size > 1) {
					progress.g(0.0f)
					entry = backStack.value.lastOrNull()
					navigator.g(entry!!)
					navigator.g(backStack.value[backStack.value.size - 2])
				}
				try {
					// collect suspends until the back event flow completes. Normal completion then
					// clears the flag and passes the top entry to navigator.e.
					backEvents.collect(BackProgressCollector(backStack, inPredictiveBack, progress, 3))
					if (backStack.value.size > 1) {
						inPredictiveBack.value = false
						navigator.e(entry!!, false)
					}
				} catch (e: CancellationException) {
					if (backStack.value.size > 1) {
						inPredictiveBack.value = false
					}
				}
				Unit
			}
			2 -> {
				val routes = fifth as MutableState<List<*>>
				(fourth as BluetoothDeviceManager).deviceState.first(ReadyPredicate(2, null, 0))
				routes.value = (second as RouteRepository).loadRoutes() as List<*>
				val navController = third as E3.y_2
				// Navigation goes to the first loaded route. An empty list makes first() throw
				// NoSuchElementException.
				val route = routes.value.first() as String
				navController.b(route, StartNavOptions(navController, 3))
				Unit
			}
			3 -> {
				val transition = fifth as I.w0_2
				val targetState = third as Any
				val seekableState = fourth as I.a0
				val current = seekableState.c.value
				// A new target resets the fraction to 0 and records the previous value of c before
				// c is overwritten.
				if (targetState != current) {
					I.a0.i0(seekableState)
					seekableState.r0(0.0f)
					transition.p(targetState)
					transition.n(0L)
					seekableState.d0(current)
					seekableState.c.value = targetState
				}
				val mutex = seekableState.x
				mutex.d()
				// The read of e is bracketed by calls on x, with the second in finally so it runs
				// even if the read throws.
				val lockedTarget = try {
					seekableState.e
				} finally {
					mutex.f(null)
				}
				if (targetState != lockedTarget) {
					if (seekableState.z == Long.MIN_VALUE) {
						h0.b_2.r(coroutineContext).y(seekableState.C)
					} else {
						seekableState.n0()
					}
					I.a0.m0(seekableState)
				}
				val currentState = seekableState.d
				val fraction = seekableState.r
				// When d already equals the target, there is nothing to animate and the branch
				// returns early.
				if (currentState.value == targetState) {
					return Unit
				}
				if (fraction.f() < 1.0f) {
					var animation = seekableState.B
					if (animation == null || animation.b != null) {
						val previousSpec = animation?.b
						var velocity = I.a0.F
						if (previousSpec != null) {
							val running = animation!!
							velocity = previousSpec.r(running.a, running.e, I.a0.G, running.f ?: velocity) as I.m_2
						} else if (animation != null && animation.a != 0L) {
							val duration = animation.g
							val seconds = (if (duration == Long.MIN_VALUE) seekableState.g else duration) / 1E09F
							// A zero or negative duration keeps the default velocity F, avoiding a
							// division by zero.
							if (!(seconds <= 0.0f)) {
								velocity = I.m_2(1.0f / seconds)
							}
						}
						if (animation == null) {
							animation = I.S_2()
						}
						val values = animation.e
						animation.b = null
						animation.c = false
						animation.d = fraction.f()
						values.e(0, fraction.f())
						animation.g = seekableState.g
						val totalDuration = animation.g
						animation.a = 0L
						animation.f = velocity
						// The argument is (1 - fraction) × total: with fraction 0.25 and a total
						// of 400, it is 300.
						animation.h = le.a_2.B((1.0 - fraction.f()) * totalDuration)
						seekableState.B = animation
					}
				}
				I.a0.k0(seekableState)
				seekableState.d0(targetState)
				I.a0.l0(seekableState)
				seekableState.r0(0.0f)
				Unit
			}
			4 -> {
				try {
					val repository = first as DeviceRepository
					val details = fifth as String
					val description = (second as ReportForm).description.value as String
					// The nav controller's d runs only after sendBugReport returns. Any Exception
					// skips it, and the status is set to FAILED instead.
					repository.sendBugReport(details, description)
					(third as E3.y_2).d()
				} catch (e: Exception) {
					Ef.d_2.a.d(e, "Could not send bug report")
					(fourth as MutableState<Any?>).value = BugReportStatus.FAILED
				}
				Unit
			}
			5 -> {
				val end = fourth as L.e_2
				val selection = second as L.k
				val state = first as L.Q0_2
				val scope = receiver as L.z0_2
				// state.e is assigned before state.a is called with the handlers built from
				// selection, the Job in fifth and end.
				state.e = L.k.F0(selection, end)
				state.a(Df.u_2(selection, fifth as Job, scope, 4), L.j_2(selection, state, end, 0))
				Unit
			}
			6 -> {
				// The handler is built from the receiver scope and the event, end and handler
				// slots; the pointer input in first is passed alongside it.
				val handler = L.H0_2(
					receiver as CoroutineScope,
					second as Function3<Any?, Any?, Any?, Any?>,
					fourth as Function1<Any?, Any?>,
					fifth as L.d0_2,
					null
				)
				L.v0_2.c(first as M0.v_2, handler)
				Unit
			}
			7 -> {
				val items = fourth as MutableState<List<*>>
				// first() takes only one emission of the shortcuts flow, so later changes do not
				// update items through this body.
				items.value = (second as ShortcutsViewModel).shortcuts.first() as List<*>
				// The callback is read from the UI state at this moment. A null callback is
				// skipped.
				val onLoaded = ((fifth as MutableState<*>).value as ShortcutsState).onShortcutsLoaded
				onLoaded?.invoke(third as Activity)
				Unit
			}
			8 -> {
				// Applies a snapshot of the settings as they are when the body runs.
				val settings = (first as MutableState<*>).value as SettingsState
				applySettings(
					second as DeviceRepository,
					third as Function1<Any?, Any?>,
					fourth as ConfigSource,
					fifth as ConfigTarget,
					settings
				)
				Unit
			}
			9 -> {
				val status = fourth as MutableState<*>
				// Does nothing unless the status is READY at invocation.
				if (status.value != SwitchPhoneStates.READY) {
					return Unit
				}
				(first as e0.J1_2).b(fifth as String, second as String)
				val viewModel = third as SwitchPhoneViewModel
				// The work is launched in viewModelScope, so it is tied to the view model rather
				// than to this coroutine.
				viewModel.viewModelScope.launch(block = Df.A_2(viewModel, null, 11))
				Unit
			}
			10 -> {
				val state = first as V.Y_2
				try {
					h0.b_2.y(Df.r_2(second as MutableState<*>, 4))
						.collect(J.C_2(state, third as i1.w_2, fourth as Z.K_2, fifth as i1.j_2, 1))
				} finally {
					// The finally block runs V.U_2.l on normal completion, on an exception or on
					// cancellation of the collection.
					V.U_2.l(state)
				}
				Unit
			}
			11 -> {
				val requester = first as S.b_2
				val value = second as i1.v_2
				val textState = (third as V.Y_2).a
				val layout = (fourth as V.u0_2).a
				val offsetMapping = fifth as i1.o_2
				val offset = offsetMapping.b(d1.I_2.d(value.b))
				// The offset picks the character rect. For text "abc", offset 1 uses index 1,
				// while offset 3 is past the end and uses index 2.
				val rect = if (offset < layout.a.a.b.length) {
					layout.b(offset)
				} else if (offset != 0) {
					layout.b(offset - 1)
				} else {
					// Empty text: a one pixel wide caret of the default line height
					val height = (V.k0_2.b(textState.b, textState.g, textState.h) and 0xffffffffL).toInt().toFloat()
					z0.c_2(0.0f, 0.0f, 1.0f, height)
				}
				requester.a(rect)
				Unit
			}
			12 -> {
				val worker = fifth as ObdUpdateWorker
				val repository = worker.deviceRepository
				val scope = receiver as CoroutineScope
				val inputData = worker.inputData
				// A missing input key throws here, before the try, so finishFailed is not reached
				// for it.
				val address = inputData.getString("deviceAddress")!!
				val fileName = inputData.getString("fileName")!!
				val request = FirmwareRequest(address, fileName)
				var device: PairedDevice? = null
				try {
					// Takes the first emission of the lookup. A null result throws
					// IllegalStateException, which the catch below reports with a null name
					// because device is still unset.
					val paired = checkNotNull(PairedDeviceLookup(repository.pairedDevices, address, 1).first() as PairedDevice?) {
						"Device ${request.address} not paired"
					}
					device = paired
					worker.setProgress(UpdateStatus.UPDATING, paired.name, 2131952551, 0)
					// The file is read on the IO dispatcher. Progress moves from 0 to 10 once the
					// image has been built.
					val bytes = withContext(Dispatchers.IO, FirmwareFileReader(request, null)) as ByteArray
					val image = FirmwareImage(bytes)
					Ef.d_2.a.a("updating device: " + paired.address)
					worker.setProgress(UpdateStatus.UPDATING, paired.name, 2131952551, 10)
					val bluetoothDevice = repository.getRemoteDevice(paired.address)
					val transport = Ad.g_2(worker.appContext, bluetoothDevice)
					val upgradeManager = Fd.b_2(transport)
					// Evaluates to 5000.
					val max = Math.max(0, 5000)
					val settings = C2.k(max)
					val performer = upgradeManager.a.b as M2.o_2?
					if ((performer?.e as Hd.d_2?) != null) {
						Fd.b_2.e.m("Firmware upgrade is already in progress")
					} else {
						upgradeManager.d = 2
					}
					upgradeManager.a(image.toImages(), settings)
					// Suspends until the upgrade callback resumes or the worker is cancelled
					suspendCancellableCoroutine<Unit> { continuation ->
						upgradeManager.c.c = UpgradeCallback(scope, worker::setProgress, paired, continuation)
						// The cancellation handler is registered with the upgrade manager, so
						// cancelling the worker reaches M0.B_2 while the upgrade is pending.
						continuation.invokeOnCancellation(M0.B_2(upgradeManager, 1))
					}
					worker.finishSucceeded(UpdateStatus.UPDATE_SUCCEEDED, paired.name, 2131952547)
				} catch (e: Exception) {
					Ef.d_2.a.b(e, "Firmware update failed")
					worker.finishFailed(UpdateStatus.UPDATE_FAILED, device?.name, 2131952548)
				}
			}
			13 -> {
				val textInputState = fourth as X.c_2
				val session = first as T0.W_2
				val scope = receiver as CoroutineScope
				val inputMethod = X.l(session.a)
				val service = X.q_2(session.a, X.b_2(fifth as X.m_2), inputMethod)
				if (W.c_2.a) {
					scope.launch(block = InputSessionTask(textInputState, inputMethod, null, 29))
				}
				(second as Function1<X.q_2, Any?>?)?.invoke(service)
				textInputState.c = service
				try {
					session.a(service)
				} catch (t: Throwable) {
					textInputState.c = null
					throw t
				}
			}
			14 -> {
				val lifecycle = third as androidx.lifecycle.r_2
				// A lifecycle that is already DESTROYED returns at once, with no observer added.
				if ((lifecycle as androidx.lifecycle.z_2).d == androidx.lifecycle.q_2.DESTROYED) {
					return Unit
				}
				// These refs let the finally block reach the job and the observer created inside
				// the suspend lambda.
				val launchedJob = Ref.ObjectRef<Job?>()
				val observer = Ref.ObjectRef<androidx.lifecycle.v_2?>()
				try {
					// The continuation is only resumed through the observer, so this body suspends
					// until then or until cancellation.
					suspendCancellableCoroutine<Any?> { continuation ->
						val startEvent = androidx.lifecycle.p_2.ON_START
						val cancelEvent = androidx.lifecycle.n_2.a(androidx.lifecycle.q_2.STARTED)
						val lifecycleObserver = androidx.lifecycle.P_2(
							startEvent,
							launchedJob,
							fourth as CoroutineScope,
							cancelEvent,
							continuation,
							De.e_2.a(),
							fifth as suspend CoroutineScope.() -> Unit
						)
						observer.element = lifecycleObserver
						lifecycle.a(lifecycleObserver)
					}
				} finally {
					// On any exit, including cancellation, the launched job is cancelled and the
					// observer removed.
					launchedJob.element?.cancel(null)
					observer.element?.let { lifecycle.b(it) }
				}
				Unit
			}
			15 -> {
				val iterator = (fourth as List<*>).iterator()
				// An empty list returns the receiver unchanged. Any element throws: a non-null
				// element gives ClassCastException and a null element gives NullPointerException.
				if (!iterator.hasNext()) {
					return receiver
				}
				if (iterator.next() != null) {
					throw ClassCastException()
				}
				throw NullPointerException()
			}
			16 -> {
				val recomposer = second as h0.q0_2
				val scope = receiver as CoroutineScope
				val callingJob = scope.coroutineContext.job
				// Under lock b, a stored close cause is rethrown, and a state at or below
				// ShuttingDown or an existing running job is rejected. Only then is c set to the
				// calling job.
				synchronized(recomposer.b) {
					val closeCause = recomposer.d
					if (closeCause != null) {
						throw closeCause
					}
					if ((recomposer.t.value as h0.n0_2) <= h0.n0_2.ShuttingDown) {
						throw IllegalStateException("Recomposer shut down")
					}
					if (recomposer.c != null) {
						throw IllegalStateException("Recomposer already running")
					}
					recomposer.c = callingJob
					recomposer.u()
				}
				val applyObserver = Df.m_2(recomposer, 16)
				r0.m_2.f(r0.a_2.c)
				synchronized(r0.m_2.b) {
					// g is replaced with a new collection containing the observer, not mutated in
					// place.
					r0.m_2.g = (r0.m_2.g as Collection<Any?>) + applyObserver
				}
				val unregisterApplyObserver = com.dordavel.channel.plugin.android.util.b_2(applyObserver, 2)
				val recomposerInfo = recomposer.w
				// Adds this recomposer to the shared set of running recomposers
				while (true) {
					val current = h0.q0_2.x.value as k0.b_2
					var updated = current as n0.b_2
					val end = o0.b_2.a
					val links = updated.d
					if (!links.containsKey(recomposerInfo)) {
						updated = if (updated.isEmpty()) {
							n0.b_2(recomposerInfo, recomposerInfo, links.a(recomposerInfo, n0.a_2(end, end)))
						} else {
							val last = updated.c
							val lastLinks = links[last]!! as n0.a_2
							n0.b_2(
								updated.b,
								recomposerInfo,
								links.a(last, n0.a_2(lastLinks.a, recomposerInfo)).a(recomposerInfo, n0.a_2(last, end))
							)
						}
					}
					if (current === updated || h0.q0_2.x.compareAndSet(current, updated)) {
						break
					}
				}
				try {
					// The known compositions are copied under the lock, and r() is called on each
					// outside it.
					val knownCompositions = synchronized(recomposer.b) { recomposer.x() } as List<*>
					for (i in 0 until knownCompositions.size) {
						(knownCompositions[i] as h0.u_2).r()
					}
					// coroutineScope suspends until the block and all of its children finish, and
					// the cleanup below runs only after that.
					coroutineScope(L4.h0_2(fourth as h0.p0_2, fifth as h0.T_2, null, 23))
				} finally {
					unregisterApplyObserver.a()
					synchronized(recomposer.b) {
						// The identity check clears c only if it still holds this run's job.
						if (recomposer.c === callingJob) {
							recomposer.c = null
						}
						recomposer.u()
					}
					h0.S_2.b(recomposer.w)
				}
				Unit
			}
			else -> {
				val connection = first as DeviceConnection
				val scope = receiver as CoroutineScope
				// Listen for the response before the request goes out
				val response = scope.async(block = X.g_2(connection, fifth as ResponseKind, null, 26))
				// The request is sent after the listener is started. send suspends if the requests
				// channel has no room, and the awaited response becomes the result of invoke.
				connection.requests.send(fourth as DeviceRequest)
				response.await()
			}
		}
	}
}
