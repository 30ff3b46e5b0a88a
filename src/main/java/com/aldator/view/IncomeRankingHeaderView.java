/*
 * Header that shows a user's avatar, name, points delta, date and rank for one leaderboard. The
 * constructor stores the type and an optional PointInfo, inflates the layout and fills it at once,
 * or fetches PointsApi.getMyPoints and fills it on success. A failed fetch leaves the views as
 * inflated. Type 0 shows the invest fields and any other type shows the creation fields.
 */
package com.aldator.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;

import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.ClipboardHelper;

public class IncomeRankingHeaderView extends FrameLayout {
	private Context context;
	private int type;
	private PointInfo info;
	public LayoutInflater inflater;
	private CircleImageView iv_ranking;
	private TextView tv_investment_income;
	private TextView tv_place;
	private TextView total_money_count;
	private TextView tv_date;


	/**
	 * The same placeholder covers loading, an empty address and failure, and images are cached in
	 * memory and on disk.
	 */
	private static final DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.no_login_default)
			.showImageForEmptyUri(R.drawable.no_login_default)
			.showImageOnFail(R.drawable.no_login_default)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();

	private void initView() {
		inflater.inflate(R.layout.activity_investment_income, this, true);
		total_money_count = (TextView) findViewById(R.id.total_money_count);
		iv_ranking = (CircleImageView) findViewById(R.id.iv_ranking);
		tv_investment_income = (TextView) findViewById(R.id.tv_investment_income);
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_date = (TextView) findViewById(R.id.tv_date);
		// Called from the constructor, which sets inflater, type and info before this point.
		if (info == null) {
			loadIntegralData();
		} else {
			setData();
		}
	}


	public IncomeRankingHeaderView(Context context,int type,PointInfo info) {
		super(context);
		this.context = context;
		this.type = type;
		this.info = info;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void loadIntegralData() {
		PointsApi.getMyPoints(new TypedCallback<PointInfo>() {

			@Override
			public void onSuccess(int statusCode, PointInfo data) {
				setData(data);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo e) {
			}
		});
	}

	private void setData() {
		ImageLoader.getInstance().displayImage(info.getUser().getAvatar(), iv_ranking, options);
		tv_investment_income.setText(info.getUser().getName());
		if (type == 0) {

			// A delta such as "12.5" is shown as "+12.5"; "-3" or null is shown unchanged.
			if (info.getPostInvestDelta()==null || info.getPostInvestDelta().contains("-")) {
				total_money_count.setText(info.getPostInvestDelta());
			} else {
				total_money_count.setText("+"+info.getPostInvestDelta());
			}
			tv_date.setText(ClipboardHelper.formatDateOnly(info.getPostInvestDay())+"投资收益排行榜");
			// Rank 0 shows the not-ranked text; rank 3 shows "第3名".
			if (info.getPostInvestRank() == 0) {
				tv_place.setText("未上榜");
			} else {
				tv_place.setText("第" + info.getPostInvestRank() + "名");
			}
		}else{

			if (info.getPostCreationDelta()==null || info.getPostCreationDelta().contains("-")) {
				total_money_count.setText(info.getPostCreationDelta());
			} else {
				total_money_count.setText("+"+info.getPostCreationDelta());
			}
			tv_date.setText(ClipboardHelper.formatDateOnly(info.getPostCreationDay())+"创作收益排行榜");
			if (info.getPostCreationRank() == 0) {
				tv_place.setText("未上榜");
			} else {
				tv_place.setText("第" + info.getPostCreationRank() + "名");
			}
		}
	}

	/**
	 * Same steps as setData(), but reading the argument instead of the info field.
	 */
	private void setData(PointInfo info) {
		ImageLoader.getInstance().displayImage(info.getUser().getAvatar(), iv_ranking, options);
		tv_investment_income.setText(info.getUser().getName());
		if (type == 0) {

			if (info.getPostInvestDelta()==null || info.getPostInvestDelta().contains("-")) {
				total_money_count.setText(info.getPostInvestDelta());
			} else {
				total_money_count.setText("+"+info.getPostInvestDelta());
			}
			tv_date.setText(ClipboardHelper.formatDateOnly(info.getPostInvestDay())+"投资收益排行榜");
			if (info.getPostInvestRank() == 0) {
				tv_place.setText("未上榜");
			} else {
				tv_place.setText("第" + info.getPostInvestRank() + "名");
			}
		}else{
			// A delta that already contains "-" is not given a plus sign, so it never appears as
			// "+-".
			if (info.getPostCreationDelta()==null || info.getPostCreationDelta().contains("-")) {
				total_money_count.setText(info.getPostCreationDelta());
			} else {
				total_money_count.setText("+"+info.getPostCreationDelta());
			}
			tv_date.setText(ClipboardHelper.formatDateOnly(info.getPostCreationDay())+"创作收益排行榜");
			if (info.getPostCreationRank() == 0) {
				tv_place.setText("未上榜");
			} else {
				tv_place.setText("第" + info.getPostCreationRank() + "名");
			}
		}
	}


}
