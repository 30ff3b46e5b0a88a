/*
 * Converts network banner entries into RecommendInfo items for the carousel, one item per entry
 * and in the same order. An empty input gives an empty list.
 */
package com.aldator.utils;

import com.aldator.domain.gen.RecommendInfo;
import com.aldator.domain.network.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerConverter {
    public static List<RecommendInfo> convertBanners(List<BannerInfo> bannerInfos){
        AppLogger.log("= = =changeData  轮播图");
        List<RecommendInfo> banners = new ArrayList<>();
        for (BannerInfo bean : bannerInfos) {
            String title = bean.getAlt();
            String image_url = bean.getImg();
            String description = bean.getLink();
            RecommendInfo banner = new RecommendInfo();
            banner.setTitle(title);
            banner.setSubtitle(image_url);
            banner.setImageUrl(description);
            banners.add(banner);
        }
        return  banners;
    }

}
