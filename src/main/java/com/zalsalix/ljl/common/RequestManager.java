/*
 * Builds signed key-value parameter maps from user input. A lazily created singleton owns one
 * static HashMap that getInstance clears on every call; most builders check their inputs in order,
 * show a hint toast through ToastUtils and return null at the first empty or mismatched value,
 * while some return null silently and some write their arguments unchecked. On success a builder
 * writes its keys into the shared map, passes it to ParamsManager.signParams and returns that same
 * map. Builders never remove keys, so each one needs a fresh getInstance call first or the
 * previous request's keys remain; buildCommonParams alone bypasses the shared map.
 */
package com.zalsalix.ljl.common;

import android.text.TextUtils;

import com.brasano.common.api.ParamsManager;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    private static volatile RequestManager instance = null;
    /**
     * One map shared by every builder; each returns this object itself, not a copy.
     */
    private static Map<String, String> params;

    /**
     * Runs once, inside getInstance's lock.
     */
    private RequestManager() {
        if (params == null) {
            params = new HashMap<>();
        }
    }

    public static RequestManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }

        //清理参数map
        params.clear();

        // Every caller gets the same instance and the same, now empty, map; a map returned by an
        // earlier builder is emptied too.
        return instance;
    }

    /**
     * Static and independent of the shared map: it returns whatever ParamsManager.createParams
     * builds for the flag, so getInstance is not needed first.
     */
    public static Map<String, String> buildCommonParams(boolean isTokenRequired) {
        return ParamsManager.createParams(isTokenRequired);
    }

    public Map<String, String> buildPhoneParams(String phone) {
        // TextUtils.isEmpty is true for null and for "", so both show the phone hint and yield
        // null with nothing written to the map.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.account_phone_hint);
            return null;
        }

        params.put("phone", phone);
        // Signed with false, as in the login, register, reset-password and default-type builders;
        // every other builder passes true.
        ParamsManager.signParams(params, false);

        return params;
    }

    public Map<String, String> buildRealNameParams(String realName, String idCard) {
        // Checks run in parameter order, so with both values empty only the name hint is shown.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(R.string.verified_name_hint);
            return null;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(R.string.verified_id_card_hint);
            return null;
        }

        params.put("truename", realName);
        params.put("idcard", idCard);
        ParamsManager.signParams(params, true);

        return params;
    }

    public Map<String, String> buildIdParams(String starId) {
        // Unlike most builders it shows no toast: an empty id just returns null.
        if (TextUtils.isEmpty(starId)) {
            return null;
        }

        params.put("id", starId);
        ParamsManager.signParams(params, true);

        return params;
    }

    public Map<String, String> buildStarParams(String starId) {
        // No validation: a null or empty starId is written as is, since HashMap accepts null
        // values.
        params.put("starid", starId);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildPageParams(int page) {
        // Pages start at 1; 0 or a negative page returns null silently without touching the map.
        if (page < 1) {
            return null;
        }

        params.put("page", String.valueOf(page));
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildTransferParams(String number, String otherPhone, String payPassword) {
        // Three required fields, checked number first, then phone, then pay password; the first
        // empty one decides which hint appears.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(R.string.diff_transfer_num_hint);
            return null;
        }

        if (TextUtils.isEmpty(otherPhone)) {
            ToastUtils.show(R.string.diff_transfer_phone_hint);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        params.put("number", number);
        params.put("other_phone", otherPhone);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);

        return params;
    }

    public Map<String, String> buildDefaultTypeParams() {
        // The type is fixed to "1" here, whereas buildTypeParams takes it as an argument.
        params.put("type", "1");
        ParamsManager.signParams(params, false);
        return params;
    }

    public Map<String, String> buildRechargeParams(String number, String payPassword, String payImage) {
        // All three values are required, including payImage, which is only checked for emptiness.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(R.string.diff_rechange_num_hint);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        if (TextUtils.isEmpty(payImage)) {
            ToastUtils.show(R.string.diff_payment_voucher_hint);
            return null;
        }

        params.put("number", number);
        params.put("paypass", payPassword);
        params.put("payimage", payImage);
        ParamsManager.signParams(params, true);

        return params;
    }

    public Map<String, String> buildLoginParams(String phone, String loginPassword) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.account_phone_hint);
            return null;
        }

        if (TextUtils.isEmpty(loginPassword)) {
            ToastUtils.show(R.string.account_login_pwd_hint);
            return null;
        }

        // The phone number is sent under the username key.
        params.put("username", phone);
        params.put("password", loginPassword);
        ParamsManager.signParams(params, false);

        return params;
    }

    public Map<String, String> buildRegisterParams(String username, String phone, String code, String signPass, String resignPass, String payPass, String rePayPass, String refereeCode) {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(R.string.account_username_hint);
            return null;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.account_phone_hint);
            return null;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.account_sms_code_hint);
            return null;
        }

        if (TextUtils.isEmpty(signPass)) {
            ToastUtils.show(R.string.account_login_pwd_hint);
            return null;
        }

        // signPass is known non-empty here, so equals cannot throw; a null or differing resignPass
        // shows the mismatch hint, so "abc" against "abd" stops here before the pay password is
        // checked.
        if (!signPass.equals(resignPass)) {
            ToastUtils.show(R.string.account_inconsistent_login_password);
            return null;
        }

        if (TextUtils.isEmpty(payPass)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        if (!payPass.equals(rePayPass)) {
            ToastUtils.show(R.string.account_inconsistent_payment_password);
            return null;
        }

        if (TextUtils.isEmpty(refereeCode)) {
            ToastUtils.show(R.string.account_recomend_code_hint);
            return null;
        }

        // signParams runs after the last put, so it sees all eight keys, confirmations included.
        params.put("username", username);
        params.put("phone", phone);
        params.put("code", code);
        params.put("sign_pass", signPass);
        params.put("resign_pass", resignPass);
        params.put("pay_pass", payPass);
        params.put("repay_pass", rePayPass);
        params.put("referee_code", refereeCode);
        ParamsManager.signParams(params, false);

        return params;
    }

    public Map<String, String> buildResetPasswordParams(String phone, String code, String newPassword, String rePassword) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.account_phone_hint);
            return null;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.account_sms_code_hint);
            return null;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(R.string.account_new_pwd_hint);
            return null;
        }

        if (!newPassword.equals(rePassword)) {
            ToastUtils.show(R.string.account_inconsistent_password);
            return null;
        }

        // As in login, the phone is sent under username.
        params.put("username", phone);
        params.put("code", code);
        params.put("newpassword", newPassword);
        params.put("repassword", rePassword);
        ParamsManager.signParams(params, false);

        return params;
    }

    public Map<String, String> buildIdOnlyParams(String id) {
        // Same shape as buildIdParams: an empty id returns null with no toast.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        params.put("id", id);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildAppealParams(String tradeId, String appealId, String content) {
        // No checks: any null argument is stored as a null value.
        params.put("tradeid", tradeId);
        params.put("appealid", appealId);
        params.put("content", content);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildSetPasswordParams(String newPassword, String rePassword, String code) {
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(R.string.account_new_pwd_hint);
            return null;
        }

        if (!newPassword.equals(rePassword)) {
            ToastUtils.show(R.string.account_inconsistent_password);
            return null;
        }
        // Unlike reset password, the SMS code is checked after the password pair, and no phone is
        // taken.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.account_sms_code_hint);
            return null;
        }

        params.put("newpassword", newPassword);
        params.put("repassword", rePassword);
        params.put("code", code);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildTradePayParams(String tradeId, String payPassword) {
        // Only the pay password is checked; tradeId may be null or empty.
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        params.put("tradeid", tradeId);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildFeedbackParams(String title, String content, String imageUrl) {
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(R.string.feedback_title_hint);
            return null;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.feedback_content_hint);
            return null;
        }

        // The image URL is required as well as the title and content.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(R.string.feedback_picture_tip);
            return null;
        }

        params.put("title", title);
        params.put("content", content);
        params.put("image_url", imageUrl);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildSellParams(String key, String starId, String amount, String payPassword) {
        // Checks key, starId, amount and pay password in that order, each with its own hint.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show(R.string.sell_asset_type_hint);
            return null;
        }

        if (TextUtils.isEmpty(starId)) {
            ToastUtils.show(R.string.sell_asset_asset_hint);
            return null;
        }

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(R.string.sell_asset_num_hint);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        params.put("key", key);
        params.put("starid", starId);
        params.put("amount", amount);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildStarIdParams(String starId) {
        // Writes the same starid key with the same signing flag as buildStarParams.
        params.put("starid", starId);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildTypeParams(String type) {
        // type is written unchecked; null is stored as a null value.
        params.put("type", type);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildBankCardParams(String bankName, String bankCardName, String bankNumber, String payPassword, String phone, String code, boolean needSmsCode) {
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(R.string.bind_bank_hint);
            return null;
        }

        if (TextUtils.isEmpty(bankCardName)) {
            ToastUtils.show(R.string.bind_cardholder_hint);
            return null;
        }

        if (TextUtils.isEmpty(bankNumber)) {
            ToastUtils.show(R.string.bind_bank_card_num_hint);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        // Phone and SMS code are validated and sent only when needSmsCode is true; otherwise both
        // arguments are ignored.
        if (needSmsCode) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(R.string.bind_phone_tip);
                return null;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(R.string.account_sms_code_hint);
                return null;
            }

            params.put("phone", phone);
            params.put("code", code);
        }

        params.put("bank_name", bankName);
        params.put("truename", bankCardName);
        params.put("bank_card", bankNumber);
        // The pay password goes under the password key here, not paypass as in the trade builders.
        params.put("password", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildTypedPageParams(int type, int page) {
        // type is put before delegating, so a page below 1 makes buildPageParams return null with
        // type left in the map until the next getInstance; type 2 with page 3 yields type "2" and
        // page "3", signed once.
        if (type < 1) {
            return null;
        }

        params.put("type", String.valueOf(type));
        return buildPageParams(page);
    }

    public Map<String, String> buildIdPageParams(String id, int page) {
        // Clamps instead of rejecting: page 0 or -5 is sent as "1".
        if (page < 1) {
            page = 1;
        }

        params.put("id", id);
        params.put("page", String.valueOf(page));
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildIdPayParams(String id, String payPassword) {
        // Neither value is checked.
        params.put("id", id);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildPaymentAccountParams(String nickName, String name, String imageUrl, String payPassword, String phone, String code, boolean needSmsCode, boolean isAlipay) {
        // Alipay maps to type "1" and any other choice to "2"; the localized platform name is
        // substituted into the account and name hints through String.format.
        String paymentType = isAlipay ? "1" : "2";
        String content = Utils.getString(isAlipay ? R.string.alipay : R.string.wechat);
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(String.format(Utils.getString(R.string.bind_account_hint), content));
            return null;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(String.format(Utils.getString(R.string.bind_name_hint), content));
            return null;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(R.string.bind_qrcode_hint);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        if (needSmsCode) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(R.string.bind_phone_tip);
                return null;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(R.string.account_sms_code_hint);
                return null;
            }

            params.put("phone", phone);
            params.put("code", code);
        }

        params.put("name", nickName);
        // The nickName argument is sent under name and the name argument under NRAname.
        params.put("NRAname", name);
        params.put("image_url", imageUrl);
        params.put("type", paymentType);
        params.put("password", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildTypeThenPageParams(int page, int type) {
        // Same as buildTypedPageParams with the arguments swapped: type below 1 returns null
        // before anything is written, and page is then checked by buildPageParams.
        if (type < 1) {
            return null;
        }

        params.put("type", String.valueOf(type));
        return buildPageParams(page);
    }

    public Map<String, String> buildTradeTypeParams(String tradeId, int type) {
        params.put("tradeid", tradeId);
        // The int type is converted with String.valueOf, so 0 or negatives are sent unchecked.
        params.put("type", String.valueOf(type));
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildVoucherParams(String tradeId, String imageUrls, String payPassword) {
        // tradeId is unchecked; the image URLs arrive as one string and are only tested for
        // emptiness.
        if (TextUtils.isEmpty(imageUrls)) {
            ToastUtils.show(R.string.adoption_detail_upload_voucher_tip);
            return null;
        }

        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.show(R.string.account_pay_pwd_hint);
            return null;
        }

        params.put("tradeid", tradeId);
        params.put("image_url", imageUrls);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildRenewParams(String cardId, String renew, String payType, String payPassword) {
        // None of the four values is validated; all are written as given.
        params.put("cardid", cardId);
        params.put("renew", renew);
        params.put("paytype", payType);
        params.put("paypass", payPassword);
        ParamsManager.signParams(params, true);
        return params;
    }

    public Map<String, String> buildStarStatusParams(String starId, String status) {
        // Writes starid and status unchecked and signs with true.
        params.put("starid", starId);
        params.put("status", status);
        ParamsManager.signParams(params, true);
        return params;
    }

    /**
     * Empty nested interface with no members.
     */
    public interface Api {
    }
}
