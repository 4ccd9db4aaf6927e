package xxx.inner.android.album.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// class representing a Function0 to get the ViewModel factory from a ComponentActivity
// 给定ComponentActivity class，代表一个可以返回ViewModel工厂的Function0
class ViewModelFactoryLambda2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read from the activity each time this is invoked, not once when the object is
     * built.
     */
    override fun invoke(): ViewModelProvider.Factory = getDefaultFactory()

    // function to get the default ViewModel factory from the ComponentActivity
    // 从ComponentActivity获取默认的ViewModel工厂的方法
    private fun getDefaultFactory(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
