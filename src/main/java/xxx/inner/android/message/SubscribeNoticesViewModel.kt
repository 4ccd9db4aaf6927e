package xxx.inner.android.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter

/** The subscribe notice list (SubscribeNoticesFragment): the next page to ask for, the notices so far, the footer state. */
class SubscribeNoticesViewModel : ViewModel() {
    var page = 1
    val subscribeList = MutableLiveData<List<SubscribeNotice>>()
    val loadMoreState = MutableLiveData<LoadMoreAdapter.LoadMoreState>()
}
