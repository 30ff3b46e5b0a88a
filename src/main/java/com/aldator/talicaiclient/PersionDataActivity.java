/*
 * Shows and edits the user's profile: avatar, nickname, region, birthday and financial goal.
 * onLoadFinish posts the locally stored profile as a UserInfoEvent3, and the main-thread handler
 * fills the views from it, while setLoading asks the server through UserService. Nickname, goal
 * and region are edited in child activities whose result codes (153, 136, 18) are read in
 * onActivityResult. Region and birthday changes are sent with updateUserInfo, and avatars picked
 * from a URI or taken by the camera are written to one photo.jpg and uploaded. Outcomes come back
 * as EventType events on the EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.WheelArrayAdapter;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.network.service.AvatarService;
import com.aldator.network.service.UserService;
import com.aldator.utils.BitmapUtil;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.AvatarPopupWindow;
import com.aldator.view.WheelView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class PersionDataActivity extends BaseActivity implements View.OnClickListener{
	private ImageView avatarView;
	/**
	 * Year labels for the birthday wheel, rebuilt each time the picker opens; the year wheel's
	 * current index maps straight into this array.
	 */
	String[] yearOptions = null;
	private TextView goalView;
	/**
	 * Passed to daysInMonth to size the day wheel; this class only reads them and never assigns
	 * them.
	 */
	int startYearIndex;
	int startMonthIndex;
	String[] dayOptions = null;
	/**
	 * Birthday text applied by saveBirthday on wheel_confirm; this class only reads it, and null
	 * or empty means nothing is saved.
	 */
	String pendingBirthday;
	String[] monthOptions = null;
	private View popupAnchor;
	private TextView regionView;
	/**
	 * Set to storagePath plus photo.jpg before each upload, and read back when
	 * modify_user_photo_success arrives to show the new avatar.
	 */
	private String photoPath;
	private TextView nicknameView;
	private TextView birthdayView;
	/**
	 * Holds the popup created by showAvatarPicker; it is replaced on each tap.
	 */
	AvatarPopupWindow birthdayPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle("个人资料");
		setContentView(R.layout.self_data);
		EventBus.getDefault().register(this);
		initTitleBar();
		initViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoadFinish(boolean isFinish) {
		// A null result posts nothing and leaves the views unchanged.
		UserInfoExt userInfo = CourseDao.getDao(this).getUserInfo();
		if (userInfo != null) {
			// Posting rather than setting views here routes the data through onEventMainThread,
			// which runs on the main thread.
			UserInfoEvent3 userInfoEvent = new UserInfoEvent3(this,userInfo);
			EventBus.getDefault().post(userInfoEvent);
		}
	}
	
	@Override
	public void setLoading(boolean isLoading) {
		// userId comes from stored preferences; UserInfoCallback4 receives this activity to act on
		// the reply.
		final String userId = AldatorApplication.getPreference("userId");
		UserService.getUserInfo(userId, new UserInfoCallback4(this));
	}

	public void onEventMainThread(UserInfoEvent3 userInfoEvent){
		if (!TextUtils.isEmpty(userInfoEvent.userInfo.getAvatar())) {
			ImageLoader.getInstance().displayImage(userInfoEvent.userInfo.getAvatar(), avatarView);
		}
		nicknameView.setText(userInfoEvent.userInfo.getName());
		// Province first, then "-" and the city if the city is set: province P and city C give
		// "P-C", a city alone gives "-C", and neither gives "".
		String region = "";
		if (!NetworkUtil.isEmpty(userInfoEvent.userInfo.getProvice())) {
			region = userInfoEvent.userInfo.getProvice();
		}
		if (!NetworkUtil.isEmpty(userInfoEvent.userInfo.getCity())) {
			region+="-";
			region+=userInfoEvent.userInfo.getCity();
		}
		regionView.setText(region);
		birthdayView.setText(userInfoEvent.userInfo.getBirthday());
		goalView.setText(userInfoEvent.userInfo.getGoal());
	}
	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.avatar);
		nicknameView = (TextView) findViewById(R.id.nickname);
		goalView = (TextView) findViewById(R.id.financial_goal);
		regionView = (TextView) findViewById(R.id.region);
		birthdayView = (TextView) findViewById(R.id.birthday_region);
		popupAnchor = findViewById(R.id.view_anchor);
		findViewById(R.id.photo).setOnClickListener(this);
		findViewById(R.id.rl_nickname).setOnClickListener(this);
		findViewById(R.id.rl_region).setOnClickListener(this);
		findViewById(R.id.rl_birthday).setOnClickListener(this);
		findViewById(R.id.financial_goal_stage).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.financial_goal_stage:
			openGoalEditor();
			break;
		case R.id.rl_nickname:
			openNicknameEditor();
			break;
		case R.id.photo:
			showAvatarPicker();
			break;
		case R.id.rl_region:
			openRegionPicker();
			break;
		case R.id.rl_birthday:
			showBirthdayPicker();
			break;
		// wheel_confirm is not wired in initViews; this activity is handed to showBottomPopup in
		// showBirthdayPicker.
		case R.id.wheel_confirm:
			saveBirthday();
			break;
		default:
			break;
		}
	}
	private void openGoalEditor() {
		Intent intent = new Intent(PersionDataActivity.this,ModifyFinancialGoalActivity.class);
		intent.putExtra("financial_content", goalView.getText().toString().trim());
		// Request code 72; the reply is matched by its result code 136 in onActivityResult, not by
		// this request code.
		startActivityForResult(intent, 72);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	private void openNicknameEditor() {
		Intent intent = new Intent(PersionDataActivity.this,NickNameActivity.class);
		intent.putExtra("nickname_content", nicknameView.getText().toString().trim());
		// Request code 71; the reply is matched by its result code 153.
		startActivityForResult(intent, 71);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	private void showAvatarPicker() {
		// A new popup is built on every tap; BirthdayPickCallback gets this activity, popupAnchor
		// is passed in, and the popup is shown at the bottom centre of the container.
		birthdayPopup = new AvatarPopupWindow(this, new BirthdayPickCallback(this), 0, popupAnchor, false);
		birthdayPopup.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	protected void setupWindowInsets() {
		// 激活系统相机程序
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without an output URI the camera returns only a small bitmap in the "data" extra, which
		// the request-22 branch of onActivityResult reads.
		cameraIntent.putExtra("orientation", 0);
		startActivityForResult(cameraIntent, 22);
	}
	private void openRegionPicker() {
		Intent intent = new Intent(this, RegionActivity.class);
		// Request 20 opens the top level; the chosen city comes back with result code 18, even
		// when it was picked in a nested RegionActivity.
		startActivityForResult(intent, 20);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These three checks match on resultCode only, so any request returning 18, 136 or 153
		// with data takes its branch.
		if(resultCode == 18 && data != null){
			regionView.setText(data.getStringExtra("region_name"));
			AppLogger.log("data.getIntExtraregion_id" + data.getIntExtra("region_id", 0));
			// The region id goes in the province argument; a missing extra sends 0.
			updateUserInfo(null,null,data.getIntExtra("region_id", 0),null);
		}
		if(resultCode == 136 && data != null){
			goalView.setText(data.getStringExtra("financial_goal"));
		}
		if(resultCode == 153 && data != null){
			nicknameView.setText(data.getStringExtra("nickname"));
		}
		// image picked by uri
		if (requestCode == 21 && data != null) {
			// The loading dialog goes up before decoding; each failure path below cancels it, and
			// after a successful upload the modify_user_photo_success handler does.
			PromptManager.showLoadingDialog(this, "正在上传...");
			Uri uri = data.getData();
			AppLogger.log(uri.getPath() + "-----" + uri.getLastPathSegment());
			photoPath =  AppConfig.storagePath + "photo.jpg";
			// Decoded with 200 and 200 as size arguments; a null bitmap ends the branch.
			Bitmap bm = BitmapUtil.decodeUri(this, uri, 200, 200);
			if (bm == null) {
				AppLogger.log("bitmap is null");
				PromptManager.cancelLoadingDialog();
			} else {
				AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bm.getWidth() + "===" + bm.getHeight());
				byte[] bb = BitmapUtil.toByteArray(bm);
				// Overwrites the same photo.jpg on every pick; saveBitmapToFile deletes the file
				// on error, so the exists check tells whether the write succeeded.
				saveBitmapToFile(bb);
				ByteBuffer bf = ByteBuffer.wrap(bb);
				if (new File(photoPath).exists()) {
					uploadAvatar(photoPath);
				} else {
					PromptManager.cancelLoadingDialog();
				}
			}
		}
		// photo taken with the camera
		if (requestCode == 22 && data != null) {
			AppLogger.log("data============:" + data);
			photoPath =  AppConfig.storagePath + "photo.jpg";
			// No extras or no "data" entry skips the upload silently; here the dialog only goes up
			// once a bitmap is found.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Object object = extras.get("data");
				if (object != null){
					Bitmap bm = (Bitmap) object;
					if (bm != null) {
						PromptManager.showLoadingDialog(this, "正在上传...");
						byte[] bb = BitmapUtil.toByteArray(bm);
						saveBitmapToFile(bb);
						ByteBuffer bf = ByteBuffer.wrap(bb);
						if (new File(photoPath).exists()) {
							uploadAvatar(photoPath);
						} else {
							PromptManager.cancelLoadingDialog();
						}
					}
				}
			}
		}
	}
	private void uploadAvatar(String photoPath2) {
		// AvatarUploadCallback2 receives this activity; the path is passed on as given.
		AvatarService.uploadAvatar(photoPath2, new AvatarUploadCallback2(this));
	}
	/**
	 * Overwrites the single photo.jpg under AppConfig.storagePath and creates its folder first. A
	 * null array writes nothing. On an I/O error the file is removed and the error printed.
	 */
	private void saveBitmapToFile(byte[] paramBitmap) {
		if (paramBitmap != null) {
			try {
				File file = new File(AppConfig.storagePath + "photo.jpg");
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();
				String filename = file.getAbsolutePath();
				FileOutputStream foutput = new FileOutputStream(file);
				try {
					foutput.write(paramBitmap);
					foutput.flush();
				} finally {
					// Closing in finally runs before the outer catch deletes a partly written
					// file.
					foutput.close();
				}
			} catch (FileNotFoundException e) {
				new File(AppConfig.storagePath + "photo.jpg").delete();
				e.printStackTrace();
			} catch (IOException e) {
				new File(AppConfig.storagePath + "photo.jpg").delete();
				e.printStackTrace();
			}
		}
	}
	final void updateUserInfo(String realName,String gender,int province, String birthday) {
		// Callers set only the field that changed: the region path sends nulls with the region id,
		// and the birthday path sends 0 as province; realName is also handed to the callback.
		UserService.modifyUserInfo(realName, gender, province,birthday, new UserInfoUpdateCallback(this, realName));
	}
	
	public void onEventMainThread(EventType eventType){
		// Success clears the bottom popup, both prompt dialogs and the loading dialog; failure
		// clears only the loading dialog, so an open popup stays.
		if (eventType == EventType.modify_user_info_success) {
			ToastUtils.dismissBottomPopup();
			PromptManager.cancelPromptDialog();
			PromptManager.cancelLoadingDialog();
			PromptManager.showAppToast(this, "资料修改成功");
		} else if(eventType == EventType.modify_user_info_fail){
			PromptManager.cancelLoadingDialog();
			PromptManager.showAppToast(this, "资料修改失败");
		} else if(eventType == EventType.modify_user_photo_success){
			PromptManager.cancelLoadingDialog();
			AppLogger.log("filename:" + photoPath);
			FileInputStream fis;
			try {
				// Reloads the avatar from the local file just uploaded; an unreadable file leaves
				// the old image, and the toast shows either way.
				fis = new FileInputStream(photoPath);
				try {
					Bitmap bmp = BitmapFactory.decodeStream(fis);
					if (bmp != null) {
						avatarView.setImageBitmap(bmp);
					}
				} finally {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			PromptManager.showAppToast(this, "头像更新成功");
		}
	}

	private void saveBirthday() {
		AppLogger.log("birthday:" + pendingBirthday);
		// The label is set right away, before the server answers.
		if (!TextUtils.isEmpty(pendingBirthday)) {
			birthdayView.setText(pendingBirthday);
			updateUserInfo(null,null,0,pendingBirthday);
		}
	}
	private void showBirthdayPicker() {
		View wheelView = View.inflate(this, R.layout.wheelview, null);
		WheelView yearLoop = (WheelView)wheelView. findViewById(R.id.year_loop);
		WheelView monthLoop = (WheelView) wheelView.findViewById(R.id.month_loop);
		WheelView dayLoop = (WheelView) wheelView.findViewById(R.id.day_loop);
		// Three visible rows per wheel, and cyclic so scrolling wraps from the last item to the
		// first.
		yearLoop.setVisibleItems(3);
        monthLoop.setVisibleItems(3);
        dayLoop.setVisibleItems(3);
        yearLoop.setCyclic(true);
        monthLoop.setCyclic(true);
        dayLoop.setCyclic(true);
        Calendar now = Calendar.getInstance();
        // 100 years starting 50 before the current one: for current year Y the wheel holds Y-50
        // through Y+49.
        yearOptions = buildRange(now.get(Calendar.YEAR) - 50, 100);
		// Months "1" to "12", unpadded, so they match the stripped text in initWheelSelection.
		monthOptions = buildDayRange(12);
		yearLoop.setAdapter(new WheelArrayAdapter<>(0, yearOptions));
		monthLoop.setAdapter(new WheelArrayAdapter<>(1, monthOptions));
		// Each listener gets the activity and all three wheels; the day wheel has no adapter until
		// initWheelSelection sets one.
		yearLoop.addChangeListener(new YearWheelListener(this,yearLoop, monthLoop, dayLoop));
		monthLoop.addChangeListener(new MonthWheelListener(this,yearLoop, monthLoop, dayLoop));
		dayLoop.addChangeListener(new DayWheelListener(this,yearLoop, monthLoop, dayLoop));
		// Must run after yearOptions and monthOptions are built, since it indexes into them.
		initWheelSelection(yearLoop, monthLoop, dayLoop);
		ToastUtils.showBottomPopup(this, this, wheelView, getString(R.string.birthday_pick));
	}
	public void initWheelSelection(WheelView yearLoop, WheelView monthLoop,
			WheelView dayLoop) {
		String birthdays = birthdayView.getText().toString().trim();
		if (!TextUtils.isEmpty(birthdays)) {
			// Expects at least three "-" parts; one leading zero is stripped from month and day,
			// so "03" matches the wheel label "3".
			String[] birthdayInts = birthdays.split("-");
			if(birthdayInts[1].startsWith("0")){
				birthdayInts[1] = birthdayInts[1].substring(1);
			}
			if(birthdayInts[2].startsWith("0")){
				birthdayInts[2] = birthdayInts[2].substring(1);
			}
			yearLoop.setCurrentItem(indexOfValue(birthdayInts[0], yearOptions));
			monthLoop.setCurrentItem(indexOfValue(birthdayInts[1], monthOptions));
			// The day count comes from startYearIndex and startMonthIndex, not from the wheel
			// positions just set; dayOptions and the day adapter are replaced each time.
			dayOptions = buildDayRange(daysInMonth(startYearIndex, startMonthIndex));
			dayLoop.setAdapter(new WheelArrayAdapter<>(2, dayOptions));
			dayLoop.setCurrentItem(indexOfValue(birthdayInts[2], dayOptions));
		} else {
			// With no birthday shown, the wheels start on today's year, month (Calendar.MONTH is
			// 0-based, hence +1) and day.
			Calendar now = Calendar.getInstance();
			yearLoop.setCurrentItem(indexOfValue(String.valueOf(now.get(Calendar.YEAR)), yearOptions));
			monthLoop.setCurrentItem(indexOfValue(String.valueOf(now.get(Calendar.MONTH) + 1), monthOptions));
			dayOptions = buildDayRange(daysInMonth(startYearIndex, startMonthIndex));
			dayLoop.setAdapter(new WheelArrayAdapter<>(2, dayOptions));
			// A day beyond the built count is not found, so indexOfValue falls back to index 0,
			// day "1".
			dayLoop.setCurrentItem(indexOfValue(String.valueOf(now.get(Calendar.DATE)), dayOptions));
		}
	}
	public String getSelectedBirthday(WheelView yearLoop, WheelView monthLoop,
			WheelView dayLoop) {
		// Needs dayOptions from initWheelSelection, and each wheel index must lie within its
		// array.
		return formatDate(yearOptions[yearLoop.getCurrentItem()], monthOptions[monthLoop.getCurrentItem()], dayOptions[dayLoop.getCurrentItem()]);
	}
	public String formatDate(String yearInt, String monthInt, String dayInt) {
		String monthStr = monthInt;
		// Pads to two digits, then parses back to int, so the result is unpadded: inputs Y, "3",
		// "7" give "03" and "07", then 3 and 7, and return "Y-3-7"; non-numeric input throws
		// NumberFormatException.
		if (monthStr.length() == 1) {
			monthStr = "0" + monthStr;
		}
		String dayStr = dayInt;
		if (dayStr.length() == 1) {
			dayStr = "0" + dayStr;
		}

		Time t = new Time("GMT+8");
		t.setToNow();
		int year = t.year;
		int month = t.month;
		int date = t.monthDay;
		int yearVal = Integer.parseInt(yearInt);
		int monthVal = Integer.parseInt(monthStr);
		int dayVal = Integer.parseInt(dayStr);
		return String.valueOf(yearVal) + "-" + String.valueOf(monthVal) + "-" + String.valueOf(dayVal);
	}
	/**
	 * Linear search by equals.
	 */
	public int indexOfValue(String value, String[] arrays) {
		for (int i = 0; i < arrays.length; i++) {
			if (value.equals(arrays[i])) {
				return i;
			}
		}
		// Not found returns 0, the first entry, not -1; a year outside the range lands on the
		// earliest year.
		return 0;
	}
	/**
	 * to is a count, not an end: buildRange(10, 3) gives "10", "11", "12".
	 */
	public String[] buildRange(int from, int to) {
		String[] range = new String[to];
		int j = 0;
		for (int i = from; i < from + to; i++) {
			range[j++] = "" + i;
		}
		return range;
	}
	/**
	 * Labels "1" to monthDays; 0 gives an empty array.
	 */
	public String[] buildDayRange(int monthDays) {
		String[] range = new String[monthDays];
		int j = 0;
		for (int i = 0; i < monthDays; i++) {
			range[j++] = "" + (i + 1);
		}
		return range;
	}
	/**
	 * Month is 1-based: 2 is February, and any value not listed for 31 days, including
	 * out-of-range ones like 0 or 13, gives 30.
	 */
	public int daysInMonth(int yearIndex, int monthIndex) {
		int year = yearIndex;
		int month = monthIndex;
		// && binds tighter than ||, so this is the Gregorian rule: 1900 is not leap (February 28),
		// 2000 is (29).
		boolean leapYear = year % 4 == 0 && (year % 100 != 0) || year % 400 == 0;
		if (leapYear) {
			if (month == 1 || month == 3 || month == 5 || month == 7
					|| month == 8 || month == 10 || month == 12) {
				return 31;
			} else if (month == 2) {
				return 29;
			} else {
				return 30;
			}
		} else {
			if (month == 1 || month == 3 || month == 5 || month == 7
					|| month == 8 || month == 10 || month == 12) {
				return 31;
			} else if (month == 2) {
				return 28;
			} else {
				return 30;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate, so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
