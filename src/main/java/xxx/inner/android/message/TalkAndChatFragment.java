/*
 * Hosts a swipeable screen with two pages, an ExploreTalkFragment page and a NoticeFragment page,
 * and keeps a tab strip in step with them. onCreateView inflates the layout and binds the
 * activity-scoped MessageViewModel into it. It then installs MessagePagerAdapter on the ViewPager2
 * and attaches a TabLayoutMediator, whose callback labels each tab from lazily loaded string
 * titles. The view model and both titles are built on first read through Lazy delegates set up in
 * the constructor, so none of them reaches the activity or resources while the fragment is being
 * constructed. findViewCached fills an id-to-view cache, and onDestroyView empties it.
 */
package xxx.inner.android.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment;
import xxx.inner.android.binding.MessageTabBinding;
import xxx.inner.android.explore.newexplore.ExploreTalkFragment;
import xxx.inner.android.homeless.RecyclerViewKt;

public final class TalkAndChatFragment extends BaseFragment {


	/**
	 * Assigned in onCreateView and read back there through null checks that throw
	 * UninitializedPropertyAccessException naming "binding" if it is unset.
	 */
	private MessageTabBinding binding;
	/**
	 * Maps view ids to views found under getView(). It is created on the first findViewCached call
	 * and cleared when the view hierarchy is destroyed.
	 */
	private HashMap viewCache;


