/*
 * Picks a region in two levels by starting this same activity twice. Started with no province_id,
 * it loads the list for id 0, and a pick there opens a second instance for that province's cities.
 * Regions are read through RegionService on the shared pool thread and reach the main thread as a
 * CityListEvent through EventBus, which is registered in onCreate and unregistered in onDestroy.
 * The chosen region id and a "province-city" name come back with result code
 * SELECT_REGION_SUCCESS. The outer instance forwards that result and finishes as well.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.LocationAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.RegionService;
import com.aldator.domain.gen.Region;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Used as a result code, not a request code, so that the outer instance can recognise a
     * finished pick and pass it on.
     */
    public static final int SELECT_REGION_SUCCESS = 18;
    /**
     * Written on the pool thread in loadData and read on the main thread in onItemClick and
     * through the event.
     */
    private List<Region> city;
    /**
     * Defaults to 0 when the extra is absent. A value of 0 marks the top level and any positive id
     * marks the city level.
     */
    private int province_id;
    private static final int REQUEST_REGION = 19;
    private ListView listview;
    private String province_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        setContentView(R.layout.activity_region);
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
        // loadData is called only after register, so the event it posts already has a subscriber.
        province_id = getIntent().getIntExtra("province_id", 0);
        province_name = getIntent().getStringExtra("province_name");
       loadData(province_id);
    }

    private void loadData(final int provinceId) {
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                RegionService service = new RegionService(RegionActivity.this);
                city = service.getCities(provinceId);
                // A null or empty result posts nothing, and the list is then left without an
                // adapter.
                if (city != null && city.size() > 0) {
                    EventBus.getDefault().post(new CityListEvent(city));
                }
            }
        });
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.lv_region);
        listview.setOnItemClickListener(this);
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // City level: return the pick. Top level: open the city list for the picked entry.
        if (province_id > 0) {
            Intent intent = new Intent();
            if (city != null) {
                // If city is still null, the result has no extras but the screen still finishes
                // with the success code.
                intent.putExtra("region_id", city.get(position).getId().intValue());
                // For example, province_name Hebei and city Shijiazhuang give
                // "Hebei-Shijiazhuang".
                intent.putExtra("region_name",province_name+"-"+city.get(position).getName());
            }
            setResult(SELECT_REGION_SUCCESS, intent);
            finish();
        } else {
            Intent intent = new Intent(RegionActivity.this, RegionActivity.class);
            intent.putExtra("province_id", city.get(position).getId().intValue());
            intent.putExtra("province_name", city.get(position).getName());
            startActivityForResult(intent, REQUEST_REGION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished pick is passed on, so backing out of the city level leaves this list
        // open.
        if (resultCode == RegionActivity.SELECT_REGION_SUCCESS) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * By EventBus naming convention, this method is called on the main thread for each posted
     * CityListEvent.
     */
    public void onEventMainThread(CityListEvent event) {
        if (province_id > 0) {
            listview.setAdapter(new LocationAdapter(event.cities, RegionActivity.this));
        } else {
            // At the top level, the list is shown only when its first entry has type 0. Any other
            // type leaves the list empty.
            if (event.cities.get(0).getType() == 0) {
                listview.setAdapter(new LocationAdapter(event.cities, RegionActivity.this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries the loaded list off the pool thread. A null list leaves cities null.
     */
    class CityListEvent {
        public CityListEvent(List<Region> province) {
            if (province != null) {
                this.cities = province;
            }
        }

        List<Region> cities;
    }

}
