/*
 * Renders a ranking list in which each row shows a rank number, avatar, name, goal line and a
 * plus-prefixed point value. getView creates or reuses a holder kept in the view tag and hands it
 * to setData. setData compares each row's point with the previous row's through the shared rate1
 * field to hide repeated rank numbers, and it colors the signed-in user's row differently. The
 * list reference can be replaced with setItemList.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.Ranking;
import com.aldator.domain.network.UserBean;
import com.aldator.view.CircleImageView;

import java.util.List;

public class IncomeRankingAdapter extends MyBaseAdapter<Ranking> {

	private Context context;
	private List<Ranking> info;
	public String rate1;
    /**
     * Shared by every row: avatars show the not-logged-in drawable while loading, on an empty URL
     * and on failure, and are cached in memory and on disk.
     */
    private static final DisplayImageOptions options;

    static {
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
        int resId = R.drawable.no_login_default;
        options = b.showStubImage(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

	public IncomeRankingAdapter(List<Ranking> info, Context context) {
		this.info = info;
		this.context = context;
	}

	@Override
	public int getCount() {
		return info == null ? 0 : info.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the row's user, so each row's id is that user's id.
		return info.get(position).getUser().getUserId();
	}

	@Override
	public List<Ranking> getItemList() {
		return info;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RankingItemHolder itemHolder;
		if (view == null) {
			   itemHolder = new RankingItemHolder();
			   view = initView(itemHolder);
			   view.setTag(itemHolder);
		}else {
			   itemHolder = (RankingItemHolder) view.getTag();
		}
		   setData(itemHolder,position);
		return view;
	}

	@Override
	public void setItemList(List<Ranking> hotContentInfo) {
		this.info = hotContentInfo;
	}
	private View initView(RankingItemHolder item){
		   View contentView = LayoutInflater.from(context).inflate(R.layout.income_ranking_item, null);
		   item.positionView = (TextView) contentView.findViewById(R.id.tv_position);
           item.avatar = (CircleImageView) contentView.findViewById(R.id.circle_income_rangking);
		   item.nameView = (TextView) contentView.findViewById(R.id.income_ranking_name);
		   item.goalView = (TextView) contentView.findViewById(R.id.income_ranking_gogal);
		   item.rateView = (TextView) contentView.findViewById(R.id.income_ranking_rate);
		   return contentView;
	   }
	   private void setData(RankingItemHolder itemHolder,int position){

            String point = info.get(position).getPoint();
            // rate1 takes the previous row's point. For the first row it keeps whatever an earlier
            // bind left, and the position check further down makes that harmless.
            if (position > 0 && position < info.size()) {
                rate1 = info.get(position - 1).getPoint();
            }
            UserBean user = info.get(position).getUser();
		   itemHolder.positionView.setText(String.valueOf(position+1));
           ImageLoader.getInstance().displayImage(user.getAvatar(), itemHolder.avatar, options);
		   itemHolder.nameView.setText(user.getName());
        // An empty goal is replaced by a fixed default line.
        if (user.getGoal().isEmpty()) {
            itemHolder.goalView.setText("加入青禾，离财务自由更近了");
        } else {
            itemHolder.goalView.setText(user.getGoal());
        }
		   // The signed-in user's row is found by comparing with the userId stored in shared
		   // preferences. Both branches set all four colors because a recycled row may still carry
		   // the highlight.
		   if(user.getUserId() == AldatorApplication.getSharedPreferencesLong("userId")){
			   itemHolder.positionView.setTextColor(context.getResources().getColor(R.color.color_F8B2C8));
			   itemHolder.rateView.setTextColor(context.getResources().getColor(R.color.color_F8B2C8));
			   itemHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_F8B2C8));
			   itemHolder.goalView.setTextColor(context.getResources().getColor(R.color.color_F8B2C8));
		   }else{
			   itemHolder.positionView.setTextColor(context.getResources().getColor(R.color.color_black));
			   itemHolder.rateView.setTextColor(context.getResources().getColor(R.color.color_FEB35D));
			   itemHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_424251));
			   itemHolder.goalView.setTextColor(context.getResources().getColor(R.color.color_A8A8B7));
		   }
		   // Tied points hide the rank number. With points 10, 10 and 8, the second row shows no
		   // number and the third still shows 3, because the number is always position plus one.
		   if(point.equals(rate1)&&position!=0)
			   itemHolder.positionView.setVisibility(View.INVISIBLE);
		   else
			   itemHolder.positionView.setVisibility(View.VISIBLE);
		   itemHolder.rateView.setText("+"+point);
	   }
	public static class RankingItemHolder {
		public TextView positionView;
        public CircleImageView avatar;
		public TextView nameView,goalView,rateView;
	}
}
