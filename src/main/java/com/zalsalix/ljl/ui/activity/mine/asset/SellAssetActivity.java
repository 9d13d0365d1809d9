/*
 * Lets the user sell an asset. It loads sale details, offers a picker for the asset type, then a
 * picker for a star level within that type, and submits the type key, star id, amount and pay
 * password. showSellAsset keeps the response lists and builds display labels in the same order, so
 * a picker's first-level position indexes both the label list and its bean list. Clicks pass
 * through onClick into SingleClickAspect, and handleClick dispatches by view id. An empty label
 * list makes a click reload the details instead of opening a picker.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.pick.PickUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.SellAssetBean;
import com.zalsalix.ljl.ui.contract.CSellAsset;
import com.zalsalix.ljl.ui.presenter.PSellAsset;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SellAssetActivity extends BaseActivity<PSellAsset> implements CSellAsset.IVSellAsset {
  // AspectJ join point data for onClick
  private static JoinPoint.StaticPart onClickStaticPart;
  /**
   * The JSingleClick annotation of onClick, found by reflection on a click that sees it null and
   * then reused.
   */
  private static Annotation onClickAnnotation;

  ImageView ivTopBarLeft;
  TextView  tvTopBarTitle;

  TextView tvType;
  TextView tvAsset;
  EditText etNumber;
  EditText etPayPwd;
  Button   btnSell;

  /**
   * Always non-null; showSellAsset clears and refills it, keeping the index order of assetList.
   */
  private List<String>  typeNames = new ArrayList<>();//资产类型名称
  /**
   * Labels in expBeans order, built from star name and minimum price.
   */
  private List<String>  expNames  = new ArrayList<>();//经验值
  private List<String>  teamNames = new ArrayList<>();//团队积分
  /**
   * Null until the first response. Pickers check the label lists, which fill only from these
   * lists, before reading them.
   */
  private List<SellAssetBean.AssetBean>             assetList;
  private List<SellAssetBean.StarlevelBean.ExpBean> expBeans;//经验值
  private List<SellAssetBean.StarlevelBean.TeamBean> teamList;//团队积分
  /**
   * Key of the chosen assetList entry; "exp" or "team" decides which star-level list the second
   * picker uses.
   */
  private String assetType;//资产类型
  /**
   * Star id of the exp or team entry picked last. It is reset to null when the type changes and
   * passed to the sell request as it stands.
   */
  private String selectedStarId;//选中资产ID

  static {
    // Runs in the static initializer so the join point description exists before any click.
    initJoinPoints();
  }

  public static void start(Context context) {
    ActivityUtils.of(context).startActivity(SellAssetActivity.class);
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("SellAssetActivity.java", SellAssetActivity.class);
    // Describes onClick as a public method-execution join point with one View parameter and a void
    // return.
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.asset.SellAssetActivity",
            "android.view.View", "view", "", "void"), 154);
  }

  @Override
  protected void initPresenter() {
    presenter = new PSellAsset(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sell_asset;
  }

  @Override
  protected void initListener() {
    loadSellAsset();
  }

  @Override
  protected void initView() {
    tvTopBarTitle.setText(R.string.title_sell_asset);
  }

  /**
   * 请求出售详情
   */
  private void loadSellAsset() {
    // The response arrives in showSellAsset. handleClick also calls this again when a label list
    // is empty.
    presenter.loadSellAsset("profile/saledetail.html", RequestManager.buildCommonParams(true));
  }

  @Override
  public void showSellAsset(SellAssetBean bean) {
    // The response must carry a star level object, because its exp and team lists are read from it
    // directly.
    assetList = bean.getAsset();
    expBeans = bean.getStarlevel().getExp();
    teamList = bean.getStarlevel().getTeam();

    // A reload replaces the labels. Each label is the name followed by the number in parentheses.
    typeNames.clear();
    expNames.clear();
    teamNames.clear();
    for (int i = 0; i < assetList.size(); i++) {
      // For example, an entry named "Gold" with number 3 gets the label "Gold(3)".
      typeNames.add(assetList.get(i).getName() + "(" + assetList.get(i)
          .getNumber() + ")");
    }

    for (int i = 0; i < expBeans.size(); i++) {
      // Star-level labels show the minimum price in parentheses instead of a count.
      expNames.add(
          expBeans.get(i).getStar_name() + "(" + expBeans.get(i).getPrice_min() + ")");
    }

    for (int i = 0; i < teamList.size(); i++) {
      teamNames.add(
          teamList.get(i).getStar_name() + "(" + teamList.get(i).getPrice_min() + ")");
    }
  }

  @Override
  public void showSellAssetResult(String result) {
    // Unlike the transfer screen, this one stays open and keeps its field values, so another sale
    // can follow.
    LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
    new JDialog.Builder(context).setTitle(R.string.tips).setMessage(result).build().show();
  }

  /**
   * 提交售出资产
   */
  private void submitSale() {
    // assetType and selectedStarId can still be null if nothing was picked. The builder receives
    // them unchanged, and a null result skips the request.
    Map<String, String> params = RequestManager.getInstance().buildSellParams(assetType,
        selectedStarId,
        etNumber.getText().toString(),
        etPayPwd.getText().toString());

    if (params == null) {
      return;
    }

    presenter.sellAsset("profile/assetsoperate.html", params);
  }

  @JSingleClick
  public void onClick(View view) {
    try {
      // Same path as the transfer screen: the activity, view and join point go in a closure to
      // SingleClickAspect.
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] state = {this, view, point};
      ProceedingJoinPoint proceedingPoint = new SellAssetActivityClickClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = onClickAnnotation;
      if (annotation == null) {
        annotation = SellAssetActivity.class.getDeclaredMethod("onClick", View.class)
            .getAnnotation(JSingleClick.class);
        onClickAnnotation = annotation;
      }
      aspect.checkSingleClick(proceedingPoint, (JSingleClick) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // onClick body, run by the single click aspect
  static final void handleClick(SellAssetActivity activity, View v, JoinPoint point) {
    // Four ids are handled: back finishes, the two text views open pickers, and the sell button
    // submits.
    switch (v.getId()) {
      case R.id.iv_top_bar_left:
        activity.finish();
        break;

      case R.id.tv_sell_asset_type:
        // typeNames is empty before the first response or after an empty one, so the click retries
        // the load instead of showing an empty picker.
        if (activity.typeNames == null || activity.typeNames.size() == 0) {
          activity.loadSellAsset();
          return;
        }
        PickUtil.newInstance(activity.context)
                .setOptions(activity.typeNames, (options1, option2, options3, v1) -> {
                  //返回的分别是三个级别的选中位置
                  activity.tvType.setText(activity.typeNames.get(options1));
                  // Clears the star level, because it belonged to the previous type.
                  activity.tvAsset.setText("");
                  activity.selectedStarId = null;
                  // options1 indexes assetList because typeNames was built from it in the same
                  // order.
                  activity.assetType = activity.assetList.get(options1).getKey();
                }).show();

        break;

      case R.id.tv_sell_asset_asset:
        // A stored type key and a shown type label are both required before a star level can be
        // picked.
        if (TextUtils.isEmpty(activity.assetType) || TextUtils.isEmpty(activity.tvType.getText().toString())) {
          ToastUtils.show(R.string.sell_asset_type_hint);
          break;
        }

        if ("exp".equals(activity.assetType)) {
          if (activity.expNames == null || activity.expNames.size() == 0) {
            activity.loadSellAsset();
            return;
          }

          PickUtil.newInstance(activity.context)
                  .setOptions(activity.expNames, (options1, option2, options3, v1) -> {
                    activity.tvAsset.setText(activity.expNames.get(options1));
                    // expNames and expBeans share order, so the picked position gives the matching
                    // star id.
                    activity.selectedStarId = activity.expBeans.get(options1).getStarid();
                  }).show();
        } else if ("rep".equals(activity.assetType)) {

        } else if ("team".equals(activity.assetType)) {
          if (activity.teamNames == null || activity.teamNames.size() == 0) {
            activity.loadSellAsset();
            return;
          }

          PickUtil.newInstance(activity.context)
                  .setOptions(activity.teamNames, (options1, option2, options3, v1) -> {
                    activity.tvAsset.setText(activity.teamNames.get(options1));
                    // teamNames and teamList share order in the same way, so options1 selects the
                    // matching star id.
                    activity.selectedStarId = activity.teamList.get(options1).getStarid();
                  }).show();
        }

        break;

      case R.id.btn_sell_asset_sell:
        activity.submitSale();
        break;
    }
  }

  /**
   * Lets a checked throwable leave onClick through an unchecked cast; the return type only lets
   * callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
