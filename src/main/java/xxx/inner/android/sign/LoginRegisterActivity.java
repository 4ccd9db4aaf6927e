package xxx.inner.android.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;


import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment;
import app.inner.android.BaseActivity;
import app.inner.android.MainActivity;
import xxx.inner.android.entity.Account;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\n\u001a\u00020\u000bH\u0016J\u0017\u0010\f\u001a\u00020\u000b2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0002\u00a2\u0006\u0002\u0010\u000fJ\b\u0010\u0010\u001a\u00020\u000bH\u0016J\u0012\u0010\u0011\u001a\u00020\u000b2\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0014J\b\u0010\u0014\u001a\u00020\u000bH\u0016J\u0012\u0010\u0015\u001a\u00020\u000b2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0002R\u001b\u0010\u0004\u001a\u00020\u00058BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0018", d2 = {"Lxxx/inner/android/sign/LoginRegisterActivity;",
                "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/sign/SigningPresenter;", "()V", "mSigningViewModel",
                "Lxxx/inner/android/sign/SigningViewModel;", "getMSigningViewModel",
                "()Lxxx/inner/android/sign/SigningViewModel;", "mSigningViewModel$delegate", "Lkotlin/Lazy;",
                "addPasswordResetFragment", "", "loadingFragmentTransitionUpon", "isRequesting", "", "(Ljava/lang/Boolean;)V",
                "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "popupFragmentBackStack",
                "signingFragmentTransitionUpon", "accountState", "Lxxx/inner/android/entity/Account$State;", "app_qh360Release"}
)
public final class LoginRegisterActivity extends BaseActivity implements SigningPresenter {
    private final kotlin.Lazy signingViewModelLazy;
    private HashMap cachedViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MutableLiveData<Boolean> requesting = this.getMSigningViewModel().isRequesting();
        androidx.lifecycle.LifecycleOwner owner = this;
        requesting.observe(owner, (new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isRequesting) {
                LoginRegisterActivity.this.showLoadingFragment(isRequesting);
            }
        }));
        this.getMSigningViewModel().getAccountState().observe(owner, (new androidx.lifecycle.Observer<Account.State>() {
            @Override
            public final void onChanged(Account.State accountState) {
                LoginRegisterActivity.this.showStateFragment(accountState);
            }
        }));
        this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (new WelcomeSignFragment())).commit();
    }

    @Override
    public void onBackPressed() {
        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        if (fragmentManager.getBackStackEntryCount() > 0) {
            androidx.fragment.app.FragmentManager backStackManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(backStackManager, "it");
            androidx.fragment.app.FragmentManager.BackStackEntry topEntry = backStackManager.getBackStackEntryAt(backStackManager.getBackStackEntryCount() - 1);
            Intrinsics.checkNotNullExpressionValue(topEntry, "it.getBackStackEntryAt(index)");
            String topEntryName = topEntry.getName();
            // Leaving the register or login step resets the account state
            if (Intrinsics.areEqual((Object) topEntryName, (Object) RegisterOneFragment.class.getSimpleName())
                    || Intrinsics.areEqual((Object) topEntryName, (Object) TwoWayLoginFragment.class.getSimpleName())) {
                this.getMSigningViewModel().getAccountState().setValue((Account.State) null);
            }
        }

        super.onBackPressed();
    }

    @Override
    public void popupFragmentBackStack() {
        this.onBackPressed();
    }

    @Override
    public void addPasswordResetFragment() {
        this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (new PasswordResetFragment())).addToBackStack(PasswordResetFragment.class.getSimpleName()).commit();
    }

    private final void showLoadingFragment(Boolean isRequesting) {
        if (Intrinsics.areEqual(isRequesting, Boolean.valueOf(true))) {
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (new AlbumCreateNewTypeLoadingStateFragment()), AlbumCreateNewTypeLoadingStateFragment.class.getSimpleName()).commit();
        } else {
            androidx.fragment.app.Fragment loadingFragment = this.getSupportFragmentManager().findFragmentByTag(AlbumCreateNewTypeLoadingStateFragment.class.getSimpleName());
            if (loadingFragment != null) {
                this.getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
            }
        }

    }

    private final void showStateFragment(Account.State accountState) {
        if (accountState != null) {
            switch (accountState) {
            case CAN_TRY_LOGIN:
                this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (new TwoWayLoginFragment())).addToBackStack(TwoWayLoginFragment.class.getSimpleName()).commit();
                break;
            case NEED_REGISTER:
                this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (new RegisterOneFragment())).addToBackStack(RegisterOneFragment.class.getSimpleName()).commit();
                break;
            case UN_FINISH_TWO:
                this.getSupportFragmentManager().popBackStack((String) null, 1);
                this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (new RegisterTwoFragment())).commit();
                break;
            case UN_FINISH_THREE:
                this.getSupportFragmentManager().popBackStack((String) null, 1);
                this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (new RegisterThreeFragment())).commit();
                break;
            case LOGIN_SUCCESS:
                Intent intent = new Intent();
                intent.setClass((Context) this, MainActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            default:
                break;
            }
        }

    }

    private final SigningViewModel getMSigningViewModel() {
        return (SigningViewModel) this.signingViewModelLazy.getValue();
    }

    public LoginRegisterActivity() {
        kotlin.jvm.functions.Function0 factoryProvider = (kotlin.jvm.functions.Function0) (new ViewModelFactoryProvider(this));
        this.signingViewModelLazy = (kotlin.Lazy) new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SigningViewModel.class), (kotlin.jvm.functions.Function0) (new ViewModelStoreProvider(this)), factoryProvider);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.cachedViews.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
