package app.inner.android.tag;

import xxx.inner.android.tag.TagGridWorkViewModel;

/** The tag's newest grid (TagNewestGridFragment): the tag's works of type 1 (made by TagGridWorkViewModel.factory(1)). */
public class TagNewestGridViewModel extends TagGridWorkViewModel {
    public TagNewestGridViewModel(int type) {
        super(type);
    }
}
