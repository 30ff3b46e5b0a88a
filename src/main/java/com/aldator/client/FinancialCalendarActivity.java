/*
 * Shows a month calendar of financial events, with a list of the selected day's event details
 * below it. Month data from CalendarApi.getCalendarMonth replaces the calendar's indicators, and
 * day data from getCalendarDay fills or empties the list through setData, which shows a no-event
 * overlay when there are no results. mCurrentSelectedDay is the shared millisecond timestamp that
 * drives both requests. loadDataFromRemote sets it to now, onDayClick to the clicked day and
 * onMonthScroll to the new month's first day, and each then hands it to the loaders. Each gain of
 * window focus checks for a birthday gift bag, and every gain after the first also reloads the
 * selected day.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.CalendarEventDetailAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.calendar.CalendarView;
import com.aldator.common.guide.GuideUtils;
import com.aldator.domain.network.CalendarDetailInfo;
import com.aldator.domain.network.CalendarEventInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.fragment.BirthdayGiftBagDialog;
import com.aldator.utils.PromptManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util.DateUtils2;
import app.util2.DisplayUtils;
import app.network.TypedCallback;
import app.api.CalendarApi;
import app.util2.AppUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class FinancialCalendarActivity extends BaseActivity {

    /**
     * Pattern for the month label: the four-digit year, then the month without zero padding, each
     * followed by its Chinese unit character.
     */
    public static final String DATE_FORMAT = "yyyy年M月";

    private CalendarEventDetailAdapter mEventDetailAdapter;
    private CalendarView mCalendarView;
    private TextView mTvDate;
    private RecyclerView mRecyclerView;
    /**
     * Millisecond timestamp of the day whose month and detail are loaded; loadEvent and
     * loadEventDetailByDate both read it.
     */
    private long mCurrentSelectedDay;
    /**
     * True while the no-event overlay is on the list, so later empty states only change its text
     * instead of adding a second overlay; setData resets it once results arrive.
     */
    private boolean mIsShowEmptyView;
    /**
     * Set once the calendar guide has been shown, which stops further showGuideIfFirst calls;
     * loadBirthdarGiftBag clears it and skips one gift request when it is set.
     */
    private boolean mIsShowGuide;
    /**
     * Lets onWindowFocusChanged skip the reload on the first focus gain.
     */
    public boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_financial_calendar));
        setContentView(R.layout.activity_financial_calendar);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    @Override
    public void init() {
        findViewById(R.id.title_include).setBackgroundResource(R.color.color_DE5881);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        // The first label uses the device time zone, as do labels after a month scroll
        // (see onMonthScroll).
        mTvDate.setText(DateFormat.format(DATE_FORMAT, System.currentTimeMillis()));
        mCalendarView.setShouldDrawIndicatorsBelowSelectedDays(true);
        mCalendarView.setListener(new CalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                mCurrentSelectedDay = dateClicked.getTime();
                loadEventDetailByDate(mCurrentSelectedDay);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Formatted in the device time zone, in which the first day's midnight is given,
                // so the month label names the new month.
                String dateString = DateUtils2.format(DATE_FORMAT, firstDayOfNewMonth.getTime(), TimeZone.getDefault());
                mTvDate.setText(dateString);

                mCurrentSelectedDay = firstDayOfNewMonth.getTime();
                // True when the new month's first day is among the calendar's selected days,
                // looked up by the same key as its events. Only then is that day's detail loaded;
                // otherwise the list is emptied and a select-a-day prompt is shown.
                boolean isNowSelectDay = mCalendarView.getSelectTimes()
                        .containsKey(mCalendarView.getEventsContainer().getKeyForTime(mCurrentSelectedDay));

                loadEvent(isNowSelectDay);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String link = (String) view.getTag(R.id.link);
                if (link.startsWith("gift://birthday")) {
                    if (AppUtils.isNetworkConnected(getApplicationContext())) {
                        BirthdayGiftBagDialog.newInstance(mBirthdayText).show(FinancialCalendarActivity.this, null);
                    } else {
                        PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    }
                } else {
                    LinkRouter.openUri(link, FinancialCalendarActivity.this);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.calendar_detail_item_divider_height).build());
        findViewById(R.id.ib_left_arrow).setOnClickListener(this);
        findViewById(R.id.ib_right_arrow).setOnClickListener(this);
    }


    @Override
    public void loadDataFromRemote(boolean refresh) {
        // Each remote load starts again at the current time and fetches both the month and that
        // day's detail.
        mCurrentSelectedDay = System.currentTimeMillis();
        loadEvent(true);
    }

    /**
     * Online, this always refreshes the month's indicators. With isShowDetail it also loads the
     * day's detail; otherwise it empties the list, if the adapter exists, and shows the
     * select-a-day overlay, adding that overlay only once. Offline, it may show the guide once,
     * shows a network toast and fetches nothing.
     */
    private void loadEvent(boolean isShowDetail) {
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            loadMouthEventsByDate(mCurrentSelectedDay);
            if (isShowDetail) {
                loadEventDetailByDate(mCurrentSelectedDay);
            } else {
                if (mEventDetailAdapter == null) {
                    return;
                }
                mEventDetailAdapter.notifyDataSetChanged(null);

                if (mIsShowEmptyView) {
                    ViewUtils.setOverlayText(this.getClass(), R.string.prompt_select_try);
                    return;
                }
                mIsShowEmptyView = true;
                // The overlay image is a 60dp square converted to pixels.
                int width = DisplayUtils.dpToPx(getApplicationContext(), 60);
                int height = width;
                ViewUtils.addOverlayOnLayout(FinancialCalendarActivity.this, mRecyclerView,
                        R.drawable.calendar_no_event, R.string.prompt_select_try, width, height);
            }
        } else {
            if (!mIsShowGuide) {
                mIsShowGuide = GuideUtils.showGuideIfFirst(this, R.layout.calendar_guilde);
            }
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
        }

    }

    @Override
    public void loadDataFromLocal(boolean fromStart) {
    }

    /**
     * The value passed is the millisecond timestamp from mCurrentSelectedDay. Failures are
     * ignored, so the current indicators stay as they are.
     */
    private void loadMouthEventsByDate(final long dateSeconds) {
        CalendarApi.getCalendarMonth(dateSeconds, new TypedCallback<CalendarEventInfo>() {
            @Override
            public void onSuccess(int code, CalendarEventInfo data) {
                addEvents(data);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
            }
        });
    }


    private void loadEventDetailByDate(final long dateSeconds) {
        // Whether the day counts as old is read from the calendar controller before the request,
        // in the device time zone. It is captured so the callback uses that value even if the
        // selection changes while the request runs.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateSeconds);
        final boolean isTargetDateOld = mCalendarView.getCalendarController().isOld(calendar);

        CalendarApi.getCalendarDay(dateSeconds, new TypedCallback<CalendarDetailInfo>() {
            @Override
            public void onSuccess(int code, CalendarDetailInfo data) {
                // The guide is offered once, after the first successful detail load.
                setData(data, true, isTargetDateOld);
                if (!mIsShowGuide) {
                    mIsShowGuide = GuideUtils.showGuideIfFirst(FinancialCalendarActivity.this, R.layout.calendar_guilde);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                showErrorInfo(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Creates the adapter on the first data; after that it passes the new results and the old flag
     * to the existing adapter, forwarding isNotifyItemChanged to its update. Null or empty results
     * put up the no-event overlay, or only change its text if it is already up. Any results remove
     * the overlay and reset mIsShowEmptyView.
     */
    private void setData(CalendarDetailInfo data, boolean isNotifyItemChanged, boolean isTargetDateOld) {
        if (mEventDetailAdapter == null) {
            mEventDetailAdapter = new CalendarEventDetailAdapter(data.getResults(), isTargetDateOld);
            mRecyclerView.setAdapter(mEventDetailAdapter);
        } else {
            mEventDetailAdapter.setOld(isTargetDateOld);
            mEventDetailAdapter.notifyDataSetChanged(data.getResults(), isNotifyItemChanged);
        }

        if (data.getResults() == null || data.getResults().isEmpty()) {
            if (mIsShowEmptyView) {
                ViewUtils.setOverlayText(this.getClass(), R.string.prompt_no_event);
                return;
            }
            mIsShowEmptyView = true;
            int width = DisplayUtils.dpToPx(getApplicationContext(), 60);
            int height = width;
            ViewUtils.addOverlayOnLayout(FinancialCalendarActivity.this, mRecyclerView,
                    R.drawable.calendar_no_event, R.string.prompt_no_event, width, height);
        } else {
            mIsShowEmptyView = false;
            ViewUtils.dismissOverlay(FinancialCalendarActivity.this);
        }
    }

    private void addEvents(CalendarEventInfo data) {
        if (mCalendarView != null) {
            // Existing indicators are removed first, so the previous month's events do not stay on
            // the calendar after the new set is added.
            mCalendarView.removeAllEvents(false);
            mCalendarView.addEvents(CalendarEventInfo.convert(data.getResults()));
        }
    }

    /**
     * Opens the calendar only for a logged-in user; anyone else is sent to quick login instead.
     */
    public static void invoke(Context context) {
        if (AldatorApplication.isLogin()) {
            context.startActivity(new Intent(context, FinancialCalendarActivity.class));
        } else {
            RouteNavigator.openQuickLogin();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The arrows only move the calendar by a month; the tracking call runs for every click,
        // after the switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_left_arrow:
                mCalendarView.showPreviousMonth();
                break;
            case R.id.ib_right_arrow:
                mCalendarView.showNextMonth();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String mBirthdayText;


    /**
     * When the guide has just been shown, this call only clears the flag and requests nothing, so
     * no gift request follows that focus gain.
     */
    private void loadBirthdarGiftBag() {
        if (mIsShowGuide) {
            mIsShowGuide = false;
            return;
        }
        CalendarApi.getBirthdayGifts(new TypedCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(int code, Map<String, Object> data) {
                Boolean hasGift = (Boolean) data.get("hasGift");
                boolean isHasShow = AldatorApplication
                        .getSharedPreferencesBoolean("birthday_gift_bag_is_show_current_page");
                // The text is kept whenever a gift exists, so the list's birthday link can open
                // the dialog later. The dialog appears on its own only when the shared preference
                // flag is still false and the activity is not finishing, and the flag is set
                // before the dialog is shown.
                if (hasGift) {
                    mBirthdayText = (String) data.get("text");
                }

                if (hasGift && !isHasShow && !FinancialCalendarActivity.this.isFinishing()) {
                    AldatorApplication.setSharedPreferences("birthday_gift_bag_is_show_current_page", true);
                    BirthdayGiftBagDialog.newInstance(mBirthdayText).show(FinancialCalendarActivity.this, null);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a gain of focus acts. Each gain checks for a gift; the first gain skips the reload,
        // and later ones reload the month and the selected day.
        if (hasFocus) {
            loadBirthdarGiftBag();
            if (!isFirst) {
                loadEvent(true);
            } else {
                isFirst = false;
            }
        }
    }
}
