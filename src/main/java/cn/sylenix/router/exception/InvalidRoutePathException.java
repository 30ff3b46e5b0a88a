/*
 * Checked exception whose message names the rejected route path.
 */
package cn.sylenix.router.exception;

public class InvalidRoutePathException extends Exception{
    public InvalidRoutePathException(String url){
        super(String.format("Invalid route path %s",url));
    }
}
