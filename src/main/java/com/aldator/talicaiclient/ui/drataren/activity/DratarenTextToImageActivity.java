/*
 * Turns text into a picture: the text comes from the caller or a saved draft, the presenter splits
 * it into segment data, and the JS bridge pushes that data into a WebView page that draws it. The
 * shown WebView area is then snapshotted to a PNG in the cache directory. That path is either
 * posted back as an event or added to the draft before opening the share screen. The flags
 * isSegmentLoaded and isFirstLoaded are set on different threads and together gate rendering and
 * closing the loading dialog. The flags isEditText, isChangeTab and isChangeBackground only feed
 * isNeedSave, which decides whether leaving offers to save a draft.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.DratarenImageBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenImageEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenTextToImageContract;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenImageTextEditFragment;
import com.aldator.utils.PromptManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.drataren.drafts.ShareDratarenDrafts;
import app.drataren.presenter.DratarenTextToImagePresenter;
import app.util.StatusBarUtils;
import app.core.config.PrefKeys.ApiConfig;
import app.util2.DisplayUtils;
import app.dialog.DialogClickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.core.config.PrefKeys;
import app.events.RxBus;

/**
 * Renders mContent as an image in a WebView page. The result either goes back to the caller as a
 * DratarenImageEvent or, for a draft, on to the share screen. The loading dialog closes only once
 * both the segment result and the page's componentLoaded call have arrived.
 */
