/*
 * Shows an investment plan in three parts: plan cards that fold to the first two, an advice block
 * with its numbers highlighted, and a topic block whose text and three avatars rotate every 3
 * seconds. The fragment loads nothing itself. A caller passes a MillionPlan to notifyDataChange,
 * which stores it and fills all three parts. The arrow and advice clicks read that stored plan.
 * The rotation is updateRunnable re-posting itself on handler. onPause and onDestroy stop it with
 * isRunning and removeCallbacks, and onResume restarts it when user data exists.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.MillionPlan;
import com.aldator.talicaiclient.model.bean.MillionPlanCard;
import com.aldator.talicaiclient.model.bean.TopicShow;
import com.aldator.talicaiclient.ui.fund.adapter.MillionCardAdapter;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import app.util2.LinkRouter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FundMillionPlanFragment extends SimpleFragment {
    private static final String ARG_PARAM1 = "param1";
    private MillionPlan mMillionPlan;
    /**
     * True while only the first two cards are shown, which is how notifyDataChange displays them.
     */
    private boolean isFold = true;
    private MillionCardAdapter mAdapter;
    private TopicShow topicShow;
    private List<TopicShow.UserShow> userShow;
    /**
     * Created with the fragment, so runs are queued on the looper of the thread that constructs
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Index of the user whose description is shown next; it is also the first of the three
     * avatars.
     */
    private int currentIndex = 0;
    private boolean isRunning = true;

    /**
     * Each run shows user currentIndex, loads avatars for that user and the next two, advances the
     * index with wrap-around and re-posts itself after 3000 ms. It returns without re-posting when
     * stopped or when there are no users, which ends the loop until setTopicShow or onResume posts
     * it again. Example: with 4 users and index 3 it shows user 3, avatars 3, 0 and 1, and the
     * next index is 0.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            if (userShow == null || userShow.isEmpty()) {
                return;
            }
            // Brings the index back into range if the list shrank, e.g. index 5 with 4 users
            // becomes 1.
            currentIndex %= userShow.size();
            tvPostDesc.setText(userShow.get(currentIndex).getDesc());
            String[] avatars = getThreeAvatar(currentIndex);
            // 加载头像
            Glide.with(getActivity())
                    .load(avatars[0])
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation((int) dp2px(1), Color.WHITE)))
                    .into(iv_head_1);
            Glide.with(getActivity())
                    .load(avatars[1])
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation((int) dp2px(1), Color.WHITE)))
                    .into(iv_head_2);
            Glide.with(getActivity())
                    .load(avatars[2])
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation((int) dp2px(1), Color.WHITE)))
                    .into(iv_head_3);

            // 更新索引，循环
            currentIndex = (currentIndex + 1) % userShow.size();

            // 重新安排下一次执行
            handler.postDelayed(this, 3000); // 每隔3秒切换一次
        }
    };

    /**
     * Collects avatars for three consecutive users starting at currentIndex, wrapping at the end.
     * With fewer than three users, entries repeat, e.g. 2 users starting at 1 give 1, 0, 1. An
     * empty or null list gives three nulls.
     */
    private String[] getThreeAvatar(int currentIndex) {
        String[] result = new String[3];
        if (userShow == null || userShow.isEmpty()) {
            return result;
        }
        for (int i = 0; i < 3; i++) {
            int index = (currentIndex + i) % userShow.size();
            result[i] = userShow.get(index).getAvatar();
        }
        return result;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.fl_arrow)
    public FrameLayout flArrow;

    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;

    // =========话题展示 START=========

    // 话题展示的组件
    @BindView(R.id.rl_topic_show)
    public RelativeLayout rlTopicShow;
    // 话题展示的标题
    @BindView(R.id.tv_post_title)
    public TextView tvPostTile;
    // 话题展示的动态内容
    @BindView(R.id.tv_post_desc)
    public TextView tvPostDesc;
    // 话题展示的头像1
    @BindView(R.id.iv_head1)
    public ImageView iv_head_1;
    // 话题展示的头像2
    @BindView(R.id.iv_head2)
    public ImageView iv_head_2;
    // 话题展示的头像3
    @BindView(R.id.iv_head3)
    public ImageView iv_head_3;
    // 话题展示的打卡人数
    @BindView(R.id.tv_clock_in)
    public TextView tvClockIn;

    // =========话题展示 END=========

    // =========定投建议 START=========
    // 定投建议的组件
    @BindView(R.id.ll_advice)
    public LinearLayout llAdvice;
    // 定投建议的描述
    @BindView(R.id.tv_look)
    public TextView tvLook;
    // 定投建议的tag
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    // 定投建议的标题
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    // 定投建议的描述
    @BindView(R.id.tv_advice)
    public TextView tvAdvice;

    // =========定投建议 END=========

    public static FundMillionPlanFragment newInstance() {
        FundMillionPlanFragment fragment = new FundMillionPlanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTextInfo(MillionPlan millionPlan) {
        String look = millionPlan.getViews();
        // 使用正则匹配数字并高亮
        SpannableString content = new SpannableString(look);
        // Matches each run of digits with an optional decimal part, so "12.5k views" colors only
        // "12.5".
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(look);

        int color = Color.parseColor("#F5457E");
        while (matcher.find()) {
            content.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The advice texts are filled only when the advice views are bound.
        if (llAdvice != null) {
            llAdvice.setVisibility(View.VISIBLE);
            tvLook.setText(content);
            tvTag.setText(millionPlan.getTag());
            tvTitle.setText(millionPlan.getTitle());
            tvAdvice.setText(millionPlan.getInvestAdvice());
        }
    }

    private void setTopicShow(MillionPlan millionPlan) {
        if (millionPlan.getTopicShow() == null) {
            return;
        }
        if (rlTopicShow != null) {
            rlTopicShow.setVisibility(View.VISIBLE);
            tvPostTile.setText(millionPlan.getTopicShow().getTitle());
            tvClockIn.setText(millionPlan.getTopicShow().getClockIn());
            userShow = millionPlan.getTopicShow().getUser_show();
            // Dropping any pending run first keeps a repeated notifyDataChange from starting a
            // second loop.
            if (handler != null) {
                handler.removeCallbacks(updateRunnable);
            }
            // The first tick, 3000 ms later, shows user 1. With a single user, the modulo in
            // updateRunnable turns this into 0.
            currentIndex = 1;

            if (handler != null) {
                handler.postDelayed(updateRunnable, 3000);
            }
        }
    }

    @OnClick({R.id.fl_arrow, R.id.ll_advice, R.id.rl_topic_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_arrow:
                // Toggles the list: unfolded becomes the first two cards with a down arrow, and
                // folded becomes all cards with an up arrow. With 5 cards, 2 are shown and a tap
                // shows all 5.
                if (!isFold) {
                    isFold = true;
                    iv_arrow.setImageResource(R.drawable.icon_fund_tab_arrow_down);
                    // Math.min keeps subList in range when there are fewer than two cards, e.g.
                    // one card gives subList(0, 1).
                    mAdapter.notifyDataSetChanged(mMillionPlan.getCards().subList(0, Math.min(2, mMillionPlan.getCards().size())));
                } else {
                    isFold = false;
                    iv_arrow.setImageResource(R.drawable.icon_fund_tab_arrow_up);
                    mAdapter.notifyDataSetChanged(mMillionPlan.getCards());
                }

                break;
            case R.id.ll_advice:
                LinkRouter.openLink(mContext, mMillionPlan.getProd_url());
                break;
            case R.id.rl_topic_show:
                // Uses the topicShow stored by notifyDataChange.
                LinkRouter.openLink(mContext, topicShow.getTopic_url());
                break;
        }
    }

    public float dp2px(float dpValue) {
        // Adds 0.5 so that a caller's int cast rounds to the nearest pixel; density 2.75 and 1 dp
        // give 3.25, which the cast turns into 3.
        return getResources().getDisplayMetrics().density * dpValue + 0.5f;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_million_plan;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MillionCardAdapter(null);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MillionPlanCard card = (MillionPlanCard) adapter.getItem(position);
                if (view.getId() == R.id.rl_content) {
                    LinkRouter.openLink(mContext, card.getLink());
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean fromMaster) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    public void notifyDataChange(MillionPlan millionPlan) {
        // Needs initParamsAndView to have run first, since it uses mAdapter and flArrow. The cards
        // always start as the first two here, e.g. 3 cards give subList(0, 2).
        mAdapter.notifyDataSetChanged(millionPlan.getCards().subList(0, Math.min(2, millionPlan.getCards().size())));
        flArrow.setVisibility(View.VISIBLE);
        this.mMillionPlan = millionPlan;
        this.topicShow = millionPlan.getTopicShow();
        setTextInfo(millionPlan);
        setTopicShow(millionPlan);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation. The flag makes any run that still fires return without re-posting,
        // and removeCallbacks drops the pending one.
        isRunning = false;
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the rotation the same way, keeping currentIndex so a later resume
        // continues from the same user.
        isRunning = false;
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when there are users. Removing first avoids running a second loop next to
        // one already posted by setTopicShow.
        isRunning = true;
        if (handler != null && userShow != null && !userShow.isEmpty()) {
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 3000);
        }
    }
}
