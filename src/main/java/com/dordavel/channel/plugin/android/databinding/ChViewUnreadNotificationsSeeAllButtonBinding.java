/*
 * Binds the ch_view_unread_notifications_see_all_button layout, whose root is itself the card, so
 * the root and the one public view field refer to the same ChCardView. Callers either inflate
 * through one of the inflate methods, which always end in bind, or call bind on a view they
 * already hold.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavel.channel.plugin.android.R;

import d4.a_2;

import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewUnreadNotificationsSeeAllButtonBinding implements a_2 {
  private final ChCardView rootView;

  public final ChCardView chCardUnreadNotificationsSeeAll;

  private ChViewUnreadNotificationsSeeAllButtonBinding(ChCardView rootView,
      ChCardView chCardUnreadNotificationsSeeAll) {
    this.rootView = rootView;
    this.chCardUnreadNotificationsSeeAll = chCardUnreadNotificationsSeeAll;
  }

  @Override
  public ChCardView getRoot() {
    return rootView;
  }

  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters and the addView
    // below does the attaching, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_see_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChViewUnreadNotificationsSeeAllButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no child lookup is needed; a root that is not a ChCardView
    // throws ClassCastException.
    ChCardView chCardUnreadNotificationsSeeAll = (ChCardView) rootView;

    return new ChViewUnreadNotificationsSeeAllButtonBinding((ChCardView) rootView, chCardUnreadNotificationsSeeAll);
  }
}
