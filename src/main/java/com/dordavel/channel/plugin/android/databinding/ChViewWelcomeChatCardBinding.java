/*
 * Inflates or binds the ch_view_welcome_chat_card layout and exposes its root ChCardView plus four
 * child views as final fields. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and builds the binding only when all four are found; otherwise it throws naming
 * the first missing id.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavel.channel.plugin.android.R;

import d4.a_2;

import io.channel.com.bumptech.glide.c_2;
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView;
import io.channel.plugin.android.presentation.common.message.view.ChatView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.button.NewChatButton;

public final class ChViewWelcomeChatCardBinding implements a_2 {
  private final ChCardView rootView;

  public final NewChatButton chButtonWelcomeCardNewChat;

  public final ChCardView chLayoutWelcomeCardMessage;

  public final ChatView chViewWelcomeChat;

  public final ManagerWorkingStateView chViewWelcomeChatManagerWorkingState;

  private ChViewWelcomeChatCardBinding(ChCardView rootView,
      NewChatButton chButtonWelcomeCardNewChat,
      ChCardView chLayoutWelcomeCardMessage, ChatView chViewWelcomeChat,
      ManagerWorkingStateView chViewWelcomeChatManagerWorkingState) {
    this.rootView = rootView;
    this.chButtonWelcomeCardNewChat = chButtonWelcomeCardNewChat;
    this.chLayoutWelcomeCardMessage = chLayoutWelcomeCardMessage;
    this.chViewWelcomeChat = chViewWelcomeChat;
    this.chViewWelcomeChatManagerWorkingState = chViewWelcomeChatManagerWorkingState;
  }

  @Override
  public ChCardView getRoot() {
    return rootView;
  }

  public static ChViewWelcomeChatCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChViewWelcomeChatCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only provides layout parameters; the addView below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_welcome_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChViewWelcomeChatCardBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block runs only on failure. Example: if the button is found but
    // ch_layoutWelcomeCardMessage is not, id holds that layout's id and the two later views are
    // never looked up.
    missingId: {
      id = R.id.ch_buttonWelcomeCardNewChat;
      NewChatButton chButtonWelcomeCardNewChat = (NewChatButton) c_2.p(id, rootView);
      if (chButtonWelcomeCardNewChat == null) {
        break missingId;
      }

      id = R.id.ch_layoutWelcomeCardMessage;
      ChCardView chLayoutWelcomeCardMessage = (ChCardView) c_2.p(id, rootView);
      if (chLayoutWelcomeCardMessage == null) {
        break missingId;
      }

      id = R.id.ch_viewWelcomeChat;
      ChatView chViewWelcomeChat = (ChatView) c_2.p(id, rootView);
      if (chViewWelcomeChat == null) {
        break missingId;
      }

      id = R.id.ch_viewWelcomeChatManagerWorkingState;
      ManagerWorkingStateView chViewWelcomeChatManagerWorkingState = (ManagerWorkingStateView) c_2.p(id, rootView);
      if (chViewWelcomeChatManagerWorkingState == null) {
        break missingId;
      }

      // Reached only when all four lookups were non-null; a root that is not a ChCardView throws
      // ClassCastException.
      return new ChViewWelcomeChatCardBinding((ChCardView) rootView, chButtonWelcomeCardNewChat,
          chLayoutWelcomeCardMessage, chViewWelcomeChat, chViewWelcomeChatManagerWorkingState);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
