package xxx.inner.android.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ad;
import androidx.lifecycle.u;

import c.g.b.v;
import c.m_2;

import java.util.HashMap;

import app.inner.android.AlbumCreateNewTypeLoadingStateFragment;
import app.inner.android.BaseActivity;
import app.inner.android.MainActivity;
import xxx.inner.android.entity.Account;

@m_2(
        a = {1, 1, 16},
        b = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\n\u001a\u00020\u000bH\u0016J\u0017\u0010\f\u001a\u00020\u000b2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0002\u00a2\u0006\u0002\u0010\u000fJ\b\u0010\u0010\u001a\u00020\u000bH\u0016J\u0012\u0010\u0011\u001a\u00020\u000b2\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0014J\b\u0010\u0014\u001a\u00020\u000bH\u0016J\u0012\u0010\u0015\u001a\u00020\u000b2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0002R\u001b\u0010\u0004\u001a\u00020\u00058BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0018",
        c = {"Lxxx/inner/android/sign/LoginRegisterActivity;",
                "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/sign/SigningPresenter;", "()V", "mSigningViewModel",
                "Lxxx/inner/android/sign/SigningViewModel;", "getMSigningViewModel",
                "()Lxxx/inner/android/sign/SigningViewModel;", "mSigningViewModel$delegate", "Lkotlin/Lazy;",
                "addPasswordResetFragment", "", "loadingFragmentTransitionUpon", "isRequesting", "", "(Ljava/lang/Boolean;)V",
                "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "popupFragmentBackStack",
                "signingFragmentTransitionUpon", "accountState", "Lxxx/inner/android/entity/Account$State;", "app_qh360Release"}
)
public final class LoginRegisterActivity extends BaseActivity implements SigningPresenter {
    private final c.g_2 signingViewModelLazy;
    private HashMap cachedViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u<Boolean> requesting = this.getMSigningViewModel().getRequesting();
        androidx.lifecycle.n owner = (androidx.lifecycle.n) this;
        requesting.a(owner, (androidx.lifecycle.v) (new androidx.lifecycle.v<Boolean>() {
            @Override
            public final void a(Boolean isRequesting) {
                LoginRegisterActivity.this.showLoadingFragment(isRequesting);
            }
        }));
        this.getMSigningViewModel().getAccountState().a(owner, (androidx.lifecycle.v) (new androidx.lifecycle.v<Account.State>() {
            @Override
            public final void a(Account.State accountState) {
                LoginRegisterActivity.this.showStateFragment(accountState);
            }
        }));
        this.getSupportFragmentManager().a().a(android.R.id.content, (androidx.fragment.app.d_2) (new WelcomeSignFragment())).b();
    }

    @Override
    public void onBackPressed() {
        androidx.fragment.app.m fragmentManager = this.getSupportFragmentManager();
        c.g.b.l.a(fragmentManager, "supportFragmentManager");
        if (fragmentManager.e() > 0) {
            androidx.fragment.app.m backStackManager = this.getSupportFragmentManager();
            c.g.b.l.a(backStackManager, "it");
            androidx.fragment.app.m.a_2 topEntry = backStackManager.b(backStackManager.e() - 1);
            c.g.b.l.a(topEntry, "it.getBackStackEntryAt(index)");
            String topEntryName = topEntry.h();
            // Leaving the register or login step resets the account state
            if (c.g.b.l.a((Object) topEntryName, (Object) RegisterOneFragment.class.getSimpleName())
                    || c.g.b.l.a((Object) topEntryName, (Object) TwoWayLoginFragment.class.getSimpleName())) {
                this.getMSigningViewModel().getAccountState().b((Account.State) null);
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
        this.getSupportFragmentManager().a().a(android.R.id.content, (androidx.fragment.app.d_2) (new PasswordResetFragment())).a(PasswordResetFragment.class.getSimpleName()).b();
    }

    private final void showLoadingFragment(Boolean isRequesting) {
        if (c.g.b.l.a(isRequesting, Boolean.valueOf(true))) {
            this.getSupportFragmentManager().a().a(android.R.id.content, (androidx.fragment.app.d_2) (new AlbumCreateNewTypeLoadingStateFragment()), AlbumCreateNewTypeLoadingStateFragment.class.getSimpleName()).b();
        } else {
            androidx.fragment.app.d_2 loadingFragment = this.getSupportFragmentManager().a(AlbumCreateNewTypeLoadingStateFragment.class.getSimpleName());
            if (loadingFragment != null) {
                this.getSupportFragmentManager().a().a(loadingFragment).b();
            }
        }

    }

    private final void showStateFragment(Account.State accountState) {
        if (accountState != null) {
            switch (accountState) {
            case CAN_TRY_LOGIN:
                this.getSupportFragmentManager().a().a(android.R.id.content, (androidx.fragment.app.d_2) (new TwoWayLoginFragment())).a(TwoWayLoginFragment.class.getSimpleName()).b();
                break;
            case NEED_REGISTER:
                this.getSupportFragmentManager().a().a(android.R.id.content, (androidx.fragment.app.d_2) (new RegisterOneFragment())).a(RegisterOneFragment.class.getSimpleName()).b();
                break;
            case UN_FINISH_TWO:
                this.getSupportFragmentManager().b((String) null, 1);
                this.getSupportFragmentManager().a().b(android.R.id.content, (androidx.fragment.app.d_2) (new RegisterTwoFragment())).b();
                break;
            case UN_FINISH_THREE:
                this.getSupportFragmentManager().b((String) null, 1);
                this.getSupportFragmentManager().a().b(android.R.id.content, (androidx.fragment.app.d_2) (new RegisterThreeFragment())).b();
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
        return (SigningViewModel) this.signingViewModelLazy.b();
    }

    public LoginRegisterActivity() {
        c.g.a.a_2 factoryProvider = (c.g.a.a_2) (new ViewModelFactoryProvider(this));
        this.signingViewModelLazy = (c.g_2) new ad<>(v.b(SigningViewModel.class), (c.g.a.a_2) (new ViewModelStoreProvider(this)), factoryProvider);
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
