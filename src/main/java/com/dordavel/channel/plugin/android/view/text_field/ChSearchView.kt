/*
 * A search text field view that forwards each keyword change to a replaceable listener. When XML
 * attributes are present, it also applies a hint key and resizes the leading icon. The init block
 * wires the watcher first and then reads the styled attributes, recycling them even if reading
 * throws.
 */
package com.dordavel.channel.plugin.android.view.text_field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginViewSearchBinding
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView

class ChSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseView<ChPluginViewSearchBinding>(context, attrs, defStyleAttr) {
    /**
     * The watcher set up in init calls whichever lambda is current, so later assignments take
     * effect without re-registering; the default does nothing.
     */
    var onTextChangeListener: (String) -> Unit = {}

    /**
     * Null when the field has no text object.
     */
    val text: String?
        get() = binding.chTextFieldViewSearchKeyword.text?.toString()

    init {
        binding.chTextFieldViewSearchKeyword.setWatchedTextChangedListener { onTextChangeListener.invoke(it) }

        // Skipped for views built from code without attributes, which leaves the default hint and
        // icon untouched.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ChSearchView)
                .apply {
                    try {
                        val chSearchHintKey = getString(R.styleable.ChSearchView_ch_search_hintKey)
                        binding.chTextFieldViewSearchKeyword.setHintTextKey(chSearchHintKey)

                        // Falls back to 20 dp converted to pixels when the attribute is not set.
                        val chSearchIconSize = getDimensionPixelSize(
                            R.styleable.ChSearchView_ch_search_iconSize,
                            Utils.dpToPx(context, 20f).toInt()
                        )

                        // Only the start drawable is kept and sized to a square of the chosen
                        // size; top, end and bottom drawables are cleared, and if there is no
                        // start drawable, null is passed and no icon shows.
                        binding.chTextFieldViewSearchKeyword.setCompoundDrawablesRelative(
                            binding.chTextFieldViewSearchKeyword.compoundDrawablesRelative[0]
                                ?.apply {
                                    mutate().setBounds(
                                        0,
                                        0,
                                        chSearchIconSize,
                                        chSearchIconSize
                                    )
                                },
                            null,
                            null,
                            null
                        )
                    }
                    finally {
                        // Runs in finally so the TypedArray is released even when reading an
                        // attribute throws.
                        recycle()
                    }
                }

        }
    }

    override fun initBinding(): ChPluginViewSearchBinding =
        ChPluginViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
}
