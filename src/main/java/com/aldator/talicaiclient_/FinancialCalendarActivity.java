/*
 * Runs the financial calendar: a month `CalendarView` with event indicators above a `RecyclerView`
 * of the selected day's event details. Clicking a day loads that day's details. Scrolling to a new
 * month updates the header and moves the selected day to the month's first day, then reloads the
 * month's events, and loads details only if that day has a selection entry. `loadDataFromRemote`
 * starts from the current time, and each window focus gain after the first reloads everything and
 * checks for a birthday gift. Shared flags decide whether the empty view is created or only its
 * hint is changed, and whether the gift check is skipped right after the guide was shown.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.CalendarEventDetailAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.calendar.CalendarDateFormat;
import com.aldator.common.calendar.CalendarView;
import com.aldator.common.guide.GuideHelper;
import app.util2.DisplayUtils;
import com.aldator.domain.network.CalendarDetailInfo;
import com.aldator.domain.network.CalendarEventInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.fragment.BirthdayGiftBagDialog;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CalendarService;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class FinancialCalendarActivity extends BaseActivity {

    /**
     * Month header pattern, used with the current time in `init` and with each scrolled-to month
     * in `onMonthScroll`.
     */
    public static final String DATE_FORMAT = "yyyy年M月";
    private CalendarView mCalendarView;
    private TextView mTvDate;
    /**
     * Millisecond timestamp of the day whose details are requested; set by day clicks, month
     * scrolls and `loadDataFromRemote`.
     */
    private long mCurrentSelectedDay;
    private RecyclerView mRecyclerView;
    private CalendarEventDetailAdapter mEventDetailAdapter;
    /**
     * True once the empty view has been created, so later empty results only swap its hint text;
     * `setData` resets it when results arrive.
     */
    private boolean mIsShowEmptyView;
    /**
     * Set when the guide has been shown; `loadBirthdarGiftBag` consumes it to skip one gift
     * request.
     */
    private boolean mIsShowGuide;
    /**
     * The first window focus gain does not reload events; every later gain does.
     */
    boolean isFirst = true;
    /**
     * Kept from the gift response so that tapping a birthday link can open the dialog; it stays
     * null until a response with a gift arrives.
     */
    private String mBirthdayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
                // Formatted in the GMT+8 time zone, whereas the initial header uses the device's
                // default zone.
                String date = CalendarDateFormat.format(DATE_FORMAT, firstDayOfNewMonth, TimeZone.getTimeZone("GMT+8"));
                mTvDate.setText(date);
                mCurrentSelectedDay = firstDayOfNewMonth.getTime();
                // The first day of the new month counts as having events only if its date key is
                // in the view's selection map.
                boolean haveEvent = mCalendarView.getSelectTimes().containsKey(mCalendarView.getEventsContainer().toDateKey(mCurrentSelectedDay));
                loadEvent(haveEvent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String link = (String) view.getTag(R.id.link);
                if (link.startsWith("gift://birthday")) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        BirthdayGiftBagDialog.newInstance(mBirthdayText).show(FinancialCalendarActivity.this, null);
                    } else {
                        PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    }
                } else {
                    LinkRouter.openUri(link, FinancialCalendarActivity.this);
                }
            }
        });

        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.color_F6F6F6)
                        .sizeResId(R.dimen.calendar_detail_item_divider_height)
                        .build());
        // Both arrow buttons use this activity as listener and are handled in `onClick`.
        findViewById(R.id.ib_left_arrow).setOnClickListener(this);
        findViewById(R.id.ib_right_arrow).setOnClickListener(this);

    }

    public static void invoke(Context context) {
        // Users who are not logged in are sent to the login screen instead of the calendar.
        if (AldatorApplication.isLogin()) {
            Intent intent = new Intent(context, FinancialCalendarActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.invoke(context, false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ib_left_arrow:
                mCalendarView.showPreviousMonth();
                break;
            case R.id.ib_right_arrow:
                mCalendarView.showNextMonth();
                break;
        }
    }
    @Override
    public void loadDataFromLocal(boolean isNetworkSuccess) {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadFromLocal) {
        // Starts on today and passes true, so today's details are requested without checking for
        // events.
        mCurrentSelectedDay = System.currentTimeMillis();
        loadEvent(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only focus gains act; focus losses are ignored.
        if (hasFocus) {
            loadBirthdarGiftBag();
            if (!isFirst) {
                loadEvent(true);
            } else {
                isFirst = false;
            }
        }
    }

    /**
     * With a network, this fetches the month's indicators and then either the day's details or an
     * empty list with a "select" hint. Without a network it shows the guide once and a network
     * toast.
     */
    private void loadEvent(boolean haveEvents) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loadMouthEventsByDate(mCurrentSelectedDay);
            if (haveEvents) {
                loadEventDetailByDate(mCurrentSelectedDay);
            } else if (mEventDetailAdapter != null) {
                mEventDetailAdapter.notifyDataSetChanged(null);
                if (mIsShowEmptyView) {
                    LoadingUtils.showEmptyHint(getClass(), R.string.prompt_select_try);
                } else {
                    mIsShowEmptyView = true;
                    int hintMerginTop = DisplayUtils.dpToPx(getApplicationContext(), 60);
                    LoadingUtils.showEmptyView(this, mRecyclerView, R.drawable.calendar_no_event, R.string.prompt_select_try, hintMerginTop, hintMerginTop);
                }
            }
        } else {
            if (!mIsShowGuide)
                mIsShowGuide = GuideHelper.show(this, R.layout.calendar_guilde);
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
        }
    }

    /**
     * The first call creates the adapter and later calls update it. The only caller passes true as
     * `isCurrentMonth` and its computed month flag as `isCurrentMonth1`.
     */
    private void setData(CalendarDetailInfo eventDetailInfo, boolean isCurrentMonth, boolean isCurrentMonth1) {
        if (mEventDetailAdapter == null) {
            mEventDetailAdapter = new CalendarEventDetailAdapter(eventDetailInfo.getResults(), isCurrentMonth1);
            mRecyclerView.setAdapter(mEventDetailAdapter);
        } else {
            mEventDetailAdapter.setOld(isCurrentMonth1);
            mEventDetailAdapter.notifyDataSetChanged(eventDetailInfo.getResults(), isCurrentMonth);
        }
        // Null or empty results create the empty view the first time and afterwards only change
        // its hint to "no event".
        if (eventDetailInfo.getResults() == null || eventDetailInfo.getResults().isEmpty()) {
            if (!mIsShowEmptyView) {
                mIsShowEmptyView = true;
                int hintMerginTop = DisplayUtils.dpToPx(getApplicationContext(), 60);
                LoadingUtils.showEmptyView(this, mRecyclerView, R.drawable.calendar_no_event, R.string.prompt_no_event, hintMerginTop, hintMerginTop);
            } else {
                LoadingUtils.showEmptyHint(getClass(), R.string.prompt_no_event);
            }
        } else {
            // Clearing the flag means the next empty result creates the empty view again.
            mIsShowEmptyView = false;
            LoadingUtils.dismiss(this);
        }

    }

    private void addEvents(CalendarEventInfo eventInfo) {
        if (mCalendarView != null) {
            // Existing indicators are removed before adding, so the view shows only the latest
            // month's events.
            mCalendarView.removeAllEvents(false);
            mCalendarView.addEvents(CalendarEventInfo.convert(eventInfo.getResults()));
        }
    }

    private void loadMouthEventsByDate(long date) {
        CalendarService.getMonthEvents(date, new ResponseCallback<CalendarEventInfo>() {

            @Override
            public void onSuccess(int status, CalendarEventInfo data) {
                addEvents(data);
            }

            // Failures are ignored, and the calendar keeps its previous indicators.
            @Override
            public void onFailure(int eCode, ErrorInfo error) {
            }
        });
    }

    private void loadEventDetailByDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        // Computed before the request, so the callback uses the month flag of the requested date
        // even if the selection changes in the meantime.
        final boolean isCurrentMonth = mCalendarView.getCalendarController().isCurrentMonth(calendar);
        CalendarService.getEventDetail(date, new ResponseCallback<CalendarDetailInfo>() {

            @Override
            public void onSuccess(int status, CalendarDetailInfo data) {
                setData(data, true, isCurrentMonth);
                // After the first successful detail load the guide is shown once and the result is
                // kept in `mIsShowGuide`.
                if (!mIsShowGuide)
                    mIsShowGuide = GuideHelper.show(FinancialCalendarActivity.this,
                            R.layout.calendar_guilde);
            }

            @Override
            public void onFailure(int eCode, ErrorInfo error) {
                showErrorInfo(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadBirthdarGiftBag() {
        // If the guide was just shown, this focus gain skips the gift request and clears the flag,
        // so the next gain makes the request.
        if (mIsShowGuide) {
            mIsShowGuide = false;
        } else {
            CalendarService.getBirthdayGift(new ResponseCallback<Map<String, Object>>() {

                @Override
                public void onSuccess(int status, Map<String, Object> data) {
                    // Expects the response map to hold a Boolean under "hasGift".
                    boolean hasGift = (boolean) data.get("hasGift");
                    boolean is_show_current_page = AldatorApplication.getSharedPreferencesBoolean("birthday_gift_bag_is_show_current_page");
                    if (hasGift) {
                        mBirthdayText = (String) data.get("text");
                    }
                    // The dialog opens only if there is a gift, the preference flag is false and
                    // the activity is not finishing. The flag is set before showing, so later
                    // checks here skip the dialog while it stays true.
                    if (hasGift && !is_show_current_page && !isFinishing()) {
                        AldatorApplication.setSharedPreferences("birthday_gift_bag_is_show_current_page", true);
                        BirthdayGiftBagDialog.newInstance(mBirthdayText).show(FinancialCalendarActivity.this, null);
                    }
                }

                @Override
                public void onFailure(int eCode, ErrorInfo error) {
                }
            });
        }

    }

}
