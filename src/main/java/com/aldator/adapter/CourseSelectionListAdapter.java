/*
 * Feeds a ListView with Recommend entries shown as a numbered ranking. getView inflates a row only
 * when no recycled view is passed in, keeps its two TextViews in a CourseSelectionHolder stored as
 * the view tag, and then calls setData to style the rank number and fill the text for that
 * position. Ranks one to three get a larger bold italic number from getSpannableString, and later
 * ranks get a plain "n." label. setList swaps the backing list and triggers a redraw.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.client.R;

import app.dao.session.Recommend;
import app.util2.ClipboardHelper;

import java.util.List;

public class CourseSelectionListAdapter extends BaseAdapter {
    private Context context;
    private List<Recommend> recommendInfoList;

    public CourseSelectionListAdapter(Context context, List<Recommend> list) {
        this.context = context;
        this.recommendInfoList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives; getItem
        // and setData rely on this count and do not check for null themselves.
        return recommendInfoList == null ? 0 : recommendInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The rank is position plus one, so position 0 maps to case 1. Every branch sets colour, size
     * and text, because a recycled row would otherwise keep the style of the rank it showed last.
     */
    private void setData(CourseSelectionHolder courseSelectionHolder, int position) {
        switch (position + 1) {
            case 1:
                courseSelectionHolder.numView.setTextColor(context.getResources().getColor(R.color.color_FF8000));
                courseSelectionHolder.numView.setTextSize(20);
                courseSelectionHolder.numView.setText(getSpannableString(position + 1));
                break;
            case 2:
                courseSelectionHolder.numView.setTextColor(context.getResources().getColor(R.color.color_FF8000));
                courseSelectionHolder.numView.setTextSize(20);
                courseSelectionHolder.numView.setText(getSpannableString(position + 1));
                break;
            case 3:
                courseSelectionHolder.numView.setTextColor(context.getResources().getColor(R.color.color_FFBF00));
                courseSelectionHolder.numView.setTextSize(20);
                courseSelectionHolder.numView.setText(getSpannableString(position + 1));
                break;
            // Example: position 4 gives rank 5, drawn at size 15 as the plain text "5." with no
            // bold italic span.
            default:
                courseSelectionHolder.numView.setTextColor(context.getResources().getColor(R.color.color_424251));
                courseSelectionHolder.numView.setTextSize(15);
                courseSelectionHolder.numView.setText((position + 1) + ".");
                break;
        }
        // The row text is the item's link URL passed through ClipboardHelper.toHttps and then
        // removeParagraphTags.
        String content = ClipboardHelper.toHttps(recommendInfoList.get(position).getLinkUrl());
        String trimText = ClipboardHelper.removeParagraphTags(content);
        courseSelectionHolder.contentView.setText(trimText);
    }

    /**
     * Callers pass the one-based rank, not the position; for 2 it returns "2." with one bold
     * italic span covering the whole string.
     */
    public SpannableString getSpannableString(int position) {
        SpannableString rankText = new SpannableString(position + ".");
        //设置粗斜体样式
        rankText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, rankText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rankText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseSelectionHolder courseSelectionHolder;
        // Child views are looked up only on a fresh inflate; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            courseSelectionHolder = new CourseSelectionHolder();
            convertView = View.inflate(context, R.layout.course_selection_item, null);
            courseSelectionHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            courseSelectionHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(courseSelectionHolder);
        } else {
            courseSelectionHolder = (CourseSelectionHolder) convertView.getTag();
        }
        setData(courseSelectionHolder, position);
        return convertView;
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws.
     */
    public void setList(List<Recommend> list) {
        this.recommendInfoList = list;
        this.notifyDataSetChanged();
    }

    public static class CourseSelectionHolder {
        public TextView numView;
        public TextView contentView;
    }
}
