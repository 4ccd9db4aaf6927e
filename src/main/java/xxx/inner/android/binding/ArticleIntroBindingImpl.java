/*
 * Binds an ExploreObject's article to the title and intro text views of a ConstraintLayout layout.
 * setExploreItem and invalidateAll each set a dirty bit and request a rebind. executeBindings then
 * takes and clears the bits, follows the item to its article, and writes the article's title and
 * description. A null item or a null article leaves both texts null.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.ExploreObject;

public class ArticleIntroBindingImpl extends ArticleIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ArticleIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: the root at 0, the title at 1 and the intro view at 2. No view
        // is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArticleIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, because the item is read once per pass and is not watched
        // for changes.
        super(bindingComponent, root, 0
            , (xxx.inner.android.work.article.ArticleIntroTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.introView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2, so both texts are set, to null if no item has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the single accepted id. Any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setExploreItem((ExploreObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExploreItem(@Nullable ExploreObject ExploreItem) {
        this.item = ExploreItem;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, and executeBindings treats it the same as a full
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so there is no field change to react to.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setExploreItem that races with this
            // pass sets a bit the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String exploreItemArticleDesc = null;
        xxx.inner.android.entity.Article exploreItemArticle = null;
        ExploreObject exploreItem = this.item;
        java.lang.String exploreItemArticleTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Uses the same mask as the outer check, so this block is entered whenever the outer
            // one is.
            if ((dirtyFlags & 0x3L) != 0) {

                    if (exploreItem != null) {
                        // read exploreItem.article
                        exploreItemArticle = exploreItem.getArticle();
                    }


                // Example: an item whose getArticle() returns null leaves title and desc at null.
                // Both text views are then cleared rather than keeping the previous item's text.
                if (exploreItemArticle != null) {
                    // read exploreItem.article.desc
                    exploreItemArticleDesc = exploreItemArticle.getDesc();
                    // read exploreItem.article.title
                    exploreItemArticleTitle = exploreItemArticle.getTitle();
            }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introView, exploreItemArticleDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, exploreItemArticleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreItem
    flag mapping end*/
}
