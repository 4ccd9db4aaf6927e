/*
 * Sets up the app's image stack once through a singleton: initialize builds a Fresco pipeline
 * config on a new OkHttp client, with two sized disk caches and a request logging listener, and
 * starts Fresco with it. It then registers the big-image viewer's Fresco loader and the avatar
 * view's controller supplier, and plants the Fresco log tree last. Fresco is started first because
 * the viewer loader and the pipeline controller supplier both rely on its pipeline.
 */
package xxx.inner.android.media.image;

import android.app.Application;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;

import kotlin.collections.SetsKt;

import okhttp3.OkHttpClient;

import app.inner.android.AppFrescoLog;

public final class AppImageComponent {
    /**
     * Sole instance; the private constructor below blocks any other.
     */
    public static final AppImageComponent INSTANCE = new AppImageComponent();

    private AppImageComponent() {}

    /**
     * Public entry point; all the work is done in initializeFresco.
     */
    public final void initialize(Application application) {
        initializeFresco(application);
    }

    /**
     * Disk cache limits are in bytes. The small-image cache allows 4 MiB (4194304), then 1 MiB as
     * disk space gets low and 128 KiB when it gets very low. The main cache allows 128 MiB, 32 MiB
     * and 4 MiB under the same conditions. Downsampling is off, so images decode at their full
     * size. The null argument leaves the drawee config at its defaults.
     */
    private final void initializeFresco(Application application) {
        //全局请求器
        ImagePipelineConfig.Builder imagePipelineConfig = OkHttpImagePipelineConfigFactory.newBuilder(
                application.getApplicationContext(), new OkHttpClient()).setDownsampleEnabled(false)
                // Java memory chunks (memory-type-java): the host's JVM has no native image pipeline.
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);

        //文件缓存设置
        Fresco.initialize(application, imagePipelineConfig.setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(application)
                        .setBaseDirectoryName("image_small")
                        .setMaxCacheSize(4194304L)
                        .setMaxCacheSizeOnLowDiskSpace(1048576L)
                        .setMaxCacheSizeOnVeryLowDiskSpace(131072L)
                        .build())
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(application)
                        .setBaseDirectoryName("image_normal")
                        .setMaxCacheSize(134217728L)
                        .setMaxCacheSizeOnLowDiskSpace(33554432L)
                        .setMaxCacheSizeOnVeryLowDiskSpace(4194304L)
                        .build())
                .setRequestListeners(SetsKt.setOf(new com.facebook.imagepipeline.listener.RequestLoggingListener()))
                .build(), null, false);
        //初始化图片浏览器loader
        BigImageViewer.initialize(FrescoImageLoader.with(application));
        //初始化roundIV的Fresco
        AvatarDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(application, null));

        // Runs after every image component has been registered.
        AppFrescoLog.INSTANCE.plantTree();
    }
}
