package app.inner.android.tag;

import xxx.inner.android.tag.TagGridWorkViewModel;

/** The tag's hot grid (TagHotGridFragment): the tag's works of type 2 (made by TagGridWorkViewModel.factory(2)). */
public class TagHotGridViewModel extends TagGridWorkViewModel {
    public TagHotGridViewModel(int type) {
        super(type);
    }
}
