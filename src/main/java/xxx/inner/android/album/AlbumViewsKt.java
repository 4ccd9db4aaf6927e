/*
 * Static binding helpers that fill album views from raw values. Moment and favour counts are
 * formatted with digit grouping, placed into a string resource, and rendered as HTML. The update
 * time is reformatted by CommonKt.formatData before it goes into its resource. A sort code picks
 * one of two fixed labels, and an article status code picks one of three loading-state icons.
 */
package xxx.inner.android.album;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

import app.inner.android.R;
import xxx.inner.android.common.CommonKt;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"setAlbumFavourNum",
        "", "view", "Landroid/widget/TextView;", "num", "", "(Landroid/widget/TextView;Ljava/lang/Integer;)V",
        "setAlbumMomentNum", "setAlbumUpdateTime", "timeStr", "", "setArticleTag", "Landroid/widget/ImageView;", "tag",
        "(Landroid/widget/ImageView;Ljava/lang/Integer;)V", "app_qh360Release"})
public final class AlbumViewsKt {
    // A null, zero or negative count becomes an empty string. A positive count uses the ",###"
    // pattern, so 12345 becomes "12,345" where the default locale groups with commas.
    public static final void setAlbumMomentNum(TextView textView, Integer num) {
        Intrinsics.checkParameterIsNotNull(textView, "view");
        String str;
        if ((num != null ? num.intValue() : 0) > 0) {
            str = new DecimalFormat(",###").format(num);
            Intrinsics.checkExpressionValueIsNotNull(str, "DecimalFormat(\",###\").format(num)");
        } else {
            str = "";
        }
        String string = textView.getContext().getString(R.string.album_moment_count_format, new Object[]{str});
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R…ent_count_format, numStr)");
        // On API 24 and above the flags overload of fromHtml is used with 0. Older versions fall
        // back to the single-argument overload, so the resource markup renders on both.
        if (Build.VERSION.SDK_INT >= 24) {
            CharSequence fromHtml = Html.fromHtml(string, 0);
            textView.setText(fromHtml);
            return;
        }
        CharSequence fromHtml2 = Html.fromHtml(string);
        textView.setText(fromHtml2);
    }

    // Same steps as the moment count, but it fills the favour-count resource instead.
    public static final void setAlbumFavourNum(TextView textView, Integer num) {
        Intrinsics.checkParameterIsNotNull(textView, "view");
        String str;
        if ((num != null ? num.intValue() : 0) > 0) {
            str = new DecimalFormat(",###").format(num);
            Intrinsics.checkExpressionValueIsNotNull(str, "DecimalFormat(\",###\").format(num)");
        } else {
            str = "";
        }
        String string = textView.getContext().getString(R.string.album_favour_count_format, new Object[]{str});
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R…our_count_format, numStr)");
        if (Build.VERSION.SDK_INT >= 24) {
            CharSequence fromHtml = Html.fromHtml(string, 0);
            textView.setText(fromHtml);
            return;
        }
        CharSequence fromHtml2 = Html.fromHtml(string);
        textView.setText(fromHtml2);
    }

    public static final void setAlbumUpdateTime(TextView textView, String str) {
        Intrinsics.checkParameterIsNotNull(textView, "view");
        // A null time is passed on as a null format argument, which string formatting renders as
        // the text "null".
        String formatData = str != null ? CommonKt.formatData(str) : null;
        String string = textView.getContext().getString(R.string.album_update_time, new Object[]{formatData});
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R….album_update_time, time)");
        textView.setText(string);
    }

    // Only sort value 2 selects the first label, and every other value, including 1, shows the
    // second.
    public static final void bindSortState(TextView textView, int sort) {
        textView.setText(sort == 2 ? "倒序" : "正序");
    }

    public static final void setArticleTag(ImageView imageView, Integer num) {
        Intrinsics.checkParameterIsNotNull(imageView, "view");
        Context context = imageView.getContext();
        int i = R.drawable.album_ic_read_loading_state_loading;
        // Status 2 selects the finish icon and 3 selects the fail icon. Status 1, null and any
        // other value keep the default loading icon.
        if (num == null || num.intValue() != 1) {
            if (num == null || num.intValue() != 2) {
                if (num != null && num.intValue() == 3) {
                    i = R.drawable.album_ic_read_loading_state_fail;
                }
            } else {
                i = R.drawable.album_ic_read_loading_state_finish;
            }
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, i));
    }
}
