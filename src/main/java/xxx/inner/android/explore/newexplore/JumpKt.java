package xxx.inner.android.explore.newexplore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;

import app.inner.android.WebViewActivity;
import xxx.inner.android.album.article.AlbumArticleDetailActivity;
import xxx.inner.android.album.article.AlbumArticleReadingActivity2;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity;
import app.inner.android.album.normal.UserAlbumBrowseActivity;
import xxx.inner.android.explore.ExploreAlbumActivity;
import xxx.inner.android.explore.ExploreBrowseListActivity;
import xxx.inner.android.explore.ExploreRecommendUserActivity;
import xxx.inner.android.explore.TagRecommendUserActivity;
import xxx.inner.android.explore.TagRecommendWorksActivity;
import xxx.inner.android.explore.activity.ActivityDetailActivity;
import app.inner.android.tag.TagBrowseActivity;
import xxx.inner.android.user.UserBrowseActivity;
import xxx.inner.android.workdetails.WorkDetailsActivity;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0014\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\0\u00a8\u0006\u0005", d2 = {"jump", "", "Lxxx/inner/android/explore/newexplore/JumpObject;", "activity", "Landroid/app/Activity;", "app_qh360Release"})
public final class JumpKt {
    public static final void jump(JumpObject receiver, Activity activity) {
        try {
            Intrinsics.checkParameterIsNotNull(receiver, "$this$jump");
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            CharSequence value = (CharSequence) receiver.getJumpId();
            if (!(value == null || StringsKt.isBlank(value))) {
                Integer type = receiver.getJumpType();
                int userDetailType = JumpType.USER_DETAIL.getValue();
                if (type == null || type.intValue() != userDetailType) {
                    int tagDetailType = JumpType.TAG_DETAIL.getValue();
                    if (type == null || type.intValue() != tagDetailType) {
                        int h5Type = JumpType.H5.getValue();
                        if (type == null || type.intValue() != h5Type) {
                            int activityDetailType = JumpType.ACTIVITY_DETAIL.getValue();
                            if (type == null || type.intValue() != activityDetailType) {
                                int albumDetailType = JumpType.ALBUM_DETAIL.getValue();
                                String empty = "";
                                if (type == null || type.intValue() != albumDetailType) {
                                    int workDetailType = JumpType.WORK_DETAIL.getValue();
                                    if (type == null || type.intValue() != workDetailType) {
                                        int exploreUserType = JumpType.EXPLORE_USER.getValue();
                                        if (type == null || type.intValue() != exploreUserType) {
                                            int exploreWorkType = JumpType.EXPLORE_WORK.getValue();
                                            if (type == null || type.intValue() != exploreWorkType) {
                                                int exploreTagUserType = JumpType.EXPLORE_TAG_USER.getValue();
                                                if (type == null || type.intValue() != exploreTagUserType) {
                                                    int exploreTagWorkType = JumpType.EXPLORE_TAG_WORK.getValue();
                                                    if (type == null || type.intValue() != exploreTagWorkType) {
                                                        int albumListType = JumpType.ALBUM_LIST.getValue();
                                                        if (type != null && type.intValue() == albumListType) {
                                                            Context context = activity;
                                                            Pair[] pairArr = {TuplesKt.to("album_module_code", receiver.getJumpId())};
                                                            Intent intent = new Intent(context, ExploreAlbumActivity.class);
                                                            int i = 0;
                                                            int length = pairArr.length;
                                                            while (i < length) {
                                                                Pair pair = pairArr[i];
                                                                String key = (String) pair.component1();
                                                                Object extra = pair.component2();
                                                                if (extra == null) {
                                                                    intent.putExtra(key, (Serializable) null);
                                                                } else if (extra instanceof Integer) {
                                                                    intent.putExtra(key, ((Number) extra).intValue());
                                                                } else if (extra instanceof Long) {
                                                                    intent.putExtra(key, ((Number) extra).longValue());
                                                                } else if (extra instanceof CharSequence) {
                                                                    intent.putExtra(key, (CharSequence) extra);
                                                                } else if (extra instanceof String) {
                                                                    intent.putExtra(key, (String) extra);
                                                                } else if (extra instanceof Float) {
                                                                    intent.putExtra(key, ((Number) extra).floatValue());
                                                                } else if (extra instanceof Double) {
                                                                    intent.putExtra(key, ((Number) extra).doubleValue());
                                                                } else if (extra instanceof Character) {
                                                                    intent.putExtra(key, ((Character) extra).charValue());
                                                                } else if (extra instanceof Short) {
                                                                    intent.putExtra(key, ((Number) extra).shortValue());
                                                                } else if (extra instanceof Boolean) {
                                                                    intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                                } else if (extra instanceof Parcelable) {
                                                                    intent.putExtra(key, (Parcelable) extra);
                                                                } else if (extra instanceof Serializable) {
                                                                    intent.putExtra(key, (Serializable) extra);
                                                                } else if (extra instanceof Bundle) {
                                                                    intent.putExtra(key, (Bundle) extra);
                                                                } else if (extra instanceof Object[]) {
                                                                    Object[] array = (Object[]) extra;
                                                                    if (array instanceof CharSequence[]) {
                                                                        intent.putExtra(key, (Serializable) extra);
                                                                    } else if (array instanceof String[]) {
                                                                        intent.putExtra(key, (Serializable) extra);
                                                                    } else if (array instanceof Parcelable[]) {
                                                                        intent.putExtra(key, (Serializable) extra);
                                                                    } else {
                                                                        throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                                    }
                                                                } else if (extra instanceof int[]) {
                                                                    intent.putExtra(key, (int[]) extra);
                                                                } else if (extra instanceof long[]) {
                                                                    intent.putExtra(key, (long[]) extra);
                                                                } else if (extra instanceof float[]) {
                                                                    intent.putExtra(key, (float[]) extra);
                                                                } else if (extra instanceof double[]) {
                                                                    intent.putExtra(key, (double[]) extra);
                                                                } else if (extra instanceof char[]) {
                                                                    intent.putExtra(key, (char[]) extra);
                                                                } else if (extra instanceof short[]) {
                                                                    intent.putExtra(key, (short[]) extra);
                                                                } else if (extra instanceof boolean[]) {
                                                                    intent.putExtra(key, (boolean[]) extra);
                                                                } else {
                                                                    throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                                }
                                                                i++;
                                                            }
                                                            context.startActivity(intent);
                                                        }
                                                    } else {
                                                        Context context = activity;
                                                        Pair[] pairArr = {TuplesKt.to("module_id", receiver.getJumpId())};
                                                        Intent intent = new Intent(context, TagRecommendWorksActivity.class);
                                                        int i = 0;
                                                        int length = pairArr.length;
                                                        while (i < length) {
                                                            Pair pair = pairArr[i];
                                                            String key = (String) pair.component1();
                                                            Object extra = pair.component2();
                                                            if (extra == null) {
                                                                intent.putExtra(key, (Serializable) null);
                                                            } else if (extra instanceof Integer) {
                                                                intent.putExtra(key, ((Number) extra).intValue());
                                                            } else if (extra instanceof Long) {
                                                                intent.putExtra(key, ((Number) extra).longValue());
                                                            } else if (extra instanceof CharSequence) {
                                                                intent.putExtra(key, (CharSequence) extra);
                                                            } else if (extra instanceof String) {
                                                                intent.putExtra(key, (String) extra);
                                                            } else if (extra instanceof Float) {
                                                                intent.putExtra(key, ((Number) extra).floatValue());
                                                            } else if (extra instanceof Double) {
                                                                intent.putExtra(key, ((Number) extra).doubleValue());
                                                            } else if (extra instanceof Character) {
                                                                intent.putExtra(key, ((Character) extra).charValue());
                                                            } else if (extra instanceof Short) {
                                                                intent.putExtra(key, ((Number) extra).shortValue());
                                                            } else if (extra instanceof Boolean) {
                                                                intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                            } else if (extra instanceof Parcelable) {
                                                                intent.putExtra(key, (Parcelable) extra);
                                                            } else if (extra instanceof Serializable) {
                                                                intent.putExtra(key, (Serializable) extra);
                                                            } else if (extra instanceof Bundle) {
                                                                intent.putExtra(key, (Bundle) extra);
                                                            } else if (extra instanceof Object[]) {
                                                                Object[] array = (Object[]) extra;
                                                                if (array instanceof CharSequence[]) {
                                                                    intent.putExtra(key, (Serializable) extra);
                                                                } else if (array instanceof String[]) {
                                                                    intent.putExtra(key, (Serializable) extra);
                                                                } else if (array instanceof Parcelable[]) {
                                                                    intent.putExtra(key, (Serializable) extra);
                                                                } else {
                                                                    throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                                }
                                                            } else if (extra instanceof int[]) {
                                                                intent.putExtra(key, (int[]) extra);
                                                            } else if (extra instanceof long[]) {
                                                                intent.putExtra(key, (long[]) extra);
                                                            } else if (extra instanceof float[]) {
                                                                intent.putExtra(key, (float[]) extra);
                                                            } else if (extra instanceof double[]) {
                                                                intent.putExtra(key, (double[]) extra);
                                                            } else if (extra instanceof char[]) {
                                                                intent.putExtra(key, (char[]) extra);
                                                            } else if (extra instanceof short[]) {
                                                                intent.putExtra(key, (short[]) extra);
                                                            } else if (extra instanceof boolean[]) {
                                                                intent.putExtra(key, (boolean[]) extra);
                                                            } else {
                                                                throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                            }
                                                            i++;
                                                        }
                                                        context.startActivity(intent);
                                                    }
                                                } else {
                                                    Context context = activity;
                                                    Pair[] pairArr = {TuplesKt.to("explore_tag_recommend_user", receiver.getJumpId())};
                                                    Intent intent = new Intent(context, TagRecommendUserActivity.class);
                                                    int i = 0;
                                                    int length = pairArr.length;
                                                    while (i < length) {
                                                        Pair pair = pairArr[i];
                                                        String key = (String) pair.component1();
                                                        Object extra = pair.component2();
                                                        if (extra == null) {
                                                            intent.putExtra(key, (Serializable) null);
                                                        } else if (extra instanceof Integer) {
                                                            intent.putExtra(key, ((Number) extra).intValue());
                                                        } else if (extra instanceof Long) {
                                                            intent.putExtra(key, ((Number) extra).longValue());
                                                        } else if (extra instanceof CharSequence) {
                                                            intent.putExtra(key, (CharSequence) extra);
                                                        } else if (extra instanceof String) {
                                                            intent.putExtra(key, (String) extra);
                                                        } else if (extra instanceof Float) {
                                                            intent.putExtra(key, ((Number) extra).floatValue());
                                                        } else if (extra instanceof Double) {
                                                            intent.putExtra(key, ((Number) extra).doubleValue());
                                                        } else if (extra instanceof Character) {
                                                            intent.putExtra(key, ((Character) extra).charValue());
                                                        } else if (extra instanceof Short) {
                                                            intent.putExtra(key, ((Number) extra).shortValue());
                                                        } else if (extra instanceof Boolean) {
                                                            intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                        } else if (extra instanceof Parcelable) {
                                                            intent.putExtra(key, (Parcelable) extra);
                                                        } else if (extra instanceof Serializable) {
                                                            intent.putExtra(key, (Serializable) extra);
                                                        } else if (extra instanceof Bundle) {
                                                            intent.putExtra(key, (Bundle) extra);
                                                        } else if (extra instanceof Object[]) {
                                                            Object[] array = (Object[]) extra;
                                                            if (array instanceof CharSequence[]) {
                                                                intent.putExtra(key, (Serializable) extra);
                                                            } else if (array instanceof String[]) {
                                                                intent.putExtra(key, (Serializable) extra);
                                                            } else if (array instanceof Parcelable[]) {
                                                                intent.putExtra(key, (Serializable) extra);
                                                            } else {
                                                                throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                            }
                                                        } else if (extra instanceof int[]) {
                                                            intent.putExtra(key, (int[]) extra);
                                                        } else if (extra instanceof long[]) {
                                                            intent.putExtra(key, (long[]) extra);
                                                        } else if (extra instanceof float[]) {
                                                            intent.putExtra(key, (float[]) extra);
                                                        } else if (extra instanceof double[]) {
                                                            intent.putExtra(key, (double[]) extra);
                                                        } else if (extra instanceof char[]) {
                                                            intent.putExtra(key, (char[]) extra);
                                                        } else if (extra instanceof short[]) {
                                                            intent.putExtra(key, (short[]) extra);
                                                        } else if (extra instanceof boolean[]) {
                                                            intent.putExtra(key, (boolean[]) extra);
                                                        } else {
                                                            throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                        }
                                                        i++;
                                                    }
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                Context context = activity;
                                                Pair[] pairArr = {TuplesKt.to("top_moment_id", receiver.getJumpId())};
                                                Intent intent = new Intent(context, ExploreBrowseListActivity.class);
                                                int i = 0;
                                                int length = pairArr.length;
                                                while (i < length) {
                                                    Pair pair = pairArr[i];
                                                    String key = (String) pair.component1();
                                                    Object extra = pair.component2();
                                                    if (extra == null) {
                                                        intent.putExtra(key, (Serializable) null);
                                                    } else if (extra instanceof Integer) {
                                                        intent.putExtra(key, ((Number) extra).intValue());
                                                    } else if (extra instanceof Long) {
                                                        intent.putExtra(key, ((Number) extra).longValue());
                                                    } else if (extra instanceof CharSequence) {
                                                        intent.putExtra(key, (CharSequence) extra);
                                                    } else if (extra instanceof String) {
                                                        intent.putExtra(key, (String) extra);
                                                    } else if (extra instanceof Float) {
                                                        intent.putExtra(key, ((Number) extra).floatValue());
                                                    } else if (extra instanceof Double) {
                                                        intent.putExtra(key, ((Number) extra).doubleValue());
                                                    } else if (extra instanceof Character) {
                                                        intent.putExtra(key, ((Character) extra).charValue());
                                                    } else if (extra instanceof Short) {
                                                        intent.putExtra(key, ((Number) extra).shortValue());
                                                    } else if (extra instanceof Boolean) {
                                                        intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                    } else if (extra instanceof Parcelable) {
                                                        intent.putExtra(key, (Parcelable) extra);
                                                    } else if (extra instanceof Serializable) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (extra instanceof Bundle) {
                                                        intent.putExtra(key, (Bundle) extra);
                                                    } else if (extra instanceof Object[]) {
                                                        Object[] array = (Object[]) extra;
                                                        if (array instanceof CharSequence[]) {
                                                            intent.putExtra(key, (Serializable) extra);
                                                        } else if (array instanceof String[]) {
                                                            intent.putExtra(key, (Serializable) extra);
                                                        } else if (array instanceof Parcelable[]) {
                                                            intent.putExtra(key, (Serializable) extra);
                                                        } else {
                                                            throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                        }
                                                    } else if (extra instanceof int[]) {
                                                        intent.putExtra(key, (int[]) extra);
                                                    } else if (extra instanceof long[]) {
                                                        intent.putExtra(key, (long[]) extra);
                                                    } else if (extra instanceof float[]) {
                                                        intent.putExtra(key, (float[]) extra);
                                                    } else if (extra instanceof double[]) {
                                                        intent.putExtra(key, (double[]) extra);
                                                    } else if (extra instanceof char[]) {
                                                        intent.putExtra(key, (char[]) extra);
                                                    } else if (extra instanceof short[]) {
                                                        intent.putExtra(key, (short[]) extra);
                                                    } else if (extra instanceof boolean[]) {
                                                        intent.putExtra(key, (boolean[]) extra);
                                                    } else {
                                                        throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                    }
                                                    i++;
                                                }
                                                context.startActivity(intent);
                                            }
                                        } else {
                                            Context context = activity;
                                            Pair[] pairArr = {TuplesKt.to("explore_recommend_code", receiver.getJumpId())};
                                            Intent intent = new Intent(context, ExploreRecommendUserActivity.class);
                                            int i = 0;
                                            int length = pairArr.length;
                                            while (i < length) {
                                                Pair pair = pairArr[i];
                                                String key = (String) pair.component1();
                                                Object extra = pair.component2();
                                                if (extra == null) {
                                                    intent.putExtra(key, (Serializable) null);
                                                } else if (extra instanceof Integer) {
                                                    intent.putExtra(key, ((Number) extra).intValue());
                                                } else if (extra instanceof Long) {
                                                    intent.putExtra(key, ((Number) extra).longValue());
                                                } else if (extra instanceof CharSequence) {
                                                    intent.putExtra(key, (CharSequence) extra);
                                                } else if (extra instanceof String) {
                                                    intent.putExtra(key, (String) extra);
                                                } else if (extra instanceof Float) {
                                                    intent.putExtra(key, ((Number) extra).floatValue());
                                                } else if (extra instanceof Double) {
                                                    intent.putExtra(key, ((Number) extra).doubleValue());
                                                } else if (extra instanceof Character) {
                                                    intent.putExtra(key, ((Character) extra).charValue());
                                                } else if (extra instanceof Short) {
                                                    intent.putExtra(key, ((Number) extra).shortValue());
                                                } else if (extra instanceof Boolean) {
                                                    intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                } else if (extra instanceof Parcelable) {
                                                    intent.putExtra(key, (Parcelable) extra);
                                                } else if (extra instanceof Serializable) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (extra instanceof Bundle) {
                                                    intent.putExtra(key, (Bundle) extra);
                                                } else if (extra instanceof Object[]) {
                                                    Object[] array = (Object[]) extra;
                                                    if (array instanceof CharSequence[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof String[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof Parcelable[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else {
                                                        throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                    }
                                                } else if (extra instanceof int[]) {
                                                    intent.putExtra(key, (int[]) extra);
                                                } else if (extra instanceof long[]) {
                                                    intent.putExtra(key, (long[]) extra);
                                                } else if (extra instanceof float[]) {
                                                    intent.putExtra(key, (float[]) extra);
                                                } else if (extra instanceof double[]) {
                                                    intent.putExtra(key, (double[]) extra);
                                                } else if (extra instanceof char[]) {
                                                    intent.putExtra(key, (char[]) extra);
                                                } else if (extra instanceof short[]) {
                                                    intent.putExtra(key, (short[]) extra);
                                                } else if (extra instanceof boolean[]) {
                                                    intent.putExtra(key, (boolean[]) extra);
                                                } else {
                                                    throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                }
                                                i++;
                                            }
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        Integer subType = receiver.getJumpSubType();
                                        int subTypeValue;
                                        if (subType != null) {
                                            subTypeValue = subType.intValue();
                                        } else {
                                            subTypeValue = JumpSubType.NONE_WORKS.getValue();
                                        }
                                        if (subTypeValue == JumpSubType.NONE_WORKS.getValue() || subTypeValue == JumpSubType.NONE_NORMAL_WORKS.getValue()) {
                                            Context context = activity;
                                            Pair[] pairArr = {TuplesKt.to("workId", receiver.getJumpId())};
                                            Intent intent = new Intent(context, WorkDetailsActivity.class);
                                            int i = 0;
                                            int length = pairArr.length;
                                            while (i < length) {
                                                Pair pair = pairArr[i];
                                                String key = (String) pair.component1();
                                                Object extra = pair.component2();
                                                if (extra == null) {
                                                    intent.putExtra(key, (Serializable) null);
                                                } else if (extra instanceof Integer) {
                                                    intent.putExtra(key, ((Number) extra).intValue());
                                                } else if (extra instanceof Long) {
                                                    intent.putExtra(key, ((Number) extra).longValue());
                                                } else if (extra instanceof CharSequence) {
                                                    intent.putExtra(key, (CharSequence) extra);
                                                } else if (extra instanceof String) {
                                                    intent.putExtra(key, (String) extra);
                                                } else if (extra instanceof Float) {
                                                    intent.putExtra(key, ((Number) extra).floatValue());
                                                } else if (extra instanceof Double) {
                                                    intent.putExtra(key, ((Number) extra).doubleValue());
                                                } else if (extra instanceof Character) {
                                                    intent.putExtra(key, ((Character) extra).charValue());
                                                } else if (extra instanceof Short) {
                                                    intent.putExtra(key, ((Number) extra).shortValue());
                                                } else if (extra instanceof Boolean) {
                                                    intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                } else if (extra instanceof Parcelable) {
                                                    intent.putExtra(key, (Parcelable) extra);
                                                } else if (extra instanceof Serializable) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (extra instanceof Bundle) {
                                                    intent.putExtra(key, (Bundle) extra);
                                                } else if (extra instanceof Object[]) {
                                                    Object[] array = (Object[]) extra;
                                                    if (array instanceof CharSequence[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof String[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof Parcelable[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else {
                                                        throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                    }
                                                } else if (extra instanceof int[]) {
                                                    intent.putExtra(key, (int[]) extra);
                                                } else if (extra instanceof long[]) {
                                                    intent.putExtra(key, (long[]) extra);
                                                } else if (extra instanceof float[]) {
                                                    intent.putExtra(key, (float[]) extra);
                                                } else if (extra instanceof double[]) {
                                                    intent.putExtra(key, (double[]) extra);
                                                } else if (extra instanceof char[]) {
                                                    intent.putExtra(key, (char[]) extra);
                                                } else if (extra instanceof short[]) {
                                                    intent.putExtra(key, (short[]) extra);
                                                } else if (extra instanceof boolean[]) {
                                                    intent.putExtra(key, (boolean[]) extra);
                                                } else {
                                                    throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                }
                                                i++;
                                            }
                                            context.startActivity(intent);
                                        } else if (subTypeValue == JumpSubType.ARTICLE_SERIAL_WORKS.getValue()) {
                                            AlbumArticleReadingActivity2.Companion companion = AlbumArticleReadingActivity2.Companion;
                                            String workId = receiver.getJumpId();
                                            // Kotlin default-argument bridge: mask 4 leaves the third argument at its default
                                            AlbumArticleReadingActivity2.Companion.startActivity$default(companion, activity, workId == null ? "" : workId, 0, 4, null);
                                        } else if (subTypeValue == JumpSubType.CARTOON_SERIAL_WORKS.getValue()) {
                                            AlbumCartoonReadingActivity.Companion companion = AlbumCartoonReadingActivity.Companion;
                                            Context context = activity;
                                            String workId = receiver.getJumpId();
                                            // Kotlin default-argument bridge: mask 4 leaves the third argument at its default
                                            AlbumCartoonReadingActivity.Companion.startActivity$default(companion, context, workId != null ? workId : "", 0, 4, null);
                                        } else if (subTypeValue != JumpSubType.VIDEO_SERIAL_WORKS.getValue()) {
                                            Context context = activity;
                                            Pair[] pairArr = {TuplesKt.to("workId", receiver.getJumpId())};
                                            Intent intent = new Intent(context, WorkDetailsActivity.class);
                                            int i = 0;
                                            int length = pairArr.length;
                                            while (i < length) {
                                                Pair pair = pairArr[i];
                                                String key = (String) pair.component1();
                                                Object extra = pair.component2();
                                                if (extra == null) {
                                                    intent.putExtra(key, (Serializable) null);
                                                } else if (extra instanceof Integer) {
                                                    intent.putExtra(key, ((Number) extra).intValue());
                                                } else if (extra instanceof Long) {
                                                    intent.putExtra(key, ((Number) extra).longValue());
                                                } else if (extra instanceof CharSequence) {
                                                    intent.putExtra(key, (CharSequence) extra);
                                                } else if (extra instanceof String) {
                                                    intent.putExtra(key, (String) extra);
                                                } else if (extra instanceof Float) {
                                                    intent.putExtra(key, ((Number) extra).floatValue());
                                                } else if (extra instanceof Double) {
                                                    intent.putExtra(key, ((Number) extra).doubleValue());
                                                } else if (extra instanceof Character) {
                                                    intent.putExtra(key, ((Character) extra).charValue());
                                                } else if (extra instanceof Short) {
                                                    intent.putExtra(key, ((Number) extra).shortValue());
                                                } else if (extra instanceof Boolean) {
                                                    intent.putExtra(key, ((Boolean) extra).booleanValue());
                                                } else if (extra instanceof Parcelable) {
                                                    intent.putExtra(key, (Parcelable) extra);
                                                } else if (extra instanceof Serializable) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (extra instanceof Bundle) {
                                                    intent.putExtra(key, (Bundle) extra);
                                                } else if (extra instanceof Object[]) {
                                                    Object[] array = (Object[]) extra;
                                                    if (array instanceof CharSequence[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof String[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else if (array instanceof Parcelable[]) {
                                                        intent.putExtra(key, (Serializable) extra);
                                                    } else {
                                                        throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                    }
                                                } else if (extra instanceof int[]) {
                                                    intent.putExtra(key, (int[]) extra);
                                                } else if (extra instanceof long[]) {
                                                    intent.putExtra(key, (long[]) extra);
                                                } else if (extra instanceof float[]) {
                                                    intent.putExtra(key, (float[]) extra);
                                                } else if (extra instanceof double[]) {
                                                    intent.putExtra(key, (double[]) extra);
                                                } else if (extra instanceof char[]) {
                                                    intent.putExtra(key, (char[]) extra);
                                                } else if (extra instanceof short[]) {
                                                    intent.putExtra(key, (short[]) extra);
                                                } else if (extra instanceof boolean[]) {
                                                    intent.putExtra(key, (boolean[]) extra);
                                                } else {
                                                    throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                                }
                                                i++;
                                            }
                                            context.startActivity(intent);
                                        }
                                    }
                                } else {
                                    Integer subType = receiver.getJumpSubType();
                                    int subTypeValue;
                                    if (subType != null) {
                                        subTypeValue = subType.intValue();
                                    } else {
                                        subTypeValue = JumpSubType.NONE.getValue();
                                    }
                                    if (subTypeValue == JumpSubType.NONE.getValue() || subTypeValue == JumpSubType.NORMAL_ALBUM.getValue()) {
                                        Context context = activity;
                                        Pair[] pairArr = {TuplesKt.to("albumId", receiver.getJumpId())};
                                        Intent intent = new Intent(context, UserAlbumBrowseActivity.class);
                                        int i = 0;
                                        int length = pairArr.length;
                                        while (i < length) {
                                            Pair pair = pairArr[i];
                                            String key = (String) pair.component1();
                                            Object extra = pair.component2();
                                            if (extra == null) {
                                                intent.putExtra(key, (Serializable) null);
                                            } else if (extra instanceof Integer) {
                                                intent.putExtra(key, ((Number) extra).intValue());
                                            } else if (extra instanceof Long) {
                                                intent.putExtra(key, ((Number) extra).longValue());
                                            } else if (extra instanceof CharSequence) {
                                                intent.putExtra(key, (CharSequence) extra);
                                            } else if (extra instanceof String) {
                                                intent.putExtra(key, (String) extra);
                                            } else if (extra instanceof Float) {
                                                intent.putExtra(key, ((Number) extra).floatValue());
                                            } else if (extra instanceof Double) {
                                                intent.putExtra(key, ((Number) extra).doubleValue());
                                            } else if (extra instanceof Character) {
                                                intent.putExtra(key, ((Character) extra).charValue());
                                            } else if (extra instanceof Short) {
                                                intent.putExtra(key, ((Number) extra).shortValue());
                                            } else if (extra instanceof Boolean) {
                                                intent.putExtra(key, ((Boolean) extra).booleanValue());
                                            } else if (extra instanceof Parcelable) {
                                                intent.putExtra(key, (Parcelable) extra);
                                            } else if (extra instanceof Serializable) {
                                                intent.putExtra(key, (Serializable) extra);
                                            } else if (extra instanceof Bundle) {
                                                intent.putExtra(key, (Bundle) extra);
                                            } else if (extra instanceof Object[]) {
                                                Object[] array = (Object[]) extra;
                                                if (array instanceof CharSequence[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (array instanceof String[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (array instanceof Parcelable[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else {
                                                    throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                }
                                            } else if (extra instanceof int[]) {
                                                intent.putExtra(key, (int[]) extra);
                                            } else if (extra instanceof long[]) {
                                                intent.putExtra(key, (long[]) extra);
                                            } else if (extra instanceof float[]) {
                                                intent.putExtra(key, (float[]) extra);
                                            } else if (extra instanceof double[]) {
                                                intent.putExtra(key, (double[]) extra);
                                            } else if (extra instanceof char[]) {
                                                intent.putExtra(key, (char[]) extra);
                                            } else if (extra instanceof short[]) {
                                                intent.putExtra(key, (short[]) extra);
                                            } else if (extra instanceof boolean[]) {
                                                intent.putExtra(key, (boolean[]) extra);
                                            } else {
                                                throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                            }
                                            i++;
                                        }
                                        context.startActivity(intent);
                                    } else if (subTypeValue == JumpSubType.ARTICLE_SERIAL_ALBUM.getValue()) {
                                        AlbumArticleDetailActivity.Companion companion = AlbumArticleDetailActivity.Companion;
                                        Context context = activity;
                                        String albumId = receiver.getJumpId();
                                        companion.startActivity(context, albumId != null ? albumId : empty);
                                    } else if (subTypeValue == JumpSubType.CARTOON_SERIAL_ALBUM.getValue()) {
                                        AlbumCartoonDetailActivity.Companion companion = AlbumCartoonDetailActivity.Companion;
                                        Context context = activity;
                                        String albumId = receiver.getJumpId();
                                        companion.startActivity(context, albumId != null ? albumId : empty);
                                    } else if (subTypeValue != JumpSubType.VIDEO_SERIAL_ALBUM.getValue()) {
                                        Context context = activity;
                                        Pair[] pairArr = {TuplesKt.to("albumId", receiver.getJumpId())};
                                        Intent intent = new Intent(context, UserAlbumBrowseActivity.class);
                                        int i = 0;
                                        int length = pairArr.length;
                                        while (i < length) {
                                            Pair pair = pairArr[i];
                                            String key = (String) pair.component1();
                                            Object extra = pair.component2();
                                            if (extra == null) {
                                                intent.putExtra(key, (Serializable) null);
                                            } else if (extra instanceof Integer) {
                                                intent.putExtra(key, ((Number) extra).intValue());
                                            } else if (extra instanceof Long) {
                                                intent.putExtra(key, ((Number) extra).longValue());
                                            } else if (extra instanceof CharSequence) {
                                                intent.putExtra(key, (CharSequence) extra);
                                            } else if (extra instanceof String) {
                                                intent.putExtra(key, (String) extra);
                                            } else if (extra instanceof Float) {
                                                intent.putExtra(key, ((Number) extra).floatValue());
                                            } else if (extra instanceof Double) {
                                                intent.putExtra(key, ((Number) extra).doubleValue());
                                            } else if (extra instanceof Character) {
                                                intent.putExtra(key, ((Character) extra).charValue());
                                            } else if (extra instanceof Short) {
                                                intent.putExtra(key, ((Number) extra).shortValue());
                                            } else if (extra instanceof Boolean) {
                                                intent.putExtra(key, ((Boolean) extra).booleanValue());
                                            } else if (extra instanceof Parcelable) {
                                                intent.putExtra(key, (Parcelable) extra);
                                            } else if (extra instanceof Serializable) {
                                                intent.putExtra(key, (Serializable) extra);
                                            } else if (extra instanceof Bundle) {
                                                intent.putExtra(key, (Bundle) extra);
                                            } else if (extra instanceof Object[]) {
                                                Object[] array = (Object[]) extra;
                                                if (array instanceof CharSequence[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (array instanceof String[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else if (array instanceof Parcelable[]) {
                                                    intent.putExtra(key, (Serializable) extra);
                                                } else {
                                                    throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                                }
                                            } else if (extra instanceof int[]) {
                                                intent.putExtra(key, (int[]) extra);
                                            } else if (extra instanceof long[]) {
                                                intent.putExtra(key, (long[]) extra);
                                            } else if (extra instanceof float[]) {
                                                intent.putExtra(key, (float[]) extra);
                                            } else if (extra instanceof double[]) {
                                                intent.putExtra(key, (double[]) extra);
                                            } else if (extra instanceof char[]) {
                                                intent.putExtra(key, (char[]) extra);
                                            } else if (extra instanceof short[]) {
                                                intent.putExtra(key, (short[]) extra);
                                            } else if (extra instanceof boolean[]) {
                                                intent.putExtra(key, (boolean[]) extra);
                                            } else {
                                                throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                            }
                                            i++;
                                        }
                                        context.startActivity(intent);
                                    }
                                }
                            } else {
                                Context context = activity;
                                Pair[] pairArr = {TuplesKt.to("activity_id", receiver.getJumpId())};
                                Intent intent = new Intent(context, ActivityDetailActivity.class);
                                int i = 0;
                                int length = pairArr.length;
                                while (i < length) {
                                    Pair pair = pairArr[i];
                                    String key = (String) pair.component1();
                                    Object extra = pair.component2();
                                    if (extra == null) {
                                        intent.putExtra(key, (Serializable) null);
                                    } else if (extra instanceof Integer) {
                                        intent.putExtra(key, ((Number) extra).intValue());
                                    } else if (extra instanceof Long) {
                                        intent.putExtra(key, ((Number) extra).longValue());
                                    } else if (extra instanceof CharSequence) {
                                        intent.putExtra(key, (CharSequence) extra);
                                    } else if (extra instanceof String) {
                                        intent.putExtra(key, (String) extra);
                                    } else if (extra instanceof Float) {
                                        intent.putExtra(key, ((Number) extra).floatValue());
                                    } else if (extra instanceof Double) {
                                        intent.putExtra(key, ((Number) extra).doubleValue());
                                    } else if (extra instanceof Character) {
                                        intent.putExtra(key, ((Character) extra).charValue());
                                    } else if (extra instanceof Short) {
                                        intent.putExtra(key, ((Number) extra).shortValue());
                                    } else if (extra instanceof Boolean) {
                                        intent.putExtra(key, ((Boolean) extra).booleanValue());
                                    } else if (extra instanceof Parcelable) {
                                        intent.putExtra(key, (Parcelable) extra);
                                    } else if (extra instanceof Serializable) {
                                        intent.putExtra(key, (Serializable) extra);
                                    } else if (extra instanceof Bundle) {
                                        intent.putExtra(key, (Bundle) extra);
                                    } else if (extra instanceof Object[]) {
                                        Object[] array = (Object[]) extra;
                                        if (array instanceof CharSequence[]) {
                                            intent.putExtra(key, (Serializable) extra);
                                        } else if (array instanceof String[]) {
                                            intent.putExtra(key, (Serializable) extra);
                                        } else if (array instanceof Parcelable[]) {
                                            intent.putExtra(key, (Serializable) extra);
                                        } else {
                                            throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                        }
                                    } else if (extra instanceof int[]) {
                                        intent.putExtra(key, (int[]) extra);
                                    } else if (extra instanceof long[]) {
                                        intent.putExtra(key, (long[]) extra);
                                    } else if (extra instanceof float[]) {
                                        intent.putExtra(key, (float[]) extra);
                                    } else if (extra instanceof double[]) {
                                        intent.putExtra(key, (double[]) extra);
                                    } else if (extra instanceof char[]) {
                                        intent.putExtra(key, (char[]) extra);
                                    } else if (extra instanceof short[]) {
                                        intent.putExtra(key, (short[]) extra);
                                    } else if (extra instanceof boolean[]) {
                                        intent.putExtra(key, (boolean[]) extra);
                                    } else {
                                        throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                    }
                                    i++;
                                }
                                context.startActivity(intent);
                            }
                        } else {
                            Context context = activity;
                            Pair[] pairArr = {TuplesKt.to("web_url", receiver.getJumpId())};
                            Intent intent = new Intent(context, WebViewActivity.class);
                            int i = 0;
                            int length = pairArr.length;
                            while (i < length) {
                                Pair pair = pairArr[i];
                                String key = (String) pair.component1();
                                Object extra = pair.component2();
                                if (extra == null) {
                                    intent.putExtra(key, (Serializable) null);
                                } else if (extra instanceof Integer) {
                                    intent.putExtra(key, ((Number) extra).intValue());
                                } else if (extra instanceof Long) {
                                    intent.putExtra(key, ((Number) extra).longValue());
                                } else if (extra instanceof CharSequence) {
                                    intent.putExtra(key, (CharSequence) extra);
                                } else if (extra instanceof String) {
                                    intent.putExtra(key, (String) extra);
                                } else if (extra instanceof Float) {
                                    intent.putExtra(key, ((Number) extra).floatValue());
                                } else if (extra instanceof Double) {
                                    intent.putExtra(key, ((Number) extra).doubleValue());
                                } else if (extra instanceof Character) {
                                    intent.putExtra(key, ((Character) extra).charValue());
                                } else if (extra instanceof Short) {
                                    intent.putExtra(key, ((Number) extra).shortValue());
                                } else if (extra instanceof Boolean) {
                                    intent.putExtra(key, ((Boolean) extra).booleanValue());
                                } else if (extra instanceof Parcelable) {
                                    intent.putExtra(key, (Parcelable) extra);
                                } else if (extra instanceof Serializable) {
                                    intent.putExtra(key, (Serializable) extra);
                                } else if (extra instanceof Bundle) {
                                    intent.putExtra(key, (Bundle) extra);
                                } else if (extra instanceof Object[]) {
                                    Object[] array = (Object[]) extra;
                                    if (array instanceof CharSequence[]) {
                                        intent.putExtra(key, (Serializable) extra);
                                    } else if (array instanceof String[]) {
                                        intent.putExtra(key, (Serializable) extra);
                                    } else if (array instanceof Parcelable[]) {
                                        intent.putExtra(key, (Serializable) extra);
                                    } else {
                                        throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                    }
                                } else if (extra instanceof int[]) {
                                    intent.putExtra(key, (int[]) extra);
                                } else if (extra instanceof long[]) {
                                    intent.putExtra(key, (long[]) extra);
                                } else if (extra instanceof float[]) {
                                    intent.putExtra(key, (float[]) extra);
                                } else if (extra instanceof double[]) {
                                    intent.putExtra(key, (double[]) extra);
                                } else if (extra instanceof char[]) {
                                    intent.putExtra(key, (char[]) extra);
                                } else if (extra instanceof short[]) {
                                    intent.putExtra(key, (short[]) extra);
                                } else if (extra instanceof boolean[]) {
                                    intent.putExtra(key, (boolean[]) extra);
                                } else {
                                    throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                                }
                                i++;
                            }
                            context.startActivity(intent);
                        }
                    } else {
                        Context context = activity;
                        Pair[] pairArr = {TuplesKt.to("tagId", receiver.getJumpId())};
                        Intent intent = new Intent(context, TagBrowseActivity.class);
                        int i = 0;
                        int length = pairArr.length;
                        while (i < length) {
                            Pair pair = pairArr[i];
                            String key = (String) pair.component1();
                            Object extra = pair.component2();
                            if (extra == null) {
                                intent.putExtra(key, (Serializable) null);
                            } else if (extra instanceof Integer) {
                                intent.putExtra(key, ((Number) extra).intValue());
                            } else if (extra instanceof Long) {
                                intent.putExtra(key, ((Number) extra).longValue());
                            } else if (extra instanceof CharSequence) {
                                intent.putExtra(key, (CharSequence) extra);
                            } else if (extra instanceof String) {
                                intent.putExtra(key, (String) extra);
                            } else if (extra instanceof Float) {
                                intent.putExtra(key, ((Number) extra).floatValue());
                            } else if (extra instanceof Double) {
                                intent.putExtra(key, ((Number) extra).doubleValue());
                            } else if (extra instanceof Character) {
                                intent.putExtra(key, ((Character) extra).charValue());
                            } else if (extra instanceof Short) {
                                intent.putExtra(key, ((Number) extra).shortValue());
                            } else if (extra instanceof Boolean) {
                                intent.putExtra(key, ((Boolean) extra).booleanValue());
                            } else if (extra instanceof Parcelable) {
                                intent.putExtra(key, (Parcelable) extra);
                            } else if (extra instanceof Serializable) {
                                intent.putExtra(key, (Serializable) extra);
                            } else if (extra instanceof Bundle) {
                                intent.putExtra(key, (Bundle) extra);
                            } else if (extra instanceof Object[]) {
                                Object[] array = (Object[]) extra;
                                if (array instanceof CharSequence[]) {
                                    intent.putExtra(key, (Serializable) extra);
                                } else if (array instanceof String[]) {
                                    intent.putExtra(key, (Serializable) extra);
                                } else if (array instanceof Parcelable[]) {
                                    intent.putExtra(key, (Serializable) extra);
                                } else {
                                    throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                                }
                            } else if (extra instanceof int[]) {
                                intent.putExtra(key, (int[]) extra);
                            } else if (extra instanceof long[]) {
                                intent.putExtra(key, (long[]) extra);
                            } else if (extra instanceof float[]) {
                                intent.putExtra(key, (float[]) extra);
                            } else if (extra instanceof double[]) {
                                intent.putExtra(key, (double[]) extra);
                            } else if (extra instanceof char[]) {
                                intent.putExtra(key, (char[]) extra);
                            } else if (extra instanceof short[]) {
                                intent.putExtra(key, (short[]) extra);
                            } else if (extra instanceof boolean[]) {
                                intent.putExtra(key, (boolean[]) extra);
                            } else {
                                throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                            }
                            i++;
                        }
                        context.startActivity(intent);
                    }
                } else {
                    Context context = activity;
                    Pair[] pairArr = {TuplesKt.to("userId", receiver.getJumpId())};
                    Intent intent = new Intent(context, UserBrowseActivity.class);
                    int i = 0;
                    int length = pairArr.length;
                    while (i < length) {
                        Pair pair = pairArr[i];
                        String key = (String) pair.component1();
                        Object extra = pair.component2();
                        if (extra == null) {
                            intent.putExtra(key, (Serializable) null);
                        } else if (extra instanceof Integer) {
                            intent.putExtra(key, ((Number) extra).intValue());
                        } else if (extra instanceof Long) {
                            intent.putExtra(key, ((Number) extra).longValue());
                        } else if (extra instanceof CharSequence) {
                            intent.putExtra(key, (CharSequence) extra);
                        } else if (extra instanceof String) {
                            intent.putExtra(key, (String) extra);
                        } else if (extra instanceof Float) {
                            intent.putExtra(key, ((Number) extra).floatValue());
                        } else if (extra instanceof Double) {
                            intent.putExtra(key, ((Number) extra).doubleValue());
                        } else if (extra instanceof Character) {
                            intent.putExtra(key, ((Character) extra).charValue());
                        } else if (extra instanceof Short) {
                            intent.putExtra(key, ((Number) extra).shortValue());
                        } else if (extra instanceof Boolean) {
                            intent.putExtra(key, ((Boolean) extra).booleanValue());
                        } else if (extra instanceof Parcelable) {
                            intent.putExtra(key, (Parcelable) extra);
                        } else if (extra instanceof Serializable) {
                            intent.putExtra(key, (Serializable) extra);
                        } else if (extra instanceof Bundle) {
                            intent.putExtra(key, (Bundle) extra);
                        } else if (extra instanceof Object[]) {
                            Object[] array = (Object[]) extra;
                            if (array instanceof CharSequence[]) {
                                intent.putExtra(key, (Serializable) extra);
                            } else if (array instanceof String[]) {
                                intent.putExtra(key, (Serializable) extra);
                            } else if (array instanceof Parcelable[]) {
                                intent.putExtra(key, (Serializable) extra);
                            } else {
                                throw new Exception("Intent extra " + key + " has wrong type " + array.getClass().getName());
                            }
                        } else if (extra instanceof int[]) {
                            intent.putExtra(key, (int[]) extra);
                        } else if (extra instanceof long[]) {
                            intent.putExtra(key, (long[]) extra);
                        } else if (extra instanceof float[]) {
                            intent.putExtra(key, (float[]) extra);
                        } else if (extra instanceof double[]) {
                            intent.putExtra(key, (double[]) extra);
                        } else if (extra instanceof char[]) {
                            intent.putExtra(key, (char[]) extra);
                        } else if (extra instanceof short[]) {
                            intent.putExtra(key, (short[]) extra);
                        } else if (extra instanceof boolean[]) {
                            intent.putExtra(key, (boolean[]) extra);
                        } else {
                            throw new Exception("Intent extra " + key + " has wrong type " + extra.getClass().getName());
                        }
                        i++;
                    }
                    context.startActivity(intent);
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
