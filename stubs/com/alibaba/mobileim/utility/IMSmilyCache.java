// Stand-in for the Alibaba Baichuan IM smiley cache (not served here): a type the notification hook receives.
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}
