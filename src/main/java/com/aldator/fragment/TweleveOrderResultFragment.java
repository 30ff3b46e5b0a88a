/*
 * Displays a result page built from a GHCouponsInfo_ object and a source flag, both passed through
 * the arguments bundle. onCreate reads them, and onCreateView inflates the layout and fills it
 * through findViews. That method sets the avatar, prompt and figures, then hands the info's finish
 * list to MonthAdapter for the month grid. The SHARE_SOURCE flag prefixes the prompt with the
 * stored nickname.
 */
package com.aldator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo_;

import java.util.List;

public class TweleveOrderResultFragment extends BaseFragment {
    //页面来源
    public static final int ORDER_SOURCE = 1;
    /**
     * Source codes passed to newInstance; any value other than SHARE_SOURCE shows the prompt
     * without the nickname.
     */
    public static final int SHARE_SOURCE = 2;
    private GHCouponsInfo_ mGHCouponsInfo;
    private int mSource;

    private void findViews(View view) {
        GridView gridMonth = (GridView) view.findViewById(R.id.gv_month);
        TextView tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        TextView tvExtraProfit = (TextView) view.findViewById(R.id.tv_extraProfit);
        TextView tvContinuationMonths = (TextView) view.findViewById(R.id.tv_continuationMonths);
        TextView tvJoinDay = (TextView) view.findViewById(R.id.tv_joinDay);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // The views are looked up first, but without info nothing is filled and the layout keeps
        // its defaults.
        if (mGHCouponsInfo == null)
            return;
        //加载图片
        ImageLoader.getInstance().displayImage(AldatorApplication.getSharedPreferences("user_avatar"), ivImage, options);
        if (mSource == SHARE_SOURCE) {
            // The stored nickname is joined to the prompt with a full-width comma, giving
            // "nickname，prompt".
            tvPrompt.setText(AldatorApplication.getSharedPreferences("usernickname") + "，" + mGHCouponsInfo.getPrompt());
        } else {
            tvPrompt.setText(mGHCouponsInfo.getPrompt());
        }
        // The profit string is parsed and rounded to the nearest whole number: "12.5" gives 13 and
        // "12.4" gives 12. Adding "" makes it a String, so setText shows the number instead of
        // looking it up as a resource id.
        tvExtraProfit.setText(Math.round(Float.parseFloat(mGHCouponsInfo.getExtraProfit())) + "");
        tvContinuationMonths.setText(mGHCouponsInfo.getContinuationMonths());
        tvJoinDay.setText(mGHCouponsInfo.getJoinDay());
        gridMonth.setAdapter(new MonthAdapter(getContext(), mGHCouponsInfo.getFinishList()));
    }

    /**
     * Builds one grid cell per finished-list entry. Each call inflates a fresh view and reads the
     * entry from the outer info's finish list, which is also the list handed to this adapter in
     * findViews.
     */
    public class MonthAdapter extends MyBaseAdapter<GHCouponsInfo_.FinishList> {

        public MonthAdapter(Context context, List<GHCouponsInfo_.FinishList> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.item_deposit12_month_info, null);
            TextView tvYear = (TextView) view.findViewById(R.id.tv_year);
            TextView tvMonth = (TextView) view.findViewById(R.id.tv_month);
            GHCouponsInfo_.FinishList finishList = mGHCouponsInfo.getFinishList().get(position);
            tvYear.setText(finishList.getYear());
            tvMonth.setText(finishList.getMonth());
            // Months not invested are put in the selected state, so the layout's selected styling
            // marks them.
            tvMonth.setSelected(!finishList.isInvested());
            // The year label appears on the first cell and wherever the year differs from the
            // previous entry. For example, years A, A, B show the label on cells 0 and 2 only.
            if (position != 0) {
                GHCouponsInfo_.FinishList finishListPre = mGHCouponsInfo.getFinishList().get(position - 1);
                boolean equals = finishListPre.getYear().equals(finishList.getYear());
                if (equals) {
                    tvYear.setVisibility(View.GONE);
                } else {
                    tvYear.setVisibility(View.VISIBLE);
                }
            } else {
                tvYear.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Stores the info as a Parcelable under "order_state" and the source under "source", the same
     * keys onCreate reads.
     */
    public static TweleveOrderResultFragment newInstance(GHCouponsInfo_ ghCouponsInfo, int source) {
        TweleveOrderResultFragment fragment = new TweleveOrderResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("order_state", ghCouponsInfo);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGHCouponsInfo = getArguments().getParcelable("order_state");
            // Without arguments mSource stays 0, which matches neither source constant.
            mSource = getArguments().getInt("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is filled before it is returned, so findViews depends on onCreate having
        // already loaded mGHCouponsInfo and mSource.
        View view = View.inflate(getActivity(), R.layout.fragment_12order_result, null);
        findViews(view);
        return view;
    }
}
