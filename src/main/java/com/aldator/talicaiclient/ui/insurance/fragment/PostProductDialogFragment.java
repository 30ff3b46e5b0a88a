/*
 * Shows, as a bottom sheet, every product mentioned in one post. onCreate resolves the post id,
 * loadDataFromRemote asks the presenter for that post's products, and setProductData fills the
 * list and the title-with-count line. onStart sizes the sheet to 70% of the screen height. A
 * tapped product opens its link only for logged-in users; logged-out users get quick login
 * instead.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.NormalProductBean;
import com.aldator.talicaiclient.presenter.insurance.PostProductContract;
import com.aldator.talicaiclient.ui.insurance.adapter.PostProductAdapter;

import app.util2.DisplayUtils;
import app.insurance.presenter.PostProductPresenter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

public class PostProductDialogFragment extends BaseDialogFragment<PostProductPresenter> implements PostProductContract.View {

    /**
     * Assigned in onStart only when the bottom-sheet container is found; it holds the peek height
     * setting.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    public long postId;
    public String postTitle;
    public PostProductAdapter mPostProductAdapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count_des)
    public TextView mTvCountDes;

    /**
     * Puts the post id under "post_id", the key onCreate checks first.
     */
    public static PostProductDialogFragment newInstance(long postId) {
        Bundle args = new Bundle();
        args.putLong("post_id", postId);
        PostProductDialogFragment fragment = new PostProductDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PostProductDialogFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_insurance2;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        DisplayUtils.dpToPx(mContext, 13.0F);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users are sent to quick login before the tapped item is read.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    return;
                }

                NormalProductBean item = (NormalProductBean) adapter.getItem(position);

                // The third argument is a label made of a fixed prefix and the post id formatted
                // with %d.
                LinkRouter.handleLink(mActivity, item.getLink(), String.format("提到的产品浮层_%d", postId));
            }
        });

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Requests the products of postId from the presenter; setProductData is the view method
        // that shows the resulting bean.
        mPresenter.loadProductsData(postId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The post id comes from the "post_id" argument, else from the host activity's intent extra
        // "id"; the title from the intent extra "title". The id is 0 when both are absent.
        postId = args != null && args.containsKey("post_id")
                ? args.getLong("post_id")
                : getActivity().getIntent().getLongExtra("id", 0);
        postTitle = getActivity().getIntent().getStringExtra("title");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment's dialog is a BottomSheetDialog using the design library's light
        // bottom-sheet theme.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置软键盘不自动弹出
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 底部弹窗高度设为屏幕高度的70%
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        // design_bottom_sheet is the container BottomSheetDialog places the content in; when it is
        // not found, sizing is skipped.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            // Height and peek height both use 70% of the screen height, so the sheet opens at its
            // full size at once. For example, a 2000px screen gives 1400px.
            int windowHeight = (int) (DisplayUtils.getScreenHeight(mContext) * 0.7F);

            layoutParams.height = windowHeight;
            // The container background is made transparent so only the content layout's own
            // background shows.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(windowHeight);
        }
    }


    @Override
    public void setProductData(NormalProductBean bean) {
        // The first result creates the adapter, with Integer.MAX_VALUE as its second argument, and
        // attaches it. Later results only replace the adapter's data.
        if (mPostProductAdapter == null) {
            mPostProductAdapter = new PostProductAdapter(bean.getList(), Integer.MAX_VALUE);
            mRecyclerView.setAdapter(mPostProductAdapter);
        } else {
            mPostProductAdapter.notifyDataSetChanged(bean.getList());
        }

        // Shows the title, a space and the count, e.g. title "Products" and count 5 give "Products
        // 5".
        mTvCountDes.setText(String.format("%s %d", bean.getTitle(), bean.getCount()));
    }
}
