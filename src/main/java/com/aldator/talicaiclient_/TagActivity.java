/*
 * Shows a grid of interest tags, enables saving once at least five are selected, and then opens
 * the main tab screen. Tags appear in two stages: loadDataFromLocal fills the list from a per-user
 * or anonymous cache key, falling back to a built-in JSON list, and loadDataFromRemote replaces
 * them with server data and rewrites the same cache key. Saving stores the selected ids as a
 * pipe-joined string in application state and preferences. For a logged-in user it also sends the
 * ids to the server before leaving; otherwise it caches the tags locally and leaves at once. The
 * activity also leaves on a login_success event, or on returning here after opening login from the
 * skip button.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.common.flowlayout.tag.TagListView;
import com.aldator.common.flowlayout.tag.TagSelection;
import com.aldator.common.flowlayout.tag.TagView;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.HomeFeedService;
import com.aldator.network.service.LabelService;
import com.aldator.utils.PromptManager;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TagActivity extends BaseActivity implements TagListView.OnTagClickListener {

    private TagListView mTagListView;
    private View mTvSaveTag;
    /**
     * Holds the result of LoginActivity.invokeIs from the skip button; onResume checks it so that
     * coming back to this screen after login goes straight to the main page.
     */
    private boolean isLoginOpen;
    private boolean mIsFromMyobbies;//是否来自我的兴趣
    /**
     * Read in init and appended to the logged-in cache key, so init must run before the load and
     * save methods build that key.
     */
    private long userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup the superclass makes during
        // its own onCreate already finds these views.
        setContentView(R.layout.activity_tag);
        super.onCreate(savedInstanceState);

    }

    public void init() {
        mTagListView = (TagListView) findViewById(R.id.tagListView);
        mTagListView.setOnTagClickListener(this);

        mTvSaveTag = findViewById(R.id.tv_save_tag);
        mTvSaveTag.setOnClickListener(this);
        // The save button stays disabled until onTagClick sees enough selected tags.
        mTvSaveTag.setClickable(false);

        // True when opened from the user's interest settings: a close button is shown instead of
        // skip, and the save toast is suppressed.
        mIsFromMyobbies = getIntent().getBooleanExtra("isFromMyHobbies",false);
        //判断从欢迎进入还是从我的兴趣进入的,  如果从欢迎页进入的要显示跳过,从我的兴趣进入的要有关闭
        if (mIsFromMyobbies){
            View close = findViewById(R.id.ib_close);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(this);
        }else {
            View jump = findViewById(R.id.tv_jump);
            jump.setVisibility(View.VISIBLE);
            jump.setOnClickListener(this);
        }
        userId = AldatorApplication.getSharedPreferencesLong("user_id");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_save_tag) {
            saveTag();
        } else if (i == R.id.tv_jump) {
            // Opening login leaves this activity in place; navigation happens later in onResume or
            // on the login_success event.
            isLoginOpen = LoginActivity.invokeIs(this);

        } else if (i == R.id.ib_close) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginOpen) {
            gotoMainPage(true);
        }
    }

    @Override
    public void onTagClick(TagView view, TagSelection tag) {
        if (!mTagListView.getSelectedTagIds().isEmpty()){
            // Five is the minimum: with 4 selected ids the button stays unselected and
            // unclickable, and with 5 it becomes both.
            mTvSaveTag.setSelected(mTagListView.getSelectedTagIds().size()>=5);
            mTvSaveTag.setClickable(mTagListView.getSelectedTagIds().size()>=5);
        }else {
            mTvSaveTag.setSelected(false);
            mTvSaveTag.setClickable(false);
        }

    }

    private void saveTag() {
        // 保存到服务器
        Set<Long> ids = mTagListView.getSelectedTagIds();
        // Joins the ids with a pipe after each one, e.g. {10, 11} gives "10|11|".
        StringBuffer idsbuffer = new StringBuffer();
        for (Long id : ids)
            idsbuffer.append(id).append("|");
        // Drops the trailing pipe, so "10|11|" becomes "10|11"; this relies on at least one id
        // being selected, which the five-tag gate on the button provides.
        idsbuffer.deleteCharAt(idsbuffer.lastIndexOf("|"));
        AldatorApplication.selectedTagIds = idsbuffer.toString();
        AldatorApplication.setSharedPreferences("selected_tag_ids", AldatorApplication.selectedTagIds);
        // Logged-in users get a server save and a per-user cache key; anonymous users only get the
        // shared "hobbies_label" cache entry.
        if (AldatorApplication.isLogin()) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.show();
            LabelService.saveSelectedLabels(ids, new ResponseCallback<LabelInfo>() {
                // Set by onFailure so that onComplete, which runs after either outcome, knows
                // whether to stay on the page.
                private boolean mSaveFailed;

                @Override
                public void onSuccess(int code, LabelInfo result) {
                    // When the server echoes no labels, the currently displayed tags are cached
                    // instead, so the local cache is still written after a save.
                    if (result.getLabels() ==null || result.getLabels().isEmpty()){
                        List<LabelInfo> labelInfos = LabelInfo.convertToLabelInfo(mTagListView.getTags());
                        CacheHelper.getInstance().put("selected_hobbies_label"+userId, JSON.toJSONString(labelInfos));
                    }else {
                        CacheHelper.getInstance().put("selected_hobbies_label"+userId, JSON.toJSONString(result.getLabels()));
                    }
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    mSaveFailed = true;
                    PromptManager.showAppToast(getApplicationContext(), "保存失败，请重试");
                }

                @Override
                public void onComplete() {
                    progressDialog.dismiss();
                    // The page is left only from onComplete, after the dialog is dismissed, and
                    // only when the save did not fail. onSuccess only writes the cache.
                    if (mSaveFailed) return;
                    gotoMainPage(false);
                }
            });
        } else {//未登录选择标签
            List<LabelInfo> labelInfos = LabelInfo.convertToLabelInfo(mTagListView.getTags());
            CacheHelper.getInstance().put("hobbies_label", JSON.toJSONString(labelInfos));
            gotoMainPage(false);
        }

        // This toast appears immediately after the request is sent, before the server answers, so
        // it can show alongside a later failure toast.
        if (!mIsFromMyobbies){
            PromptManager.showAppToast(getApplicationContext(), "已根据兴趣为您订制首页内容");
        }
    }

    private void gotoMainPage(boolean isjump) {
        // Marks the guide as completed in preferences before the main screen opens.
        AldatorApplication.setSharedPreferences("guide_user_v_4_9", true);
        Intent intent = new Intent(TagActivity.this, MainTabActivity.class);
        intent.putExtra("isJump", isjump);
        // A negative request code means no result comes back to this activity, which finishes
        // right after.
        startActivityForResult(intent, -1);
        finish();
    }

    @Override
    public void loadDataFromLocal(boolean hasData) {
        String tagStr;
        if (AldatorApplication.isLogin()){
            // Uses the same key as the save and remote-fetch paths, so the cached selection shows
            // up before the network responds.
            tagStr = CacheHelper.getInstance().get("selected_hobbies_label"+userId);
        }else {
            tagStr = CacheHelper.getInstance().get("hobbies_label");
        }
        // An empty or missing cache falls back to a fixed default list of labelId/name pairs.
        if (TextUtils.isEmpty(tagStr))
            tagStr = "[{\"labelId\":10,\"name\":\"国债\"},{\"labelId\":11,\"name\":\"基金\"},{\"labelId\":12,\"name\":\"保险\"},{\"labelId\":13,\"name\":\"股票\"},{\"labelId\":14,\"name\":\"信用卡\"},{\"labelId\":15,\"name\":\"P2P理财\"},{\"labelId\":16,\"name\":\"辣妈育儿\"},{\"labelId\":17,\"name\":\"记账攒钱\"},{\"labelId\":18,\"name\":\"职场\"},{\"labelId\":19,\"name\":\"兼职开源\"},{\"labelId\":22,\"name\":\"房子&家居\"},{\"labelId\":23,\"name\":\"扮美\"},{\"labelId\":24,\"name\":\"成长&学习\"},{\"labelId\":25,\"name\":\"旅行\"},{\"labelId\":26,\"name\":\"美食\"},{\"labelId\":27,\"name\":\"感情生活\"}]";
        List<LabelInfo> labels = JSON.parseArray(tagStr, LabelInfo.class);
        // A cached empty array leaves the tag list untouched.
        if (labels == null || labels.isEmpty()) return;
        mTagListView.setTags(LabelInfo.convertToTags(labels));
    }

    @Override
    public void loadDataFromRemote(boolean hasData) {
        if (AldatorApplication.isLogin()){
            //请求已选兴趣列表,更新本地数据
            getSelectedLabels();
        }else {
            //请求所有标签列表,更新本地缓存
            getLabels();
        }
        // Runs for both logged-in and anonymous users, independent of the label requests.
        preloadHomePageData();
    }

    /**
     * 获取已选择的标签
     */
    private void getSelectedLabels() {
        LabelService.fetchSelectedLabels(new ResponseCallback<LabelInfo>() {
            @Override
            public void onSuccess(int code, LabelInfo result) {
                // Replaces the tags shown from the local cache, then writes the server list back
                // under the same key that loadDataFromLocal reads.
                mTagListView.setTags(LabelInfo.convertToTags(result.getLabels()));
                CacheHelper.getInstance().put("selected_hobbies_label"+userId, JSON.toJSONString(result.getLabels()));
            }

            // A failed fetch leaves the locally loaded tags on screen.
            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 获取所有标签
     */
    private void getLabels() {
        LabelService.fetchLabels(new ResponseCallback<LabelInfo>() {
            @Override
            public void onSuccess(int code, LabelInfo result) {
                mTagListView.setTags(LabelInfo.convertToTags(result.getLabels()));
                CacheHelper.getInstance().put("hobbies_label", JSON.toJSONString(result.getLabels()));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }


    /**
     * 提前预加载热点页面
     *
     */
    private void preloadHomePageData() {
        // Requests the first page of 20 home feed items and only caches them; nothing here shows
        // the result.
        HomeFeedService.getHomeFeed(null, 1, 20, new ResponseCallback<HashMap<String, Object>>() {

            @Override
            public void onSuccess(int code, HashMap<String, Object> result) {
                if (result != null) {
                    // Takes the "products" entry out of the response and re-serializes it as a
                    // ProductInfo list under the home cache key.
                    String productsStr = result.remove("products").toString();
                    List<ProductInfo> products = JSON.parseArray(productsStr, ProductInfo.class);
                    String content = JSON.toJSONString(products);
                    CacheHelper.getInstance().put("home_hot_content_new", content);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    public void onEventMainThread(EventType event) {
        // Login that finishes while this screen is alive sends the user on with isJump set to
        // true, the same as returning via onResume.
        if (event == EventType.login_success) {
            gotoMainPage(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
