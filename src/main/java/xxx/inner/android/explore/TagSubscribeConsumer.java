package xxx.inner.android.explore;

import io.reactivex.functions.Consumer;

/** A recommended tag was followed: the row's state turns to followed (1). */
final class TagSubscribeConsumer implements Consumer<Object> {
    private final UiRecommendUser tag;

    TagSubscribeConsumer(UiRecommendUser tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Object wrap) {
        tag.getState().set(1);
    }
}
