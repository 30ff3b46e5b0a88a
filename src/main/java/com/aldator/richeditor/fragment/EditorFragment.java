/*
 * Runs a two-field editor inside a WebView and keeps Java copies of its title and content. Java
 * drives the page by evaluating calls to the functions in PAGE, and the page answers through the
 * Bridge registered as "Editor", whose methods hop onto the main thread. Nothing reaches the page
 * until window.onload has called onReady; earlier setters only store their value, and onReady
 * replays it. Every change, typed or set from Java, returns through onChange, which refreshes
 * mTitle or mContent and tells the host.
 */
package com.aldator.richeditor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.aldator.richeditor.listener.EditorMediaUploadListener;

import org.json.JSONObject;

import richtext.editor.core.media.model.EditorMediaItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Rich text editor: an editable title and an editable HTML body in a web view. Text typed there is
 * reported through {@link #onTextChanged(boolean, String)}; HTML, links and pictures are inserted at
 * the cursor; pictures stay dimmed until their upload succeeds.
 */
public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {

    /**
     * Each page function that alters a field ends by calling Editor.onChange, so the Java copies
     * follow programmatic edits as well as typing; the title reports innerText and the content
     * innerHTML. Placeholders show through the :empty:before rule reading the placeholder
     * attribute, and t and c are page globals that the Java side also addresses.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>body{margin:12px;font-size:16px;color:#333}"
            + "#title{font-size:18px;font-weight:bold;padding:8px 0;border-bottom:1px solid #eee}"
            + "#content{min-height:200px;padding:8px 0}img{max-width:100%}"
            + "[contenteditable]:empty:before{content:attr(placeholder);color:#aaa}</style></head><body>"
            + "<div id=\"title\" contenteditable=\"true\"></div><div id=\"content\" contenteditable=\"true\"></div>"
            + "<script>var t=document.getElementById('title'),c=document.getElementById('content');"
            + "t.addEventListener('input',function(){Editor.onChange(true,t.innerText);});"
            + "c.addEventListener('input',function(){Editor.onChange(false,c.innerHTML);});"
            + "t.addEventListener('focus',function(){Editor.onFocus(true);});"
            + "c.addEventListener('focus',function(){Editor.onFocus(false);});"
            + "function setTitle(s){t.innerText=s;Editor.onChange(true,t.innerText);}"
            + "function setContent(h){c.innerHTML=h;Editor.onChange(false,c.innerHTML);}"
            + "function insertHtml(h){c.focus();document.execCommand('insertHTML',false,h);"
            + "Editor.onChange(false,c.innerHTML);}"
            + "function setImage(id,src,dim){var i=document.getElementById(id);"
            + "if(i){if(src){i.src=src;}i.style.opacity=dim?0.5:1;}Editor.onChange(false,c.innerHTML);}"
            + "window.onload=function(){Editor.onReady();};</script></body></html>";

    protected boolean mNoTitle;
    private WebView mWebView;
    /**
     * Set on the main thread by onReady; until then exec drops scripts and getTitle and getContent
     * throw.
     */
    private boolean mDomLoaded;
    /**
     * Latest title, content and placeholders, kept so onReady can replay values set before the
     * page loaded; they start as empty strings, not null.
     */
    private String mTitle = "";
    private String mContent = "";
    private String mTitlePlaceholder = "";
    private String mContentPlaceholder = "";
    /**
     * Ids of pictures whose upload has neither succeeded nor failed yet; a non-empty set makes
     * isUploadingMedia true.
     */
    private final Set<String> mUploadingMedia = new HashSet<>();
    /**
     * JavascriptInterface methods run on a WebView thread, so Bridge posts through this handler to
     * touch fields and the WebView on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Bridge(), "Editor");
        mWebView.loadDataWithBaseURL("file:///android_res/", PAGE, "text/html", "utf-8", null);
        return mWebView;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Scripts are dropped, not queued, while the view is missing or not loaded, so callers first
     * store what they send in a field that onReady replays.
     */
    private void exec(String script) {
        if (mWebView != null && mDomLoaded) {
            mWebView.evaluateJavascript(script, null);
        }
    }

    /**
     * Turns text into a quoted, escaped JavaScript string literal that can be pasted into a call,
     * e.g. a"b becomes "a\"b"; null gives the empty literal.
     */
    private static String quote(CharSequence text) {
        return JSONObject.quote(text == null ? "" : text.toString());
    }

    /** The title (title true) or the content changed; passed on to the host. */
    public void onTextChanged(boolean title, String text) {
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onTextChanged(title, text);
        }
    }

    /** Whether the picture and mention buttons apply, i.e. the cursor is in the content. */
    public void updateFormatBarEnabledState(boolean enabled) {
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.updateFormatBarEnabledState(enabled);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title == null ? "" : title.toString();
        exec("setTitle(" + quote(mTitle) + ")");
    }

    @Override
    public void setContent(CharSequence content) {
        mContent = content == null ? "" : content.toString();
        exec("setContent(" + quote(mContent) + ")");
    }

    @Override
    public CharSequence getTitle() throws IllegalEditorStateException {
        // Throws until onReady has run, even when setTitle already stored a value.
        if (!mDomLoaded) {
            throw new IllegalEditorStateException("editor not loaded");
        }
        return mTitle;
    }

    @Override
    public CharSequence getContent() throws IllegalEditorStateException {
        if (!mDomLoaded) {
            throw new IllegalEditorStateException("editor not loaded");
        }
        return mContent;
    }

    @Override
    public void setTitlePlaceholder(CharSequence placeholder) {
        mTitlePlaceholder = placeholder == null ? "" : placeholder.toString();
        exec("t.setAttribute('placeholder'," + quote(mTitlePlaceholder) + ")");
    }

    @Override
    public void setContentPlaceholder(CharSequence placeholder) {
        mContentPlaceholder = placeholder == null ? "" : placeholder.toString();
        exec("c.setAttribute('placeholder'," + quote(mContentPlaceholder) + ")");
    }

    /** Inserts HTML at the cursor in the content. */
    public void insertContent(String html) {
        exec("insertHtml(" + quote(html) + ")");
    }

    public void insertLink(String url, String title) {
        insertContent("<a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(String.valueOf(title)) + "</a>");
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onTrackableEvent(TrackableEvent.LINK_ADDED);
        }
    }

    /**
     * Inserts a picture: shown from localPath (or from remoteUrl when given), dimmed while its
     * upload runs.
     */
    public void appendMediaFile(EditorMediaItem mediaItem, String localPath, String remoteUrl) {
        String src = remoteUrl != null ? remoteUrl : (localPath != null && localPath.startsWith("/")
                ? "file://" + localPath : localPath);
        // Only pictures without a remote URL are tracked and start at half opacity.
        boolean uploading = remoteUrl == null;
        if (uploading) {
            mUploadingMedia.add(mediaItem.getId());
        }
        // The img id is the media item's id, which setImage later finds by getElementById.
        insertContent("<img id=\"" + mediaItem.getId() + "\" src=\"" + src + "\" style=\"opacity:"
                + (uploading ? "0.5" : "1") + "\"/>");
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onTrackableEvent(TrackableEvent.MEDIA_ADDED);
        }
    }

    public boolean isUploadingMedia() {
        return !mUploadingMedia.isEmpty();
    }

    @Override
    public void onMediaUploadSucceeded(String localMediaId, EditorMediaItem media) {
        mUploadingMedia.remove(localMediaId);
        // setImage swaps in the media's path when it is non-empty and restores full opacity; a
        // null media quotes as "", which the script treats as false, so the old src stays.
        exec("setImage(" + quote(localMediaId) + "," + quote(media == null ? null : media.getPath()) + ",false)");
    }

    @Override
    public void onMediaUploadFailed(String localMediaId, String errorType) {
        // Only stops tracking; the picture keeps its half opacity in the page.
        mUploadingMedia.remove(localMediaId);
    }

    @Override
    public void onMediaUploadProgress(String localMediaId, float progress) {
        // Re-adds the id, so any picture reported by progress counts as uploading again.
        mUploadingMedia.add(localMediaId);
    }

    @Override
    public void onGalleryMediaUploadSucceeded(long galleryId, long localId, int localMediaId) {
    }

    public void onMediaRemoved(String localMediaId) {
        mUploadingMedia.remove(localMediaId);
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onMediaRemoved(localMediaId);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void onReady() {
            // Order matters: mDomLoaded goes true first or every exec below would be dropped, then
            // the title is shown or hidden, the stored values replayed, and only then is the host
            // told the editor is ready.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDomLoaded = true;
                    exec("t.style.display=" + (mNoTitle ? "'none'" : "'block'"));
                    setTitle(mTitle);
                    setContent(mContent);
                    setTitlePlaceholder(mTitlePlaceholder);
                    setContentPlaceholder(mContentPlaceholder);
                    if (mEditorFragmentListener != null) {
                        mEditorFragmentListener.onEditorFragmentInitialized();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onChange(final boolean title, final String text) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each echo overwrites the matching Java copy, so getTitle and getContent
                    // return what the page last reported.
                    if (title) {
                        mTitle = text;
                    } else {
                        mContent = text;
                    }
                    onTextChanged(title, text);
                }
            });
        }

        @JavascriptInterface
        public void onFocus(final boolean title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Focus in the title disables the format bar, and focus in the content enables
                    // it.
                    updateFormatBarEnabledState(!title);
                }
            });
        }
    }
}
