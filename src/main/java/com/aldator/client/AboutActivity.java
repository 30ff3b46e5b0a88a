/*
 * Shows the about screen: onCreate inflates the layout, makes this activity the click listener for
 * its rows and writes the app version into a label. onClick dispatches by view id. It either
 * starts an update check or routes to the shared web page route with a fixed address passed in the
 * baseUrl extra, and it then reports the click to analytics. The update check answers through a
 * callback that switches between the up-to-date label and the update icon, or shows a toast.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanbelio.update.UpdateUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.utils.PromptManager;

import app.util2.ClipboardHelper;

/**
 * 关于我们
 *
 */
@Route(path = "/app/about")
public class AboutActivity extends BaseActivity {
    /**
     * Shown when the update check reports the latest version, and hidden again when onUpdate
     * reports a differing version.
     */
    private TextView tv_version_already;

    /**
     * Every tap on these rows lands in onClick. This must run after setContentView, because it
     * looks the views up in the inflated layout.
     */
    private void initView() {
        tv_version_already = (TextView) findViewById(R.id.tv_version_already);
        findViewById(R.id.rl_version_update).setOnClickListener(this);
        findViewById(R.id.rl_user_agent).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.join_us1).setOnClickListener(this);
        findViewById(R.id.rl_cooperation).setOnClickListener(this);
        findViewById(R.id.tv_icp1).setOnClickListener(this);
        findViewById(R.id.tv_icp2).setOnClickListener(this);
    }

    private void openPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivity(intent);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadingMore) {

    }

    /**
     * Passes this activity, a fixed argument of 1 and the application's market value to the update
     * helper; the outcome comes back only through the two callback methods below.
     */
    public void checkVersionAction() {
        UpdateUtils.checkUpdate(this, 1, AldatorApplication.instance.getMarket(),new UpdateUtils.OnCheckUpdate() {
            @Override
            public void onFinish(int i) {
                // 10002: already the latest version; 2000: storage permission missing
                if (10002 == i) {
                    tv_version_already.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_version_update).setVisibility(View.GONE);
                } else {
                    if (2000 == i) {
                        PromptManager.showAppToast(getApplicationContext(),"更新需要存储权限，请打开对应权限以更新到最新版！");
                    } else {
                        PromptManager.showAppToast(getApplicationContext(),"暂无更新哦~");
                    }
                }
            }

            @Override
            public boolean onUpdate(String url, String version) {
                // The label and icon swap only when a version is given and differs, ignoring case,
                // from url; true is returned in every case.
                if (version != null && !version.equalsIgnoreCase(url)) {
                    tv_version_already.setVisibility(View.GONE);
                    findViewById(R.id.iv_version_update).setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch matches an id wired in initView; a view whose id has no branch does nothing
        // here but is still tracked below.
        int id = v.getId();
        if (id == R.id.rl_version_update) {
            checkVersionAction();
        } else if (id == R.id.rl_user_agent) {
            ARouter.getInstance().build("/base/webpage")
                    .withString("baseUrl", "http://www.app-site.example/mobile/agreement/protocol.html").navigation();
        } else if (id == R.id.privacy_policy) {
            ARouter.getInstance().build("/base/webpage")
                    .withString("baseUrl", "https://www.app-site.example/mobile/agreement/index.html").navigation();
        } else if (id == R.id.join_us1) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", "http://www.app-site.example/app/join").navigation();
        } else if (id == R.id.rl_cooperation) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", "http://www.app-site.example/app/contact").navigation();
        } else if (id == R.id.tv_test) {
            testCase();
        } else if (id == R.id.tv_icp1 || id == R.id.tv_icp2) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", "https://beian.miit.gov.cn/").navigation();
        }
        // Runs after whichever branch was taken, so each handled tap is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title and layout are set before the superclass onCreate. initView and initSubViews
        // come after it because they look up views in this layout.
        setTitle("关于示例应用");
        setContentView(R.layout.about);
        super.onCreate(savedInstanceState);
        initView();
        initSubViews();
        ((TextView)findViewById(R.id.textView2)).setText("Version " + ClipboardHelper.getAppVersion());
    }

    private void testCase(){

    }
}
