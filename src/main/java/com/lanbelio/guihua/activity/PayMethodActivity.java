/*
 * Screen for choosing a bank card. startPayMethodActivity stores a PayMethodImpl in a global map
 * and passes only the returned key in the intent. initData reads that key and hands it to a
 * PayMethodListFragment placed in fl_banks. onDestroy removes the map entry under the same key.
 */
package com.lanbelio.guihua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragment.PayMethodListFragment;
import com.lanbelio.guihua.impl.PayMethodImpl;

//用于显示银行卡
public class PayMethodActivity extends GHABActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Within this class, RESULT_OK hides Activity.RESULT_OK, which is -1, and means 1.
     */
    public static final int RESULT_OK = 1;

    public static final String BANKCARDSTAG = "bankCards";

    public static final String BANKTAG = "banktag";

    public static final String PAYMETHODIMPLTAG = "payMethodimplState";

    /**
     * The global map key received from the intent, shared with the fragment and used again in
     * onDestroy.
     */
    private String linkMapkey;

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public void setActionbarTitle(Object title, int paddingBottom) {
        super.setActionbarTitle(title, paddingBottom);
        tv_title.setText((String)title);
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_pay_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionbarTitle(getResources().getString(R.string.gh_select_bank), 0);
        linkMapkey = getIntent().getStringExtra(PAYMETHODIMPLTAG);
        PayMethodListFragment payMethodListFragment = new PayMethodListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAYMETHODIMPLTAG, linkMapkey);
        payMethodListFragment.setArguments(bundle);
        // The fragment receives the key, not the PayMethodImpl object, under the same
        // PAYMETHODIMPLTAG name.
        commitFragment(R.id.fl_banks, payMethodListFragment);
    }


    @OnClick(R.id.tv_left)
    public void finish(View view){
        activityFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored PayMethodImpl is removed from the global map after super.onDestroy, so the
        // map does not keep it once the screen is gone.
        GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
    }

    //静态方法启动PayMethodActivity
    public static void startPayMethodActivity(PayMethodImpl payMethodImplState){
        // A null argument only shows a toast; nothing is stored and no activity is started.
        if(payMethodImplState != null){
            String linkMapkey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(payMethodImplState);
            Bundle bundle = new Bundle();
            bundle.putString(PayMethodActivity.PAYMETHODIMPLTAG, linkMapkey);
            GHHelper.intentTo(PayMethodActivity.class, bundle);
        }else{
            GHToast.show("数据有误");
        }
    }
}
