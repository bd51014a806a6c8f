/*
 * Maps an integer kind to one of twenty-seven fixed zero-argument factories. MapAdapterProvider
 * keeps the kind given at construction, and each invoke call evaluates the matching branch of a
 * single when and returns its value as Any?. The branches build protocol map adapters, mutable
 * states, an initializer registry, a serial descriptor for kotlin.Unit and two locale tables of
 * compiled string resources, or they read assets and Koin holders, and some kinds throw
 * IllegalStateException instead of returning. The class holds no state besides kind, so nothing is
 * stored between calls, and any kind outside 0 to 26 yields a new DefaultEntry.
 */
package app.aaw

import app.bradanor.background.LambdaDispatcher
import app.bradanor.view.shortcuts.SwitchPhoneStartupActivity
import app.device.DeviceSpecificAppSettings
import app.navigation.screens.SavedStateHandleHolder
import app.about.CompositionLocalErrors
import app.resources.ImageAssetFactory
import app.resources.FontAssetFactory
import app.resources.LanguageQualifier
import app.resources.LocaleQualifier
import app.resources.RegionQualifier
import app.resources.ResourceItem
import app.resources.ResourceName
import app.worker.SerialDescriptorBuilder
import descriptors.BuiltSerialDescriptor
import descriptors.DescriptorKind
import descriptors.TypeDescriptor
import factory.InitializerRegistryBuilder
import fallback.DefaultEntry
import functions.ActionLambda
import koincore.KoinContainer
import koinstate.KoinContextHolder
import locals.SavedStateLocal
import org.jetbrains.compose.resources.AndroidContextProvider
import proto.ProtoCodec
import proto.ProtoMapAdapter
import qualifiers.QualifierSets
import serializers.ModuleScope
import sets.SetBuilders
import state.StateFactory

/**
 * kind is fixed for the life of the instance and is the only input invoke looks at. Valid values
 * run from 0 to 26. Any other Int, negative or large, is not rejected here and falls through to
 * the else branch: kind = 27 and kind = -1 both return a freshly constructed DefaultEntry on every
 * call. The property is public and read-only, so callers can inspect which branch an instance will
 * take but cannot change it afterwards.
 */
class MapAdapterProvider(val kind: Int) : ActionLambda {
    /**
     * Secondary constructor for places that hold a ModuleScope. It delegates to the primary
     * constructor with kind 5, so invoke on such an instance takes the branch that builds the
     * kotlin.Unit serial descriptor. The result of invoke does not depend on which scope is
     * passed.
     */
    constructor(moduleScope: ModuleScope) : this(5)

