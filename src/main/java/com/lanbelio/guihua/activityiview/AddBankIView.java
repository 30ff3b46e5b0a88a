package com.lanbelio.guihua.activityiview;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;

import java.util.ArrayList;

/**
 * The add-card screen as AddBankCardPresenter sees it: the choices of its three pickers.
 */
public interface AddBankIView extends GHIViewABActivity {

    void setBanks(ArrayList<String> banks);

    void setProvince(ArrayList<String> provinces);

    void setCitys(ArrayList<String> citys);

    /** The bank picked. */
    String getBankName();
}
