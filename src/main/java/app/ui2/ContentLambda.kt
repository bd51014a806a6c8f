/*
 * Maps an integer case index to one of several two-argument bodies behind one function type. Most
 * cases take a composer of type h0.o_2 and an Int flag word, and then either draw one element or
 * call composer.N when composer.K returns false. Case 21 filters search entries, cases 26 and 27
 * combine coroutine context pieces, and case 28 builds the API service. Every other index builds a
 * StartupViewModel. Because caseIndex is a val, an instance runs the same body on every call, and
 * arguments of the wrong type end in a ClassCastException from the casts.
 */
package app.ui2

import app.actions.ClickAction
import app.api.ApiModule
import app.api.ApiService
import app.api.ByteArrayAdapter
import app.api.OffsetDateTimeAdapter
import app.bradanor.background.AppLogUploadScheduler
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.DeviceController
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceRepository
import app.network.ClientHandler
import app.network.RequestInterceptor
import app.screens.ScreenParts
import app.search.SearchEntry
import app.bradanor.startup.StartupViewModel
import app.widgets.Widgets
import e0.b2_2
import e0.d1_2
import e0.g2_2
import e0.h2_2
import e0.s0_2
import java.time.OffsetDateTime
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.OkHttpClient

/** Several small lambdas in one class; [caseIndex] selects the body that runs. */
class ContentLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {

