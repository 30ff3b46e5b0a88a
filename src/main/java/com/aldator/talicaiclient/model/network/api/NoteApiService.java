/*
 * Declares the Retrofit calls behind notes: publishing, reading and deleting notes, collecting
 * them, threaded comments and comment likes, tags, note-taking history and target search, picture
 * recognition for records, channel info and reporting. Each method stands for one HTTP request
 * whose reply is wrapped in HttpResponse. Retrofit builds the implementation, and a request runs
 * only when the returned Flowable or Observable is subscribed. Every path here is an absolute URL,
 * so it bypasses the base URL of the Retrofit instance that creates this interface.
 */
package com.aldator.talicaiclient.model.network.api;

import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.network.HttpResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Several calls come in pairs on one resource path, told apart only by HTTP verb. GET and DELETE
 * work on a single note or a single comment; POST and DELETE work on collections and comment
 * likes. The adding side sends a body map, while the removing side sends one primitive long id as
 * a query parameter, so that id can never be null. Each QueryMap entry becomes its own query
 * parameter, and Retrofit rejects a null key or value in such a map.
 */
public interface NoteApiService {

    /**
     * 发布笔记
     */
    @POST("https://staging.example/hermes/note")
    Flowable<HttpResponse<NoteDetailInfo>> publishNote(@Body Map<String,Object> params);

    //笔记详情
    @GET("https://staging.example/hermes/note/{note_id}")
    Flowable<HttpResponse<NoteDetailInfo>> getNoteDetail(@Path("note_id") long id);

    //删除笔记
    @DELETE("https://staging.example/hermes/note/{note_id}")
    Flowable<HttpResponse<NoteDetailInfo>> delNoteDetail(@Path("note_id") long id);

    //收藏笔记
    @POST("https://staging.example/hermes/collection")
    Flowable<HttpResponse<Map>> collectionNote(@Body Map<String, Object> params);

    //取消收藏
    @DELETE("https://staging.example/hermes/collection")
    Flowable<HttpResponse<Map>> unCollectionNote(@Query("note_id") long noteId);

    //获取收藏笔记列表
    @GET("https://staging.example/hermes/collection")
    Flowable<HttpResponse<List<NoteDetailInfo>>> getCollectionNoteList(@QueryMap Map<String, Object> params);

    //某个产品的笔记
    @GET("https://staging.example/hermes/code/{code}/notes")
    Flowable<HttpResponse<List<NoteDetailInfo>>> getNoteProductList(@Path("code") String code, @QueryMap Map<String, Object> params);

    /**
     * Lists selected notes. Unlike the per-product and per-user lists, this path has no segment to
     * narrow it, so any filtering the caller wants goes in the query map. searchTargets further
     * down is the only method here that returns Observable instead of Flowable, so it has no
     * backpressure.
     */
    @GET("https://staging.example/hermes/selected")
    Flowable<HttpResponse<List<NoteDetailInfo>>> getNoteSelected(@QueryMap Map<String, Object> params);

    //该用户的笔记（个人笔记）
    @GET("https://staging.example/hermes/user/{user_id}/notes")
    Flowable<HttpResponse<List<NoteDetailInfo>>> getPersonalNoteList(@Path("user_id") long user_id, @QueryMap Map<String, Object> params);

    // 笔记评论
    @GET("https://staging.example/hermes/note/{note_id}/comments")
    Flowable<HttpResponse<List<NoteCommentInfo>>> getNoteComments(@Path("note_id") long noteId, @QueryMap Map<String, Object> params);

    // 查看评论
    @GET("https://staging.example/hermes/note/{note_id}/comments/{comment_id}")
    Flowable<HttpResponse<NoteCommentInfo>> getNoteComment(@Path("note_id") long noteId, @Path("comment_id") long commentId);

    // 回复某条评论
    @POST("https://staging.example/hermes/comment")
    Flowable<HttpResponse<NoteCommentInfo>> replyNoteComment(@Body Map<String, Object> params);

    // 更多评论
    @GET("https://staging.example/hermes/note/{note_id}/comments/{comment_id}/children")
    Flowable<HttpResponse<List<NoteCommentInfo>>> getNoteCommentsChildren(@Path("note_id") long noteId, @Path("comment_id") long commentId, @QueryMap Map<String, Object> params);

    // 删除某条评论
    @DELETE("https://staging.example/hermes/note/{note_id}/comments/{comment_id}")
    Flowable<HttpResponse<NoteCommentInfo>> delNoteComment(@Path("note_id") long noteId, @Path("comment_id") long commentId);

    // 喜欢评论
    @POST("https://staging.example/hermes/like/comment")
    Flowable<HttpResponse<Map>> likeComment(@Body Map<String, Object> params);

    // 取消喜欢
    @DELETE("https://staging.example/hermes/like/comment")
    Flowable<HttpResponse<Map>> unLikeComment(@Query("comment_id") long commentId);

    //用户笔记标签
    @GET("https://staging.example/hermes/user/{user_id}/tags")
    Flowable<HttpResponse<List<NoteTagBean>>> getPersonalNoteTags(@Path("user_id") long user_id);

    //用户收藏笔记标签
    @GET("https://staging.example/hermes/collection/tags")
    Flowable<HttpResponse<List<NoteTagBean>>> getCollectionTags();

    // 记笔记 历史记录
    @GET("https://staging.example/hermes/user/note/history")
    Flowable<HttpResponse<List<NoteTargetInfo>>> getUserNoteHistory();

    //记笔记
    @POST("https://staging.example/s/poppy/api/v1/products/search")
    Observable<HttpResponse<List<NoteTargetInfo>>> searchTargets(@Body Map<String, Object> params);



    //记账图片识别
    @POST("https://staging.example/hermes/record/recognize")
    Flowable<HttpResponse<List<NoteEditInfo>>> recognizePic(@Body Map<String, Object> params);

    //获取渠道信息
    @GET("https://staging.example/hermes/record/channels")
    Flowable<HttpResponse<NoteDealerBean>> getNoteDealerChannel();

    //举报原因
    @GET("https://staging.example/hermes/report/types")
    Flowable<HttpResponse<List<ReportItem>>> getReportItems();

    //举报
    @POST("https://staging.example/hermes/report")
    Flowable<HttpResponse<String>> reportNote(@Body Map<String, Object> params);
}
