/*
 * Builds a paged emoji picker. After inflation it loads the emoji list, splits it into grid pages
 * of twenty emojis plus a delete key, and shows them in a ViewPager with one indicator dot per
 * page. Taps go to the OnActionListener together with the view that setEditText last stored,
 * either as an emoji selection or as a backspace. The editor view and the listener are read at tap
 * time, so they can be set at any point after construction.
 */
package com.aldator.common.chatkeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldator.common.R;
import com.aldator.common.chatkeyboard.OnActionListener;
import com.aldator.common.chatkeyboard.adapter.EmojiAdapter;
import com.aldator.common.chatkeyboard.adapter.EmojiPagerAdapter;

import app.chat.keyboard.EmojiInputHelper;
import app.chat.keyboard.emoji.Emoji;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayout extends FrameLayout {
    private View mEditText;
    private ViewPager mPagerEmojiContainer;
    private LinearLayout mPagePointIndex;
    private List<Emoji> mEmojiData;

    /**
     * Cells per page including the delete key, so each page holds PAGE_ITEM_COUNT - 1 = 20 emojis;
     * with 7 columns that makes 3 rows.
     */
    private static final int PAGE_ITEM_COUNT = 21;

    private OnActionListener mOnActionListener;

    private GridView[] mAllPageViews;
    private RadioButton[] mPointViews;


    private void init(Context context) {
        inflate(context, R.layout.ckb_chat_emoji, this);
    }

    private void initData() {
        mEmojiData = EmojiInputHelper.loadEmojis(getContext());
    }

    private void initView() {
        initEmojiContainer();
    }

    public View getEditText() {
        return mEditText;
    }

    public OnActionListener getOnActionListener() {
        return mOnActionListener;
    }

    public void initEmojiContainer() {
        mPagerEmojiContainer = (ViewPager) findViewById(R.id.emoji_container);//gridView+pager
        mPagePointIndex = (LinearLayout) findViewById(R.id.point_index);

        int itemCount = mEmojiData.size();
        // Ceiling of itemCount / 20. Example: 45 emojis gives 2 full pages plus a remainder of 5,
        // so 3 pages; an empty list gives 0 pages and builds no views.
        int pageCount = itemCount / (PAGE_ITEM_COUNT - 1) + (itemCount % (PAGE_ITEM_COUNT - 1) == 0 ? 0 : 1);
        mAllPageViews = new GridView[pageCount];
        mPointViews = new RadioButton[pageCount];

        // One page or none needs no indicator, so the dot row is hidden.
        if (pageCount <= 1) {
            mPagePointIndex.setVisibility(View.GONE);
        }

        int leftPadding = DisplayUtils.dpToPx(getContext(), 10);
        int topPadding = DisplayUtils.dpToPx(getContext(), 10);
        int horizontalSpacing = DisplayUtils.dpToPx(getContext(), 30);
        int verticalSpacing = DisplayUtils.dpToPx(getContext(), 8);


        for (int i = 0; i < pageCount; i++) {
            // Page i covers indices 20i up to 20i + 20, clamped to the list size; for 45 emojis
            // the last page holds indices 40 to 44.
            int start = i * (PAGE_ITEM_COUNT - 1);
            int end = start + PAGE_ITEM_COUNT - 1;
            if (end > itemCount) {
                end = itemCount;
            }
            // Copied into a new list so that adding the delete key leaves mEmojiData unchanged.
            final List<Emoji> pageEmojiData = new ArrayList<Emoji>(mEmojiData.subList(start, end));
            // Each page ends with the delete key, so on a short last page it sits right after the
            // last emoji rather than in a fixed cell.
            pageEmojiData.add(new Emoji(0, "delete", "[删除]"));
            final GridView gridView = new GridView(getContext());
            final EmojiAdapter adapter = new EmojiAdapter(gridView, pageEmojiData);
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(verticalSpacing);
            gridView.setVerticalSpacing(horizontalSpacing);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            gridView.setBackgroundResource(android.R.color.transparent);
            gridView.setSelector(android.R.color.transparent);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(layoutParams);

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mOnActionListener != null) {
                        // position indexes this page's own list, captured by the listener, and the
                        // delete key is recognised by its name, not by its position.
                        Emoji emoji = pageEmojiData.get(position);
                        if (EmojiInputHelper.isDeleteKey(emoji.getName())) {
                            mOnActionListener.selectedBackSpace(getEditText(),emoji.getName());
                        } else {
                            mOnActionListener.selectedEmoji(getEditText(),emoji);
                        }
                    }
                }
            });

            mAllPageViews[i] = gridView;

            RadioButton pointView = new RadioButton(getContext());
            pointView.setBackgroundResource(R.drawable.ckb_selector_bg_tip);
            // Dot size and margin are raw pixels, not converted from dp like the grid padding.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(8, 8);
            params.leftMargin = 10;
            mPagePointIndex.addView(pointView, params);
            if (i == 0) {
                pointView.setChecked(true);
            }
            mPointViews[i] = pointView;
        }

        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(mAllPageViews);
        mPagerEmojiContainer.setAdapter(pagerAdapter);
        mPagerEmojiContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Dots and pages are built in the same loop order, so the page index also selects
                // its dot.
                mPointViews[index].setChecked(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The emoji data must load before initView, because the page count is computed from it.
        initData();
        initView();
    }


    public void setEditText(View editText) {
        // Kept as a plain View and passed unchanged to the listener callbacks.
        this.mEditText = editText;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only inflates the layout; the pages are built later, in onFinishInflate.
        super(context, attrs, defStyleAttr);
        init(context);
    }


}
