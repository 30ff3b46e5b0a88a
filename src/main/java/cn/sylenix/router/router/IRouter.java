/*
 * Contract for a router that opens URLs or routes, optionally with a Context, says whether it can
 * open them, and builds routes from URLs.
 */
package cn.sylenix.router.router;

import android.content.Context;

import cn.sylenix.router.route.IRoute;

public interface IRouter {
    public boolean open(String url);

    public boolean open(Context context, String url);

    public boolean open(IRoute route);

    public boolean canOpenTheUrl(String url);

    public boolean canOpenTheRoute(IRoute route);

    public IRoute getRoute(final String url);

    public Class<? extends IRoute> getCanOpenRoute();
}
