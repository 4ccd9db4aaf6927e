package app.inner.android.tag;

import xxx.inner.android.tag.TagGridWorkViewModel;

/** The tag page's article tab: the tag's works of type 3 (made by TagGridWorkViewModel.factory(3)). */
public class TagArticleGridViewModel extends TagGridWorkViewModel {
    public TagArticleGridViewModel(int type) {
        super(type);
    }
}
