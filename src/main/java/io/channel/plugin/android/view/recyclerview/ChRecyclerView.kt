package io.channel.plugin.android.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ChRecyclerView @JvmOverloads constructor(
    // The default value is the resource id of the default style attribute
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 2130969795
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The adapter is dropped on detach, so re-attaching shows nothing until an adapter is set
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter = null
    }
}
