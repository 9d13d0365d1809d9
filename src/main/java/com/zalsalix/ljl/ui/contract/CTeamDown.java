/*
 * Defines a contract for the team-down screen: the presenter fetches data from a URL with
 * parameters, and the view displays the returned TeamBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.TeamBean;

import java.util.Map;

public interface CTeamDown {
    interface IVTeamDown extends IBaseView {
        void showTeamDown(TeamBean teamBean);
    }
    interface IPTeamDown extends IBasePresenter{
        void fetchTeamDown(String url, Map<String, String> params);
    }
}
