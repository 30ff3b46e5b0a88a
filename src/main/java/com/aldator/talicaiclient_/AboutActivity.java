/*
 * About screen that shows the app version, opens web pages for the agreement, joining and
 * cooperation rows, and runs an update check. onCreate sets title and layout before the base
 * onCreate, then registers this activity as the listener for the rows. onClick dispatches by view
 * id. The update-check callbacks switch between an "already latest" label and an update badge.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.update.UpdateUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;

public class AboutActivity extends BaseActivity {
    /**
     * Label shown when no newer version is reported; both update callbacks toggle it against the
     * update badge.
     */
    private TextView tv_version_already;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and content view are set before the base onCreate runs, so the layout already
        // exists when it executes.
        setTitle("关于橙果");
        setContentView(R.layout.about);
        super.onCreate(savedInstanceState);
        initView();
        initSubViews();
        TextView tvVersion = (TextView)this.findViewById(R.id.textView2);
        tvVersion.setText("Version " + StringUtils2.getVersionName());
    }

    private void initView() {
         tv_version_already = (TextView) findViewById(R.id.tv_version_already);
        // Each row uses this activity as its listener, so every row click ends up in onClick.
        findViewById(R.id.rl_version_update).setOnClickListener(this);
        findViewById(R.id.rl_user_agent).setOnClickListener(this);
        findViewById(R.id.join_us1).setOnClickListener(this);
        findViewById(R.id.rl_cooperation).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before dispatching by id.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.rl_version_update) {
            checkVersionAction();
        } else if (id == R.id.rl_user_agent) {
            // Each web row starts WebPageActivity with its own page address in the "url" extra and
            // request code 0, then plays the left-slide transition.
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("url", "http://www.app-vendor.example/app/agreement");
            this.startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_to_left,
                    R.anim.out_to_left);
        } else if (id == R.id.join_us1) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("url", "http://www.app-vendor.example/app/join");
            this.startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_to_left,
                    R.anim.out_to_left);
        } else if (id == R.id.rl_cooperation) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("url", "http://www.app-vendor.example/app/contact");
            this.startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_to_left,
                    R.anim.out_to_left);
        } else if (id == R.id.tv_test) {
            testCase();
        }
    }

    public void checkVersionAction() {
        // The market channel read by PackerNg is passed along with the update check.
        UpdateUtils.checkUpdate(this, PackerNg.getMarket(this), new UpdateUtils.OnCheckUpdate() {
            @Override
            public boolean onUpdate(String oldVersionName, String newVersionName) {
                // A newer version is assumed when the reported name is non-null and differs
                // ignoring case, e.g. "2.1.0" against "2.0.9"; equal names leave the label and
                // badge unchanged.
                if(newVersionName != null && !newVersionName.equalsIgnoreCase(oldVersionName)) {
                    tv_version_already.setVisibility(View.GONE);
                    findViewById(R.id.iv_version_update).setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onFinish(int updateResult) {
                // Only a result of 1 restores the label and hides the badge; other results keep
                // what onUpdate set.
                if (1 == updateResult) {
                    tv_version_already.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_version_update).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    
    }

    @Override
    public void loadDataFromLocal(boolean isRemotePerformed) {
    
    }

    private void testCase() {
        // Builds the ARouter route /portfolio/detail with a fixed long user_id extra and navigates
        // to it.
        ARouter.getInstance().build("/portfolio/detail").withLong("user_id", 462048).navigation();
    }
}
