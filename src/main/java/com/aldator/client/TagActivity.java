/*
 * Shows a grid of interest labels, lets the user pick at least five, and saves the choice. Labels
 * are drawn first from the cache, or from a built-in default list, and are then refreshed from the
 * server. Logged-in users use a per-user cache key and guests a shared one, and the server refresh
 * rewrites that same key. A home feed page is fetched into the cache at the same time. Saving
 * writes the chosen ids to preferences, then to the server when logged in, and then opens the main
 * page unless the server save fails; logging in from here also leads to the main page.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.common.flowlayout.tag.TagListView;
import com.aldator.common.flowlayout.tag.TagView;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.utils.PromptManager;

import app.data.model.DataRecord;
import app.network.TypedCallback;
import app.api.IndexApi;
import app.api.LabelApi;
import aldator.db.cache.CacheHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Route(path = "/hobbies/tag")
public class TagActivity extends BaseActivity implements TagListView.OnTagClickListener {

    private TagListView mTagListView;
    private View mTvSaveTag;
    /**
     * True when started with the "isFromMyHobbies" extra; it decides whether the close button or
     * the login link is shown, and it stops the closing toast in saveTag.
     */
    private boolean mIsFromMyobbies;
    /**
     * Read once in init and appended to "selected_hobbies_label", so every read and write of the
     * per-user cache in this activity uses the same key.
     */
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base class
        // runs its own onCreate.
        setContentView(R.layout.activity_tag);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mTagListView = (TagListView) findViewById(R.id.tagListView);
        mTagListView.setOnTagClickListener(this);
        mTvSaveTag = findViewById(R.id.tv_save_tag);
        mTvSaveTag.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it; the button
        // stays off until onTagClick sees five selections.
        mTvSaveTag.setClickable(false);

        mIsFromMyobbies = getIntent().getBooleanExtra("isFromMyHobbies", false);
        if (mIsFromMyobbies) {
            View viewById = findViewById(R.id.ib_close);
            viewById.setVisibility(View.VISIBLE);
            viewById.setOnClickListener(this);
        } else {
            View viewById = findViewById(R.id.tv_jump);
            viewById.setVisibility(View.VISIBLE);
            viewById.setOnClickListener(this);
        }

        userId = AldatorApplication.getSharedPreferencesLong("user_id");
    }

    @Override
    public void loadDataFromLocal(boolean invokeLocalData) {

        String hobbiesLabelStr = "";

        // Logged-in users start from their own saved selection; guests start from the last label
        // list fetched or saved.
        if (AldatorApplication.isLogin()) {
            hobbiesLabelStr = CacheHelper.getInstance().get("selected_hobbies_label" + userId);
        } else {
            hobbiesLabelStr = CacheHelper.getInstance().get("hobbies_label");
        }

        // A missing or empty cache entry falls back to a fixed default list, so the grid has
        // labels on first launch.
        if (TextUtils.isEmpty(hobbiesLabelStr)) {
            hobbiesLabelStr = "[{\"labelId\":10,\"name\":\"国债\"},{\"labelId\":11,\"name\":\"基金\"},{\"labelId\":12,\"name\":\"保险\"},{\"labelId\":13,\"name\":\"股票\"},{\"labelId\":14,\"name\":\"信用卡\"},{\"labelId\":15,\"name\":\"P2P理财\"},{\"labelId\":16,\"name\":\"辣妈育儿\"},{\"labelId\":17,\"name\":\"记账攒钱\"},{\"labelId\":18,\"name\":\"职场\"},{\"labelId\":19,\"name\":\"兼职开源\"},{\"labelId\":22,\"name\":\"房子&家居\"},{\"labelId\":23,\"name\":\"扮美\"},{\"labelId\":24,\"name\":\"成长&学习\"},{\"labelId\":25,\"name\":\"旅行\"},{\"labelId\":26,\"name\":\"美食\"},{\"labelId\":27,\"name\":\"感情生活\"}]";
        }
        List<LabelInfo> labels = JSON.parseArray(hobbiesLabelStr, LabelInfo.class);

        // A cached "[]" parses to an empty list and leaves the grid unchanged.
        if (labels != null && !labels.isEmpty()) {
            mTagListView.setTags(LabelInfo.convertToTags(labels));
        }
    }

    @Override
    public void loadDataFromRemote(boolean invokeRemoteData) {
        if (AldatorApplication.isLogin()) {
            getSelectedLabels();
        } else {
            getLabels();
        }

        preloadHomePageData();
    }

    private void getLabels() {
        LabelApi.getLabels(new TypedCallback<LabelInfo>() {
            @Override
            public void onSuccess(int mark, LabelInfo data) {
                // Replaces whatever loadDataFromLocal drew, then caches the list under the key
                // that method reads for guests, so the next visit starts from this result.
                mTagListView.setTags(LabelInfo.convertToTags(data.getLabels()));
                CacheHelper.getInstance().put("hobbies_label", JSON.toJSONString(data.getLabels()));
            }

            @Override
            public void onFailure(int mark, ErrorInfo error) {

            }
        });
    }

    private void getSelectedLabels() {
        LabelApi.getUserLabels(new TypedCallback<LabelInfo>() {
            @Override
            public void onSuccess(int mark, LabelInfo data) {
                mTagListView.setTags(LabelInfo.convertToTags(data.getLabels()));

                // Same pattern as getLabels, but under the per-user key that loadDataFromLocal
                // reads for logged-in users.
                CacheHelper.getInstance().put("selected_hobbies_label" + userId, JSON.toJSONString(data.getLabels()));

            }

            @Override
            public void onFailure(int mark, ErrorInfo error) {

            }
        });
    }

    /**
     * Set from LoginActivity.invokeIs when the login link is tapped; once it is true, each
     * onResume leaves for the main page.
     */
    private boolean isLoginOpen;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoginOpen) {
            gotoMainPage(true);
        }
    }

    private void gotoMainPage(boolean refresh_home_page) {
        // Records in preferences that the guide has been passed before leaving.
        AldatorApplication.setSharedPreferences("guide_user_v_4_9", true);

        try {
            // The main screen is looked up by class name; if that class is not in the app, the
            // ARouter route "/main/homepage" is opened instead.
            Class<?> clazz = Class.forName("com.aldator.talicaiclient.ui.main.activity.MainTabActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            ARouter.getInstance().build("/main/homepage").navigation();

        }

        // Finishing in both branches keeps this screen off the back stack.
        this.finish();
    }

    private void preloadHomePageData() {
        IndexApi.getGatherNew(null, 1, 20, new TypedCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int mark, HashMap<String, Object> data) {
                if (data != null) {
                    // Only the "products" entry is used; a response without it leaves the cache
                    // untouched.
                    Object productsObj = data.remove("products");
                    if (productsObj == null) {
                        return;
                    }
                    String productStr = productsObj.toString();
                    // Parsing into ProductInfo and serializing again stores the products in the
                    // shape of that class, not as the raw server text.
                    List<ProductInfo> products = JSON.parseArray(productStr, ProductInfo.class);
                    String jsonStr = JSON.toJSONString(products);
                    CacheHelper.getInstance().put("home_hot_content_new", jsonStr);
                }
            }

            @Override
            public void onFailure(int mark, ErrorInfo error) {

            }
        });
    }

    /**
     * 保存兴趣
     */
    private void saveTag() {

        // Example: ids 10, 12, 15, 18 and 22 build "10|12|15|18|22|", and deleting the last bar
        // gives "10|12|15|18|22". onTagClick enables the button only with five or more selected.
        Set<Long> selectedTagIds = mTagListView.getSelectedTagIds();
        StringBuffer sb = new StringBuffer();
        Iterator<Long> iterator = selectedTagIds.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            sb.append("|");
        }
        int lastIndexOf = sb.lastIndexOf("|");
        sb.deleteCharAt(lastIndexOf);
        // The same string goes to preferences and to AldatorApplication.selectedTagIds.
        AldatorApplication.setSharedPreferences("selected_tag_ids", AldatorApplication.selectedTagIds = sb.toString());
        if (AldatorApplication.isLogin()) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.show();
            // The server receives the id set itself, not the bar-joined string.
            LabelApi.setUserLabels(selectedTagIds, new TypedCallback<LabelInfo>() {
                private boolean mSaveFailed;

                @Override
                public void onSuccess(int mark, LabelInfo data) {
                    // The server's returned labels are cached; if it returns none, the grid's
                    // current tags are converted and cached instead, so the per-user key holds the
                    // selection either way.
                    if (data.getLabels() != null && !data.getLabels().isEmpty()) {
                        CacheHelper.getInstance().put("selected_hobbies_label" + userId, JSON.toJSONString(data.getLabels()));
                    } else {
                        List<LabelInfo> labels = LabelInfo.convertToLabelInfo(mTagListView.getTags());
                        CacheHelper.getInstance().put("selected_hobbies_label" + userId, JSON.toJSONString(labels));
                    }
                }

                @Override
                public void onFailure(int mark, ErrorInfo error) {
                    mSaveFailed = true;
                    PromptManager.showAppToast(getApplicationContext(), "保存失败，请重试");
                }

                @Override
                public void onFinish() {
                    // The dialog closes either way; the main page opens only when the save did
                    // not fail.
                    progressDialog.dismiss();
                    if (mSaveFailed) return;
                    gotoMainPage(false);
                }
            });
        } else {
            // Guests keep their selection only locally, under the shared key that
            // loadDataFromLocal reads when logged out.
            List<LabelInfo> labels = LabelInfo.convertToLabelInfo(mTagListView.getTags());
            CacheHelper.getInstance().put("hobbies_label", JSON.toJSONString(labels));
            gotoMainPage(false);
        }

        // Runs as soon as the save has started, so for logged-in users the toast appears before
        // the server answers.
        if (!mIsFromMyobbies) {
            PromptManager.showAppToast(getApplicationContext(), "已根据兴趣为您订制首页内容");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_save_tag://保存兴趣
                saveTag();
                break;

            case R.id.tv_jump: //登录
                // Remembers whether the login screen was opened, so onResume can move on once the
                // user comes back.
                this.isLoginOpen = LoginActivity.invokeIs(this);
                break;

            case R.id.ib_close: //关闭
                this.finish();
                break;

        }
        // The click is reported to tracking after the switch, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onEventMainThread(EventType event) {
        // Any login_success event, including one from the login screen opened here, moves on to
        // the main page.
        if (event == EventType.login_success) {
            gotoMainPage(true);
        }
    }

    @Override
    public void onTagClick(TagView tagView, DataRecord data) {
        // Example: with 4 selected the save button is unselected and not clickable; at 5 it
        // becomes selected and clickable; with 0 the lines below turn it off.
        boolean b = mTagListView.getSelectedTagIds().isEmpty();
        if (!b) {
            boolean b1 = mTagListView.getSelectedTagIds().size() >= 5;
            mTvSaveTag.setSelected(b1);
            mTvSaveTag.setClickable(b1);
            return;
        }
        mTvSaveTag.setSelected(false);
        mTvSaveTag.setClickable(false);
    }
}
