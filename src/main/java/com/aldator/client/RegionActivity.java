/*
 * Picks a region in two levels of the same activity. Opened without a province id, it lists
 * top-level locations; tapping one opens a second instance for that province. Tapping a city in
 * the second instance returns its id and a "province-city" name with SELECT_REGION_SUCCESS. The
 * first instance passes that result on and finishes, so both levels close together. Locations are
 * read from CityService on a shared pool thread and handed to the main thread as a CityListEvent
 * through EventBus.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.LocationAdapter;
import com.aldator.app.AldatorApplication;

import de.greenrobot.event.EventBus;

import app.dao.session.Location;
import com.aldator.db.service.CityService;

import java.util.List;

public class RegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final int REQUEST_REGION = 19;
    public static final int SELECT_REGION_SUCCESS = 18;

    private ListView listview;
    private List<Location> city;
    private int province_id;
    private String province_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        setContentView(R.layout.activity_region);
        // Registered before loadData starts, so the event posted from the pool thread has a
        // subscriber; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initSubViews();
        initView();

        province_id = getIntent().getIntExtra("province_id", 0);
        province_name = getIntent().getStringExtra("province_name");
        loadData(province_id);
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.lv_region);
        listview.setOnItemClickListener(this);
    }

    private void loadData(final int provinceId) {
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                CityService lc = new CityService(RegionActivity.this);
                // The city field is written here on the pool thread and read later by onItemClick
                // on the main thread.
                city = lc.findCities(provinceId);

                // A null or empty result posts nothing, which leaves the list without an adapter.
                if (city != null && city.size() > 0) {
                    EventBus.getDefault().post(new CityListEvent(city));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CityListEvent event) {
        // At the top level a list is shown only when its first entry has parent id 0.
        if (province_id > 0) {
            listview.setAdapter(new LocationAdapter(event.cities, this));
        } else {
            if (event.cities.get(0).getParentId() == 0) {
                listview.setAdapter(new LocationAdapter(event.cities, this));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (province_id > 0) {
            Intent intent = new Intent();
            if (city != null) {
                intent.putExtra("region_id", city.get(position).getLocationId().intValue());
                // For province "A" and city "B", the name returned is "A-B".
                intent.putExtra("region_name", province_name + "-" + city.get(position).getName());
            }
            setResult(SELECT_REGION_SUCCESS, intent);

            finish();
        } else {
            Intent intent = new Intent(this, RegionActivity.class);
            intent.putExtra("province_id", city.get(position).getLocationId().intValue());
            intent.putExtra("province_name", city.get(position).getName());
            startActivityForResult(intent, REQUEST_REGION);
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that finishes with SELECT_REGION_SUCCESS
        // closes this level with the same data.
        if (resultCode == SELECT_REGION_SUCCESS) {
            setResult(resultCode, data);
            finish();
        }
    }

    public class CityListEvent {
        public List<Location> cities;

        public CityListEvent(List<Location> cities) {
            // A null list leaves cities null.
            if (cities != null) {
                this.cities = cities;
            }
        }
    }
}
