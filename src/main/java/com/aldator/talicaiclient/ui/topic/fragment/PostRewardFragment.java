/*
 * Shows a full-width dialog where the user picks a reward amount for one post. The post id goes
 * from the arguments Bundle into postId, and loadDataFromRemote hands it to the presenter. The
 * presenter answers through setRewardInfo, which fills the counters and builds or refreshes a
 * three-column grid of amounts. Tapping an amount goes through rewardPost, which blocks a repeat
 * or over-limit reward, then to a confirmation dialog whose right button asks the presenter to
 * send the reward. onRewardSuccess then closes the dialog.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import app.util2.DisplayUtils;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.RewardBean;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.presenter.topic.PostRewardContract;
import app.topic.presenter.PostRewardPresenter;
import com.aldator.talicaiclient.ui.topic.adapter.PostRewardAdapter;
import com.aldator.utils.UrlUtil;

import java.util.List;

public class PostRewardFragment extends BaseDialogFragment<PostRewardPresenter> implements PostRewardContract.View {

    /**
     * Zero until onCreate reads the "post_id" argument, and it stays zero if the fragment was
     * built without newInstance.
     */
    long postId;
    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.tv_remaining_count)
    TextView mTvRemainingCount;
    @BindView(R.id.tv_max_count)
    TextView mTvMaxCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until the first setRewardInfo, and rewardPost reads it. The grid has no items before
     * the adapter is set, so an item click can only come after it exists.
     */
    PostRewardAdapter mPostRewardAdapter;

    /**
     * Stores the id under "post_id" so it survives recreation, when the system rebuilds the
     * fragment from its arguments.
     */
    public static PostRewardFragment newInstance(long id) {

        Bundle args = new Bundle();
        args.putLong("post_id", id);
        PostRewardFragment fragment = new PostRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            postId = args.getLong("post_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume so the dialog window already exists. Its width is stretched to the full
        // screen and its height follows the content.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(DisplayUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The top banner gets orange corners rounded on top and the grid gets white corners
        // rounded at the bottom, so the two pieces read as one card.
        int radius = DisplayUtils.dpToPx(getContext(), 12.0f);
        ShapeDrawable shapeTop = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, radius, 0xFFFF7725);
        ShapeDrawable shapeBottom = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.BOTTOM, radius, 0xFFFFFFFF);
        rl_top.setBackgroundDrawable(shapeTop);
        mRecyclerView.setBackgroundDrawable(shapeBottom);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int space = DisplayUtils.dpToPx(getContext(), 80f);
            private int padding = DisplayUtils.dpToPx(getContext(), 16f);
            private int width;

            {
                width = DisplayUtils.getScreenWidth(getContext());
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Splits the leftover row width evenly, giving each of the 3 items spaceX on both
                // sides, so there are 6 gaps. For example, a width of 1080px at density 3 gives
                // space 240 and padding 48, so (1080 - 720 - 96 - 120) / 6 = 24px per side.
                int spaceX = (width - 3 * space - padding * 2 - space / 2) / 6;
                outRect.left = spaceX;
                outRect.right = spaceX;
            }
        });

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid items are Integer amounts, and the cast unboxes the tapped one.
                rewardPost((Integer) adapter.getItem(position));
            }
        });
    }

    /**
     * Checks run in order. A positive amount already recorded in the adapter stops everything. A
     * tap above the limit shows the limit text from mTvMaxCount. Otherwise the user is asked to
     * confirm.
     */
    private void rewardPost(final int amount) {
        if (mPostRewardAdapter.getAmount() > 0) {
            showErrorMsg("已打赏过该帖子");
            return;
        }
        if (amount > mPostRewardAdapter.getMax_amount()) {
            showErrorMsg(mTvMaxCount.getText().toString());
        } else {
            showConfirmDialog(amount);
        }
    }

    private void showConfirmDialog(final int amount) {
        NormalDialog dialog = new NormalDialog(mActivity);
        String content = String.format("确认从打赏基金中，给她打赏 %d 她币？", amount);
        dialog.title("帖子打赏").content(content).style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f).show();
        // The listener is attached after show(). Only the right button sends the reward; the left
        // one does nothing here.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.rewardPost(postId, amount);
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_reward;
    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
        mPresenter.loadRewardInfo(postId);
    }

    /**
     * The dialog lists reward amounts, not the users who rewarded; it never asks for them.
     */
    @Override
    public void setRewardUsers(List<UserBean> users) {
    }

    @Override
    public void setRewardInfo(RewardBean bean) {
        // A presenter reply can arrive after the dialog was removed, and view updates are then
        // skipped.
        if (!isAdded()) return;
        mTvRemainingCount.setText(bean.getRemain_amount() + "");
        List<Integer> available = bean.getAvailable();
        int max_amount = 0;
        if (available != null && !available.isEmpty()) {
            // The maximum is the last entry of available, so [1, 5, 10] gives 10. A null or empty
            // list leaves it at 0.
            max_amount = available.get(available.size() - 1);
        }
        // Once the post has been rewarded (amount > 0), the shown limit is 0, while the adapter
        // still receives the real max_amount.
        mTvMaxCount.setText(String.format("本次最多可打赏 %d", (bean.getAmount() > 0 ? 0 : max_amount)));
        setAdapter(bean.getDisplay_list(), bean.getAmount(), max_amount);
    }

    @Override
    public void onRewardSuccess(RewardBean bean) {
        dismissAllowingStateLoss();
    }

    /**
     * The first reply builds the adapter with the list, amount and max. Later replies pass only
     * the new list to the existing adapter.
     */
    private void setAdapter(List<Integer> display_list, int amount, int max_amount) {
        if (mPostRewardAdapter == null) {
            mPostRewardAdapter = new PostRewardAdapter(display_list, amount, max_amount);
            mRecyclerView.setAdapter(mPostRewardAdapter);
        } else {
            mPostRewardAdapter.notifyDataSetChanged(display_list);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_rule:
                UrlUtil.openUrl(mActivity, "https://www.reward-site.example/mobile/wallet/tacoin/rule.html");
                break;
            default:
                break;
        }
    }
}
