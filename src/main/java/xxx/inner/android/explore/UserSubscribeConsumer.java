package xxx.inner.android.explore;

import io.reactivex.functions.Consumer;

/** A recommended user was subscribed or tag followed: the row's state turns to subscribed (1). */
final class UserSubscribeConsumer implements Consumer<Object> {
    private final UiRecommendUser user;

    UserSubscribeConsumer(UiRecommendUser user) {
        this.user = user;
    }

    @Override
    public void accept(Object wrap) {
        user.getState().set(1);
    }
}
