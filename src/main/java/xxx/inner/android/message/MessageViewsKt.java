package xxx.inner.android.message;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.inner.android.R;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0007\u001a\u001f\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u001a\u001a\u0010\u0007\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0007\u001a\u001f\u0010\n\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u001a\u001f\u0010\u000b\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u001a\u001f\u0010\f\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\r\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u001a\u001f\u0010\u000e\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u000f\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0010", d2 = {"setChatShowStyleByUnreadNum", "", "view", "Landroid/widget/TextView;", "unreadNum", "", "(Landroid/widget/TextView;Ljava/lang/Integer;)V", "setMsgCreateTime", "createTime", "", "setNoticeNum", "setToShowOrHideMessageUnreadNum", "setUserFanNum", "fanNum", "setUserFollowNum", "followNum", "app_qh360Release"})
public final class MessageViewsKt {
    public static final void setNoticeNum(TextView view, Integer unreadNum) {
        int c = 0;
        if (unreadNum != null) {
            c = unreadNum.intValue();
        }
        if (c > 0) {
            view.setText(String.valueOf(c));
            if (c > 99) {
                view.setText("99+");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setText("");
        view.setVisibility(View.GONE);
    }

    public static final void setChatShowStyleByUnreadNum(TextView view, Integer unreadNum) {
        int n = unreadNum != null ? unreadNum.intValue() : 0;
        TextView textView = view;
        Context context = view.getContext();
        int color = ContextCompat.getColor(context, n > 0 ? R.color.color_secondary_dark : R.color.color_text_hint);
        textView.setTextColor(color);
    }

    public static final void setToShowOrHideMessageUnreadNum(TextView view, Integer unreadNum) {
        int n = unreadNum != null ? unreadNum.intValue() : 0;
        if (n > 0) {
            view.setVisibility(View.VISIBLE);
            String formatted = new DecimalFormat(",###").format(unreadNum);
            view.setText(formatted + " ");
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static final void setUserFollowNum(TextView view, Integer followNum) {
        int cnt = followNum != null ? followNum.intValue() : 0;
        String numStr = "0";
        if (cnt > 0) {
            numStr = new DecimalFormat(",###").format(followNum);
        }
        String text = view.getContext().getString(R.string.user_browse_follow_count_format, numStr);
        view.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text, 0) : Html.fromHtml(text));
    }

    public static final void setUserFanNum(TextView view, Integer fanNum) {
        int cnt = fanNum != null ? fanNum.intValue() : 0;
        String numStr = "0";
        if (cnt > 0) {
            numStr = new DecimalFormat(",###").format(fanNum);
        }
        String text = view.getContext().getString(R.string.user_browse_liked_count_format, numStr);
        view.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text, 0) : Html.fromHtml(text));
    }

    public static final void setMsgCreateTime(TextView view, String createTime) {
        long seconds = createTime != null ? Long.parseLong(createTime) : 0L;
        Date localDate = new Date(seconds * 1000);
        Calendar localTime = Calendar.getInstance();
        localTime.setTime(new Date());
        Calendar createTimeCal = Calendar.getInstance();
        createTimeCal.setTime(localDate);
        String text;
        try {
            // Another year shows the full date, today shows the time, other days show month and day.
            SimpleDateFormat dateFormat = null;
            if (localTime.get(1) != createTimeCal.get(1)) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            } else if (localTime.get(6) == createTimeCal.get(6)) {
                dateFormat = new SimpleDateFormat("HH:mm");
            }
            text = (dateFormat == null ? new SimpleDateFormat("MM-dd") : dateFormat).format(localDate) + " ";
        } catch (Exception e) {
            view.setText(" ");
            return;
        } catch (Throwable e) {
            view.setText(" ");
            throw e;
        }
        view.setText(text);
    }
}
