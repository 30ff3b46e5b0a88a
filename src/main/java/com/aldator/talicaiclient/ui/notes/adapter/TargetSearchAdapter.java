/*
 * Binds note-target search results into list rows, coloring the parts of each item's name and code
 * that match the current query. setCurrentQuery must be called before the list is bound or
 * rebound, because convert reads currentQuery for every row. convert builds the highlighted texts
 * and the colored type badge. It then hands both texts to measureText, which places them and
 * scales the name font down when the pair would overflow the row.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.R;
import com.aldator.utils.OtherUtil;

import app.util.StringUtils;
import app.util2.DisplayUtils;
import app.util2.HighlightUtils;

import java.util.List;

public class TargetSearchAdapter extends BaseQuickAdapter<NoteTargetInfo, BaseViewHolder> {
    /**
     * Starts empty. setCurrentQuery replaces it, and the new value takes effect the next time each
     * row is bound.
     */
    private String currentQuery = "";

    public void setCurrentQuery(String query) {
        this.currentQuery = query;
    }

    public TargetSearchAdapter(List<NoteTargetInfo> data) {
        super(R.layout.item_notes_target_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteTargetInfo item) {
        // codeSsb holds the highlighted name and nameSsb the highlighted code. measureText puts
        // codeSsb in tv_fund_name and nameSsb in tv_target_code, so each ends up in its matching
        // view. Both use the same highlight color.
        SpannableStringBuilder codeSsb = HighlightUtils.highlight(item.getName(), currentQuery, Color.parseColor("#408BE7"));
        SpannableStringBuilder nameSsb = HighlightUtils.highlight(item.getCode(), currentQuery, Color.parseColor("#408BE7"));
        // The badge background is a rectangle with 2dp rounded corners in the item's top color.
        // Both color strings must be valid for Color.parseColor, which throws on a value it cannot
        // parse.
        GradientDrawable colorIcon = OtherUtil.createRoundedDrawable(Color.parseColor(item.getColorTop()), DisplayUtils.dpToPx(mContext, 2.0F));
        TextView tvIcon = helper.getView(R.id.tv_icon);
        tvIcon.setBackground(colorIcon);
        helper.setText(R.id.tv_icon, item.getTypeStr()).setTextColor(R.id.tv_icon, Color.parseColor(item.getTextColor()));
        measureText(codeSsb, nameSsb, helper.getView(R.id.tv_fund_name), helper.getView(R.id.tv_target_code));
    }

    // Shrinks the name text when name and code together exceed the available width.
    private void measureText(SpannableStringBuilder codeSsb, SpannableStringBuilder nameSsb, TextView tvFundName, TextView tvFundCode) {
        // Sizes are reset on every bind because a recycled row may still carry a font that was
        // shrunk for an earlier item.
        tvFundName.setTextSize(15);
        tvFundCode.setTextSize(11);
        tvFundName.setText(codeSsb);
        tvFundCode.setText(nameSsb);
        // The space for the two texts is the screen width minus a fixed 68dp.
        int maxLayoutWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 68.0F);
        float nameWidth = Layout.getDesiredWidth(tvFundName.getText(), 0, tvFundName.getText().length(), tvFundName.getPaint());
        float codeWidth = Layout.getDesiredWidth(tvFundCode.getText(), 0, tvFundCode.getText().length(), tvFundCode.getPaint());
        if (nameWidth + codeWidth > maxLayoutWidth) {
            // The code keeps 1.4 times its measured width in reserve, and the remaining width is
            // divided by the name's character score. Example: with max 876px, name 700px and code
            // 200px (900 > 876), the name gets 876 - 280 = 596px. With a score of 20 the new size
            // is 29.8px, which is converted through pxToDpFloat before setTextSize.
            float maxNameWidth = maxLayoutWidth - codeWidth * 1.4f;
            float length = StringUtils.countCharacterScore(codeSsb.toString());
            float newSize = maxNameWidth / length;
            tvFundName.setTextSize(DisplayUtils.pxToDpFloat(mContext, newSize));
            tvFundName.setText(codeSsb);
        }
    }
}
