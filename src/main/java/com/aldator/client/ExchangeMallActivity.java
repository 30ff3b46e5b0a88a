/*
 * Shows the gold balance passed in the intent and hosts BaseMailFragment, built with that balance,
 * in the product container. It registers with the greenrobot EventBus in onCreate and unregisters
 * in onDestroy. While registered, each GoldChangeEvent rewrites both the shown balance and the
 * "user_gold_total" shared preference.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.fragment.BaseMailFragment;

import de.greenrobot.event.EventBus;

@Deprecated
public class ExchangeMallActivity extends BaseActivity {
    private TextView mTvGoldCount;
    private int mGold_total;
    private int resumeCount = 0;
    private TextView mTv_regulation;

    public static void invoke(Context context, int gold_total) {
        Intent intent = new Intent(context, ExchangeMallActivity.class);
        intent.putExtra("gold_total", gold_total);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("商品兑换");
        super.onCreate(savedInstanceState);
        changeStyleToWhite();
        setContentView(R.layout.activity_exchange_mall);
        EventBus.getDefault().register(this);
        initSubViews();
        // initView runs after setContentView, so its findViewById lookups resolve against this
        // layout.
        initView();

    }


    public void initView() {

        mTvGoldCount = (TextView) findViewById(R.id.tv_gold_count);
        mGold_total = getIntent().getIntExtra("gold_total", 0);
        mTvGoldCount.setText(String.valueOf(mGold_total));

        ImageView leftIv = (ImageView) findViewById(R.id.leftButton);
        leftIv.setImageResource(R.drawable.left_arrow_grey);
        TextView toolbarTitle = (TextView) findViewById(R.id.tv_title);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_424251));

        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_product_container, BaseMailFragment.newInstance(null,mGold_total));
            // commitAllowingStateLoss lets the fragment swap go through even after state has been
            // saved, though it may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }

    }



    /**
     * EventBus delivers this on the main thread because of its method name. The amount is
     * subtracted from the starting total each time: with 500 gold, an event of 120 shows 380 and a
     * later event of 50 shows 450.
     */
    public void onEventMainThread(GoldChangeEvent goldChangeEvent) {
        mTvGoldCount.setText(String.valueOf(mGold_total - goldChangeEvent.amount));
        AldatorApplication.setSharedPreferencesInt("user_gold_total", mGold_total - goldChangeEvent.amount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static class GoldChangeEvent {
        public int amount;

        public GoldChangeEvent(int i) {
            amount = i;
        }
    }
}
