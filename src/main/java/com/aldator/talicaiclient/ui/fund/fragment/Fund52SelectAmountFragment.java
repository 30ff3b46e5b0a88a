/*
 * Lets the user pick an amount on up to three digit wheels in a dialog and hands the result back
 * over RxBus. The SelectNumBean from the arguments seeds the wheels, and each wheel callback
 * writes its digit straight into that same object. Finish checks the value, then posts the bean
 * and dismisses the dialog; cancel only dismisses it.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.SelectNumBean;
import com.aldator.utils.PromptManager;


import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class Fund52SelectAmountFragment extends SimpleDialogFragment {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.wheelView_hundreds)
    public WheelView wheelViewHundreds;
    @BindView(R.id.wheelView_tens)
    public WheelView wheelViewTens;
    @BindView(R.id.wheelView_units)
    public WheelView wheelViewUnits;
    @BindView(R.id.ll_hundreds)
    public LinearLayout llHundreds;
    @BindView(R.id.tv_picker_titile)
    public TextView tv_picker_titile;

    /**
     * Changed in place by the wheel listeners, so the posted object is the argument bean itself.
     */
    public SelectNumBean mNumbers;
    private boolean isFirst;

    public static Fund52SelectAmountFragment newInstance(SelectNumBean numbers) {
        Fund52SelectAmountFragment fragment = new Fund52SelectAmountFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, numbers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        wheelViewUnits.setSelectTextColor(0xff4a90e2);
        wheelViewTens.setSelectTextColor(0xff4a90e2);
        wheelViewHundreds.setSelectTextColor(0xff4a90e2);
        // The digits "0" to "9", used as-is by the units and tens wheels.
        List<String> units = new ArrayList<>();
        List<String> hundreds = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            units.add(i + "");
        }
        wheelViewUnits.setItems(units);
        wheelViewTens.setItems(units);

        // Copies the digits and drops "0", so hundreds position i shows digit i+1, e.g. hundreds 3
        // is preselected at position 2.
        hundreds.addAll(units);
        hundreds.remove(0);
        wheelViewHundreds.setItems(hundreds);

        wheelViewHundreds.setSeletion(mNumbers.hundreds - 1);
        wheelViewUnits.setSeletion(mNumbers.units);
        wheelViewTens.setSeletion(mNumbers.tens);

        // The hundreds row is visible only when the initial value has a hundreds digit.
        llHundreds.setVisibility(mNumbers.hundreds <= 0 ? View.GONE : View.VISIBLE);

        wheelViewUnits.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Unlike setSeletion, which takes the digit itself, the reported index is reduced
                // by one before it is stored; the tens wheel does the same.
                mNumbers.units = selectedIndex - 1;
            }
        });

        wheelViewTens.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mNumbers.tens = selectedIndex - 1;
            }
        });

        wheelViewHundreds.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Stored without that reduction, matching the hundreds list starting at digit 1
                // instead of 0.
                mNumbers.hundreds = selectedIndex;
            }
        });

        // isNormal picks the title and also enables the minimum-amount check on finish.
        tv_picker_titile.setText(mNumbers.isNormal ? "设定要攒金额" : "设定多攒金额");
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNumbers = (SelectNumBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // A zero amount keeps the dialog open with a toast.
                if (mNumbers != null && mNumbers.getNum() == 0) {
                    PromptManager.showAppToast(getContext(), "设定金额不能为0");
                    return;
                }
                // In normal mode, an amount below start_amount is rejected and the toast shows the
                // required start amount.
                if (mNumbers.isNormal && mNumbers.getNum() < mNumbers.start_amount) {
                    PromptManager.showAppToast(getContext(), String.format("起投金额为%d", mNumbers.start_amount));
                    return;
                }
                // Subscribers receive the mutated argument bean before the dialog closes.
                RxBus.getInstance().post(mNumbers);
                dismiss();
                break;
        }
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund52_select_amount;
    }
}
