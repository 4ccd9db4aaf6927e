package xxx.inner.android.album.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// class representing a Function0 to get the ViewModel store from a ComponentActivity
// 给定ComponentActivity class，代表一个可以返回ViewModel仓库的Function0
class ViewModelStoreLambda2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * The store is fetched on each call; ComponentActivity throws if asked before it is attached
     * to its application.
     */
    override fun invoke(): ViewModelStore = getStore()

    // function to get the ViewModel store from the ComponentActivity
    // 从ComponentActivity获取ViewModel仓库的方法
    private fun getStore(): ViewModelStore = activity.viewModelStore
}
