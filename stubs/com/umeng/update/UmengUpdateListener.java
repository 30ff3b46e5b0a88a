// Stand-in for the old Umeng update SDK's check callback (not served here).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
