/*
 * A single call, loadInvite with a url and a parameter map, answered through showInvite with an
 * InviteBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.InviteBean;

import java.util.Map;

/**
 * Pairs the invite screen with its presenter; the view receives the QR image and the invite code.
 */
public interface CInvite {
    interface IVInvite extends IBaseView {
        void showInvite(InviteBean inviteBean);
    }
    interface IPInvite extends IBasePresenter {
        void loadInvite(String url, Map<String, String> map);
    }
}
