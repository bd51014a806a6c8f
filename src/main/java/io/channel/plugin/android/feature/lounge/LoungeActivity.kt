/*
 * Hosts the lounge screen: a ViewPager with one tab screen per LoungeScreenType, switched by a
 * bottom navigation tab, while serving as the view for LoungePresenter and as the delegate the
 * pager's screens call back into. onActivityCreate wires the pager, tabs and selectors, then asks
 * the presenter to bind lounge data, which returns through updateLoungeDataState,
 * setNavigationTabVisibility and showConstraintError. The first Idle data state replays the launch
 * intent through handleOpenChat, and onNewIntent does the same for later intents. Chat screens are
 * started with request code 21, whose result codes 22 and 23 are handled in onActivityResult, and
 * the file chooser uses 4000. The shared fromOpenChat flag holds back home screen initialization
 * until a chat opened from an intent returns.
 */
package io.channel.plugin.android.feature.lounge

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityLoungeBinding
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.network.HttpStatus
import com.dordavel.channel.plugin.android.network.RetrofitException
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.channel.plugin.android.util.IntentUtils
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.applyWindowSystemBarPadding
import io.channel.plugin.android.feature.lounge.pager.LoungeScreenPagerAdapter
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.error.ChFullScreenErrorView
import io.channel.plugin.android.view.error.ChannelErrorView
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

