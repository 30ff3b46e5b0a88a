/*
 * Fills each row of a list of service items: the title and description go into text views, and the
 * image URL is loaded into the image view through the shared ImageLoader singleton with the app's
 * common display options. The position-aware convert calls the base version first, then shows the
 * left spacer only on the first row and the right spacer only on the last.
 */
package com.aldator.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.domain.network.ServiceItemInfo;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.talicaiclient_.R;

import java.util.List;

public class Home1ServiceAdapter extends BaseQuickAdapter<ServiceItemInfo, BaseViewHolder> {

    public Home1ServiceAdapter(List<ServiceItemInfo> data) {
        super(R.layout.item_home1_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceItemInfo item) {
        holder.setText(R.id.tv_desc, item.getDesc()).setText(R.id.tv_title, item.getTitle());
        ImageView iv = (ImageView) holder.getView(R.id.iv_service);
        ImageLoader.getInstance().displayImage(item.getImg(), iv, ImageLoaderOption.options);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemInfo item, int position) {
        super.convert(helper, item, position);
        // With three rows, position 0 shows v_left, position 2 (getItemCount() - 1) shows v_right,
        // and position 1 hides both, so a single row shows both spacers.
        helper.setVisible(R.id.v_left, position == 0 ? View.VISIBLE : View.GONE).
                setVisible(R.id.v_right, position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }


}
