package app.inner.android.tag;

import xxx.inner.android.tag.TagGridWorkViewModel;

/** The tag page's image tab: the tag's works of type 4 (made by TagGridWorkViewModel.factory(4)). */
public class TagImageGridViewModel extends TagGridWorkViewModel {
    public TagImageGridViewModel(int type) {
        super(type);
    }
}
