/*
 * Shows locally saved drafts in a two-column staggered grid, loaded once from the
 * ShareDratarenDrafts singleton in initParamsAndView. Tapping a draft posts a DratarenDraftsEvent
 * on RxBus and then opens an editor chosen by the draft's type. Tapping a draft's delete icon asks
 * for confirmation, then removes the draft from the adapter and from the store. delDrafts removes
 * a draft from the list by matching id, and updateDrataren reloads the whole list from the store.
 * Both need mAdapter, which exists only after initParamsAndView has run.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenDraftsContract;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenDraftsAdapter;

import app.drataren.drafts.ShareDratarenDrafts;
import app.drataren.presenter.DratarenDraftsPresenter;
import app.dialog.DialogClickAdapter;

import java.util.List;
import app.events.RxBus;

/**
 * 草稿箱
 */
@Route(path = "/drataren/drafts")
public class DratarenDraftsActivity extends BaseActivity<DratarenDraftsPresenter> implements DratarenDraftsContract.V {

    /**
     * Assigned by the view binding class and set back to null when it unbinds.
     */
    @BindView(R.id.rv_drataren)
    public RecyclerView mRecyclerView;
    /**
     * Created in initParamsAndView. delDrafts and updateDrataren dereference it, so they must not
     * run before that.
     */
    private DratarenDraftsAdapter mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_drafts;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isPull) {
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("草稿箱").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // Two vertical columns. With this gap strategy, items can move between columns to close
        // gaps after removals.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        List<ShareDratarenSavedBean> list = ShareDratarenDrafts.getInstance().getDrafts();
        mAdapter = new DratarenDraftsAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置空页面
        View view = getLayoutInflater().inflate(R.layout.page_collection_no_content, null);
        ((TextView)view.findViewById(R.id.tv_post_nocontent)).setText("暂无草稿~ ");
        mAdapter.setEmptyView(view);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareDratarenSavedBean shareSavedBean = (ShareDratarenSavedBean) adapter.getItem(position);
                // The event is posted before navigation and carries the tapped draft.
                RxBus.getInstance().post(new DratarenDraftsEvent(shareSavedBean, 2));
                // Type 3 opens the text-to-image editor and type 2 the text-image editor. Any
                // other type falls through to the share editor. Every route gets the draft under
                // the same "drataren_draft" key.
                if(shareSavedBean.getType() ==3){
                    ARouter.getInstance().build("/drataren/text/to_image")
                            .withSerializable("drataren_draft", shareSavedBean)
                            .navigation();
                }else if(shareSavedBean.getType()==2){
                    ARouter.getInstance().build("/drataren/text/image")
                            .withSerializable("drataren_draft", shareSavedBean)
                            .navigation();
                }else{
                    ARouter.getInstance().build("/drataren/share")
                            .withSerializable("drataren_draft", shareSavedBean)
                            .navigation();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon reacts. Other child clicks inside an item are ignored.
                if(view.getId() == R.id.iv_delete){
                    deleteItem(adapter, position);
                }
            }
        });
    }

    /**
     * 弹窗确认后删除草稿
     */
    private void deleteItem(final BaseQuickAdapter adapter, final int position) {
        // position is captured when the dialog opens and is used only if the user confirms.
        // Cancelling leaves both the list and the store untouched.
        final BaseAlertDialog<NormalDialog> baseAlertDialog=new NormalDialog(this);
        baseAlertDialog.content("确定删除该草稿吗，删除后不可恢复")
                .isTitleShow(false).style(1)
                .btnText("取消","确定")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#0076FF"))
                .btnTextSize(16f, 16f)
                .show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onRightBtnClick() {
                // The draft is read before remove, because after removal the same position refers
                // to the next item or is out of range.
                ShareDratarenSavedBean draft = (ShareDratarenSavedBean)adapter.getItem(position);
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                // The draft is removed from the adapter first and from the store afterwards, so
                // the grid updates even though the store call comes later.
                ShareDratarenDrafts.getInstance().deleteDraft(draft, false);
            }
        });
    }


    @Override
    public void delDrafts(ShareDratarenSavedBean bean) {
        // -1 means no draft with that id was found, and the list is then left unchanged. The loop
        // stops at the first match, so only one entry is removed even if ids repeat.
        int pos = -1;
        for (int i=0; i<mAdapter.getData().size(); i++){
            ShareDratarenSavedBean saved = mAdapter.getData().get(i);
            if( bean.getId() == saved.getId()){
                pos=i;
                break;
            }
        }
        if(pos !=-1){
            mAdapter.remove(pos);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateDrataren(ShareDratarenSavedBean bean) {
        // The bean argument is ignored. The whole list is fetched again from the store and handed
        // to the adapter, so every change made to the store shows up.
        List<ShareDratarenSavedBean> list = ShareDratarenDrafts.getInstance().getDrafts();
        mAdapter.notifyDataSetChanged(list);
    }

}
