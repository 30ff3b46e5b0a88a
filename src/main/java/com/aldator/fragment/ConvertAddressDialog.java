/*
 * Shows a full-screen dialog for redeeming a commodity with coins. When the view is created, it
 * loads the user's saved addresses, fills the name, phone and address fields from the first one
 * and keeps that address's id. The input panel's confirm button checks the fields and switches to
 * a preview panel. The preview's confirm button calls the purchase API with the commodity's active
 * id, its product id and the kept address id. On success it opens the success screen with the
 * entered details, posts a GoldChangeEvent carrying the discount price and closes; lifecycle and
 * click callbacks are also reported to the Sensors Data tracking helper.
 */
package com.aldator.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.ExchangeMallActivity;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.client.R;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfo;
import com.aldator.domain.network.UserAdress;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.MallApi;
import app.api.UserApi;

public class ConvertAddressDialog extends DialogFragment implements View.OnClickListener {
    //限定开头两位
    public static final String PHONEEXP = "^[1][3-8]\\d{9}";

    /**
     * Read from the arguments in onCreate; onViewCreated and both API calls dereference it, so
     * newInstance must have been given a non-null info.
     */
    private CommodityInfo mCommodityInfo;
    private int mGoldTotal;
    public View ll_input_container;
    public View rl_preview_container;
    public EditText et_input_name;
    public EditText et_input_phone;
    public EditText et_input_address;
    public TextView tv_preview_address;
    public TextView tv_coin_number;

    /**
     * Id of the first saved address returned by getAddressList. It stays 0 when that list is empty
     * or the request fails, and whatever it holds is what buyItem receives.
     */
    private long mAddress_id;

    /**
     * Both values go into the arguments Bundle, so they are still there if the framework
     * re-creates the fragment; the info object must be Serializable for putSerializable.
     */
    public static ConvertAddressDialog newInstance(CommodityInfo info, int goldTotal) {
        ConvertAddressDialog fragment = new ConvertAddressDialog();
        Bundle args = new Bundle();
        args.putSerializable("commodityInfo", info);
        args.putInt("goldTotal", goldTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommodityInfo = (CommodityInfo) getArguments().getSerializable("commodityInfo");
        mGoldTotal = getArguments().getInt("goldTotal");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A window feature has to be requested before the dialog's content is set, so the title is
        // removed here, while the dialog is being built.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout size attributes have no container to
        // apply to; onStart sizes the window to the full screen instead.
        final View layout = inflater.inflate(R.layout.dialog_convert_address, null);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Done in onStart because the dialog's window exists by then; the transparent
            // background leaves the layout's own panels as the only visible frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ll_input_container = view.findViewById(R.id.ll_input_container);
        rl_preview_container = view.findViewById(R.id.rl_preview_container);
        et_input_name = (EditText) view.findViewById(R.id.et_input_name);
        et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        et_input_address = (EditText) view.findViewById(R.id.et_input_address);
        tv_coin_number = (TextView) view.findViewById(R.id.tv_coin_number);
        tv_preview_address = (TextView) view.findViewById(R.id.tv_preview_address);
        view.findViewById(R.id.tv_input_convert).setOnClickListener(this);
        view.findViewById(R.id.tv_preview_convert).setOnClickListener(this);
        view.findViewById(R.id.fl_input_close).setOnClickListener(this);
        view.findViewById(R.id.fl_pre_close).setOnClickListener(this);
        // Shows the commodity's discount price as the coin cost; concatenating with an empty
        // string turns the number into text.
        tv_coin_number.setText("" + mCommodityInfo.getDiscountPrice());
        // Started only after the fields are bound, because its success callback writes into them.
        initConvertAddress();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_preview_convert:
                exchange();
                break;
            case R.id.tv_input_convert:
                // Checks run in this order and stop at the first failure, so only one toast
                // appears; the phone format is tested only once all three fields are non-empty.
                if (TextUtils.isEmpty(et_input_name.getText().toString())) {
                    PromptManager.showAppToast(getContext(), "请输入收货人姓名");
                } else if (TextUtils.isEmpty(et_input_phone.getText().toString())) {
                    PromptManager.showAppToast(getContext(), "请输入手机号");
                } else if (TextUtils.isEmpty(et_input_address.getText().toString())) {
                    PromptManager.showAppToast(getContext(), "请输入收货地址");
                } else if (!et_input_phone.getText().toString().matches(PHONEEXP)) {
                    PromptManager.showAppToast(getContext(), "该手机号无效,请修改后重试");
                } else {
                    // Input passed every check: hide the keyboard, replace the input panel with
                    // the preview, and show name and phone on one line with the address below.
                    hideSoftInput(getContext(), et_input_phone);
                    ll_input_container.setVisibility(View.GONE);
                    rl_preview_container.setVisibility(View.VISIBLE);
                    tv_preview_address.setText(et_input_name.getText() + "  " + et_input_phone.getText() + "\n" + et_input_address.getText());
                    if (mAddress_id < 0) {

                    } else if (mAddress_id == 0) {

                    } else {

                    }
                }
                break;
            case R.id.fl_input_close:
            case R.id.fl_pre_close:
                // Both close buttons, on the input panel and on the preview, only dismiss the
                // dialog.
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void exchange() {
        // Kept on screen until onFinish, which hides it whatever the outcome.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.show();
        MallApi.buyItem(mCommodityInfo.getActiveId(), mCommodityInfo.getPid(), mAddress_id, new TypedCallback<ExchangeInfo>() {
            @Override
            public void onSuccess(int statusCode, ExchangeInfo exchangeInfo) {
                // A null body counts as no result: the progress dialog closes but this dialog
                // stays open.
                if (exchangeInfo != null) {
                    // The success screen gets the text currently in the fields, while buyItem was
                    // sent only mAddress_id.
                    UserAdress userAdress = new UserAdress();
                    userAdress.setMobile(et_input_phone.getText().toString());
                    userAdress.setAddress(et_input_address.getText().toString());
                    userAdress.setName(et_input_name.getText().toString());
                    ExchangeSuccessActivity.invoke(getContext(), exchangeInfo, mCommodityInfo, userAdress);
                    // Tells subscribers how many coins were spent; the amount is the same discount
                    // price shown in tv_coin_number.
                    EventBus.getDefault().post(new ExchangeMallActivity.GoldChangeEvent(mCommodityInfo.getDiscountPrice()));
                    dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Shows the server's message and leaves the preview open, so the user can press
                // confirm again.
                PromptManager.showAppToast(getContext(), error.getMessage());
            }

            @Override
            public void onFinish() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initConvertAddress() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.show();
        UserApi.getAddressList(new TypedCallback<UserAdress>() {
            @Override
            public void onSuccess(int statusCode, UserAdress userAdress) {
                // Only the first entry of the returned list is used; an empty or null list leaves
                // the fields blank and mAddress_id at its current value.
                if (userAdress.getData() != null && userAdress.getData().size() > 0) {
                    UserAdress result = userAdress.getData().get(0);
                    mAddress_id = result.getAddress_id();
                    et_input_name.setText(result.getName());
                    et_input_phone.setText(result.getMobile());
                    et_input_address.setText(result.getAddress());
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void hideSoftInput(Context context, View view) {
        // Hides the keyboard for the window that holds the given view, found through its window
        // token; flag 0 requests no special hide conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Each of the remaining overrides runs the base implementation and then reports the event to
     * the Sensors Data fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