    /**
     * Each call dispatches on caseIndex, and each branch casts p1 and p2 itself, so what the two
     * parameters mean depends entirely on the case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Cases 0, 2, 3, 4, 10, 18, 23, 24 and 25 share this body, which draws nothing and calls
        // composer.N only when composer.K returns false.
        0 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            // The second argument is false only when the low two bits of changed are exactly 2.
            // For example, changed 2 or 6 gives false, while 0, 1 and 3 give true; the first
            // argument keeps bit 0 alone.
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        1 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                // The value from composer.H is compared by identity with the marker h0.k.a. Only
                // on a match is a fresh ClickAction(10) built and passed to composer.e0; otherwise
                // the value from composer.H is used as the click callback.
                var onClick = composer.H()
                if (onClick === h0.k.a) {
                    onClick = ClickAction(10)
                    composer.e0(onClick)
                }
                // Case 19 repeats this body and differs only in passing ScreenParts.iconContent
                // instead of ComposableParts.iconContent.
                d1_2.d(onClick as () -> Unit, null, false, null, ComposableParts.iconContent, composer, 196998, 26)
            } else {
                composer.N()
            }
            Unit
        }
        2 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        3 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        4 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        5 -> {
            val composer = p1 as h0.o_2
            // Cases 5, 6 and 22 cast p2 only for the type check and never consult composer.K, so
            // their content call runs on every invocation with h0.b_2.A(1) in place of the
            // caller's flags.
            p2 as Int
            ComposableParts.mainContent(h0.b_2.A(1), composer)
            Unit
        }
        6 -> {
            val composer = p1 as h0.o_2
            p2 as Int
            ComposableParts.sideContent(h0.b_2.A(1), composer)
            Unit
        }
        7 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                // Cases 7, 8, 9, 11, 12, 13 and 15 share this call and differ only in the integer
                // given to T9.f_2.Q. Cases 8 and 9 pass the same integer, so they make identical
                // calls.
                b2_2.b(T9.f_2.Q(2131952520, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        8 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131951729, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        9 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131951729, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        10 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        11 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131952572, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        12 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131952573, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        13 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131952167, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        14 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                // The inner content is a new ContentLambda(13) passed through p0.h_2.d, so this
                // case draws the body of case 13 inside b2_2.a. Any change to case 13 therefore
                // changes this case as well.
                b2_2.a((composer.k(h2_2.a) as g2_2).f, p0.h_2.d(-1203697003, ContentLambda(13), composer), composer, 48)
            } else {
                composer.N()
            }
            Unit
        }
        15 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                b2_2.b(T9.f_2.Q(2131951656, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Unit
        }
        16 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                s0_2.b(xf.g_2.t(), "", androidx.compose.foundation.layout.c_2.j(t0.o_2.a, e0.v_2.b), 0L, composer, 48,
                    8)
            } else {
                composer.N()
            }
            Unit
        }
        17 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                s0_2.a(K7.b_2.F(2131231202, composer), null, null, 0L, composer, 48, 12)
            } else {
                composer.N()
            }
            Unit
        }
        18 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        19 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                var onClick = composer.H()
                if (onClick === h0.k.a) {
                    onClick = ClickAction(10)
                    composer.e0(onClick)
                }
                d1_2.d(onClick as () -> Unit, null, false, null, ScreenParts.iconContent, composer, 196998, 26)
            } else {
                composer.N()
            }
            Unit
        }
        20 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (composer.K(changed and 1, (changed and 3) != 2)) {
                // Case 17 makes the same kind of call. Case 20 adds a modifier built from t0.o_2.a
                // and 50f, and passes 432 where case 17 passes 48.
                s0_2.a(K7.b_2.F(2131231211, composer), null, androidx.compose.foundation.layout.c_2.j(t0.o_2.a, 50f),
                    0L, composer, 432, 8)
            } else {
                composer.N()
            }
            Unit
        }
        21 -> {
            // Case-insensitive match of the search text against the entry's two text parts.
            val search = p1 as String
            val item = p2 as SearchEntry
            // Name and detail are joined with one space before lowercasing, so a query can match
            // across the join. For example, name "Foo" and detail "Bar" give "foo bar", which
            // contains "o b".
            val itemText = "${item.name()} ${item.detail()}".lowercase()
            val query = search.lowercase()
            // An empty query is contained in every string, so an empty search returns true for
            // each entry. This case returns a Boolean rather than Unit.
            itemText.contains(query)
        }
        22 -> {
            val composer = p1 as h0.o_2
            p2 as Int
            Widgets.widgetContent(h0.b_2.A(1), composer)
            Unit
        }
        23 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        24 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        25 -> {
            val composer = p1 as h0.o_2
            val changed = p2 as Int
            if (!composer.K(changed and 1, (changed and 3) != 2)) {
                composer.N()
            }
            Unit
        }
        26 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Builds a comma-separated list one element at a time: starting from "" and adding A
            // and then B gives "A" and then "A, B". The length check keeps a leading separator
            // out.
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        27 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            var combined: CoroutineContext = element
            // minusKey removes any piece of acc that has the same key as element, so the incoming
            // element replaces an existing one instead of duplicating it. When nothing else
            // remains, element alone is returned.
            val remaining = acc.minusKey(element.key)
            val empty = EmptyCoroutineContext
            if (remaining !== empty) {
                val interceptorKey = ContinuationInterceptor
                val interceptor = remaining.get(interceptorKey)
                if (interceptor == null) {
                    combined = Yd.b_2(element, remaining)
                } else {
                    val rest = remaining.minusKey(interceptorKey)
                    if (rest === empty) {
                        combined = Yd.b_2(interceptor, combined)
                    } else {
                        combined = Yd.b_2(interceptor, Yd.b_2(element, rest))
                    }
                }
            }
            combined
        }
        28 -> {
            // Builds the HTTP API service.
            p1 as nf.a_2
            p2 as jf.a_2
            // ClientHandler goes into field h and RequestInterceptor is appended to list c before
            // OkHttpClient(builder) is constructed, so both are set when the client is made.
            val builder = OkHttpClient.Builder()
            builder.h = ClientHandler()
            val interceptor = RequestInterceptor()
            builder.c.add(interceptor)
            val serviceBuilder = zf.O_2()
            serviceBuilder.a = OkHttpClient(builder)
            serviceBuilder.a("https://api.service.example")
            // Converter factories are appended to list c in order: Bf.a_2(0) first, then the one
            // built from the adapter-configured instance.
            val plainConverter = Bf.a_2(0)
            val converterFactories = serviceBuilder.c
            converterFactories.add(plainConverter)
            // The OffsetDateTime and ByteArray adapters are registered by type before
            // gsonBuilder.a() is called.
            val gsonBuilder = m9.o_2()
            gsonBuilder.b(OffsetDateTime::class.java, OffsetDateTimeAdapter())
            val byteArrayAdapter = ByteArrayAdapter()
            gsonBuilder.b(ByteArray::class.java, byteArrayAdapter)
            val gson = gsonBuilder.a()
            converterFactories.add(Af.a_2(gson))
            // serviceBuilder.b() runs only after the client, the base address and both converters
            // are set.
            val service = serviceBuilder.b().b(ApiService::class.java)
            service as ApiService
        }
        else -> {
            // Reached for every index outside 0 to 28, including negative ones. Each of the five
            // dependencies is requested through scope.a with two nulls and its class, then cast to
            // a non-null type. A null result or a result of another type throws before the view
            // model is built.
            val scope = p1 as nf.a_2
            p2 as jf.a_2
            StartupViewModel(
                scope.a(null, null, DeviceController::class) as DeviceController,
                scope.a(null, null, AppLogUploadScheduler::class) as AppLogUploadScheduler,
                scope.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator,
                scope.a(null, null, DeviceRepository::class) as DeviceRepository,
                scope.a(null, null, AppSettingsRepository::class) as AppSettingsRepository
            )
        }
    }

    /**
     * Ignores its first argument and is equivalent to ContentLambda(caseIndex).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Instances made from an ApiModule always run case 28, so each invoke builds a new client,
     * converter set and ApiService.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(apiModule: ApiModule) : this(28)
}
