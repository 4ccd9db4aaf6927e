package xxx.inner.android.common.adapter

/**
 * A list adapter that asks for the next page (onRefresh) when its last item is shown, once per load, until a load result
 * says there is no more.
 */
abstract class BaseListAdapter<T : Any>(data: List<T>) : ListAdapter<T>(data) {
    enum class LoadResult { SUCCESS, FAILED, NO_MORE }

    var onRefresh: (() -> Unit)? = null
    private var loading = false
    private var noMore = false

    fun submitResult(result: LoadResult) = setLoadResult(result)

    fun setLoadResult(result: LoadResult) {
        loading = false
        noMore = result == LoadResult.NO_MORE
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1 && !loading && !noMore && onRefresh != null) {
            loading = true
            onRefresh?.invoke()
        }
    }
}