    /**
     * Only the branch selected by kind is evaluated, so the side effects and exceptions of the
     * other branches cannot occur on that call. The declared result is Any?, so each caller must
     * know which kind it built and cast the result itself; a wrong cast fails at the caller, not
     * here. Kinds 15 and 23 always throw. Kinds 18, 21 and 22 throw while their holder value is
     * null. Kind 26 returns null as its normal result.
     */
    override fun invoke(): Any? {
        // Branches match kind by exact Int equality, and no label appears twice, so each kind
        // reaches exactly one branch. Several kinds share identical bodies (6, 9, 12, 13 and 14
        // all start a state at false; 4 and 11 both start one with an empty list) yet remain
        // separate labels. Renumbering or merging them changes what an instance built with that
        // number receives.
        return when (kind) {
            // Kind 0 builds a new ProtoMapAdapter that pairs ProtoCodec.stringKey as the key codec
            // with ProtoMessageAdapter.ADAPTER for values. A new adapter object is constructed on
            // every call, while both arguments are read from the same static members each time.
            0 -> ProtoMapAdapter(
                ProtoCodec.stringKey,
                ProtoMessageAdapter.ADAPTER,
            )
            // Kind 1 has the same shape as kind 0. It differs only in its two arguments:
            // ProtoCodec.intKey as the key codec and DeviceSpecificAppSettings.ADAPTER for values.
            // Each call again constructs a new adapter.
            1 -> ProtoMapAdapter(
                ProtoCodec.intKey,
                DeviceSpecificAppSettings.ADAPTER,
            )
            2 -> androidx.lifecycle.a0()
            // Kind 3 builds a registry holding one entry, which maps SavedStateHandleHolder's
            // class to a LambdaDispatcher created with 16. The order matters: the initializer is
            // added to the builder before build is called, and the value that build returns is
            // what invoke returns.
            3 -> {
                // The builder is created inside the branch, so each call starts from a new builder
                // and adds its single entry to that one.
                val builder = InitializerRegistryBuilder(4)
                // The dispatcher is constructed with the argument 16 and becomes the registered
                // initializer. A new dispatcher is made per call, so registries from different
                // calls do not hold the same dispatcher object.
                val initializer = LambdaDispatcher(16)
                // This is the only addInitializer call, so the built registry comes from one
                // registration keyed by the KClass of SavedStateHandleHolder.
                builder.addInitializer(SavedStateHandleHolder::class, initializer)
                // The branch yields the value of build, and the builder itself is not kept
                // anywhere once invoke returns.
                builder.build()
            }
            // Kind 4 returns a mutable state whose starting value is an empty list. emptyList
            // returns a read-only List, so code holding this state changes it by assigning a new
            // list rather than by adding to the current one.
            4 -> StateFactory.createMutableState(emptyList<Any>())
            // Kind 5 is also reached through the ModuleScope constructor. It builds a serial
            // descriptor named kotlin.Unit with kind OBJECT, no elements and no type parameters.
            // The steps run in order: the builder's four lists are set up first, then the element
            // count is read from the names list, and finally the descriptor is assembled from the
            // name, kind, count, type parameters and builder.
            5 -> {
                // OBJECT is the descriptor kind handed unchanged to BuiltSerialDescriptor at the
                // end of this branch.
                val descriptorKind = DescriptorKind.OBJECT
                // No type parameters are declared here. This zero-length array becomes an empty
                // list below, so the descriptor receives zero type parameter descriptors.
                val typeParameters = arrayOf<TypeDescriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (descriptorKind == DescriptorKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                // A new builder is made for each call. Its list fields are assigned right after
                // construction, and the element count below is read from whatever list
                // elementNames holds at that moment, so these assignments have to stay ahead of
                // that read.
                val builder = SerialDescriptorBuilder()
                // The names list starts as an empty ArrayList. Nothing in this branch adds a name
                // to it, which is why the element count below comes out as 0.
                builder.elementNames = ArrayList()
                HashSet<Any?>()
                // The descriptor, annotation and optionality lists are set to empty ArrayLists
                // alongside the names list. Because nothing is added to any of the four, they all
                // stay at length zero, matching the names list.
                builder.elementDescriptors = ArrayList()
                builder.elementAnnotations = ArrayList()
                builder.elementOptionality = ArrayList()
                // Worked value: elementNames was just assigned an empty ArrayList and nothing was
                // added, so size is 0 and the descriptor is built with 0 elements. If the names
                // list were filled before this line, the count would follow its length.
                val size = builder.elementNames.size
                // typeParameters has length 0, so list is an empty List. toList copies the array
                // into a new list, so later changes to the array would not reach the descriptor.
                val list = typeParameters.toList()
                // Arguments are passed in the order serial name, kind, element count, type
                // parameter list, builder. For this branch that is kotlin.Unit, OBJECT, 0, an
                // empty list, and the builder holding its four empty lists. A new descriptor
                // object is constructed on each call.
                BuiltSerialDescriptor("kotlin.Unit", descriptorKind, size, list, builder)
            }
            // Kind 6 calls createMutableState with false as its starting value. The call is made
            // again on every invoke, and this class keeps no reference to the state it returns.
            6 -> StateFactory.createMutableState(false)
            // Kind 7 passes the name LocalPreferenceFlow to CompositionLocalErrors.reportMissing
            // and returns whatever that call returns. The string is the only input, so editing it
            // changes the name reportMissing receives.
            7 -> CompositionLocalErrors.reportMissing("LocalPreferenceFlow")
            // Kind 8 makes the same call as kind 7, with LocalPreferenceTheme as the name. The two
            // kinds differ only in this string.
            8 -> CompositionLocalErrors.reportMissing("LocalPreferenceTheme")
            // Kind 9 has the same body as kind 6: a state starting at false, created by a fresh
            // call on every invoke and handed straight back.
            9 -> StateFactory.createMutableState(false)
            // Kind 10 returns the Unit object itself, so every call yields the same instance.
            10 -> Unit
            // Kind 11 has the same body as kind 4: a state whose starting value is a read-only
            // empty list. It is a separate label, so either branch can be changed without
            // affecting the other.
            11 -> StateFactory.createMutableState(emptyList<Any>())
            // Kinds 12, 13 and 14 repeat the body of kind 6. Each starts a state at false through
            // its own createMutableState call on every invoke.
            12 -> StateFactory.createMutableState(false)
            // Kind 13 has the same body as kinds 6 and 12; it is kept as its own label.
            13 -> StateFactory.createMutableState(false)
            // Kind 14 is the last of the five kinds whose state starts at false.
            14 -> StateFactory.createMutableState(false)
            // Kind 15 never returns a value. Every call throws IllegalStateException with a
            // message naming LocalSavedStateRegistryOwner, so a caller that builds this kind gets
            // the exception instead of a result.
            15 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            // Kind 16 returns ImageAssetFactory itself rather than constructing anything. Because
            // a named object reference is returned, each call yields the same instance, unlike the
            // branches that build new objects.
            16 -> ImageAssetFactory
            // Kind 17 likewise returns FontAssetFactory itself, the same instance on each call.
            17 -> FontAssetFactory
            // Kind 18 reads AndroidContextProvider.a. When that value is null, the branch throws
            // IllegalStateException with the message given. Otherwise it returns the assets
            // property of that value. There is no default or fallback.
            18 -> {
                // The value is copied into a local before the null check, so the check and the
                // property read below see the same value even if the field changes in between.
                val context = AndroidContextProvider.a
                    ?: throw IllegalStateException("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")
                // Returns the assets property of the local checked above. Since that local is
                // non-null at this point, the read cannot fail with a null pointer.
                context.assets
            }
            19 -> ""
            // Kind 20 first evaluates a field reference and then returns Unit. Any exception
            // raised while evaluating that reference propagates out of invoke before Unit is
            // reached, which is the only way this branch differs from kind 10.
            20 -> {
                // The field is only read; the result is always Unit.
                val startupState = SwitchPhoneStartupActivity.startupState
                Unit
            }
            // Kind 21 returns KoinContextHolder.application when it is non-null and throws
            // IllegalStateException otherwise. Kinds 21 and 22 use the same check and message, so
            // while the holder is null both fail the same way.
            21 -> KoinContextHolder.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            // Kind 22 applies the same null check as kind 21. It then reads the application's koin
            // property, casts it to KoinContainer and returns its rootScope. If koin is not a
            // KoinContainer, the as cast throws ClassCastException.
            22 -> {
                // The application is held in a local, so the null check and the koin read that
                // follows use one value even if the holder is reassigned in between.
                val application = KoinContextHolder.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                (application.koin as KoinContainer).rootScope
            }
            // Kind 23 works like kind 15: it always throws IllegalStateException and never returns
            // a value. Here the message names LocalLifecycleOwner.
            23 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            // Kind 24 returns a ResourceName with the id string:cancel and a set of 85
            // ResourceItems, rebuilt on every call. Each item pairs a qualifier set with a
            // strings.commonMain.cvr path in the values directory whose suffix matches it. Of
            // these, 72 use QualifierSets.forLanguage with one code, and 12 combine a
            // LanguageQualifier with a RegionQualifier (values-en-rAU gets en plus AU). The last
            // item has an empty set and the plain values path. Every item here has 10 as its first
            // number, while the second varies, for example 30 for af and 434 for en-rXC.
            24 -> ResourceName(
                "string:cancel",
                SetBuilders.setOfArray(
                    arrayOf(
                        ResourceItem(
                            QualifierSets.forLanguage("af"),
                            "composeResources/composepreference.preference.generated.resources/values-af/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("am"),
                            "composeResources/composepreference.preference.generated.resources/values-am/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ar"),
                            "composeResources/composepreference.preference.generated.resources/values-ar/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("as"),
                            "composeResources/composepreference.preference.generated.resources/values-as/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("az"),
                            "composeResources/composepreference.preference.generated.resources/values-az/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("be"),
                            "composeResources/composepreference.preference.generated.resources/values-be/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bg"),
                            "composeResources/composepreference.preference.generated.resources/values-bg/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bn"),
                            "composeResources/composepreference.preference.generated.resources/values-bn/strings.commonMain.cvr",
                            10L,
                            54L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bs"),
                            "composeResources/composepreference.preference.generated.resources/values-bs/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ca"),
                            "composeResources/composepreference.preference.generated.resources/values-ca/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("cs"),
                            "composeResources/composepreference.preference.generated.resources/values-cs/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("da"),
                            "composeResources/composepreference.preference.generated.resources/values-da/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("de"),
                            "composeResources/composepreference.preference.generated.resources/values-de/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("el"),
                            "composeResources/composepreference.preference.generated.resources/values-el/strings.commonMain.cvr",
                            10L,
                            34L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("AU"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rAU/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("CA"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rCA/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("GB"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rGB/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("IN"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rIN/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("XC"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rXC/strings.commonMain.cvr",
                            10L,
                            434L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("es"), RegionQualifier("US"))),
                            "composeResources/composepreference.preference.generated.resources/values-es-rUS/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("es"),
                            "composeResources/composepreference.preference.generated.resources/values-es/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("et"),
                            "composeResources/composepreference.preference.generated.resources/values-et/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("eu"),
                            "composeResources/composepreference.preference.generated.resources/values-eu/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fa"),
                            "composeResources/composepreference.preference.generated.resources/values-fa/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fi"),
                            "composeResources/composepreference.preference.generated.resources/values-fi/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("fr"), RegionQualifier("CA"))),
                            "composeResources/composepreference.preference.generated.resources/values-fr-rCA/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fr"),
                            "composeResources/composepreference.preference.generated.resources/values-fr/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("gl"),
                            "composeResources/composepreference.preference.generated.resources/values-gl/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("gu"),
                            "composeResources/composepreference.preference.generated.resources/values-gu/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hi"),
                            "composeResources/composepreference.preference.generated.resources/values-hi/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hr"),
                            "composeResources/composepreference.preference.generated.resources/values-hr/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hu"),
                            "composeResources/composepreference.preference.generated.resources/values-hu/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hy"),
                            "composeResources/composepreference.preference.generated.resources/values-hy/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("in"),
                            "composeResources/composepreference.preference.generated.resources/values-in/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("is"),
                            "composeResources/composepreference.preference.generated.resources/values-is/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("it"),
                            "composeResources/composepreference.preference.generated.resources/values-it/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("iw"),
                            "composeResources/composepreference.preference.generated.resources/values-iw/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ja"),
                            "composeResources/composepreference.preference.generated.resources/values-ja/strings.commonMain.cvr",
                            10L,
                            34L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ka"),
                            "composeResources/composepreference.preference.generated.resources/values-ka/strings.commonMain.cvr",
                            10L,
                            46L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("kk"),
                            "composeResources/composepreference.preference.generated.resources/values-kk/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("km"),
                            "composeResources/composepreference.preference.generated.resources/values-km/strings.commonMain.cvr",
                            10L,
                            46L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("kn"),
                            "composeResources/composepreference.preference.generated.resources/values-kn/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ko"),
                            "composeResources/composepreference.preference.generated.resources/values-ko/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ky"),
                            "composeResources/composepreference.preference.generated.resources/values-ky/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lo"),
                            "composeResources/composepreference.preference.generated.resources/values-lo/strings.commonMain.cvr",
                            10L,
                            42L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lt"),
                            "composeResources/composepreference.preference.generated.resources/values-lt/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lv"),
                            "composeResources/composepreference.preference.generated.resources/values-lv/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mk"),
                            "composeResources/composepreference.preference.generated.resources/values-mk/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ml"),
                            "composeResources/composepreference.preference.generated.resources/values-ml/strings.commonMain.cvr",
                            10L,
                            54L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mn"),
                            "composeResources/composepreference.preference.generated.resources/values-mn/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mr"),
                            "composeResources/composepreference.preference.generated.resources/values-mr/strings.commonMain.cvr",
                            10L,
                            46L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ms"),
                            "composeResources/composepreference.preference.generated.resources/values-ms/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("my"),
                            "composeResources/composepreference.preference.generated.resources/values-my/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("nb"),
                            "composeResources/composepreference.preference.generated.resources/values-nb/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ne"),
                            "composeResources/composepreference.preference.generated.resources/values-ne/strings.commonMain.cvr",
                            10L,
                            70L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("nl"),
                            "composeResources/composepreference.preference.generated.resources/values-nl/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("or"),
                            "composeResources/composepreference.preference.generated.resources/values-or/strings.commonMain.cvr",
                            10L,
                            62L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pa"),
                            "composeResources/composepreference.preference.generated.resources/values-pa/strings.commonMain.cvr",
                            10L,
                            42L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pl"),
                            "composeResources/composepreference.preference.generated.resources/values-pl/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("pt"), RegionQualifier("BR"))),
                            "composeResources/composepreference.preference.generated.resources/values-pt-rBR/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("pt"), RegionQualifier("PT"))),
                            "composeResources/composepreference.preference.generated.resources/values-pt-rPT/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pt"),
                            "composeResources/composepreference.preference.generated.resources/values-pt/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ro"),
                            "composeResources/composepreference.preference.generated.resources/values-ro/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ru"),
                            "composeResources/composepreference.preference.generated.resources/values-ru/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("si"),
                            "composeResources/composepreference.preference.generated.resources/values-si/strings.commonMain.cvr",
                            10L,
                            62L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sk"),
                            "composeResources/composepreference.preference.generated.resources/values-sk/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sl"),
                            "composeResources/composepreference.preference.generated.resources/values-sl/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sq"),
                            "composeResources/composepreference.preference.generated.resources/values-sq/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sr"),
                            "composeResources/composepreference.preference.generated.resources/values-sr/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sv"),
                            "composeResources/composepreference.preference.generated.resources/values-sv/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sw"),
                            "composeResources/composepreference.preference.generated.resources/values-sw/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ta"),
                            "composeResources/composepreference.preference.generated.resources/values-ta/strings.commonMain.cvr",
                            10L,
                            50L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("te"),
                            "composeResources/composepreference.preference.generated.resources/values-te/strings.commonMain.cvr",
                            10L,
                            62L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("th"),
                            "composeResources/composepreference.preference.generated.resources/values-th/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("tl"),
                            "composeResources/composepreference.preference.generated.resources/values-tl/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("tr"),
                            "composeResources/composepreference.preference.generated.resources/values-tr/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("uk"),
                            "composeResources/composepreference.preference.generated.resources/values-uk/strings.commonMain.cvr",
                            10L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ur"),
                            "composeResources/composepreference.preference.generated.resources/values-ur/strings.commonMain.cvr",
                            10L,
                            42L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("uz"),
                            "composeResources/composepreference.preference.generated.resources/values-uz/strings.commonMain.cvr",
                            10L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("vi"),
                            "composeResources/composepreference.preference.generated.resources/values-vi/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("CN"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("HK"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rHK/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("TW"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rTW/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("zu"),
                            "composeResources/composepreference.preference.generated.resources/values-zu/strings.commonMain.cvr",
                            10L,
                            26L,
                        ),
                        ResourceItem(
                            emptySet<LocaleQualifier>(),
                            "composeResources/composepreference.preference.generated.resources/values/strings.commonMain.cvr",
                            10L,
                            22L,
                        ),
                    ),
                ),
            )
            // Kind 25 covers the same 85 directories, in the same order and with the same
            // qualifier sets as kind 24, under the id string:ok and with different numbers. In the
            // af, ne, en-rXC and default entries, the first number here equals the matching
            // string:cancel item's two numbers plus one: 10 + 30 + 1 = 41, 10 + 70 + 1 = 81, 10 +
            // 434 + 1 = 445 and 10 + 22 + 1 = 33. Compare both tables whenever either one changes.
            25 -> ResourceName(
                "string:ok",
                SetBuilders.setOfArray(
                    arrayOf(
                        ResourceItem(
                            QualifierSets.forLanguage("af"),
                            "composeResources/composepreference.preference.generated.resources/values-af/strings.commonMain.cvr",
                            41L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("am"),
                            "composeResources/composepreference.preference.generated.resources/values-am/strings.commonMain.cvr",
                            37L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ar"),
                            "composeResources/composepreference.preference.generated.resources/values-ar/strings.commonMain.cvr",
                            41L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("as"),
                            "composeResources/composepreference.preference.generated.resources/values-as/strings.commonMain.cvr",
                            61L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("az"),
                            "composeResources/composepreference.preference.generated.resources/values-az/strings.commonMain.cvr",
                            41L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("be"),
                            "composeResources/composepreference.preference.generated.resources/values-be/strings.commonMain.cvr",
                            49L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bg"),
                            "composeResources/composepreference.preference.generated.resources/values-bg/strings.commonMain.cvr",
                            41L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bn"),
                            "composeResources/composepreference.preference.generated.resources/values-bn/strings.commonMain.cvr",
                            65L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("bs"),
                            "composeResources/composepreference.preference.generated.resources/values-bs/strings.commonMain.cvr",
                            37L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ca"),
                            "composeResources/composepreference.preference.generated.resources/values-ca/strings.commonMain.cvr",
                            41L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("cs"),
                            "composeResources/composepreference.preference.generated.resources/values-cs/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("da"),
                            "composeResources/composepreference.preference.generated.resources/values-da/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("de"),
                            "composeResources/composepreference.preference.generated.resources/values-de/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("el"),
                            "composeResources/composepreference.preference.generated.resources/values-el/strings.commonMain.cvr",
                            45L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("AU"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rAU/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("CA"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rCA/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("GB"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rGB/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("IN"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rIN/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("en"), RegionQualifier("XC"))),
                            "composeResources/composepreference.preference.generated.resources/values-en-rXC/strings.commonMain.cvr",
                            445L,
                            422L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("es"), RegionQualifier("US"))),
                            "composeResources/composepreference.preference.generated.resources/values-es-rUS/strings.commonMain.cvr",
                            37L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("es"),
                            "composeResources/composepreference.preference.generated.resources/values-es/strings.commonMain.cvr",
                            37L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("et"),
                            "composeResources/composepreference.preference.generated.resources/values-et/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("eu"),
                            "composeResources/composepreference.preference.generated.resources/values-eu/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fa"),
                            "composeResources/composepreference.preference.generated.resources/values-fa/strings.commonMain.cvr",
                            33L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fi"),
                            "composeResources/composepreference.preference.generated.resources/values-fi/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("fr"), RegionQualifier("CA"))),
                            "composeResources/composepreference.preference.generated.resources/values-fr-rCA/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("fr"),
                            "composeResources/composepreference.preference.generated.resources/values-fr/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("gl"),
                            "composeResources/composepreference.preference.generated.resources/values-gl/strings.commonMain.cvr",
                            37L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("gu"),
                            "composeResources/composepreference.preference.generated.resources/values-gu/strings.commonMain.cvr",
                            49L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hi"),
                            "composeResources/composepreference.preference.generated.resources/values-hi/strings.commonMain.cvr",
                            61L,
                            34L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hr"),
                            "composeResources/composepreference.preference.generated.resources/values-hr/strings.commonMain.cvr",
                            37L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hu"),
                            "composeResources/composepreference.preference.generated.resources/values-hu/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("hy"),
                            "composeResources/composepreference.preference.generated.resources/values-hy/strings.commonMain.cvr",
                            49L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("in"),
                            "composeResources/composepreference.preference.generated.resources/values-in/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("is"),
                            "composeResources/composepreference.preference.generated.resources/values-is/strings.commonMain.cvr",
                            41L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("it"),
                            "composeResources/composepreference.preference.generated.resources/values-it/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("iw"),
                            "composeResources/composepreference.preference.generated.resources/values-iw/strings.commonMain.cvr",
                            41L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ja"),
                            "composeResources/composepreference.preference.generated.resources/values-ja/strings.commonMain.cvr",
                            45L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ka"),
                            "composeResources/composepreference.preference.generated.resources/values-ka/strings.commonMain.cvr",
                            57L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("kk"),
                            "composeResources/composepreference.preference.generated.resources/values-kk/strings.commonMain.cvr",
                            49L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("km"),
                            "composeResources/composepreference.preference.generated.resources/values-km/strings.commonMain.cvr",
                            57L,
                            46L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("kn"),
                            "composeResources/composepreference.preference.generated.resources/values-kn/strings.commonMain.cvr",
                            61L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ko"),
                            "composeResources/composepreference.preference.generated.resources/values-ko/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ky"),
                            "composeResources/composepreference.preference.generated.resources/values-ky/strings.commonMain.cvr",
                            61L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lo"),
                            "composeResources/composepreference.preference.generated.resources/values-lo/strings.commonMain.cvr",
                            53L,
                            34L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lt"),
                            "composeResources/composepreference.preference.generated.resources/values-lt/strings.commonMain.cvr",
                            37L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("lv"),
                            "composeResources/composepreference.preference.generated.resources/values-lv/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mk"),
                            "composeResources/composepreference.preference.generated.resources/values-mk/strings.commonMain.cvr",
                            41L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ml"),
                            "composeResources/composepreference.preference.generated.resources/values-ml/strings.commonMain.cvr",
                            65L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mn"),
                            "composeResources/composepreference.preference.generated.resources/values-mn/strings.commonMain.cvr",
                            41L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("mr"),
                            "composeResources/composepreference.preference.generated.resources/values-mr/strings.commonMain.cvr",
                            57L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ms"),
                            "composeResources/composepreference.preference.generated.resources/values-ms/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("my"),
                            "composeResources/composepreference.preference.generated.resources/values-my/strings.commonMain.cvr",
                            61L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("nb"),
                            "composeResources/composepreference.preference.generated.resources/values-nb/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ne"),
                            "composeResources/composepreference.preference.generated.resources/values-ne/strings.commonMain.cvr",
                            81L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("nl"),
                            "composeResources/composepreference.preference.generated.resources/values-nl/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("or"),
                            "composeResources/composepreference.preference.generated.resources/values-or/strings.commonMain.cvr",
                            73L,
                            38L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pa"),
                            "composeResources/composepreference.preference.generated.resources/values-pa/strings.commonMain.cvr",
                            53L,
                            34L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pl"),
                            "composeResources/composepreference.preference.generated.resources/values-pl/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("pt"), RegionQualifier("BR"))),
                            "composeResources/composepreference.preference.generated.resources/values-pt-rBR/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("pt"), RegionQualifier("PT"))),
                            "composeResources/composepreference.preference.generated.resources/values-pt-rPT/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("pt"),
                            "composeResources/composepreference.preference.generated.resources/values-pt/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ro"),
                            "composeResources/composepreference.preference.generated.resources/values-ro/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ru"),
                            "composeResources/composepreference.preference.generated.resources/values-ru/strings.commonMain.cvr",
                            41L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("si"),
                            "composeResources/composepreference.preference.generated.resources/values-si/strings.commonMain.cvr",
                            73L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sk"),
                            "composeResources/composepreference.preference.generated.resources/values-sk/strings.commonMain.cvr",
                            37L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sl"),
                            "composeResources/composepreference.preference.generated.resources/values-sl/strings.commonMain.cvr",
                            37L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sq"),
                            "composeResources/composepreference.preference.generated.resources/values-sq/strings.commonMain.cvr",
                            33L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sr"),
                            "composeResources/composepreference.preference.generated.resources/values-sr/strings.commonMain.cvr",
                            41L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sv"),
                            "composeResources/composepreference.preference.generated.resources/values-sv/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("sw"),
                            "composeResources/composepreference.preference.generated.resources/values-sw/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ta"),
                            "composeResources/composepreference.preference.generated.resources/values-ta/strings.commonMain.cvr",
                            61L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("te"),
                            "composeResources/composepreference.preference.generated.resources/values-te/strings.commonMain.cvr",
                            73L,
                            22L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("th"),
                            "composeResources/composepreference.preference.generated.resources/values-th/strings.commonMain.cvr",
                            49L,
                            26L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("tl"),
                            "composeResources/composepreference.preference.generated.resources/values-tl/strings.commonMain.cvr",
                            41L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("tr"),
                            "composeResources/composepreference.preference.generated.resources/values-tr/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("uk"),
                            "composeResources/composepreference.preference.generated.resources/values-uk/strings.commonMain.cvr",
                            49L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("ur"),
                            "composeResources/composepreference.preference.generated.resources/values-ur/strings.commonMain.cvr",
                            53L,
                            30L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("uz"),
                            "composeResources/composepreference.preference.generated.resources/values-uz/strings.commonMain.cvr",
                            41L,
                            14L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("vi"),
                            "composeResources/composepreference.preference.generated.resources/values-vi/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("CN"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("HK"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rHK/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            SetBuilders.setOfArray(arrayOf<LocaleQualifier>(LanguageQualifier("zh"), RegionQualifier("TW"))),
                            "composeResources/composepreference.preference.generated.resources/values-zh-rTW/strings.commonMain.cvr",
                            33L,
                            18L,
                        ),
                        ResourceItem(
                            QualifierSets.forLanguage("zu"),
                            "composeResources/composepreference.preference.generated.resources/values-zu/strings.commonMain.cvr",
                            37L,
                            22L,
                        ),
                        ResourceItem(
                            emptySet<LocaleQualifier>(),
                            "composeResources/composepreference.preference.generated.resources/values/strings.commonMain.cvr",
                            33L,
                            14L,
                        ),
                    ),
                ),
            )
            26 -> {
                // The field is only read; the result is always null.
                val compositionLocal = SavedStateLocal.compositionLocal
                // null is the normal result of kind 26, not a failure, so a caller using this kind
                // cannot rely on null to detect an error.
                null
            }
            else -> DefaultEntry()
        }
    }
}
