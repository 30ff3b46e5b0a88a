/*
 * Binds insurance products to list rows with name, price, company, payment duration, view count,
 * tags and an image. The status code picks an optional badge: isShowStatusMark decides whether the
 * badge shows and getStatusMark supplies its drawable.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ProductInsBean;

import app.image.ImageLoader2;

import java.util.List;

public class InsuranceTabProductsAdapter extends BaseQuickAdapter<ProductInsBean, BaseViewHolder> {


    public InsuranceTabProductsAdapter(@Nullable List<ProductInsBean> data) {
        super(R.layout.item_insurance_tab_inslist, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductInsBean item) {
        helper.setText(R.id.tv_name, item.getName());

        // Visibility and image are both set on every bind, so a recycled row never keeps the badge
        // from a product with another status.
        helper.setVisible(R.id.iv_sold_status, isShowStatusMark(item.getStatus()));
        helper.setImageResource(R.id.iv_sold_status, getStatusMark(item.getStatus()));
        helper.setText(R.id.tv_price, item.getPrice() + "");
        helper.setText(R.id.tv_company, item.getCompany());
        helper.setText(R.id.tv_desc, item.getPayment_duration());
        // The view count is formatted with %d, e.g. 1520 becomes "1520人浏览".
        helper.setText(R.id.tv_num, String.format("%d人浏览", item.getPage_view()));
        // Spaces between tags become visible separators, e.g. "A B" becomes "A | B".
        helper.setText(R.id.tv_tag, item.getTag().replace(" ", " | "));

        String image = item.getIcon();
        // The icon is used when present. When it is null or empty, the product's image is used
        // instead, with default_image as the placeholder.
        image = TextUtils.isEmpty(image) ? item.getImage() : image;
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader2.loadImageFromContextWithRadius(mContext, image, imageView, R.drawable.default_image);
    }


    // 2: sold out, 3: new, 4: hot
    private int getStatusMark(int status) {
        switch (status) {
            case 2:
                return R.drawable.icon_insurance_sold_out;
            case 3:
                return R.drawable.icon_insurance_sold_new;
            case 4:
                return R.drawable.icon_insurance_sold_hot;
        }
        // Any other status gets a plain background drawable; isShowStatusMark hides the badge for
        // those statuses anyway.
        return R.drawable.bg_ffffff_shape;
    }

    private boolean isShowStatusMark(int status) {
        // Must accept exactly the statuses that getStatusMark maps to a badge drawable.
        return status == 2 || status == 3 || status == 4;
    }
}
