/*
 * Maps expression text to drawable resource ids. The static initializer fills expressionMap once,
 * when the class is first used, from two string arrays combined by ClipboardHelper.zipToMap. The
 * application context must therefore already be set at that point. getExpressionResId then
 * resolves the mapped name among the app package's drawables.
 */
package app.util2;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import java.util.Map;

public class ExpressionMapper {
    
    // 表情
    public static Map<String, String> expressionMap;

    static {
        // Runs once on first use of the class; it reads resources through the application context
        // field.
        loadExpressions();
    }
    
    /**
     * 得到表情
     */
    public static int getExpressionResId(String message) {
        try {
            int resId = 0;

            String resName = expressionMap.get(message);
            // An unmapped message keeps resId 0, the same value getIdentifier gives for a missing
            // drawable name; any exception also ends in 0.
            if (resName != null) {
                resId = AldatorApplication.appContext.getResources()
                        .getIdentifier(resName, "drawable", AldatorApplication.appContext.getPackageName());
            }

            return resId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    public static void loadExpressions() {
        String[] emoji = AldatorApplication.appContext.getResources().getStringArray(R.array.expressions_zh);
        String[] emoji1 = AldatorApplication.appContext.getResources().getStringArray(R.array.expressions);
        expressionMap = ClipboardHelper.zipToMap(emoji, emoji1);
        ClipboardHelper.zipToMap(emoji1, emoji);
    }
}
