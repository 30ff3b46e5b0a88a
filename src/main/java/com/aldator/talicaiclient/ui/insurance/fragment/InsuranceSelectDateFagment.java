/*
 * Picks a birth date with three wheels for year, month and day, and posts it on RxBus as
 * year-month-day when finish is tapped. initParamsAndView reads an optional "date" argument and
 * fills the year wheel with the 100 years before the current one plus the current year. It then
 * builds the month list from the year and the day list from year and month, selecting either the
 * argument's parts or today. The wheel listeners keep year, month and the indexes in step, and
 * rebuild the month and day lists so that only dates up to today are offered.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import app.events.RxBus;

public class InsuranceSelectDateFagment extends SimpleDialogFragment
{

    @BindView(R.id.tv_picker_titile)
    public TextView tv_picker_titile;
    @BindView(R.id.wheelView_hundreds)
    public WheelView wheelViewHundreds;
    @BindView(R.id.wheelView_tens)
    public WheelView wheelViewTens;
    @BindView(R.id.wheelView_units)
    public WheelView wheelViewUnits;
    @BindView(R.id.ll_hundreds)
    public LinearLayout llHundreds;
    /**
     * The year list holds 101 entries; the month and day lists are rebuilt whenever the year or
     * month changes.
     */
    private ArrayList<String> yearArrayString = new ArrayList<String>();
    private ArrayList<String> monthArrayString = new ArrayList<String>();
    private ArrayList<String> dayArrayString = new ArrayList<String>();

    /**
     * Selected year and 1-based month, used to size the month and day lists.
     */
    private int year;
    private int month;
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;

    private String date;

    public static InsuranceSelectDateFagment newInstance()
    {
        InsuranceSelectDateFagment inst = new InsuranceSelectDateFagment();
        return inst;
    }


    /**
     * Index in the year list, which starts 100 years back: a year 30 years before the current one
     * gives 100 - 30 = 70, and the current year gives 100. A parse failure gives 0.
     */
    private int getYearPosition(String date)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String year = new SimpleDateFormat("yyyy").format(simpleDateFormat.parse(date));
            int yearNow = Calendar.getInstance().get(Calendar.YEAR);
            int yearThen = 100 - (yearNow - Integer.valueOf(year));
            return yearThen;
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Zero-based month index, so a month of 03 gives 2; unparseable input gives 0.
     */
    private int getMonthPosition(String date)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String month = new SimpleDateFormat("MM").format(simpleDateFormat.parse(date));
            return Integer.valueOf(month) - 1;
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Zero-based day index, so day 15 gives 14; unparseable input gives 0.
     */
    private int getDayPosition(String date)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String day = new SimpleDateFormat("dd").format(simpleDateFormat.parse(date));
            return Integer.valueOf(day) - 1;
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    private void initMonth()
    {
        // In the current year only months up to the present one are offered: Calendar.MONTH is
        // zero-based, so getDayArray of it yields "1" up to the current month number. Other years
        // get "1" to "12".
        if (year == Calendar.getInstance().get(Calendar.YEAR))
        {
            monthArrayString = getDayArray(Calendar.getInstance().get(Calendar.MONTH));
            wheelViewTens.setItems(monthArrayString);
        } else
        {
            monthArrayString = getDayArray(11);
            wheelViewTens.setItems(monthArrayString);
        }
    }

    private void initDate()
    {
        // getDay returns the last valid day index, so getDayArray yields "1" up to the month's day
        // count, or up to today in the current month.
        dayArrayString = getDayArray(getDay(year, month));
        wheelViewUnits.setItems(dayArrayString);
        // The previous day selection is kept when it still fits, otherwise it is clamped to the
        // last day: day 31 in a 30-day month becomes index 29.
        if (wheelViewUnits.getSeletedIndex() < dayArrayString.size())
        {
            wheelViewUnits.setSeletion(wheelViewUnits.getSeletedIndex());
        } else
        {
            wheelViewUnits.setSeletion(dayArrayString.size() - 1);
        }
    }

    public String createDate(String year, String month, String day)
    {
        // Numbers are padded to two digits and then parsed back, so the result has no leading
        // zeros: "2000", "7", "5" give "2000-7-5".
        if (month.length() == 1)
        {
            month = "0" + month;
        }
        if (day.length() == 1)
        {
            day = "0" + day;
        }
        new Time("GMT+8").setToNow();
        return (Integer.parseInt(year) + "-" + Integer.parseInt(month) + "-" + Integer.parseInt(day));
    }


    public String getDate(WheelView wheelViewHundreds, WheelView wheelViewTens, WheelView wheelViewUnits)
    {
        // Each wheel string is parsed and reformatted with its own pattern, which pads month and
        // day to two digits: "7" becomes "07".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        try
        {
            String year = sdf.format(sdf.parse(wheelViewHundreds.getSeletedItem()));
            String month = sdf1.format(sdf1.parse(wheelViewTens.getSeletedItem()));
            String day = sdf2.format(sdf2.parse(wheelViewUnits.getSeletedItem()));
            return year + "-" + month + "-" + day;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // If any part fails to parse, the raw wheel strings are joined instead, without padding.
        return wheelViewHundreds.getSeletedItem() + "-" + wheelViewTens.getSeletedItem() + "-" + wheelViewUnits.getSeletedItem();
    }

    /**
     * 根据年 , 月 获得当月最后一天的下标(天数减一)
     */
    public int getDay(int year, int month)
    {
        // For the current year and month the result is today's day minus one, so later days are
        // never listed.
        int days = 30;
        if (year == Calendar.getInstance().get(Calendar.YEAR) && month == Calendar.getInstance().get(Calendar.MONTH) + 1)
        {
            return Calendar.getInstance().get(Calendar.DATE) - 1;
        } else
        {
            // Leap years follow the Gregorian rule. Results are day counts minus one: February
            // gives 28 (29 days) in a leap year and 27 otherwise, and 31-day months give 30.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
            {
                switch (month)
                {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        days = 30;
                        break;
                    case 2:
                        days = 28;
                        break;
                    default:
                        days = 29;
                        break;
                }
            } else
            {
                switch (month)
                {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        days = 30;
                        break;
                    case 2:
                        days = 27;
                        break;
                    default:
                        days = 29;
                }
            }
            return days;
        }
    }

    /**
     * Returns the strings "1" to month + 1, so 11 gives "1" to "12"; a negative argument gives an
     * empty list.
     */
    public ArrayList<String> getDayArray(int month)
    {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i <= month; i++)
        {
            array.add("" + (i + 1));
        }
        return array;
    }

    /**
     * Returns num + 1 consecutive year strings starting at year.
     */
    public ArrayList<String> getYEARArray(int year, int num)
    {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i <= num; i++)
        {
            array.add("" + (year + i));
        }
        return array;
    }

    @Override
    public boolean iSlideToUp()
    {
        return true;
    }

    @Override
    public void initInject()
    {

    }

    @Override
    public void initParamsAndView()
    {
        // Requires an arguments bundle, whose "date" value may be absent.
        Bundle bundle = getArguments();
        date = bundle.getString("date");
        wheelViewUnits.setSelectTextColor(0xff666681);
        wheelViewTens.setSelectTextColor(0xff666681);
        wheelViewHundreds.setSelectTextColor(0xff666681);
        yearArrayString = getYEARArray(Calendar.getInstance().get(Calendar.YEAR) - 100, 100);
        boolean hasData = true;
        // An empty date or the placeholder label means nothing has been chosen yet, so today's
        // date is preselected.
        if (TextUtils.isEmpty(date) || date.equals("―请选择―"))
        {
            hasData = false;
        }
        wheelViewHundreds.setItems(yearArrayString);

        if (hasData)
        {
            wheelViewHundreds.setSeletion(getYearPosition(date));
            yearIndex = getYearPosition(date);
        } else
        {
            // Index 100 is the last entry, which is the current year.
            wheelViewHundreds.setSeletion(100);
            yearIndex = 100;
        }
        // Year, then month, then day are resolved in this order because each list depends on the
        // selections before it.
        this.year = Integer.parseInt(yearArrayString.get(yearIndex));


        initMonth();
        if (hasData)
        {
            wheelViewTens.setSeletion(getMonthPosition(date));
            monthIndex = getMonthPosition(date);
        } else
        {
            wheelViewTens.setSeletion(Calendar.getInstance().get(Calendar.MONTH));
            monthIndex = Calendar.getInstance().get(Calendar.MONTH);
        }
        this.month = Integer.parseInt(monthArrayString.get(monthIndex));

        initDate();
        if (hasData)
        {
            wheelViewUnits.setSeletion(getDayPosition(date));
            dayIndex = getDayPosition(date);
        } else
        {
            wheelViewUnits.setSeletion(Calendar.getInstance().get(Calendar.DATE) - 1);
            dayIndex = Calendar.getInstance().get(Calendar.DATE) - 1;
        }


        wheelViewUnits.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                // The reported index is reduced by one before it is used as a list position; the
                // month and year listeners do the same.
                dayIndex = selectedIndex - 1;
            }
        });

        wheelViewTens.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                monthIndex = selectedIndex - 1;
                month = Integer.parseInt(monthArrayString.get(monthIndex));
                // A new month changes the number of days, so the day list is rebuilt and its
                // selection clamped.
                initDate();
            }
        });

        wheelViewHundreds.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                yearIndex = selectedIndex - 1;
                year = Integer.parseInt(yearArrayString.get(yearIndex));
                // A new year can change both the allowed months and February's length, so both
                // lists are rebuilt.
                initMonth();
                initDate();
            }
        });
        tv_picker_titile.setText("选择出生日期");
    }

    @Override
    public int getLayoutResID()
    {
        return R.layout.fragment_fund52_select_amount;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // Posts the padded date string to RxBus subscribers before closing.
                RxBus.getInstance().post(getDate(wheelViewHundreds, wheelViewTens, wheelViewUnits));
                dismiss();
                break;
        }
    }
}
