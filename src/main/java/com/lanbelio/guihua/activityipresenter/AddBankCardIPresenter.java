/*
 * Methods the add-card screen calls on its presenter, whose view is an AddBankIView. initProduct
 * passes in an AddBankCardImpl, the init calls fill the pickers, getProvince and getCity map a
 * name to its ProvinceOrCityBean, and saveAndBuy takes the typed card details.
 */
package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.activityiview.AddBankIView;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.webservice.apibean.ProvinceOrCityBean;

/**
 * What the add-card screen asks of its presenter.
 */
public interface AddBankCardIPresenter extends GHIPresenter<AddBankIView> {

    void initProduct(AddBankCardImpl addBankCard);

    void initData();

    void initProvinces();

    void saveAndBuy(String bankName, String bankNumber, String owner, String phone, String remark, String cityName);

    void initCitys(int position);

    ProvinceOrCityBean getProvince(String name);

    ProvinceOrCityBean getCity(String name);
}
