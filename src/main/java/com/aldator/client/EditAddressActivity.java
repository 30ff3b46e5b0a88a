/*
 * Lets the user create or edit a delivery address, and the mode depends on whether an existing
 * UserAdress arrives in the launching intent. init wires the save and delete controls. Each click
 * runs local checks, then calls saveAddress or, after a confirm dialog, deleteAddress. saveAddress
 * sends the form through UserApi as an update when the id is nonzero and as an add otherwise. On
 * success it posts EventType.update_success on RxBus, may open ExchangeSuccessActivity with the
 * address, and closes the screen; deletion instead posts EventType.delete_data and closes.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.utils.PromptManager;
import com.aldator.view.PhoneEditText;
import com.aldator.view.SwitchButton;

import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.api.UserApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.events.RxBus;

public class EditAddressActivity extends BaseActivity {
    /**
     * Not assigned in the shown code, so it stays 0 and the new-address save path passes 0 to
     * saveAddress, which selects the add request.
     */
    private long addressId;
    private UserAdress addressBean;
    private long trade_id;
    /**
     * When true, a successful save forwards the saved address to ExchangeSuccessActivity before
     * this screen closes.
     */
    private boolean isSuccess;
    public Button saveButton;
    public static String TRADEID = "trade_id";
    public static String ADDRESSID = "address_id";
    public static String ADDRESSBEAN = "address_b";
    public EditText nameEdit;
    public PhoneEditText phoneEdit;
    public EditText addressEdit;
    public LinearLayout delAddress;
    public SwitchButton addressSB;
    /**
     * Whole-string pattern for an 11-digit number starting with 1 whose second digit is 3 to 8:
     * "13812345678" passes, "12812345678" fails on its second digit and "1381234567" is one digit
     * short.
     */
    public static final String PHONEEXP ="^[1][3-8]\\d{9}";

    /**
     * Puts no address extra, so getSerializableExtra in init yields null and the screen opens in
     * new-address mode.
     */
    public static void invoke(Context context, long trade_id, long addressId, boolean isSuccess) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(TRADEID, trade_id);
        intent.putExtra(ADDRESSID, addressId);
        intent.putExtra("isSuccess", isSuccess);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        super.init();
        // getExtras() is dereferenced directly, so the activity expects to be started through one
        // of the invoke methods, which always put extras.
        trade_id = getIntent().getExtras().getLong(TRADEID);
        isSuccess = getIntent().getExtras().getBoolean("isSuccess", false);
        addressBean = (UserAdress) getIntent().getSerializableExtra(ADDRESSBEAN);
        saveButton = (Button) findViewById(R.id.btn_gosave);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (PhoneEditText) findViewById(R.id.phone_edit);

        addressEdit = (EditText) findViewById(R.id.address_edit);
        delAddress = (LinearLayout) findViewById(R.id.ll_del_address);
        addressSB = (SwitchButton) findViewById(R.id.sb_address);
        // Caps the name at 8 characters and the raw phone field at 13; the phone digits themselves
        // are validated separately through getPhoneText.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});


        if (addressBean != null) {//修改地址
            final long id = addressBean.getAddress_id();
            // Stored values go in as hints, not text, so an untouched field stays empty and
            // saveAddress falls back to the hint, resending the stored value.
            nameEdit.setHint(addressBean.getName());
            phoneEdit.setPhoneHint(addressBean.getMobile());
            addressEdit.setHint(addressBean.getAddress());
            addressSB.setChecked(addressBean.is_used());
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // In edit mode the phone is checked only when something was typed; an empty
                    // field keeps the stored number through the hint fallback.
                    if (!TextUtils.isEmpty(phoneEdit.getPhoneText())) {
                        if (!phoneEdit.getPhoneText().matches(PHONEEXP)) {
                            PromptManager.showAppToast(EditAddressActivity.this, "该手机号无效,请修改后重试");
                            // trackViewOnClick runs on every exit of these click handlers, early
                            // returns included, so each click is recorded once.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    // Passes the stored address id, so a nonzero id makes saveAddress send an
                    // update rather than an add.
                    saveAddress(id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            delAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The delete request goes out only from the dialog's right-hand confirm
                    // button; cancelling sends nothing.
                    showDialog("否确认删除该收货地址？", "确认", "#F5A623", new DialogClickAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            deleteAddress(id);
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {//新建地址
            nameEdit.setHint("请输入姓名");
            phoneEdit.setHint("请输入手机号");
            addressEdit.setHint("请输入详细地址");
            // New-address mode requires all three fields, checked in the order name, phone,
            // address, and stops at the first empty one with a toast before the phone pattern is
            // tested.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                        PromptManager.showAppToast(EditAddressActivity.this, "请输入收货人姓名");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        PromptManager.showAppToast(EditAddressActivity.this, "请输入手机号");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                        PromptManager.showAppToast(EditAddressActivity.this, "请输入收货地址");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    if (!phoneEdit.getPhoneText().matches(PHONEEXP)) {
                        PromptManager.showAppToast(EditAddressActivity.this, "该手机号无效,请修改后重试");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // addressId is the unassigned field, so the value is 0 and saveAddress uses
                    // the add request.
                    saveAddress(addressId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Sends the id, narrowed to int, through UserApi.getAddress. Success shows a toast, posts
     * EventType.delete_data on RxBus so listeners refresh, and closes the screen. Failure shows
     * the server message or a fallback text and leaves the screen open.
     */
    final void deleteAddress(final long address) {
        UserApi.getAddress((int) address, new TypedCallback<UserAdressAdd>() {

            @Override
            public void onFailure(int httpCode, ErrorInfo error) {
                if (TextUtils.isEmpty(error.getMessage())) {
                    Toast.makeText(EditAddressActivity.this, "falue", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditAddressActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int responseCode, UserAdressAdd data) {
                Toast.makeText(EditAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(EventType.delete_data);
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout, title and white style are applied before super.onCreate runs, and
        // initSubViews only after it.
        setContentView(R.layout.activity_edit_address);
        setTitle("收货地址");
        changeStyleToWhite();
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    /**
     * Builds the request from the form, using each field's hint when its text is empty, and picks
     * update or add from the id.
     */
    private void saveAddress(long id) {
        // The update-or-add choice is made on this int-narrowed value, while the update request
        // itself sends the original long id.
        int addressId = (int) id;
        String name = TextUtils.isEmpty(nameEdit.getText().toString()) ? nameEdit.getHint().toString() : nameEdit.getText().toString();
        String phone = TextUtils.isEmpty(phoneEdit.getText().toString()) ? phoneEdit.getPhoneHint() : phoneEdit.getPhoneText();
        String address = TextUtils.isEmpty(addressEdit.getText().toString()) ? addressEdit.getHint().toString() : addressEdit.getText().toString();
        boolean isDefault = addressSB.isChecked();
        if (addressId != 0) {
            UserApi.updateAddressWithDefault(id, name, phone, address, isDefault, new TypedCallback<UserAdressAdd>() {
                        @Override
                        public void onFailure(int httpCode, ErrorInfo error) {
                            if (TextUtils.isEmpty(error.getMessage())) {
                                Toast.makeText(EditAddressActivity.this, "falue", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(EditAddressActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(int responseCode, UserAdressAdd data) {
                            // Posted before any navigation, so listeners refresh even when this
                            // screen then forwards to ExchangeSuccessActivity.
                            RxBus.getInstance().post(EventType.update_success);
                            // The edited address goes back to the exchange screen, as an added one does.
                            if (isSuccess) {
                                // The passed-in bean is updated in place with the sent values and
                                // wrapped as the only entry of a new UserAdress, so the next
                                // screen sees what was saved.
                                addressBean.setName(name);
                                addressBean.setMobile(phone);
                                addressBean.setAddress(address);
                                UserAdress adress = new UserAdress();
                                adress.setData(Collections.singletonList(addressBean));
                                ExchangeSuccessActivity.invoke(EditAddressActivity.this, adress);
                            }
                            finish();
                        }
                    }

            );
        } else {
            // The add request always carries 0L as its id; the created address comes back in the
            // server's reply.
            UserApi.addAddress(0L, name, phone, address, isDefault, new TypedCallback<UserAdress>() {
                        @Override
                        public void onFailure(int httpCode, ErrorInfo error) {
                            if (TextUtils.isEmpty(error.getMessage())) {
                                Toast.makeText(EditAddressActivity.this, "falue", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(EditAddressActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(int responseCode, UserAdress adress) {
                            RxBus.getInstance().post(EventType.update_success);
                            if (isSuccess) {
                                List list = new ArrayList<>();
                                // Keeps only the first returned address, so the response must hold
                                // at least one entry; from a reply with three addresses the next
                                // screen gets just the first.
                                list.add(adress.getData().get(0));
                                adress.setData(list);
                                ExchangeSuccessActivity.invoke(EditAddressActivity.this, adress);
                                finish();
                            }
                            finish();
                        }
                    }

            );
        }
    }

    final void showDialog(String title, String confirmTitle, String iconColor, DialogClickAdapter listener) {
        // The cancel text and grey colour are fixed; the confirm text and colour come from the
        // caller.
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(this);
        dialog.content(title)
                .isTitleShow(false).style(1).btnText("取消", confirmTitle)
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor(iconColor)).btnTextSize(15f, 15f);
        dialog.show();

        // The listener is attached after show(), and its right button is the confirm action that
        // deletion relies on.
        dialog.setOnBtnClickListener(listener);
    }

    /**
     * Like the shorter invoke, but it also puts the address bean, which opens the screen in edit
     * mode.
     */
    public static void invoke(Context context, long trade_id, long addressId, UserAdress addressBean, boolean isSuccess) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(TRADEID, trade_id);
        intent.putExtra(ADDRESSID, addressId);
        intent.putExtra(ADDRESSBEAN, addressBean);
        intent.putExtra("isSuccess", isSuccess);
        context.startActivity(intent);
    }
}
