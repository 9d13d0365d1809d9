/*
 * Defines a team-screen contract: the presenter loads team data from a URL with parameters, and
 * the view renders the resulting TeamBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.TeamBean;

import java.util.Map;

public interface CTeam {
    interface IVTeam extends IBaseView {
        void showTeam(TeamBean teamBean);
    }
    interface IPTeam extends IBasePresenter{
        void loadTeam(String url, Map<String, String> param);
    }
}
