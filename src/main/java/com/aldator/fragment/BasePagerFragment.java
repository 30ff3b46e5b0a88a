/*
 * Abstract banner pager: a ViewPager with three indicator dots, advanced one page every 5 seconds
 * by a Timer that runs between onResume and onPause. onCreateView inflates the layout, finds the
 * views, installs an adapter with no list and registers the page listener, in that order.
 * setAdapter supplies the image list later. Each selection is reduced modulo the list size,
 * highlights the matching dot and is reported through OnChangePager. getIsOnClickItem decides
 * whether the adapter reports item clicks back to this fragment. The fragment is registered with
 * EventBus from onCreate to onDestroy.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.adapter.HomePagerAdapter;
import com.aldator.client.R;

import de.greenrobot.event.EventBus;

import app.util2.AppLogger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, HomePagerAdapter.HomePagerAdapterListener{

	private ViewPager vp_image;
	public TextView tv_textcontent;
	private Timer timer;

	private ImageView tv_page0;
	private ImageView tv_page1;
	private ImageView tv_page2;

	private HomePagerAdapter homePagerAdapter;

	/**
	 * 初始化事件
	 */
	private void initListener() {
		vp_image.setOnPageChangeListener(this);
	}

	private void initView(View view) {
		vp_image = (ViewPager) view.findViewById(R.id.vp_image);
		tv_textcontent = (TextView) view.findViewById(R.id.tv_textcontent);
		
		tv_page0 = (ImageView) view.findViewById(R.id.tv_page0);
		tv_page1 = (ImageView) view.findViewById(R.id.tv_page1);
		tv_page2 = (ImageView) view.findViewById(R.id.tv_page2);
	}

	private void onStartScroll() {
		if(homePagerAdapter!=null&&vp_image!=null){
			// Indexes above 1000 are folded modulo 3, e.g. 1004 becomes 2 and the next step is 3.
			// Timer tasks run off the main thread, so the page change is posted to the pager's UI
			// thread.
			final int position = vp_image.getCurrentItem() > 1000 ? vp_image.getCurrentItem() % 3 : vp_image.getCurrentItem();
			vp_image.post(new Runnable() {
				
				@Override
				public void run() {
					vp_image.setCurrentItem(position+1);
				}
			});
		}
	}
	/**
	 * All three dots are first reset to the unselected image, then one is highlighted. A position
	 * above 2 leaves all three unselected but is still passed to OnChangePager.
	 */
	private void selectPosition(int position) {
		AppLogger.log("= = =selectPosition:"+position);
		tv_page0.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_n));
		tv_page1.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_n));
		tv_page2.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_n));
		switch (position) {
		case 0:
			tv_page0.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
			break;
		case 1:
			tv_page1.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
			break;
		case 2:
			tv_page2.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_p));
			break;
		default:
			AppLogger.log("= = =点点的个数小与list的 。。之后扩展");
			break;
		}
		OnChangePager(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(final int position) {
		if(homePagerAdapter!=null)
			try{
				// Pager positions are mapped onto the list, e.g. position 7 with 3 images selects
				// 1. An empty list makes the modulo throw, which is caught here.
				selectPosition(position%homePagerAdapter.getList().size());
			}catch(Exception e){
				e.printStackTrace();
			}
			
	}

	@Override
	public void OnItemClickListener(int position) {
		AppLogger.log("= = =OnItemClickListener ："+position);
	}
	
	public void initData() {
		if (getIsOnClickItem()) {
			// Passing this fragment makes its OnItemClickListener receive item clicks; passing
			// null gives no click handling.
			homePagerAdapter = new HomePagerAdapter(null, BasePagerFragment.this);
		}else{
			homePagerAdapter = new HomePagerAdapter(null, null);
		}
		vp_image.setAdapter(homePagerAdapter);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		View view = View.inflate(getActivity(),
				R.layout.home_pager_fragment, null);
		initView(view);
		initData();
		initListener();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onPause() {
		 // A cancelled Timer cannot be rescheduled, which is why onResume builds a new one each
		 // time.
		 this.timer.cancel();
		 super.onPause();
	}
	
	@Override
	public void onResume() {
		timer = new Timer();
		// The first run has no delay and later runs come every 5000 ms, each advancing the pager
		// by one page.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				onStartScroll();
			}
		}, 0, 5000);
		super.onResume();
	}

	public void setAdapter(ArrayList<String> list) {
		int position=0;
		// The adapter is rebuilt with the new list only if one already exists, and the current
		// item is restored after the swap.
		if (homePagerAdapter != null) {
			if (getIsOnClickItem()) {
				homePagerAdapter = new HomePagerAdapter(list, BasePagerFragment.this);
			}else{
				homePagerAdapter = new HomePagerAdapter(list, null);
			}
			position=vp_image.getCurrentItem();
			vp_image.setAdapter(homePagerAdapter);
			vp_image.setCurrentItem(position);
			
		}
		if(homePagerAdapter!=null)
			homePagerAdapter.setList(list);
		
		
		// Runs the selection logic by hand so the dots and OnChangePager match the kept position;
		// with no adapter the position stays 0.
		onPageSelected(position);
	}
	
	/**
	 * 控制flipper 显示图标的是否能点击
	 */
	public abstract boolean getIsOnClickItem();
	
	/**
	 * 当前的 滑动到哪个位置上
	 */
	public abstract void OnChangePager(int position);

}
