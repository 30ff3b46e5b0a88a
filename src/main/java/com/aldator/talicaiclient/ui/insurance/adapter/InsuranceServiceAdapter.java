/*
 * Shows service banners as rows with a title, a summary and an icon that loads from the banner's
 * icon address.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class InsuranceServiceAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> {

    /**
     * These pixel sizes are computed once per adapter from the application context, so they are
     * set before any row is bound. No method in this class reads them.
     */
    public int dx = DisplayUtils.dpToPx(AldatorApplication.appContext, 8.0F);
    public int itemHeight = DisplayUtils.dpToPx(AldatorApplication.appContext, 82.0F);
    public int screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);

    public InsuranceServiceAdapter(List<BannerInfo> list){
        super(R.layout.item_insurance_service_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerInfo item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getSummary());

        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), imageView);
    }

    /**
     * Only passes the same arguments on to the base implementation, so rows bind exactly as they
     * would without this override.
     */
    @Override
    public void convert(BaseViewHolder holder, BannerInfo data, int position) {
        super.convert(holder, data, position);
    }
}
