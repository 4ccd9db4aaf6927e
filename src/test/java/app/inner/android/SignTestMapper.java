package app.inner.android;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import xxx.inner.android.binding.PasswordLoginBindingImpl;
import xxx.inner.android.binding.PhoneInputBinding;
import xxx.inner.android.binding.ProfileEditBindingImpl;
import xxx.inner.android.binding.RegisterBindingImpl;
import xxx.inner.android.binding.ResetPasswordBindingImpl;
import xxx.inner.android.binding.SignBinding;
import xxx.inner.android.binding.SmsLoginBindingImpl;
import xxx.inner.android.binding.WelcomeFormBinding;

/** For tests while the app's binding mapper is not in the build: maps the sign layouts to their binding classes. */
public final class SignTestMapper extends DataBinderMapper {
    private static final String[] TAGS = {"user_sign_welcome_login_register", "user_sign_frag_login", "user_sign_frag_login_password",
            "user_sign_frag_login_smscode", "user_sign_frag_register_one", "user_sign_frag_register_two", "user_sign_frag_reset_password",
            "user_sign_password_input"};

    /** Adds this mapper to the runtime's unless the app's own mapper is on the class path. */
    public static void install() throws Exception {
        try {
            Class.forName("app.inner.android.DataBinderMapperImpl");
            return;
        } catch (ClassNotFoundException ignored) {
        }
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        ((MergedDataBinderMapper) field.get(null)).addMapper(new SignTestMapper());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) return null;
        switch (String.valueOf(tag)) {
            case "layout/user_sign_welcome_login_register_0": return new WelcomeFormBinding(component, view);
            case "layout/user_sign_frag_login_0": return new SignBinding(component, view);
            case "layout/user_sign_frag_login_password_0": return new PasswordLoginBindingImpl(component, view);
            case "layout/user_sign_frag_login_smscode_0": return new SmsLoginBindingImpl(component, view);
            case "layout/user_sign_frag_register_one_0": return new RegisterBindingImpl(component, view);
            case "layout/user_sign_frag_register_two_0": return new ProfileEditBindingImpl(component, view);
            case "layout/user_sign_frag_reset_password_0": return new ResetPasswordBindingImpl(component, view);
            case "layout/user_sign_password_input_0": return new PhoneInputBinding(component, view);
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (String name : TAGS) {
            if (("layout/" + name + "_0").equals(tag)) {
                return RuntimeLayout.id(name);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    private static final class RuntimeLayout {
        static int id(String name) {
            return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "layout", "app.inner.android");
        }
    }
}
