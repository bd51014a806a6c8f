/*
 * Supplies a ViewPager with one newly built screen view for each entry in the given screen type
 * list, in list order. Each page object is the view itself. This lets pages be matched by equality
 * and lets destroyItem remove that same view. Every new screen is passed to the callback after it
 * has been added to the container.
 */
package io.channel.plugin.android.feature.lounge.pager

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.chats.ChatsScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView

internal class LoungeScreenPagerAdapter(
    private val screenTypes: List<LoungeScreenType>,
    private val loungeActivityDelegate: LoungeActivityDelegate,
    private val onScreenInstantiated: (screenView: TabScreenView<*>) -> Unit
) : PagerAdapter() {
    override fun getCount(): Int = screenTypes.size

    /**
     * instantiateItem returns the view itself as the page object, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Removing the view detaches it, which in TabScreenView releases that screen's presenter.
     * Objects that are not views are ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A new view is built every time the pager asks, even for a position it has shown before.
        // The when covers every enum constant, so it needs no else branch.
        val screenView = when (screenTypes[position]) {
            LoungeScreenType.Home -> HomeScreenView(container.context, loungeActivityDelegate)
            LoungeScreenType.Chats -> ChatsScreenView(container.context, loungeActivityDelegate)
            LoungeScreenType.Settings -> SettingsScreenView(container.context, loungeActivityDelegate)
        }
        container.addView(screenView)
        // The callback runs after addView, so it always gets a view that is already in the
        // container.
        onScreenInstantiated(screenView)
        return screenView
    }
}