class LoungeActivity : BaseActivity<ChPluginActivityLoungeBinding>(), LoungeContract.View,
    LoungeActivityDelegate {

    /**
     * Created eagerly with this activity as its view, so it exists before onActivityCreate calls
     * bindFetchLoungeData.
     */
    override val presenter: LoungeContract.Presenter = LoungePresenter(this)

    /**
     * Built on first use by showConstraintError, which adds it over the root layout or removes it;
     * its close button finishes the activity.
     */
    private val errorView: ChFullScreenErrorView by lazy {
        ChFullScreenErrorView(this).apply {
            setState(
                ChFullScreenErrorView.State(
                    errorState = ChannelErrorView.State.UnAvailableChannel,
                    closeButtonVisibility = true
                )
            )

            setOnCloseButtonClickListener { finish() }
        }
    }

    /**
     * True while the current intent asks to open a chat; it keeps the home screen from
     * initializing on attach, and a request-21 result clears it.
     */
    private var fromOpenChat = false
    /**
     * Makes updateLoungeDataState replay the launch intent only once, on the first Idle state.
     */
    private var isLoungeInit = false

    /**
     * Indexes the pager's children by currentItem, so it relies on child order matching page
     * positions and yields null when that page is not attached.
     */
    private val currentTabView get() = binding.chPagerScreen.children.toList()
        .getOrNull(binding.chPagerScreen.currentItem)

    /**
     * Passed to ChatUtils whenever a chat intent is built.
     */
    override fun getPage(): String {
        return getString("page")
    }

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        setOutTransition(Transition.SLIDE_FROM_BOTTOM)

        // Read here so the adapter's attach callback sees it; handleOpenChat reads it again from
        // whichever intent it handles.
        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        with(binding) {
            // On each page selection the selected tab is initialized and resumed and every other
            // tab is paused; selecting position 1 of three tabs resumes child 1 and pauses
            // children 0 and 2.
            val idleTabListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    (binding.chPagerScreen.getChildAt(position) as? TabScreenView<*>)?.initialize()
                    binding.chPagerScreen.children.forEachIndexed { index, child ->
                        (child as? TabScreenView<*>)?.run {
                            if (index == position) {
                                resume()
                            } else {
                                pause()
                            }
                        }
                    }
                }
            }

            // One page per LoungeScreenType in declaration order, which is why switchTab can use
            // an enum ordinal as the page index.
            chPagerScreen.adapter = LoungeScreenPagerAdapter(
                types = LoungeScreenType.values().toList(),
                delegate = this@LoungeActivity,
                onAttachListener = { view ->
                    if (!fromOpenChat && view is HomeScreenView) {
                        // When a chat is being opened from the intent, this is skipped and
                        // onActivityResult initializes child 0 instead. Removing the listener
                        // before adding it keeps one registration even though several views
                        // attach.
                        view.initialize()
                    }

                    binding.chPagerScreen.removeOnPageChangeListener(idleTabListener)
                    binding.chPagerScreen.addOnPageChangeListener(idleTabListener)
                }
            )

            // Tabs use the same list and order as the pages, so a tab position maps straight to
            // currentItem.
            chNavigationTab.setTabItems(LoungeScreenType.values().toList())
            chNavigationTab.setOnTabPositionSelectedListener { position ->
                chPagerScreen.currentItem = position
            }

            // Badge counts fall back to 0 when there is no user; the user's constraint flag goes
            // to the presenter, which may answer with showConstraintError. Binding to this
            // activity scopes the subscription to it.
            UserSelector.bindUser { user ->
                binding.chNavigationTab.showBadge(
                    alertCount = user?.alert ?: 0,
                    unreadCount = user?.unread ?: 0,
                    lounChTabType = LoungeScreenType.Chats
                )

                user?.let { presenter.setUserConstrainted(it.constrainted) }
            }.bind(this@LoungeActivity)
            ColorSelector.bindChannelTabColor(context) { color ->
                binding.chNavigationTab.setSelectedTabIconColor(color)
            }.bind(this@LoungeActivity)
            // Pads only the left side for system bars.
            chButtonLoungeErrorClose.applyWindowSystemBarPadding(left = true, right = false)
            chButtonLoungeErrorClose.setOnClickListener { finish() }
        }

        // Results arrive later through updateLoungeDataState and setNavigationTabVisibility.
        presenter.bindFetchLoungeData()

        return true
    }

    /**
     * Runs when this activity receives a new intent, such as the SINGLE_TOP relaunch in
     * showConstraintError, so a chat request in that intent is still honored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            handleOpenChat(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        (currentTabView as? TabScreenView<*>)?.resume()
    }

    /**
     * Every tab is paused, not just the visible one; MESSENGER_CLOSED fires only when the pause
     * comes from finishing.
     */
    override fun onPause() {
        super.onPause()

        binding.chPagerScreen.children.forEach {
            (it as? TabScreenView<*>)?.pause()
        }

        if (isFinishing) {
            com.dordavel.channel.plugin.android.global.Action.invoke(ActionType.MESSENGER_CLOSED)
        }
    }

    /**
     * After super.finish() isFinishing is true, so each attached tab screen's presenter is
     * released here.
     */
    override fun finish() {
        super.finish()

        if (isFinishing) {
            for (i in 0 until binding.chPagerScreen.childCount) {
                (binding.chPagerScreen.getChildAt(i) as? TabScreenView<*>)?.presenter?.release()
            }
        }
    }

    override fun onCloseButtonClick() {
        finish()
    }

    /**
     * The type's ordinal is also its tab and page index.
     */
    override fun switchTab(type: LoungeScreenType) {
        binding.chNavigationTab.setPage(type.ordinal)
    }

    /**
     * The result comes back in onActivityResult under request code 4000.
     */
    override fun showFileChooser(intent: Intent) {
        startActivityForResult(intent, 4000)
    }

    /**
     * Only 401 and 422 failures hide the tab bar; other errors leave visibility unchanged, and any
     * non-error state shows it. A network timeout, not being a RetrofitException with those
     * statuses, keeps the current visibility.
     */
    override fun setNavigationTabVisibility(loadState: LoadState<*>) {
        if (loadState is ErrorState) {
            val throwable = loadState.throwable
            val loadFailure = throwable as? RetrofitException

            when (loadFailure?.httpStatus) {
                HttpStatus.UNAUTHORIZED, HttpStatus.UNPROCESSABLE_ENTITY -> {
                    binding.chNavigationTab.visibility = View.GONE
                }
                else -> {
                }
            }
        } else {
            binding.chNavigationTab.visibility = View.VISIBLE
        }
    }

    /**
     * When constrained, the lounge is relaunched with CLEAR_TOP and SINGLE_TOP and the error
     * overlay is added; otherwise this instance finishes, a fresh lounge starts and the overlay is
     * removed.
     */
    override fun showConstraintError(constrainted: Boolean) {
        if (constrainted) {
            IntentUtils
                .setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE).setFlag(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                ).startActivity()

            binding.root.addView(errorView)
        } else {
            finish()

            IntentUtils
                .setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE).startActivity()

            binding.root.removeView(errorView)
        }
    }

    /**
     * The launch intent is replayed once, on the first Idle state, so a requested chat opens only
     * after lounge data is ready; the state then goes to the first HomeScreenView among the
     * attached pages.
     */
    override fun updateLoungeDataState(loungeDataState: LoungeBundleState) {
        if (isLoungeInit.not() && loungeDataState is LoungeBundleState.Idle) {
            isLoungeInit = true
            handleOpenChat(intent)
        }

        binding.chPagerScreen
            .children
            .filterIsInstance<HomeScreenView>()
            .firstOrNull()
            ?.updateLoungeDataState(loungeDataState)
    }

    /**
     * Only USER_CHAT opens a screen; every other content type is ignored.
     */
    override fun startChat(contentType: ChatContentType, chatId: String, transition: Transition) {
        when (contentType) {
            ChatContentType.USER_CHAT -> {
                ChatUtils.createChatActivityIntent(this, page)
                    .putExtra("chatId", chatId)
                    .setTransition(transition)
                    .startActivityForResult(21)
            }
            else -> return
        }
    }

    override fun startNewChat(transition: Transition) {
        startNewChat(transition, null)
    }

    /**
     * The public overload passes a null preset message.
     */
    private fun startNewChat(transition: Transition, chatPresetMessage: String?) {
        ChatUtils.createChatActivityIntent(this, page)
            .putExtra("chatPresetMessage", chatPresetMessage)
            .setTransition(transition)
            .startActivityForResult(21)
    }

    override fun refreshLoungeData() = presenter.fetchLoungeData()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any return from a chat initializes child 0 and ends the open-chat mode started by
        // handleOpenChat.
        if (requestCode == 21) {
            (binding.chPagerScreen.getChildAt(0) as? TabScreenView<*>)?.initialize()
            fromOpenChat = false
        }

        // Result 22 from a chat opens a new chat with no transition.
        if (requestCode == 21 && resultCode == 22) {
            startNewChat(Transition.NONE)
        }

        // Result 23 carries an ErrorState that replaces the lounge content with an error, a
        // visible close button and a hidden tab bar; missing data or a missing state returns
        // without changes.
        if (requestCode == 21 && resultCode == 23) {
            data ?: return

            // Android 13 and later use the typed getSerializableExtra overload; older versions
            // cast the untyped result.
            val errorState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("errorState", ErrorState::class.java)
            } else {
                data.getSerializableExtra("errorState") as? ErrorState
            } ?: return

            binding.chLoaderLounge.setState(errorState)
            binding.chButtonLoungeErrorClose.visibility = View.VISIBLE
            binding.chNavigationTab.visibility = View.GONE
        }

        // The file chooser result reaches the current tab only if it is the home screen.
        if (requestCode == 4000) {
            (currentTabView as? HomeScreenView)?.handleFileUploadIntent(resultCode, data)
        }
    }

    /**
     * Returns early unless the intent sets handleOpenChat. After that, a chat id wins: with an
     * action it forwards the message id and action, and without one it opens the plain chat.
     * Otherwise an open-workflow flag starts the workflow with its preset message, and anything
     * else starts a new chat with that preset message.
     */
    private fun handleOpenChat(intent: Intent) {
        val chatId = intent.getStringExtra("chatId")
        val workflowId = intent.getStringExtra("workflowId")
        val enteredFromOpenWorkflow = intent.getBooleanExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", false)
        val presetMessage = intent.getStringExtra("chatPresetMessage")
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_ACTION", Action::class.java)
        } else {
            intent.getParcelableExtra<Action?>("EXTRA_ACTION")
        }
        val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")

        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        if (!fromOpenChat) {
            return
        }

        if (chatId != null) {
            if (action == null) {
                startChat(ChatContentType.USER_CHAT, chatId, Transition.NONE)
            } else {
                ChatUtils.createChatActivityIntent(this, page)
                    .putExtra("chatId", chatId)
                    .putExtra("EXTRA_MESSAGE_ID", messageId)
                    .putExtra("EXTRA_ACTION", action)
                    .setTransition(Transition.NONE)
                    .startActivityForResult(21)
            }
        } else if (enteredFromOpenWorkflow) {
            ChatUtils.createChatActivityIntent(this, page)
                .putExtra("workflowId", workflowId)
                .putExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true)
                .putExtra("chatPresetMessage", presetMessage)
                .setTransition(Transition.NONE)
                .startActivityForResult(21)
        } else {
            startNewChat(Transition.NONE, presetMessage)
        }
    }
}
