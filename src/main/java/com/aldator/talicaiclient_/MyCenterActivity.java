/*
 * Shows the signed-in user's profile summary (avatar, goal, name, following and follower counts,
 * point total) and rows that open detail, posts, topics, courses, tags, points and settings
 * screens. Each resume reloads user info and point info from the server. User info is written to
 * preferences and DraftService, then posted as a UserInfoEvent that this activity's own handler
 * paints on the main thread. loadDataFromLocal repaints from the DraftService user and the cached
 * point JSON. Login, registration and logout events switch between the signed-in and signed-out
 * layouts, and rows that need an account send signed-out users to LoginActivity.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import aldator.db.cache.CacheHelper;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.AlibaichuanHepler;
import app.util2.AppLogger;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;
import com.aldator.statistics.tracker.StatisticsTracker;

public class MyCenterActivity extends BaseActivity {
    private CircleImageView iv_mycenter;
    private TextView mycenter_managecontent;
    private TextView mycenter_username,mycenter_concern_count,mycenter_follow_count;
    private TextView mycenter_currency_integral_count;
    private RelativeLayout mycenter_islogin;
    private View searchEntrance;

    private TextView tv_mycenter_new;
    /**
     * Latest point data, from the server or the "point_info" cache; passed to TlcGoldInfoActivity
     * when not null.
     */
    private PointInfo info;
    private static final int REQUEST_LOGIN = 10;
    /**
     * Red dot on the settings row, shown while the unread count is above zero and hidden when
     * settings is opened.
     */
    private View mIvRedDot;

	private TextView tv_course_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before the layout is set; unregistration is in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("我");
        setContentView(R.layout.mycenter);
        initView();
        initListener();
        super.onCreate(savedInstanceState, false);
    }

    private void initView() {
        iv_mycenter = (CircleImageView) findViewById(R.id.iv_mycenter);
        mycenter_managecontent = (TextView) findViewById(R.id.mycenter_managecontent);
        mycenter_username = (TextView) findViewById(R.id.tv_mycenter_username);
        mycenter_islogin = (RelativeLayout) findViewById(R.id.mycenter_islogin);
        tv_mycenter_new = (TextView) findViewById(R.id.tv_mycenter_new);
        mycenter_currency_integral_count= (TextView) findViewById(R.id.mycenter_currency_integral_count);
        mycenter_concern_count = (TextView) findViewById(R.id.mycenter_concern_count);
        mycenter_follow_count = (TextView) findViewById(R.id.mycenter_follow_count);
        
        tv_course_des = (TextView) findViewById(R.id.tv_course_des);//我的课程，新课程描述
        findViewById(R.id.mycenter_course).setOnClickListener(this);
        
        searchEntrance = findViewById(R.id.ll_search_entrance);
        searchEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.invoke(MyCenterActivity.this);
            }
        });

        mIvRedDot = findViewById(R.id.iv_red_dot);

        // Sets the first layout from the stored login flag; later changes come through the
        // EventType handler.
        showLoginState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh flag is not read by loadDataFromRemote, so true and false behave the same.
        loadDataFromRemote(true);
        loadIntegralData();
        
        // The "my_course_show" preference keeps the new-course hint visible until the course row
        // is opened, which sets it to false; this block only ever makes the hint visible.
        if(AldatorApplication.getSharedPreferencesBoolean("my_course_show")){
        	tv_course_des.setVisibility(View.VISIBLE);
        }
        if (!AldatorApplication.isLogin()) {
            iv_mycenter.setImageResource(R.drawable.no_login_default);
        }
        AlibaichuanHepler.getUnreadCount();
    }

    private void loadIntegralData() {
        // On success the data is kept in info, cached as JSON under "point_info" for
        // loadDataFromLocal, and painted; errors are ignored, so the last shown total stays.
        PointService.getPointInfo(new ResponseCallback<PointInfo>() {

            @Override
            public void onSuccess(int code, PointInfo body) {
                info = body;
                String toJSONString = JSON.toJSONString(body);
                CacheHelper.getInstance().put("point_info", toJSONString);
                setData(body);
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            	
            }
        });
    }

    private void setData(final PointInfo pointInfo) {
        // The update is posted to the UI thread, so setData works whichever thread calls it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mycenter_currency_integral_count.setVisibility(View.VISIBLE);
                mycenter_currency_integral_count.setText(pointInfo.getTotal());
            }
        });
    }

    // 刷新积分
    public void onEventMainThread(IntegralActivity.TopDataEvent event) {
        mycenter_currency_integral_count.setVisibility(View.VISIBLE);
        mycenter_currency_integral_count.setText(String.valueOf(event.value));
    }

    /**
     * 显示登录状态
     */
    private void showLoginState() {
        // 是否登录成功
        if (AldatorApplication.isLogin()) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
        } else {
            mycenter_islogin.setVisibility(View.GONE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        findViewById(R.id.mycenter_todetail).setOnClickListener(this);
        findViewById(R.id.rl_goal).setOnClickListener(this);
        findViewById(R.id.mycenter_setting).setOnClickListener(this);
        findViewById(R.id.mycenter_publish_post_title).setOnClickListener(this);// 发表的帖子
        findViewById(R.id.mycenter_topic).setOnClickListener(this);
        findViewById(R.id.rl_follow_status).setOnClickListener(this);
        findViewById(R.id.rl_currency_integral).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // rl_goal and mycenter_todetail share one case and open the same detail screen.
        switch (v.getId()) {
            case R.id.rl_goal:
            case R.id.mycenter_todetail:
                if (AldatorApplication.isLogin()) {
                    Intent intent = new Intent(MyCenterActivity.this, MyCenterDetailActivity.class);
                    intent.putExtra("user_id", AldatorApplication.getSharedPreferencesLong("userId"));
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_setting:
                Intent intent = new Intent(MyCenterActivity.this, SettingActivity.class);
                // The current red-dot state is passed to settings before the dot is hidden, so
                // settings still knows there were unread notifications.
                intent.putExtra("has_unread_notifition", mIvRedDot.getVisibility() == View.VISIBLE);
                findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
                // Android treats a negative request code like startActivity, so no result comes
                // back from settings.
                startActivityForResult(intent, -1);
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                break;
            case R.id.mycenter_publish_post_title:
                if (AldatorApplication.isLogin()) {
                    Intent intentpost = new Intent(MyCenterActivity.this, MyCenterPostActivity.class);
                    intentpost.putExtra("isTag","0" );
                    startActivityForResult(intentpost, 0);
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_topic:
                if (AldatorApplication.isLogin()) {
                	startActivity(new Intent(MyCenterActivity.this, MyCenterTopicActivity.class));
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mycenter_course:
            	if (AldatorApplication.isLogin()) {
            		ActivityNavigator.launch(this, MyCourseLivingActivity.class);
            		tv_course_des.setVisibility(View.GONE);
            		AldatorApplication.setSharedPreferences("my_course_show", false);
            	}else{
            		gotoLogin();
            	}
            	break;
            case R.id.rl_follow_status:
                if (AldatorApplication.isLogin()) {
                	// 标签小红点消失
					if(NetworkUtils.isNetworkAvailable(this)){
			    		EventBus.getDefault().post(EventType.dispear_reddot);
			    	}
					Intent intentTag = new Intent(MyCenterActivity.this, TagActivity.class);
					intentTag.putExtra("isFromMyHobbies", true);
					startActivityForResult(intentTag, 0);
                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.rl_currency_integral:
                if (AldatorApplication.isLogin()) {
                    // 统计事件
                    StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "view_my_invest", "my_invest",
                            "my_homepage");

                    Intent i = new Intent(MyCenterActivity.this, TlcGoldInfoActivity.class);
                    // info is null when neither the server nor the cache has produced point data;
                    // the screen is then opened without extras.
                    if (info != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("point_user", info);
                        i.putExtras(b);
                    }
                    startActivity(i);

                    overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
                } else {
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(MyCenterActivity.this, LoginActivity.class);
        intent.putExtra("isHome", true);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }
    
    public void onEventMainThread(Boolean event) {
        if (event) {
            if (AldatorApplication.isLogin()) {
           

            }
        }
    }
    
    /**
     * Fills the profile header from a user loaded remotely or locally; an empty goal falls back to
     * the default goal string, and the loading indicator is dismissed once the data is shown.
     */
    public void onEventMainThread(UserInfoEvent event) {
	    	AppLogger.log("iv_mycenter"+ event.userInfo.getAvatar());
	  		ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(),iv_mycenter,ImageLoaderOption.head_ptions);
	  		if (!TextUtils.isEmpty(event.userInfo.getGoal())) {
		        mycenter_managecontent.setText(event.userInfo.getGoal());
	  		} else {
		        mycenter_managecontent.setText(getResources().getString(R.string.my_financial_goal));
	  		}
    	 	mycenter_username.setText(event.userInfo.getName());
    	 	mycenter_concern_count.setText(String.valueOf(event.userInfo.getFollowingCount()));
    	 	mycenter_follow_count.setText(String.valueOf(event.userInfo.getFollowedCount()));
            LoadingUtils.dismiss(this);
    }

    /**
     * Login and registration success switch to the signed-in layout and reload; profile-change and
     * post-deletion events only reload; logout clears the signed-in views.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
            loadDataFromRemote(false);
        } else if (event == EventType.login_fail) {
            mycenter_islogin.setVisibility(View.GONE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
        } else if (event == EventType.regist_success) {
            mycenter_islogin.setVisibility(View.VISIBLE);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.GONE);
            loadDataFromRemote(false);
        } else if (event == EventType.modify_goal_sucess) {
            loadDataFromRemote(false);
        } else if (event == EventType.modify_nickname_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.modify_user_photo_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.modify_user_info_success) {
            loadDataFromRemote(false);
        } else if (event == EventType.bindphone_user) {
            loadDataFromRemote(false);
        } else if (event == EventType.logout_success) {
            changeNoLoginView();
        } else if (event == EventType.delete_post_success) {
            loadDataFromRemote(false);
        }else if(event == EventType.dispear_reddot){
        	tv_mycenter_new.setVisibility(View.GONE);
        }
    }

    private void changeNoLoginView() {
        // Does nothing unless these three views are bound, because it is also reached from the
        // network error callback.
        if (mycenter_currency_integral_count != null && mycenter_islogin != null && iv_mycenter != null) {
            mycenter_currency_integral_count.setText("");
            mycenter_islogin.setVisibility(View.GONE);
            iv_mycenter.setImageResource(R.drawable.no_login_default);
            findViewById(R.id.mycenter_loginstate).setVisibility(View.VISIBLE);
            if (mycenter_managecontent != null) {
                // 未登录时，不显示用户目标内容
	            mycenter_managecontent.setText(getResources().getString(R.string.my_financial_goal));
			}
        }
    }
    
    public void onEventMainThread(MessageType event) {
        if (event == MessageType.NEW_STATUS) {
            
        }
    }


    /**
     * An unread count above zero shows the settings red dot: 3 shows it, 0 hides it.
     */
    public void onEventMainThread(AlibaichuanHepler.IntHolder event) {
        if(mIvRedDot != null) {
            mIvRedDot.setVisibility(event.value > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inner class used as the EventBus event type; it is dispatched to
     * onEventMainThread(UserInfoEvent) by its type.
     */
    public class UserInfoEvent {
    	public UserInfoEvent(UserInfoExt userInfo) {
    		this.userInfo = userInfo;
    	}
    	public UserInfoExt userInfo;
    }
    
    @Override
    public void loadDataFromRemote(boolean isLoadRefresh) {
        // On success the mobile number, gender, status, white-list flag and avatar are stored in
        // preferences. The user is then posted as a UserInfoEvent and saved in DraftService, which
        // is where loadDataFromLocal reads it.
        UserService.getUserInfo(new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int code, UserBean bean) {
            	
                AldatorApplication.setSharedPreferences("bind_phone", bean.getMobile());
                AldatorApplication.setSharedPreferencesInt("gender", bean.getGender());
                AldatorApplication.setSharedPreferencesInt("status", bean.getStatus());
                AldatorApplication.setSharedPreferences("isInWhiteList", bean.isInWhiteList());
                AldatorApplication.setSharedPreferences("user_avatar", bean.getAvatar());
	                UserInfoExt userInfoExt = new UserInfoExt(bean);
	                EventBus.getDefault().post(new UserInfoEvent(userInfoExt));
	            DraftService.getInstance(MyCenterActivity.this).saveUser(bean);
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
                // A null error is ignored; error code 401 switches to the signed-out view and
                // other codes leave the screen unchanged.
                if (error == null) {
                    return;
                }
                switch (error.getError_code()) {
				case 401:
					changeNoLoginView();
					break;
				default:
					break;
				}
            }

            @Override
            public void onFinish() {
                LoadingUtils.dismiss(MyCenterActivity.this);
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean isNetworkError) {
        // Only runs for a signed-in user; a cached point JSON that fails to parse is caught and
        // ignored, leaving info unchanged.
        if (AldatorApplication.isLogin()) {
        	UserInfoExt ui = DraftService.getInstance(MyCenterActivity.this).getUser();
        	if(ui!=null){
        		EventBus.getDefault().post(new UserInfoEvent(ui));
        	}
            String pointJson = CacheHelper.getInstance().get("point_info");
            if (!TextUtils.isEmpty(pointJson)) {
                try {
                    info = JSON.parseObject(pointJson, PointInfo.class);
                    setData(info);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
