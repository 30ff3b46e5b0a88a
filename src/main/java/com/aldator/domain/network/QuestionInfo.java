/*
 * Question-and-answer record: who asked and what, who replied and what they said, the time of
 * each, a like flag and a rank total. The questions list nests records of this same class, so one
 * instance can also act as a page of questions for the lesson named by lessonId. The fields are
 * public and also have getters and setters, which read and write them unchanged. Unlike several
 * beans beside it, it does not implement Serializable.
 */
package com.aldator.domain.network;

import java.util.List;

public class QuestionInfo {

    public long questionId;
    public int status;
    public UserBean questioner;
    public UserBean replier;
    public String content;
    public long createTime;
    public String replyContent;
    public long replyTime;
    public boolean liked;
    /**
     * Fields are public, so direct assignment bypasses the setters; the setters have no checks, so
     * both routes give the same result.
     */
    public int rankTotal;

    public List<QuestionInfo> questions;
    public long lessonId;

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getQuestioner() {
        return questioner;
    }

    public void setQuestioner(UserBean questioner) {
        this.questioner = questioner;
    }

    public UserBean getReplier() {
        return replier;
    }

    public void setReplier(UserBean replier) {
        this.replier = replier;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Writes the liked field that isLiked() reads.
     */
    public void setIsLiked(boolean liked) {
        this.liked = liked;
    }

    public int getRankTotal() {
        return rankTotal;
    }

    public void setRankTotal(int rankTotal) {
        this.rankTotal = rankTotal;
    }
}
