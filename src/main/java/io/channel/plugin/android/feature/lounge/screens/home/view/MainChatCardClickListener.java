/*
 * Routes a click on a main chat card to one of two static handlers on MainChatCardView, picked by
 * the kind fixed at construction. The card view given to the constructor is handed to that handler
 * along with the clicked view.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view;

public final class MainChatCardClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.home.view.MainChatCardView cardView;

    public MainChatCardClickListener(io.channel.plugin.android.feature.lounge.screens.home.view.MainChatCardView cardView, int kind) {
        this.kind = kind;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.kind) {
            case 0:
                MainChatCardView.onChatItemTap(this.cardView, v);
                break;
            default:
                MainChatCardView.onChatItemClick(this.cardView, v);
                break;
        }
    }
}
