/*
 * Shows a draft's chat entries as rows in a BaseHeadFootAdapter. onCreateDataViewHolder inflates
 * one row layout into a TimeLineViewHolder. onBindDataViewHolder looks up the entry by its index
 * in the data and lets the holder fill in the time, sender name and message text. The bottom
 * border of a row is hidden only when it is in the last data position. Timestamps are whole
 * seconds since the epoch and are shown with the date and the time on two lines.
 */
package xxx.inner.android.explore.newexplore.draft.detail;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.explore.newexplore.draft.DraftChatBean;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DraftDetailChatAdapter extends BaseHeadFootAdapter<DraftChatBean> {
    @Override
    public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_draft_detail_chat_item, parent, false);
        return (BaseHeadFootAdapter.ViewHolder) (new TimeLineViewHolder(view));
    }

    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        // getOrNull returns null for an index outside the data, so binding such an index does
        // nothing.
        DraftChatBean bean = (DraftChatBean) CollectionsKt.getOrNull(this.getData(), indexInData);
        if (bean != null) {
            // A holder of any other type is skipped instead of failing the cast.
            TimeLineViewHolder timeLineHolder = (TimeLineViewHolder) (!(holder instanceof TimeLineViewHolder) ? null : holder);
            if (timeLineHolder != null) {
                timeLineHolder.bindItem(bean);
            }
        }

    }

    public DraftDetailChatAdapter(List<DraftChatBean> data) {
        super(data);
    }

    public final class TimeLineViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
        public final void bindItem(DraftChatBean bean) {
            // The views are looked up again on each bind, because the holder keeps no references
            // to them.
            TextView timeView = (TextView) this.itemView.findViewById(R.id.tv_draft_chat_time);
            timeView.setText(this.stampToTime(bean.getCreateTime()));
            TextView nameView = (TextView) this.itemView.findViewById(R.id.tv_draft_chat_name);
            ApiOrigin userInfo = bean.getUserInfo();
            String text = userInfo != null ? userInfo.getOriginName() : null;
            if (text == null) {
                text = "";
            }

            nameView.setText(text);
            nameView = (TextView) this.itemView.findViewById(R.id.tv_draft_chat_name);
            TextPaint paint = nameView.getPaint();
            // The sender name is drawn in fake bold through its paint rather than through a bold
            // typeface.
            paint.setFakeBoldText(true);
            TextView contentView = (TextView) this.itemView.findViewById(R.id.tv_draft_chat_content);
            text = bean.getContent();
            contentView.setText(text != null ? text : "");
            // The last entry has no border below it.
            if (this.getAdapterPosition() == DraftDetailChatAdapter.this.getData().size() - 1) {
                ImageView border = (ImageView) this.itemView.findViewById(R.id.border);
                // The last row's border also takes up no space.
                border.setVisibility(View.GONE);
            } else {
                ImageView border = (ImageView) this.itemView.findViewById(R.id.border);
                border.setVisibility(View.VISIBLE);
            }

        }

        // Formats a timestamp in seconds; a missing or blank one gives an empty string.
        private final String stampToTime(String stamp) {
            if (stamp == null || StringsKt.isBlank(stamp)) {
                return "";
            } else {
                // The pattern puts the date and the time on separate lines. SimpleDateFormat built
                // this way uses the device's default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");
                // Seconds become milliseconds for Date: for example, "1600000000" gives
                // 1600000000000. The stamp must parse as a long, or parseLong throws
                // NumberFormatException.
                long millis = Long.parseLong(stamp) * (long) 1000;
                String time = sdf.format(new Date(millis));
                return time;
            }
        }

        public TimeLineViewHolder(View view) {
            super(view);
        }
    }
}
