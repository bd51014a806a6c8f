/*
 * A switch that reports check changes to one replaceable listener along with a flag saying whether
 * the change counts as a user action, and shows a label looked up from a text key. init reads the
 * key and themed colors from XML and installs one internal CompoundButton listener that forwards
 * to the current listener field. The label is refreshed through a language binding held between
 * attach and detach.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public final class ChToggleView extends SwitchCompat implements ChannelThemedView {

    private Binder binder;

    public ChToggleView(Context context) {
        super(context, null);
        init(null);
    }

    public ChToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChToggleView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init(attrs);
    }

    /**
     * Field initializers run before the constructor body, so init already sees true; it becomes
     * false only inside setChecked(boolean, boolean).
     */
    private boolean isInUserAction = true;

    /**
     * Set only from the ch_toggle_textKey attribute; while null, each language change clears the
     * label.
     */
    private String textKey;

    @Initializer
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChToggleView);

            try {
                textKey = a.getString(R.styleable.ChToggleView_ch_toggle_textKey);
            }
            finally {
                a.recycle();
            }

            ColorStateList textColor = getThemedStateColorList(this, attrs, android.R.attr.textColor);
            if (textColor != null) {
                this.setTextColor(textColor);
            }

            ColorStateList tintColor = getThemedStateColorList(this, attrs, 2130970153);
            if (tintColor != null) {
                this.setTrackTintList(tintColor);
            }

            if (isInEditMode()) {
                setTextOn("");
                setTextOff("");
            }
        }

        // Registered on every constructor path, including when attrs is null; the overridden
        // setOnCheckedChangeListener below never replaces it, so every change passes through this
        // wrapper and picks up isInUserAction.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckValueChanged(this, isChecked, isInUserAction);
            }
        });
    }

    private OnCheckedValueChangedListener listener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!this.isInEditMode()) {
            // Each language change re-resolves textKey for the new language; in edit mode no
            // binding is made.
            this.binder = SettingsSelector.bindLanguage(language -> setTextKey(language, textKey));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the field keeps a repeated detach from unbinding twice.
        if (this.binder != null) {
            this.binder.unbind();
            this.binder = null;
        }
    }

    public void setTextColor(ColorSpec spec) {
        super.setTextColor(getThemedColor(this, spec));
    }

    @Deprecated
    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // A plain listener is adapted into the shared listener field rather than replacing the
        // internal wrapper, and the user-action flag is dropped; setting either kind of listener
        // replaces the other, and null removes both.
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = (v, checked, action) -> listener.onCheckedChanged(v, checked);
        }
    }

    public void setOnCheckedValueChangedListener(OnCheckedValueChangedListener listener) {
        this.listener = listener;
    }

    // Changes the state with the given user-action flag, then restores the default flag.
    public void setChecked(boolean checked, boolean isInUserAction) {
        // CompoundButton calls its change listener synchronously inside setChecked, so the wrapper
        // reads this flag before it is reset; if checked equals the current state no callback
        // fires.
        this.isInUserAction = isInUserAction;
        this.setChecked(checked);
        this.isInUserAction = true;
    }

    private void setTextKey(final Language context, final String textKey) {
        if (textKey != null) {
            // The parameter named context is a Language, passed with getContext() to ResUtils to
            // look up the key's string.
            setText(ResUtils.getString(getContext(), context, textKey));
        } else {
            setText(null);
        }
    }

    public void setBackgroundColor(ColorSpec spec) {
        super.setBackgroundColor(getThemedColor(this, spec));
    }

    @Deprecated
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public interface OnCheckedValueChangedListener {
        /**
         * isUserAction is true for every change except one made through setChecked with false as
         * its second argument.
         */
        void onCheckValueChanged(ChToggleView view, boolean isChecked, boolean isUserAction);
    }
}
