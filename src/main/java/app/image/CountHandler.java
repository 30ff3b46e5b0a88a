/*
 * Abstract holder of a public count map and link-click callback.
 */
package app.image;

import java.util.Map;

public abstract class CountHandler {

    public Map<String,Integer> counts = null;

    public CountHandler(){
    }

    public abstract void onLinkClicked(Integer type, String url);
}
