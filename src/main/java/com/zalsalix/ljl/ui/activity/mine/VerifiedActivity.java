/*
 * Lets the user submit a real name and ID card number. The confirm button builds params from the
 * trimmed inputs and sends nothing when the builder returns null. The presenter reports success
 * through showVerifiedMessage, which posts to mine_refresh, sets RESULT_OK and shows the message
 * in a dialog whose dismissal finishes the screen.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.dialog.JDialog;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.contract.CVerified;
import com.zalsalix.ljl.ui.presenter.PVerified;

import java.util.Map;

/**
 * 实名认证: sends the real name and ID card number; on success the mine tab reloads and the page
 * closes after the message.
 */
public class VerifiedActivity extends BaseActivity<PVerified> implements CVerified.IVVerified {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    EditText etName;
    EditText etIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initPresenter() {
        presenter = new PVerified(this);
    }

    @Override
    protected void initView() {
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        etName = findViewById(R.id.et_verified_name);
        etIdCard = findViewById(R.id.et_verified_id_card);
        tvTopBarTitle.setText(R.string.title_verified);
        ivTopBarLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_verified_confirm).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Inputs are trimmed first, so surrounding spaces never reach the builder or the request.
        Map<String, String> params = RequestManager.getInstance().buildRealNameParams(
                etName.getText().toString().trim(), etIdCard.getText().toString().trim());
        // A null result sends no request; the screen stays open with the input unchanged.
        if (params == null) {
            return;
        }
        presenter.submitVerification("user/realname.html", params);
    }

    @Override
    public void showVerifiedMessage(String message) {
        // Observers of the mine_refresh channel are told to reload before the dialog appears.
        LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
        // The result is set before finish, so a caller that started this screen for a result sees
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        new JDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setOnDismissListener(this::finish)
                .build()
                .show();
    }
}
