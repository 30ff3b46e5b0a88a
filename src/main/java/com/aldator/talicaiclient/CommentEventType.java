/*
 * Outcome signals posted through EventBus; CommentDetailActivity reacts to comment_success,
 * comment_fail, report_success, report_fail, delete_post_success, delete_comment_success and
 * delete_fail, and ignores the rest.
 */
package com.aldator.talicaiclient;

public enum CommentEventType {
	 comment_success,comment_fail, collect_success,collect_fail,uncollect_success, uncollect_fail,joinGroup_success,
	 joinGroup_fail,praise_success,praise_fail,publish_success,publish_fail,
	 regist_success,regist_fail,logined,login_success, login_fail, logout_success,modify_user_info_success,modify_user_info_fail,old_psw_correct, modify_user_photo_success,
	 send_success,delete_comment_success,delete_post_success,delete_fail, send_fail, report_success,report_fail,phone_verficode_success,bindphone_success,bindphone_fail,
	 modify_goal_sucess,modify_goal_fail,modify_nickname_success,modify_nickname_fail,concern_cuccess,concern_fail,a_key_join_success,a_key_join_fail,cancel_concern_success,
	 quit_group_success,quit_group_fail,user_regist,user_unregist,isFollwed,is_not_Followed,modify_psd_success,modify_psd_fail;

}
