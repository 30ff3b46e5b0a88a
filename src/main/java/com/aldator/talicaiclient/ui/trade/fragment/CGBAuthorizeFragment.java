/*
 * Dialog with one wheel picker that chooses either an authorization amount from two fixed entries
 * or an authorization end date ten or twenty years ahead, as the isDate flag of the passed
 * CGBAuthorizeBean decides. onCreate reads the bean, initParamsAndView fills the wheel and
 * restores the stored position, and setBeanData writes each choice back into that bean. Finish
 * posts the bean on RxBus; cancel only dismisses.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.CGBAuthorizeBean;

import app.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import app.events.RxBus;

public class CGBAuthorizeFragment extends SimpleDialogFragment {
    private static final String ARG_PARAM1 = "param1";

    public List<String> wheelview_money_strs = new ArrayList<>();
    public List<String> wheelview_date_strs = new ArrayList<>();

    private Date ten, twenty;

    private CGBAuthorizeBean mBean;
    private boolean isDate; // 是显示日期的picker还是价格的picker 默认是价格的

    @BindView(R.id.wheelView)
    public WheelView wheelView;
    @BindView(R.id.tv_picker_titile)
    public TextView tvPickerTitile;// 授权金额/授权期限


    public CGBAuthorizeFragment() {
        // Required empty public constructor
    }

    /**
     * Carries the bean in the arguments Bundle under ARG_PARAM1, so the bean's isDate and position
     * decide which picker opens and at which entry.
     */
    public static CGBAuthorizeFragment newInstance(CGBAuthorizeBean bean) {
        CGBAuthorizeFragment fragment = new CGBAuthorizeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_gcb_authorize;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Without arguments there is no bean, so a fresh one is made; isDate then stays false and
        // the amount picker is shown.
        if (mBean == null){
            mBean = new CGBAuthorizeBean();
        }
        if (!isDate) {

            wheelview_money_strs.add("1亿");
            wheelview_money_strs.add("2亿");
            wheelView.setItems(wheelview_money_strs);
            wheelView.setSeletion(mBean.position);
        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR,10);
            ten = calendar.getTime();

            // The calendar still holds the ten-year value, so adding ten more gives a date twenty
            // years from when the picker opened.
            calendar.add(Calendar.YEAR,10);
            twenty = calendar.getTime();

            wheelview_date_strs.add(DateUtils2.formatDate("yyyy年MM月dd日",ten));
            wheelview_date_strs.add(DateUtils2.formatDate("yyyy年MM月dd日",twenty));

            wheelView.setItems(wheelview_date_strs);
            wheelView.setSeletion(mBean.position);
        }

        tvPickerTitile.setText(isDate ?"选择授权期限" :"选择授权金额");

        // Seeds the bean with the item shown on the wheel so that finish posts a value even if the
        // wheel is never moved.
        setBeanData(mBean.position);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String s) {
              // Subtracts one from the index the wheel reports before storing it, so the stored
              // position is the same value later handed back to setSeletion.
              setBeanData(i-1);
            }
        });

    }

    private void setBeanData(int position) {
        if (isDate){
            // Position 0 maps to the ten-year date and any other position to the twenty-year one;
            // showStr gets the display form and valueStr the compact yyyyMMdd form.
            mBean.showStr = DateUtils2.formatDate("yyyy年MM月dd日",position == 0 ?ten :twenty);
            mBean.valueStr = DateUtils2.formatDate("yyyyMMdd",position == 0 ?ten :twenty);
        }else {
            // valueStr keeps only the first character of the label, so choosing "2亿" stores "2" as
            // the value and "2亿" as the display text.
            mBean.valueStr = wheelview_money_strs.get(position).substring(0,1);
            mBean.showStr = wheelview_money_strs.get(position);
        }
        mBean.isDate = isDate;
        mBean.position = position;
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBean = (CGBAuthorizeBean) getArguments().getSerializable(ARG_PARAM1);
            isDate = mBean.isDate;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                RxBus.getInstance().post(mBean);
                dismiss();
                break;
        }
    }


}
