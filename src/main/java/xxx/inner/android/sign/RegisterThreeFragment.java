/*
 * Shows a list of recommended users after registration and lets the user refresh it or finish.
 * onCreateView builds the views, then initData fires the recommendation request and observes
 * exploreUsers, the LiveData that the request's success handler fills. The list adapter is created
 * only once the RecyclerView has been laid out, so data can arrive before the adapter exists; both
 * the layout callback and the LiveData observer push the current list into the adapter and scroll
 * to the top, whichever runs with both present. Pressing next publishes a logged-in account state,
 * and onDestroyView drops the adapter and cached views.
 */
package xxx.inner.android.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.ApiErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.entity.Account;
import xxx.inner.android.explore.ExploreUserAdapter;
import xxx.inner.android.explore.ExploreUtilsKt;
import xxx.inner.android.explore.UiRecommendUser;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

/**
 * A simple [Fragment] subclass.
 *
 */
public final class RegisterThreeFragment extends SigningFragment {

    /**
     * Null until the list has been laid out and again after onDestroyView; the LiveData observer
     * checks for null before using it.
     */
    private ExploreUserAdapter exploreUserAdapter;
    private final String screenPageName = "推荐关注页";

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.user_sign_frag_register_three, container, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");
        // initView runs first so the adapter, or the layout callback that creates it, is set up
        // before initData starts the request and attaches the observer.
        this.initView(view);
        this.initData();
        return view;
    }

    private void initView(View view) {
        final RecyclerView recommendListRv = (RecyclerView) view.findViewById(R.id.register_recommend_list_rv);
         // 等待RecyclerView布局完成后再设置adapter
        if(recommendListRv.isLaidOut()) {
            // Already laid out: the adapter is attached at once with an empty list, and the
            // observer fills it when data arrives.
            exploreUserAdapter = new ExploreUserAdapter(CollectionsKt.emptyList(), (Activity)this.requireActivity(), false);
            exploreUserAdapter.setLoadMoreEnabled(false);
            recommendListRv.setAdapter((RecyclerView.Adapter)exploreUserAdapter);

        } else {
            recommendListRv.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once; without this every later
                    // layout pass would build a new empty adapter and discard the shown list.
                    recommendListRv.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                    exploreUserAdapter = new ExploreUserAdapter(CollectionsKt.emptyList(), (Activity)requireActivity(), false);
                    exploreUserAdapter.setLoadMoreEnabled(false);
                    recommendListRv.setAdapter((RecyclerView.Adapter)exploreUserAdapter);
                    // The observer skips values that arrive while the adapter is null, so a list
                    // that is already loaded is applied here; null means nothing has loaded yet or
                    // the server sent no user list.
                    List<UiRecommendUser> current = exploreUsers.getValue();
                    if (current != null) {
                        exploreUserAdapter.setRecommendUserList(current, (CoroutineScope) RegisterThreeFragment.this);
                        scrollToTop();
                    }
                }
            }));
        }


        TextView exchangeView = (TextView) view.findViewById(R.id.register_recommend_list_exchange_tv);
        Intrinsics.checkNotNullExpressionValue(exchangeView, "view.register_recommend_list_exchange_tv");
        // The same one-second throttle as the next button, so rapid taps on the refresh text send
        // at most one request per second.
        Observable<Unit> clicks = RxView.clicks((View) exchangeView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Refreshing re-runs the same request, and its result replaces the shown list
                // through exploreUsers.
                RegisterThreeFragment.triggerRecommendLoad(RegisterThreeFragment.this);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "view.register_recommend_…ndExploreUserList()\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        Button nextButton = (Button) view.findViewById(R.id.sign_go_next_btn);
        Intrinsics.checkNotNullExpressionValue(nextButton, "view.sign_go_next_btn");
        clicks = RxView.clicks((View) nextButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // This step ends by publishing LOGIN_SUCCESS in the shared view model's account
                // state; the fragment does no navigation itself.
                RegisterThreeFragment.this.getMSigningViewModel().getAccountState().setValue(Account.State.LOGIN_SUCCESS);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "view.sign_go_next_btn.rx…State.LOGIN_SUCCESS\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }


    //获取推荐的用户列表
    private void getRecommendExploreUserList() {
        io.reactivex.Single observableA = ApiNetServer.INSTANCE.getRxRequests().listRegisteredUsersWithDetail();

        // Success stores the converted list, or null when the response has no user list, which the
        // observer then ignores; failures go to ApiErrorConsumer and leave the previous list in
        // place.
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(observableA, (Activity)this.getActivity()).subscribe(new Consumer() {
            @Override
            public final void accept(Object response) {

                ApiRxRequests.RecommendUserWrap listResponse = (ApiRxRequests.RecommendUserWrap) response;
                RegisterThreeFragment.getExploreUsers(RegisterThreeFragment.this).setValue(listResponse.getUserList() == null?null:ExploreUtilsKt.toUiRecommendUserList(listResponse.getUserList()));
            }
        }, (Consumer)(new ApiErrorConsumer()));
        Intrinsics.checkNotNullExpressionValue(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }

    private void initData() {
        this.getRecommendExploreUserList();
        // LiveData keeps its latest value, so the result is delivered whether the request finishes
        // before or after the observer below becomes active.
        MutableLiveData<List<UiRecommendUser>> users = this.exploreUsers;
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData();
        mediator.addSource((LiveData)users, (Observer)(new LiveDataObserver(mediator)));
        // The observer is tied to the fragment view's lifecycle, so it receives updates only while
        // the view is started. It reads the adapter field, which is null until layout has
        // finished.
        mediator.observe(this.getViewLifecycleOwner(), (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                // Both guards are needed: a null list means there is nothing to show, and a null
                // adapter means layout has not finished, in which case the layout callback applies
                // the list later.
                if (it != null && RegisterThreeFragment.getExploreUserAdapter(RegisterThreeFragment.this) != null) {
                    RegisterThreeFragment.getExploreUserAdapter(RegisterThreeFragment.this).setRecommendUserList((List)it, (CoroutineScope) RegisterThreeFragment.this);
                    RegisterThreeFragment.this.scrollToTop();
                }

            }
        }));
    }

    private void scrollToTop() {
        View root = this.getView();
        if (root != null) {
            // If the view is gone by now the scroll is skipped rather than looked up on a detached
            // hierarchy.
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.register_recommend_list_rv);
            if (recyclerView != null) {
                final RecyclerView listToScroll = recyclerView;
                // The scroll is posted to the list's message queue and runs 200 ms later, after
                // the update call has returned, instead of jumping to position 0 inside it.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        listToScroll.scrollToPosition(0);
                    }
                }, 200L);
            }
        }

    }

    /**
     * Static accessors let the anonymous callbacks and other classes read and replace these
     * private fields.
     */
    public static final MutableLiveData<List<UiRecommendUser>> getExploreUsers(RegisterThreeFragment fragment) {
        return fragment.exploreUsers;
    }

    public static final ExploreUserAdapter getExploreUserAdapter(RegisterThreeFragment fragment) {
        return fragment.exploreUserAdapter;
    }

    public static final void setExploreUserAdapter(RegisterThreeFragment fragment, ExploreUserAdapter adapter) {
        fragment.exploreUserAdapter = adapter;
    }

    public static final void triggerScrollToTop(RegisterThreeFragment fragment) {
        fragment.scrollToTop();
    }

    public static final void triggerRecommendLoad(RegisterThreeFragment fragment) {
        fragment.getRecommendExploreUserList();
    }

    /**
     * Created with the fragment and kept across view recreation, so a list loaded earlier is
     * redelivered to the observer registered for a new view.
     */
    private final MutableLiveData<List<UiRecommendUser>> exploreUsers = new MutableLiveData<>();


    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, including a null stored by an earlier failed lookup, triggers a fresh
        // findViewById; with no root, null is returned and nothing is cached.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return (View) null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
        // Dropping the adapter makes a recreated view build its own adapter through initView, and
        // keeps the observer from pushing data into an adapter bound to the destroyed list.
        this.exploreUserAdapter = null;
    }
}
