package com.aldator.common.flowlayout.tag;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.common.flowlayout.FlowLayoutView;

import app.data.model.DataRecord;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags laid out in flowing lines; a tap selects or deselects a tag and is reported to the
 * {@link OnTagClickListener}. A tag's id is its record's timestamp, its text the record's title,
 * and it starts selected when the record is enabled.
 */
public class TagListView extends FlowLayoutView implements View.OnClickListener {

    private final List<DataRecord> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;

    public TagListView(Context context) {
        super(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Shows these tags, one view each. A call from another thread (the cached list shown until the
     * server's arrives) is carried out on the main thread, and only while no tags are shown, so it
     * never overwrites a list set in the meantime.
     */
    public void setTags(final List<DataRecord> tags) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mTags.isEmpty()) {
                        setTags(tags);
                    }
                }
            });
            return;
        }
        removeAllViews();
        mTags.clear();
        mTags.addAll(tags);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        for (int i = 0; i < tags.size(); i++) {
            TagView tagView = new TagView(getContext());
            tagView.setText(tags.get(i).getTitle());
            tagView.setChecked(tags.get(i).isEnabled());
            tagView.setTag(i);
            tagView.setOnClickListener(this);
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(tagView, params);
        }
    }

    /** The tags, each enabled when it is selected now. */
    public List<DataRecord> getTags() {
        List<DataRecord> tags = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            DataRecord tag = mTags.get(i);
            tags.add(new DataRecord(tag.getTimestamp(), tag.getTitle(), null, 0,
                    ((TagView) getChildAt(i)).isChecked()));
        }
        return tags;
    }

    public Set<Long> getSelectedTagIds() {
        Set<Long> ids = new LinkedHashSet<>();
        for (int i = 0; i < mTags.size(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                ids.add(mTags.get(i).getTimestamp());
            }
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        TagView tagView = (TagView) v;
        tagView.setChecked(!tagView.isChecked());
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, mTags.get((Integer) tagView.getTag()));
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, DataRecord data);
    }
}