	/**
	 * Each title delegate resolves its string resource once, on first read, and keeps it for the
	 * life of this fragment instance. The first read needs the fragment attached, since getString
	 * goes through its context.
	 */
	private final Lazy tabTitleDraft$delegate;
	private final Lazy tabTitleNotice$delegate;
	private final Lazy messageViewModel$delegate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// Inflated with attachToRoot false because the fragment manager adds the returned root to
		// the container itself.
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.app_main_tab_fragment_chat_and_message, container, false);
		Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(\u2026essage, container, false)");
		MessageTabBinding messageTabBinding = (MessageTabBinding) viewDataBinding;
		this.binding = messageTabBinding;
		if (messageTabBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		// The view model delegate is first read here, so the view model is created or fetched from
		// the activity's store during view creation. requireActivity throws if the fragment is not
		// attached.
		messageTabBinding.setMessage(getMessageViewModel());


		MessageTabBinding messageTabBinding2 = this.binding;
		if (messageTabBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		ViewPager2 viewPager = messageTabBinding2.viewPager;
		FragmentManager childFragmentManager = getChildFragmentManager();
		Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
		Lifecycle lifecycle = getLifecycle();
		Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
		// The pages are children of this fragment and follow its lifecycle, so they are kept by
		// its child fragment manager rather than by the activity's.
		viewPager.setAdapter((RecyclerView.Adapter) new MessagePagerAdapter(childFragmentManager, lifecycle));


		boolean userInputEnabled = true;
		viewPager.setUserInputEnabled(userInputEnabled);
		RecyclerView.Adapter adapter = viewPager.getAdapter();
		// The adapter was just set, so this yields its item count of 2 and keeps both pages alive
		// off screen. The fallback of 2 matches that count.
		viewPager.setOffscreenPageLimit((adapter != null ? adapter.getItemCount() : 2));

		// If the helper finds no inner RecyclerView in the pager, the scroll-direction call is
		// skipped. The 3 is passed through as a float.
		RecyclerView recyclerView = RecyclerViewKt.getRecyclerView(viewPager);
		if (recyclerView != null) {
			RecyclerViewKt.enforceSingleScrollDirection(recyclerView, (float) 3);
		}

		MessageTabBinding messageTabBinding3 = this.binding;
		if (messageTabBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		TabLayout tabLayout2 = (TabLayout) messageTabBinding3.tabLayout;
		MessageTabBinding messageTabBinding4 = this.binding;
		if (messageTabBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		ViewPager2 viewPager2 = messageTabBinding4.viewPager;
		// Tab positions mirror createFragment. Position 0 gets the draft title (the
		// explore_tab_trend string) for the ExploreTalkFragment page, and position 1 gets the
		// notice title for the NoticeFragment page. Any other position is left unlabeled.
		TabLayoutMediator.TabConfigurationStrategy callback = new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public final void onConfigureTab(TabLayout.Tab tab, int position) {
				Intrinsics.checkParameterIsNotNull(tab, "tab");
				if (position != 0) {
					if (position == 1) {
						tab.setText((CharSequence) accessTabTitleNotice(xxx.inner.android.message.TalkAndChatFragment.this));
					}
				} else {
					tab.setText((CharSequence) accessTabTitleDraft(xxx.inner.android.message.TalkAndChatFragment.this));
				}
			}
		};
		// attach() comes after the adapter is set because the mediator builds one tab per adapter
		// item and keeps the selected tab and page together.
		new TabLayoutMediator(tabLayout2, viewPager2, callback).attach();
		MessageTabBinding messageTabBinding5 = this.binding;
		if (messageTabBinding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		return messageTabBinding5.getRoot();
	}






	private final MessageViewModel getMessageViewModel() {
		return (MessageViewModel) messageViewModel$delegate.getValue();
	}


	public final class MessagePagerAdapter extends FragmentStateAdapter {


		public MessagePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
			super(fragmentManager, lifecycle);
			Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
			Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
		}

		@Override
		public Fragment createFragment(int position) {
			Fragment res;
			// Position 0 yields a new ExploreTalkFragment, 1 yields a new NoticeFragment, and any
			// other value yields an AlbumCreateNewTypeLoadingStateFragment. A fresh instance is
			// returned on every call, and FragmentStateAdapter decides when to ask for one.
			if (position != 0) {
				if (position != 1) {
					res = (Fragment) new AlbumCreateNewTypeLoadingStateFragment();
				} else {
					res = (Fragment) new NoticeFragment() ;
				}
			} else {
				res = (Fragment) new ExploreTalkFragment() ;
			}
			return res;
		}

		@Override
		public int getItemCount() {
			// Fixed at two pages, which matches the two tab labels and the offscreen limit derived
			// from this count.
			return 2;
		}
	}




	public TalkAndChatFragment() {
		// These local Function0 classes serve as the Lazy initializers. getString runs only when a
		// delegate is first read, not here in the constructor.
		final class DraftTitleProvider extends Lambda implements Function0 {

			DraftTitleProvider() {
				super(0);
			}

			@Override
			public Object invoke() {
				return this.getTitle();
			}

			public final String getTitle() {
				return getString(R.string.explore_tab_trend);
			}
		}
		this.tabTitleDraft$delegate = LazyKt.lazy((Function0) new DraftTitleProvider());


		final class NoticeTitleProvider extends Lambda implements Function0 {

			NoticeTitleProvider() {
				super(0);
			}

			@Override
			public Object invoke() {
				return this.getTitle();
			}

			public final String getTitle() {
				return getString(R.string.notice);
			}
		}
		this.tabTitleNotice$delegate = LazyKt.lazy((Function0) new NoticeTitleProvider());
		// The store and the factory both come from requireActivity(), so the view model is shared
		// at activity scope rather than owned by this fragment. Neither provider runs until the
		// delegate is first read.
		this.messageViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessageViewModel.class), (Function0) (new ViewModelStoreProvider((Fragment) this)), (Function0) (new ViewModelFactoryProvider((Fragment) this)));
	}


	/**
	 * These static accessors let the anonymous tab callback reach the private lazy getters.
	 */
	public static final String accessTabTitleDraft(TalkAndChatFragment $this) {
		return $this.getTabTitleDraft();
	}

	public static final String accessTabTitleNotice(TalkAndChatFragment $this) {
		return $this.getTabTitleNotice();
	}

	private final String getTabTitleDraft() {
		return (String) this.tabTitleDraft$delegate.getValue();
	}

	private final String getTabTitleNotice() {
		return (String) this.tabTitleNotice$delegate.getValue();
	}

	@Override
	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public View findViewCached(int findViewCachedId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		// A cache hit returns at once. On a miss with no root view, null is returned and nothing
		// is stored. Otherwise the findViewById result is stored even when it is null, and a
		// stored null counts as a miss next time because get returns null for it too.
		View view = (View) this.viewCache.get(findViewCachedId);
		if (view == null) {
			View view2 = getView();
			if (view2 == null) {
				view = (View) null;
			} else {
				view = view2.findViewById(findViewCachedId);
				this.viewCache.put(findViewCachedId, view);
			}
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views of the destroyed hierarchy, so a later findViewCached looks them up
		// in the new view.
		clearViewCache();
	}




}
