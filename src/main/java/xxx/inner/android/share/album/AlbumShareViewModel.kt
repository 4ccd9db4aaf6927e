package xxx.inner.android.share.album

import xxx.inner.android.share.NewShareViewModel

/** The album share screen's state, shared by AlbumArticleShareActivity and its card fragment. */
class AlbumShareViewModel : NewShareViewModel()
