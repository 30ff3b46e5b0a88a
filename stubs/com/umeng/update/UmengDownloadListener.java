// Stand-in for the old Umeng update SDK's download callback (not served here): no update is offered, so no download runs.
package com.umeng.update;

public interface UmengDownloadListener {

    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
