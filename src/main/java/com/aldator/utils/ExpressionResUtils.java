/*
 * Maps expression names, as listed in the Chinese expression string array, to drawable resource
 * ids. The maps are built once in the static initializer from two string arrays.
 * getExpressionResId looks up the file name and resolves it by name at run time.
 */
package com.aldator.utils;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import java.util.Map;

public class ExpressionResUtils {

	private static Map<String, String> zhToExpression;

	private static Map<String, String> expressionToZh;

	static{
		// Runs on first use of the class, so AldatorApplication.appContext must already be set.
		loadExpressionMaps();
	}

    /**
     * Returns 0 when the name is unknown or the lookup fails. getIdentifier also gives 0 when no
     * drawable has that file name.
     */
    public static int getExpressionResId(String exp){
        int resId = 0;
        try {
            String expressionRes = zhToExpression.get(exp);//从中文到文件名
			if(expressionRes != null){
            	resId = AldatorApplication.appContext.getResources().getIdentifier(expressionRes, "drawable", AldatorApplication.appContext.getPackageName());
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

	private static void loadExpressionMaps(){
		String[] expressionZhArray = AldatorApplication.appContext.getResources().getStringArray(R.array.expressions_zh);//中文表情列表
		String[] expressionNameArray = AldatorApplication.appContext.getResources().getStringArray(R.array.expressions);//文件名表情列表
		zhToExpression = TextHelper2.zipToMap(expressionZhArray,expressionNameArray);
		expressionToZh = TextHelper2.zipToMap(expressionNameArray,expressionZhArray);
	}
}
