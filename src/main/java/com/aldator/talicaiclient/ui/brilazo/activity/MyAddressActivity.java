/*
 * Shows the user's saved addresses in a vertical list and lets them add one, mark one as in use,
 * or pick one. The isSuccess and hasSuccess launch extras are read once in initParamsAndView.
 * Every MyAddressAdapter the activity builds receives them, so the adapter's mode stays fixed for
 * the activity's life. loadDataFromRemote shows a progress dialog and asks the presenter for data,
 * and the presenter answers through addressList, updateSuccess or deleteSuccess. Picking an
 * address either hands it to ExchangeSuccessActivity or sends it to MallApi for the order named by
 * the tradeId extra.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.EditAddressActivity;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.UserAdress;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.brilazo.MyAddressContract;
import com.aldator.talicaiclient.ui.brilazo.adapter.MyAddressAdapter;
import com.aldator.utils.PromptManager;

import app.api.MallApi;
import app.network.TypedCallback;
import app.brilazo.MyAddressPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/address")
public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements MyAddressContract.View {
    /**
     * Backing list shared with each adapter instance; it is cleared and refilled in place, so the
     * same reference is reused across reloads.
     */
    public List<UserAdress> mAddressBean = new ArrayList<>();
    public MyAddressAdapter addressAdapter;
    @BindView(R.id.address_list)
    public RecyclerView addressList;
    private boolean isSuccess = false;
    private boolean hasSuccess = false;
    /**
     * Order id from the launch intent, 0 when absent; only choiceAddress1 reads it.
     */
    private int tradeId;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_address;
    }

    /**
     * Starts the screen without extras, so isSuccess and hasSuccess are false and tradeId is 0.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void addressList(List<UserAdress> list) {
        PromptManager.dismissProgressDialog();
        // Replaces the contents rather than appending, so a reload after a delete shows no stale
        // entries.
        mAddressBean.clear();
        mAddressBean.addAll(list);
        // A fresh adapter is built instead of notifying the old one; it gets the same list and the
        // same mode flags.
        addressAdapter = new MyAddressAdapter(mAddressBean, this, isSuccess, hasSuccess);
        addressList.setAdapter(addressAdapter);
    }

    @Override
    public void updateSuccess(long addressId) {
        PromptManager.dismissProgressDialog();
        // Clears the in-use flag on every address except the one just updated; the updated entry's
        // own flag is left as it already was.
        for (UserAdress userAdress : mAddressBean) {
            if (addressId != userAdress.getAddress_id())
                userAdress.setIs_used(false);
        }
        addressAdapter = new MyAddressAdapter(mAddressBean, this, isSuccess, hasSuccess);
        addressList.setAdapter(addressAdapter);
    }

    @Override
    public void deleteSuccess() {
        // Refetches the whole list; the dialog shown there is dismissed when addressList arrives.
        loadDataFromRemote(true);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        hasSuccess = getIntent().getBooleanExtra("hasSuccess", false);
        tradeId = getIntent().getIntExtra("tradeId",0);
        // The adapter is attached while the list is still empty, so the RecyclerView has one
        // before the first fetch returns.
        addressList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new MyAddressAdapter(mAddressBean, this, isSuccess, hasSuccess);
        addressList.setAdapter(addressAdapter);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar
                .setTitleText("我的地址")
                .setLeftImageButtonVisibility(View.GONE)
                .setRightText("");
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromRemote(boolean showLoading) {
        // The dialog is shown whatever showLoading says; addressList dismisses it when the result
        // comes back.
        PromptManager.showProgressDialog(this, null);
        mPresenter.getAddressList();
    }

    @OnClick({R.id.iv_address, R.id.tv_address})
    public void onViewClicked(View view) {
        // The icon and the text share one path, so both open the same editor.
        switch (view.getId()) {
            case R.id.iv_address:
            case R.id.tv_address:
                EditAddressActivity.invoke(this, 0L, 0L, false);
                break;
        }
    }

    /**
     * Shows the dialog before asking the presenter to mark this address as used; updateSuccess
     * dismisses it.
     */
    public void setUsed(UserAdress data, int position) {
        PromptManager.showProgressDialog(this, null);
        mPresenter.updateAddress(data.getAddress_id(), position);
    }

    public void choiceAddress(UserAdress bean) {
        // Wraps the chosen address in a one-element list and stores that list on the address
        // itself, then passes it to ExchangeSuccessActivity and closes this screen.
        List<UserAdress> adapter = new ArrayList<>();
        adapter.add(bean);
        bean.setData(adapter);
        ExchangeSuccessActivity.invoke(this, bean);
        this.finish();
    }

    public void choiceAddress1(UserAdress data) {
        // On success the activity is finished; on failure a non-empty error message is shown as a
        // short toast.
        MallApi.updateOrderAddress(tradeId, data.getAddress_id(), new TypedCallback<ExchangeInfoNew>() {
            @Override
            public void onSuccess(int statusCode, ExchangeInfoNew response) {
                MyAddressActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                if (!TextUtils.isEmpty(errorInfo.getMessage())) {
                    Toast.makeText(MyAddressActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.finish();
    }
}
