/*
 * Callback that receives the catalog work a user selected.
 */
package xxx.inner.android.album.cartoon;

public interface AlbumCartoonCatalogCommunicator {
    void doneAlbumCatalogWorkSelected(AlbumCartoonBean uiMoment);
}
