/*
 * Dialog for choosing how often, and on which day, a recurring plan runs. A first wheel offers
 * three frequency labels. A second wheel shows five weekday labels for the two weekly options, or
 * 28 day labels for the monthly one. The starting choice comes from the frequency code and
 * schedule day passed to newInstance, and every wheel change updates one shared GapTimeInfo.
 * Finish posts that GapTimeInfo on the RxBus and closes the dialog; cancel closes it without
 * posting.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.event.GapTimeInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class SelectGapDialogFragment extends SimpleDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Frequency code ("WEEKLY", "BIWEEKLY" or "MONTHLY"), looked up in gapKeyMap by initGapAndDate
     * to find the matching wheel label.
     */
    private String frequency;
    /**
     * 1-based position on the day wheel; a value of 0 or less leaves the day wheel unset at start.
     */
    private int schedule_day;
    @BindView(R.id.wheelView_gap)
    public WheelView wheelViewGap;
    @BindView(R.id.wheelView_date)
    public WheelView wheelViewDate;
    @BindView(R.id.ll_select_container)
    public View llSelectContainer;
    @BindView(R.id.tv_cancel)
    public View tvCancel;
    @BindView(R.id.tv_finish)
    public View tvFinish;
    /**
     * Day labels for the weekly and biweekly options; wheelview_date_strs holds the 28 labels used
     * for monthly.
     */
    public List<String> wheelview_week_strs = new ArrayList<>();
    public List<String> wheelview_gap_strs = new ArrayList<>();
    public List<String> wheelview_date_strs = new ArrayList<>();
    /**
     * The selection being edited; initGapAndDate creates it fresh, and finish posts it as it
     * stands.
     */
    public GapTimeInfo mSelectInfo;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_select_gap_dialog;
    }

    @Override
    public void initInject() {

    }

    public static SelectGapDialogFragment newInstance(String param1, int param2) {
        SelectGapDialogFragment fragment = new SelectGapDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParamsAndView() {

        wheelViewGap.setSelectTextColor(Color.parseColor("#DE5881"));
        wheelViewDate.setSelectTextColor(Color.parseColor("#DE5881"));
        wheelview_gap_strs.add("每周");
        wheelview_gap_strs.add("每两周");
        wheelview_gap_strs.add("每月");
        wheelview_week_strs.add("周一");
        wheelview_week_strs.add("周二");
        wheelview_week_strs.add("周三");
        wheelview_week_strs.add("周四");
        wheelview_week_strs.add("周五");
        // Day labels stop at 28, so every label exists in every month.
        for (int i=1;i<29;i++){
            wheelview_date_strs.add(i+"日");
        }

        // gapMap turns a label into its frequency code and gapKeyMap turns a code back into its
        // label; both must cover the same three entries as the frequency wheel.
        gapMap = new ArrayMap<>();
        gapMap.put("每两周","BIWEEKLY");
        gapMap.put("每月","MONTHLY");
        gapMap.put("每周","WEEKLY");

        gapKeyMap = new ArrayMap<>();
        gapKeyMap.put("BIWEEKLY","每两周");
        gapKeyMap.put("MONTHLY","每月");
        gapKeyMap.put("WEEKLY","每周");

        wheelViewGap.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                // A frequency change swaps the day wheel's items and resets the stored day to the
                // first entry with date value 1, so an old day index never carries over to a list
                // of a different length.
                if(item.equals("每月")){
                    wheelViewDate.setItems(wheelview_date_strs);
                    mSelectInfo.setSelectDateKey("1日");
                }else {
                    wheelViewDate.setItems(wheelview_week_strs);
                    mSelectInfo.setSelectDateKey("周一");
                }
                mSelectInfo.setSelectGapKey(item);
                mSelectInfo.setSelectGapValue(gapMap.get(item));
                mSelectInfo.setSelectDateValue(1);

            }
        });
        wheelViewDate.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only the day part of the selection changes here; the frequency stays as the
                // other wheel last set it.
                mSelectInfo.setSelectDateKey(item);
                mSelectInfo.setSelectDateValue(selectedIndex);
            }
        });

        // This must come after the maps are built, because initGapAndDate looks up frequency in
        // gapKeyMap.
        initGapAndDate();
    }

    private ArrayMap<Object,Object> gapKeyMap;
    private Map<String,String> gapMap;
    /**
     * Loads the frequency wheel, then selects the label whose code equals frequency and records
     * both the label and the code in a new GapTimeInfo.
     */
    private void initGapAndDate() {
        wheelViewGap.setItems(wheelview_gap_strs);
        mSelectInfo = new GapTimeInfo();
        for(int i = 0;i< wheelview_gap_strs.size();i++){
            // Example: "BIWEEKLY" maps to the label at index 1, so the wheel starts on index 1 and
            // the info holds "BIWEEKLY".
            if(gapKeyMap.get(frequency).equals(wheelview_gap_strs.get(i))){
                wheelViewGap.setSeletion(i);
                mSelectInfo.setSelectGapValue(frequency);
                mSelectInfo.setSelectGapKey(wheelview_gap_strs.get(i));
            }
        }

        // Example: MONTHLY with schedule_day 15 selects "15日" at index 14 and stores 15 as the
        // date value, as the day wheel's listener would.
        if(schedule_day > 0){
            // Only "MONTHLY" uses the 28-day list; any other code uses the five weekday labels, so
            // schedule_day must be at most 5 for those codes.
            if(frequency.equals("MONTHLY")){
                wheelViewDate.setItems(wheelview_date_strs);
                mSelectInfo.setSelectDateKey(wheelview_date_strs.get(schedule_day-1));
            }else{
                wheelViewDate.setItems(wheelview_week_strs);
                mSelectInfo.setSelectDateKey(wheelview_week_strs.get(schedule_day-1));
            }
            wheelViewDate.setSeletion(schedule_day-1);
            mSelectInfo.setSelectDateValue(schedule_day);
        }
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frequency = getArguments().getString(ARG_PARAM1);
            schedule_day = getArguments().getInt(ARG_PARAM2);
        }
    }

    /**
     * Both buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // Subscribers for GapTimeInfo on the RxBus receive the current selection, and the
                // dialog is dismissed right after posting.
                RxBus.getInstance().post(mSelectInfo);
                dismiss();
                break;
        }
    }
}
