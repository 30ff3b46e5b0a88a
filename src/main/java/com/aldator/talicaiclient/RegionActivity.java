/*
 * Region picker in two levels, using one activity class for both. Without province_id it loads
 * regions with parent 0 on AldatorApplication.executor; tapping one starts a second instance for
 * that province. Tapping a city returns result code 18 with region_id and "province-city" as
 * region_name. The first instance then passes that result to its own caller and closes, so both
 * levels close together.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aldator.adapter.RegionAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.Region;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RegionActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ListView regionListView;
	List<Region> regions;
	private int provinceId;
	private String provinceName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择地区");
		setContentView(R.layout.region);
		EventBus.getDefault().register(this);
		initTitleBar();
		setupWindowInsets();
		provinceId = getIntent().getIntExtra("province_id", 0);
		provinceName = getIntent().getStringExtra("province_name");
		loadRegions(provinceId);
	}
	private void loadRegions(int parent) {
		RegionLoadTask regionLoadTask = new RegionLoadTask(this,parent);
		AldatorApplication.executor.execute(regionLoadTask);
	}
	private void setupWindowInsets() {
		regionListView = (ListView) findViewById(R.id.region_list);
		regionListView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// A positive provinceId marks the second level; a null regions list still returns 18, only
		// without extras.
		if (provinceId > 0) {
			Intent data = new Intent();
			if(regions != null){
				data.putExtra("region_id", regions.get(position).getId().intValue());
				data.putExtra("region_name", provinceName + "-" + regions.get(position).getName());
			}
			setResult(18, data);
			finish();
		} else {
			Intent intent = new Intent(this, RegionActivity.class);
			intent.putExtra("province_id", regions.get(position).getId().intValue());
			intent.putExtra("province_name", regions.get(position).getName());
			// Request code 19 is never checked; onActivityResult looks only at the child's result
			// code.
			startActivityForResult(intent, 19);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 18) {
			setResult(resultCode, data);
			finish();
		}
	}

	public void onEventMainThread(RegionsEvent regionsEvent){
		// Every registered instance gets each RegionsEvent, and the top level stays registered
		// while its child is open, so it also receives the city list; the type check below decides
		// whether that replaces the province list.
		if (provinceId > 0) {
			regionListView.setAdapter(new RegionAdapter(regionsEvent.regions, this));
		} else {
			// At the top level the list is shown only when the first region has type 0, so an empty
			// list is not shown.
			if (!regionsEvent.regions.isEmpty() && regionsEvent.regions.get(0).getType() == 0) {
				regionListView.setAdapter(new RegionAdapter(regionsEvent.regions, this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
