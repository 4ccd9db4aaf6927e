/*
 * Builds a RemoteImageNetwork around a given MutableLiveData of Integer progress values.
 */
package xxx.inner.android.media.image;

import androidx.lifecycle.MutableLiveData;

public interface RemoteImageNetworkFactory {
    RemoteImageNetwork newInstance(MutableLiveData<Integer> progress);
}
