/*
 * Forwards a click on an unread notification card to one of two static handlers on
 * UnreadNotificationCardsView. Each call passes the cards view, the message content item captured
 * at construction and the clicked view. The kind chosen at construction selects the handler, so
 * one class serves two different listeners bound to the same item.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.notifications;

public final class UnreadNotificationCardClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationCardsView cardView;
    public final io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem item;

    public UnreadNotificationCardClickListener(io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationCardsView cardView, io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem item, int kind) {
        this.kind = kind;
        this.cardView = cardView;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.kind) {
            case 0:
                UnreadNotificationCardsView.setFormCardContent$lambda$3$lambda$2(this.cardView, this.item, v);
                break;
            // Any kind other than 0 lands here, so an unexpected kind runs this handler rather
            // than failing.
            default:
                UnreadNotificationCardsView.setFormCardContent$lambda$3$lambda$1(this.cardView, this.item, v);
                break;
        }
    }
}
