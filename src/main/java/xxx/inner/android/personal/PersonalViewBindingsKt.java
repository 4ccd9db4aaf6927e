/*
 * Static helpers that write follow, tag and count values into TextViews and a ConstraintLayout by
 * setting their text, colour or visibility. Every Integer argument is read as 0 when null, and
 * each helper takes its strings and colours from the view's own Context.
 */
package xxx.inner.android.personal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.inner.android.R;

public final class PersonalViewBindingsKt {
   /**
    * Restores the label, full alpha and brand colour on every call, even when the view ends up
    * hidden; only a followId above 0 hides it, so null, zero and negative ids all show the button.
    */
   public static final void setFollowButtonVisibility(TextView view, Integer followId) {
      Intrinsics.checkNotNullParameter(view, "view");
      view.setText("+关注");
      view.setAlpha(1.0F);
      view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ds_brand_main_dark));
      if ((followId != null ? followId.intValue() : 0) > 0) {
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
      }

   }

   public static final void setPaidUserCount(TextView view, Integer count) {
      Intrinsics.checkNotNullParameter(view, "view");
      int countInt = count != null ? count.intValue() : 0;
      // The pattern groups thousands with the default locale's separator and adds a trailing
      // space, e.g. 1234567 becomes "1,234,567 "; a count of 0 or null hides the view.
      String text = (new DecimalFormat(",###")).format(countInt) + " ";
      view.setText((CharSequence)text);
      if (countInt == 0) {
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
      }

   }

   public static final void setFollowTagCount(TextView view, Integer tagCount) {
      Intrinsics.checkNotNullParameter(view, "view");
      int count = tagCount != null ? tagCount.intValue() : 0;
      Context context = view.getContext();
      // The raw int goes to the resource format without thousands grouping, unlike
      // setTagPostedBlogCount.
      Object[] formatArgs = new Object[]{count};
      String text = context.getString(R.string.follow_tag_count_format, formatArgs);
      view.setText((CharSequence)text);
   }

   public static final void setShowBlogCount(TextView view, Integer blogCount) {
      Intrinsics.checkNotNullParameter(view, "view");
      int countInt = blogCount != null ? blogCount.intValue() : 0;
      Context context = view.getContext();
      Object[] formatArgs = new Object[]{countInt};
      String text = context.getString(R.string.user_count_format, formatArgs);
      view.setText((CharSequence)text);
   }

   public static final void setTagPostedBlogCount(TextView view, Integer postCount) {
      Intrinsics.checkNotNullParameter(view, "view");
      int postCountInt = postCount != null ? postCount.intValue() : 0;
      NumberFormat numberFormat = (new DecimalFormat(",###"));
      Context context = view.getContext();
      // The count is grouped first and passed as a String, e.g. 12000 gives "12,000", so the
      // resource placeholder receives text rather than a number.
      Object[] formatArgs = new Object[]{numberFormat.format(postCountInt)};
      String text = context.getString(R.string.tag_blog_posted_count_format, formatArgs);
      view.setText((CharSequence)text);
   }

   public static final void setFollowTagVisibility(ConstraintLayout view, Integer TagCount) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Any nonzero count, negative included, shows the layout; null or 0 hides it.
      if ((TagCount != null ? TagCount.intValue() : 0) != 0) {
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }

   public static final void setFollowVisibility(TextView view, Integer fCount) {
      Intrinsics.checkNotNullParameter(view, "view");
      if ((fCount != null ? fCount.intValue() : 0) != 0) {
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * Picks one of three looks: a followId of 0 or null gives the brand colour and the follow-me
    * text; otherwise it uses the hint colour with the followed text, or the mutual text when
    * followEachOtherId is also nonzero, which is read only in that branch.
    */
   public static final void setFollowStat(TextView view, Integer followId, Integer followEachOtherId) {
      Intrinsics.checkNotNullParameter(view, "view");
      if ((followId != null ? followId.intValue() : 0) != 0) {
         view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_text_hint));
         String text = (followEachOtherId != null ? followEachOtherId.intValue() : 0) == 0 ? view.getContext().getString(R.string.is_followed) : view.getContext().getString(R.string.is_follow_each_other);
         view.setText((CharSequence)text);
      } else {
         view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ds_brand_main_dark));
         String text = view.getContext().getString(R.string.user_browse_follow_me);
         view.setText((CharSequence)text);
      }

   }

   public static final void bindUserId(TextView view, String userId) {
      // A null id clears the text; unlike the other helpers, the view is not null-checked.
      view.setText(userId == null ? "" : userId);
   }
}
