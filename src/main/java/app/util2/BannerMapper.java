/*
 * Turns a list of banner records into Recommend items, one per banner in the same order, copying
 * three string fields across.
 */
package app.util2;

import com.aldator.domain.network.BannerInfo;

import app.dao.session.Recommend;
import java.util.ArrayList;
import java.util.List;

public class BannerMapper {

    public BannerMapper() {
    }

    public static List<Recommend> toBannerItems(List<BannerInfo> bannerBeanList) {
        AppLogger.log("= = =changeData " +" 轮播图");
        List<Recommend> dataList = new ArrayList();
        // The input list must not be null, since the for-each loop dereferences it; an empty list
        // yields an empty result.
        for (BannerInfo banner : bannerBeanList) {
            String img = banner.getAlt(); /*图片的alt*/
            String title = banner.getImg(); /*图片的src*/
            String url = banner.getLink(); /*跳转的url*/
            Recommend item = new Recommend();
            item.setTitle(img);
            item.setSubtitle(title);
            item.setImageUrl(url);
            dataList.add(item);
        }
        return dataList;
    }
}
