/*
 * Shows the user's own drataren list in a fragment container under a title bar whose right button
 * counts and opens the saved drafts. initParamsAndView sets the title and the draft count from
 * ShareDratarenDrafts, registers with EventBus, adds the list fragment and covers the container
 * with a loading overlay. The overlay stays until EventBus delivers EventType.loading_dispear to
 * onEventMainThread. registerEvent keeps the draft count current from DratarenDraftsEvent posts on
 * the rx bus, and onDestroy removes the EventBus registration made during setup.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;

import de.greenrobot.event.EventBus;

import app.util2.ViewUtils;
import app.drataren.drafts.ShareDratarenDrafts;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/path/my_drataren")
public class MyDratarenActivity extends SimpleActivity {
    @BindView(R.id.rl_title)
    public View rl_title;
    @BindView(R.id.tabLayout)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.fl_postContainer)
    public FrameLayout flPostContainer;

    /**
     * Intent extra key. The values below run 1, 2, 3 for publish, collection and drataren.
     */
    public static final String POST_TYPE = "type";
    public static final int POST_PUBLISH = 1;
    public static final int POST_COLLECTION = POST_PUBLISH + 1;
    public static final int POST_DRATAREN = POST_COLLECTION + 1;

    /**
     * Assigned a fixed label in initParamsAndView; nothing else in this class sets it.
     */
    public String source;

    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_drataren;
    }

    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The right text starts as the plain drafts label; initParamsAndView appends the count
        // once it knows there are drafts.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("草稿箱")
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        source = "我的值物页";
        // The layout's own title row is hidden, so only the title bar set up above shows a title.
        rl_title.setVisibility(View.GONE);
        mTitleBar.setTitleText("我的值物");
        // A null or empty list leaves the plain label; with 3 drafts the button reads 草稿箱(3).
        List drafts = ShareDratarenDrafts.getInstance().getDrafts();
        if (drafts != null && drafts.size() > 0) {
            mTitleBar.setRightText("草稿箱(" + drafts.size() + ")");
        }
        // Needed for onEventMainThread to receive the loading event, and must be matched by the
        // unregister in onDestroy or the bus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        addFragment(R.id.fl_postContainer,
                DratarenListFragment.newInstance("personal_DRATAREN"));
        // The overlay is only removed by the loading_dispear event, so the list fragment has to
        // post it or the spinner never goes away.
        ViewUtils.showOverlayOnLayout(this, flPostContainer,
                R.drawable.anim_loading, R.string.prompt_loading);
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(DratarenDraftsEvent.class, new Consumer<DratarenDraftsEvent>() {
            @Override
            public void accept(DratarenDraftsEvent event) throws Exception {
                // Only events of type 1 change the label; any other type is ignored. A draftsSize
                // of 0 or less resets it to the plain text, e.g. 2 gives 草稿箱(2).
                if (event.type == 1) {
                    if (event.draftsSize > 0) {
                        mTitleBar.setRightText("草稿箱(" + event.draftsSize + ")");
                    } else {
                        mTitleBar.setRightText("草稿箱");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParamsAndView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The right button opens the drafts screen by route path, not by activity class.
        ARouter.getInstance().build("/drataren/drafts").navigation();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Only iv_close is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread,
     * which the overlay dismissal needs. Any other EventType is ignored.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.loading_dispear) {
            ViewUtils.dismissOverlay(this);
        }
    }
}
