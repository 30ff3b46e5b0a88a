/*
 * Purchase callbacks whose title area shows one row built from the product: the annual rate
 * formatted by GHSDKStringUtils.getDoubleToString, plus the period value and unit.
 */
package com.lanbelio.guihua.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.impl.PayNewImpl;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import java.util.ArrayList;

public abstract class PayNewHaveTitleCallBack extends PayNewImpl {
    @Override
    public ArrayList<View> getAddShowTitleItem(Context context) {
        ArrayList<View> objects = new ArrayList<>();
        View view = View.inflate(context, R.layout.gh_item_title_pay, null);
        ((TextView) (view.findViewById(R.id.tv_year_return_content))).setText
                (GHSDKStringUtils.getDoubleToString((getHoarderProductBean().annual_rate)));
        ((TextView) (view.findViewById(R.id.tv_product_date_content))).setText(getHoarderProductBean().period.value + "");
        ((TextView) (view.findViewById(R.id.tv_product_date_content_unit))).setText(getHoarderProductBean().period.unit);
        objects.add(view);
        return objects;

    }
}
