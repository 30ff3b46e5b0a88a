package lib.app.common;

/**
 * 应用级缓存，随 Application 创建（AldatorApplication.appCache）。
 */
public class AppCache {
}
