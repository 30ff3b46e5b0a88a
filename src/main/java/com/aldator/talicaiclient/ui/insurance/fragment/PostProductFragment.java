/*
 * Shows the products mentioned in a post as a section inside the post page. The section starts
 * hidden, and setProductData shows it only when the count is above zero. It then sets the title
 * and a "view all" link, and the link is shown only for more than three products. Tapping the link
 * opens PostProductDialogFragment for the same post id. Product taps require login, like in the
 * dialog.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.NormalProductBean;
import com.aldator.talicaiclient.presenter.insurance.PostProductContract;
import com.aldator.talicaiclient.ui.insurance.adapter.PostProductAdapter;

import app.util2.DisplayUtils;
import app.insurance.presenter.PostProductPresenter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

public class PostProductFragment extends BaseFragment<PostProductPresenter> implements PostProductContract.View {

    public long postId;
    public String postTitle;

    public PostProductAdapter mPostProductAdapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count_des)
    public TextView mTvCountDes;

    @BindView(R.id.tv_more)
    public TextView tv_more;

    /**
     * Puts the post id under "post_id", the key onCreate checks first.
     */
    public static PostProductFragment newInstance(long postId) {
        Bundle args = new Bundle();
        args.putLong("post_id", postId);
        PostProductFragment fragment = new PostProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PostProductFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_insurance;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // the page around it.
        mRecyclerView.setNestedScrollingEnabled(false);
        DisplayUtils.dpToPx(mContext, 13.0F);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    return;
                }

                NormalProductBean item = (NormalProductBean) adapter.getItem(position);

                // The third argument is a label made of a fixed prefix and the post id formatted
                // with %d.
                LinkRouter.handleLink(mActivity, item.getLink(), String.format("帖子页提到的产品_%d", postId));
            }
        });

        // The section stays hidden until setProductData reports at least one product.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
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

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // The dialog receives the same post id and loads its own full product list through its own
        // presenter call.
        showDialogFragment(PostProductDialogFragment.newInstance(postId));
    }

    @Override
    public void setProductData(NormalProductBean bean) {
        if (mPostProductAdapter == null) {
            // Unlike the dialog, this adapter gets only the list, with no second argument.
            mPostProductAdapter = new PostProductAdapter(bean.getList());
            mRecyclerView.setAdapter(mPostProductAdapter);
        } else {
            mPostProductAdapter.notifyDataSetChanged(bean.getList());
        }

        mTvCountDes.setText(bean.getTitle());

        // The count is formatted into the "view all" text. For example, 7 gives text with 7 and a
        // visible link, while 3 hides the link.
        tv_more.setText(String.format("查看全部%d款产品 >", bean.getCount()));

        tv_more.setVisibility(bean.getCount() > 3 ? View.VISIBLE : View.GONE);

        // A count of 0 keeps the whole section hidden, even when the presenter returned a bean.
        mView.setVisibility(bean.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
