/*
 * Exposes the intro and title text views of an article intro layout together with the bindable
 * ExploreObject, and leaves view lookup and binding to a subclass.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.ExploreObject;

public abstract class ArticleIntroBinding extends ViewDataBinding {
    /**
     * The item last set on the binding. Subclasses reach its article through it, and it may be
     * null.
     */
    @Bindable
    protected ExploreObject item;
    @NonNull
    public final xxx.inner.android.work.article.ArticleIntroTextView introView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    protected ArticleIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , xxx.inner.android.work.article.ArticleIntroTextView introView
        , androidx.appcompat.widget.AppCompatTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.introView = introView;
        this.titleView = titleView;
    }
}
