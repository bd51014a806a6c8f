/*
 * Routes a click on a welcome chat card to one of two static handlers on WelcomeChatCardView. Kind
 * 0 picks the first handler, and every other value, not only 1, picks the second.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view;

public final class WelcomeChatCardClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final WelcomeChatCardView cardView;

    public WelcomeChatCardClickListener(WelcomeChatCardView cardView, int kind) {
        this.kind = kind;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.kind) {
            case 0:
                WelcomeChatCardView.screenName$lambda$1(this.cardView, v);
                break;
            default:
                WelcomeChatCardView.screenName$lambda$2(this.cardView, v);
                break;
        }
    }
}
