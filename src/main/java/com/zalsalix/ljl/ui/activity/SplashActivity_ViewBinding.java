/*
 * Binds the splash screen's VideoView into SplashActivity and clears it again, in the same way
 * MainActivity_ViewBinding does for the main screen.
 */
package com.zalsalix.ljl.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Requires a video_splash view of type VideoView; otherwise the lookup fails, naming the
    // quoted field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_splash, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
