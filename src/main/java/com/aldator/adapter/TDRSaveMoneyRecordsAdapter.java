/*
 * Binds each TDROrderInfo to a tdr_item_save_money_record row, whose look depends on the row's
 * position and on flags fixed at construction. The two-argument convert fills the description,
 * guide and date; the description is built from HTML and passed to
 * NoUnderlineTextViewEx.insertGif. The three-argument overload runs the base binding first. It
 * then hides empty text, hides the line view on the last row and the view on the first, and sets
 * the dot's selected and checked states, the text colour and the padding.
 */
package com.aldator.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.TDROrderInfo;
import com.aldator.view.NoUnderlineTextViewEx;

import app.util2.DisplayUtils;
import app.util2.ClickableLinkMovement;

import java.util.List;

public class TDRSaveMoneyRecordsAdapter extends BaseQuickAdapter<TDROrderInfo, BaseViewHolder> {

    public static final String WEEK = "第 %d 周";
    public static final int color_757584 = Color.parseColor("#757584");
    public static final int color_A8A8B7 = Color.parseColor("#A8A8B7");
    private boolean isJoined;
    private boolean hasPlan;
    private int position;
    private boolean isFinishThisMonth;
    /**
     * 15 dp converted to pixels once per adapter, using the application context.
     */
    private int padding = DisplayUtils.dpToPx(AldatorApplication.appContext, 15.0F);

    /**
     * The flags stay fixed for the adapter's lifetime. position here is a constructor value,
     * distinct from the row position passed to convert.
     */
    public TDRSaveMoneyRecordsAdapter(List<TDROrderInfo> data, boolean isJoined, boolean hasPlan, int position, boolean isFinishThisMonth) {
        super(R.layout.tdr_item_save_money_record, data);
        this.isJoined = isJoined;
        this.hasPlan = hasPlan;
        this.position = position;
        this.isFinishThisMonth = isFinishThisMonth;
    }

    @Override
    public void convert(BaseViewHolder helper, TDROrderInfo item) {
        ((NoUnderlineTextViewEx) helper.getView(R.id.tv_desc)).insertGif(Html.fromHtml(item.getDesc()));
        helper.setText(R.id.tv_guide, item.getGuide())
                .setText(R.id.tv_date, item.getDate());
    }

    @Override
    public void convert(BaseViewHolder helper, TDROrderInfo item, int position) {
        super.convert(helper, item, position);
        helper.setVisible(R.id.tv_guide, !TextUtils.isEmpty(item.getGuide()))
                .setVisible(R.id.tv_date, !TextUtils.isEmpty(item.getDate()))
                .setVisible(R.id.line, position != getItemCount() - 1)
                .setVisible(R.id.view, position != 0);
        ((TextView) helper.getView(R.id.tv_desc)).setMovementMethod(ClickableLinkMovement.create(mContext));
        // With isJoined and hasPlan, row 0 is selected but not checked and every later row is
        // checked but not selected.
        if (isJoined) {
            helper.setSelected(R.id.iv_dot_state, position == 0);
            helper.setChecked(R.id.iv_dot_state, position != 0);
            // Without a plan, row 0 becomes both selected and checked, overriding the two calls
            // above.
            if (!hasPlan && position == 0) {
                helper.setSelected(R.id.iv_dot_state, !hasPlan);
                helper.setChecked(R.id.iv_dot_state, !hasPlan);
            }
            helper.setTextColor(R.id.tv_desc, color_757584);
        } else {
            helper.setSelected(R.id.iv_dot_state, false);
            helper.setChecked(R.id.iv_dot_state, false);
            // Uses the constructor's position field, not the row index. When that field is 0, the
            // text colour is left as it was.
            if (this.position != 0) {
                helper.setTextColor(R.id.tv_desc, color_A8A8B7);
            }
        }

        // The last row gets double bottom padding and the others a third. With 15 dp equal to 45
        // px, the last row gets 90 px and the others 45 / 3 = 15 px, with integer division
        // rounding down.
        if (position == getItemCount() - 1) {
            helper.getView(R.id.item).setPadding(padding, padding, padding, padding * 2);
        } else {
            helper.getView(R.id.item).setPadding(padding, padding, padding, padding / 3);
        }
    }
}
