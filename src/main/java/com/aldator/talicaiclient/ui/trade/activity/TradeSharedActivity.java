/*
 * Shows a full-screen share card for an investment step and lets the user share or save it. For
 * CHANNEL_1000 the image path and description come from the route extras and no data is loaded;
 * for other channels loadDataFromRemote asks the presenter, whose setShareInfo callback fills the
 * description and loads the image. The Glide listener keeps the loaded bitmap in mBitmap, which
 * sharing and saving both use. A share tap first goes to createTradeStatus when the sync tick is
 * on and its row is visible, and otherwise goes straight to onShare.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.TradeSharedContract;
import com.aldator.utils.OtherUtil;

import app.api.TradeApi;
import app.image.ImageLoader2;
import app.util2.ViewUtils;
import presenter.trade.TradeSharedPresenter;
import com.aldator.utils.ShareHelper;

@Route(path = "/path/invest/progress")
public class TradeSharedActivity extends BaseActivity<TradeSharedPresenter> implements TradeSharedContract.View, RequestListener<Drawable> {
    @BindView(R.id.shareView)
    public View shareView;
    @Autowired(name = "id")
    public String activity_id;
    @Autowired(name = "img_path")
    public String img_path;
    @Autowired(name = "share_desc")
    public String share_desc;
    /**
     * Type and stage count passed to createTradeStatus; setShareInfo replaces the route values
     * with the server's.
     */
    @Autowired(name = "ac_type")
    public int ac_type;
    @Autowired(name = "continue_stages")
    public int continue_stages;
    @BindView(R.id.ll_share_sync)
    public View ll_share_sync;
    @BindView(R.id.iv_tick)
    public ImageView mIvTick;
    @BindView(R.id.iv_share_image)
    public ImageView iv_share_image;
    @BindView(R.id.tv_share_desc)
    public TextView tv_share_desc;
    /**
     * Set only in onResourceReady; stays null until the image has loaded, and shareBitmap and
     * saveImageToAppAlbum receive it as it is.
     */
    private Bitmap mBitmap;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_trade_shared;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // CHANNEL_1000 works entirely from route extras, so only other channels load share data.
        if (!TextUtils.equals(activity_id, TradeApi.CHANNEL_1000)) {
            mPresenter.loadData(activity_id);
        }

    }

    @Override
    public void initParamsAndView() {
        // The sync tick starts selected, so syncing is on unless the user turns it off.
        mIvTick.setSelected(true);
        if (TextUtils.equals(activity_id, TradeApi.CHANNEL_1000)) {
            shareView.setBackgroundResource(R.drawable.bg_share_52);
            tv_share_desc.setText(share_desc);
            if (!TextUtils.isEmpty(img_path)) {
                // The overlay is dismissed right after the load starts, without waiting for the
                // Glide callback.
                ImageLoader2.loadImageWithListenerAndCache(mContext, img_path, iv_share_image, this, false);
                ViewUtils.dismissOverlay(mContext);
            }
            // Without a description the sync row is invisible, which also makes shareAction skip
            // createTradeStatus.
            ll_share_sync.setVisibility(TextUtils.isEmpty(share_desc) ? View.INVISIBLE : View.VISIBLE);
        }
        // For other channels without an image path, the overlay stays until Glide reports the image ready or failed.
        if (!TextUtils.equals(activity_id, TradeApi.CHANNEL_1000) && TextUtils.isEmpty(img_path)) {
            ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
        }
    }

    @Override
    public void initSysParams() {
        // Android requires requestWindowFeature to run before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on to notify the ImageView target of the failure.
        ViewUtils.dismissOverlay(mContext);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
            // The cast assumes Glide delivered a BitmapDrawable; a null resource leaves both the
            // bitmap and the overlay unchanged.
            mBitmap = ((BitmapDrawable) resource).getBitmap();
            ViewUtils.dismissOverlay(mContext);
        }
        return false;
    }

    @Override
    public void setShareInfo(ShareImgBean.ImgData imgData) {
        ShareImgBean.ShareInfo share = imgData.getAsync_share_info();
        if (share != null) {
            // Server values replace the route's type and stage count; without share info the sync
            // row is hidden, so sharing goes straight to onShare.
            ac_type = share.getType();
            continue_stages = share.getContinue_stages();
            tv_share_desc.setText(share.getDesc());
        } else {
            ll_share_sync.setVisibility(View.INVISIBLE);
        }
        ImageLoader2.loadImageWithListener(mContext, imgData.getShare_url(), iv_share_image, TradeSharedActivity.this);
    }

    @Override
    public void onShare(int shareType) {
        // Non-positive types only come from the save button and trigger neither sharing nor
        // statistics; type 1 and 2 pick the statistics label.
        if (shareType > 0) {
            ShareHelper.shareBitmap(mContext, mBitmap, shareType);
            mPresenter.shareEventStatistics(activity_id, shareType == 1 ? "微信好友" : "朋友圈");
        }
    }

    private void shareAction(int shareType) {
        // Both conditions are needed: a selected tick on a hidden row does not create a trade
        // status.
        if (mIvTick.isSelected() && ll_share_sync.getVisibility() == View.VISIBLE) {
            mPresenter.createTradeStatus(ac_type, continue_stages, shareType);
        } else {
            onShare(shareType);
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_share_sync, R.id.ll_share_wechat, R.id.ll_share_wechatmoment, R.id.ll_save_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishPage();
                break;
            case R.id.ll_share_sync:
                // Toggles the tick that shareAction reads on the next share tap.
                mIvTick.setSelected(!mIvTick.isSelected());
                break;
            case R.id.ll_share_wechat:
                shareAction(1);
                break;
            case R.id.ll_share_wechatmoment:
                shareAction(2);
                break;
            case R.id.ll_save_img:
                OtherUtil.saveImageToAppAlbum(TradeSharedActivity.this, mBitmap, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveSuccess() {
                        showErrorMsg("该图片已保存到手机相册");
                    }

                    @Override
                    public void saveFaile() {
                        showErrorMsg("保存失败");
                    }
                });
                // Runs after the save request is started, with type -1, so it only creates a trade
                // status when syncing is on; onShare ignores it.
                shareAction(-1);
                break;
        }
    }
}
