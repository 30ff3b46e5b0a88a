/*
 * Callback that fills a given map from strings to Activity classes.
 */
package cn.sylenix.router.router;

import android.app.Activity;

import java.util.Map;

public interface IActivityRouteTableInitializer {
    public void initRouterTable(Map<String, Class<? extends Activity>> routeTable);
}
