package xxx.inner.android.explore

/** ExploreObject.type: what an explore grid item opens. */
enum class ExploreObjectType(val value: Int) { MOMENT(1) }

/** ExploreObject.category: which grid cell shows the item. */
enum class ExploreCategory(val value: Int) { MOMENT(1) }

/** ExploreObject.articleCategory of an article work. */
enum class ArticleCategory(val value: Int) { ARTICLE(1) }
