// Stand-in for the old Umeng update SDK's update details (not served here): no update is ever offered, so none is filled.
package com.umeng.update;

public class UpdateResponse {
}
