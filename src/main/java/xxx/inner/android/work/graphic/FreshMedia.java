package xxx.inner.android.work.graphic;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.media.picker.LocalImage;
import xxx.inner.android.media.picker.LocalVideo;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\0 $2\u00020\u00012\u00020\u0002:\u0001$BG\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u0012\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0007\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\u0007\u0012\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\u000bJ\t\u0010\u001e\u001a\u00020\u0004H\u00d6\u0001J\u0019\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\u0004H\u00d6\u0001R\u0013\u0010\n\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0013\u0010\b\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\rR\u0014\u0010\u0005\u001a\u00020\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0013\u0010\t\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\rR!\u0010\u0012\u001a\u00020\u00138FX\u0086\u0084\u0002\u00a2\u0006\u0012\n\u0004\b\u0018\u0010\u0019\u0012\u0004\b\u0014\u0010\u0015\u001a\u0004\b\u0016\u0010\u0017R\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\r\"\u0004\b\u001b\u0010\u001cR\u0014\u0010\u0003\u001a\u00020\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0010\u00a8\u0006%", d2 = {"Lxxx/inner/android/work/graphic/FreshMedia;",
        "Lxxx/inner/android/media/Visible;", "Landroid/os/Parcelable;", "width", "", "height", "uriStr", "",
        "extension", "mainRgbStr", "coverUriStr",
        "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "getCoverUriStr",
        "()Ljava/lang/String;", "getExtension", "getHeight", "()I", "getMainRgbStr", "uri", "Landroid/net/Uri;",
        "uri$annotations", "()V", "getUri", "()Landroid/net/Uri;", "uri$delegate", "Lkotlin/Lazy;", "getUriStr",
        "setUriStr", "(Ljava/lang/String;)V", "getWidth", "describeContents", "writeToParcel", "", "parcel",
        "Landroid/os/Parcel;", "flags", "TRANSFORMER", "app_qh360Release"})
public final class FreshMedia implements Parcelable {
  public static final Parcelable.Creator CREATOR = new FreshMediaCreator();
  
  public static final FreshMedia.TRANSFORMER TRANSFORMER = new FreshMedia.TRANSFORMER(null);
  
  private final int width;
  
  private final int height;
  
  private String uriStr;
  
  public int getHeight() {
    return this.height;
  }
  
  public final String getUriStr() {
    return this.uriStr;
  }
  
  // Parsed from uriStr on first access
  private final transient Lazy uriLazy = LazyKt.lazy(new UriInitializer());
  
  private final String mainRgbStr;
  
  public final String getMainRgbStr() {
    return this.mainRgbStr;
  }
  
  private final String coverUriStr;
  
  public final String getCoverUriStr() {
    return this.coverUriStr;
  }
  
  public FreshMedia(int width, int height, String uriStr, String extension, String mainRgbStr, String coverUriStr) {
    Intrinsics.checkParameterIsNotNull(uriStr, "uriStr");
    this.width = width;
    this.height = height;
    this.uriStr = uriStr;
    this.extension = extension;
    this.mainRgbStr = mainRgbStr;
    this.coverUriStr = coverUriStr;
  }
  
  // Each set bit of defaultsMask replaces the matching argument with its default value
  public FreshMedia(int width, int height, String uriStr, String extension, String mainRgbStr, String coverUriStr, int defaultsMask, DefaultConstructorMarker marker) {
    this((defaultsMask & 1) != 0 ? 0 : width, (defaultsMask & 2) != 0 ? 0 : height, (defaultsMask & 4) != 0 ? "" : uriStr,
        (defaultsMask & 8) != 0 ? (String) null : extension, (defaultsMask & 0x10) != 0 ? (String) null : mainRgbStr,
        (defaultsMask & 0x20) != 0 ? (String) null : coverUriStr);
  }
  
  public int getWidth() {
    return this.width;
  }
  
  private final String extension;
  
  public final String getExtension() {
    return this.extension;
  }
  
  public FreshMedia() {
    this(0, 0, null, null, null, null, 63, null);
  }
  
  public final Uri getUri() {
    return (Uri)this.uriLazy.getValue();
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(this.width);
    parcel.writeInt(this.height);
    parcel.writeString(this.uriStr);
    parcel.writeString(this.extension);
    parcel.writeString(this.mainRgbStr);
    parcel.writeString(this.coverUriStr);
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b", d2 = {"Lxxx/inner/android/work/graphic/FreshMedia$TRANSFORMER;",
          "", "()V", "transformFrom", "Lxxx/inner/android/work/graphic/FreshMedia;", "uiMedia",
          "Lxxx/inner/android/entity/UiMedia;", "localImage", "Lxxx/inner/android/media/picker/LocalImage;",
          "localVideo", "Lxxx/inner/android/media/picker/LocalVideo;", "app_qh360Release"})
  public static final class TRANSFORMER {
    private TRANSFORMER() {}
    
    public final FreshMedia transformFrom(LocalImage localImage) {
      Intrinsics.checkParameterIsNotNull(localImage, "localImage");
      int width = localImage.getWidth();
      int height = localImage.getHeight();
      String uriStr = localImage.getUri().toString();
      Intrinsics.checkExpressionValueIsNotNull((Object) uriStr, "localImage.uri.toString()");
      String extension = localImage.getExtension();
      return new FreshMedia(width, height, uriStr, extension, null, null, 48, null);
    }
    
    public final FreshMedia transformFrom(LocalVideo localVideo) {
      Intrinsics.checkParameterIsNotNull(localVideo, "localVideo");
      int width = localVideo.getWidth();
      int height = localVideo.getHeight();
      String uriStr = localVideo.getUri().toString();
      Intrinsics.checkExpressionValueIsNotNull((Object) uriStr, "localVideo.uri.toString()");
      return new FreshMedia(width, height, uriStr, null, null, null, 56, null);
    }
    
    public final FreshMedia transformFrom(UiMedia uiMedia) {
      Intrinsics.checkParameterIsNotNull(uiMedia, "uiMedia");
      return (uiMedia.getType() == MediaType.IMAGE) ? 
        new FreshMedia(uiMedia.getWidth(), uiMedia.getHeight(), uiMedia.getUrl(), uiMedia.getExtension(), uiMedia.getRgbStr(), null, 32, null) : 
        new FreshMedia(uiMedia.getWidth(), uiMedia.getHeight(), uiMedia.getUrl(), null, null, uiMedia.getCoverUrl(), 24, null);
    }
    
    public TRANSFORMER(DefaultConstructorMarker marker) {
      this();
    }
  }
  
  @Metadata(mv = {1, 1, 16})
  public static final class FreshMediaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return new FreshMedia(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
    }
    
    @Override
    public final Object[] newArray(int size) {
      return new FreshMedia[size];
    }
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>",
          "Landroid/net/Uri;", "kotlin.jvm.PlatformType", "invoke"})
  final class UriInitializer extends Lambda implements Function0 {
    UriInitializer() {
      super(0);
    }
    
    @Override
    public Object invoke() {
      return b();
    }
    
    public final Uri b() {
      return Uri.parse(FreshMedia.this.getUriStr());
    }
  }
}
