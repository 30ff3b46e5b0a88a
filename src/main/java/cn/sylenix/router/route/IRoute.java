package cn.sylenix.router.route;

import cn.sylenix.router.router.IRouter;

import java.util.List;
import java.util.Map;

public interface IRoute {

    /**
     * opens the route
     *
     * @return true if success to open
     */
    public boolean open();

    public IRouter getRouter();

    public String getScheme();

    public String getHost();

    public int getPort();

    public List<String> getPath();

    public Map<String, String> getParameters();
    public String getUrl();
}
