/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each required view under
 * the source view, stores it in the fragment's fields, attaches a debounced click listener to
 * twelve of them and reads two strings from resources into the fragment. Every listener forwards
 * to the same target.onClick, so the fragment must tell the clicks apart by the clicked view. The
 * twelve listener-bearing views are also kept in this object's own fields so that unbind can
 * detach their listeners. The constructor runs once on the UI thread after inflation, and unbind
 * runs once when the fragment's views go away.
 */
package com.zalsalix.ljl.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Views that carry a listener are kept here as well as in the fragment's fields, because unbind
   * nulls the fragment's fields first and still needs these references afterwards to remove the
   * listeners.
   */
  private View mineSetView;

  private View adoptionRecordView;

  private View transferRecordView;

  private View reservationRecordView;

  private View repoListView;

  private View securityCenterView;

  private View verifiedView;

  private View teamView;

  private View inviteFriendsView;

  private View messageView;

  private View aboutUsView;

  /**
   * The only listener view with no matching fragment field, so this reference is the only handle
   * unbind has on it.
   */
  private View serviceView;

  /**
   * Each required lookup throws if the id is missing from the source hierarchy, and each typed
   * lookup or cast throws if the view is of another class. The quoted description names the field
   * or method, so the error says which binding failed. A failure part-way through leaves the
   * earlier fields already assigned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A scratch holder reused for every view that gets both a field and a listener. The view is
    // looked up untyped, then cast for the field, and the same untyped reference is stored for
    // unbinding.
    View view;
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    // Looked up by the top bar's right-icon id but stored as ivMineSet. The description mentions
    // both the field and onClick, so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'ivMineSet' and method 'onClick'");
    target.ivMineSet = Utils.castView(view, R.id.iv_top_bar_right, "field 'ivMineSet'", ImageView.class);
    mineSetView = view;
    // The debouncing listener filters rapid repeat clicks and calls doClick only for the accepted
    // ones. target is final so the anonymous listener can capture it, which means the listener
    // keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMineUsername = Utils.findRequiredViewAsType(source, R.id.tv_mine_username, "field 'tvMineUsername'", TextView.class);
    target.tvMineLevel = Utils.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tvMineLevel'", TextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    // Only the view reference is bound here; this code sets no adapter or layout manager.
    target.rvMineAssets = Utils.findRequiredViewAsType(source, R.id.rv_mine_assets, "field 'rvMineAssets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_adoption_record, "field 'tvMineAdoptionRecord' and method 'onClick'");
    target.tvMineAdoptionRecord = Utils.castView(view, R.id.tv_mine_adoption_record, "field 'tvMineAdoptionRecord'", TextView.class);
    adoptionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The count labels beside the record entries are plain fields with no listener, so unbind only
    // nulls them.
    target.tvMineAdoptionRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_adoption_record_num, "field 'tvMineAdoptionRecordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_transfer_record, "field 'tvMineTransferRecord' and method 'onClick'");
    target.tvMineTransferRecord = Utils.castView(view, R.id.tv_mine_transfer_record, "field 'tvMineTransferRecord'", TextView.class);
    transferRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMineTransferRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_transfer_record_num, "field 'tvMineTransferRecordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_reservation_record, "field 'tvMineReservationRecord' and method 'onClick'");
    target.tvMineReservationRecord = Utils.castView(view, R.id.tv_mine_reservation_record, "field 'tvMineReservationRecord'", TextView.class);
    reservationRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_repo_list, "field 'tvMineMenuRepoList' and method 'onClick'");
    target.tvMineMenuRepoList = Utils.castView(view, R.id.tv_mine_menu_repo_list, "field 'tvMineMenuRepoList'", TextView.class);
    repoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_security_center, "field 'tvMineMenuSecurityCenter' and method 'onClick'");
    target.tvMineMenuSecurityCenter = Utils.castView(view, R.id.tv_mine_menu_security_center, "field 'tvMineMenuSecurityCenter'", TextView.class);
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_verified, "field 'tvMineMenuVerified' and method 'onClick'");
    target.tvMineMenuVerified = Utils.castView(view, R.id.tv_mine_menu_verified, "field 'tvMineMenuVerified'", TextView.class);
    verifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_team, "field 'tvMineMenuTeam' and method 'onClick'");
    target.tvMineMenuTeam = Utils.castView(view, R.id.tv_mine_menu_team, "field 'tvMineMenuTeam'", TextView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_invite_friends, "field 'tvMineMenuInviteFriends' and method 'onClick'");
    target.tvMineMenuInviteFriends = Utils.castView(view, R.id.tv_mine_menu_invite_friends, "field 'tvMineMenuInviteFriends'", TextView.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_message, "field 'tvMineMenuMessage' and method 'onClick'");
    target.tvMineMenuMessage = Utils.castView(view, R.id.tv_mine_menu_message, "field 'tvMineMenuMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_about_us, "field 'tvMineMenuAboutUs' and method 'onClick'");
    target.tvMineMenuAboutUs = Utils.castView(view, R.id.tv_mine_menu_about_us, "field 'tvMineMenuAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The refresh layout is bound by field only, with no listener attached here.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // This entry has a listener but no field in the fragment, so it is found without a cast and
    // its description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_mine_menu_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // The strings are resolved through the source view's context and read once here, so they are
    // not refreshed if that context's configuration changes later.
    Resources res = source.getContext().getResources();
    target.resUsername = res.getString(R.string.mine_username);
    target.resPhone = res.getString(R.string.mine_phone);
  }

  /**
   * Nulls every bound view field on the fragment, then removes and drops each stored listener,
   * releasing the references between the views and the fragment. The target is cleared before
   * anything else, so a second call throws IllegalStateException instead of touching the views
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // resUsername and resPhone are not cleared here; they stay set on the fragment after
    // unbinding.
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.ivMineSet = null;
    target.tvMineUsername = null;
    target.tvMineLevel = null;
    target.tvMinePhone = null;
    target.rvMineAssets = null;
    target.tvMineAdoptionRecord = null;
    target.tvMineAdoptionRecordNum = null;
    target.tvMineTransferRecord = null;
    target.tvMineTransferRecordNum = null;
    target.tvMineReservationRecord = null;
    target.tvMineMenuRepoList = null;
    target.tvMineMenuSecurityCenter = null;
    target.tvMineMenuVerified = null;
    target.tvMineMenuTeam = null;
    target.tvMineMenuInviteFriends = null;
    target.tvMineMenuMessage = null;
    target.tvMineMenuAboutUs = null;
    target.refresh = null;

    // Nulling the listener breaks the chain from view to listener to fragment, so a view that
    // outlives the fragment does not keep it reachable.
    mineSetView.setOnClickListener(null);
    mineSetView = null;
    adoptionRecordView.setOnClickListener(null);
    adoptionRecordView = null;
    transferRecordView.setOnClickListener(null);
    transferRecordView = null;
    reservationRecordView.setOnClickListener(null);
    reservationRecordView = null;
    repoListView.setOnClickListener(null);
    repoListView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    verifiedView.setOnClickListener(null);
    verifiedView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
