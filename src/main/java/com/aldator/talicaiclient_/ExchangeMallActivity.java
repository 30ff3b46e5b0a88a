/*
 * Shows the exchange mall screen and its gold balance. `invoke` puts the gold total into the
 * intent, and `onCreate` shows it and passes it to a `BaseMailFragment` placed in the product
 * container. Later `GoldTotalEvent` posts on the EventBus update only the displayed count. The
 * activity registers on the EventBus in `onCreate` and unregisters in `onDestroy`, so events reach
 * it only in between.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.aldator.fragment.BaseMailFragment;

import de.greenrobot.event.EventBus;

  //兑换商城
public class ExchangeMallActivity extends BaseActivity {
    private TextView mTvGoldCount;
    private int mGold_total;
    private TextView mTv_regulation;
    private int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_exchange_mall));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_mall);

        EventBus.getDefault().register(this);
        initSubViews();

        initView();
    }

    public static void invoke(Context context, int goldTotal) {
        Intent i = new Intent(context, ExchangeMallActivity.class);
        i.putExtra("gold_total", goldTotal);
        context.startActivity(i);
    }

    public void initView() {
        mTvGoldCount = (TextView) findViewById(R.id.tv_gold_count);
        // When the intent has no "gold_total" extra, the total defaults to 0.
        mGold_total = getIntent().getIntExtra("gold_total", 0);
        mTvGoldCount.setText(String.valueOf(mGold_total));
        initFragment();

    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // `replace` swaps whatever fragment is in the container, so repeated calls do not stack
        // fragments; the fragment gets the same total shown in the header.
        transaction.replace(R.id.fl_product_container, BaseMailFragment.newInstance(null, mGold_total));
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 通知更新金币 Item
     */
    public void onEventMainThread(GoldTotalEvent event) {
        // Only the text changes; `mGold_total` keeps the value read from the intent.
        mTvGoldCount.setText(String.valueOf(event.goldTotal));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Carries a new gold total to `onEventMainThread`; the field is public so subscribers read it
     * directly.
     */
    static class GoldTotalEvent {
        public GoldTotalEvent(int goldTotal) {
            this.goldTotal = goldTotal;
        }
        public int goldTotal;
    }


}
