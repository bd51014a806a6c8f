/*
 * Renders the lounge home tab by inflating a view binding, wiring click handlers on its cards and
 * buttons, and sending each user action either to the lounge activity delegate (navigation,
 * starting chats, closing) or to a lazily built presenter. The presenter reports back through the
 * HomeScreenContract.View callbacks here, and each callback shows or hides a card depending on
 * whether its data is null or empty. onInitialized must run first, because it attaches the binding
 * root and calls presenter.init(). A WAM bottom sheet reference lives from onWamActionHandled to
 * onWamCloseHandled so that file-upload results can reach the open sheet.
 */
package io.channel.plugin.android.feature.lounge.screens.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewHomeScreenBinding
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.entity.LoungeMedia
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import com.dordavel.channel.plugin.android.model.rest.media.instagram.Instagram
import com.dordavel.channel.plugin.android.util.ClipboardUtils
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog

import io.channel.plugin.android.extension.applyRootWindowSystemBarPadding
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.toTextSpec
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.view.loader.HomeScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.bindChannel
import io.channel.plugin.android.store.PopupStore
import io.channel.plugin.android.util.AppearanceProvider
import io.channel.plugin.android.util.showPermissionDeniedToast
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.toast.Toast

internal class HomeScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate
) : TabScreenView<ChViewHomeScreenBinding>(context), HomeScreenContract.View {

    /**
     * Built on first access, which is the presenter.init() call in onInitialized;
     * Executor.canCall(context) is read once at that moment and handed to the presenter, while the
     * contact call button checks it again on every click.
     */
    override val presenter by lazy {
        HomeScreenPresenter(
            this,
            Executor.canCall(context),
            AppearanceProvider(context)
        )
    }

    override fun initBinding(): ChViewHomeScreenBinding = ChViewHomeScreenBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Non-null only while a sheet opened by onWamActionHandled is showing; onWamCloseHandled
     * resets it, so handleFileUploadIntent does nothing when no sheet is open.
     */
    private var wamControllerWebViewBottomSheet: WamControllerWebViewBottomSheet? = null

    override fun onInitialized() {
        addView(binding.root)

        binding.chLoadingBoxHomeScreen.setProgressView(HomeScreenLoadingView(context))
        // Retrying from the error state goes to the delegate, which reloads the whole lounge data
        // instead of only this screen.
        binding.chLoadingBoxHomeScreen.setOnErrorRefreshClickListener { loungeActivityDelegate.refreshLoungeData() }
        presenter.init()

        binding.chLoadingBoxHomeScreenMediaInstagram.clipChildren = false

        binding.chButtonHomeScreenClose.apply {
            // Only the top inset is applied, so the close button sits below the status bar without
            // extra space at the bottom.
            applyRootWindowSystemBarPadding(top = true, bottom = false)
            setOnClickListener {
                loungeActivityDelegate.onCloseButtonClick()
            }
        }

        binding.chButtonHomeScreenErrorClose.apply {
            setOnClickListener {
                loungeActivityDelegate.onCloseButtonClick()
            }
            applyRootWindowSystemBarPadding(top = true, bottom = false)
        }

        binding.chCardHomeScreenMainChatCard.apply {
            setOnChatClick { chatId ->
                loungeActivityDelegate.startChat(
                    ChatContentType.USER_CHAT,
                    chatId,
                    Transition.SLIDE_FROM_RIGHT
                )
            }
            // A long press only opens a confirmation dialog; presenter.leaveChat runs only when
            // the red leave button is tapped, and the cancel button or back press dismisses
            // without leaving.
            setOnChatLongClick { chatId ->
                val screenContext = this@HomeScreenView.context
                ChannelDialog(screenContext)
                    .setTitle("ch.chat.menu.leave_chat".translate(screenContext))
                    .setDescription("ch.chat.menu.leave_chat.content".translate(screenContext))
                    .addButton(ButtonType.CANCEL)
                    .addButton(
                        "ch.chat.menu.leave".translate(screenContext),
                        ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
                        ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark)
                    ) {
                        presenter.leaveChat(chatId)
                    }
                    .allowBackpress(true)
                    .show()
            }
        }
        binding.chCardHomeScreenWelcomeChatCard.setOnNewChatClick {
            loungeActivityDelegate.startNewChat(Transition.SLIDE_FROM_RIGHT)
        }
        binding.chStackHomeScreenUnreadChats.apply {
            setOnReadAllClickListener {
                presenter.readAll()
            }
            setOnChatClickListener { chatId ->
                loungeActivityDelegate.startChat(
                    ChatContentType.USER_CHAT,
                    chatId,
                    Transition.SLIDE_FROM_RIGHT
                )
            }
            setOnSeeAllClickListener {
                loungeActivityDelegate.switchTab(LoungeScreenType.Chats)
            }
        }

        // Fades the brand cover as the page scrolls: alpha is (height - scrollY) / height, clamped
        // to 0.2..1. With a 200px cover, scrollY 0 gives 1, scrollY 100 gives 0.5, and scrollY 160
        // or more gives 0.2, so the cover never fully vanishes.
        binding.chScrollHomeScreen.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val height = ResUtils.getDimen(context, R.dimen.ch_brand_cover_image_height).toFloat()
            val ratio = (height.minus(scrollY)).div(height).coerceIn(0.2f, 1f)
            binding.chViewHomeScreenBrandCoverImage.alpha = ratio
        })
        // The block runs again whenever the bound channel changes, and bind(this) ties the
        // subscription to this view.
        bindChannel { channel ->
            val cover = if (channel?.coverImageUrl != null) {
                channel.coverImageUrl to channel.coverImageColor
            } else {
                null
            }
            if (cover != null) {
                val (imageUrl, imageColor) = cover
                binding.chViewHomeScreenBrandCoverImage.apply {
                    isVisible = true
                    // The color string goes through Color.parseColor, which reads forms such as
                    // #RRGGBB or #AARRGGBB.
                    setBrandCover(imageUrl, ColorSpec.Argb(Color.parseColor(imageColor)))
                }
            } else {
                binding.chViewHomeScreenBrandCoverImage.isVisible = false
                binding.chScrollHomeScreen.apply {
                    // Without a cover image the content is padded below the system bars
                    val insets = ViewCompat.getRootWindowInsets(this)
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Root insets are null before the view is attached, in which case the top and
                    // bottom padding become 0; left and right padding are kept.
                    setPadding(paddingLeft, insets?.top ?: 0, paddingRight, insets?.bottom ?: 0)
                }
            }
        }.bind(this)

        // A widget click passes its plugin id and action id to the presenter, whose result later
        // arrives through one of the onWebActionHandled, onWamActionHandled or
        // onActionErrorHandled callbacks.
        binding.chCardHomeScreenAppWidgets.setOnAppWidgetClick { channelPluginId, actionId ->
            presenter.triggerAppWidget(channelPluginId, actionId)
        }

        // Clears any pending popup message held in the shared PopupStore each time the home screen
        // is initialized.
        PopupStore.get().popupMessage.set(null)
    }

    /**
     * Opens the given URL outside the app in an external browser.
     */
    override fun onConnectFetch(url: String) {
        Executor.openExternalBrowser(context, url)
    }

    override fun onActionErrorHandled(type: ActionHandlerErrorType) {
        // Uses the text for the error type, and falls back to the generic temporary-error string
        // when that text resolves to null.
        Toast.show(
            context,
            type.toTextSpec().getText(context)?.toString()
                ?: "ch.command.action.toast.temporary_error".translate(context),
            Toast.Image(
                R.drawable.ch_icon_error_triangle_filled,
                ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_light)
            )
        )
    }

    override fun onAppWidgetStateChange(appWidgetInstallations: List<AppWidgetInstallation>) {
        binding.chCardHomeScreenAppWidgets.apply {
            // An empty list hides the card but leaves its previous installations set.
            if (appWidgetInstallations.isNotEmpty()) {
                isVisible = true
                setAppWidgetInstallations(appWidgetInstallations)
            } else {
                isVisible = false
            }
        }
    }

    override fun onContactsChange(contacts: List<Contact>) {
        binding.chCardHomeScreenIntegratedMessengers.apply {
            if (contacts.isNotEmpty()) {
                isVisible = true
                // Copying a link shows a toast only when the clipboard copy reports success;
                // calling checks permission at click time and shows a denial toast otherwise; a
                // connect id is handed to the presenter.
                setContacts(
                    contacts,
                    { link ->
                        if (ClipboardUtils.copyToClipBoard(link)) {
                            android.widget.Toast.makeText(
                                this@HomeScreenView.context,
                                ResUtils.getString("ch.integrations.copy_link.success"),
                                android.widget.Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { callNumber ->
                        if (Executor.canCall(this@HomeScreenView.context)) {
                            Executor.openCall(this@HomeScreenView.context, callNumber)
                        } else {
                            this@HomeScreenView.context.showPermissionDeniedToast()
                        }
                    },
                    { connectId ->
                        presenter.fetchConnect(connectId)
                    }
                )
            } else {
                isVisible = false
            }
        }
    }

    override fun onChatsChange(
        leastUpdatedChat: ChatMessageContentItem?,
        unreadChats: List<ChatMessageContentItem>
    ) {
        // The main chat card and the welcome card are mutually exclusive: a null leastUpdatedChat
        // shows the welcome card with its new-chat button, and otherwise shows that chat.
        binding.chCardHomeScreenMainChatCard.apply {
            if (leastUpdatedChat == null) {
                isVisible = false
            } else {
                isVisible = true
                setItem(leastUpdatedChat)
            }
        }
        binding.chCardHomeScreenWelcomeChatCard.apply {
            if (leastUpdatedChat == null) {
                isVisible = true
            } else {
                isVisible = false
            }
        }
        // The unread stack is independent of the two cards above and appears only when at least
        // one unread chat exists.
        binding.chStackHomeScreenUnreadChats.apply {
            if (unreadChats.isNotEmpty()) {
                isVisible = true
                setItems(unreadChats)
            } else {
                isVisible = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the Instagram view whenever this screen leaves the window.
        binding.chViewHomeScreenInstagram.clear()
    }

    override fun onLoungeMediaStateChange(loadState: LoadState<List<LoungeMedia>>) {
        // The block receives the loaded media list; only the first Instagram item is shown, and a
        // list without one hides the Instagram view.
        binding.chLoadingBoxHomeScreenMediaInstagram.setState(loadState) { loungeMedia ->
            val instagram = loungeMedia
                .filterIsInstance<Instagram>()
                .firstOrNull()

            binding.chViewHomeScreenInstagram.apply {
                if (instagram == null) {
                    isVisible = false
                } else {
                    isVisible = true
                    setInstagram(instagram)
                }
            }
        }
    }

    override fun onHomeStateChange(state: LoadState<Unit>) {
        binding.chLoadingBoxHomeScreen.setState(state)
        // The error-state close button is visible only in ErrorState, and the same state controls
        // the navigation tab visibility through the delegate.
        binding.chButtonHomeScreenErrorClose.isVisible = state is ErrorState
        loungeActivityDelegate.setNavigationTabVisibility(state)
    }

    override fun onPause() {
        // Only the Instagram view gets pause and resume forwarded from the screen lifecycle.
        binding.chViewHomeScreenInstagram.onPause()
    }

    override fun onReadingChange(isReading: Boolean) {
        binding.chStackHomeScreenUnreadChats.setIsReading(isReading)
    }

    override fun onResume() {
        binding.chViewHomeScreenInstagram.onResume()
    }

    override fun onWebActionHandled(url: String) {
        IntentUtils.setUrl(context, url).startActivity()
    }

    override fun onWamActionHandled(result: ActionHandledResult.Success.Wam) {
        val appId = result.appId
        val wamDataRequestBody = result.wamDataRequestBody
        // A new sheet is created for each WAM result; file choosing goes through the delegate and
        // sheet events go back to the presenter.
        wamControllerWebViewBottomSheet = WamControllerWebViewBottomSheet(
            context,
            appId,
            wamDataRequestBody,
            loungeActivityDelegate::showFileChooser,
            presenter::handleWamEvent
        ).apply {
            // Shown under the SHOW_WAM_CONTROLLER key so that onWamCloseHandled can unbind it with
            // the same key.
            show(this@HomeScreenView, BindAction.SHOW_WAM_CONTROLLER)
        }
    }

    override fun onWamCloseHandled() {
        unbind(BindAction.SHOW_WAM_CONTROLLER)
        // Dropping the reference makes later file-upload results a no-op until another sheet
        // opens.
        wamControllerWebViewBottomSheet = null
    }

    fun handleFileUploadIntent(requestCode: Int, intent: Intent?) {
        // Forwards a file chooser result unchanged to the open WAM sheet, if any.
        wamControllerWebViewBottomSheet?.handleFileUploadIntent(requestCode, intent)
    }

    override fun scrollToTop() {
        // Scrolling back to the top also fires the scroll listener, which restores the cover alpha
        // to 1.
        binding.chScrollHomeScreen.scrollTo(0, 0)
    }

    fun updateLoungeDataState(state: LoungeBundleState) {
        // Passes the lounge data state straight to the presenter, which decides which callbacks to
        // fire.
        presenter.updateLoungeDataState(state)
    }
}