@Route(path = "/drataren/text/to_image")
public class DratarenTextToImageActivity extends BaseActivity<DratarenTextToImagePresenter>
        implements DratarenTextToImageContract.V {
    /**
     * Style sent to the page as "type": 2 means the good-things tab, any other value shows the
     * notepad tab; a refresh can also overwrite it with the page's reply.
     */
    public int currentImageTab = 1;
    /**
     * Background sent to the page as "bg"; it resets to 1 when switching to tab 2 and takes the
     * page's reply after a refresh.
     */
    public int currentImageBg = 1;
    @BindView(R.id.iv_notepad)
    public ImageView ivNotepad;
    @BindView(R.id.iv_good_things)
    public ImageView ivGoodThings;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.v_line)
    public View vLine;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Replaced by the draft's own content in initParamsAndView whenever a draft was passed in.
     */
    @Autowired(name = "content")
    public String mContent;
    @Autowired(name = "drataren_draft")
    public ShareDratarenSavedBean dratarenDraft;
    /**
     * Base picture list for saveContent when there is no draft or the draft has no pictures.
     */
    @Autowired(name = "image_paths")
    public ArrayList<String> imagePaths;
    /**
     * Set by the page's componentLoaded call on the bridge thread, not the UI thread.
     */
    public boolean isFirstLoaded;
    @Autowired(name = "topic_info")
    public DratarenTopicBean dratarenTopicBean;
    /**
     * Kept so that componentLoaded can still render a segment result that arrived before the page
     * finished loading.
     */
    private DratarenImageBean mDratarenImageBean;
    private boolean isSegmentLoaded;
    /**
     * These three flags are never cleared and are read only by isNeedSave.
     */
    private boolean isEditText;
    private boolean isChangeTab;
    private boolean isChangeBackground;
    /**
     * Last draft built by saveContent, kept so showTipDialog can store it after a full-box
     * failure.
     */
    private ShareDratarenSavedBean dratarenSaved;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_text_to_image;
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
    public void initToolViewParams() {
    }

    @Override
    public void initSysParams() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initParamsAndView() {
        // The draft's tab and background must be read before the URL is built below, so that the
        // page opens in the saved style.
        if (dratarenDraft != null) {
            mContent = dratarenDraft.getDratarenContent();
            currentImageTab = dratarenDraft.getImageTab();
            currentImageBg = dratarenDraft.getImageBgType();
            changeTab(currentImageTab);
        } else {
            ivNotepad.setSelected(true);
            ivGoodThings.setSelected(false);
        }
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        // The height is 4/3 of the width in integer steps: with a width of 1000, 1000 / 3 = 333
        // and 333 * 4 = 1332, not 1333.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this, 42f);
        layoutParams.width = width;
        layoutParams.height = width / 3 * 4;
        mWebView.setLayoutParams(layoutParams);
        // "drataren" is the name the page uses to call componentLoaded and renderFinished.
        mWebView.addJavascriptInterface(new DratarenJsBridge(), "drataren");
        // The query carries the current style, for example "?type=2&bg=1" for a draft saved on tab
        // 2.
        String url = ApiConfig.baseUrl + String.format("/aldator/event/text2pic/index.html?type=%s&bg=%s", currentImageTab, currentImageBg);
        mWebView.loadUrl(url);
    }

    @Override
    public void loadDataFromRemote(boolean isNeedRefresh) {
        // Shown only when a segment request starts. Only closeLoadingView cancels it.
        if (isNeedRefresh && !TextUtils.isEmpty(mContent)) {
            PromptManager.showLoadingDialog(this, false);
            // Cleared so that closeLoadingView waits for this new result and not for an earlier
            // one.
            isSegmentLoaded = false;
            mPresenter.getSegment(mContent);
        }
    }

    @OnClick({R.id.iv_notepad, R.id.iv_good_things, R.id.iv_refresh, R.id.tv_next, R.id.iv_edit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notepad:
                // Clicking the tab that is already selected does nothing, so the page is not
                // restyled and isChangeTab stays unset.
                if (ivNotepad.isSelected()) {
                    return;
                }
                changeTab(1);
                changeStyle(1);
                break;
            case R.id.iv_good_things:
                if (ivGoodThings.isSelected()) {
                    return;
                }
                // Only the switch to tab 2 resets the background; switching back to notepad keeps
                // whatever bg the page last reported.
                currentImageBg = 1;
                changeTab(2);
                changeStyle(2);
                break;
            case R.id.iv_refresh:
                // Set before the page answers, so isNeedSave counts the change even if the
                // callback below reads nothing.
                isChangeBackground = true;
                String js = "javascript:window && window.lcgc && window.lcgc.changeBackground" +
                        "&& window.lcgc.changeBackground()";
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // The page returns JSON text with "type" and "bg"; a null parse result
                        // leaves both fields as they were.
                        JSONObject result = JSON.parseObject(value);
                        if (result != null) {
                            currentImageTab = result.getIntValue("type");
                            currentImageBg = result.getIntValue("bg");
                        }
                    }
                });
                break;
            case R.id.tv_next:
                // Next clicks within 1000 ms of the last accepted one are dropped; lastClickTime
                // starts at 0, so the first click always passes.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                String imagePath = saveImage(this, getCacheBitmapFromView(mWebView));
                if (dratarenDraft != null) {
                    ArrayList<String> dratarenPicUrls = (ArrayList<String>) dratarenDraft.getDratarenPicUrls();
                    if (dratarenPicUrls == null) {
                        dratarenPicUrls = new ArrayList<>();
                        dratarenPicUrls.add(imagePath);
                        dratarenDraft.setDratarenPicUrls(dratarenPicUrls);
                    } else {
                        // For drafts whose type is not 2, the last picture is treated as the
                        // earlier generated image and replaced: type 3 with [a, b] becomes [a,
                        // new], while type 2 gives [a, b, new].
                        if (dratarenPicUrls.size() > 0) {
                            if (dratarenDraft.getType() != 2) {
                                dratarenPicUrls.remove(dratarenPicUrls.get(dratarenPicUrls.size() - 1));
                            }
                        }
                        dratarenPicUrls.add(imagePath);
                    }
                    dratarenDraft.setDratarenContent(mContent);
                    // Code 4 carries the updated draft and is posted before the share screen is
                    // opened with the same bean.
                    RxBus.getInstance().post(new DratarenDraftsEvent(dratarenDraft, 4));
                    ARouter.getInstance().build("/drataren/share").withSerializable("drataren_draft", dratarenDraft).navigation();
                } else {
                    RxBus.getInstance().post(new DratarenImageEvent(imagePath, mContent));
                }
                finishPage();
                break;
            case R.id.iv_edit:
                // The fragment gets the current text, and its edited result returns through
                // editContent.
                showDialogFragment(DratarenImageTextEditFragment.newInstance(mContent));
                break;
            case R.id.iv_back:
                if (isNeedSave()) {
                    showSaveDialog();
                } else {
                    finishPage();
                }
                break;
        }
    }

    @Override
    public void setSegment(DratarenImageBean dratarenMomentData) {
        isSegmentLoaded = true;
        mDratarenImageBean = dratarenMomentData;
        renderView(dratarenMomentData);
    }

    @Override
    public void editContent(String content) {
        // Marks the text as changed, then sends the new text for a fresh segment request, which
        // shows the loading dialog again.
        isEditText = true;
        mContent = content;
        loadDataFromRemote(true);
    }

    /**
     * Called by both renderView and renderFinished; whichever of the segment result and the page
     * load comes second is the one that closes the dialog.
     */
    public void closeLoadingView() {
        if (isSegmentLoaded && isFirstLoaded) {
            PromptManager.cancelLoadingDialog();
        }
    }

    private void changeStyle(int type) {
        isChangeTab = true;
        currentImageTab = type;
        // The tab goes to the page as a quoted string, for example changeStyle('2'); the guard
        // chain makes the call a no-op when window.lcgc is not defined yet.
        String js = "javascript:window && window.lcgc && window.lcgc.changeStyle" +
                "&& window.lcgc.changeStyle('" + type + "')";
        mWebView.loadUrl(js);
    }

    public void changeTab(int type) {
        // A type of 0 keeps currentImageTab unchanged but still shows the notepad state, because
        // any value other than 2 selects notepad and shows the refresh icon and divider.
        if (type != 0) {
            currentImageTab = type;
        }
        if (type == 2) {
            ivNotepad.setSelected(false);
            ivGoodThings.setSelected(true);
            ivRefresh.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            ivNotepad.setSelected(true);
            ivGoodThings.setSelected(false);
            ivRefresh.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

    }

    private void renderView(DratarenImageBean data) {
        // A null result returns without trying to close the loading dialog.
        if (data == null) {
            return;
        }
        if (isSegmentLoaded && isFirstLoaded) {
            // The bean is written as a JSON literal straight into the script, so changeContent
            // receives an object, not a string.
            String json = JSON.toJSONString(data);
            String js = "javascript:window && window.lcgc && window.lcgc.changeContent" +
                    "&& window.lcgc.changeContent(" + json + ")";
            mWebView.loadUrl(js);
        }
        closeLoadingView();
    }

    private long lastClickTime;

    private boolean saveContent(boolean isExit) {
        // Builds a new type 3 draft from the current text, style and topic plus a fresh snapshot,
        // so unsaved style changes are kept.
        dratarenSaved = new ShareDratarenSavedBean();
        dratarenSaved.setTime(System.currentTimeMillis());
        dratarenSaved.setType(3);
        dratarenSaved.setDratarenContent(mContent);
        dratarenSaved.setImageTab(currentImageTab);
        dratarenSaved.setImageBgType(currentImageBg);
        if (dratarenTopicBean != null) {
            dratarenSaved.setDratarenTopic(dratarenTopicBean);
        }
        String imagePath = saveImage(this, getCacheBitmapFromView(mWebView));
        List<String> picUrls = imagePaths;
        List<String> oldPicUrls = dratarenDraft != null ? dratarenDraft.getDratarenPicUrls() : null;
        // The draft's list is used only when it is non-empty, and a type 3 draft drops its last
        // entry as the earlier snapshot: [a, b] becomes [a, new]. Otherwise imagePaths is used, or
        // an empty list when that is null.
        if (dratarenDraft != null && oldPicUrls != null && oldPicUrls.size() > 0) {
            picUrls = dratarenDraft.getDratarenPicUrls();
            if (dratarenDraft.getType() == 3) {
                picUrls.remove(picUrls.size() - 1);
            }
        }
        if (picUrls == null) {
            picUrls = new ArrayList<>();
        }
        picUrls.add(imagePath);
        dratarenSaved.setDratarenPicUrls(picUrls);

        // An id of 0 counts as a draft that was never stored; it is added as new, and a 0 result
        // from addDraft reports failure to the caller.
        if (dratarenDraft != null && dratarenDraft.getId() != 0) {
            dratarenSaved.setId(dratarenDraft.getId());
            ShareDratarenDrafts.getInstance().updateDraft(dratarenSaved);
            return true;
        } else {
            return ShareDratarenDrafts.getInstance().addDraft(dratarenSaved) != 0;
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG named temp_ plus the current millis in the cache
     * directory; it returns the path only after compressing, and "" when the bitmap is null or an
     * exception is thrown.
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            String cachePath = context.getCacheDir().getPath();
            String fileName = cachePath + "/" + "temp_" + System.currentTimeMillis() + ".png";
            File file = new File(fileName);
            // Clears a file left with the same millisecond name so the new image fully replaces
            // it.
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(fileName);

            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                return fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Copies the drawing cache into a new bitmap so that turning the cache off does not affect the
     * result; it returns null when the view yields no cache.
     */
    private Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public boolean isNeedSave() {
        // With a draft, leaving needs a save when the draft is type 2, the text differs from the
        // draft's, or any change flag is set; without a draft, any non-empty text counts. Empty
        // text never needs a save.
        if (dratarenDraft != null && !TextUtils.isEmpty(mContent)) {
            if (dratarenDraft.getType() == 2) {
                return true;
            }
            if (!mContent.equals(dratarenDraft.getDratarenContent())) {
                return true;
            }
            if (isEditText) {
                return true;
            }
            if (isChangeTab) {
                return true;
            }
            if (isChangeBackground) {
                return true;
            }
        } else if (!TextUtils.isEmpty(mContent)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same save decision as the back icon.
        if (isNeedSave()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Item 0 only closes the sheet so editing goes on, item 1 tries to save, and the cancel text
     * exits without saving.
     */
    private void showSaveDialog() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, new String[]{
                "继续编辑", "保存草稿并退出"}, null);
        actionSheetDialog
                .setTitleShow(true).title("要退出编辑吗？").cancelText("直接退出")
                .cancelTextColor(Color.parseColor("#007AFF"))
                .titleTextSize(12).titleTextColor(Color.parseColor("#9E9E9E"))
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemTextSize(17).lvBgColor(Color.parseColor("#FFFFFF"))
                .cornerRadius(12).widthScale(0.91f)
                .showAtLocation(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(getApplicationContext(), 20));
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        actionSheetDialog.dismiss();
                        break;
                    case 1:
                        // On failure, dratarenSaved still holds the built draft for showTipDialog
                        // to store.
                        if (!saveContent(true)) {
                            showTipDialog();
                        } else {
                            // Code 5 marks a draft saved on exit; code 6 below marks an exit
                            // without saving.
                            RxBus.getInstance().post(new DratarenDraftsEvent(5));
                            finishPage();
                        }
                        actionSheetDialog.dismiss();
                        break;
                }
            }
        });
        actionSheetDialog.setOnCancelClickListener(new ActionSheetDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                RxBus.getInstance().post(new DratarenDraftsEvent(6));
                actionSheetDialog.dismiss();
                finishPage();
            }
        });
    }

    /**
     * Only the right button acts: it stores dratarenSaved in place of the oldest draft and exits.
     * The left button just closes the dialog.
     */
    private void showTipDialog() {
        BaseAlertDialog<NormalDialog> baseAlertDialog = new NormalDialog(this);
        baseAlertDialog.content("草稿箱已满，是否删除最早的草稿，并保存新草稿？").isTitleShow(false)
                .style(1).btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15)
                .show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // saveContent sets dratarenSaved before reporting failure, so this check passes on
                // the path that opens this dialog.
                if (dratarenSaved != null) {
                    ShareDratarenDrafts.getInstance().saveDraftReplacingOldest(dratarenSaved);
                    RxBus.getInstance().post(new DratarenDraftsEvent(5));
                    finishPage();
                }
            }
        });
    }

    /**
     * Methods the page calls under the name "drataren". Views are touched only inside
     * runOnUiThread.
     */
    public final class DratarenJsBridge {
        @JavascriptInterface
        public void componentLoaded(String data) {
            isFirstLoaded = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    renderView(mDratarenImageBean);
                    // tvNext becomes null after unbind, so a late call from the page does not
                    // touch a released view.
                    if (tvNext != null) {
                        tvNext.setVisibility(View.VISIBLE);
                        tvNext.setSelected(true);
                    }
                }
            });
        }

        @JavascriptInterface
        public void renderFinished(String data) {
            // Closes the dialog only if both the segment result and the first load have arrived;
            // otherwise the call has no effect.
            closeLoadingView();
        }
    }
}
