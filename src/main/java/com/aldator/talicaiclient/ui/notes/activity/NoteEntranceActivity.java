/*
 * Shows a list of note sources fetched from the server, with header and footer text, plus a
 * manual-entry link. loadDataFromRemote calls getNoteDealers, which drives the refresh indicator
 * and fills the list, header and footer from one NoteDealerBean. On failure it switches to an
 * empty state. Tapping a row opens "/note/auto" with that row's bean, and the manual-entry text
 * opens "/note/edit_list". An RxBus subscription closes the screen when a NoteEvent of type 2 or 4
 * arrives.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.notes.adapter.NoteDealerAdapter;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * ARouter opens this activity for the path "/note/publish".
 */
@Route(path = "/note/publish")
public class NoteEntranceActivity extends SimpleActivity {
    @BindView(R.id.tv_hand_input)
    public TextView tvHandInput;
    @BindView(R.id.tv_header)
    public TextView tvHeader;
    @BindView(R.id.tv_footer)
    public TextView tvFooter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Assigned by initInject through the activity component; it is null until that injection has
     * run.
     */
    @Inject
    public HttpHelperImpl mHelper;

    @Override
    public void loadDataFromLocale() {

    }

    /**
     * isLoadMore is ignored, so every call reloads the whole list and replaces the adapter.
     */
    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        getNoteDealers();
    }

    /**
     * The refresh indicator is switched on before the request and switched off in onComplete or onError.
     */
    private void getNoteDealers() {
        setRefreshing(true);
        // unwrapFlowable converts the service response into the payload stream, and failures go to
        // the observer's error callbacks.
        mHelper.getNoteApiService().getNoteDealerChannel()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<NoteDealerBean>(null) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        setEmptyMode(new EmptyRetryListener());
                    }

                    @Override
                    public void onNext(NoteDealerBean value) {
                        // A new adapter is built on each successful load, so a refresh replaces
                        // the rows rather than appending. setEmptyMode(null) then hides any empty
                        // state left from an earlier failure.
                        NoteDealerAdapter adapter = new NoteDealerAdapter(value.getChannels());
                        recyclerView.setAdapter(adapter);
                        tvFooter.setText(value.getFooter());
                        tvHeader.setText(value.getHeader());
                        setEmptyMode(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is turned off here because onComplete does not follow an
                        // error.
                        super.onError(e);
                        setRefreshing(false);
                        setEmptyMode(new EmptyRetryListener());
                    }

                    @Override
                    public void onComplete() {
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The right button is hidden, and changeStyleToWhite keeps the screen style matched to the
        // white title style.
        titleBar
                .setTitleText("投资笔记")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_entrance;
    }

    @Override
    public boolean isRefreshable() {
        // Returning true is what makes the setRefreshing calls in getNoteDealers have a visible
        // indicator.
        return true;
    }

    @Override
    public boolean isEmptyEnable() {
        return true;
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps are read through a touch listener on the RecyclerView. The item is cast to
        // NoteDealerBean and sent as a Serializable under the key "note_dealer", so the target
        // route must read it with that key.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteDealerBean noteDealerBean = (NoteDealerBean) adapter.getItem(position);
                ARouter.getInstance().build("/note/auto").withSerializable("note_dealer", noteDealerBean).navigation();
            }
        });
    }

    @OnClick(R.id.tv_hand_input)
    public void onViewClicked() {
        // Manual entry opens the list editor with no extras.
        ARouter.getInstance().build("/note/edit_list").navigation();
    }

    @Override
    public void registerEvent() {
        // Types 2 and 4 finish this screen; every other NoteEvent type is ignored.
        addRxBusSubscribe(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) {
                if (2 == noteEvent.type || 4 == noteEvent.type) {
                    finish();
                }
            }
        });
    }

    /**
     * Empty state after a failed load; setEmptyMode adds the retry button when the device is
     * offline.
     */
    public class EmptyRetryListener extends EmptyState {
        public EmptyRetryListener() {
            super("暂无数据", R.drawable.icon_page_no_data);
        }
    }
}
