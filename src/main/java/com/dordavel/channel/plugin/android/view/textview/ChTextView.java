/*
 * A text view that keeps its text and hint as TextSpec values and re-renders them from the stored
 * context whenever a spec is set and whenever the language setting changes while the view is
 * attached. init turns optional XML attributes into specs and themed colors, onAttachedToWindow
 * subscribes to language changes and onDetachedFromWindow releases that subscription. The string
 * setters wrap their argument in a spec so it too is re-applied on each language change.
 */
package com.dordavel.channel.plugin.android.view.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public class ChTextView extends AppCompatTextView implements ChannelThemedView {
    /**
     * Set on every constructor path, even when attrs is null, so updateText can always render
     * specs.
     */
    private Context context;

    private TextSpec textSpec;
    private TextSpec hintTextSpec;

    /**
     * Non-null only between attach and detach, and never in edit mode.
     */
    private Binder binder;

    public ChTextView(Context context) {
        super(context, null);
        init(context, null);
    }

    public ChTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public ChTextView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // Views built without attributes keep default colors and background; only the context is
        // recorded.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChTextView);

        try {
            String textKey = a.getString(R.styleable.ChTextView_ch_tv_text);
            if (textKey != null) {
                this.setTextSpec(new TextSpec.Plain(textKey));
            }

            // Read after the plain text, so when both attributes are present the translated key
            // replaces the plain spec.
            textKey = a.getString(R.styleable.ChTextView_ch_tv_textKey);
            if (textKey != null) {
                this.setTextSpec(new TextSpec.Translate(textKey));
            }

            String hintKey = a.getString(R.styleable.ChTextView_ch_tv_hintKey);
            if (hintKey != null) {
                this.setHintTextSpec(new TextSpec.Translate(hintKey));
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if building a spec throws.
            a.recycle();
        }

        ColorStateList textColorList = getThemedStateColorList(this, attrs, android.R.attr.textColor);
        if (textColorList != null) {
            this.setTextColor(textColorList);
        }

        ColorStateList hintTextColorList = getThemedStateColorList(this, attrs, android.R.attr.textColorHint);
        if (hintTextColorList != null) {
            this.setHintTextColor(hintTextColorList);
        }

        overrideBackground(this, attrs);
    }

    private void updateText() {
        if (this.textSpec != null) {
            // super.setText bypasses this class's setText overloads, which would store a new spec
            // and call updateText again.
            super.setText(this.textSpec.getText(context));
        }
        if (this.hintTextSpec != null) {
            super.setHint(this.hintTextSpec.getText(context));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!this.isInEditMode()) {
            // Skipped in the layout editor; each language change re-renders both specs through
            // updateText.
            this.binder = SettingsSelector.bindLanguage(language -> updateText());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the field keeps a repeated detach from unbinding the same binder twice.
        if (this.binder != null) {
            this.binder.unbind();
            this.binder = null;
        }

        super.onDetachedFromWindow();
    }

    public final void setTextColor(ColorSpec colorSpec) {
        super.setTextColor(getThemedColor(this, colorSpec));
    }

    public final void setHintTextColor(ColorSpec colorSpec) {
        super.setHintTextColor(getThemedColor(this, colorSpec));
    }

    public final void setLinkTextColor(ColorSpec colorSpec) {
        super.setLinkTextColor(getThemedColor(this, colorSpec));
    }

    /**
     * Marked final, so subclasses cannot override it; the ColorSpec overload above is the one that
     * resolves themed colors.
     */
    @Deprecated
    @Override
    public final void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Deprecated
    @Override
    public final void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setTextSpec(TextSpec textSpec) {
        this.textSpec = textSpec;
        updateText();
    }

    public void setHintTextSpec(TextSpec textSpec) {
        this.hintTextSpec = textSpec;
        updateText();
    }

    /**
     * Stored as a plain spec rather than passed to super.setText, so a later language change
     * re-applies this text instead of an older spec.
     */
    public void setText(String text) {
        this.setTextSpec(new TextSpec.Plain(text));
    }

    public void setText(Spanned text) {
        this.setTextSpec(new TextSpec.Plain(text));
    }

    public void setTextKey(String key) {
        this.setTextSpec(new TextSpec.Translate(key));
    }

}
