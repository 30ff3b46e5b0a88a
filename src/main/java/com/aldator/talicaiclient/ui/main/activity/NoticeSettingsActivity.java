/*
 * Settings screen at "/message/setting" that shows push-notification settings as rows in a
 * vertical RecyclerView. The presenter loads the settings, from local storage or from the server,
 * and hands the list back through setPushSettingsData. That method builds the adapter on its first
 * call and passes later lists to the same adapter. Tapping a toggle inside a row sends that row's
 * type and a state to the presenter.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;
import com.aldator.talicaiclient.presenter.main.NoticeSettingsContract;
import app.presenter.main.NoticeSettingsPresenter;
import com.aldator.talicaiclient.ui.main.adapter.NoticeSettingsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/message/setting")
public class NoticeSettingsActivity extends BaseActivity<NoticeSettingsPresenter> implements NoticeSettingsContract.View{

    /**
     * Filled by NoticeSettingsActivity_ViewBinding, so it is only usable between binding and
     * unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_notice_settings;
    }

    /**
     * Stays null until the first setPushSettingsData call; that null check decides between
     * creating the adapter and refreshing it.
     */
    private NoticeSettingsAdapter mNoticeSettingsAdapter;

    @Override
    public void initInject() {
        // Registers this activity with the activity component for dependency injection before the
        // presenter is used below.
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The listener sits on the RecyclerView rather than on each row, so it keeps working when
        // the adapter is replaced or refreshed.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only CompoundButton children, such as switches or check boxes, trigger a change;
                // other clickable children in a row do nothing.
                if (view instanceof CompoundButton) {
                    PushSettingsBean pushSettingsBean = (PushSettingsBean) adapter.getItem(position);
                    // The row's type tells the presenter which setting changed; the value sent is
                    // the negation of the button's checked state as read at this moment.
                    mPresenter.changeSyncSwitchState(pushSettingsBean.getType(), !((CompoundButton) view).isChecked());
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Divider colour, height and left and right margins all come from resources.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_F2F2F2)
                .sizeResId(R.dimen.item_default_divider_height)
                .marginResId(R.dimen.item_default_divider_margin_left, R.dimen.item_default_divider_margin_right_0)
                .build());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleText("\u8bbe\u7f6e")
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {
        // The presenter replies through setPushSettingsData, the same path the remote load uses.
        mPresenter.loadPushSettingsDataFromLocal();
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The isRefresh flag is not forwarded; the presenter is asked for the whole settings list
        // each time.
        mPresenter.loadPushSettingsData();
    }

    @Override
    public void setPushSettingsData(List<PushSettingsBean> pushSettingsBeans) {
        // First delivery creates the adapter with the list and attaches it; every later delivery
        // goes to the existing adapter instead.
        if (mNoticeSettingsAdapter == null) {
            mNoticeSettingsAdapter = new NoticeSettingsAdapter(pushSettingsBeans);
            mRecyclerView.setAdapter(mNoticeSettingsAdapter);
        }else {
            mNoticeSettingsAdapter.notifyDataSetChanged(pushSettingsBeans, isRefresh);
        }
    }
}
