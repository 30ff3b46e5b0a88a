/*
 * Adapts the general rich-text EditorFragment for writing posts. It inserts mentions, emoji images
 * and media, and reads the flag stored under ARG_IS_NO_TITLE_TOPIC_POST into mNoTitle. Text
 * flowing in and out is normalised: changed text is passed up with HTML stripped, set content is
 * HTML-unescaped with non-breaking spaces turned into plain spaces, and null or empty values
 * become "". getContent and getTitle return an empty string when the editor throws
 * IllegalEditorStateException, and the title is also stripped of HTML.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.aldator.richeditor.fragment.EditorFragment;

import app.util2.ClipboardHelper;

import org.apache.commons.lang3.StringEscapeUtils;
import richtext.editor.core.media.model.EditorMediaItem;

public class PostEditorFragment extends EditorFragment {

    public void addAlt() {
        insertContent("@");
    }

    public void insertEmoji(String key) {
        // The key names a PNG drawable in the app's resources; for example, key "smile" inserts an
        // img tag whose src ends in "drawable/smile.png".
        insertContent("<img class=\"biaoqing_imgs\" src=\"file:///android_res/drawable/" + key + ".png\"/>");
    }

    public void insertImage(EditorMediaItem imageUri, String mediaId, String imageUrl) {
        appendMediaFile(imageUri, mediaId, imageUrl);
    }

    public static final String ARG_POST_CONTENT = "post_content";

    public static final String ARG_POST_ID = "post_id";
    public static final String ARG_POST_TITLE = "post_title";

    public static final String ARG_IS_NO_TITLE_TOPIC_POST = "is_no_title_topic_post";

    /**
     * The argument is stored under ARG_IS_NO_TITLE_TOPIC_POST and read back into mNoTitle in
     * onCreate, which falls back to false when it is missing.
     */
    public static PostEditorFragment newInstance(boolean isShowTitle) {
        PostEditorFragment fragment = new PostEditorFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_NO_TITLE_TOPIC_POST, isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNoTitle = getArguments().getBoolean(ARG_IS_NO_TITLE_TOPIC_POST, false);
        }
    }

    @Override
    public void onTextChanged(boolean hasContentChanged, String s) {
        // HTML is stripped only when the content actually changed; otherwise the text is passed on
        // unchanged.
        super.onTextChanged(hasContentChanged, hasContentChanged ? ClipboardHelper.stripHtml(s) : s);
    }

    public void setTitlePlaceholder(@StringRes int placeholder) {
        // Returns silently while detached, when no context is available to resolve the string
        // resource.
        if (getContext() == null) {
            return;
        }
        setTitlePlaceholder(getContext().getResources().getString(placeholder));
    }

    public void setContentPlaceholder(@StringRes int placeholder) {
        if (getContext() == null) {
            return;
        }
        setContentPlaceholder(getContext().getResources().getString(placeholder));
    }

    @Override
    public void onMediaUploadSucceeded(String localMediaId, EditorMediaItem mediaItem) {
        super.onMediaUploadSucceeded(localMediaId, mediaItem);
    }

    @Override
    public void onMediaRemoved(String localMediaId) {
        super.onMediaRemoved(localMediaId);
    }

    @Override
    public void updateFormatBarEnabledState(boolean enabled) {
        super.updateFormatBarEnabledState(enabled);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            super.setTitle("");
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            super.setContent("");
        } else {
            super.setContent(StringEscapeUtils.unescapeHtml4(content.toString()).replace("\u00a0", " "));
        }
    }

    @Override
    public void onMediaUploadFailed(String localMediaId, String errorMessage) {
        super.onMediaUploadFailed(localMediaId, errorMessage);
    }

    @Override
    public void insertLink(String link, String text) {
        // Two non-breaking spaces are appended after the link text.
        super.insertLink(link, String.format("%s\u00a0\u00a0", text));
    }

    @Override
    public void onMediaUploadProgress(String localMediaId, float progress) {
        super.onMediaUploadProgress(localMediaId, progress);
    }

    @Override
    public String getContent() {
        try {
            // Any illegal editor state becomes an empty string, so callers never have to catch the
            // exception.
            return super.getContent().toString();
        } catch (IllegalEditorStateException e) {
            return "";
        }
    }

    @Override
    public String getTitle() {
        try {
            return ClipboardHelper.stripHtml(super.getTitle().toString());
        } catch (IllegalEditorStateException e) {
            return "";
        }
    }

}
