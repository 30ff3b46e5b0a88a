/*
 * Checked exception whose message names a URL with no route.
 */
package cn.sylenix.router.exception;

public class RouteNotFoundException extends Exception {
    public RouteNotFoundException(String url) {
        super(String.format("The route not found: %s", url));
    }
}
