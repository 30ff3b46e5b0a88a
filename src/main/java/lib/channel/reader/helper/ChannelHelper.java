/*
 * Delegates to PackerNg.getMarket on each call, adding no caching or fallback of its own.
 */
package lib.channel.reader.helper;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;

/**
 * 渠道（市场）信息：读取打包时写入 APK 的渠道号，没有时返回 null。
 */
public class ChannelHelper {
    public static String getChannel(Context context) {
        return PackerNg.getMarket(context);
    }
}
