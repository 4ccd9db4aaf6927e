/*
 * Contract for a component that can report whether a password passes validation.
 */
package xxx.inner.android.sign;

public interface PasswordLoginPresenter {
    boolean passwordValidate();
}
