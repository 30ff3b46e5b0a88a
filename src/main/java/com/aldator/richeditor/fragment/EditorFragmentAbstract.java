/*
 * Declares what an editor fragment must offer, title, content and placeholders through the
 * abstract methods, and what it tells its host. onAttach picks up each listener interface only if
 * the attaching Context implements it; otherwise the field stays null, so subclasses check it
 * before each call, as EditorFragment does. The feature flags are plain fields set from outside
 * and readable by subclasses.
 */
package com.aldator.richeditor.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.DragEvent;

import richtext.editor.core.media.model.EditorMediaItem;

import java.util.ArrayList;

/**
 * Base of the rich text editor fragment: what its host activity is told (through
 * {@link EditorFragmentListener}, which the host implements) and the editor's settings.
 */
public abstract class EditorFragmentAbstract extends Fragment {

    protected EditorFragmentListener mEditorFragmentListener;
    protected EditorDragAndDropListener mEditorDragAndDropListener;
    protected boolean mFeaturedImageSupported;
    protected boolean mDebugModeEnabled;
    protected boolean mIsLocalDraft;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements neither interface still attaches; it just gets no callbacks.
        if (context instanceof EditorFragmentListener) {
            mEditorFragmentListener = (EditorFragmentListener) context;
        }
        if (context instanceof EditorDragAndDropListener) {
            mEditorDragAndDropListener = (EditorDragAndDropListener) context;
        }
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setContent(CharSequence content);

    /**
     * Both getters may throw IllegalEditorStateException while the editor cannot answer yet, such
     * as before its page has loaded.
     */
    public abstract CharSequence getTitle() throws IllegalEditorStateException;

    public abstract CharSequence getContent() throws IllegalEditorStateException;

    public abstract void setTitlePlaceholder(CharSequence placeholder);

    public abstract void setContentPlaceholder(CharSequence placeholder);

    public void setFeaturedImageSupported(boolean supported) {
        mFeaturedImageSupported = supported;
    }

    public void setDebugModeEnabled(boolean enabled) {
        mDebugModeEnabled = enabled;
    }

    public void setLocalDraft(boolean isLocalDraft) {
        mIsLocalDraft = isLocalDraft;
    }

    /** Thrown when the editor is asked for its text before its page has loaded. */
    public static class IllegalEditorStateException extends Exception {
        public IllegalEditorStateException(String message) {
            super(message);
        }
    }

    /**
     * Passed to the host's onTrackableEvent; EditorFragment sends LINK_ADDED from insertLink and
     * MEDIA_ADDED from appendMediaFile.
     */
    public enum TrackableEvent {
        LINK_ADDED,
        MEDIA_ADDED
    }

    /** Callbacks to the activity that hosts the editor. */
    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean isFromUser);

        void onMediaRemoved(String mediaId);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void onTrackableEvent(TrackableEvent event);

        void saveMediaFile(EditorMediaItem mediaItem);

        /** Text of the title (title true) or of the content changed. */
        void onTextChanged(boolean title, String content);

        /**
         * True when picture and mention buttons apply, which EditorFragment sends when the
         * content, not the title, gains focus.
         */
        void updateFormatBarEnabledState(boolean enabled);
    }

    /**
     * Picked up from the host in onAttach in the same way as EditorFragmentListener.
     */
    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUris);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }
}
