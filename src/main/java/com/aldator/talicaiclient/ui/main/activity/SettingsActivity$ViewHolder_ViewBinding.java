/*
 * Attaches click handling to the share dialog's buttons for a SettingsActivity.ViewHolder, and
 * later detaches it. Each of the seven view ids is looked up with findViewById and may be absent.
 * Only views that are present get a listener and a saved reference. Every listener forwards to the
 * holder's onViewClicked, which branches on the clicked view's id. unbind reverses this for the
 * saved references and may be called only once.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

public class SettingsActivity$ViewHolder_ViewBinding implements Unbinder {
  public SettingsActivity.ViewHolder boundViewHolder;

  /**
   * Each saved reference stays null when its id was missing from the dialog, which is why unbind
   * checks each one before clearing its listener.
   */
  public View wechatView;

  public View friendView;

  public View qqView;

  public View qzoneView;

  public View weiboView;

  public View copyLinkView;

  public View closeView;

  @UiThread
  public SettingsActivity$ViewHolder_ViewBinding(SettingsActivity.ViewHolder holder, View view) {
    this.boundViewHolder = holder;

    // Plain findViewById is used rather than a required lookup because the holder's handler is
    // marked optional, so a dialog layout lacking some of these buttons still binds.
    View view2 = view.findViewById(R.id.iv_close);
    if (view2 != null) {
      this.closeView = view2;
      // The debouncing listener lets a rapid double tap reach the handler once, so a share or
      // dismiss is not triggered twice.
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_copy_link);
    if (view2 != null) {
      this.copyLinkView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_qq);
    if (view2 != null) {
      this.qqView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_qzone);
    if (view2 != null) {
      this.qzoneView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_wechat);
    if (view2 != null) {
      this.wechatView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_friend);
    if (view2 != null) {
      this.friendView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
    view2 = view.findViewById(R.id.tv_share_weibo);
    if (view2 != null) {
      this.weiboView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          holder.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity.ViewHolder holder = this.boundViewHolder;
    // The holder reference doubles as the bound flag: once it is nulled, any further unbind
    // throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundViewHolder = null;

    // Clearing the listeners drops the anonymous listeners, which capture the holder, from the
    // dialog views.
    if (this.closeView != null) {
      this.closeView.setOnClickListener(null);
      this.closeView = null;
    }
    if (this.copyLinkView != null) {
      this.copyLinkView.setOnClickListener(null);
      this.copyLinkView = null;
    }
    if (this.qqView != null) {
      this.qqView.setOnClickListener(null);
      this.qqView = null;
    }
    if (this.qzoneView != null) {
      this.qzoneView.setOnClickListener(null);
      this.qzoneView = null;
    }
    if (this.wechatView != null) {
      this.wechatView.setOnClickListener(null);
      this.wechatView = null;
    }
    if (this.friendView != null) {
      this.friendView.setOnClickListener(null);
      this.friendView = null;
    }
    if (this.weiboView != null) {
      this.weiboView.setOnClickListener(null);
      this.weiboView = null;
    }
  }
}
